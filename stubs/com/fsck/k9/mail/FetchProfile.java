// Stand-in for K-9 Mail's com.fsck.k9.mail.FetchProfile (k9mail library, not served by a registry).
package com.fsck.k9.mail;

import java.util.ArrayList;

/** The parts of messages that Folder.fetch should load. */
public class FetchProfile extends ArrayList<FetchProfile.Item> {
    private static final long serialVersionUID = 1L;

    public enum Item {
        /** Flags of the message. */
        FLAGS,
        /** All headers, the size and the arrival date. */
        ENVELOPE,
        /** The MIME structure, without bodies (IMAP). */
        STRUCTURE,
        /** The body up to a sane size; here the same as BODY. */
        BODY_SANE,
        /** The whole message. */
        BODY
    }
}
