/*
 * Serves one HTML page from a local MockWebServer whose head links an icon. It runs
 * HtmlHander.getUrlMap on a path of that server and checks the "logo" entry of the map it
 * delivers. The three tests cover an absolute href, a root-relative href and a protocol-relative
 * href.
 */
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
        // The page is served over http while the icon is absolute https, and it comes back
        // unchanged.
        assertEquals("https://cdn.example/a.png", logoOf(new MockWebServer(), "https://cdn.example/a.png", "/page"));
    }

    @Test
    public void aRootRelativeIconIsResolvedAgainstThePage() throws Exception {
        MockWebServer server = new MockWebServer();
        String logo = logoOf(server, "/favicon.ico", "/news/page?id=7");
        // Resolved against the server's origin: the page's path "/news/page" and query "id=7" do
        // not carry over.
        assertEquals(server.url("/favicon.ico").toString(), logo);
    }

    @Test
    public void aProtocolRelativeIconTakesThePagesScheme() throws Exception {
        assertEquals("http://www.example/a.png", logoOf(new MockWebServer(), "//www.example/a.png", "/page"));
    }

    /** The logo that HtmlHander reads from the server's page at the path, whose head links the icon. */
    private static String logoOf(MockWebServer server, String icon, String path) throws Exception {
        server.enqueue(new MockResponse().setHeader("Content-Type", "text/html")
                .setBody("<html><head><title>Page</title><link rel=\"icon\" href=\"" + icon + "\"></head></html>"));
        server.start();
        AtomicReference<Map<String, String>> page = new AtomicReference<>();
        // The result arrives later through the callback, which stores it in page.
        HtmlHander.getUrlMap(server.url(path).toString(), page::set);
        // Up to 200 rounds of 50 ms, about 10 seconds. Each round idles the main looper in case
        // the callback is posted there. If the map never arrives, page.get() stays null and the
        // return line throws.
        for (int i = 0; i < 200 && page.get() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        server.shutdown();
        return page.get().get("logo");
    }
}
