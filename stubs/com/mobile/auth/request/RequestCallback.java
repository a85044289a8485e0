/*
 * Stand-in for the carrier one-key sign-in SDK (com.mobile.auth, not served by any registry).
 * Plain stand-in, not a rebuild: no request ever reaches a carrier gateway; every sign-in request fails.
 */
package com.mobile.auth.request;

/**
 * Result of one gateway request: resultCode 1 with the response body on success, any other code on failure.
 */
public interface RequestCallback {

    void onResult(int resultCode, String responseBody);
}
