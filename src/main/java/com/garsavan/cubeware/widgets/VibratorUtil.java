package com.garsavan.cubeware.widgets;

import android.content.Context;
import android.os.Vibrator;

import com.garsavan.cubeware.CubeUI;

/**
 * Vibrates the phone (the "shake" message of the chat).
 */
public class VibratorUtil {

    /**
     * Vibrates once for milliseconds.
     */
    public static void shake(long milliseconds) {
        Vibrator vibrator = vibrator();
        if (vibrator != null && vibrator.hasVibrator()) {
            vibrator.vibrate(milliseconds);
        }
    }

    /**
     * Vibrates once for milliseconds (a new message).
     */
    public static void vibrate(long milliseconds) {
        shake(milliseconds);
    }

    /**
     * Vibrates by pattern (off/on times in ms); repeat is the index to repeat from, -1 for once.
     */
    public static void vibrate(long[] pattern, int repeat) {
        Vibrator vibrator = vibrator();
        if (vibrator != null && vibrator.hasVibrator()) {
            vibrator.vibrate(pattern, repeat);
        }
    }

    private static Vibrator vibrator() {
        Context context = CubeUI.getInstance().getContext();
        return context == null ? null : (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
    }
}
