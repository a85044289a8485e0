// Stand-in for K-9 Mail's com.fsck.k9.mail.NetworkType (k9mail library, not served by a registry).
package com.fsck.k9.mail;

public enum NetworkType {
    WIFI, MOBILE, OTHER
}
