package io.realm;

/**
 * Realm proxy contract for VerificationGroupDBModel: one getter and one setter per persisted field.
 */
public interface com_garsavan_spap_data_model_dbmodel_VerificationGroupDBModelRealmProxyInterface {
    public String realmGet$groupId();
    public void realmSet$groupId(String value);
    public String realmGet$groupName();
    public void realmSet$groupName(String value);
    public String realmGet$face();
    public void realmSet$face(String value);
}
