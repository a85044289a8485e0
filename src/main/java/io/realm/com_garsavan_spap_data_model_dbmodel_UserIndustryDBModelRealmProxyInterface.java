package io.realm;

/**
 * Realm proxy contract for UserIndustryDBModel: one getter and one setter per persisted field.
 */
public interface com_garsavan_spap_data_model_dbmodel_UserIndustryDBModelRealmProxyInterface {
    public int realmGet$code();
    public void realmSet$code(int value);
    public String realmGet$name();
    public void realmSet$name(String value);
}
