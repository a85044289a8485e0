// Stand-in for K-9 Mail's com.fsck.k9.mail.Message (k9mail library, not served by a registry).
package com.fsck.k9.mail;

import java.util.Collections;
import java.util.Date;
import java.util.EnumSet;
import java.util.Set;

public abstract class Message implements Part, Body {

    public enum RecipientType {
        TO, CC, BCC, X_ORIGINAL_TO, DELIVERED_TO, X_ENVELOPE_TO
    }

    protected String mUid;
    private Set<Flag> mFlags = EnumSet.noneOf(Flag.class);
    private Date mInternalDate;
    protected Folder mFolder;

    public boolean olderThan(Date earliestDate) {
        if (earliestDate == null) {
            return false;
        }
        Date myDate = getSentDate();
        if (myDate == null) {
            myDate = getInternalDate();
        }
        return myDate != null && myDate.before(earliestDate);
    }

    /**
     * Here a null UID gives false and a null folder on either side is allowed. K-9's Message
     * compares getUid() and getFolder().getName() without null checks, so it throws when either is
     * missing.
     */
    @Override
    public boolean equals(Object o) {
        if (o == null || !(o instanceof Message)) {
            return false;
        }
        Message other = (Message) o;
        return getUid() != null && getUid().equals(other.getUid())
                && (getFolder() == null ? other.getFolder() == null
                : other.getFolder() != null && getFolder().getName().equals(other.getFolder().getName()));
    }

    @Override
    public int hashCode() {
        int result = getFolder() == null ? 0 : getFolder().getName().hashCode();
        return 31 * result + (mUid == null ? 0 : mUid.hashCode());
    }

    public String getUid() {
        return mUid;
    }

    public void setUid(String uid) {
        this.mUid = uid;
    }

    public Folder getFolder() {
        return mFolder;
    }

    public void setFolder(Folder folder) {
        this.mFolder = folder;
    }

    public abstract String getSubject();

    public abstract void setSubject(String subject) throws MessagingException;

    public Date getInternalDate() {
        return mInternalDate;
    }

    public void setInternalDate(Date internalDate) {
        this.mInternalDate = internalDate;
    }

    public abstract Date getSentDate();

    public abstract void setSentDate(Date sentDate, boolean hideTimeZone) throws MessagingException;

    public abstract Address[] getRecipients(RecipientType type);

    public abstract void setRecipients(RecipientType type, Address[] addresses) throws MessagingException;

    public void setRecipient(RecipientType type, Address address) throws MessagingException {
        setRecipients(type, new Address[]{address});
    }

    public abstract Address[] getFrom();

    public abstract void setFrom(Address from) throws MessagingException;

    public abstract Address[] getSender();

    public abstract void setSender(Address sender) throws MessagingException;

    public abstract Address[] getReplyTo();

    public abstract void setReplyTo(Address[] from) throws MessagingException;

    public abstract String getMessageId();

    public abstract void setInReplyTo(String inReplyTo) throws MessagingException;

    public abstract String[] getReferences();

    public abstract void setReferences(String references) throws MessagingException;

    public abstract long getSize();

    public abstract boolean hasAttachments();

    /** The flags as last fetched or set. */
    public Set<Flag> getFlags() {
        return Collections.unmodifiableSet(mFlags);
    }

    /** Sets a flag on this object only; Folder.setFlags changes it on the server. */
    public void setFlag(Flag flag, boolean set) throws MessagingException {
        if (set) {
            mFlags.add(flag);
        } else {
            mFlags.remove(flag);
        }
    }

    public void setFlags(Set<Flag> flags, boolean set) throws MessagingException {
        for (Flag flag : flags) {
            setFlag(flag, set);
        }
    }

    public boolean isSet(Flag flag) {
        return mFlags.contains(flag);
    }

    public void destroy() throws MessagingException {
    }

    public abstract void setEncoding(String encoding) throws MessagingException;

    public abstract void setCharset(String charset) throws MessagingException;

    public abstract Message clone();
}
