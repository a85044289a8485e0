/*
 * Declares the Realm getter and setter pairs for a holiday record. All nine of its fields are int,
 * id included.
 */
package io.realm;

public interface com_garsavan_spap_data_model_dbmodel_HolidayDBModelRealmProxyInterface {
    public int realmGet$id();
    public void realmSet$id(int value);
    public int realmGet$year();
    public void realmSet$year(int value);
    public int realmGet$month();
    public void realmSet$month(int value);
    public int realmGet$dayOfYear();
    public void realmSet$dayOfYear(int value);
    public int realmGet$dayOfWeek();
    public void realmSet$dayOfWeek(int value);
    public int realmGet$dayOfMonth();
    public void realmSet$dayOfMonth(int value);
    public int realmGet$status();
    public void realmSet$status(int value);
    /**
     * date is an int like the calendar fields around it, not a long like the group models' times,
     * so whatever it holds must fit in the int range.
     */
    public int realmGet$date();
    public void realmSet$date(int value);
    public int realmGet$day();
    public void realmSet$day(int value);
}
