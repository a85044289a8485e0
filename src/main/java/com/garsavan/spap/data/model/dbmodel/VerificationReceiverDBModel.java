/*
 * Stores one receiver entry as a Realm object, reached from VerificationDBModel through its
 * verificationReceiverDBModel link, with the same seven fields as VerificationApplieDBModel. Each
 * public field backs a realmGet$/realmSet$ pair from the proxy interface. On a managed object,
 * Realm's proxy subclass overrides these pairs to reach the database, so toString uses the
 * accessors, not the fields.
 */
package com.garsavan.spap.data.model.dbmodel;

import com.garsavan.spap.base.BaseModel;

import io.realm.RealmObject;
import io.realm.com_garsavan_spap_data_model_dbmodel_VerificationReceiverDBModelRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

/**
 * 验证收件人实体类
 */
public class VerificationReceiverDBModel extends RealmObject implements BaseModel,
        com_garsavan_spap_data_model_dbmodel_VerificationReceiverDBModelRealmProxyInterface {

    public long spapId;
    public long uid;
    public String cube;
    public String nickname;
    public String face;
    public String lFace;
    public String sFace;

    /**
     * The instanceof test is true only for Realm's proxy subclass, which needs its object context
     * bound before any accessor runs. Unmanaged instances skip it.
     */
    public VerificationReceiverDBModel() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * The two long ids print as bare numbers and the five strings in single quotes. An unset
     * spapId on an unmanaged instance shows as spapId=0.
     */
    @Override
    public String toString() {
        return "VerificationReceiverDBModel{" +
                "spapId=" + realmGet$spapId() +
                ", uid=" + realmGet$uid() +
                ", cube='" + realmGet$cube() + '\'' +
                ", nickname='" + realmGet$nickname() + '\'' +
                ", face='" + realmGet$face() + '\'' +
                ", lFace='" + realmGet$lFace() + '\'' +
                ", sFace='" + realmGet$sFace() + '\'' +
                '}';
    }

    /**
     * These plain field accessors serve unmanaged instances; on a managed proxy, the overriding
     * versions run instead.
     */
    @Override
    public String realmGet$cube() {
        return cube;
    }

    @Override
    public String realmGet$face() {
        return face;
    }

    @Override
    public String realmGet$lFace() {
        return lFace;
    }

    @Override
    public String realmGet$nickname() {
        return nickname;
    }

    @Override
    public String realmGet$sFace() {
        return sFace;
    }

    @Override
    public long realmGet$spapId() {
        return spapId;
    }

    @Override
    public long realmGet$uid() {
        return uid;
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
    public void realmSet$lFace(String lFace) {
        this.lFace = lFace;
    }

    @Override
    public void realmSet$nickname(String nickname) {
        this.nickname = nickname;
    }

    @Override
    public void realmSet$sFace(String sFace) {
        this.sFace = sFace;
    }

    @Override
    public void realmSet$spapId(long spapId) {
        this.spapId = spapId;
    }

    @Override
    public void realmSet$uid(long uid) {
        this.uid = uid;
    }
}
