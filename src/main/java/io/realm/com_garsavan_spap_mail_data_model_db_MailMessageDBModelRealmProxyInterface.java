/*
 * Getter and setter pairs for every stored field of a mail message, covering scalar headers and
 * bodies, lists of linked address and attachment objects, and flattened string copies. Realm's
 * proxy implements them, so reading or writing a managed message goes to its database row and
 * linked objects.
 */
package io.realm;

import com.garsavan.spap.mail.data.model.db.MailAddressDBModel;
import com.garsavan.spap.mail.data.model.db.MailAttachmentDBModel;

public interface com_garsavan_spap_mail_data_model_db_MailMessageDBModelRealmProxyInterface {
    public String realmGet$mailId();
    public void realmSet$mailId(String mailId);
    public String realmGet$mailAccount();
    public void realmSet$mailAccount(String mailAccount);
    public String realmGet$folderName();
    public void realmSet$folderName(String folderName);
    public String realmGet$messageFlags();
    public void realmSet$messageFlags(String messageFlags);
    public String realmGet$mailDate();
    public void realmSet$mailDate(String mailDate);
    public String realmGet$subject();
    public void realmSet$subject(String subject);
    /**
     * sentTime and receivedTime are stored as longs, while mailDate is kept as a separate string.
     */
    public long realmGet$sentTime();
    public void realmSet$sentTime(long sentTime);
    public long realmGet$receivedTime();
    public void realmSet$receivedTime(long receivedTime);
    public String realmGet$textContent();
    public void realmSet$textContent(String textContent);
    public String realmGet$htmlContent();
    public void realmSet$htmlContent(String htmlContent);
    public String realmGet$references();
    public void realmSet$references(String references);
    public String realmGet$messageId();
    public void realmSet$messageId(String messageId);
    /**
     * sender and the four recipient fields are to-many lists of MailAddressDBModel. On a managed
     * message the getter returns a list backed by the database, so changes made inside a write
     * transaction are stored.
     */
    public RealmList<MailAddressDBModel> realmGet$sender();
    public void realmSet$sender(RealmList<MailAddressDBModel> sender);
    public RealmList<MailAddressDBModel> realmGet$toList();
    public void realmSet$toList(RealmList<MailAddressDBModel> toList);
    public RealmList<MailAddressDBModel> realmGet$ccList();
    public void realmSet$ccList(RealmList<MailAddressDBModel> ccList);
    public RealmList<MailAddressDBModel> realmGet$bccList();
    public void realmSet$bccList(RealmList<MailAddressDBModel> bccList);
    public RealmList<MailAddressDBModel> realmGet$replyToList();
    public void realmSet$replyToList(RealmList<MailAddressDBModel> replyToList);
    /**
     * attachmentDBModels lists the MailAttachmentDBModel objects linked from this message in the
     * same way.
     */
    public RealmList<MailAttachmentDBModel> realmGet$attachmentDBModels();
    public void realmSet$attachmentDBModels(RealmList<MailAttachmentDBModel> attachmentDBModels);
    public String realmGet$uid();
    public void realmSet$uid(String uid);
    public boolean realmGet$isRead();
    public void realmSet$isRead(boolean isRead);
    /**
     * StringSender and Stringtolist are plain strings stored beside the sender and toList lists,
     * and writing one form does not change the other.
     */
    public String realmGet$StringSender();
    public void realmSet$StringSender(String StringSender);
    public String realmGet$Stringtolist();
    public void realmSet$Stringtolist(String Stringtolist);
    /**
     * attachmentSize is an int here but a long on the attachment model.
     */
    public int realmGet$attachmentSize();
    public void realmSet$attachmentSize(int attachmentSize);
}
