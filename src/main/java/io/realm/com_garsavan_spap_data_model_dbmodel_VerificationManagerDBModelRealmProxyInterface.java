package io.realm;

/**
 * Realm proxy contract for VerificationManagerDBModel: one getter and one setter per persisted field.
 */
public interface com_garsavan_spap_data_model_dbmodel_VerificationManagerDBModelRealmProxyInterface {
    public long realmGet$dealTime();
    public void realmSet$dealTime(long value);
    public long realmGet$uid();
    public void realmSet$uid(long value);
    public String realmGet$nickname();
    public void realmSet$nickname(String value);
}
