/*
 * Checks that AppUtil.isBackground reports the app as in the background when the activity manager
 * lists its own process with service importance only.
 */
package com.garsavan.spap.utils;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AppUtilTest {
    @Test
    public void aProcessKeptOnlyByItsServiceIsInTheBackground() {
        Application app = RuntimeEnvironment.getApplication();
        // The entry carries the app's package name, and setProcesses makes it the only process the
        // shadowed ActivityManager reports.
        ActivityManager.RunningAppProcessInfo process =
                new ActivityManager.RunningAppProcessInfo(app.getPackageName(), 1, null);
        process.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_SERVICE;
        shadowOf(app.getSystemService(ActivityManager.class)).setProcesses(List.of(process));
        assertTrue(AppUtil.isBackground(app));
    }
}
