package com.garsavan.spap.data.model.dbmodel;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class HolidayDBModel extends RealmObject {
    /**
     * The id is the key, so each holiday row needs its own id.
     */
    @PrimaryKey
    public int id;
    public int year;
    public int month;
    public int date;
    public int day;
    public int dayOfWeek;
    public int dayOfMonth;
    public int dayOfYear;
    /**
     * Only this status value sets one stored day apart from another.
     */
    public int status;

    public HolidayDBModel() {
    }
}
