package io.realm;

/**
 * Realm proxy contract for UserAreaDBModel: one getter and one setter per persisted field.
 */
public interface com_garsavan_spap_data_model_dbmodel_UserAreaDBModelRealmProxyInterface {
    public String realmGet$province();
    public void realmSet$province(String value);
    public String realmGet$city();
    public void realmSet$city(String value);
    public String realmGet$county();
    public void realmSet$county(String value);
}
