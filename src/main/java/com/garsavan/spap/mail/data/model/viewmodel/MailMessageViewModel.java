/*
 * Holds one mail message for display: identifiers, the sender and recipient address lists,
 * subject, HTML and plain-text bodies, sent and received times, folder, flags, references,
 * attachment data and a read flag.
 */
package com.garsavan.spap.mail.data.model.viewmodel;

import com.garsavan.spap.mail.data.model.db.MailAddressDBModel;

import java.io.Serializable;
import java.util.List;

public class MailMessageViewModel implements Serializable {

    public String mailId;
    public String messageId;
    public String mailAccount;
    public String uid;
    /**
     * sender is a list of MailAddressDBModel, like the recipient lists, not a single address.
     */
    public List<MailAddressDBModel> sender;
    public List<MailAddressDBModel> toList;
    public List<MailAddressDBModel> ccList;
    public List<MailAddressDBModel> bccList;
    public List<MailAddressDBModel> replyToList;
    public String subject;
    public String htmlContent;
    public String textContent;
    public long sentTime;
    public long receivedTime;
    public String folderName;
    public String messageFlags;
    public String references;
    /**
     * attachmentSize is an int stored apart from attachmentModels; nothing in this class keeps it
     * in step with that list's length or sizes.
     */
    public int attachmentSize;
    public List<MailAttachmentViewModel> attachmentModels;

    /**
     * isRead defaults to false until set.
     */
    public boolean isRead;

    /**
     * toString prints every field, including the full HTML and text bodies, and prints each list
     * through its own toString.
     */
    @Override
    public String toString() {
        return "MailMessageViewModel{" +
                "mailId='" + mailId + '\'' +
                ", messageId='" + messageId + '\'' +
                ", mailAccount='" + mailAccount + '\'' +
                ", uid='" + uid + '\'' +
                ", sender=" + sender +
                ", toList=" + toList +
                ", ccList=" + ccList +
                ", bccList=" + bccList +
                ", replyToList=" + replyToList +
                ", subject='" + subject + '\'' +
                ", htmlContent='" + htmlContent + '\'' +
                ", textContent='" + textContent + '\'' +
                ", sentTime=" + sentTime +
                ", receivedTime=" + receivedTime +
                ", folderName='" + folderName + '\'' +
                ", messageFlags='" + messageFlags + '\'' +
                ", references='" + references + '\'' +
                ", attachmentSize=" + attachmentSize +
                ", attachmentModels=" + attachmentModels +
                ", isRead=" + isRead +
                '}';
    }
}
