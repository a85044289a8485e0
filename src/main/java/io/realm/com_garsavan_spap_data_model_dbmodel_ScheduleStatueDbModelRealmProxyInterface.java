package io.realm;

/**
 * Realm proxy contract for ScheduleStatueDbModel: one getter and one setter per persisted field. The primary key is messageSN.
 */
public interface com_garsavan_spap_data_model_dbmodel_ScheduleStatueDbModelRealmProxyInterface {
    public long realmGet$messageSN();
    public void realmSet$messageSN(long value);
    public long realmGet$scheduleId();
    public void realmSet$scheduleId(long value);
    public int realmGet$statue();
    public void realmSet$statue(int value);
}
