/*
 * Walks the applet features from a signed-in start: the discover page's list of more applets, an
 * applet's details and its brand's list, adding it to the account's list, opening it in a web
 * view, its about screen, and removing it in the settings. AppletService holds each account's
 * added applet ids and the auth codes it issues, and the tests read it to check the server side.
 * Adding an applet also starts its package download; once that is unpacked, the details screen
 * starts the applet's main activity, which the tests wait for before touching the page.
 * travelDetails holds the shared path to one applet's details.
 */
package com.garsavan.spap.ui.find;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.blankj.utilcode.util.FileIOUtils;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.garsavan.spap.R;
import com.garsavan.spap.ui.find.applet.AppletConstants;
import com.garsavan.spap.ui.find.applet.details.AppletDetailsActivity;
import com.garsavan.spap.ui.find.applet.details.brand.AppletBrandActivity;
import com.garsavan.spap.ui.find.applet.main.AppletMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.List;

import standin.AppRun;
import standin.AppletService;
import standin.SignedIn;
import standin.Waits;

/** Applets, from the app's start against the program. */
@RunWith(RobolectricTestRunner.class)
public class AppletJobsTest {

    /** The hot list, an applet's detail and its brand's list, adding it to my list, opening it: its page's login. */
    @Test
    public void browseAndAddAnApplet() throws Exception {
        Activity main = SignedIn.startApp("13700000011", "secret-11");
        // Kept so that assertions can read the account's added applet ids and the auth codes
        // issued.
        AppletService applets = AppRun.standIn().service(AppletService.class);
        // the discover page's "more applets" row
        AppRun.topBar(main, "发现");
        AppRun.click(main, R.id.discover_applet_rl);
        Activity more = SignedIn.nextScreen(main);
        // The hot list must show two applets but not a third that only the brand's list shows
        // later, so each list is checked against the other's entries.
        AppRun.waitUntil("hot list", () -> AppRun.texts(more).contains("差旅出行"));
        assertTrue(AppRun.texts(more).contains("会议室预定"));
        assertFalse(AppRun.texts(more).contains("报销助手"));

        SignedIn.tapRow(more, "会议室预定");
        Activity details = SignedIn.nextScreen(more);
        assertTrue(details instanceof AppletDetailsActivity);
        AppRun.waitUntil("details", () -> AppRun.texts(details).contains("绿园科技有限公司"));

        AppRun.click(details, R.id.applet_brand_rl);
        Activity brand = SignedIn.nextScreen(details);
        assertTrue(brand instanceof AppletBrandActivity);
        AppRun.waitUntil("brand list", () -> AppRun.texts(brand).contains("报销助手"));
        // The brand's list must hold that third applet and not the first hot entry, showing it is
        // narrowed to one provider.
        assertFalse(AppRun.texts(brand).contains("差旅出行"));

        // The add is clicked on the details activity itself; this applet has id 1 in the service,
        // so the account's list must become exactly [1].
        AppRun.click(details, R.id.applet_download);
        AppRun.waitUntil("added", () -> applets.myAppletIds(SignedIn.account).contains(1));
        assertEquals(List.of(1), applets.myAppletIds(SignedIn.account));

        // the add starts the package download (AppletService); when it is unpacked, the details screen opens it
        Waits.waitFor("applet opened", () -> shadowOf(details).peekNextStartedActivity() != null);
        Activity applet = SignedIn.nextScreen(details);
        assertTrue(applet instanceof AppletMainActivity);
        // The app's web view is a wrapper; getView gives the platform WebView beneath it, whose
        // shadow records loaded URLs, script interfaces and evaluated scripts.
        WebView page = (WebView) ((com.tencent.smtt.sdk.WebView) applet.findViewById(R.id.webview)).getView();
        AppRun.waitUntil("applet loaded", () -> shadowOf(page).getLastLoadedUrl() != null);
        // the WebView is asked for the loader that the APK ships, which opens path + "/" + manifest.entry
        String url = shadowOf(page).getLastLoadedUrl();
        String asset = url.substring("file:///android_asset/".length(), url.indexOf('?'));
        String loader;
        try (InputStream in = applet.getAssets().open(asset)) {
            loader = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        assertTrue(loader, loader.contains("'file://' + params.path + '/' + params.manifest.entry"));
        // The params value is URL-encoded JSON; 8 is the length of "?params=", so decoding from
        // there yields the object with path and manifest.
        JsonObject params = JsonParser.parseString(
                URLDecoder.decode(url.substring(url.indexOf("?params=") + 8), "UTF-8")).getAsJsonObject();
        // The unpacked package must sit in the applet directory's "sp1" folder, and its entry page
        // must call the bridge's login with 1.
        assertEquals(AppletConstants.APPLET_PATH + "sp1", params.get("path").getAsString());
        String page1 = FileIOUtils.readFile2String(params.get("path").getAsString() + "/"
                + params.getAsJsonObject("manifest").get("entry").getAsString());
        assertTrue(page1, page1.contains("SPBridging.login(1);"));
        // what the page's script does: the bridge's login, then the user allows the grant dialog
        Object bridge = shadowOf(page).getJavascriptInterface("SPBridging");
        bridge.getClass().getMethod("login", int.class).invoke(bridge, 1);
        FragmentManager fragments = ((FragmentActivity) applet).getSupportFragmentManager();
        // The grant dialog is a DialogFragment tagged "login", and its Dialog can still be null
        // after the fragment is found, so both are awaited before allow is tapped.
        AppRun.waitUntil("grant dialog", () -> fragments.findFragmentByTag("login") != null
                && ((DialogFragment) fragments.findFragmentByTag("login")).getDialog() != null);
        AppRun.tap(((DialogFragment) fragments.findFragmentByTag("login")).getDialog().findViewById(R.id.auth_allow_tv));
        AppRun.idle();
        // After allow, the service holds a code mapped to "uid:1", and the page must get a
        // callback dispatch with id 1, false, then that code.
        String code = applets.authCodes.keySet().iterator().next();
        assertEquals(SignedIn.account.uid + ":1", applets.authCodes.get(code));
        assertEquals("javascript:SPBridgingCallback.dispatch(1,[false,\"" + code + "\"])",
                shadowOf(page).getLastEvaluatedJavascript());
    }

    /** An applet's about screen (its page's menu): the applet's name, and its provider's. */
    @Test
    public void aboutAnAppletShowsItsNameAndItsProvider() throws Exception {
        Activity main = SignedIn.startApp("13700000013", "secret-13");
        Activity details = travelDetails(main);
        AppRun.click(details, R.id.applet_download);
        Waits.waitFor("applet opened", () -> shadowOf(details).peekNextStartedActivity() != null);
        Activity applet = SignedIn.nextScreen(details);
        // Lets the applet screen finish loading before its menu is opened.
        AppRun.settle();
        AppRun.click(applet, R.id.more_iv);
        // The menu opens as a dialog, and its about entry is picked by its text.
        AppRun.clickTextInDialog("关于 差旅出行");
        Activity about = SignedIn.nextScreen(applet);
        assertEquals("差旅出行", ((TextView) about.findViewById(R.id.applet_name_tv)).getText().toString());
        assertEquals("服务提供方：长河信息服务有限公司", ((TextView) about.findViewById(R.id.provider_tv)).getText().toString());
    }

    /** Removing an applet from my list in the applet settings (the discover page's entry). */
    @Test
    public void removeAnApplet() throws Exception {
        Activity main = SignedIn.startApp("13700000012", "secret-12");
        AppletService applets = AppRun.standIn().service(AppletService.class);
        Activity details = travelDetails(main);
        AppRun.click(details, R.id.applet_download);
        // This applet has id 4 in the service.
        AppRun.waitUntil("added", () -> applets.myAppletIds(SignedIn.account).contains(4));

        // the discover page lists my applets, with the settings' entry
        AppRun.waitUntil("my applets", () -> AppRun.texts(AppRun.shownPage(main)).contains("差旅出行"));
        AppRun.tap(AppRun.shownPage(main).findViewById(R.id.applet_setting_iv));
        Activity settings = SignedIn.nextScreen(main);
        AppRun.waitUntil("my list", () -> AppRun.texts(settings).contains("差旅出行"));
        AppRun.click(settings, R.id.remove_tv);
        // Removal asks for confirmation in a dialog, taken as the latest one shown.
        Dialog confirm = ShadowDialog.getLatestDialog();
        AppRun.tap(confirm.findViewById(R.id.positive_tv));
        AppRun.waitUntil("removed", () -> applets.myAppletIds(SignedIn.account).isEmpty());
    }

    /** An applet added as the user leaves its details screen, before the program answers: my list shows it. */
    @Test
    public void anAppletAddedAsTheUserLeavesItsDetailsIsListedAsMine() throws Exception {
        Activity main = SignedIn.startApp("13700000014", "secret-14");
        AppletService applets = AppRun.standIn().service(AppletService.class);
        Activity details = travelDetails(main);
        View add = details.findViewById(R.id.applet_download);
        AppRun.assertTappable(add);
        // Add, then back and destroy at once, so the add's reply comes after the details screen is
        // gone; the server must still record id 4 and the discover page must still list the
        // applet.
        add.performClick();
        details.findViewById(R.id.back_iv).performClick();
        AppRun.destroy(details);
        AppRun.waitUntil("added", () -> applets.myAppletIds(SignedIn.account).contains(4));
        AppRun.waitUntil("my applets", () -> AppRun.texts(AppRun.shownPage(main)).contains("差旅出行"));
    }

    /** The details screen of the applet 差旅出行, opened from the discover page's list of more applets. */
    private static Activity travelDetails(Activity main) throws Exception {
        AppRun.topBar(main, "发现");
        AppRun.click(main, R.id.discover_applet_rl);
        Activity more = SignedIn.nextScreen(main);
        AppRun.waitUntil("hot list", () -> AppRun.texts(more).contains("差旅出行"));
        SignedIn.tapRow(more, "差旅出行");
        Activity details = SignedIn.nextScreen(more);
        // The provider's name appears only once the details have loaded.
        AppRun.waitUntil("details", () -> AppRun.texts(details).contains("长河信息服务有限公司"));
        return details;
    }
}
