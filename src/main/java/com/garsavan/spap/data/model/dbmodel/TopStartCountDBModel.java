/*
 * Groups a Realm list of StartCountDBModel rows under a long timestamp that serves as primary key,
 * so there is at most one group per timestamp value. The public getter and setters only forward to
 * the realmGet$/realmSet$ pairs, which a Realm proxy overrides to reach the database; on a plain
 * instance startCount stays null until it is set.
 */
package com.garsavan.spap.data.model.dbmodel;

import com.garsavan.spap.base.BaseModel;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.com_garsavan_spap_data_model_dbmodel_TopStartCountDBModelRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

public class TopStartCountDBModel extends RealmObject implements BaseModel,
        com_garsavan_spap_data_model_dbmodel_TopStartCountDBModelRealmProxyInterface {
    @PrimaryKey
    public long timestamp;
    public RealmList<StartCountDBModel> startCount;

    public TopStartCountDBModel() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    @Override
    public RealmList<StartCountDBModel> realmGet$startCount() {
        return startCount;
    }

    @Override
    public void realmSet$startCount(RealmList<StartCountDBModel> startCount) {
        this.startCount = startCount;
    }

    @Override
    public long realmGet$timestamp() {
        return timestamp;
    }

    @Override
    public void realmSet$timestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    /**
     * Returns the list as held, which on a fresh plain instance is null, so code building one
     * should call setStartCount before adding to the list.
     */
    public RealmList<StartCountDBModel> getStartCount() {
        return realmGet$startCount();
    }

    public void setStartCount(RealmList<StartCountDBModel> startCount) {
        realmSet$startCount(startCount);
    }

    public void setTimestamp(long timestamp) {
        realmSet$timestamp(timestamp);
    }
}
