/*
 * Stores one entry of a forbidden-user list as a Realm object keyed by cube, with face source,
 * nickname, sex, spapId, update time, user id and a boolean flag. Fields are reached through
 * realmGet$/realmSet$ pairs so a Realm proxy subclass can supply them. The constructor first
 * injects the proxy context and then sets flag to true as the default for each new instance.
 */
package com.garsavan.spap.data.model.dbmodel;

import com.garsavan.spap.base.BaseModel;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.com_garsavan_spap_data_model_dbmodel_ForbiddenDbModelRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

public class ForbiddenDbModel extends RealmObject implements BaseModel,
        com_garsavan_spap_data_model_dbmodel_ForbiddenDbModelRealmProxyInterface {
    /**
     * Primary key: at most one stored row per cube value, so a second entry for the same cube is
     * not a new row.
     */
    @PrimaryKey
    public String cube;
    public String faceSrc;
    public String nickname;
    public int sex;
    public long spapId;
    public long updateTime;
    public long userId;
    public boolean flag;

    public ForbiddenDbModel() {
        // True only for Realm's proxy subclass; unmanaged instances go straight to the flag
        // default.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        // Placed after the injection so that on a proxy the setter already has its object context.
        // An unmanaged instance ends up with flag true instead of Java's default false.
        realmSet$flag(true);
    }

    @Override
    public String realmGet$cube() {
        return cube;
    }

    @Override
    public String realmGet$faceSrc() {
        return faceSrc;
    }

    @Override
    public String realmGet$nickname() {
        return nickname;
    }

    @Override
    public int realmGet$sex() {
        return sex;
    }

    @Override
    public long realmGet$spapId() {
        return spapId;
    }

    @Override
    public long realmGet$updateTime() {
        return updateTime;
    }

    @Override
    public long realmGet$userId() {
        return userId;
    }

    @Override
    public void realmSet$cube(String cube) {
        this.cube = cube;
    }

    @Override
    public void realmSet$faceSrc(String faceSrc) {
        this.faceSrc = faceSrc;
    }

    @Override
    public void realmSet$nickname(String nickname) {
        this.nickname = nickname;
    }

    @Override
    public void realmSet$sex(int sex) {
        this.sex = sex;
    }

    @Override
    public void realmSet$spapId(long spapId) {
        this.spapId = spapId;
    }

    @Override
    public void realmSet$updateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    @Override
    public void realmSet$userId(long userId) {
        this.userId = userId;
    }

    @Override
    public boolean realmGet$flag() {
        return flag;
    }

    @Override
    public void realmSet$flag(boolean flag) {
        this.flag = flag;
    }

    @Override
    public String toString() {
        // Prints every field except flag, so two entries differing only in flag print the same.
        return "ForbiddenDbModel{" +
                "cube='" + realmGet$cube() + '\'' +
                ", faceSrc='" + realmGet$faceSrc() + '\'' +
                ", nickname='" + realmGet$nickname() + '\'' +
                ", sex=" + realmGet$sex() +
                ", spapId=" + realmGet$spapId() +
                ", updateTime=" + realmGet$updateTime() +
                ", userId=" + realmGet$userId() +
                '}';
    }
}
