/*
 * Describes one mail attachment for display: its id, MIME type, name, size and stored path, inline
 * and availability flags, and header values such as content type, transfer encoding, disposition
 * and content id.
 */
package com.garsavan.spap.mail.data.model.viewmodel;

import java.io.Serializable;

public class MailAttachmentViewModel implements Serializable {

    public String attachmentId;
    //附件类型
    public String mimeType;
    public String displayName;
    public long attachmentSize;
    //附件存储路径
    public String path;
    /**
     * Both boolean flags default to false until set.
     */
    public boolean inlineAttachment;
    public boolean contentAvailable;
    public String serverExtra;
    //示例：[application/zip]
    public String contentType;
    public String contentTransferEncoding;
    public String contentDisposition;
    public String contentId;

    /**
     * toString prints every field, quoting each string and leaving attachmentSize and the two
     * flags unquoted.
     */
    @Override
    public String toString() {
        return "MailAttachmentViewModel{" +
                "attachmentId='" + attachmentId + '\'' +
                ", mimeType='" + mimeType + '\'' +
                ", displayName='" + displayName + '\'' +
                ", attachmentSize=" + attachmentSize +
                ", path='" + path + '\'' +
                ", inlineAttachment=" + inlineAttachment +
                ", contentAvailable=" + contentAvailable +
                ", serverExtra='" + serverExtra + '\'' +
                ", contentType='" + contentType + '\'' +
                ", contentTransferEncoding='" + contentTransferEncoding + '\'' +
                ", contentDisposition='" + contentDisposition + '\'' +
                ", contentId='" + contentId + '\'' +
                '}';
    }
}
