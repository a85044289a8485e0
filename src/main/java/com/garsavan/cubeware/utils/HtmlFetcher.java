/*
 * Fetches a web page with Jsoup and extracts its title, description, icon URL and first image URL
 * into a FetcherResult. fetch passes fetchUrl to ThreadUtil.request. fetchUrl registers the
 * listener in urlListenerMap, so concurrent requests for one URL share a single parse and only the
 * first calls handleUrl. handleUrl reports through callOnCompleted or callOnFailed, which post to
 * UIHandler, notify every listener in the list and remove the entry. All access to the map's lists
 * happens under the HtmlFetcher class lock.
 */
package com.garsavan.cubeware.utils;

import android.text.TextUtils;

import com.drasalia.utils.EmptyUtil;
import com.drasalia.utils.ThreadUtil;
import com.drasalia.utils.UIHandler;
import com.drasalia.utils.fetcher.FetchListener;
import com.drasalia.utils.fetcher.FetcherError;
import com.drasalia.utils.fetcher.FetcherResult;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

/**
 * html解析器，解析网页的标题，描述，图标
 */

public class HtmlFetcher {

    //监听器map，key:url value:listener
    private static Map<String, List<FetchListener>> urlListenerMap = new ConcurrentHashMap<>();

    /**
     * 解析url
     *
     * @param urlString url地址
     * @param listener  监听器
     */
    public static void fetch(final String urlString, FetchListener listener) {
        ThreadUtil.request(() -> fetchUrl(urlString, listener));
    }

    /**
     * 停止指定url的解析
     */
    public static synchronized void stop(String url) {
        // Pending callbacks for this URL are then dropped because their list is gone. A parse
        // already under way keeps running, and a later fetch for the same URL starts a new one.
        urlListenerMap.remove(url);
    }

    /**
     * 停止所有的解析
     */
    public static synchronized void stopAll() {
        // Drops every listener the same way, and running parses are not interrupted.
        urlListenerMap.clear();
    }

    /**
     * 解析网页的内容
     *
     * @param urlString 网页的地址
     * @param listener  监听器，回调网页信息
     */
    private static void fetchUrl(String urlString, FetchListener listener) {
        // The lock makes check-and-insert atomic, so two threads for the same URL cannot both
        // start a parse. A listener already in the list is not added twice.
        synchronized (HtmlFetcher.class) {
            List<FetchListener> listeners = urlListenerMap.get(urlString);
            if (listeners != null) {
                if (!listeners.contains(listener)) {//将listener加入同一个url的监听器列表中
                    listeners.add(listener);
                }
                // A parse for this URL is already running and will notify the joined listener.
                return;
            } else {
                listeners = new ArrayList<>();
                listeners.add(listener);
                urlListenerMap.put(urlString, listeners);
            }
        }
        // Called outside the lock, so other callers can join while the network request runs.
        handleUrl(urlString);
    }

    /**
     * 解析url对应的网页信息
     */
    private static void handleUrl(String urlString) {
        try {
            URL url = new URL(urlString);
            //url, timeoutMillis 在指定的时间内没有返回就报错
            Document doc = Jsoup.parse(url, 5 * 1000);

            String title = getTitle(doc);
            String description = getDescription(doc);
            String iconUrl = getIconUrl(url, doc);
            String pageFirstImageUrl = getFirstImageURL(url, doc);

            FetcherResult result = new FetcherResult(url.toString());
            result.pageTitle = title;
            result.pageDescription = description;
            result.pageIconURL = iconUrl;
            result.pageFirstImageURL = pageFirstImageUrl;

            callOnCompleted(urlString, result);
        } catch (MalformedURLException e) {
            // Error codes are 1000 for a malformed URL, 2000 for I/O errors including timeouts,
            // and 4000 for anything else.
            callOnFailed(urlString, 1000, e.getMessage());
        } catch (IOException e) {
            callOnFailed(urlString, 2000, e.getMessage());
        } catch (Exception e) {
            callOnFailed(urlString, 4000, e.getMessage());
        }
    }

    /**
     * 网页标题
     *
     * @param doc 文档数据
     */
    private static String getTitle(Document doc) {
        Elements headers = doc.select("head");
        if (EmptyUtil.isNotEmpty(headers)) {
            // Only the first head is checked. Within it the first title wins, then the content of
            // the first meta itemprop=name.
            Element head = headers.get(0);
            Elements titles = head.select("title");
            if (EmptyUtil.isNotEmpty(titles)) {//首先从title标签尝试获取
                return titles.get(0).text();
            }

            Elements metaItems = head.select("meta[itemprop=name]");
            if (EmptyUtil.isNotEmpty(metaItems)) {//从itemprop属性尝试获取
                return metaItems.get(0).attr("content");
            }
        }
        // Null when there is no head or when neither source exists.
        return null;
    }

    /**
     * 网页描述
     *
     * @param doc 文档数据
     * @return 网页描述，meta[name=description]
     */
    private static String getDescription(Document doc) {
        Elements metaElements = doc.select("meta[name=description]");
        if (EmptyUtil.isNotEmpty(metaElements)) {
            return metaElements.get(0).attr("content");
        }
        return null;
    }

