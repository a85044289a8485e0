/*
 * Keeps one Realm row per group, keyed by groupCube, with a flag saying whether that group is
 * syncing. Because the key is unique, a group can have only one such flag row, and an update-style
 * copy overwrites it.
 */
package com.garsavan.spap.data.model.dbmodel;

import com.garsavan.spap.base.BaseModel;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.com_garsavan_spap_data_model_dbmodel_GroupTempOperationDBModelRealmProxyInterface;

/**
 * description：群聊未保存数据
 */
public class GroupTempOperationDBModel extends RealmObject implements BaseModel,
        com_garsavan_spap_data_model_dbmodel_GroupTempOperationDBModelRealmProxyInterface {
    /**
     * Primary key; a second row for the same groupCube cannot be inserted alongside the first.
     */
    @PrimaryKey
    public String groupCube;//群组ID
    /**
     * A new instance starts as false, the Java default, until a caller sets it.
     */
    public boolean isSyncing;//是否正在同步

    public GroupTempOperationDBModel() {
    }

    @Override
    public String toString() {
        return "GroupTempOperationDBModel{" +
                "groupCube='" + groupCube + '\'' +
                ", isSyncing=" + isSyncing +
                '}';
    }

    @Override
    public String realmGet$groupCube() {
        return groupCube;
    }

    @Override
    public boolean realmGet$isSyncing() {
        return isSyncing;
    }

    @Override
    public void realmSet$groupCube(String groupCube) {
        this.groupCube = groupCube;
    }

    @Override
    public void realmSet$isSyncing(boolean isSyncing) {
        this.isSyncing = isSyncing;
    }
}
