// Stand-in for K-9 Mail's com.fsck.k9.mail.Folder (k9mail library, not served by a registry).
package com.fsck.k9.mail;

import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** A mailbox on a server. Messages are named by their UID (IMAP UID, POP3 UIDL). */
public abstract class Folder {
    public static final int OPEN_MODE_RW = 0;
    public static final int OPEN_MODE_RO = 1;

    public enum FolderType {
        HOLDS_FOLDERS, HOLDS_MESSAGES
    }

    private long lastChecked = 0;
    private long lastPush = 0;

    /** Opens the folder; an open folder in the other mode is reopened. */
    public abstract void open(int mode) throws MessagingException;

    public abstract void close();

    public abstract boolean isOpen();

    public abstract int getMode();

    public abstract boolean create(FolderType type) throws MessagingException;

    public abstract boolean exists() throws MessagingException;

    public abstract int getMessageCount() throws MessagingException;

    public abstract int getUnreadMessageCount() throws MessagingException;

    public abstract int getFlaggedMessageCount() throws MessagingException;

    /** A message object for the UID; nothing is loaded until fetch. */
    public abstract Message getMessage(String uid) throws MessagingException;

    /** Messages by number start..end (1 based, inclusive), with their UIDs. */
    public abstract List<Message> getMessages(int start, int end, Date earliestDate,
                                             MessageRetrievalListener<Message> listener) throws MessagingException;

    public boolean areMoreMessagesAvailable(int indexOfOldestMessage, Date earliestDate) throws MessagingException {
        return indexOfOldestMessage > 1;
    }

    /** Stores the messages in this folder; returns old UID to new UID in the messages' order. */
    public abstract Map<String, String> appendMessages(List<? extends Message> messages) throws MessagingException;

    public Map<String, String> copyMessages(List<? extends Message> msgs, Folder folder) throws MessagingException {
        return null;
    }

    public Map<String, String> moveMessages(List<? extends Message> msgs, Folder folder) throws MessagingException {
        return null;
    }

    /**
     * Deletes the messages: moved to the trash folder, or, in the trash folder itself (or without
     * one), marked deleted and expunged. Returns old UID to new UID of the moved copies.
     */
    public abstract Map<String, String> delete(List<? extends Message> msgs, String trashFolderName) throws MessagingException;

    public abstract void setFlags(List<? extends Message> messages, Set<Flag> flags, boolean value) throws MessagingException;

    public abstract void setFlags(Set<Flag> flags, boolean value) throws MessagingException;

    public abstract String getUidFromMessageId(Message message) throws MessagingException;

    public void expunge() throws MessagingException {
    }

    /** Loads what the profile names into the messages. */
    public abstract void fetch(List<? extends Message> messages, FetchProfile fp,
                               MessageRetrievalListener<Message> listener) throws MessagingException;

    /** Loads the body of one part (named by its server extra, the IMAP section) into part. */
    public abstract void fetchPart(Message message, Part part, MessageRetrievalListener<Message> listener,
                                   BodyFactory bodyFactory) throws MessagingException;

    public abstract void delete(boolean recurse) throws MessagingException;

    public abstract String getName();

    public String getServerId() {
        return getName();
    }

    public boolean supportsFetchingFlags() {
        return true;
    }

    public boolean isFlagSupported(Flag flag) {
        return true;
    }

    public long getLastChecked() {
        return lastChecked;
    }

    public void setLastChecked(long lastChecked) throws MessagingException {
        this.lastChecked = lastChecked;
    }

    public long getLastPush() {
        return lastPush;
    }

    public void setLastPush(long lastCheckedDisplay) throws MessagingException {
        this.lastPush = lastCheckedDisplay;
    }

    public long getLastUpdate() {
        return Math.max(getLastChecked(), getLastPush());
    }

    @Override
    public String toString() {
        return getName();
    }
}
