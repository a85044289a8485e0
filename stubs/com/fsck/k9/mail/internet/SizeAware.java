// Stand-in for K-9 Mail's com.fsck.k9.mail.internet.SizeAware (k9mail library, not served by a registry).
package com.fsck.k9.mail.internet;

public interface SizeAware {
    long getSize();
}
