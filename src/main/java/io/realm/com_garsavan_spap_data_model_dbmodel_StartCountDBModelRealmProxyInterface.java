package io.realm;

/**
 * Realm proxy contract for StartCountDBModel: one getter and one setter per persisted field.
 */
public interface com_garsavan_spap_data_model_dbmodel_StartCountDBModelRealmProxyInterface {
    public int realmGet$count();
    public void realmSet$count(int value);
    public String realmGet$key();
    public void realmSet$key(String value);
}
