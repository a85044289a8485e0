/*
 * Getter and setter pairs for every stored field of a mail attachment record. Realm's proxy
 * implements them, so a managed attachment reads and writes its database row directly.
 */
package io.realm;

public interface com_garsavan_spap_mail_data_model_db_MailAttachmentDBModelRealmProxyInterface {
    public String realmGet$attachmentId();
    public void realmSet$attachmentId(String attachmentId);
    public String realmGet$displayName();
    public void realmSet$displayName(String displayName);
    public String realmGet$mimeType();
    public void realmSet$mimeType(String mimeType);
    public String realmGet$path();
    public void realmSet$path(String path);
    public String realmGet$contentId();
    public void realmSet$contentId(String contentId);
    public String realmGet$contentType();
    public void realmSet$contentType(String contentType);
    public String realmGet$contentDisposition();
    public void realmSet$contentDisposition(String contentDisposition);
    /**
     * attachmentSize is a long here but an int on the message model, so copying this value there
     * needs a narrowing cast.
     */
    public long realmGet$attachmentSize();
    public void realmSet$attachmentSize(long attachmentSize);
    /**
     * inlineAttachment and contentAvailable are primitive booleans and read false on a record
     * where they were never set.
     */
    public boolean realmGet$inlineAttachment();
    public void realmSet$inlineAttachment(boolean inlineAttachment);
    public String realmGet$contentTransferEncoding();
    public void realmSet$contentTransferEncoding(String contentTransferEncoding);
    public boolean realmGet$contentAvailable();
    public void realmSet$contentAvailable(boolean contentAvailable);
    public String realmGet$serverExtra();
    public void realmSet$serverExtra(String serverExtra);
}
