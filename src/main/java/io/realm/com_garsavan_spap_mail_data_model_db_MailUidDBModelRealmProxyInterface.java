/*
 * Getter and setter pairs for the five string fields of a stored uid record. Realm's proxy
 * implements them against the database row.
 */
package io.realm;

public interface com_garsavan_spap_mail_data_model_db_MailUidDBModelRealmProxyInterface {
    public String realmGet$key();
    public void realmSet$key(String key);
    public String realmGet$folderName();
    public void realmSet$folderName(String folderName);
    public String realmGet$flags();
    public void realmSet$flags(String flags);
    public String realmGet$uid();
    public void realmSet$uid(String uid);
    public String realmGet$email();
    public void realmSet$email(String email);
}
