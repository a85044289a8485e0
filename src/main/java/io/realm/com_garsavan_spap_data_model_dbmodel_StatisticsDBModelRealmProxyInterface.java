package io.realm;

/**
 * Realm proxy contract for StatisticsDBModel: one getter and one setter per persisted field. The primary key is time.
 */
public interface com_garsavan_spap_data_model_dbmodel_StatisticsDBModelRealmProxyInterface {
    public String realmGet$time();
    public void realmSet$time(String value);
    public long realmGet$timestamp();
    public void realmSet$timestamp(long value);
    public int realmGet$count();
    public void realmSet$count(int value);
}
