/*
 * Stores one group's summary as a Realm row keyed by groupId: names, icon URLs, introduction,
 * member count, role, update time and status flags. The isDel integer flag is read as a boolean by
 * isDel(), which treats only the value 1 as dismissed. The realmGet$/realmSet$ pairs implement the
 * Realm proxy interface, and the plain setters route through them so a managed proxy can intercept
 * the writes. No setter exists for isDisabled or faceId beyond the proxy methods.
 */
package com.garsavan.spap.data.model.dbmodel;

import com.garsavan.spap.base.BaseModel;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.com_garsavan_spap_data_model_dbmodel_GroupSummaryDBModelRealmProxyInterface;

/**
 * description：群组信息
 */
public class GroupSummaryDBModel extends RealmObject implements BaseModel,
        com_garsavan_spap_data_model_dbmodel_GroupSummaryDBModelRealmProxyInterface {
    /**
     * String primary key, so Realm keeps one row per groupId and rejects a duplicate on a plain
     * insert.
     */
    @PrimaryKey
    public String groupId;//ID，主键
    public String cube;//ID唯一标识
    public String face;//头像URL
    public String groupName;//群名称
    public String lFace;//群图标
    public String sFace;//群图标
    public String introduce;//群简介
    /**
     * Stored as a raw int with no validation; isDel() reports dismissed only for exactly 1, so any
     * other value, such as 2, counts as normal.
     */
    public int isDel; //是否已经解散  0:正常 1:已解散
    public int role;//用户角色
    public long total;//群总人数
    public long updateTime;//群更新时间
    public long groupNum;//群内编号

    /**
     * Left out of toString, so logged summaries will not show the mute state.
     */
    public int isDisabled;//禁言状态

    /**
     * Also left out of toString and has no comment or setter besides realmSet$faceId.
     */
    public int faceId;

    /**
     * Realm needs a public no-argument constructor to build instances when reading rows.
     */
    public GroupSummaryDBModel() {
    }

    /**
     * Prints every field except isDisabled and faceId.
     */
    @Override
    public String toString() {
        return "GroupSummaryDBModel{" +
                "groupId='" + groupId + '\'' +
                ", cube='" + cube + '\'' +
                ", face='" + face + '\'' +
                ", groupName='" + groupName + '\'' +
                ", lFace='" + lFace + '\'' +
                ", sFace='" + sFace + '\'' +
                ", introduce='" + introduce + '\'' +
                ", isDel=" + isDel +
                ", role=" + role +
                ", total=" + total +
                ", updateTime=" + updateTime +
                ", groupNum=" + groupNum +
                '}';
    }

    /**
     * Compares against 1 only; for example isDel = 0 gives false and isDel = 1 gives true.
     */
    public boolean isDel() {
        return isDel == 1;
    }

    @Override
    public String realmGet$cube() {
        return cube;
    }

    @Override
    public String realmGet$face() {
        return face;
    }

    @Override
    public int realmGet$faceId() {
        return faceId;
    }

    @Override
    public String realmGet$groupId() {
        return groupId;
    }

    @Override
    public String realmGet$groupName() {
        return groupName;
    }

    @Override
    public long realmGet$groupNum() {
        return groupNum;
    }

    @Override
    public String realmGet$introduce() {
        return introduce;
    }

    @Override
    public int realmGet$isDel() {
        return isDel;
    }

    @Override
    public int realmGet$isDisabled() {
        return isDisabled;
    }

    @Override
    public String realmGet$lFace() {
        return lFace;
    }

    @Override
    public int realmGet$role() {
        return role;
    }

    @Override
    public String realmGet$sFace() {
        return sFace;
    }

    @Override
    public long realmGet$total() {
        return total;
    }

    @Override
    public long realmGet$updateTime() {
        return updateTime;
    }

    @Override
    public void realmSet$cube(String cube) {
        this.cube = cube;
    }

    @Override
    public void realmSet$face(String face) {
        this.face = face;
    }

    @Override
    public void realmSet$faceId(int faceId) {
        this.faceId = faceId;
    }

    @Override
    public void realmSet$groupId(String groupId) {
        this.groupId = groupId;
    }

    @Override
    public void realmSet$groupName(String groupName) {
        this.groupName = groupName;
    }

    @Override
    public void realmSet$groupNum(long groupNum) {
        this.groupNum = groupNum;
    }

    @Override
    public void realmSet$introduce(String introduce) {
        this.introduce = introduce;
    }

    @Override
    public void realmSet$isDel(int isDel) {
        this.isDel = isDel;
    }

    @Override
    public void realmSet$isDisabled(int isDisabled) {
        this.isDisabled = isDisabled;
    }

    @Override
    public void realmSet$lFace(String lFace) {
        this.lFace = lFace;
    }

    @Override
    public void realmSet$role(int role) {
        this.role = role;
    }

    @Override
    public void realmSet$sFace(String sFace) {
        this.sFace = sFace;
    }

    @Override
    public void realmSet$total(long total) {
        this.total = total;
    }

    @Override
    public void realmSet$updateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    /**
     * Each of these setters delegates to its realmSet$ method instead of assigning the field, so
     * on a managed object the change is written through the proxy and needs an open write
     * transaction.
     */
    public void setFace(String face) {
        realmSet$face(face);
    }

    public void setGroupName(String groupName) {
        realmSet$groupName(groupName);
    }

    /**
     * Passes the int through unchanged; callers should use 0 or 1 to match what isDel() expects.
     */
    public void setIsDel(int isDel) {
        realmSet$isDel(isDel);
    }

    public void setLFace(String lFace) {
        realmSet$lFace(lFace);
    }

    public void setSFace(String sFace) {
        realmSet$sFace(sFace);
    }
}
