// Stand-in for K-9 Mail's com.fsck.k9.mail.store.StoreConfig (k9mail library, not served by a registry).
package com.fsck.k9.mail.store;

import com.fsck.k9.mail.NetworkType;

public interface StoreConfig {
    String getStoreUri();

    String getTransportUri();

    boolean subscribedFoldersOnly();

    boolean useCompression(NetworkType type);

    String getInboxFolderName();

    void setInboxFolderName(String folderName);

    String getOutboxFolderName();

    String getDraftsFolderName();

    void setDraftsFolderName(String decodedFolderName);

    void setSentFolderName(String decodedFolderName);

    void setTrashFolderName(String decodedFolderName);

    void setArchiveFolderName(String decodedFolderName);

    void setSpamFolderName(String decodedFolderName);

    void setAutoExpandFolderName(String decodedFolderName);

    int getMaximumAutoDownloadMessageSize();

    boolean allowRemoteSearch();

    boolean isRemoteSearchFullText();

    boolean isPushPollOnConnect();

    int getDisplayCount();

    int getIdleRefreshMinutes();
}
