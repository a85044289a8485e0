/*
 * Stores one member of one group as a Realm object keyed by id, which is separate from both
 * memberId and uid, so the same user can appear in several groups under different keys. Besides
 * the group id and membership data (delete flag, role, join and update times), it keeps a copy of
 * user display data: spapId, cube, nickname, small face, group cube and remark. Every field is
 * read and written through a realmGet$/realmSet$ pair that a Realm proxy subclass overrides. The
 * constructor injects the proxy context before anything else runs.
 */
package com.garsavan.spap.data.model.dbmodel;

import com.garsavan.spap.base.BaseModel;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.com_garsavan_spap_data_model_dbmodel_GroupMemberDBModelRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

/**
 * 描述：群成员实体
 */
public class GroupMemberDBModel extends RealmObject implements BaseModel,
        com_garsavan_spap_data_model_dbmodel_GroupMemberDBModelRealmProxyInterface {
    /**
     * Primary key. Nothing in this class builds it from groupId or uid, so callers choose its form
     * and must keep it unique per stored row.
     */
    @PrimaryKey
    public String id;
    public String groupId;//群id
    /**
     * Numeric user id, kept alongside the string memberId; neither is derived from the other here.
     */
    public long uid;
    public String memberId;//成员id
    public int isDel;//是否删除
    /**
     * updateTime and userUpdateTime change independently; no setter touches the other, so each can
     * be compared with its own source.
     */
    public long updateTime;//群成员更新时间
    public long userUpdateTime;//用户更新时间
    public long joinTime;//成员加入时间
    public long spapId;//夹谱号码
    public int role;//身份
    public String cube;
    public String nickname;//昵称
    public String sFace;//头像小
    /**
     * Stored and given accessors, but left out of toString.
     */
    public String groupCube;
    public String remark;//备注

    public GroupMemberDBModel() {
        // True only for Realm's proxy subclass, which needs the context in place before any
        // accessor runs.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    @Override
    public String realmGet$groupId() {
        return groupId;
    }

    @Override
    public void realmSet$groupId(String groupId) {
        this.groupId = groupId;
    }

    @Override
    public String toString() {
        // Lists the fields in its own order rather than declaration order and omits groupCube, so
        // two members differing only in groupCube print the same.
        return "GroupMemberDBModel{" +
                "id='" + realmGet$id() + '\'' +
                ", uid=" + realmGet$uid() +
                ", spapId=" + realmGet$spapId() +
                ", updateTime=" + realmGet$updateTime() +
                ", userUpdateTime=" + realmGet$userUpdateTime() +
                ", joinTime=" + realmGet$joinTime() +
                ", isDel=" + realmGet$isDel() +
                ", role=" + realmGet$role() +
                ", groupId='" + realmGet$groupId() + '\'' +
                ", cube='" + realmGet$cube() + '\'' +
                ", memberId='" + realmGet$memberId() + '\'' +
                ", nickname='" + realmGet$nickname() + '\'' +
                ", sFace='" + realmGet$sFace() + '\'' +
                ", remark='" + realmGet$remark() + '\'' +
                '}';
    }

    @Override
    public String realmGet$id() {
        return id;
    }

    @Override
    public void realmSet$id(String id) {
        this.id = id;
    }

    @Override
    public String realmGet$cube() {
        return cube;
    }

    @Override
    public void realmSet$cube(String cube) {
        this.cube = cube;
    }

    @Override
    public String realmGet$memberId() {
        return memberId;
    }

    @Override
    public void realmSet$memberId(String memberId) {
        this.memberId = memberId;
    }

    @Override
    public String realmGet$nickname() {
        return nickname;
    }

    @Override
    public void realmSet$nickname(String nickname) {
        this.nickname = nickname;
    }

    @Override
    public String realmGet$sFace() {
        return sFace;
    }

    @Override
    public void realmSet$sFace(String sFace) {
        this.sFace = sFace;
    }

    @Override
    public long realmGet$uid() {
        return uid;
    }

    @Override
    public void realmSet$uid(long uid) {
        this.uid = uid;
    }

    @Override
    public long realmGet$spapId() {
        return spapId;
    }

    @Override
    public void realmSet$spapId(long spapId) {
        this.spapId = spapId;
    }

    @Override
    public long realmGet$updateTime() {
        return updateTime;
    }

    @Override
    public void realmSet$updateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    @Override
    public long realmGet$userUpdateTime() {
        return userUpdateTime;
    }

    @Override
    public void realmSet$userUpdateTime(long userUpdateTime) {
        this.userUpdateTime = userUpdateTime;
    }

    @Override
    public long realmGet$joinTime() {
        return joinTime;
    }

    @Override
    public void realmSet$joinTime(long joinTime) {
        this.joinTime = joinTime;
    }

    @Override
    public int realmGet$isDel() {
        return isDel;
    }

    @Override
    public void realmSet$isDel(int isDel) {
        this.isDel = isDel;
    }

    @Override
    public int realmGet$role() {
        return role;
    }

    @Override
    public void realmSet$role(int role) {
        this.role = role;
    }

    @Override
    public String realmGet$groupCube() {
        return groupCube;
    }

    @Override
    public void realmSet$groupCube(String groupCube) {
        this.groupCube = groupCube;
    }

    @Override
    public String realmGet$remark() {
        return remark;
    }

    @Override
    public void realmSet$remark(String remark) {
        this.remark = remark;
    }
}
