/*
 * Holds one mail account's settings and exposes them through the k9 mail StoreConfig interface, so
 * the library's RemoteStore and TransportProvider can build the incoming store and outgoing
 * transport from this object. Callers fill in the store and transport URIs, credentials and folder
 * names through setters. They then call checkIncoming or checkOutgoing to test the servers, or
 * getRemoteStore to work with mail. Most getters and setters synchronize on the instance; the
 * email, password, inbox and context accessors and the public config fields do not. Several
 * StoreConfig options are fixed constants rather than stored fields.
 */
package com.garsavan.spap.mail.service;

import android.content.Context;

import com.fsck.k9.mail.MessagingException;
import com.fsck.k9.mail.NetworkType;
import com.fsck.k9.mail.Store;
import com.fsck.k9.mail.Transport;
import com.fsck.k9.mail.TransportProvider;
import com.fsck.k9.mail.store.RemoteStore;
import com.fsck.k9.mail.store.StoreConfig;
import com.garsavan.spap.mail.data.model.MailServerModel;

/**
 * 配置文件，邮件对于配置文件的要求
 */
public class Account implements StoreConfig {

    /**
     * Passed to RemoteStore and TransportProvider each time a store or transport is created here;
     * it can be replaced later with setContext.
     */
    private Context mContext;
    /**
     * Starts as the shared INBOX constant; isSpecialFolder compares against it ignoring case.
     */
    private String inboxFolderName = INBOX;

    public Account(Context context) {
        mContext = context;
    }

    /**
     * True only when the public receiverType field equals 1; nothing in this class sets that
     * field, so callers must.
     */
    public boolean isImap() {
        return receiverType == 1;
    }

    @Override
    public synchronized String getStoreUri() {
        return storeUri;
    }

    public synchronized void setStoreUri(String storeUri) {
        this.storeUri = storeUri;
    }

    @Override
    public synchronized String getTransportUri() {
        return transportUri;
    }

    /**
     * Sets the transport URI.
     *
     * @param transportUri The transport URI.
     */
    public synchronized void setTransportUri(String transportUri) {
        this.transportUri = transportUri;
    }

    /**
     * Returns a user-friendly description of the account.
     */
    public synchronized String getDescription() {
        return description;
    }

    /**
     * Sets a user-friendly description of the account.
     *
     * @param description
     */
    public synchronized void setDescription(String description) {
        this.description = description;
    }


    public synchronized String getAlwaysBcc() {
        return alwaysBcc;
    }

    public synchronized void setAlwaysBcc(String alwaysBcc) {
        this.alwaysBcc = alwaysBcc;
    }

    public synchronized int getAutomaticCheckIntervalMinutes() {
        return automaticCheckIntervalMinutes;
    }

    /**
     * Sets how often in minutes the account is checked for new mail.
     *
     * @return <code>true</code> if the interval changed.
     */
    public synchronized boolean setAutomaticCheckIntervalMinutes(int automaticCheckIntervalMinutes) {
        // The old value is kept so the caller can tell whether anything changed: 15 followed by 15
        // returns false, 15 followed by 30 returns true.
        int oldInterval = this.automaticCheckIntervalMinutes;

        this.automaticCheckIntervalMinutes = automaticCheckIntervalMinutes;

        return oldInterval != automaticCheckIntervalMinutes;
    }

    @Override
    public synchronized int getDisplayCount() {
        return displayCount;
    }

    public synchronized void setDisplayCount(int displayCount) {
        // -1 is taken as a request for the default, so setDisplayCount(-1) stores 5, while any
        // other value, including 0 or other negatives, is stored unchanged.
        if (displayCount != -1) {
            this.displayCount = displayCount;
        } else {
            this.displayCount = 5;
        }
    }

    public synchronized long getLatestOldMessageSeenTime() {
        return latestOldMessageSeenTime;
    }

    public synchronized void setLatestOldMessageSeenTime(long latestOldMessageSeenTimeTime) {
        latestOldMessageSeenTime = latestOldMessageSeenTimeTime;
    }

    public boolean isSpecialFolder(String folderName) {
        // A null name is never special. The inbox match ignores case, so "inbox" matches "INBOX",
        // but every other folder must match exactly; the outbox check uses the Sent constant, and
        // the error folder name is fixed.
        return folderName != null && (
                folderName.equalsIgnoreCase(getInboxFolderName()) ||
                        folderName.equals(getTrashFolderName()) ||
                        folderName.equals(getDraftsFolderName()) ||
                        folderName.equals(getArchiveFolderName()) ||
                        folderName.equals(getSpamFolderName()) ||
                        folderName.equals(getOutboxFolderName()) ||
                        folderName.equals(getSentFolderName()) ||
                        folderName.equals(getErrorFolderName()));
    }


    @Override
    public synchronized String getDraftsFolderName() {
        return draftsFolderName;
    }

    @Override
    public synchronized void setDraftsFolderName(String name) {
        draftsFolderName = name;
    }


    public synchronized boolean hasDraftsFolder() {
        // A folder counts as absent only when its name is the FOLDER_NONE marker in any case; a
        // null name still counts as present, because equalsIgnoreCase(null) is false.
        return !FOLDER_NONE.equalsIgnoreCase(draftsFolderName);
    }

    public synchronized String getSentFolderName() {
        return sentFolderName;
    }

    public synchronized String getErrorFolderName() {
        return ERROR_FOLDER_NAME;
    }

    @Override
    public synchronized void setSentFolderName(String name) {
        sentFolderName = name;
    }

    public synchronized boolean hasSentFolder() {
        return !FOLDER_NONE.equalsIgnoreCase(sentFolderName);
    }

