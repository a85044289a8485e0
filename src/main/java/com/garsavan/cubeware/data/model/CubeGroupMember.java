/*
 * Realm model for one user's membership in one group, holding ids, avatar, in-group display name,
 * role and a deletion flag, keyed by memberId. The convenience constructors derive memberId from
 * the member and group cubeIds, so saving the same pair again hits the same key. The no-argument
 * constructor is the one Realm uses for proxies. Getters and setters route through realmGet$ and
 * realmSet$ so they work on both plain and managed objects.
 */
package com.garsavan.cubeware.data.model;


import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.com_garsavan_cubeware_data_model_CubeGroupMemberRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

import java.io.Serializable;

/**
 * 描述: 群成员
 * memberId (member cubeId followed by group cubeId, e.g. "u1"+"g9" = "u1g9") is the primary key,
 * so one user has one row per group.
 */
public class CubeGroupMember extends RealmObject implements Serializable,
        com_garsavan_cubeware_data_model_CubeGroupMemberRealmProxyInterface {

    /**
     * Only the convenience constructors or setMemberId fill this in. An object built with the
     * no-argument constructor has a null key until one is set.
     */
    @PrimaryKey
    private String memberId;//主键 cubeId+groupCubeId
    private String groupCubeId;//群cubeId
    private String cubeId;//成员cubeId
    private String smallFace;//头像
    private String remark;//群内显示名
    private int role;//群内身份 GroupRole
    /**
     * An int flag exposed as getDel/setDel. The member queries in CubeGroupMemberDao do not filter
     * on it, so they return rows whatever its value.
     */
    private int isDel;//是否已删除

    /**
     * Realm instantiates proxies through this constructor, so it must remain public and take no
     * arguments.
     */
    public CubeGroupMember() {
        // Realm 代理对象需要注入上下文
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Calling this() first makes the proxy injection step run before any realmSet$ call. A null
     * cubeId or groupCubeId is concatenated as the text "null"; for example, null plus "g9" gives
     * "nullg9".
     */
    public CubeGroupMember(String cubeId, String groupCubeId, String remark, String smallFace) {
        this();
        realmSet$memberId(cubeId + groupCubeId);
        realmSet$cubeId(cubeId);
        realmSet$groupCubeId(groupCubeId);
        realmSet$remark(remark);
        realmSet$smallFace(smallFace);
    }

    /**
     * Same as the four-argument form plus role. The four-argument form leaves both role and isDel
     * at 0.
     */
    public CubeGroupMember(String cubeId, String groupCubeId, String remark, String smallFace, int role) {
        this(cubeId, groupCubeId, remark, smallFace);
        realmSet$role(role);
    }

    public String getMemberId() {
        return realmGet$memberId();
    }

    public void setMemberId(String memberId) {
        realmSet$memberId(memberId);
    }

    public String getGroupCubeId() {
        return realmGet$groupCubeId();
    }

    public void setGroupCubeId(String groupCubeId) {
        realmSet$groupCubeId(groupCubeId);
    }

    public String getCubeId() {
        return realmGet$cubeId();
    }

    public void setCubeId(String cubeId) {
        realmSet$cubeId(cubeId);
    }

    public String getSmallFace() {
        return realmGet$smallFace();
    }

    public void setSmallFace(String smallFace) {
        realmSet$smallFace(smallFace);
    }

    public String getRemark() {
        return realmGet$remark();
    }

    public void setRemark(String remark) {
        realmSet$remark(remark);
    }

    public int getRole() {
        return realmGet$role();
    }

    public void setRole(int role) {
        realmSet$role(role);
    }

    public int getDel() {
        return realmGet$isDel();
    }

    public void setDel(int isDel) {
        realmSet$isDel(isDel);
    }

    @Override
    public String toString() {
        return "CubeGroupMember{" +
                "memberId=" + realmGet$memberId() +
                ", groupCubeId=" + realmGet$groupCubeId() +
                ", cubeId=" + realmGet$cubeId() +
                ", smallFace=" + realmGet$smallFace() +
                ", remark=" + realmGet$remark() +
                ", role=" + realmGet$role() +
                ", isDel=" + realmGet$isDel() +
                '}';
    }

    /**
     * Field-backed accessors for unmanaged objects; the Realm proxy replaces them with database
     * reads.
     */
    @Override
    public String realmGet$memberId() {
        return memberId;
    }

    @Override
    public void realmSet$memberId(String memberId) {
        this.memberId = memberId;
    }

    @Override
    public String realmGet$groupCubeId() {
        return groupCubeId;
    }

    @Override
    public void realmSet$groupCubeId(String groupCubeId) {
        this.groupCubeId = groupCubeId;
    }

    @Override
    public String realmGet$cubeId() {
        return cubeId;
    }

    @Override
    public void realmSet$cubeId(String cubeId) {
        this.cubeId = cubeId;
    }

    @Override
    public String realmGet$smallFace() {
        return smallFace;
    }

    @Override
    public void realmSet$smallFace(String smallFace) {
        this.smallFace = smallFace;
    }

    @Override
    public String realmGet$remark() {
        return remark;
    }

    @Override
    public void realmSet$remark(String remark) {
        this.remark = remark;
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
    public int realmGet$isDel() {
        return isDel;
    }

    @Override
    public void realmSet$isDel(int isDel) {
        this.isDel = isDel;
    }

}
