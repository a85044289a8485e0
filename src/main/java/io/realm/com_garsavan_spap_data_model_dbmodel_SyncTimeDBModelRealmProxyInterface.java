package io.realm;

/**
 * Realm proxy contract for SyncTimeDBModel: one getter and one setter per persisted field. The primary key is syncKey.
 */
public interface com_garsavan_spap_data_model_dbmodel_SyncTimeDBModelRealmProxyInterface {
    public String realmGet$syncKey();
    public void realmSet$syncKey(String value);
    public long realmGet$syncTime();
    public void realmSet$syncTime(long value);
    public long realmGet$lastResponseTimestamp();
    public void realmSet$lastResponseTimestamp(long value);
}
