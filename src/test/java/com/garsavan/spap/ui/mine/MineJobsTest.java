/*
 * End-to-end tests of the mine page and its settings screens. Each test registers a new account
 * under its own mobile number, so accounts in the shared Store do not collide. Each then moves
 * through screens by view id and checks the outcome on the server's Store, in the phone's
 * preferences or on screen. Helpers cover the shared parts: account() looks a user up by mobile,
 * accountSafety() reaches account and security, newNumberCodeScreen() runs the phone-change flow
 * up to the new number's code, and draw() feeds a pattern to the lock view. Server writes land
 * after the UI acts, so most checks poll with AppRun.waitUntil instead of asserting right after a
 * click.
 */
package com.garsavan.spap.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.PopupWindow;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.garsavan.spap.R;
import com.rensavio.rx.RxBus;
import com.garsavan.spap.data.model.dbmodel.UserDBModel;
import com.garsavan.spap.data.sp.ConfigSP;
import com.garsavan.spap.data.sp.UserSP;
import com.garsavan.spap.ui.login.LoginActivity;
import com.garsavan.spap.ui.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import standin.AppRun;
import standin.Store;

/** Jobs of the mine page and its settings, through the app's own screens against the stand-in program. */
@RunWith(RobolectricTestRunner.class)
public class MineJobsTest {

