/*
 * Getter and setter pairs for each stored field of a mail account record. Realm's proxy implements
 * them, so reading or writing a managed account goes straight to the database.
 */
package io.realm;

public interface com_garsavan_spap_mail_data_model_db_MailAccountDBModelRealmProxyInterface {
    public String realmGet$mailboxName();
    public void realmSet$mailboxName(String mailboxName);
    public String realmGet$senderName();
    public void realmSet$senderName(String senderName);
    public String realmGet$mailboxId();
    public void realmSet$mailboxId(String mailboxId);
    /**
     * receiverType and status are primitive ints, so they can never be null and read zero until
     * they are set.
     */
    public int realmGet$receiverType();
    public void realmSet$receiverType(int receiverType);
    public String realmGet$imap();
    public void realmSet$imap(String imap);
    public String realmGet$smtp();
    public void realmSet$smtp(String smtp);
    public String realmGet$pop3();
    public void realmSet$pop3(String pop3);
    /**
     * isDefault is a primitive boolean and reads false on an account where it was never set.
     */
    public boolean realmGet$isDefault();
    public void realmSet$isDefault(boolean isDefault);
    public String realmGet$signature();
    public void realmSet$signature(String signature);
    public int realmGet$status();
    public void realmSet$status(int status);
    /**
     * updateTime and createTime are plain longs, and nothing here fixes their unit.
     */
    public long realmGet$updateTime();
    public void realmSet$updateTime(long updateTime);
    public long realmGet$createTime();
    public void realmSet$createTime(long createTime);
    public String realmGet$mailboxPwd();
    public void realmSet$mailboxPwd(String mailboxPwd);
}
