/*
 * Stores a status value for a schedule as a Realm row keyed by messageSN. Since only messageSN is
 * unique, several rows may refer to the same scheduleId, one per message serial number.
 */
package com.garsavan.spap.data.model.dbmodel;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.com_garsavan_spap_data_model_dbmodel_ScheduleStatueDbModelRealmProxyInterface;

import java.io.Serializable;

public class ScheduleStatueDbModel extends RealmObject implements Serializable,
        com_garsavan_spap_data_model_dbmodel_ScheduleStatueDbModelRealmProxyInterface {
    /**
     * Long primary key; a second row with the same messageSN cannot be inserted alongside the
     * first.
     */
    @PrimaryKey
    public long messageSN;
    public long scheduleId;
    /**
     * Raw int with no validation or meaning defined in this class.
     */
    public int statue;

    public ScheduleStatueDbModel() {
    }

    @Override
    public long realmGet$messageSN() {
        return messageSN;
    }

    @Override
    public long realmGet$scheduleId() {
        return scheduleId;
    }

    @Override
    public int realmGet$statue() {
        return statue;
    }

    @Override
    public void realmSet$messageSN(long messageSN) {
        this.messageSN = messageSN;
    }

    @Override
    public void realmSet$scheduleId(long scheduleId) {
        this.scheduleId = scheduleId;
    }

    @Override
    public void realmSet$statue(int statue) {
        this.statue = statue;
    }
}
