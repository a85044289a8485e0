/*
 * Starts the app signed in and follows the new-user red package from the offer dialog, through its
 * cash-out, to the screen that shows it. It then opens the welfare centre from the tab bar. The
 * served program's welfare record for the account is read directly to check the registered device,
 * the cash and the award flag.
 */
package com.solbevex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.garsavan.spap.R;
import com.garsavan.spap.ui.main.MainActivity;
import com.solbevex.task.TaskActivity;
import com.solbevex.task.TaskRedPackageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

import standin.AppRun;
import standin.AppletService;
import standin.SignedIn;
import standin.WelfareHosts;

/** Jobs of the welfare tab and the com.solbevex hosts, from the app's start against the program. */
@RunWith(RobolectricTestRunner.class)
public class WelfareJobsTest {

    /**
     * Welfare: the app's token becomes a welfare login, the device is registered with its bluetooth name, the red
     * package is cashed out and shown; the welfare tab opens the welfare centre's page.
     */
    @Test
    public void newUserTakesTheRedPackage() throws Exception {
        Activity main = SignedIn.startApp("13700000001", "secret-1");
        assertTrue(main.getClass().getName(), main instanceof MainActivity);
        // The server-side welfare record of the signed-in account, whose fields change as the app
        // calls the program.
        WelfareHosts.Welfare welfare = AppRun.standIn().service(AppletService.class).welfare().welfare(SignedIn.account);
        AppRun.waitUntil("red package offered", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().isShowing());
        // The first registered device must carry the name that the test device reports.
        Map<String, String> device = welfare.devices.get(0);
        assertEquals("Robolectric phone", device.get("deviceName"));

        Dialog offer = ShadowDialog.getLatestDialog();
        AppRun.tap(offer.findViewById(R.id.mainInvitePackage));
        AppRun.waitUntil("red package cashed", () -> welfare.receivedAwardCash);
        // A tolerance is needed because cash is compared as a double.
        assertEquals(0.3, welfare.cash, 1e-9);
        Intent started = null;
        // getNextStartedActivity takes each started intent off the queue. The loop therefore skips
        // other intents until the red package screen's intent shows up or 10 s pass.
        long end = System.currentTimeMillis() + 10000;
        while ((started == null || !started.getComponent().getClassName().endsWith("TaskRedPackageActivity"))
                && System.currentTimeMillis() < end) {
            AppRun.idle();
            started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        Activity screen = AppRun.open(started);
        assertTrue(screen instanceof TaskRedPackageActivity);
        assertTrue(AppRun.texts(screen).toString(), AppRun.texts(screen).contains("恭喜您获得新用户红包"));
        // The 0.3 cashed above is shown with two decimals.
        assertTrue(AppRun.texts(screen).toString(), AppRun.texts(screen).contains("0.30"));
    
        // the welfare tab opens the welfare centre's page
        screen.finish();
        AppRun.tap(((ViewGroup) main.findViewById(R.id.navigate_tabbar)).getChildAt(1));
        Activity centre = SignedIn.nextScreen(main);
        assertTrue(centre instanceof TaskActivity);
        // The page may load after the screen opens, so the wait needs both the web view and a
        // loaded URL.
        AppRun.waitUntil("welfare page", () -> centre.findViewById(com.solbevex.task.R.id.webview) != null
                && shadowOf((WebView) centre.findViewById(com.solbevex.task.R.id.webview)).getLastLoadedUrl() != null);
        assertEquals(AppRun.standIn().baseUrl() + "/gold",
                shadowOf((WebView) centre.findViewById(com.solbevex.task.R.id.webview)).getLastLoadedUrl());
    }
}
