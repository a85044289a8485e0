/*
 * Records three long timestamps keyed by a String time value, which is the Realm primary key, so
 * each time string has at most one row. The class has only the realmGet$/realmSet$ accessors and
 * no named getters, so callers use those or, on a plain instance, the public fields; a Realm proxy
 * overrides the accessors to reach the database.
 */
package com.garsavan.spap.data.model.dbmodel;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.com_garsavan_spap_data_model_dbmodel_UsageTimeDBModelRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

import java.io.Serializable;

public class UsageTimeDBModel extends RealmObject implements Serializable,
        com_garsavan_spap_data_model_dbmodel_UsageTimeDBModelRealmProxyInterface {
    @PrimaryKey
    public String time;
    public long timestamp;
    public long startTimestamp;
    public long endTimestamp;

    /**
     * Realm requires this empty constructor; on a new plain instance time is null and the three
     * longs are 0.
     */
    public UsageTimeDBModel() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    @Override
    public String realmGet$time() {
        return time;
    }

    @Override
    public void realmSet$time(String time) {
        this.time = time;
    }

    @Override
    public long realmGet$timestamp() {
        return timestamp;
    }

    @Override
    public void realmSet$timestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    @Override
    public long realmGet$startTimestamp() {
        return startTimestamp;
    }

    @Override
    public void realmSet$startTimestamp(long startTimestamp) {
        this.startTimestamp = startTimestamp;
    }

    @Override
    public long realmGet$endTimestamp() {
        return endTimestamp;
    }

    @Override
    public void realmSet$endTimestamp(long endTimestamp) {
        this.endTimestamp = endTimestamp;
    }
}
