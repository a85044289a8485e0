/*
 * Wraps a single String in a Realm object whose primary key is that same string, so equal texts
 * map to one stored row. The two constructors, getString and setString all go through the
 * realmGet$/realmSet$ pair, so they behave the same on unmanaged objects and on generated proxies.
 */
package com.garsavan.spap.mail.data.model.db;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.com_garsavan_spap_mail_data_model_db_RealmStringRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

import java.io.Serializable;

public class RealmString extends RealmObject implements Serializable,
        com_garsavan_spap_mail_data_model_db_RealmStringRealmProxyInterface {
    @PrimaryKey
    public String string;

    public RealmString() {
        // 托管对象需注入 Realm 上下文
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * The value is set after context injection so that a proxy instance writes it to its row.
     */
    public RealmString(String str) {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        realmSet$string(str);
    }

    public String getString() {
        return realmGet$string();
    }

    /**
     * The string is the primary key, so on a managed object this tries to change the key, which
     * Realm does not allow after the object is created.
     */
    public void setString(String str) {
        realmSet$string(str);
    }

    @Override
    public String realmGet$string() {
        return string;
    }

    @Override
    public void realmSet$string(String string) {
        this.string = string;
    }
}
