/*
 * Holds an integer count together with a String key as a Realm row. There is no primary key, so
 * Realm allows several rows with the same key; code that looks up a count by key must pick the row
 * itself. The get/set pairs route through realmGet$/realmSet$ so a managed proxy reads and writes
 * the database.
 */
package com.garsavan.spap.data.model.dbmodel;

import com.garsavan.spap.base.BaseModel;

import io.realm.RealmObject;
import io.realm.com_garsavan_spap_data_model_dbmodel_StartCountDBModelRealmProxyInterface;

public class StartCountDBModel extends RealmObject implements BaseModel,
        com_garsavan_spap_data_model_dbmodel_StartCountDBModelRealmProxyInterface {
    public int count;
    /**
     * Not a primary key, so uniqueness of key is not enforced here.
     */
    public String key;

    public StartCountDBModel() {
    }

    @Override
    public int realmGet$count() {
        return count;
    }

    @Override
    public String realmGet$key() {
        return key;
    }

    @Override
    public void realmSet$count(int count) {
        this.count = count;
    }

    @Override
    public void realmSet$key(String key) {
        this.key = key;
    }

    public int getCount() {
        return realmGet$count();
    }

    /**
     * On a managed object this write goes through the proxy and must run inside a write
     * transaction; nothing here guards against a negative count.
     */
    public void setCount(int count) {
        realmSet$count(count);
    }

    public String getKey() {
        return realmGet$key();
    }

    public void setKey(String key) {
        realmSet$key(key);
    }
}