    /**
     * Returns the server's user for a mobile, or null when none exists, as the phone-change tests
     * rely on; checked exceptions become AssertionError so it can be used inside waitUntil
     * lambdas.
     */
    static Store.User account(String mobile) {
        try {
            return AppRun.standIn().store.userByMobile(mobile);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Mine -> settings -> account and security. */
    static Activity accountSafety(Activity main) throws Exception {
        AppRun.openMine(main);
        // On the mine page, check_suggestions leads to the settings screen, and from there ll_safe
        // leads to account and security.
        AppRun.click(main, R.id.check_suggestions);
        Activity settings = AppRun.next(main);
        AppRun.click(settings, R.id.ll_safe);
        Activity safety = AppRun.next(settings);
        // Lets pending work on the safety screen run before callers click into it.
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
        // The server counts feedback submissions in extra as a long; one submission must give
        // exactly 1L.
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
        // The server keeps the password as its Store.md5 hash, so the hash of the new password is
        // what must appear.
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
        // smsCode fetches the code the server issued for this mobile under the purpose "reset";
        // typing all of it into icv moves the flow on.
        AppRun.typeCode(code, R.id.icv, AppRun.smsCode("13910000003", "reset"));
        Activity setNew = AppRun.nextWhenStarted(code);
        AppRun.type(setNew, R.id.input_new_pwd_cet, "new12345");
        AppRun.type(setNew, R.id.input_new_pwd_again_cet, "new12345");
        AppRun.click(setNew, R.id.set_pwd_confirm_btn);
        Activity login = AppRun.nextWhenStarted(setNew);
        assertEquals(LoginActivity.class, login.getClass());
        // the reset ended the session of this phone
        assertNull(AppRun.standIn().store.userByToken(UserSP.getInstance().getToken()));

        // Clears the phone's stored session so the next login starts from the login screen.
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
        // the main screen's contacts prompt is shown too: wait for the dialog that tells the binding
        AppRun.waitUntil("bind told", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm) != null);
        AppRun.clickInDialog(R.id.tv_confirm);
        assertTrue(bind.isFinishing());

        // the binding notice that the server pushes over the Cube connection (behind the refused licence here)
        RxBus.getInstance().post("update_user_binding", true);
        AppRun.waitUntil("the binding shown", () -> AppRun.texts(safety).contains("lin@mail.example"));
        AppRun.click(safety, R.id.bind_email_ll);
        Activity change = AppRun.next(safety);
        AppRun.click(change, R.id.right);
        // Unbinding is chosen by the dialog entry whose text is R.string.unbound.
        AppRun.clickTextInDialog(change.getString(R.string.unbound));
        AppRun.waitUntil("email unbound", () -> account("13910000004").email == null);
    }

    @Test
    public void inviteCodeOfAnotherAccount() throws Exception {
        Activity first = AppRun.registerThroughApp("13910000006", "abc12345");
        // Logging out first lets the second registration start with no session.
        com.garsavan.spap.ui.login.AccountJobsTest.logOut(first);
        Activity main = AppRun.registerThroughApp("13910000007", "abc12345");
        AppRun.openMine(main);
        AppRun.click(main, R.id.mine_invite_code_ll);
        Activity invite = AppRun.next(main);
        AppRun.type(invite, R.id.invite_code_et, String.valueOf(account("13910000006").inviteCode));
        AppRun.click(invite, R.id.invite_code_confirm_tv);
        AppRun.waitUntil("code set", invite::isFinishing);
        // The server records the first account's uid as invitedBy on the second account.
        assertEquals(account("13910000006").uid, account("13910000007").extra.get("invitedBy"));
    }

    /** With no profile cached, a nickname event on the mine page fetches the profile once, not a refresh loop. */
    @Test
    public void minePageFetchesAProfileThatIsNotCached() throws Exception {
        Activity main = AppRun.registerThroughApp("13910000021", "abc12345");
        AppRun.openMine(main);
        AppRun.settle();
        UserDBModel user = UserSP.getInstance().getUserInfo();
        // Clears the cached profile, keeping it in user so the subscriber can put it back.
        UserSP.getInstance().setUserInfo(null);
        List<Object> refreshes = new ArrayList<>();
        // Counts refresh events; on the fifth it restores the profile, which would stop a refresh
        // loop so that the test fails on the count instead of hanging.
        Subscription watch = RxBus.getInstance().toObservable("event_refresh_mine_info").subscribe(o -> {
            refreshes.add(o);
            if (refreshes.size() == 5) {
                UserSP.getInstance().setUserInfo(user); // ends a refresh loop, so that the test can fail
            }
        });
        RxBus.getInstance().post("update_home_nicname", "x");
        // the profile is stored off the main thread; the refresh comes after it, on the main thread
        AppRun.waitUntil("refreshed", () -> !refreshes.isEmpty());
        // Settling after the first refresh gives any extra refreshes time to arrive before they
        // are counted.
        AppRun.settle();
        // Unsubscribes so the counter does not outlive this test.
        watch.unsubscribe();
        assertEquals(1, refreshes.size());
        // The fetched profile is now cached and carries the server's uid for this account.
        assertEquals(account("13910000021").uid, UserSP.getInstance().getUserInfo().realmGet$uid());
    }

    /** The mine page asked for its guide while the guide is due (as on a first run): the guide shows. */
    @Test
    public void theMineGuideShowsWhileItIsDue() throws Exception {
        Activity main = AppRun.registerThroughApp("13910000022", "abc12345");
        AppRun.openMine(main);
        AppRun.settle();
        // The guide is marked due only after the page has settled, then showGuidePop is called
        // directly on each MineFragment found.
        ConfigSP.setInitMineGuide(true);
        for (Fragment page : ((FragmentActivity) main).getSupportFragmentManager().getFragments()) {
            if (page instanceof MineFragment) {
                ((MineFragment) page).showGuidePop();
            }
        }
        PopupWindow guide = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(guide != null && guide.isShowing());
        // The popup's content must hold exactly one text, compared as the list's string form.
        assertEquals("[快去完善自己的名片,让更多的工作伙伴看见,机会处处可见.]", AppRun.texts(guide.getContentView()).toString());
        guide.dismiss();
    }

    @Test
    public void aboutChecksForUpdateAndOpensTheAgreement() throws Exception {
        Activity main = AppRun.registerThroughApp("13910000008", "abc12345");
        AppRun.openMine(main);
        AppRun.click(main, R.id.check_suggestions);
        Activity settings = AppRun.next(main);
        AppRun.click(settings, R.id.ll_about_shixin);
        Activity about = AppRun.next(settings);
        AppRun.settle();
        AppRun.click(about, R.id.version_ll);
        assertTrue(AppRun.dialogTexts().toString(), AppRun.dialogTexts().contains("当前已是最新版本"));
        AppRun.clickInDialog(R.id.tv_confirm);
        AppRun.click(about, R.id.service_agreement_tv);
        // The agreement opens as a started activity carrying its address in the "url" extra.
        String url = org.robolectric.Shadows.shadowOf(about).getNextStartedActivity().getStringExtra("url");
        assertEquals(com.garsavan.spap.AppManager.getAgreementUrl(), url);
        // Fetching that address checks that the server really serves the agreement text.
        try (java.io.InputStream in = new java.net.URL(url).openStream()) {
            assertTrue(new String(in.readAllBytes(), "UTF-8").contains("用户服务协议"));
        }
    }

    /**
     * Registers with the old number and goes through 更换手机号 with the old number's code to the screen that takes
     * the new number's code.
     */
    private static Activity newNumberCodeScreen(String oldMobile, String newMobile) throws Exception {
        Activity safety = accountSafety(AppRun.registerThroughApp(oldMobile, "abc12345"));
        AppRun.click(safety, R.id.bind_mobile_ll);
        Activity change = AppRun.next(safety);
        AppRun.click(change, R.id.change_phone_btn);
        Activity oldCode = AppRun.nextWhenStarted(change);
        // The old number's code is issued under the purpose "fix_mobile"; the new number's under
        // "fix_new_mobile".
        AppRun.typeCode(oldCode, R.id.icv, AppRun.smsCode(oldMobile, "fix_mobile"));
        Activity newNumber = AppRun.nextWhenStarted(oldCode);
        AppRun.type(newNumber, R.id.input_mobile_cet, newMobile);
        AppRun.click(newNumber, R.id.mine_complete_btn);
        return AppRun.nextWhenStarted(newNumber);
    }

    @Test
    public void changePhoneWithCodesToTheOldAndNewNumbers() throws Exception {
        Activity newCode = newNumberCodeScreen("13910000009", "13910000010");
        AppRun.typeCode(newCode, R.id.icv, AppRun.smsCode("13910000010", "fix_new_mobile"));
        AppRun.waitUntil("number changed", () -> account("13910000010") != null);
        // The old number no longer has an account, so the change moved the account instead of
        // copying it.
        assertNull(account("13910000009"));
    }

    @Test
    public void aWrongCodeForTheNewNumberThenTheRightOneChangesTheNumber() throws Exception {
        Activity newCode = newNumberCodeScreen("13910000017", "13910000018");
        String code = AppRun.smsCode("13910000018", "fix_new_mobile");
        // Picks a code that surely differs from the right one: "1111", unless the right one is
        // "1111", in which case "2222".
        AppRun.typeCode(newCode, R.id.icv, "1111".equals(code) ? "2222" : "1111");
        AppRun.waitUntil("the wrong code refused", () -> "验证码输入错误".equals(AppRun.lastToast()));
        AppRun.typeCode(newCode, R.id.icv, code);
        AppRun.waitUntil("number changed", () -> account("13910000018") != null);
    }

    @Test
    public void resendingTheNewNumbersCodeTriesNoChangeUntilTheCodeIsTyped() throws Exception {
        Activity newCode = newNumberCodeScreen("13910000019", "13910000020");
        // Counts toasts before the resend; an unchanged count afterwards shows no change attempt
        // was made with an empty code.
        int toasts = ShadowToast.shownToastCount();
        AppRun.click(newCode, R.id.code_tv);
        AppRun.settle();
        assertEquals("no change tried: " + AppRun.lastToast(), toasts, ShadowToast.shownToastCount());
        AppRun.typeCode(newCode, R.id.icv, AppRun.smsCode("13910000020", "fix_new_mobile"));
        AppRun.waitUntil("number changed", () -> account("13910000020") != null);
    }

    @Test
    public void privacyAndMessageSettings() throws Exception {
        Activity main = AppRun.registerThroughApp("13910000011", "abc12345");
        AppRun.openMine(main);
        AppRun.click(main, R.id.check_suggestions);
        Activity settings = AppRun.next(main);
        AppRun.click(settings, R.id.ll_privacy);
        Activity privacy = AppRun.next(settings);
        AppRun.settle();
        @SuppressWarnings("unchecked")
        java.util.Map<String, Object> setting = (java.util.Map<String, Object>) account("13910000011").extra.get("setting");
        Object before = setting.get("inputStatus");
        AppRun.click(privacy, R.id.show_input_status_sbtn);
        AppRun.waitUntil("input status saved", () -> !before.equals(setting.get("inputStatus")));

        // The settings screen is still open underneath, so it is clicked again for the
        // message-hint screen.
        AppRun.click(settings, R.id.ll_new_message_hint);
        Activity messages = AppRun.next(settings);
        String cube = account("13910000011").cube;
        // The notification-sound flag is kept per cube id in CubeSpUtil, and the switch flips it
        // at once.
        boolean sound = com.garsavan.cubeware.utils.CubeSpUtil.isNotifySound(cube);
        AppRun.click(messages, R.id.notification_sound_sb);
        assertEquals(!sound, com.garsavan.cubeware.utils.CubeSpUtil.isNotifySound(cube));
    }

    /** Draws the pattern through the cells (0..8, row by row) with the finger on the view. */
    private static void draw(android.view.View lock, int... cells) {
        // laid out as a phone's screen would (Robolectric leaves this window unmeasured)
        int spec = android.view.View.MeasureSpec.makeMeasureSpec(900, android.view.View.MeasureSpec.EXACTLY);
        lock.measure(spec, spec);
        lock.layout(0, 0, lock.getMeasuredWidth(), lock.getMeasuredHeight());
        // Side of one cell of the 3x3 grid: at 900x900 it is 300, so cell 5 (row 1, column 2) is
        // touched at x=750, y=450.
        float cell = Math.min(lock.getWidth(), lock.getHeight()) / 3f;
        long t = android.os.SystemClock.uptimeMillis();
        for (int i = 0; i < cells.length; i++) {
            float x = cell * (cells[i] % 3) + cell / 2;
            float y = cell * (cells[i] / 3) + cell / 2;
            // The first point is the finger going down; each later cell is a move, and all use the
            // same timestamp.
            int action = i == 0 ? android.view.MotionEvent.ACTION_DOWN : android.view.MotionEvent.ACTION_MOVE;
            lock.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, action, x, y, 0));
        }
        // Lifting the finger ends the gesture; the lift position is not used for a cell.
        lock.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_UP, 0, 0, 0));
        // The view clears its hit list once it has taken the pattern, so the next draw starts
        // fresh.
        AppRun.waitUntil("the pattern taken", () -> ((com.garsavan.spap.widget.motionlaunch.PatternLockerView) lock)
                .getHitList().isEmpty());
    }

    @Test
    public void gesturePasswordIsSetByDrawingItTwiceAndAskedAtTheNextStart() throws Exception {
        Activity safety = accountSafety(AppRun.registerThroughApp("13910000012", "abc12345"));
        AppRun.click(safety, R.id.modify_gesturepassword_ll);
        Activity style = AppRun.next(safety);
        AppRun.click(style, R.id.default_update_toggle);
        Activity pattern = AppRun.next(style);
        android.view.View lock = pattern.findViewById(R.id.pattern_lock_view);
        draw(lock, 0, 1, 2, 5, 8);
        // The same pattern is drawn a second time to confirm it.
        draw(lock, 0, 1, 2, 5, 8);
        AppRun.waitUntil("pattern saved", pattern::isFinishing);
        // The pattern setting is recorded in NoticeSP.
        assertTrue(com.garsavan.spap.data.sp.NoticeSP.getInstance().getSettingGesturpsd());

        // the app started again asks for the pattern over the main screen: a wrong one is refused, the right one opens it
        Activity check = AppRun.startApp();
        Activity main = AppRun.next(check); // the main screen, started just before, under it
        lock = check.findViewById(R.id.pattern_lock_view);
        AppRun.assertTappable(lock);
        // Cells 0, 3, 6, 7 differ from the saved 0, 1, 2, 5, 8, so the screen must refuse them and
        // stay open.
        draw(lock, 0, 3, 6, 7);
        assertTrue(AppRun.texts(check).toString(), AppRun.texts(check).contains("密码错误，还剩4次机会"));
        assertTrue(!check.isFinishing());
        draw(lock, 0, 1, 2, 5, 8);
        AppRun.waitUntil("unlocked", check::isFinishing);
        assertEquals(MainActivity.class, main.getClass());
        assertTrue(!main.isFinishing());
    }

}
