/*
 * Declares realmGet$ and realmSet$ pairs for two String fields, one int count, three long time
 * values and three boolean flags, and holds no state of its own.
 */
package io.realm;

/**
 * Realm proxy contract for CategoryDBModel: one getter and one setter per persisted field. The primary key is categoryId.
 */
public interface com_garsavan_spap_data_model_dbmodel_CategoryDBModelRealmProxyInterface {
    public String realmGet$categoryId();
    public void realmSet$categoryId(String value);
    public String realmGet$categoryName();
    public void realmSet$categoryName(String value);
    public int realmGet$friendCount();
    public void realmSet$friendCount(int value);
    public boolean realmGet$isDefaultCategory();
    public void realmSet$isDefaultCategory(boolean value);
    public boolean realmGet$isDelete();
    public void realmSet$isDelete(boolean value);
    public long realmGet$syncTime();
    public void realmSet$syncTime(long value);
    public long realmGet$updateTime();
    public void realmSet$updateTime(long value);
    public long realmGet$createTime();
    public void realmSet$createTime(long value);
    /**
     * isGroup is the only boxed Boolean here, so unlike isDefaultCategory and isDelete it can also
     * hold null.
     */
    public Boolean realmGet$isGroup();
    public void realmSet$isGroup(Boolean value);
}
