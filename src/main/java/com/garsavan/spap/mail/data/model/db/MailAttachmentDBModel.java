/*
 * Realm row for one mail attachment, keyed by attachmentId. It stores the name, size, MIME and
 * header strings, a content-available flag, an inline flag, a local path and a server extra
 * string. No method derives one field from another. contentAvailable, inlineAttachment and path
 * are all set separately, so code that downloads or sorts attachments must update each one itself.
 * The realmGet$/realmSet$ pairs satisfy the Realm proxy interface and here read or write the field
 * directly.
 */
package com.garsavan.spap.mail.data.model.db;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.com_garsavan_spap_mail_data_model_db_MailAttachmentDBModelRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

import java.io.Serializable;

/*************************
 * 邮件附件
 */

public class MailAttachmentDBModel extends RealmObject implements Serializable,
        com_garsavan_spap_mail_data_model_db_MailAttachmentDBModelRealmProxyInterface {

    @PrimaryKey
    public String attachmentId;

    public String displayName;

    /**
     * The size is a long, so values above the int range fit. It stays 0 until it is set.
     */
    public long attachmentSize;

    public String mimeType;
    //等于 base64 时表示 base64 编码
    public String contentTransferEncoding;
    //内容类型
    public String contentType;
    //等于 inline 时表示 内联附件
    public String contentDisposition;
    //内容Id
    public String contentId;
    //邮件下载状态
    public boolean contentAvailable;
    //是否内联附件
    public boolean inlineAttachment;
    //本地路径
    public String path;
    //服务器额外信息
    public String serverExtra;

    /**
     * Binds the Realm context first when this is a proxy. Otherwise every field keeps its Java
     * default.
     */
    public MailAttachmentDBModel() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    @Override
    public String realmGet$attachmentId() {
        return attachmentId;
    }

    @Override
    public long realmGet$attachmentSize() {
        return attachmentSize;
    }

    @Override
    public boolean realmGet$contentAvailable() {
        return contentAvailable;
    }

    @Override
    public String realmGet$contentDisposition() {
        return contentDisposition;
    }

    @Override
    public String realmGet$contentId() {
        return contentId;
    }

    @Override
    public String realmGet$contentTransferEncoding() {
        return contentTransferEncoding;
    }

    @Override
    public String realmGet$contentType() {
        return contentType;
    }

    @Override
    public String realmGet$displayName() {
        return displayName;
    }

    @Override
    public boolean realmGet$inlineAttachment() {
        return inlineAttachment;
    }

    @Override
    public String realmGet$mimeType() {
        return mimeType;
    }

    @Override
    public String realmGet$path() {
        return path;
    }

    @Override
    public String realmGet$serverExtra() {
        return serverExtra;
    }

    /**
     * The setters accept any value, including null for the key. Realm applies its own primary-key
     * rules when the row is stored.
     */
    @Override
    public void realmSet$attachmentId(String attachmentId) {
        this.attachmentId = attachmentId;
    }

    @Override
    public void realmSet$attachmentSize(long attachmentSize) {
        this.attachmentSize = attachmentSize;
    }

    @Override
    public void realmSet$contentAvailable(boolean contentAvailable) {
        this.contentAvailable = contentAvailable;
    }

    @Override
    public void realmSet$contentDisposition(String contentDisposition) {
        this.contentDisposition = contentDisposition;
    }

    @Override
    public void realmSet$contentId(String contentId) {
        this.contentId = contentId;
    }

    @Override
    public void realmSet$contentTransferEncoding(String contentTransferEncoding) {
        this.contentTransferEncoding = contentTransferEncoding;
    }

    @Override
    public void realmSet$contentType(String contentType) {
        this.contentType = contentType;
    }

    @Override
    public void realmSet$displayName(String displayName) {
        this.displayName = displayName;
    }

    @Override
    public void realmSet$inlineAttachment(boolean inlineAttachment) {
        this.inlineAttachment = inlineAttachment;
    }

    @Override
    public void realmSet$mimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    @Override
    public void realmSet$path(String path) {
        this.path = path;
    }

    @Override
    public void realmSet$serverExtra(String serverExtra) {
        this.serverExtra = serverExtra;
    }
}
