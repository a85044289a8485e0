/*
 * Realm row that pairs a mail account with a display name. Its key is the two values joined by an
 * underscore, so each distinct pair maps to one row. The realmGet$/realmSet$ pairs satisfy the
 * Realm proxy interface, and here they read or write the field directly.
 */
package com.garsavan.spap.mail.data.model.db;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.com_garsavan_spap_mail_data_model_db_MailAddressDBModelRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

import java.io.Serializable;

/**************************
 * 邮件地址
 *
 */

public class MailAddressDBModel extends RealmObject implements Serializable,
        com_garsavan_spap_mail_data_model_db_MailAddressDBModelRealmProxyInterface {

    @PrimaryKey
    public String addressId;//邮件账号_邮件名称

    public String mailAccount;//邮件账号

    public String displayName;//邮件别名


    public MailAddressDBModel(String mailAccount, String displayName) {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        // The values are set through realmSet$ rather than the fields, so a proxy instance writes
        // them into its own storage.
        realmSet$addressId(mailAccount + "_" + displayName);
        realmSet$mailAccount(mailAccount);
        realmSet$displayName(displayName);
    }

    /**
     * Leaves all three fields null. Realm uses this form when it creates instances itself.
     */
    public MailAddressDBModel() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Reads through the getters, so a proxy subclass that overrides them reports the values it
     * holds.
     */
    @Override
    public String toString() {
        return "MailAddressDBModel{" +
                "addressId='" + realmGet$addressId() + '\'' +
                ", mailAccount='" + realmGet$mailAccount() + '\'' +
                ", displayName='" + realmGet$displayName() + '\'' +
                '}';
    }

    @Override
    public String realmGet$addressId() {
        return addressId;
    }

    @Override
    public String realmGet$displayName() {
        return displayName;
    }

    @Override
    public String realmGet$mailAccount() {
        return mailAccount;
    }

    @Override
    public void realmSet$addressId(String addressId) {
        this.addressId = addressId;
    }

    @Override
    public void realmSet$displayName(String displayName) {
        this.displayName = displayName;
    }

    @Override
    public void realmSet$mailAccount(String mailAccount) {
        this.mailAccount = mailAccount;
    }
}
