/*
 * Stores one calendar day per Realm row, keyed by an int id, with its year, month, date, several
 * day-of numbers and an integer status. Nothing in the class ties these fields together, so
 * callers must keep them consistent with one another. Besides the realmGet$/realmSet$ proxy pairs,
 * getDate is the only accessor, and it reads through realmGet$date so a managed proxy returns the
 * stored value. The class has no toString.
 */
package com.garsavan.spap.data.model.dbmodel;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.com_garsavan_spap_data_model_dbmodel_HolidayDBModelRealmProxyInterface;

public class HolidayDBModel extends RealmObject implements com_garsavan_spap_data_model_dbmodel_HolidayDBModelRealmProxyInterface {
    /**
     * Int primary key; Realm keeps one row per id and rejects a duplicate on a plain insert.
     */
    @PrimaryKey
    public int id;
    /**
     * None of these date fields are checked or derived from one another; for example a row may
     * hold date and dayOfMonth values that disagree, and this class will not notice.
     */
    public int year;
    public int month;
    public int date;
    public int day;
    public int dayOfWeek;
    public int dayOfMonth;
    public int dayOfYear;
    /**
     * Raw int with no interpretation in this class.
     */
    public int status;

    public HolidayDBModel() {
    }

    @Override
    public int realmGet$date() {
        return date;
    }

    @Override
    public int realmGet$day() {
        return day;
    }

    @Override
    public int realmGet$dayOfMonth() {
        return dayOfMonth;
    }

    @Override
    public int realmGet$dayOfWeek() {
        return dayOfWeek;
    }

    @Override
    public int realmGet$dayOfYear() {
        return dayOfYear;
    }

    @Override
    public int realmGet$id() {
        return id;
    }

    @Override
    public int realmGet$month() {
        return month;
    }

    @Override
    public int realmGet$status() {
        return status;
    }

    @Override
    public int realmGet$year() {
        return year;
    }

    @Override
    public void realmSet$date(int date) {
        this.date = date;
    }

    @Override
    public void realmSet$day(int day) {
        this.day = day;
    }

    @Override
    public void realmSet$dayOfMonth(int dayOfMonth) {
        this.dayOfMonth = dayOfMonth;
    }

    @Override
    public void realmSet$dayOfWeek(int dayOfWeek) {
        this.dayOfWeek = dayOfWeek;
    }

    @Override
    public void realmSet$dayOfYear(int dayOfYear) {
        this.dayOfYear = dayOfYear;
    }

    @Override
    public void realmSet$id(int id) {
        this.id = id;
    }

    @Override
    public void realmSet$month(int month) {
        this.month = month;
    }

    @Override
    public void realmSet$status(int status) {
        this.status = status;
    }

    @Override
    public void realmSet$year(int year) {
        this.year = year;
    }

    /**
     * Reads through realmGet$date rather than the field, so on a managed object the value comes
     * from the database via the proxy.
     */
    public int getDate() {
        return realmGet$date();
    }
}
