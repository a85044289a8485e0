/*
 * Launches SplashActivity under Robolectric and checks which activity class the start routes to
 * for a given stored login state. startApp signs the package, idles the main looper, builds the
 * activity named in the splash's next started intent, and prints its class and visible texts. Each
 * test writes the token, and for the main-screen case the nnStatus, before calling startApp.
 */
package com.garsavan.spap.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.content.pm.SigningInfo;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garsavan.spap.data.sp.LoginSP;
import com.garsavan.spap.data.sp.UserSP;
import com.garsavan.spap.ui.login.LoginActivity;
import com.garsavan.spap.ui.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowSigningInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's start: Robolectric creates SpapApplication from the manifest and launches the launcher,
 * SplashActivity. The run prints the screen that the app reaches and the texts it shows.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashStartTest {

    /** Launches SplashActivity, lets the splash ad stand-in report, and starts the screen it routes to. */
    private Activity startApp() {
        // Runs before the splash is built, so the package already carries signatures when the
        // app's start code runs.
        givePackageASignature();
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Idling runs the work the splash posted to the main looper. Without it, the next started
        // intent could still be missing when it is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertNotNull("SplashActivity routed nowhere", next);
        // The reached screen is built with the very intent the splash sent, so that intent's
        // extras reach it.
        Activity reached = Robolectric.buildActivity(activityClass(next), next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        List<String> texts = new ArrayList<>();
        collectTexts(reached.getWindow().getDecorView(), texts);
        System.out.println("Screen reached: " + reached.getClass().getName());
        System.out.println("Texts shown: " + texts);
        return reached;
    }

    /** A device signs every installed package; Robolectric's package manager leaves the app unsigned. */
    private static void givePackageASignature() {
        Application app = RuntimeEnvironment.getApplication();
        // Edits the mutable PackageInfo in place. It fills both signingInfo and the older
        // signatures array, so either API reads the same signature.
        PackageInfo info = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName());
        SigningInfo signingInfo = Shadow.newInstanceOf(SigningInfo.class);
        ((ShadowSigningInfo) Shadow.extract(signingInfo)).setSignatures(new Signature[]{new Signature("0102030405")});
        info.signingInfo = signingInfo;
        info.signatures = new Signature[]{new Signature("0102030405")};
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass(Intent intent) {
        try {
            // Resolves the intent component's class name to the target class. A name that is not
            // on the classpath fails the test with an AssertionError.
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Walks the view tree depth first and adds the non-empty text of each TextView. A view that is
     * not VISIBLE is skipped together with all its children, so hidden texts never appear in the
     * printout.
     */
    private static void collectTexts(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0) {
                texts.add(text.toString());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectTexts(group.getChildAt(i), texts);
            }
        }
    }

    @Test
    public void withoutTokenTheAppReachesLogin() {
        // Writes an empty token explicitly rather than relying on whatever is already stored.
        UserSP.getInstance().setToken("");
        assertEquals(LoginActivity.class, startApp().getClass());
    }

    @Test
    public void withStoredTokenAndNnStatusZeroTheAppReachesMain() {
        UserSP.getInstance().setToken("stored-token");
        LoginSP.getInstance().setnnStatus(0);
        assertEquals(MainActivity.class, startApp().getClass());
    }
}
