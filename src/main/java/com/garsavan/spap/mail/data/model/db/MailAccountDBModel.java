/*
 * Realm database row for one mail account, keyed by mailboxId. It stores the login name and
 * password, the sender name, the POP3, IMAP and SMTP server address strings, a signature, a
 * default flag, two timestamps, a status and a receiver type. Each stored field has a
 * realmGet$/realmSet$ pair that the Realm proxy interface requires. In this class each pair only
 * reads or writes its field. toString reads through those getters instead of the fields, so a
 * proxy subclass that overrides them shows the values it holds.
 */
package com.garsavan.spap.mail.data.model.db;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.com_garsavan_spap_mail_data_model_db_MailAccountDBModelRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

import java.io.Serializable;

public class MailAccountDBModel extends RealmObject implements Serializable,
        com_garsavan_spap_mail_data_model_db_MailAccountDBModelRealmProxyInterface {

    /**
     * Primary key, so two stored accounts cannot share the same mailboxId.
     */
    @PrimaryKey
    public String mailboxId;

    public String mailboxName;

    public String mailboxPwd;

    public String senderName;

    //POP3 服务器地址
    public String pop3;
    //IMAP 服务器地址
    public String imap;
    //SMTP 服务器地址
    public String smtp;

    public String signature;

    /**
     * Nothing in this class stops several rows from having isDefault set to true. A rule that
     * allows only one default account must be kept by the code that writes these rows.
     */
    public boolean isDefault;

    public long createTime;

    public long updateTime;
    //账号状态
    public int status;
    //收件人类型
    public int receiverType;

    /**
     * If this instance is a RealmObjectProxy, it binds its Realm context before any accessor is
     * used. A plain instance skips this step and stays unmanaged until it is copied into a Realm.
     */
    public MailAccountDBModel() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    @Override
    public String toString() {
        return "MailAccountDBModel{" +
                "mailboxId='" + realmGet$mailboxId() + '\'' +
                ", mailboxName='" + realmGet$mailboxName() + '\'' +
                ", mailboxPwd='" + realmGet$mailboxPwd() + '\'' +
                ", senderName='" + realmGet$senderName() + '\'' +
                ", pop3='" + realmGet$pop3() + '\'' +
                ", imap='" + realmGet$imap() + '\'' +
                ", smtp='" + realmGet$smtp() + '\'' +
                ", signature='" + realmGet$signature() + '\'' +
                ", isDefault=" + realmGet$isDefault() +
                ", createTime=" + realmGet$createTime() +
                ", updateTime=" + realmGet$updateTime() +
                ", status=" + realmGet$status() +
                ", receiverType=" + realmGet$receiverType() +
                '}';
    }

    /**
     * A proxy subclass can override these methods but cannot override field reads. On an object
     * that may be managed, go through these accessors rather than the public fields.
     */
    @Override
    public long realmGet$createTime() {
        return createTime;
    }

    @Override
    public String realmGet$imap() {
        return imap;
    }

    @Override
    public boolean realmGet$isDefault() {
        return isDefault;
    }

    @Override
    public String realmGet$mailboxId() {
        return mailboxId;
    }

    @Override
    public String realmGet$mailboxName() {
        return mailboxName;
    }

    @Override
    public String realmGet$mailboxPwd() {
        return mailboxPwd;
    }

    @Override
    public String realmGet$pop3() {
        return pop3;
    }

    @Override
    public int realmGet$receiverType() {
        return receiverType;
    }

    @Override
    public String realmGet$senderName() {
        return senderName;
    }

    @Override
    public String realmGet$signature() {
        return signature;
    }

    @Override
    public String realmGet$smtp() {
        return smtp;
    }

    @Override
    public int realmGet$status() {
        return status;
    }

    @Override
    public long realmGet$updateTime() {
        return updateTime;
    }

    /**
     * The setters store the value as given, with no null, range or timestamp checks.
     */
    @Override
    public void realmSet$createTime(long createTime) {
        this.createTime = createTime;
    }

    @Override
    public void realmSet$imap(String imap) {
        this.imap = imap;
    }

    @Override
    public void realmSet$isDefault(boolean isDefault) {
        this.isDefault = isDefault;
    }

    @Override
    public void realmSet$mailboxId(String mailboxId) {
        this.mailboxId = mailboxId;
    }

    @Override
    public void realmSet$mailboxName(String mailboxName) {
        this.mailboxName = mailboxName;
    }

    @Override
    public void realmSet$mailboxPwd(String mailboxPwd) {
        this.mailboxPwd = mailboxPwd;
    }

    @Override
    public void realmSet$pop3(String pop3) {
        this.pop3 = pop3;
    }

    @Override
    public void realmSet$receiverType(int receiverType) {
        this.receiverType = receiverType;
    }

    @Override
    public void realmSet$senderName(String senderName) {
        this.senderName = senderName;
    }

    @Override
    public void realmSet$signature(String signature) {
        this.signature = signature;
    }

    @Override
    public void realmSet$smtp(String smtp) {
        this.smtp = smtp;
    }

    @Override
    public void realmSet$status(int status) {
        this.status = status;
    }

    @Override
    public void realmSet$updateTime(long updateTime) {
        this.updateTime = updateTime;
    }
}
