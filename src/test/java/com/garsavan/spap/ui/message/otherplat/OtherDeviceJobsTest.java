/*
 * Drives a QR login of a desktop client and its later logout, checking both the app's screens and
 * the server. The server's side is read over plain HTTP through desktop(). A fresh QR key is
 * fetched first, and its JSON is handed to the scan screen as the camera's reading. The server
 * must then report "scanned", and after the confirm click "confirmed" with a token that belongs to
 * the same user as the phone. The message list's online-device bar then opens the device page
 * twice: the first time it is closed, and the second time its exit control and the first
 * bottom-dialog entry end only the desktop's session.
 */
package com.garsavan.spap.ui.message.otherplat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.garsavan.spap.R;
import com.garsavan.spap.ui.scan.ScanFinishedListener;
import com.garsavan.spap.ui.zxing.ActivityScanerCode;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import standin.AppRun;
import standin.SignedIn;
import standin.Store;

/** Jobs: log another device (the desktop client) in by scanning its QR code; log it out from the phone. */
@RunWith(RobolectricTestRunner.class)
public class OtherDeviceJobsTest {

    /** What the desktop client asks the backend for. */
    private static JsonObject desktop(String path) throws Exception {
        // Joins the server's base URL with the path, reads the whole body as UTF-8 and parses it
        // as one JSON object; try-with-resources closes the stream even when parsing throws.
        try (InputStream in = new URL(AppRun.standIn().baseUrl() + path).openStream()) {
            return new Gson().fromJson(new String(in.readAllBytes(), StandardCharsets.UTF_8), JsonObject.class);
        }
    }

    @Test
    public void scanTheDesktopCodeConfirmThenLogTheDesktopOut() throws Exception {
        Activity main = AppRun.registerThroughApp("13920000001", "abc12345");
        // The response is re-serialised so that the exact text a camera would decode can be passed
        // to the scanner.
        String shown = new Gson().toJson(desktop("/qr/login/new?osName=windows"));
        String key = new Gson().fromJson(shown, JsonObject.class).get("qrKey").getAsString();

        // the scan screen as the main screen's "+ > 扫一扫" opens it, given the code that its camera reads
        AppRun.plusMenu(main, "扫一扫");
        ActivityScanerCode scanner = AppRun.next(main);
        // onResult is called by reflection with that text, which bypasses the camera.
        ReflectionHelpers.callInstanceMethod(scanner, "onResult",
                ReflectionHelpers.ClassParameter.from(String.class, shown));
        Activity confirm = AppRun.nextWhenStarted(main);
        // The server must already report "scanned" once the confirm screen has started, before
        // anything is confirmed.
        assertEquals("scanned", desktop("/qr/login/state?qrKey=" + key).get("state").getAsString());
        AppRun.click(confirm, R.id.other_plat_exit_btn);
        // The confirmation reaches the server asynchronously, so it is polled; the lambda cannot
        // throw checked exceptions, so they are rethrown as AssertionError.
        AppRun.waitUntil("the desktop logged in", () -> {
            try {
                return desktop("/qr/login/state?qrKey=" + key).get("state").getAsString().equals("confirmed");
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        String desktopToken = desktop("/qr/login/state?qrKey=" + key).get("token").getAsString();
        Store store = AppRun.standIn().store;
        // The token handed to the desktop must resolve to the phone's own account.
        assertEquals(store.userByMobile("13920000001"), store.userByToken(desktopToken));

        // the message list's online-device bar opens the device's page
        AppRun.topBar(main, "消息");
        AppRun.waitUntil("the online-device bar", () -> AppRun.texts(AppRun.shownPage(main)).contains("Windows端 已登录"));
        AppRun.tap((View) SignedIn.find(AppRun.shownPage(main), "Windows端 已登录").getParent());
        Activity online = AppRun.next(main);
        // its close control closes the page
        AppRun.click(online, R.id.other_plat_close);
        assertTrue("the page closes", online.isFinishing());
        AppRun.tap((View) SignedIn.find(AppRun.shownPage(main), "Windows端 已登录").getParent());
        // A new page is opened because the first one was finished by its close control.
        online = AppRun.next(main);
        AppRun.click(online, R.id.other_plat_exit_btn);
        // The entry is read from the page's mBottomDialogContents list by reflection, so the test
        // follows that list rather than a literal text.
        AppRun.clickTextInDialog(ReflectionHelpers.<java.util.List<String>>getField(online, "mBottomDialogContents").get(0));
        // The logout is done once the desktop's token no longer resolves in the store.
        AppRun.waitUntil("the desktop logged out", () -> store.userByToken(desktopToken) == null);
        // The phone's own token from UserSP must still resolve, so only the desktop session ended.
        assertNotNull(store.userByToken(com.garsavan.spap.data.sp.UserSP.getInstance().getToken()));
    }
}
