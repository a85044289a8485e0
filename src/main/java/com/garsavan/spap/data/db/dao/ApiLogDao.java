/*
 * Finds the sync-time record whose syncKey equals the given key and returns a detached copy, or
 * null when none matches. Because the query sits inside Observable.create, it waits for a
 * subscriber and then runs on RxSchedulers.io().
 */
package com.garsavan.spap.data.db.dao;

import com.rensavio.rx.RxSchedulers;
import com.garsavan.cubeware.rx.OnSubscribeRealm;
import com.garsavan.spap.data.db.BaseDao;
import com.garsavan.spap.data.db.DatabaseHelper;
import com.garsavan.spap.data.model.dbmodel.SyncTimeDBModel;

import io.realm.Realm;

import rx.Observable;

/**
 * 接口调用记录
 */
public class ApiLogDao extends BaseDao<SyncTimeDBModel> {

    public Observable<SyncTimeDBModel> queryApiLog(String syncKey) {
        return Observable.create(new OnSubscribeRealm<SyncTimeDBModel>() {
            @Override
            protected Realm createRealm() {
                return DatabaseHelper.getInstance().getRealm();
            }

            @Override
            protected SyncTimeDBModel get(Realm realm) {
                SyncTimeDBModel syncTimeDBModel = realm.where(SyncTimeDBModel.class)
                        .equalTo("syncKey", syncKey)
                        .findFirst();

                if (syncTimeDBModel != null) {
                    // copyFromRealm detaches the row, so the caller can read it without the Realm
                    // that produced it and away from the query thread.
                    return realm.copyFromRealm(syncTimeDBModel);
                }

                return null;
            }
        }).subscribeOn(RxSchedulers.io());
    }
}
