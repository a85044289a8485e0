/*
 * Stores one per-user conversation setting for a group as a Realm object keyed by configId,
 * holding the group id, a delete flag, a mute-notifications value, the owning uid and an update
 * time. GroupDBModel links one of these as its setting. The no-argument constructor only injects
 * the proxy context. The full constructor injects it and then fills all six fields through the
 * setters. Fields are read and written through realmGet$/realmSet$ pairs that a Realm proxy
 * subclass overrides, and the mute getter and setter delegate to that pair.
 */
package com.garsavan.spap.data.model.dbmodel;

import com.garsavan.spap.base.BaseModel;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.com_garsavan_spap_data_model_dbmodel_GroupMemberConfigDBModelRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

/**
 * 会话配置扩展
 */
public class GroupMemberConfigDBModel extends RealmObject implements BaseModel,
        com_garsavan_spap_data_model_dbmodel_GroupMemberConfigDBModelRealmProxyInterface {
    /**
     * Primary key: one stored row per configId.
     */
    @PrimaryKey
    public String configId;//会话配置扩展id
    public String groupId;//群id
    public int isDel;//是否删除
    /**
     * An int, not a boolean; this class does not limit it to 0 or 1, so callers decide which
     * values count as muted.
     */
    public int muteNotifications;//消息免打扰
    public long uid;//会话所有者
    public long updateTime;//修改时间

    public GroupMemberConfigDBModel() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * The injection must come before the six realmSet$ calls, because on a proxy those setters
     * work through the injected context. On an unmanaged instance the calls just fill the fields:
     * for example ("c1", "g1", 0, 1, 42, t) leaves configId c1, groupId g1, isDel 0,
     * muteNotifications 1, uid 42 and updateTime t.
     */
    public GroupMemberConfigDBModel(String configId, String groupId, int isDel, int muteNotifications, long uid, long updateTime) {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        realmSet$configId(configId);
        realmSet$groupId(groupId);
        realmSet$isDel(isDel);
        realmSet$muteNotifications(muteNotifications);
        realmSet$uid(uid);
        realmSet$updateTime(updateTime);
    }

    @Override
    public String toString() {
        // Prints through the accessors so a managed config shows its stored values.
        return "GroupMemberConfigDBModel{" +
                "configId='" + realmGet$configId() + '\'' +
                ", groupId='" + realmGet$groupId() + '\'' +
                ", isDel=" + realmGet$isDel() +
                ", muteNotifications=" + realmGet$muteNotifications() +
                ", uid=" + realmGet$uid() +
                ", updateTime=" + realmGet$updateTime() +
                '}';
    }

    @Override
    public String realmGet$configId() {
        return configId;
    }

    @Override
    public void realmSet$configId(String configId) {
        this.configId = configId;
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
    public int realmGet$isDel() {
        return isDel;
    }

    @Override
    public void realmSet$isDel(int isDel) {
        this.isDel = isDel;
    }

    @Override
    public int realmGet$muteNotifications() {
        return muteNotifications;
    }

    @Override
    public void realmSet$muteNotifications(int muteNotifications) {
        this.muteNotifications = muteNotifications;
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
    public long realmGet$updateTime() {
        return updateTime;
    }

    @Override
    public void realmSet$updateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    /**
     * Reads through the accessor, so on a managed object it returns the stored value rather than
     * the Java field.
     */
    public int getMuteNotifications() {
        return realmGet$muteNotifications();
    }

    public void setMuteNotifications(int muteNotifications) {
        realmSet$muteNotifications(muteNotifications);
    }
}
