package io.realm;

/**
 * Realm proxy contract for CategoryBaseDBModel: one getter and one setter per persisted field.
 */
public interface com_garsavan_spap_data_model_dbmodel_CategoryBaseDBModelRealmProxyInterface {
    public String realmGet$cgId();
    public void realmSet$cgId(String value);
    public String realmGet$remark();
    public void realmSet$remark(String value);
    public int realmGet$from();
    public void realmSet$from(int value);
    public long realmGet$createTime();
    public void realmSet$createTime(long value);
    public long realmGet$updateTime();
    public void realmSet$updateTime(long value);
}
