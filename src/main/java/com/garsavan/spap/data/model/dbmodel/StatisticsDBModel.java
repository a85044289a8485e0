package com.garsavan.spap.data.model.dbmodel;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.io.Serializable;

public class StatisticsDBModel extends RealmObject implements Serializable {
    /**
     * The time string is the key, so each time value keeps one count row.
     */
    @PrimaryKey
    public String time;
    public long timestamp;
    public int count;

    public StatisticsDBModel() {
    }
}
