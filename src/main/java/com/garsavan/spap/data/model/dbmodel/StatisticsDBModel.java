/*
 * Stores an integer count per Realm row, keyed by a String time label, together with a numeric
 * timestamp. The class never derives time from timestamp or the reverse, so the code that writes a
 * row must keep the two consistent. Only the realmGet$/realmSet$ proxy pairs are provided.
 */
package com.garsavan.spap.data.model.dbmodel;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.com_garsavan_spap_data_model_dbmodel_StatisticsDBModelRealmProxyInterface;

import java.io.Serializable;

public class StatisticsDBModel extends RealmObject implements Serializable,
        com_garsavan_spap_data_model_dbmodel_StatisticsDBModelRealmProxyInterface {
    /**
     * String primary key; each time label can have only one row, so writing the same label again
     * with an update-style copy replaces its count and timestamp.
     */
    @PrimaryKey
    public String time;
    public long timestamp;
    public int count;

    public StatisticsDBModel() {
    }

    @Override
    public int realmGet$count() {
        return count;
    }

    @Override
    public String realmGet$time() {
        return time;
    }

    @Override
    public long realmGet$timestamp() {
        return timestamp;
    }

    @Override
    public void realmSet$count(int count) {
        this.count = count;
    }

    @Override
    public void realmSet$time(String time) {
        this.time = time;
    }

    @Override
    public void realmSet$timestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}
