/*
 * Stand-in for the carrier one-key sign-in SDK (com.mobile.auth, not served by any registry).
 * Plain stand-in, not a rebuild: no request ever reaches a carrier gateway; every sign-in request fails.
 */
package com.mobile.auth.util;

import android.util.Log;

/**
 * Stand-in: logs to logcat.
 */
public class LogUtils {

    public static void error(String msg) {
        Log.e("MobileAuth", String.valueOf(msg));
    }
}
