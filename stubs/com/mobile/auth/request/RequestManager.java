/*
 * Stand-in for the carrier one-key sign-in SDK (com.mobile.auth, not served by any registry).
 * Plain stand-in, not a rebuild: no request ever reaches a carrier gateway; every sign-in request fails.
 */
package com.mobile.auth.request;

import android.content.Context;

/**
 * Stand-in: every request fails at once (result code 0) without any network access.
 */
public class RequestManager {

    public static final int RESULT_FAILED = 0;
    public static final String FAILURE_MESSAGE = "one-key sign-in is not available (SDK stand-in)";

    private static final RequestManager INSTANCE = new RequestManager();

    public static RequestManager getInstance() {
        return INSTANCE;
    }

    public void request(Context context, int authType, String requestId, RequestCallback callback) {
        if (callback != null) {
            callback.onResult(RESULT_FAILED, FAILURE_MESSAGE);
        }
    }
}
