/*
 * Records a message UID for an account and folder as a Realm row whose primary key joins email,
 * folder name and UID. The same UID in another folder or account therefore gets its own row. The
 * three-argument constructor builds that key and fills the matching fields, and leaves flags
 * unset. Every field goes through plain realmGet$/realmSet$ accessors that a generated proxy
 * overrides.
 */
package com.garsavan.spap.mail.data.model.db;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.com_garsavan_spap_mail_data_model_db_MailUidDBModelRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

public class MailUidDBModel extends RealmObject
        implements com_garsavan_spap_mail_data_model_db_MailUidDBModelRealmProxyInterface {
    /**
     * 主键 email_folder_uid
     */
    @PrimaryKey
    public String key;
    public String email;
    public String uid;
    /**
     * Neither constructor sets flags, so it stays null until realmSet$flags is called.
     */
    public String flags;
    public String folderName;

    public MailUidDBModel() {
        // 托管对象需注入 Realm 上下文
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Goes through the realmSet$ methods instead of the fields so that a proxy instance writes to
     * its managed row; the context is injected first for the same reason.
     */
    public MailUidDBModel(String email, String uid,String folderName) {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        realmSet$key(email + "_" + folderName + "_" + uid);
        realmSet$email(email);
        realmSet$uid(uid);
        realmSet$folderName(folderName);
    }

    @Override
    public String toString() {
        // Prints only key, email and uid; folderName and flags are left out.
        return "MailUidDBModel{" +
                "key='" + realmGet$key() + '\'' +
                ", email='" + realmGet$email() + '\'' +
                ", uid='" + realmGet$uid() + '\'' +
                '}';
    }

    @Override
    public String realmGet$email() {
        return email;
    }

    @Override
    public String realmGet$flags() {
        return flags;
    }

    @Override
    public String realmGet$folderName() {
        return folderName;
    }

    @Override
    public String realmGet$key() {
        return key;
    }

    @Override
    public String realmGet$uid() {
        return uid;
    }

    @Override
    public void realmSet$email(String email) {
        this.email = email;
    }

    @Override
    public void realmSet$flags(String flags) {
        this.flags = flags;
    }

    @Override
    public void realmSet$folderName(String folderName) {
        this.folderName = folderName;
    }

    @Override
    public void realmSet$key(String key) {
        this.key = key;
    }

    @Override
    public void realmSet$uid(String uid) {
        this.uid = uid;
    }
}
