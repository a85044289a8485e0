/*
 * Stores one mail message as a Realm record keyed by mailId, holding header strings, five address
 * lists, plain and HTML bodies, send and receive times, folder and flag strings, and the
 * attachment records. The class implements the Realm proxy interface itself, so each persisted
 * field has a realmGet$/realmSet$ pair that only reads or assigns the Java field on a plain
 * instance. A generated proxy subclass overrides these pairs to go to the database, which is why
 * toString reads through the getters and not the fields. The constructor binds such a proxy to its
 * Realm before any accessor runs.
 */
package com.garsavan.spap.mail.data.model.db;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.com_garsavan_spap_mail_data_model_db_MailMessageDBModelRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

import java.io.Serializable;

/**
 * Declaring Serializable allows an instance to go through Java serialization; the RealmList fields
 * are serialized along with the rest.
 */
public class MailMessageDBModel extends RealmObject implements Serializable,
        com_garsavan_spap_mail_data_model_db_MailMessageDBModelRealmProxyInterface {
    /**
     * As the primary key, no two stored messages can share a mailId; inserting a second object
     * with an existing key fails unless an update-style insert is used.
     */
    @PrimaryKey
    public String mailId;              //邮件全局的ID

    public String messageId;
    public String uid;
    public String mailAccount;         //邮箱账号

    /**
     * StringSender and Stringtolist are stored apart from the sender and toList lists, and nothing
     * here keeps the two forms in step, so a writer must set both.
     */
    public String StringSender;
    public String Stringtolist;

    /**
     * The sender is held as a list, so it can carry more than one address, the same way as the
     * recipient lists below.
     */
    public RealmList<MailAddressDBModel> sender;       //发件人
    public RealmList<MailAddressDBModel> toList;       //收件人
    public RealmList<MailAddressDBModel> ccList;       //抄送人
    public RealmList<MailAddressDBModel> bccList;      //密送人
    public RealmList<MailAddressDBModel> replyToList;  //回复地址列表

    public boolean isRead;         //是否已读
    public String subject;         //主题
    public String htmlContent;     //邮件内容
    public long sentTime;          //发送时间
    public long receivedTime;      //接收时间
    public String folderName;      //邮件所在目录
    /**
     * Flags are kept as one String, not as a set, so any split or parse happens outside this
     * class.
     */
    public String messageFlags;    //邮件保存状态
    public String references;      //邮件引用

    /**
     * This count is set on its own and is never recomputed from attachmentDBModels, so the two can
     * differ if only one is updated.
     */
    public int attachmentSize;     //附件数量
    /**
     * Kept as a String next to the numeric sentTime and receivedTime; nothing here derives one
     * from the other.
     */
    public String mailDate;        //邮件日期
    public RealmList<MailAttachmentDBModel> attachmentDBModels;  //邮件附件集合
    public String textContent;     //邮件正文


    /**
     * Only a generated proxy passes the instanceof test and gets its Realm context injected; an
     * object made with new stays unmanaged and skips the call.
     */
    public MailMessageDBModel() {
        // 托管对象需注入 Realm 上下文
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Each value goes through its getter so a managed proxy prints stored data, and the RealmLists
     * print through their own toString. isRead, StringSender and Stringtolist are left out, and
     * the whole HTML and text bodies are included inline.
     */
    @Override
    public String toString() {
        return "MailMessageDBModel{" +
                "mailId='" + realmGet$mailId() + '\'' +
                ", messageId='" + realmGet$messageId() + '\'' +
                ", mailAccount='" + realmGet$mailAccount() + '\'' +
                ", uid='" + realmGet$uid() + '\'' +
                ", sender='" + realmGet$sender() + '\'' +
                ", toList='" + realmGet$toList() + '\'' +
                ", ccList='" + realmGet$ccList() + '\'' +
                ", bccList='" + realmGet$bccList() + '\'' +
                ", replyToList='" + realmGet$replyToList() + '\'' +
                ", subject='" + realmGet$subject() + '\'' +
                ", htmlContent='" + realmGet$htmlContent() + '\'' +
                ", textContent='" + realmGet$textContent() + '\'' +
                ", sentTime=" + realmGet$sentTime() +
                ", receivedTime=" + realmGet$receivedTime() +
                ", folderName='" + realmGet$folderName() + '\'' +
                ", messageFlags='" + realmGet$messageFlags() + '\'' +
                ", references='" + realmGet$references() + '\'' +
                ", attachmentSize=" + realmGet$attachmentSize() +
                ", attachmentDBModels=" + realmGet$attachmentDBModels() +
                ", mailDate=" + realmGet$mailDate() +
                '}';
    }

    /**
     * Each realmGet$ and realmSet$ below only returns or assigns its field; these bodies run for
     * unmanaged objects, while a proxy subclass replaces them with database reads and writes.
     */
    @Override
    public String realmGet$StringSender() {
        return StringSender;
    }

    @Override
    public String realmGet$Stringtolist() {
        return Stringtolist;
    }

    @Override
    public RealmList<MailAttachmentDBModel> realmGet$attachmentDBModels() {
        return attachmentDBModels;
    }

    @Override
    public int realmGet$attachmentSize() {
        return attachmentSize;
    }

    @Override
    public RealmList<MailAddressDBModel> realmGet$bccList() {
        return bccList;
    }

    @Override
    public RealmList<MailAddressDBModel> realmGet$ccList() {
        return ccList;
    }

    @Override
    public String realmGet$folderName() {
        return folderName;
    }

    @Override
    public String realmGet$htmlContent() {
        return htmlContent;
    }

    @Override
    public boolean realmGet$isRead() {
        return isRead;
    }

    @Override
    public String realmGet$mailAccount() {
        return mailAccount;
    }

    @Override
    public String realmGet$mailDate() {
        return mailDate;
    }

    @Override
    public String realmGet$mailId() {
        return mailId;
    }

    @Override
    public String realmGet$messageFlags() {
        return messageFlags;
    }

    @Override
    public String realmGet$messageId() {
        return messageId;
    }

    @Override
    public long realmGet$receivedTime() {
        return receivedTime;
    }

    @Override
    public String realmGet$references() {
        return references;
    }

    @Override
    public RealmList<MailAddressDBModel> realmGet$replyToList() {
        return replyToList;
    }

    @Override
    public RealmList<MailAddressDBModel> realmGet$sender() {
        return sender;
    }

    @Override
    public long realmGet$sentTime() {
        return sentTime;
    }

    @Override
    public String realmGet$subject() {
        return subject;
    }

    @Override
    public String realmGet$textContent() {
        return textContent;
    }

    @Override
    public RealmList<MailAddressDBModel> realmGet$toList() {
        return toList;
    }

    @Override
    public String realmGet$uid() {
        return uid;
    }

    @Override
    public void realmSet$StringSender(String stringSender) {
        StringSender = stringSender;
    }

    @Override
    public void realmSet$Stringtolist(String stringtolist) {
        Stringtolist = stringtolist;
    }

    /**
     * The list reference is stored as given, not copied, so later changes to the caller's list
     * show up in this object.
     */
    @Override
    public void realmSet$attachmentDBModels(RealmList<MailAttachmentDBModel> attachmentDBModels) {
        this.attachmentDBModels = attachmentDBModels;
    }

    @Override
    public void realmSet$attachmentSize(int attachmentSize) {
        this.attachmentSize = attachmentSize;
    }

    @Override
    public void realmSet$bccList(RealmList<MailAddressDBModel> bccList) {
        this.bccList = bccList;
    }

    @Override
    public void realmSet$ccList(RealmList<MailAddressDBModel> ccList) {
        this.ccList = ccList;
    }

    @Override
    public void realmSet$folderName(String folderName) {
        this.folderName = folderName;
    }

    @Override
    public void realmSet$htmlContent(String htmlContent) {
        this.htmlContent = htmlContent;
    }

    @Override
    public void realmSet$isRead(boolean isRead) {
        this.isRead = isRead;
    }

    @Override
    public void realmSet$mailAccount(String mailAccount) {
        this.mailAccount = mailAccount;
    }

    @Override
    public void realmSet$mailDate(String mailDate) {
        this.mailDate = mailDate;
    }

    @Override
    public void realmSet$mailId(String mailId) {
        this.mailId = mailId;
    }

    @Override
    public void realmSet$messageFlags(String messageFlags) {
        this.messageFlags = messageFlags;
    }

    @Override
    public void realmSet$messageId(String messageId) {
        this.messageId = messageId;
    }

    @Override
    public void realmSet$receivedTime(long receivedTime) {
        this.receivedTime = receivedTime;
    }

    @Override
    public void realmSet$references(String references) {
        this.references = references;
    }

    @Override
    public void realmSet$replyToList(RealmList<MailAddressDBModel> replyToList) {
        this.replyToList = replyToList;
    }

    @Override
    public void realmSet$sender(RealmList<MailAddressDBModel> sender) {
        this.sender = sender;
    }

    @Override
    public void realmSet$sentTime(long sentTime) {
        this.sentTime = sentTime;
    }

    @Override
    public void realmSet$subject(String subject) {
        this.subject = subject;
    }

    @Override
    public void realmSet$textContent(String textContent) {
        this.textContent = textContent;
    }

    @Override
    public void realmSet$toList(RealmList<MailAddressDBModel> toList) {
        this.toList = toList;
    }

    @Override
    public void realmSet$uid(String uid) {
        this.uid = uid;
    }
}
