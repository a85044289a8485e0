/*
 * Fetches a web page in the background with jsoup and extracts a title, a description and a logo
 * URL into a map that is cached per url and handed to a callback. getUrlHtml serves a cached map
 * at once if there is one, and it still starts a UrlInfoAsyncTask. getUrlMap wraps getUrlHtml to
 * pass the result on as a Map. The task's doInBackground parses the page, fills the keys "title",
 * "des" and "logo", stores the map in the shared static cache and returns it. onPostExecute then
 * hands that map to the callback on the main thread, or null when the fetch failed.
 */
package com.garsavan.cubeware.utils;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.drasalia.utils.log.LogUtil;

import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class HtmlHander {
    /**
     * Shared cache from page url to its result map. It is written from the background task and
     * read on the calling thread, hence a concurrent map, and no entry is removed anywhere in this
     * class.
     */
    private static ConcurrentMap<String, Object> mHtmlHanderMap = new ConcurrentHashMap<>();

    public static void getUrlHtml(String url, final ResponseCallback callback) {
        // A cached hit is delivered synchronously on the caller's thread and a fresh fetch still
        // follows, so the callback can run twice for one call.
        if (mHtmlHanderMap.get(url) != null) {
            callback.onCallback(mHtmlHanderMap.get(url));
        }

        final UrlInfoAsyncTask task = new UrlInfoAsyncTask(callback);
        task.execute(new String[]{url});
    }

    public static void getUrlMap(String url, final HtmlCallback callback) {
        getUrlHtml(url, new ResponseCallback() {
            @Override
            public Object onCallback(Object object) {
                // Null arrives when the page fetch failed; a non-null value is the HashMap built
                // in doInBackground.
                if (object != null) {
                    Map map = (Map) object;
                    callback.onCallback(map);
                } else {
                    callback.onCallback(null);
                }
                return null;
            }
        });
    }


    private static class UrlInfoAsyncTask extends AsyncTask<String, Void, Object> {
        private ResponseCallback callback;

        public UrlInfoAsyncTask(ResponseCallback callback) {
            this.callback = callback;
        }

        @Override
        protected Object doInBackground(String... params) {
            Map paramsMap = null;
            String url = params[0];
            try {
                // Fetches and parses the page with a 5000 ms timeout. A network, HTTP or
                // malformed-URL failure jumps to the outer catch, so null is returned and nothing
                // is cached.
                Document document = Jsoup.parse(new URL(url), 5000);
                String icon = "";
                paramsMap = new HashMap();
                try {
                    // doc is a re-parse of the page's HTML without the page URL as its base, so
                    // abs: attributes resolve only on document, which the last fallback uses.
                    Document doc = Jsoup.parse(document.toString());
                    Elements headSelect = doc.select("head");
                    //title
                    if (headSelect != null) {
                        // jsoup's parser always creates a head element, so get(0) finds one.
                        // Without a title element, the content of the first meta itemprop=name is
                        // used instead.
                        Elements titleSelect = headSelect.get(0).select("title");
                        if(titleSelect!=null && titleSelect.size()>0){
                            String tilte = titleSelect.get(0).text();
                            LogUtil.d("tilte={}",tilte);
                            paramsMap.put("title", tilte);
                        }else{
                            Elements metaSelect = headSelect.get(0).select("meta[itemprop=name]");
                            if(metaSelect!=null && metaSelect.size()>0){
                                paramsMap.put("title",metaSelect.get(0).attr("content"));
                            }
                        }
                    }
                    if (doc.select("meta[name=description]") != null) {
                        if (doc.select("meta[name=description]").size() > 0) {
                            String content = doc.select("meta[name=description]").get(0).attr("content");
                            if (content != null && content.length() > 0) {
                                paramsMap.put("des", content);
                            }
                        }
                    }
                    // logo
                    Elements effetiveicons = doc.select("link");
                    if (headSelect != null) {
                        // Links are checked in document order, and the scan ends at the first one
                        // with an empty rel. A match on type image/x-icon, or a rel containing
                        // icon such as "shortcut icon", sets icon to the raw href.
                        for (Element element : effetiveicons) {
                            String rel = element.attr("rel");
                            if (TextUtils.isEmpty(rel)) {
                                break;
                            }
                            if (element.attr("type").equals("image/x-icon") || rel.contains("icon")) {
                                icon = element.attr("href");
                                break;
                            }
                        }
                    }

                    if (icon.length() <= 0) {
                        // Second fallback: the first img whose src ends in .png, with its src
                        // pulled out of the tag's HTML by regex.
                        Elements select = doc.select("img[src$=.png]");
                        if (select != null && select.size() > 0) {
                            Elements alements = select.get(0).select("img");
                            if (!TextUtils.isEmpty(alements.get(0).toString())) {
                                String linka = alements.get(0).toString();
                                Pattern pImage = Pattern.compile("<img.*src\\s*=\\s*(.*?)[^>]*?>", Pattern.CASE_INSENSITIVE);
                                Matcher mImage = pImage.matcher(linka);
                                // Each outer match appends the tag text to linka and re-scans all
                                // of it, so the last src found wins. For <img src="a/b.png"> the
                                // lazy group stops at the closing quote, and icon becomes a/b.png.
                                while (mImage.find()) {
                                    linka += "," + mImage.group();
                                    Pattern pSrc = Pattern.compile("src\\s*=\\s*\"?(.*?)(\"|>|\\s+)");
                                    Matcher mSrc = pSrc.matcher(linka);
                                    while (mSrc.find()) {
                                        icon = mSrc.group(1);
                                    }
                                }
                            }
                        }
                    }

                    if (icon.length() <= 0) {
                        // The last fallback uses the original document, whose base is the page
                        // URL, so abs:src gives an absolute address; the raw src is used only when
                        // that is empty.
                        Elements es = document.getElementsByTag("img");
                        if (es.size() > 0) {
                            String absUrl = es.get(0).attr("abs:src");
                            String url0 = es.get(0).attr("src");
                            if (!TextUtils.isEmpty(absUrl)) {
                                icon = absUrl;
                            } else if (!TextUtils.isEmpty(url0)) {
                                icon = url0;
                            }
                        }
                    }

                    if (icon.length() > 0 && !icon.contains("://") && url.contains("https://")) {
                        if (!icon.startsWith("www.")) {
                            paramsMap.put("logo", new URL(new URL(url), icon).toString());
                        } else {
                            paramsMap.put("logo", new URL(new URL(url), "//" + icon).toString());
                        }
                    } else if (icon.length() > 0 && !icon.contains("://") && url.contains("http://")) {
                        // The "?type=Android" suffix is removed before the icon is resolved
                        // against the page. The shortened url is also the key used for the
                        // cache below.
                        if(url.endsWith("?type=Android")){
                            url=url.substring(0,url.lastIndexOf("?type=Android"));
                        }
                        if (!icon.startsWith("www.")) {
                            paramsMap.put("logo", new URL(new URL(url), icon).toString());
                        } else {
                            paramsMap.put("logo", new URL(new URL(url), "//" + icon).toString());
                        }
                    } else {
                        // The icon is already an absolute URL, so it is stored unchanged.
                        if (icon.length() > 0) {
                            paramsMap.put("logo", icon);
                        }
                    }
                } catch (Exception e) {
                    // A parsing error keeps the entries already added, and that partial map is
                    // still cached and returned.
                    LogUtil.e("通过url={} 网址解析title和logo 异常：", url);
                    e.printStackTrace();
                }
                // For urls containing either host fragment, this fixed logo replaces whatever was
                // found, even after a parsing error.
                if(url.contains("version.example")||url.contains("rese-version.example")){
                    paramsMap.put("logo","https://static.example/app%40logo.png");
                }
                mHtmlHanderMap.put(url, paramsMap);
                return paramsMap;
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Object obj) {
            // Runs on the main thread; obj is the result map, or null.
            callback.onCallback(obj);
        }
    }

    public interface ResponseCallback {
        /**
         * The returned value is ignored by both callers in this class.
         */
        Object onCallback(Object object);
    }

    public interface HtmlCallback {
        /**
         * map holds each of the keys title, des and logo only when that value was found, and it is
         * null when the page could not be fetched.
         */
        void onCallback(Map<String, String> map);
    }
}
