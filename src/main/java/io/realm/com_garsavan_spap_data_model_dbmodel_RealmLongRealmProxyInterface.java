package io.realm;

/**
 * Realm proxy contract for RealmLong: one getter and one setter per persisted field.
 */
public interface com_garsavan_spap_data_model_dbmodel_RealmLongRealmProxyInterface {
    public long realmGet$realmLong();
    public void realmSet$realmLong(long value);
}
