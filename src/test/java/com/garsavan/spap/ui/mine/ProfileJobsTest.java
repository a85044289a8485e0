/*
 * Tests editing the personal centre. Each test registers a new account, opens the personal centre
 * through profile() and changes one field through its screen. It then checks the server's Store
 * through MineJobsTest.account and, where it applies, the phone's display or cache. For industry,
 * the test hands the industry screen's result back to the profile by hand. For region, it reaches
 * into the picker dialog's view tree and moves its NumberPicker wheels with turn(). For the
 * avatar, it answers the gallery and crop intents itself, using a generated PNG.
 */
package com.garsavan.spap.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.TransitionDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.garsavan.spap.R;
import com.garsavan.spap.data.sp.UserSP;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import standin.AppRun;
import standin.Waits;

/** Jobs of the personal centre (mine -> the header), through the app's own screens against the stand-in program. */
@RunWith(RobolectricTestRunner.class)
public class ProfileJobsTest {

    /** Mine -> the header: the personal centre. */
    static Activity profile(Activity main) throws Exception {
        AppRun.openMine(main);
        AppRun.click(main, R.id.home_header);
        return AppRun.next(main);
    }

    @Test
    public void editNicknameFromTheProfile() throws Exception {
        Activity main = AppRun.registerThroughApp("13910000005", "abc12345");
        Activity profile = profile(main);
        AppRun.click(profile, R.id.set_remark_rl);
        Activity nickname = AppRun.next(profile);
        AppRun.type(nickname, R.id.input_nickname_cet, "新名字");
        AppRun.click(nickname, R.id.updata_name_suss);
        // The server's copy changes first; the phone's cached profile is only written after the
        // server answers.
        AppRun.waitUntil("nickname saved", () -> "新名字".equals(MineJobsTest.account("13910000005").nickname));
        // the phone's copy is written after the server's answer: wait for it as a person would look again
        AppRun.waitUntil("nickname stored", () -> "新名字".equals(UserSP.getInstance().getUserInfo().realmGet$nickname()));
    }

    /** Turns the wheel until the text stands in its middle. */
    private static void turn(NumberPicker wheel, String text) {
        // The target row is the text's index among the wheel's displayed values; a missing text
        // gives -1 and fails the assertion.
        int row = Arrays.asList(wheel.getDisplayedValues()).indexOf(text);
        assertTrue(text + " on the wheel", row >= 0);
        // Turns by the difference from the current value: from value 3 to row 7 is 4 steps
        // forward, and a negative difference turns back.
        AppRun.turn(wheel, row - wheel.getValue());
    }

    @Test
    public void industryAndRegionFromTheProfile() throws Exception {
        Activity main = AppRun.registerThroughApp("13910000015", "abc12345");
        Activity profile = profile(main);
        AppRun.click(profile, R.id.job_rl);
        Activity industry = AppRun.next(profile);
        Waits.tapRow(industry.findViewById(R.id.industry_rv), "计算机/互联网");
        // Leaving through back saves the picked industry.
        AppRun.click(industry, R.id.back);
        AppRun.waitUntil("industry saved", industry::isFinishing);
        assertEquals("计算机/互联网", MineJobsTest.account("13910000015").industryName);
        // Hands the industry screen's result code and intent back to the profile, as the system
        // would on return.
        shadowOf(profile).receiveResult(industry.getIntent(),
                shadowOf(industry).getResultCode(), shadowOf(industry).getResultIntent());
        Waits.returnTo(profile);
        // The profile must show both the chosen industry and "IT".
        assertTrue(AppRun.texts(profile).toString(), AppRun.texts(profile).containsAll(List.of("计算机/互联网", "IT")));

        AppRun.click(profile, R.id.county_rl);
        // In the picker dialog, content's first child is a layout whose last child holds the
        // wheels: province first, city second.
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        LinearLayout wheels = (LinearLayout) ((ViewGroup) picker
                .findViewById(android.R.id.content)).getChildAt(0);
        wheels = (LinearLayout) wheels.getChildAt(wheels.getChildCount() - 1);
        turn((NumberPicker) wheels.getChildAt(0), "广东省");
        turn((NumberPicker) wheels.getChildAt(1), "深圳市");
        Waits.tap(picker, "确定");
        AppRun.waitUntil("region saved", () -> "深圳市".equals(MineJobsTest.account("13910000015").city));
        assertEquals("广东省", MineJobsTest.account("13910000015").province);
        // The region text is matched with its trailing space, as the profile shows it.
        AppRun.waitUntil("region shown", () -> AppRun.texts(profile).contains("广东省 深圳市 "));

        // opened again, the wheels stand at the saved region
        AppRun.click(profile, R.id.county_rl);
        wheels = (LinearLayout) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        wheels = (LinearLayout) wheels.getChildAt(wheels.getChildCount() - 1);
        NumberPicker province = (NumberPicker) wheels.getChildAt(0), city = (NumberPicker) wheels.getChildAt(1);
        // Each wheel's value indexes its displayed values, so these are the texts standing in the
        // middle.
        assertEquals(List.of("广东省", "深圳市"), List.of(province.getDisplayedValues()[province.getValue()],
                city.getDisplayedValues()[city.getValue()]));
    }

