// Stand-in for K-9 Mail's com.fsck.k9.mail.AuthType (k9mail library, not served by a registry).
package com.fsck.k9.mail;

public enum AuthType {
    PLAIN, CRAM_MD5, EXTERNAL, XOAUTH2, AUTOMATIC, LOGIN
}
