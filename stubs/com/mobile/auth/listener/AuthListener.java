/*
 * Stand-in for the carrier one-key sign-in SDK (com.mobile.auth, not served by any registry).
 * Plain stand-in, not a rebuild: no request ever reaches a carrier gateway; every sign-in request fails.
 */
package com.mobile.auth.listener;

/**
 * Receives the sign-in result as JSON (resultCode 0 success, 1 failure, resultMsg, resultData).
 */
public interface AuthListener {

    void onResult(String result);
}
