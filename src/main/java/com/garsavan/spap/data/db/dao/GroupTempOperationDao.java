/*
 * Checks for and removes GroupTempOperationDBModel rows keyed by groupCube, each call deferred
 * into an OnSubscribeRealm and run on RxSchedulers.io(). isExist reports whether any row has the
 * cube. deleteByKey physically removes the first matching row and reports false when none exists.
 */
package com.garsavan.spap.data.db.dao;

import com.rensavio.rx.RxSchedulers;
import com.garsavan.cubeware.rx.OnSubscribeRealm;
import com.garsavan.spap.data.db.BaseDao;
import com.garsavan.spap.data.db.DatabaseHelper;
import com.garsavan.spap.data.model.dbmodel.GroupTempOperationDBModel;

import io.realm.Realm;

import rx.Observable;

public class GroupTempOperationDao extends BaseDao<GroupTempOperationDBModel> {

    /**
     * Only presence is reported; the row is neither copied nor returned, so this costs a single
     * findFirst.
     */
    public Observable<Boolean> isExist(String groupCube) {
        return Observable.create(new OnSubscribeRealm<Boolean>() {
            @Override
            protected Realm createRealm() {
                return DatabaseHelper.getInstance().getRealm();
            }

            @Override
            protected Boolean get(Realm realm) {
                GroupTempOperationDBModel data = realm.where(GroupTempOperationDBModel.class)
                        .equalTo("groupCube", groupCube)
                        .findFirst();
                if (data != null) {
                    return true;
                }

                return false;
            }
        }).subscribeOn(RxSchedulers.io());
    }

    public Observable<Boolean> deleteByKey(String groupCube) {
        return Observable.create(new OnSubscribeRealm<Boolean>() {
            @Override
            protected Realm createRealm() {
                return DatabaseHelper.getInstance().getRealm();
            }

            @Override
            protected Boolean get(Realm realm) {
                GroupTempOperationDBModel data = realm.where(GroupTempOperationDBModel.class)
                        .equalTo("groupCube", groupCube)
                        .findFirst();
                if (data != null) {
                    // The delete needs an open write transaction, so it starts before the removal
                    // is attempted.
                    realm.beginTransaction();
                    try {
                        data.deleteFromRealm();
                    } catch (Exception e) {
                        return false;
                    }
                    realm.commitTransaction();

                    // True is reported only after commitTransaction returns; an exception from
                    // deleteFromRealm yields false instead.
                    return true;
                }

                return false;
            }
        }).subscribeOn(RxSchedulers.io());
    }
}
