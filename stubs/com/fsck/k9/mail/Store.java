// Stand-in for K-9 Mail's com.fsck.k9.mail.Store (k9mail library, not served by a registry).
package com.fsck.k9.mail;

import java.util.List;

public abstract class Store {
    public abstract Folder getFolder(String name) throws MessagingException;

    /** The folders of the account (forceListAll: also those not subscribed). */
    public abstract List<? extends Folder> getPersonalNamespaces(boolean forceListAll) throws MessagingException;

    /** Connects and logs in; fails with MessagingException when the settings don't work. */
    public abstract void checkSettings() throws MessagingException;

    public boolean isCopyCapable() {
        return false;
    }

    public boolean isMoveCapable() {
        return false;
    }

    public boolean isPushCapable() {
        return false;
    }

    public boolean isSendCapable() {
        return false;
    }

    public boolean isExpungeCapable() {
        return false;
    }

    public boolean isSeenFlagSupported() {
        return true;
    }
}