    @Test
    public void myQrCodeShownAndReset() throws Exception {
        // The third argument sets the name that the QR screen must then show.
        Activity main = AppRun.registerThroughApp("13910000013", "abc12345", "Qiu");
        Activity profile = profile(main);
        AppRun.click(profile, R.id.qr_code_iv);
        Activity qr = AppRun.next(profile);
        AppRun.settle();
        assertTrue(AppRun.texts(qr).toString(), AppRun.texts(qr).contains("Qiu"));
        AppRun.click(qr, R.id.more_iv);
        AppRun.clickTextInDialog("重置二维码");
        AppRun.clickInDialog(R.id.positive_tv);
        // The server sets qrSequence in extra once the code has been reset.
        AppRun.waitUntil("code reset", () -> MineJobsTest.account("13910000013").extra.get("qrSequence") != null);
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
        // The gallery intent is answered with the photo's file URI.
        android.content.Intent pick = org.robolectric.Shadows.shadowOf(head).getNextStartedActivity();
        org.robolectric.Shadows.shadowOf(head).receiveResult(pick, Activity.RESULT_OK,
                new android.content.Intent().setData(android.net.Uri.fromFile(photo)));
        // the crop screen writes the square cut where it was told
        android.content.Intent crop = org.robolectric.Shadows.shadowOf(head).getNextStartedActivity();
        // The crop intent's EXTRA_OUTPUT names where the cut image is expected; the test creates
        // its directory and copies the photo there before answering.
        android.net.Uri output = crop.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT);
        new java.io.File(output.getPath()).getParentFile().mkdirs();
        java.nio.file.Files.copy(photo.toPath(), new java.io.File(output.getPath()).toPath(),
                java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        org.robolectric.Shadows.shadowOf(head).receiveResult(crop, Activity.RESULT_OK,
                new android.content.Intent().putExtra(android.provider.MediaStore.EXTRA_OUTPUT, output));
        AppRun.waitUntil("face uploaded", () -> !MineJobsTest.account("13910000014").face.isEmpty());
        // The uploaded image's Content-Length must equal the photo's size, so the bytes arrived
        // whole.
        assertEquals(photo.length(), new java.net.URL(MineJobsTest.account("13910000014").face).openConnection().getContentLengthLong());

        // a held press on the picture, loaded now (Glide fades it in over the placeholder), opens the page's sheet
        ImageView picture = head.findViewById(R.id.mine_head_pv);
        // A TransitionDrawable shows that Glide has started fading the loaded image in.
        AppRun.waitUntil("the picture loaded", () -> picture.getDrawable() instanceof TransitionDrawable);
        long down = SystemClock.uptimeMillis();
        picture.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 100, 100, 0));
        // The main looper runs past the long-press timeout plus 100 ms, so the long press fires
        // before the finger lifts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 100));
        picture.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 100, 100, 0));
        assertTrue(AppRun.dialogTexts().toString(), AppRun.dialogTexts().contains(head.getString(R.string.select_from_gallery)));
    }
}
