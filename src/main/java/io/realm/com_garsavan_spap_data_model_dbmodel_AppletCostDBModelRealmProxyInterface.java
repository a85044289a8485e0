package io.realm;

/**
 * Realm proxy contract for AppletCostDBModel: one getter and one setter per persisted field.
 */
public interface com_garsavan_spap_data_model_dbmodel_AppletCostDBModelRealmProxyInterface {
    public int realmGet$count();
    public void realmSet$count(int value);
    public String realmGet$symbol();
    public void realmSet$symbol(String value);
}
