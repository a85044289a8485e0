package io.realm;

/**
 * Realm proxy contract for ApiLog: one getter and one setter per persisted field. The primary key is apiKey.
 */
public interface com_garsavan_spap_data_model_ApiLogRealmProxyInterface {
    public String realmGet$apiKey();
    public void realmSet$apiKey(String value);
    public String realmGet$hashCode();
    public void realmSet$hashCode(String value);
    public long realmGet$lastRequestTimestamp();
    public void realmSet$lastRequestTimestamp(long value);
    public long realmGet$lastResponseTimestamp();
    public void realmSet$lastResponseTimestamp(long value);
}
