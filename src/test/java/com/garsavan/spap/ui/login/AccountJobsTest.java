package com.garsavan.spap.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.CheckBox;

import com.garsavan.spap.R;
import com.garsavan.spap.data.sp.LoginSP;
import com.garsavan.spap.data.sp.UserSP;
import com.garsavan.spap.ui.login.register.setpwd.SetPwdActivity;
import com.garsavan.spap.ui.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.AppRun;
import standin.StandIn;
import standin.Store;

/** Jobs: register and log in with a password through the app's own screens against the stand-in program. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    @Test
    public void registerReachesMainWithTheNicknameGiven() throws Exception {
        Activity reached = AppRun.registerThroughApp("13900000001", "abc12345", "Lin");
        assertEquals(MainActivity.class, reached.getClass());
        Store.User user = AppRun.standIn().store.userByMobile("13900000001");
        assertEquals("Lin", user.nickname);
        assertEquals(String.valueOf(user.uid), String.valueOf(UserSP.getInstance().getUserID()));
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
        AppRun.typeCode(phoneCode, R.id.icv, sent.equals("0000") ? "1111" : "0000");
        AppRun.waitUntil("the code is refused", () -> "验证码错误或已过期".equals(AppRun.lastToast()));
        assertNull(shadowOf(phoneCode).peekNextStartedActivity());
        assertNull(AppRun.standIn().store.userByMobile("13900000002"));
    }

    @Test
    public void passwordLoginReachesMainAndAWrongPasswordShowsTheError() throws Exception {
        AppRun.registerThroughApp("13900000003", "abc12345");
        // a fresh install: nothing of the former login is stored
        UserSP.getInstance().clear();
        LoginSP.getInstance().setLoginStatus(false);

        Activity shown = AppRun.loginThroughApp("13900000003", "wrong999");
        assertEquals(LoginActivity.class, shown.getClass());
        assertEquals("用户名或密码错误", AppRun.lastToast());

        Activity reached = AppRun.loginThroughApp("13900000003", "abc12345");
        assertEquals(MainActivity.class, reached.getClass());
        StandIn standIn = AppRun.standIn();
        assertEquals(standIn.store.userByMobile("13900000003"), standIn.store.userByToken(UserSP.getInstance().getToken()));
    }
}
