/*
 * Runs the account flows on the app's own screens under Robolectric. Each test checks the result
 * against the program's store, looking users up by mobile and by token, and against the UserSP
 * preferences. logOut is public and static so other tests can reuse it. Each test uses its own
 * mobile number and starts from AppRun.startApp or registerThroughApp.
 */
package com.garsavan.spap.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;

import com.garsavan.spap.R;
import com.garsavan.spap.data.sp.UserSP;
import com.garsavan.spap.ui.main.MainActivity;
import com.garsavan.spap.ui.mine.setting.MySettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.AppRun;
import standin.StandIn;
import standin.Store;

/** Jobs: register, log in (password, SMS code, one-key) and log out through the app's own screens. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    /**
     * Logs out through mine -> settings -> log out -> confirm; the screen reached, once it has loaded as a person
     * waits for it (the login screen asks the server about the ended session, and an answer that comes after a
     * tap has left it restarts the login screen).
     */
    public static Activity logOut(Activity main) throws Exception {
        AppRun.openMine(main);
        // The check_suggestions id is the one that opens settings here, which the class assertion
        // below confirms.
        AppRun.click(main, R.id.check_suggestions);
        Activity settings = AppRun.next(main);
        assertEquals(MySettingActivity.class, settings.getClass());
        AppRun.click(settings, R.id.btn_exit_login);
        AppRun.clickInDialog(R.id.positive_tv);
        Activity reached = AppRun.nextWhenStarted(settings);
        AppRun.settle();
        return reached;
    }

    @Test
    public void registerReachesMainWithTheNicknameGiven() throws Exception {
        Activity reached = AppRun.registerThroughApp("13900000001", "abc12345", "Lin");
        assertEquals(MainActivity.class, reached.getClass());
        Store.User user = AppRun.standIn().store.userByMobile("13900000001");
        assertEquals("Lin", user.nickname);
        // The saved user id must be the uid the program gave the new account.
        assertEquals(user.uid, UserSP.getInstance().getUserID());
        // A restart with the saved session must land on main, not on login.
        assertEquals("a restart", MainActivity.class, AppRun.startApp().getClass());
    }

    @Test
    public void aWrongSmsCodeIsRefused() throws Exception {
        Activity login = AppRun.startApp();
        AppRun.click(login, R.id.register_now_tv);
        Activity register = AppRun.next(login);
        AppRun.type(register, R.id.account_et, "13900000002");
        ((CheckBox) register.findViewById(R.id.agree_cb)).setChecked(true);
        AppRun.click(register, R.id.next_btn);
        Activity phoneCode = AppRun.nextWhenStarted(register);
        String sent = AppRun.smsCode("13900000002", "register");
        // The typed code always differs from the one sent: if 0000 was sent, 1111 is typed,
        // otherwise 0000.
        AppRun.typeCode(phoneCode, R.id.icv, sent.equals("0000") ? "1111" : "0000");
        AppRun.waitUntil("the code is refused", () -> "验证码错误或已过期".equals(AppRun.lastToast()));
        // A refused code starts no next screen and creates no account for the number.
        assertNull(shadowOf(phoneCode).peekNextStartedActivity());
        assertNull(AppRun.standIn().store.userByMobile("13900000002"));
    }

    @Test
    public void logOutThenPasswordLoginAndAWrongPasswordShowsTheError() throws Exception {
        Activity main = AppRun.registerThroughApp("13900000003", "abc12345");
        // The token is kept so the test can later check that the program dropped it on log-out.
        String oldToken = UserSP.getInstance().getToken();
        Activity login = logOut(main);
        assertEquals(LoginActivity.class, login.getClass());
        StandIn standIn = AppRun.standIn();
        assertNull(standIn.store.userByToken(oldToken));

        Activity shown = AppRun.loginThroughApp("13900000003", "wrong999");
        assertEquals(LoginActivity.class, shown.getClass());
        // A wrong password leaves the login screen in place, and the error is only a toast.
        assertEquals("用户名或密码错误", AppRun.lastToast());

        Activity reached = AppRun.loginThroughApp("13900000003", "abc12345");
        assertEquals(MainActivity.class, reached.getClass());
        // The new token must map to the same stored user as the mobile number.
        assertEquals(standIn.store.userByMobile("13900000003"), standIn.store.userByToken(UserSP.getInstance().getToken()));
    }

    @Test
    public void smsCodeLoginReachesMain() throws Exception {
        Activity login = logOut(AppRun.registerThroughApp("13900000004", "abc12345"));
        AppRun.click(login, R.id.login_sms_verification_tv);
        Activity phone = AppRun.next(login);
        AppRun.type(phone, R.id.input_phone_cet, "13900000004");
        AppRun.click(phone, R.id.next_btn);
        Activity code = AppRun.nextWhenStarted(phone);
        AppRun.typeCode(code, R.id.icv, AppRun.smsCode("13900000004", "login"));
        // After the code, an intermediate screen starts before main, and each step is waited for
        // in turn.
        Activity animation = AppRun.nextWhenStarted(code);
        Activity reached = AppRun.nextWhenStarted(animation);
        assertEquals(MainActivity.class, reached.getClass());
        assertEquals(AppRun.standIn().store.userByMobile("13900000004"),
                AppRun.standIn().store.userByToken(UserSP.getInstance().getToken()));
    }

    @Test
    public void oneKeySignInFailsAndThePasswordLoginStaysOffered() throws Exception {
        Activity login = AppRun.startApp();
        // the privacy terms of a first start, ticked and agreed: one-key sign-in starts with them
        ((CheckBox) ShadowDialog.getLatestDialog().findViewById(R.id.base_protocol_cb)).setChecked(true);
        AppRun.clickInDialog(R.id.base_agree);
        // a second try within 2 s of the first is dropped
        long opened = System.currentTimeMillis();
        // 2100 ms leaves a 100 ms margin past the 2 s window.
        AppRun.waitUntil("2 s on the screen", () -> System.currentTimeMillis() - opened > 2100);
        // Clears Robolectric's record of dialogs, so the privacy dialog no longer counts as shown
        // when the failure dialog is looked for.
        ShadowDialog.reset();
        AppRun.click(login, R.id.login_one_key_tv);
        AppRun.waitUntil("the failure is told", () -> AppRun.dialogTexts().contains("本机号码登录"));
        AppRun.clickInDialog(R.id.inputDialogCancel);
        // After the failure there is no token and no new screen, and the password login stays
        // usable. assertNotEquals(true, ...) asserts the screen is not finishing.
        assertTrue(TextUtils.isEmpty(UserSP.getInstance().getToken()));
        assertNull(shadowOf(login).peekNextStartedActivity());
        assertEquals(View.VISIBLE, login.findViewById(R.id.password_et).getVisibility());
        assertTrue(login.findViewById(R.id.login_btn).isEnabled());
        assertNotEquals(true, login.isFinishing());
    }
}
