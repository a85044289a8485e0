package com.solbevex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;

import com.blankj.utilcode.util.FileIOUtils;
import com.blankj.utilcode.util.SPUtils;
import com.garsavan.spap.R;
import com.solbevex.news.NewsDetailActivity;
import com.solbevex.news.util.ImageLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.time.Duration;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import standin.AppRun;
import standin.AppletService;
import standin.Rest;
import standin.SignedIn;
import standin.WelfareHosts;

/** The news tab, from the app's start against the program. */
@RunWith(RobolectricTestRunner.class)
public class NewsJobsTest {

    /** Channels, a channel's list, an article (its page and the downloaded script) and its reading reward. */
    @Test
    public void readingAnArticleEarnsCoins() throws Exception {
        Activity main = SignedIn.startApp("13700000002", "secret-2");
        WelfareHosts.Welfare welfare = AppRun.standIn().service(AppletService.class).welfare().welfare(SignedIn.account);
        AppRun.waitUntil("welfare login", () -> welfare.accessToken != null);
        ViewGroup tabs = main.findViewById(R.id.navigate_tabbar);
        AppRun.tap(tabs.getChildAt(2));
        AppRun.waitUntil("channels and list", () -> AppRun.texts(main).contains("科技")
                && AppRun.texts(main).contains("推荐新进展：第1期"));

        SignedIn.tapRow(main, "推荐新进展：第1期");
        Activity detail = SignedIn.nextScreen(main);
        assertTrue(detail instanceof NewsDetailActivity);
        WebView page = detail.findViewById(com.solbevex.news.R.id.tbs_webview);
        assertEquals(AppRun.standIn().baseUrl() + "/news/article/0-1.html", shadowOf(page).getLastLoadedUrl());
        AppRun.waitUntil("script downloaded", () -> SPUtils.getInstance().contains("task-js-path"));
        assertTrue(FileIOUtils.readFile2String(SPUtils.getInstance().getString("task-js-path")).contains("data-news-mutation"));

        // reading: a touch every few seconds for the 30 s that a round takes
        for (int second = 0; second < 32 && welfare.coins == 0; second++) {
            if (second % 5 == 0) {
                long now = SystemClock.uptimeMillis();
                MotionEvent touch = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0);
                detail.dispatchTouchEvent(touch);
                touch.recycle();
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            Thread.sleep(50);
        }
        // the reward is booked and the timer starts the next round
        AppRun.waitUntil("reading reward", () -> welfare.coins == 10 && AppRun.texts(detail).contains("30s"));
        assertEquals(1, welfare.newsRead);
    }

    /** A list picture whose server takes the connection and then sends nothing holds up the pictures after it only for a while. */
    @Test
    public void aPictureWhoseServerSendsNothingDoesNotStopTheNextOnes() throws Exception {
        Activity main = SignedIn.startApp("13700000006", "secret-6");
        // the pictures that the program serves
        Map<String, Rest.RawHandler> prefixes = ReflectionHelpers.getField(AppRun.standIn().rest, "prefixRoutes");
        Rest.RawHandler pictures = prefixes.get("/news/img");
        Set<String> served = ConcurrentHashMap.newKeySet();
        prefixes.put("/news/img", call -> {
            served.add(call.path);
            return pictures.handle(call);
        });
        // a picture host that takes connections and never answers
        try (ServerSocket silent = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"))) {
            ImageLoader.INSTANCE.load("http://127.0.0.1:" + silent.getLocalPort() + "/news/img/9-0.png",
                    new ImageView(main), com.solbevex.news.R.mipmap.news_loading);
            ImageLoader.INSTANCE.load(AppRun.standIn().baseUrl() + "/news/img/9-1.png",
                    new ImageView(main), com.solbevex.news.R.mipmap.news_loading);
            AppRun.waitUntil("the next picture is fetched", 30000, () -> served.contains("/news/img/9-1.png"));
        } finally {
            prefixes.put("/news/img", pictures);
        }
    }
}
