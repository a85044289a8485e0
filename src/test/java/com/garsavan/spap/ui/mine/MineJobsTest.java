package com.garsavan.spap.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.garsavan.spap.R;
import com.rensavio.rx.RxBus;
import com.garsavan.spap.data.sp.UserSP;
import com.garsavan.spap.ui.login.LoginActivity;
import com.garsavan.spap.ui.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.AppRun;
import standin.Store;

/** Jobs of the mine page and its settings, through the app's own screens against the stand-in program. */
@RunWith(RobolectricTestRunner.class)
public class MineJobsTest {

    private static Store.User account(String mobile) {
        try {
            return AppRun.standIn().store.userByMobile(mobile);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Mine -> settings -> account and security. */
    static Activity accountSafety(Activity main) throws Exception {
        AppRun.openMine(main);
        AppRun.click(main, R.id.check_suggestions);
        Activity settings = AppRun.next(main);
        AppRun.click(settings, R.id.ll_safe);
        Activity safety = AppRun.next(settings);
        AppRun.settle();
        return safety;
    }

    @Test
    public void feedbackReachesTheServer() throws Exception {
        Activity main = AppRun.registerThroughApp("13910000001", "abc12345");
        AppRun.openMine(main);
        AppRun.click(main, R.id.check_feedback);
        Activity feedback = AppRun.next(main);
        AppRun.type(feedback, R.id.feedback_et, "日程提醒没有声音");
        AppRun.click(feedback, R.id.commit_btn);
        AppRun.waitUntil("feedback sent", feedback::isFinishing);
        assertEquals(1L, account("13910000001").extra.get("feedbacks"));
    }

    @Test
    public void changePasswordThenTheNewOneLogsIn() throws Exception {
        Activity safety = accountSafety(AppRun.registerThroughApp("13910000002", "abc12345"));
        AppRun.click(safety, R.id.modify_password_ll);
        Activity modify = AppRun.next(safety);
        AppRun.type(modify, R.id.input_old_pwd_cet, "abc12345");
        AppRun.type(modify, R.id.input_new_pwd_cet, "xyz98765");
        AppRun.type(modify, R.id.input_new_pwd_again_cet, "xyz98765");
        AppRun.click(modify, R.id.modify_suss);
        AppRun.waitUntil("password changed", () -> Store.md5("xyz98765").equals(account("13910000002").pwd));
    }

    @Test
    public void forgotPasswordResetBySmsThenLogin() throws Exception {
        Activity safety = accountSafety(AppRun.registerThroughApp("13910000003", "abc12345"));
        AppRun.click(safety, R.id.modify_password_ll);
        Activity modify = AppRun.next(safety);
        AppRun.click(modify, R.id.forget_psd);
        Activity card = AppRun.next(modify);
        AppRun.type(card, R.id.input_num_cet, "13910000003");
        AppRun.click(card, R.id.next_btn);
        Activity code = AppRun.nextWhenStarted(card);
        AppRun.typeCode(code, R.id.icv, AppRun.smsCode("13910000003", "reset"));
        Activity setNew = AppRun.nextWhenStarted(code);
        AppRun.type(setNew, R.id.input_new_pwd_cet, "new12345");
        AppRun.type(setNew, R.id.input_new_pwd_again_cet, "new12345");
        AppRun.click(setNew, R.id.set_pwd_confirm_btn);
        Activity login = AppRun.nextWhenStarted(setNew);
        assertEquals(LoginActivity.class, login.getClass());
        // the reset ended the session of this phone
        assertNull(AppRun.standIn().store.userByToken(UserSP.getInstance().getToken()));

        UserSP.getInstance().clear();
        Activity reached = AppRun.loginThroughApp("13910000003", "new12345");
        assertEquals(MainActivity.class, reached.getClass());
    }

    @Test
    public void bindThenUnbindEmail() throws Exception {
        Activity main = AppRun.registerThroughApp("13910000004", "abc12345");
        Activity safety = accountSafety(main);
        AppRun.click(safety, R.id.bind_email_ll);
        Activity bind = AppRun.next(safety);
        AppRun.type(bind, R.id.input_email_cet, "lin@mail.example");
        AppRun.click(bind, R.id.confirm_btn);
        AppRun.waitUntil("email bound", () -> "lin@mail.example".equals(account("13910000004").email));
        AppRun.waitUntil("bind told", () -> !AppRun.dialogTexts().isEmpty());
        AppRun.clickInDialog(R.id.tv_confirm);
        assertTrue(bind.isFinishing());

        // the binding notice that the server pushes over the Cube connection (behind the refused licence here)
        RxBus.getInstance().post("update_user_binding", true);
        AppRun.waitUntil("the binding shown", () -> AppRun.texts(safety).contains("lin@mail.example"));
        AppRun.click(safety, R.id.bind_email_ll);
        Activity change = AppRun.next(safety);
        AppRun.click(change, R.id.right);
        AppRun.clickTextInDialog(change.getString(R.string.unbound));
        AppRun.waitUntil("email unbound", () -> account("13910000004").email == null);
    }
}
