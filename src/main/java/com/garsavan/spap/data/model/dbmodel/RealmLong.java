/*
 * Wraps a single long in a Realm object so it can be stored where Realm needs an object, such as a
 * RealmList of objects. It has no primary key, so equal values can appear in many rows.
 */
package com.garsavan.spap.data.model.dbmodel;

import io.realm.RealmObject;
import io.realm.com_garsavan_spap_data_model_dbmodel_RealmLongRealmProxyInterface;

public class RealmLong extends RealmObject implements com_garsavan_spap_data_model_dbmodel_RealmLongRealmProxyInterface {
    public long realmLong;

    public RealmLong() {
    }

    /**
     * Sets the field directly; the value reaches the database only when the object is copied into
     * Realm.
     */
    public RealmLong(long realmLong) {
        this.realmLong = realmLong;
    }

    @Override
    public long realmGet$realmLong() {
        return realmLong;
    }

    @Override
    public void realmSet$realmLong(long realmLong) {
        this.realmLong = realmLong;
    }
}
