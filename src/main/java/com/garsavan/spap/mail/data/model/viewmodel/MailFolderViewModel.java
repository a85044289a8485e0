/*
 * Describes one mail folder of an account: its ids and names, a default-folder flag, a folderFlags
 * integer and an unread mail count.
 */
package com.garsavan.spap.mail.data.model.viewmodel;

import java.io.Serializable;

public class MailFolderViewModel implements Serializable {

    public String folderId;
    public String mailAccount;
    public String folderName;
    public String displayName;
    public boolean defaultFolder;
    /**
     * folderFlags is stored as a plain int; this class gives no meaning to its bits.
     */
    public int folderFlags;

    public int unreadMailCount;

    /**
     * toString covers all seven fields.
     */
    @Override
    public String toString() {
        return "MailFolderViewModel{" +
                "folderId='" + folderId + '\'' +
                ", mailAccount='" + mailAccount + '\'' +
                ", folderName='" + folderName + '\'' +
                ", displayName='" + displayName + '\'' +
                ", defaultFolder=" + defaultFolder +
                ", folderFlags=" + folderFlags +
                ", unreadMailCount=" + unreadMailCount +
                '}';
    }
}
