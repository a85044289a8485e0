/*
 * Inflates every layout file found in the source tree inside a set-up activity that carries the
 * app theme. It collects each failure instead of stopping at the first, then asserts that the
 * collected list is empty.
 */
package com.garsavan.spap;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Every layout of the app's screens (src/main/res/layout) inflates with the app's theme.
 */
@RunWith(RobolectricTestRunner.class)
public class LayoutsInflateTest {

    @Test
    public void everyLayoutInflates() {
        Activity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        activity.setTheme(R.style.AppTheme);
        LayoutInflater inflater = LayoutInflater.from(activity);
        // The path is relative to the working directory, so the listing finds files only when
        // tests run from the module root.
        File[] files = new File("src/main/res/layout").listFiles();
        List<String> failed = new ArrayList<>();
        for (File file : files) {
            String name = file.getName().replace(".xml", "");
            // The file name without .xml is resolved to the layout resource id of the same name.
            int id = activity.getResources().getIdentifier(name, "layout", activity.getPackageName());
            try {
                inflater.inflate(id, new FrameLayout(activity), true);
            } catch (RuntimeException e) {
                // Inflation wraps errors, so the innermost cause is recorded as the readable
                // reason for the failure.
                Throwable cause = e;
                while (cause.getCause() != null) {
                    cause = cause.getCause();
                }
                failed.add(name + ": " + cause);
            }
        }
        assertTrue(failed.size() + " layouts do not inflate:\n" + String.join("\n", failed), failed.isEmpty());
    }
}
