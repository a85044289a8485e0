package io.realm;

/**
 * Realm proxy contract for UserBindingDBModel: one getter and one setter per persisted field.
 */
public interface com_garsavan_spap_data_model_dbmodel_UserBindingDBModelRealmProxyInterface {
    public String realmGet$email();
    public void realmSet$email(String value);
    public String realmGet$mobile();
    public void realmSet$mobile(String value);
}
