/*
 * Stores one handler entry (a uid, a nickname and a dealTime) as a Realm object, reached from
 * VerificationDBModel through its verificationManagerDBModel link. Its public fields back the
 * proxy interface's realmGet$/realmSet$ pairs, which Realm's proxy subclass overrides on managed
 * objects.
 */
package com.garsavan.spap.data.model.dbmodel;

import com.garsavan.spap.base.BaseModel;

import io.realm.RealmObject;
import io.realm.com_garsavan_spap_data_model_dbmodel_VerificationManagerDBModelRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

/**
 * 处理人实体类
 */
public class VerificationManagerDBModel extends RealmObject implements BaseModel,
        com_garsavan_spap_data_model_dbmodel_VerificationManagerDBModelRealmProxyInterface {

    /**
     * Both long fields default to 0 on a new unmanaged instance until they are set.
     */
    public long dealTime;
    public long uid;
    public String nickname;

    /**
     * Injects the Realm object context only for a proxy; unmanaged instances keep their values in
     * their own fields.
     */
    public VerificationManagerDBModel() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    @Override
    public String toString() {
        return "VerificationManagerDBModel{" +
                "dealTime=" + realmGet$dealTime() +
                ", uid=" + realmGet$uid() +
                ", nickname='" + realmGet$nickname() + '\'' +
                '}';
    }

    @Override
    public long realmGet$dealTime() {
        return dealTime;
    }

    @Override
    public String realmGet$nickname() {
        return nickname;
    }

    @Override
    public long realmGet$uid() {
        return uid;
    }

    @Override
    public void realmSet$dealTime(long dealTime) {
        this.dealTime = dealTime;
    }

    @Override
    public void realmSet$nickname(String nickname) {
        this.nickname = nickname;
    }

    @Override
    public void realmSet$uid(long uid) {
        this.uid = uid;
    }
}
