/*
 * Stores one group task as a Realm row keyed by taskId, holding its group, owner id, name,
 * description, time range, star flag, permission and participant ids. It implements Serializable
 * instead of BaseModel, so instances can be passed through Java serialization. Like the other
 * models, each field has a realmGet$/realmSet$ pair for the Realm proxy interface, and the two
 * plain setters route through those so a managed proxy handles the write.
 */
package com.garsavan.spap.data.model.dbmodel;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.com_garsavan_spap_data_model_dbmodel_GroupTaskDBModelRealmProxyInterface;

import java.io.Serializable;

/**
 * description：群任务
 */
public class GroupTaskDBModel extends RealmObject implements Serializable,
        com_garsavan_spap_data_model_dbmodel_GroupTaskDBModelRealmProxyInterface {
    /**
     * String primary key; Realm keeps one row per taskId and does not allow changing it once the
     * object is managed.
     */
    @PrimaryKey
    public String taskId;//任务ID
    public long createTime;//创建时间
    public long updateTime;//更新时间
    /**
     * Nothing here checks that startTime is before endTime; any ordering rule must be kept by the
     * code that fills these fields.
     */
    public long startTime;//起始时间
    public long endTime;//结束时间
    public String groupId;//群组ID
    /**
     * Typed long while groupId is a String, so the two identifiers cannot be compared directly.
     */
    public long masterId;//群主id
    public String taskName;//任务名称
    public String desc;//描述
    /**
     * Stored as an int rather than a boolean and has no helper that interprets it, so callers must
     * agree on the values used.
     */
    public int isStar;//是否星标
    /**
     * Raw int with no validation or interpretation in this class.
     */
    public int permission;//权限
    /**
     * Holds all participant ids in one String rather than a list, so the format used to join and
     * split them is set by the code that writes and reads it, and queries can only match on the
     * whole string.
     */
    public String taskMemberIds;//任务参与人ID

    public GroupTaskDBModel() {
    }

    /**
     * Lists fields in a different order from their declarations, printing isStar and permission
     * before desc and taskName.
     */
    @Override
    public String toString() {
        return "GroupTaskDBModel{" +
                "taskId='" + taskId + '\'' +
                ", createTime=" + createTime +
                ", updateTime=" + updateTime +
                ", startTime=" + startTime +
                ", endTime=" + endTime +
                ", groupId='" + groupId + '\'' +
                ", masterId=" + masterId +
                ", isStar=" + isStar +
                ", permission=" + permission +
                ", desc='" + desc + '\'' +
                ", taskName='" + taskName + '\'' +
                ", taskMemberIds='" + taskMemberIds + '\'' +
                '}';
    }

    @Override
    public long realmGet$createTime() {
        return createTime;
    }

    @Override
    public String realmGet$desc() {
        return desc;
    }

    @Override
    public long realmGet$endTime() {
        return endTime;
    }

    @Override
    public String realmGet$groupId() {
        return groupId;
    }

    @Override
    public int realmGet$isStar() {
        return isStar;
    }

    @Override
    public long realmGet$masterId() {
        return masterId;
    }

    @Override
    public int realmGet$permission() {
        return permission;
    }

    @Override
    public long realmGet$startTime() {
        return startTime;
    }

    @Override
    public String realmGet$taskId() {
        return taskId;
    }

    @Override
    public String realmGet$taskMemberIds() {
        return taskMemberIds;
    }

    @Override
    public String realmGet$taskName() {
        return taskName;
    }

    @Override
    public long realmGet$updateTime() {
        return updateTime;
    }

    @Override
    public void realmSet$createTime(long createTime) {
        this.createTime = createTime;
    }

    @Override
    public void realmSet$desc(String desc) {
        this.desc = desc;
    }

    @Override
    public void realmSet$endTime(long endTime) {
        this.endTime = endTime;
    }

    @Override
    public void realmSet$groupId(String groupId) {
        this.groupId = groupId;
    }

    @Override
    public void realmSet$isStar(int isStar) {
        this.isStar = isStar;
    }

    @Override
    public void realmSet$masterId(long masterId) {
        this.masterId = masterId;
    }

    @Override
    public void realmSet$permission(int permission) {
        this.permission = permission;
    }

    @Override
    public void realmSet$startTime(long startTime) {
        this.startTime = startTime;
    }

    @Override
    public void realmSet$taskId(String taskId) {
        this.taskId = taskId;
    }

    @Override
    public void realmSet$taskMemberIds(String taskMemberIds) {
        this.taskMemberIds = taskMemberIds;
    }

    @Override
    public void realmSet$taskName(String taskName) {
        this.taskName = taskName;
    }

    @Override
    public void realmSet$updateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    /**
     * Both setters delegate to realmSet$ so a managed proxy writes the value to the database; on a
     * managed object they must run inside a write transaction.
     */
    public void setIsStar(int isStar) {
        realmSet$isStar(isStar);
    }

    public void setTaskMemberIds(String taskMemberIds) {
        realmSet$taskMemberIds(taskMemberIds);
    }
}
