/*
 * Realm-stored group record keyed by the group's cube id. It holds the avatar, the name, the
 * member count, a deleted flag, the user's membership, the user's role and an all-muted flag. The
 * public getters and setters go through realmGet$/realmSet$ so that a managed proxy can send them
 * to the database, while the plain accessors at the end touch only the fields. Every constructor
 * injects the proxy context first, then sets the defaults isDisabled = -1 and isInGroup = true
 * before it applies its arguments.
 */
package com.garsavan.cubeware.data.model;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.com_garsavan_cubeware_data_model_CubeGroupRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

import java.io.Serializable;

/**
 * 描述: 群聊列表
 */
public class CubeGroup extends RealmObject implements Serializable,
        com_garsavan_cubeware_data_model_CubeGroupRealmProxyInterface {

    /**
     * Primary key: one row per group cube id within a Realm.
     */
    @PrimaryKey
    private String cubeId;//群spap cubeId

    private String groupFace;//群头像
    private String groupName;//群名称
    private long groupNum;        //群内人数
    private int delGroup;//是否已经删除
    private boolean isInGroup;//自己是否在群内
    private int role;//返回给前端每个用户在群内的身份（ GroupRole ）
    /**
     * The constructors set -1 unless a value is passed, so -1 means no value was supplied.
     */
    private int isDisabled;//是否全员禁言

    /**
     * Injection comes first because the realmSet$ calls that follow go through accessors that
     * depend on that context for a proxy.
     */
    public CubeGroup() {
        // Realm 代理对象需要注入上下文
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        realmSet$isDisabled(-1);
        realmSet$isInGroup(true);
    }

    /**
     * isInGroup is set to true and then overwritten by the argument; role and groupNum stay 0 and
     * isDisabled stays -1.
     */
    public CubeGroup(String cubeId, String groupFace, String groupName, int delGroup, boolean isInGroup) {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        realmSet$isDisabled(-1);
        realmSet$isInGroup(true);
        realmSet$cubeId(cubeId);
        realmSet$groupFace(groupFace);
        realmSet$groupName(groupName);
        realmSet$delGroup(delGroup);
        realmSet$isInGroup(isInGroup);
    }

    /**
     * isDisabled is reset to -1 and then replaced by the argument, so passing -1 keeps the
     * default.
     */
    public CubeGroup(String cubeId, String groupFace, String groupName, int delGroup, boolean isInGroup, int role, int isDisabled) {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        realmSet$isDisabled(-1);
        realmSet$isInGroup(true);
        realmSet$cubeId(cubeId);
        realmSet$groupFace(groupFace);
        realmSet$groupName(groupName);
        realmSet$delGroup(delGroup);
        realmSet$isInGroup(isInGroup);
        realmSet$role(role);
        realmSet$isDisabled(isDisabled);
    }

    public void setIsDisabled(int isDisabled) {
        realmSet$isDisabled(isDisabled);
    }

    public int getIsDisabled() {
        return realmGet$isDisabled();
    }

    public String getCubeId() {
        return realmGet$cubeId();
    }

    public void setCubeId(String cubeId) {
        realmSet$cubeId(cubeId);
    }

    public String getGroupFace() {
        return realmGet$groupFace();
    }

    public void setGroupFace(String groupFace) {
        realmSet$groupFace(groupFace);
    }

    public String getGroupName() {
        return realmGet$groupName();
    }

    public void setGroupName(String groupName) {
        realmSet$groupName(groupName);
    }

    @Override
    public String toString() {
        // Prints only the id, the avatar and the name; the other fields are left out.
        return "CubeGroup{" +
                "cubeId='" + realmGet$cubeId() + '\'' +
                ", groupFace='" + realmGet$groupFace() + '\'' +
                ", groupName='" + realmGet$groupName() + '\'' +
                '}';
    }

    /**
     * delGroup and isInGroup have no public setter, so they change only through a constructor or a
     * direct realmSet$ call.
     */
    public int getDelGroup() {
        return realmGet$delGroup();
    }

    public boolean isInGroup() {
        return realmGet$isInGroup();
    }

    public int getRole() {
        return realmGet$role();
    }

    public void setRole(int role) {
        realmSet$role(role);
    }

    public long getGroupNum() {
        return realmGet$groupNum();
    }

    public void setGroupNum(long groupNum) {
        realmSet$groupNum(groupNum);
    }

    /**
     * Plain field accessors used by an unmanaged instance; a managed Realm proxy subclass
     * overrides them to use stored values.
     */
    @Override
    public String realmGet$cubeId() {
        return cubeId;
    }

    @Override
    public int realmGet$delGroup() {
        return delGroup;
    }

    @Override
    public String realmGet$groupFace() {
        return groupFace;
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
    public int realmGet$isDisabled() {
        return isDisabled;
    }

    @Override
    public boolean realmGet$isInGroup() {
        return isInGroup;
    }

    @Override
    public int realmGet$role() {
        return role;
    }

    @Override
    public void realmSet$cubeId(String cubeId) {
        this.cubeId = cubeId;
    }

    @Override
    public void realmSet$delGroup(int delGroup) {
        this.delGroup = delGroup;
    }

    @Override
    public void realmSet$groupFace(String groupFace) {
        this.groupFace = groupFace;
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
    public void realmSet$isDisabled(int isDisabled) {
        this.isDisabled = isDisabled;
    }

    @Override
    public void realmSet$isInGroup(boolean isInGroup) {
        this.isInGroup = isInGroup;
    }

    @Override
    public void realmSet$role(int role) {
        this.role = role;
    }

}
