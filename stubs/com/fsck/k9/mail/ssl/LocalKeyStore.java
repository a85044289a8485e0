// Stand-in for K-9 Mail's com.fsck.k9.mail.ssl.LocalKeyStore (k9mail library, not served by a registry).
// Only the key store location is kept; TLS uses the platform's trust store.
package com.fsck.k9.mail.ssl;

public class LocalKeyStore {
    private static String keyStoreLocation;

    public static void setKeyStoreLocation(String directory) {
        keyStoreLocation = directory;
    }

    public static String getKeyStoreLocation() {
        return keyStoreLocation;
    }
}
