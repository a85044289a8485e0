package io.realm;

/**
 * Realm proxy contract for UserTop: one getter and one setter per persisted field. The primary key is cubeId.
 */
public interface com_garsavan_cubeware_data_model_UserTopRealmProxyInterface {
    public String realmGet$cubeId();
    public void realmSet$cubeId(String value);
    public boolean realmGet$isTop();
    public void realmSet$isTop(boolean value);
}
