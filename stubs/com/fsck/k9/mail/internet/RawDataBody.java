// Stand-in for K-9 Mail's com.fsck.k9.mail.internet.RawDataBody (k9mail library, not served by a registry).
package com.fsck.k9.mail.internet;

import com.fsck.k9.mail.Body;

/** A body whose getInputStream gives the data still in its transfer encoding (getEncoding). */
public interface RawDataBody extends Body {
    String getEncoding();
}
