/*
 * Stand-in for the carrier one-key sign-in SDK (com.mobile.auth, not served by any registry).
 * Plain stand-in, not a rebuild: no request ever reaches a carrier gateway; every sign-in request fails.
 */
package com.mobile.auth.crypto;

import java.security.SecureRandom;

/**
 * Stand-in: a random key per request; decrypt is never reached because every request fails.
 */
public class EncryptUtils {

    public static String generateKey() {
        byte[] bytes = new byte[16];
        new SecureRandom().nextBytes(bytes);
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format("%02x", b));
        }
        return sb.toString();
    }

    /** Stand-in: nothing can be decrypted. */
    public static String decrypt(String data, String key) {
        throw new UnsupportedOperationException("one-key sign-in stand-in: nothing to decrypt");
    }
}
