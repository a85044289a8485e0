/*
 * Getter and setter pairs for the stored fields of a mail folder, implemented by Realm's proxy so
 * that managed folders read and write the database.
 */
package io.realm;

public interface com_garsavan_spap_mail_data_model_db_MailFolderDBModelRealmProxyInterface {
    public String realmGet$folderName();
    public void realmSet$folderName(String folderName);
    public String realmGet$displayName();
    public void realmSet$displayName(String displayName);
    public String realmGet$folderId();
    public void realmSet$folderId(String folderId);
    /**
     * mailAccount is a plain string rather than a link, so folders are matched to an account by
     * comparing this value.
     */
    public String realmGet$mailAccount();
    public void realmSet$mailAccount(String mailAccount);
    public int realmGet$folderFlags();
    public void realmSet$folderFlags(int folderFlags);
    public boolean realmGet$defaultFolder();
    public void realmSet$defaultFolder(boolean defaultFolder);
}
