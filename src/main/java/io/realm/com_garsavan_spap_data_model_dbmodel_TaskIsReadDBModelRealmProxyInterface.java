package io.realm;

/**
 * Realm proxy contract for TaskIsReadDBModel: one getter and one setter per persisted field. The primary key is groupId.
 */
public interface com_garsavan_spap_data_model_dbmodel_TaskIsReadDBModelRealmProxyInterface {
    public String realmGet$groupId();
    public void realmSet$groupId(String value);
    public boolean realmGet$isRead();
    public void realmSet$isRead(boolean value);
}
