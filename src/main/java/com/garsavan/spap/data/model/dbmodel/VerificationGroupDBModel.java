/*
 * Stores one group entry (id, name and face) as a Realm object, reached from VerificationDBModel
 * through its verificationGroupDBModel link. Its fields back the proxy interface's
 * realmGet$/realmSet$ pairs, which Realm's proxy subclass overrides for managed objects.
 */
package com.garsavan.spap.data.model.dbmodel;

import com.garsavan.spap.base.BaseModel;

import io.realm.RealmObject;
import io.realm.com_garsavan_spap_data_model_dbmodel_VerificationGroupDBModelRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

/**
 * 群聊实体类
 */
public class VerificationGroupDBModel extends RealmObject implements BaseModel,
        com_garsavan_spap_data_model_dbmodel_VerificationGroupDBModelRealmProxyInterface {

    public String groupId;
    public String groupName;
    public String face;

    /**
     * Binds the Realm object context only when this instance is a proxy; a plain instance stays
     * unmanaged.
     */
    public VerificationGroupDBModel() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Reads through the getters so a managed object shows its stored values. The printed order is
     * face, groupId, then groupName, not the declaration order.
     */
    @Override
    public String toString() {
        return "VerificationGroupDBModel{" +
                "face='" + realmGet$face() + '\'' +
                ", groupId='" + realmGet$groupId() + '\'' +
                ", groupName='" + realmGet$groupName() + '\'' +
                '}';
    }

    @Override
    public String realmGet$face() {
        return face;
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
    public void realmSet$face(String face) {
        this.face = face;
    }

    @Override
    public void realmSet$groupId(String groupId) {
        this.groupId = groupId;
    }

    @Override
    public void realmSet$groupName(String groupName) {
        this.groupName = groupName;
    }
}
