package com.garsavan.spap.data.model.dbmodel;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.io.Serializable;

public class ScheduleStatueDbModel extends RealmObject implements Serializable {
    /**
     * Rows are keyed by message serial number, so several rows may refer to one scheduleId.
     */
    @PrimaryKey
    public long messageSN;
    public long scheduleId;
    public int statue;

    public ScheduleStatueDbModel() {
    }
}
