/*
 * Holds one key and long time pair with no primary key, so Realm allows any number of rows with
 * the same key; TopUsageTimeDBModel keeps these in its usageTimes list. The public getters and
 * setters forward to the realmGet$/realmSet$ accessors so that on a Realm proxy reads and writes
 * reach the database.
 */
package com.garsavan.spap.data.model.dbmodel;

import io.realm.RealmObject;
import io.realm.com_garsavan_spap_data_model_dbmodel_TopUsageTimeRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

import java.io.Serializable;

public class TopUsageTime extends RealmObject implements Serializable,
        com_garsavan_spap_data_model_dbmodel_TopUsageTimeRealmProxyInterface {
    public String key;
    public long time;

    public TopUsageTime() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    @Override
    public String realmGet$key() {
        return key;
    }

    @Override
    public void realmSet$key(String key) {
        this.key = key;
    }

    @Override
    public long realmGet$time() {
        return time;
    }

    @Override
    public void realmSet$time(long time) {
        this.time = time;
    }

    public String getKey() {
        return realmGet$key();
    }

    public void setKey(String key) {
        realmSet$key(key);
    }

    public long getTime() {
        return realmGet$time();
    }

    public void setTime(long time) {
        realmSet$time(time);
    }
}
