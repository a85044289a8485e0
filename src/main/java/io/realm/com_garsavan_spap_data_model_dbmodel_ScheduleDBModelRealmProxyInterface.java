/*
 * Declares the accessor pairs that a ScheduleDBModel proxy must provide: ten fields, five long,
 * four String and one int, each with a matching getter and setter taking the same type.
 */
package io.realm;

/**
 * Realm proxy contract for ScheduleDBModel: one getter and one setter per persisted field. The primary key is scheId.
 */
public interface com_garsavan_spap_data_model_dbmodel_ScheduleDBModelRealmProxyInterface {
    /**
     * scheId is a primitive long, so unlike the String-keyed models in this package its key can
     * never be null.
     */
    public long realmGet$scheId();
    public void realmSet$scheId(long value);
    public String realmGet$content();
    public void realmSet$content(String value);
    public long realmGet$startTimestamp();
    public void realmSet$startTimestamp(long value);
    public long realmGet$endTimestamp();
    public void realmSet$endTimestamp(long value);
    public long realmGet$createTimestamp();
    public void realmSet$createTimestamp(long value);
    public long realmGet$updateTimestamp();
    public void realmSet$updateTimestamp(long value);
    /**
     * remindTypeJSon and members are plain Strings here; nothing in this contract parses or checks
     * what they hold.
     */
    public String realmGet$remindTypeJSon();
    public void realmSet$remindTypeJSon(String value);
    /**
     * status is the only int field among the ten.
     */
    public int realmGet$status();
    public void realmSet$status(int value);
    public String realmGet$remark();
    public void realmSet$remark(String value);
    public String realmGet$members();
    public void realmSet$members(String value);
}
