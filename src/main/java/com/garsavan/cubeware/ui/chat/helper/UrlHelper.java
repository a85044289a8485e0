/*
 * Looks up page information for a URL through HtmlFetcher after checking the string, and keeps
 * results in a shared LRU cache so that repeated queries are answered from memory. The stop calls
 * go straight to the fetcher.
 */
package com.garsavan.cubeware.ui.chat.helper;

import android.text.TextUtils;

import com.drasalia.cache.CustomLRUCache;
import com.drasalia.utils.RegexUtil;
import com.drasalia.utils.fetcher.FetchListener;
import com.drasalia.utils.fetcher.FetcherError;
import com.drasalia.utils.fetcher.FetcherResult;
import com.drasalia.utils.log.LogUtil;
import com.garsavan.cubeware.common.CommonCallback;
import com.garsavan.cubeware.utils.HtmlFetcher;

public class UrlHelper {

    /**
     * Static, so one cache of at most 100 results is shared by every caller, keyed by the exact
     * URL string.
     */
    private static CustomLRUCache<String, FetcherResult> urlCache = new CustomLRUCache<>(100);

    public static void queryUrl(String url, CommonCallback<FetcherResult> callback) {
        // Without a callback nothing happens, not even a fetch; the checks below report failures
        // with code -1.
        if (callback == null) {
            return;
        }

        if (TextUtils.isEmpty(url)) {
            callback.onFailed(-1, "url is empty");
            return;
        }

        if (!RegexUtil.isURL(url)) {
            callback.onFailed(-1, "this is not a URL");
            return;
        }

        // A hit answers synchronously, including the placeholder stored for code 3000, so such
        // URLs then succeed with that result instead of being fetched again.
        if (urlCache.containsKey(url)) {
            callback.onSucceed(urlCache.get(url));
            return;
        }

        HtmlFetcher.fetch(url, new FetchListener() {
            @Override
            public void onCompleted(FetcherResult result) {
                LogUtil.i("拉取URL信息 --> url:" + result.pageURL + " title:" + result.pageTitle);
                urlCache.put(url, result);
                callback.onSucceed(result);
            }

            @Override
            public void onFailed(FetcherError e) {
                LogUtil.i("拉取URL信息失败 --> code:" + e.getCode() + " desc:" + e.getDescription());
                // Error code 3000 caches an empty result for this url
                if (e.getCode() == 3000) {
                    urlCache.put(url, new FetcherResult(url));
                }
                // Other error codes leave the cache untouched, so the next query for this URL
                // fetches again.
                callback.onFailed(e.getCode(), e.getDescription());
            }
        });
    }

    public static void stopUrl(String url) {
        HtmlFetcher.stop(url);
    }

    public static void stopAll() {
        HtmlFetcher.stopAll();
    }

}
