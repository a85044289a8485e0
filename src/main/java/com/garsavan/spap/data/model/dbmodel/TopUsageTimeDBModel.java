/*
 * Stores a list of TopUsageTime entries under a long timestamp primary key, giving at most one
 * list per timestamp value. Access goes through the realmGet$/realmSet$ pairs, which a Realm proxy
 * overrides, and the public setters and getter only forward to them.
 */
package com.garsavan.spap.data.model.dbmodel;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.com_garsavan_spap_data_model_dbmodel_TopUsageTimeDBModelRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

import java.io.Serializable;

public class TopUsageTimeDBModel extends RealmObject implements Serializable,
        com_garsavan_spap_data_model_dbmodel_TopUsageTimeDBModelRealmProxyInterface {
    @PrimaryKey
    public long timestamp;
    public RealmList<TopUsageTime> usageTimes;

    public TopUsageTimeDBModel() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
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
    public RealmList<TopUsageTime> realmGet$usageTimes() {
        return usageTimes;
    }

    @Override
    public void realmSet$usageTimes(RealmList<TopUsageTime> usageTimes) {
        this.usageTimes = usageTimes;
    }

    public void setTimestamp(long timestamp) {
        realmSet$timestamp(timestamp);
    }

    /**
     * On a plain instance this is the field as set, null until setUsageTimes is called; on a
     * managed object the proxy returns the stored list.
     */
    public RealmList<TopUsageTime> getUsageTimes() {
        return realmGet$usageTimes();
    }

    public void setUsageTimes(RealmList<TopUsageTime> usageTimes) {
        realmSet$usageTimes(usageTimes);
    }
}
