/*
 * Stores one applicant entry as a Realm object, reached from VerificationDBModel through its
 * verificationApplieDBModel link. Each public field backs a realmGet$/realmSet$ pair from the
 * Realm proxy interface. On a managed instance, Realm's proxy subclass overrides those pairs so
 * reads and writes go to the database instead of the fields, which is why toString goes through
 * the getters.
 */
package com.garsavan.spap.data.model.dbmodel;

import com.garsavan.spap.base.BaseModel;

import io.realm.RealmObject;
import io.realm.com_garsavan_spap_data_model_dbmodel_VerificationApplieDBModelRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

/**
 * 验证申请人实体类
 */
public class VerificationApplieDBModel extends RealmObject implements BaseModel,
        com_garsavan_spap_data_model_dbmodel_VerificationApplieDBModelRealmProxyInterface {

    public long spapId;
    public long uid;
    public String cube;
    public String nickname;
    public String face;
    public String lFace;
    public String sFace;

    /**
     * Only a Realm proxy subclass passes this check and gets its object context injected. A plain
     * new instance skips it and keeps its values in its own fields until it is copied into Realm.
     */
    public VerificationApplieDBModel() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * A null string field prints inside the quotes, so a missing nickname appears as
     * nickname='null'.
     */
    @Override
    public String toString() {
        return "VerificationApplieDBModel{" +
                "spapId=" + realmGet$spapId() +
                ", uid=" + realmGet$uid() +
                ", cube='" + realmGet$cube() + '\'' +
                ", nickname='" + realmGet$nickname() + '\'' +
                ", face='" + realmGet$face() + '\'' +
                ", lFace='" + realmGet$lFace() + '\'' +
                ", sFace='" + realmGet$sFace() + '\'' +
                '}';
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
