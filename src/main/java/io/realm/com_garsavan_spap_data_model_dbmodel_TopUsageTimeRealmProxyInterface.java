package io.realm;

/**
 * Realm proxy contract for TopUsageTime: one getter and one setter per persisted field.
 */
public interface com_garsavan_spap_data_model_dbmodel_TopUsageTimeRealmProxyInterface {
    public String realmGet$key();
    public void realmSet$key(String value);
    public long realmGet$time();
    public void realmSet$time(long value);
}
