/*
 * Plain data holder for one message attachment's MIME headers, file location, size and flags, set
 * and read directly through public fields.
 */
package com.garsavan.spap.mail.service;

public class Attachment {
    public String id;
    public String mimeType;
    public String contentTransferEncoding;
    public String displayName;
    public String path;
    public long size;
    public boolean inlineAttachment;
    public String contentDisposition;
    public String contentType;
    public String contentId;
    public boolean contentAvaliable;

    // 邮箱服务器信息预留字段
    public String serverExtra;
}