    public synchronized String getTrashFolderName() {
        return trashFolderName;
    }

    @Override
    public synchronized void setTrashFolderName(String name) {
        trashFolderName = name;
    }

    public synchronized boolean hasTrashFolder() {
        return !FOLDER_NONE.equalsIgnoreCase(trashFolderName);
    }

    public synchronized String getArchiveFolderName() {
        return archiveFolderName;
    }

    @Override
    public synchronized void setArchiveFolderName(String name) {
        archiveFolderName = name;
    }

    public synchronized boolean hasArchiveFolder() {
        return !FOLDER_NONE.equalsIgnoreCase(archiveFolderName);
    }

    public synchronized String getSpamFolderName() {
        return spamFolderName;
    }

    @Override
    public synchronized void setSpamFolderName(String name) {
        spamFolderName = name;
    }

    public synchronized boolean hasSpamFolder() {
        return !FOLDER_NONE.equalsIgnoreCase(spamFolderName);
    }

    @Override
    public synchronized String getOutboxFolderName() {
        // Returns the same constant as the default Sent folder name, so the outbox and an
        // unchanged Sent folder resolve to one folder.
        return SENT;
    }

    public synchronized String getAutoExpandFolderName() {
        return autoExpandFolderName;
    }

    @Override
    public synchronized void setAutoExpandFolderName(String name) {
        autoExpandFolderName = name;
    }

    public Store getRemoteStore() throws MessagingException {
        // RemoteStore builds the store from the settings this account exposes, chiefly the store
        // URI, which must be set first.
        return RemoteStore.getInstance(mContext, this);
    }

    public boolean isSearchByDateCapable() {
        // Decided only by the store URI scheme: a URI starting with "imap" returns true. The store
        // URI must be set before calling, since a null URI cannot be tested.
        return getStoreUri().startsWith("imap");
    }

    @Override
    public synchronized String toString() {
        // Prints the description wherever the account is shown as a string; this is null until
        // setDescription is called.
        return description;
    }


    public synchronized void setSubscribedFoldersOnly(boolean subscribedFoldersOnly) {
        this.subscribedFoldersOnly = subscribedFoldersOnly;
    }

    @Override
    public boolean subscribedFoldersOnly() {
        return subscribedFoldersOnly;
    }

    @Override
    public String getInboxFolderName() {
        return inboxFolderName;
    }

    @Override
    public void setInboxFolderName(String inboxFolderName) {
        this.inboxFolderName = inboxFolderName;
    }

    public void checkOutgoing() throws MessagingException {
        // Closing first drops any connection the transport may already hold, so the open below
        // really connects with the current settings. The finally block closes it again whether or
        // not the open fails, leaving no connection behind.
        Transport t = TransportProvider.getInstance().getTransport(mContext, this);
        t.close();
        try {
            t.open();
        } finally {
            t.close();
        }
    }

    public void checkIncoming() throws MessagingException {
        // checkSettings connects with the stored incoming settings and throws MessagingException
        // if they do not work; the store is not kept afterwards.
        Store store = RemoteStore.getInstance(mContext, this);
        store.checkSettings();
    }


    //发送服务器标记，用来标记该发件服务器
    private String transportUri;
    //发送邮件别名
    private String description;
    private String alwaysBcc;
    //自动接收邮件时间间隔
    private int automaticCheckIntervalMinutes;
    //收件服务器标记
    private String storeUri;
    /**
     * Read by the library through getDisplayCount; it is 0 until setDisplayCount is called.
     */
    private int displayCount;
    private long latestOldMessageSeenTime;
    private String autoExpandFolderName;

    private String archiveFolderName;
    /**
     * Special folder names start at the shared defaults, while archiveFolderName and
     * autoExpandFolderName start as null.
     */
    private String draftsFolderName = Account.DRAFTS;
    private String sentFolderName = Account.SENT;
    private String trashFolderName = Account.DELETE;
    private String spamFolderName = Account.JUNK;
    private boolean subscribedFoldersOnly;

    /**
     * These defaults are public and not final, so changing one affects every Account created
     * afterwards.
     */
    public static String INBOX = "INBOX";


    public static String DRAFTS = "Drafts";
    public static String SENT = "Sent";
    public static String JUNK = "Junk";
    public static String DELETE = "Delete";
    /**
     * Marker name meaning a special folder is turned off; the has...Folder methods check for it.
     */
    private static final String FOLDER_NONE = "-NONE-";
    private static final String ERROR_FOLDER_NAME = "-errors-";

    /*
    * 邮箱的用户名和密码
    * */
    private String email;
    private String password;

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    /*
    * 邮箱账户配置信息
    * */
    public MailServerModel receiveConfig;
    public MailServerModel sendConfig;
    /**
     * Read by isImap; it is public and set directly by callers.
     */
    public int receiverType;

    /**
     * Compression, remote search and push polling on connect are all switched off, for every
     * network type.
     */
    @Override
    public boolean useCompression(NetworkType type) {
        return false;
    }

    @Override
    public boolean allowRemoteSearch() {
        return false;
    }

    @Override
    public boolean isRemoteSearchFullText() {
        return false;
    }

    @Override
    public boolean isPushPollOnConnect() {
        return false;
    }

    @Override
    public int getMaximumAutoDownloadMessageSize() {
        // Fixed at 1024 * 32 = 32768 bytes as the largest message size handed to the library for
        // automatic download.
        return 1024 * 32;
    }

    @Override
    public int getIdleRefreshMinutes() {
        // Fixed at 5 minutes between IDLE refreshes.
        return 5;
    }

    public Context getContext() {
        return mContext;
    }

    public void setContext(Context context) {
        mContext = context;
    }

}
