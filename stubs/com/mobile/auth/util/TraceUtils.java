/*
 * Stand-in for the carrier one-key sign-in SDK (com.mobile.auth, not served by any registry).
 * Plain stand-in, not a rebuild: no request ever reaches a carrier gateway; every sign-in request fails.
 */
package com.mobile.auth.util;

import android.content.Context;

/**
 * Stand-in: the SDK's tracing is not kept; nothing is recorded or sent.
 */
public class TraceUtils {

    public static void record(Context context, String event, String value) {
    }
}
