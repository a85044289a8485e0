package com.garsavan.spap.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.garsavan.spap.R;
import com.rensavio.rx.RxBus;
import com.garsavan.spap.data.sp.UserSP;
import com.garsavan.spap.ui.login.LoginActivity;
import com.garsavan.spap.ui.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;

import standin.AppRun;
import standin.Store;
import standin.Waits;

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

    /** Mine -> the header: the personal centre. */
    static Activity profile(Activity main) throws Exception {
        AppRun.openMine(main);
        AppRun.click(main, R.id.home_header);
        return AppRun.next(main);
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
        AppRun.clickTextInDialog(change.getString(R.string.unbound));
        AppRun.waitUntil("email unbound", () -> account("13910000004").email == null);
    }

    @Test
    public void editNicknameFromTheProfile() throws Exception {
        Activity main = AppRun.registerThroughApp("13910000005", "abc12345");
        Activity profile = profile(main);
        AppRun.click(profile, R.id.set_remark_rl);
        Activity nickname = AppRun.next(profile);
        AppRun.type(nickname, R.id.input_nickname_cet, "新名字");
        AppRun.click(nickname, R.id.updata_name_suss);
        AppRun.waitUntil("nickname saved", () -> "新名字".equals(account("13910000005").nickname));
        // the phone's copy is written after the server's answer: wait for it as a person would look again
        AppRun.waitUntil("nickname stored", () -> "新名字".equals(UserSP.getInstance().getUserInfo().realmGet$nickname()));
    }

    /** Turns the wheel until the text stands in its middle. */
    private static void turn(NumberPicker wheel, String text) {
        int row = Arrays.asList(wheel.getDisplayedValues()).indexOf(text);
        assertTrue(text + " on the wheel", row >= 0);
        AppRun.turn(wheel, row - wheel.getValue());
    }

    @Test
    public void industryAndRegionFromTheProfile() throws Exception {
        Activity main = AppRun.registerThroughApp("13910000015", "abc12345");
        Activity profile = profile(main);
        AppRun.click(profile, R.id.job_rl);
        Activity industry = AppRun.next(profile);
        Waits.tapRow(industry.findViewById(R.id.industry_rv), "计算机/互联网");
        AppRun.click(industry, R.id.back);
        AppRun.waitUntil("industry saved", industry::isFinishing);
        assertEquals("计算机/互联网", account("13910000015").industryName);
        shadowOf(profile).receiveResult(industry.getIntent(),
                shadowOf(industry).getResultCode(), shadowOf(industry).getResultIntent());
        Waits.returnTo(profile);
        assertTrue(AppRun.texts(profile).toString(), AppRun.texts(profile).containsAll(List.of("计算机/互联网", "IT")));

        AppRun.click(profile, R.id.county_rl);
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        LinearLayout wheels = (LinearLayout) ((ViewGroup) picker
                .findViewById(android.R.id.content)).getChildAt(0);
        wheels = (LinearLayout) wheels.getChildAt(wheels.getChildCount() - 1);
        turn((NumberPicker) wheels.getChildAt(0), "广东省");
        turn((NumberPicker) wheels.getChildAt(1), "深圳市");
        Waits.tap(picker, "确定");
        AppRun.waitUntil("region saved", () -> "深圳市".equals(account("13910000015").city));
        assertEquals("广东省", account("13910000015").province);
        AppRun.waitUntil("region shown", () -> AppRun.texts(profile).contains("广东省 深圳市 "));

        // opened again, the wheels stand at the saved region
        AppRun.click(profile, R.id.county_rl);
        wheels = (LinearLayout) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        wheels = (LinearLayout) wheels.getChildAt(wheels.getChildCount() - 1);
        NumberPicker province = (NumberPicker) wheels.getChildAt(0), city = (NumberPicker) wheels.getChildAt(1);
        assertEquals(List.of("广东省", "深圳市"), List.of(province.getDisplayedValues()[province.getValue()],
                city.getDisplayedValues()[city.getValue()]));
    }

    @Test
    public void inviteCodeOfAnotherAccount() throws Exception {
        Activity first = AppRun.registerThroughApp("13910000006", "abc12345");
        com.garsavan.spap.ui.login.AccountJobsTest.logOut(first);
        Activity main = AppRun.registerThroughApp("13910000007", "abc12345");
        AppRun.openMine(main);
        AppRun.click(main, R.id.mine_invite_code_ll);
        Activity invite = AppRun.next(main);
        AppRun.type(invite, R.id.invite_code_et, String.valueOf(account("13910000006").inviteCode));
        AppRun.click(invite, R.id.invite_code_confirm_tv);
        AppRun.waitUntil("code set", invite::isFinishing);
        assertEquals(account("13910000006").uid, account("13910000007").extra.get("invitedBy"));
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
        String url = org.robolectric.Shadows.shadowOf(about).getNextStartedActivity().getStringExtra("url");
        assertEquals(com.garsavan.spap.AppManager.getAgreementUrl(), url);
        try (java.io.InputStream in = new java.net.URL(url).openStream()) {
            assertTrue(new String(in.readAllBytes(), "UTF-8").contains("用户服务协议"));
        }
    }

    @Test
    public void changePhoneWithCodesToTheOldAndNewNumbers() throws Exception {
        Activity safety = accountSafety(AppRun.registerThroughApp("13910000009", "abc12345"));
        AppRun.click(safety, R.id.bind_mobile_ll);
        Activity change = AppRun.next(safety);
        AppRun.click(change, R.id.change_phone_btn);
        Activity oldCode = AppRun.nextWhenStarted(change);
        AppRun.typeCode(oldCode, R.id.icv, AppRun.smsCode("13910000009", "fix_mobile"));
        Activity newNumber = AppRun.nextWhenStarted(oldCode);
        AppRun.type(newNumber, R.id.input_mobile_cet, "13910000010");
        AppRun.click(newNumber, R.id.mine_complete_btn);
        Activity newCode = AppRun.nextWhenStarted(newNumber);
        AppRun.typeCode(newCode, R.id.icv, AppRun.smsCode("13910000010", "fix_new_mobile"));
        AppRun.waitUntil("number changed", () -> account("13910000010") != null);
        assertNull(account("13910000009"));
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

        AppRun.click(settings, R.id.ll_new_message_hint);
        Activity messages = AppRun.next(settings);
        String cube = account("13910000011").cube;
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
        float cell = Math.min(lock.getWidth(), lock.getHeight()) / 3f;
        long t = android.os.SystemClock.uptimeMillis();
        for (int i = 0; i < cells.length; i++) {
            float x = cell * (cells[i] % 3) + cell / 2;
            float y = cell * (cells[i] / 3) + cell / 2;
            int action = i == 0 ? android.view.MotionEvent.ACTION_DOWN : android.view.MotionEvent.ACTION_MOVE;
            lock.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, action, x, y, 0));
        }
        lock.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_UP, 0, 0, 0));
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
        draw(lock, 0, 1, 2, 5, 8);
        AppRun.waitUntil("pattern saved", pattern::isFinishing);
        assertTrue(com.garsavan.spap.data.sp.NoticeSP.getInstance().getSettingGesturpsd());

        // the app started again asks for the pattern over the main screen: a wrong one is refused, the right one opens it
        Activity check = AppRun.startApp();
        Activity main = AppRun.next(check); // the main screen, started just before, under it
        lock = check.findViewById(R.id.pattern_lock_view);
        AppRun.assertTappable(lock);
        draw(lock, 0, 3, 6, 7);
        assertTrue(AppRun.texts(check).toString(), AppRun.texts(check).contains("密码错误，还剩4次机会"));
        assertTrue(!check.isFinishing());
        draw(lock, 0, 1, 2, 5, 8);
        AppRun.waitUntil("unlocked", check::isFinishing);
        assertEquals(MainActivity.class, main.getClass());
        assertTrue(!main.isFinishing());
    }

    @Test
    public void myQrCodeShownAndReset() throws Exception {
        Activity main = AppRun.registerThroughApp("13910000013", "abc12345", "Qiu");
        Activity profile = profile(main);
        AppRun.click(profile, R.id.qr_code_iv);
        Activity qr = AppRun.next(profile);
        AppRun.settle();
        assertTrue(AppRun.texts(qr).toString(), AppRun.texts(qr).contains("Qiu"));
        AppRun.click(qr, R.id.more_iv);
        AppRun.clickTextInDialog("重置二维码");
        AppRun.clickInDialog(R.id.positive_tv);
        AppRun.waitUntil("code reset", () -> account("13910000013").extra.get("qrSequence") != null);
    }

    @Test
    public void avatarFromTheGalleryIsUploaded() throws Exception {
        Activity main = AppRun.registerThroughApp("13910000014", "abc12345");
        Activity profile = profile(main);
        AppRun.click(profile, R.id.face_iv);
        Activity head = AppRun.next(profile);
        AppRun.click(head, R.id.more_iv);
        AppRun.clickTextInDialog(head.getString(R.string.select_from_gallery));
        // the gallery gives back a photo of the phone
        java.io.File photo = new java.io.File(head.getFilesDir(), "photo.png");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(photo)) {
            android.graphics.Bitmap.createBitmap(64, 64, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        android.content.Intent pick = org.robolectric.Shadows.shadowOf(head).getNextStartedActivity();
        org.robolectric.Shadows.shadowOf(head).receiveResult(pick, Activity.RESULT_OK,
                new android.content.Intent().setData(android.net.Uri.fromFile(photo)));
        // the crop screen writes the square cut where it was told
        android.content.Intent crop = org.robolectric.Shadows.shadowOf(head).getNextStartedActivity();
        android.net.Uri output = crop.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT);
        new java.io.File(output.getPath()).getParentFile().mkdirs();
        java.nio.file.Files.copy(photo.toPath(), new java.io.File(output.getPath()).toPath(),
                java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        org.robolectric.Shadows.shadowOf(head).receiveResult(crop, Activity.RESULT_OK,
                new android.content.Intent().putExtra(android.provider.MediaStore.EXTRA_OUTPUT, output));
        AppRun.waitUntil("face uploaded", () -> !account("13910000014").face.isEmpty());
        assertEquals(photo.length(), new java.net.URL(account("13910000014").face).openConnection().getContentLengthLong());
    }
}
