package io.realm;

/**
 * Realm proxy contract for RealmString: one getter and one setter per persisted field. The primary key is string.
 */
public interface com_garsavan_spap_mail_data_model_db_RealmStringRealmProxyInterface {
    public String realmGet$string();
    public void realmSet$string(String value);
}
