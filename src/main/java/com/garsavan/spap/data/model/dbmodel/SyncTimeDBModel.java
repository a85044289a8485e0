/*
 * Stores one record per sync key holding two long times, kept in Realm with syncKey as primary key
 * so each key has at most one row. Every field access goes through a realmGet$/realmSet$ pair; on
 * a Realm proxy those calls are overridden to reach the database, while on a plain instance they
 * just read or write the public fields.
 */
package com.garsavan.spap.data.model.dbmodel;

import com.garsavan.spap.base.BaseModel;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.com_garsavan_spap_data_model_dbmodel_SyncTimeDBModelRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

/**
 * Description：增量更新时间记录表
 */
public class SyncTimeDBModel extends RealmObject implements BaseModel,
        com_garsavan_spap_data_model_dbmodel_SyncTimeDBModelRealmProxyInterface {

    @PrimaryKey
    public String syncKey;
    public long syncTime;
    public long lastResponseTimestamp;

    /**
     * Realm needs a no-argument constructor to create instances; the instanceof check lets a proxy
     * receive its object context before use and is skipped for a plain instance.
     */
    public SyncTimeDBModel() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Context injection must come before the three setters so that on a proxy they write through
     * the injected context; on a plain instance the setters just fill the fields.
     */
    public SyncTimeDBModel(String syncKey, long syncTime, long lastResponseTimestamp) {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        realmSet$syncKey(syncKey);
        realmSet$syncTime(syncTime);
        realmSet$lastResponseTimestamp(lastResponseTimestamp);
    }

    @Override
    public String toString() {
        return "SyncTimeDBModel{" +
                "syncKey='" + realmGet$syncKey() + '\'' +
                ", syncTime=" + realmGet$syncTime() +
                ", lastResponseTimestamp=" + realmGet$lastResponseTimestamp() +
                '}';
    }

    @Override
    public long realmGet$lastResponseTimestamp() {
        return lastResponseTimestamp;
    }

    @Override
    public String realmGet$syncKey() {
        return syncKey;
    }

    @Override
    public long realmGet$syncTime() {
        return syncTime;
    }

    @Override
    public void realmSet$lastResponseTimestamp(long lastResponseTimestamp) {
        this.lastResponseTimestamp = lastResponseTimestamp;
    }

    @Override
    public void realmSet$syncKey(String syncKey) {
        this.syncKey = syncKey;
    }

    @Override
    public void realmSet$syncTime(long syncTime) {
        this.syncTime = syncTime;
    }
}
