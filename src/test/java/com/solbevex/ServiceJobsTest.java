/*
 * Both tests start the app signed in and then drive module screens. One opens customer service
 * from the mine tab and checks the web page it loads. The other walks the auth module's password
 * login through a refused try and then an accepted one.
 */
package com.solbevex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;

import com.garsavan.spap.R;
import com.solbevex.auth.AuthActivity;
import com.solbevex.auth.api.AuthApi;
import com.solbevex.base.Base;
import com.solbevex.kefu.KefuActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.AppRun;
import standin.SignedIn;

/** Customer service and the auth module's login, from the app's start against the program. */
@RunWith(RobolectricTestRunner.class)
public class ServiceJobsTest {

    /** The mine tab's online service row opens the program's customer service page. */
    @Test
    public void onlineServiceOpensTheCustomerServicePage() throws Exception {
        Activity main = SignedIn.startApp("13700000003", "secret-3");
        // The tab is tapped only after the module reports a login.
        AppRun.waitUntil("welfare login", Base.INSTANCE::isLogin);
        // Child 3 of the tab bar is the mine tab.
        AppRun.tap(((ViewGroup) main.findViewById(R.id.navigate_tabbar)).getChildAt(3));
        // Idling lets the tab switch finish, so the row exists before it is clicked.
        AppRun.idle();
        AppRun.click(main, R.id.online_service_ll);
        Activity kefu = SignedIn.nextScreen(main);
        assertTrue(kefu instanceof KefuActivity);
        WebView page = kefu.findViewById(com.solbevex.task.R.id.webview);
        assertEquals(AppRun.standIn().baseUrl() + "/kefu/service", shadowOf(page).getLastLoadedUrl());
    }

    /** The auth module's password login: the account's mobile and password give a login of the module. */
    @Test
    public void passwordLoginOfTheAuthModule() throws Exception {
        Activity main = SignedIn.startApp("13700000004", "secret-4");
        // Logging out first makes the module start without a login, and login(true) then opens its
        // login screen.
        AuthApi.logout();
        AuthApi.login(true);
        Activity auth = SignedIn.nextScreen(main);
        assertTrue(auth instanceof AuthActivity);
        AppRun.type(auth, com.solbevex.auth.R.id.auth_account_input, "13700000004");
        AppRun.type(auth, com.solbevex.auth.R.id.auth_password_input, "wrong");
        ((CheckBox) auth.findViewById(com.solbevex.auth.R.id.auth_protocol_cb)).setChecked(true);
        AppRun.click(auth, com.solbevex.auth.R.id.auth_btn);
        AppRun.waitUntil("refused", () -> "账号或密码错误".equals(AppRun.lastToast()));
        assertTrue(!AuthApi.isLogin());

        AppRun.type(auth, com.solbevex.auth.R.id.auth_password_input, "secret-4");
        AppRun.click(auth, com.solbevex.auth.R.id.auth_btn);
        // The auth screen finishing marks the accepted login.
        AppRun.waitUntil("logged in", auth::isFinishing);
        assertTrue(AuthApi.isLogin());
        assertEquals("13700000004", AuthApi.getUser().getAccount());
    }
}
