/*
 * Realm row for one folder of a mail account, keyed by folderId. It holds the account, the server
 * folder name, a display name, a default-folder flag and an int of folder flags. Unlike the
 * address and contact rows, it has no constructor that builds the key, so code that creates a
 * folder row must set folderId itself. toString reads through the realmGet$ methods, so a proxy
 * subclass that overrides them shows the values it holds.
 */
package com.garsavan.spap.mail.data.model.db;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.com_garsavan_spap_mail_data_model_db_MailFolderDBModelRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

import java.io.Serializable;

/**************************
 * 邮件文件夹
 */

public class MailFolderDBModel extends RealmObject implements Serializable,
        com_garsavan_spap_mail_data_model_db_MailFolderDBModelRealmProxyInterface {

    @PrimaryKey
    public String folderId;//邮箱账号_文件夹名字

    public String mailAccount;//邮箱账号

    public String folderName;//名字

    /**
     * displayName is stored apart from folderName, so the name shown to the user can differ from
     * the name the server uses.
     */
    public String displayName;//显示名称

    public boolean defaultFolder;//默认文件夹类型

    public int folderFlags;//文件夹类型

    /**
     * Binds the Realm context first when this is a proxy. Otherwise every field keeps its Java
     * default: null strings, false, and 0 for the flags.
     */
    public MailFolderDBModel() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    @Override
    public String toString() {
        return "MailFolderDBModel{" +
                "folderId='" + realmGet$folderId() + '\'' +
                ", mailAccount='" + realmGet$mailAccount() + '\'' +
                ", folderName='" + realmGet$folderName() + '\'' +
                ", displayName='" + realmGet$displayName() + '\'' +
                ", defaultFolder=" + realmGet$defaultFolder() +
                ", folderFlags=" + realmGet$folderFlags() +
                '}';
    }

    /**
     * In this class the accessors only read or write the field. The proxy interface requires them
     * so a managed subclass can replace them.
     */
    @Override
    public boolean realmGet$defaultFolder() {
        return defaultFolder;
    }

    @Override
    public String realmGet$displayName() {
        return displayName;
    }

    @Override
    public int realmGet$folderFlags() {
        return folderFlags;
    }

    @Override
    public String realmGet$folderId() {
        return folderId;
    }

    @Override
    public String realmGet$folderName() {
        return folderName;
    }

    @Override
    public String realmGet$mailAccount() {
        return mailAccount;
    }

    @Override
    public void realmSet$defaultFolder(boolean defaultFolder) {
        this.defaultFolder = defaultFolder;
    }

    @Override
    public void realmSet$displayName(String displayName) {
        this.displayName = displayName;
    }

    @Override
    public void realmSet$folderFlags(int folderFlags) {
        this.folderFlags = folderFlags;
    }

    @Override
    public void realmSet$folderId(String folderId) {
        this.folderId = folderId;
    }

    @Override
    public void realmSet$folderName(String folderName) {
        this.folderName = folderName;
    }

    @Override
    public void realmSet$mailAccount(String mailAccount) {
        this.mailAccount = mailAccount;
    }
}
