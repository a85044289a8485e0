package com.garsavan.cubeware.utils;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HtmlHanderTest {

    @Test
    public void anAbsoluteIconOfTheOtherSchemeIsTheLogo() throws Exception {
        MockWebServer server = new MockWebServer();
        server.enqueue(new MockResponse().setHeader("Content-Type", "text/html")
                .setBody("<html><head><title>Page</title><link rel=\"icon\" href=\"https://cdn.example/a.png\"></head></html>"));
        server.start();
        AtomicReference<Map<String, String>> page = new AtomicReference<>();
        HtmlHander.getUrlMap(server.url("/page").toString(), page::set);
        for (int i = 0; i < 200 && page.get() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        server.shutdown();
        assertEquals("https://cdn.example/a.png", page.get().get("logo"));
    }

    @Test
    public void aRootRelativeIconIsResolvedAgainstThePage() throws Exception {
        MockWebServer server = new MockWebServer();
        server.enqueue(new MockResponse().setHeader("Content-Type", "text/html")
                .setBody("<html><head><title>Page</title><link rel=\"icon\" href=\"/favicon.ico\"></head></html>"));
        server.start();
        AtomicReference<Map<String, String>> page = new AtomicReference<>();
        HtmlHander.getUrlMap(server.url("/news/page?id=7").toString(), page::set);
        for (int i = 0; i < 200 && page.get() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        server.shutdown();
        assertEquals(server.url("/favicon.ico").toString(), page.get().get("logo"));
    }

    @Test
    public void aProtocolRelativeIconTakesThePagesScheme() throws Exception {
        MockWebServer server = new MockWebServer();
        server.enqueue(new MockResponse().setHeader("Content-Type", "text/html")
                .setBody("<html><head><title>Page</title><link rel=\"icon\" href=\"//www.example/a.png\"></head></html>"));
        server.start();
        AtomicReference<Map<String, String>> page = new AtomicReference<>();
        HtmlHander.getUrlMap(server.url("/page").toString(), page::set);
        for (int i = 0; i < 200 && page.get() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        server.shutdown();
        assertEquals("http://www.example/a.png", page.get().get("logo"));
    }
}
