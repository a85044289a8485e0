/*
 * Realm-stored record of a collected emoji image, keyed by its local path, with the owner's cube
 * id and an update time. All field access goes through the realmGet$/realmSet$ methods of the
 * generated proxy interface, so a managed proxy subclass can override them to read and write the
 * database instead of these plain fields.
 */
package com.garsavan.cubeware.data.model;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.com_garsavan_cubeware_data_model_CubeEmojiCollectRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

import java.io.Serializable;

/**
 * 描述: 自定义表情（我的收藏）
 */
public class CubeEmojiCollect extends RealmObject implements Serializable,
        com_garsavan_cubeware_data_model_CubeEmojiCollectRealmProxyInterface {
    /**
     * As the primary key, the path identifies one row, so two records in one Realm cannot share a
     * path.
     */
    @PrimaryKey
    public String path;//本地存放路径
    public String cubeId;//Cubeid
    public long updateTime;

    /**
     * A managed proxy needs its object context injected before any accessor runs; for a plain
     * instance the instanceof check is false and nothing happens.
     */
    public CubeEmojiCollect() {
        // Realm 代理对象需要注入上下文
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    @Override
    public String toString() {
        // Reads through the accessors rather than the fields so that a managed proxy prints its
        // stored values.
        return "CubeEmojiCollect{" +
                "path='" + realmGet$path() + '\'' +
                ", cubeId='" + realmGet$cubeId() + '\'' +
                ", updateTime=" + realmGet$updateTime() +
                '}';
    }

    @Override
    public String realmGet$cubeId() {
        return cubeId;
    }

    @Override
    public String realmGet$path() {
        return path;
    }

    @Override
    public long realmGet$updateTime() {
        return updateTime;
    }

    @Override
    public void realmSet$cubeId(String cubeId) {
        this.cubeId = cubeId;
    }

    @Override
    public void realmSet$path(String path) {
        this.path = path;
    }

    @Override
    public void realmSet$updateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public String getPath() {
        return realmGet$path();
    }
}