    /**
     * 网页的ico，获取不到时获取网站根目录的favicon
     */
    private static String getIconUrl(URL url, Document doc) {
        String iconUrl = null;
        Elements elements = doc.select("link");
        if (elements != null) {
            for (Element element : elements) {
                //查找rel属性为icon的link标签
                if (TextUtils.equals(element.attr("rel"), "icon")) {
                    iconUrl = element.attr("href");//从icon的href属性中获取url
                    break;
                }
            }
        }
        // Resolved before the null check. getFullUrl returns null for null input, which triggers
        // the root favicon fallback.
        iconUrl = getFullUrl(url, iconUrl);
        if (iconUrl == null) {//没有找到icon图标
            iconUrl = url.getProtocol() + "://" + url.getHost() + "/favicon.ico";
        }
        return iconUrl;
    }

    /**
     * 获取第一张图片
     */
    private static String getFirstImageURL(URL url, Document doc) {
        String firstImgUrl = null;
        // First choice is the first img whose src ends in .png, read back from its HTML with
        // matchIconUrl.
        Elements srcImgElements = doc.select("img[src$=.png]");//png图片
        if (EmptyUtil.isNotEmpty(srcImgElements)) {
            Element div = srcImgElements.get(0);
            Elements imgElements = div.select("img");
            if (EmptyUtil.isNotEmpty(imgElements)) {
                firstImgUrl = matchIconUrl(imgElements.get(0).toString());
            }
        }

        if (firstImgUrl == null) {
            Elements elements = doc.getElementsByTag("img");
            if (EmptyUtil.isNotEmpty(elements)) {
                Element img = elements.get(0);
                // abs:src asks Jsoup to resolve src against the page's base URI, and an empty
                // result falls back to the raw attribute.
                firstImgUrl = img.attr("abs:src");
                if (TextUtils.isEmpty(firstImgUrl)) {
                    firstImgUrl = img.attr("src");
                }
            }
        }

        // Last choice is a link whose rel contains icon or whose type is image/x-icon. Because &&
        // binds tighter than ||, either condition alone is enough.
        if (firstImgUrl == null) {//获取link标签rel属性包含icon或者type值为image/x-icon的图片
            Elements linkElements = doc.select("link");
            if (linkElements != null) {
                for (Element element : linkElements) {
                    if (TextUtils.isEmpty(firstImgUrl)) {
                        String rel = element.attr("rel");
                        String type = element.attr("type");
                        if (!TextUtils.isEmpty(rel) && rel.contains("icon") || TextUtils.equals(type, "image/x-icon")) {
                            firstImgUrl = element.attr("href");//从icon的href属性中获取url
                            break;
                        }
                    }
                }
            }
        }

        return getFullUrl(url, firstImgUrl);
    }

    /**
     * 转成完整的URL
     *
     * @param url     请求的网页url
     * @param linkUrl 链接的url
     * @return 完整的url
     */
    private static String getFullUrl(URL url, String linkUrl) {
        if (linkUrl != null && !linkUrl.contains("http")) {
            if (linkUrl.startsWith("www.")) {
                linkUrl = url.getProtocol() + "://" + linkUrl;
            } else {//相对路径
                String webUrl = url.getProtocol() + "://" + url.getHost();
                if (linkUrl.startsWith("//")) {
                    linkUrl = url.getProtocol() + ":" + linkUrl;
                } else if (linkUrl.startsWith("./")) {
                    linkUrl = webUrl + linkUrl.substring(1);
                } else if (linkUrl.startsWith("/")) {
                    linkUrl = webUrl + linkUrl;
                } else {
                    linkUrl = webUrl + "/" + linkUrl;
                }
            }
        }
        return linkUrl;
    }

    /**
     * 匹配img的url
     *
     * @param srcHtml 网页原文标签
     */
    private static String matchIconUrl(String srcHtml) {
        String src = null;
        // Confirms the tag is an img with a src before extracting anything.
        Pattern p_img = Pattern.compile("<img.*src\\s*=\\s*(.*?)[^>]*?>", Pattern.CASE_INSENSITIVE);
        Matcher m_img = p_img.matcher(srcHtml);
        if (m_img.find()) {
            String img = m_img.group();
            // The matched tag is appended after a comma, but the src search below still finds the
            // first src= in the original part.
            srcHtml = srcHtml + "," + img;
            //获取src路径
            Pattern p_src = Pattern.compile("src\\s*=\\s*\"?(.*?)(\"|>|\\s+)");
            Matcher m_src = p_src.matcher(srcHtml);
            if (m_src.find()) {
                src = m_src.group(1);
            }
        }

        return src;
    }

    /**
     * 回调网页解析成功
     */
    private static void callOnCompleted(String urlString, FetcherResult result) {
        // Listeners run through UIHandler.run under the class lock. Each is called once, and the
        // entry is then removed so that a later fetch parses again. If stop removed the entry
        // first, nobody is notified.
        UIHandler.run(() -> {
            synchronized (HtmlFetcher.class) {
                List<FetchListener> listeners = urlListenerMap.get(urlString);
                if (listeners != null) {
                    for (FetchListener listener : listeners) {
                        listener.onCompleted(result);
                    }
                    urlListenerMap.remove(urlString);
                }
            }
        });
    }

    /**
     * 回调网页解析失败
     */
    private static void callOnFailed(String urlString, int errorCode, String errorMsg) {
        UIHandler.run(() -> {
            synchronized (HtmlFetcher.class) {
                List<FetchListener> listeners = urlListenerMap.get(urlString);
                if (listeners != null) {
                    for (FetchListener listener : listeners) {
                        listener.onFailed(new FetcherError(urlString, errorCode, errorMsg));
                    }
                    urlListenerMap.remove(urlString);
                }
            }
        });
    }
}
