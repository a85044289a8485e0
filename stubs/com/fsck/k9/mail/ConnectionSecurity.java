// Stand-in for K-9 Mail's com.fsck.k9.mail.ConnectionSecurity (k9mail library, not served by a registry).
package com.fsck.k9.mail;

public enum ConnectionSecurity {
    NONE, STARTTLS_REQUIRED, SSL_TLS_REQUIRED
}
