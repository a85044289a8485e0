package io.realm;

/**
 * Realm proxy contract for AppletPrivacyDBModel: one getter and one setter per persisted field.
 */
public interface com_garsavan_spap_data_model_dbmodel_AppletPrivacyDBModelRealmProxyInterface {
    public String realmGet$content();
    public void realmSet$content(String value);
}
