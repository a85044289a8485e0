/*
 * Stand-in for the carrier one-key sign-in SDK (com.mobile.auth, not served by any registry).
 * Plain stand-in, not a rebuild: no request ever reaches a carrier gateway; every sign-in request fails.
 */
package com.mobile.auth.gatewayauth;

import android.util.Log;

/**
 * Stand-in: errors are only logged.
 */
public class ErrorReporter {

    public static void report(Throwable t) {
        Log.w("MobileAuth", "error in sign-in stand-in", t);
    }
}
