/*
 * Opens the web screen on a page URL, then calls its web view client's shouldOverrideUrlLoading
 * with an exit URL while SDK_INT reads 25. Afterwards the screen must be finishing. The real SDK
 * level is restored in finally, so later code sees it even if the call throws.
 */
package com.garsavan.cubeware.ui.webview.tbs;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Build;
import android.webkit.WebView;

import com.garsavan.cubeware.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class TbsWebViewTest {

    @Test
    public void theExitSignalClosesTheScreenBelowApi26() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TbsWebView.class)
                .putExtra("url", "https://page.example/");
        TbsWebView screen = Robolectric.buildActivity(TbsWebView.class, intent).setup().get();
        // The screen's view is the SDK's WebView wrapper. getView() returns the platform WebView,
        // whose client Robolectric's shadow records.
        WebView page = (WebView) ((com.tencent.smtt.sdk.WebView) screen.findViewById(R.id.tbs_webview)).getView();
        int sdk = Build.VERSION.SDK_INT;
        // 25 is one below API 26, the boundary the test name refers to. The String overload of
        // shouldOverrideUrlLoading is the one called.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 25);
        try {
            shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "https://www.exit-signal.example/");
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
        assertTrue(screen.isFinishing());
    }
}
