package com.garsavan.spap.data.model.dbmodel;

import com.garsavan.spap.base.BaseModel;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * description：群聊未保存数据
 */
public class GroupTempOperationDBModel extends RealmObject implements BaseModel {
    /**
     * Only one sync flag is kept per group cube, because the cube is the primary key.
     */
    @PrimaryKey
    public String groupCube;//群组ID
    /**
     * The flag is stored in the database, so it outlives the process unless something clears it.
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
}
