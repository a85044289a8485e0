/*
 * Declares Realm accessor pairs for only a boolean isSyncing and a String groupCube.
 */
package io.realm;

public interface com_garsavan_spap_data_model_dbmodel_GroupTempOperationDBModelRealmProxyInterface {
    public boolean realmGet$isSyncing();
    public void realmSet$isSyncing(boolean value);
    public String realmGet$groupCube();
    public void realmSet$groupCube(String value);
}
