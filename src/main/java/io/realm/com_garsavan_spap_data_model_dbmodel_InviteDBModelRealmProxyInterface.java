package io.realm;

/**
 * Realm proxy contract for InviteDBModel: one getter and one setter per persisted field. The primary key is phone.
 */
public interface com_garsavan_spap_data_model_dbmodel_InviteDBModelRealmProxyInterface {
    public String realmGet$phone();
    public void realmSet$phone(String value);
    public long realmGet$inviteTime();
    public void realmSet$inviteTime(long value);
}
