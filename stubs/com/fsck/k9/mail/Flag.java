// Stand-in for K-9 Mail's com.fsck.k9.mail.Flag (k9mail library, not served by a registry).
// The system flags map to IMAP flags; the X_ flags are kept locally only.
package com.fsck.k9.mail;

public enum Flag {
    DELETED, SEEN, ANSWERED, FLAGGED, DRAFT, RECENT, FORWARDED,
    X_DESTROYED, X_SEND_FAILED, X_SEND_IN_PROGRESS, X_DOWNLOADED_FULL, X_DOWNLOADED_PARTIAL,
    X_REMOTE_COPY_STARTED, X_MIGRATED_FROM_V50, X_DRAFT_OPENPGP_INLINE
}
