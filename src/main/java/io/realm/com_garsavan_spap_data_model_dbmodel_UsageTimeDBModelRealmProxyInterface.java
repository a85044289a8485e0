package io.realm;

/**
 * Realm proxy contract for UsageTimeDBModel: one getter and one setter per persisted field. The primary key is time.
 */
public interface com_garsavan_spap_data_model_dbmodel_UsageTimeDBModelRealmProxyInterface {
    public String realmGet$time();
    public void realmSet$time(String value);
    public long realmGet$timestamp();
    public void realmSet$timestamp(long value);
    public long realmGet$startTimestamp();
    public void realmSet$startTimestamp(long value);
    public long realmGet$endTimestamp();
    public void realmSet$endTimestamp(long value);
}
