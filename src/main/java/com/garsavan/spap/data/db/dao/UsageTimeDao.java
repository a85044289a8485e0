/*
 * Loads every UsageTimeDBModel row from Realm as detached copies. The query sits inside a lazy
 * Observable, runs only once subscribed, and is subscribed on the scheduler given by
 * RxSchedulers.io().
 */
package com.garsavan.spap.data.db.dao;

import com.rensavio.rx.RxSchedulers;
import com.garsavan.cubeware.rx.OnSubscribeRealm;
import com.garsavan.spap.data.db.BaseDao;
import com.garsavan.spap.data.db.DatabaseHelper;
import com.garsavan.spap.data.model.dbmodel.UsageTimeDBModel;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.List;

import rx.Observable;

/**
 * 启动次数
 */
public class UsageTimeDao extends BaseDao<UsageTimeDBModel> {
    public Observable<List<UsageTimeDBModel>> getStartCount(){
        return Observable.create(new OnSubscribeRealm<List<UsageTimeDBModel>>() {
            @Override
            protected Realm createRealm() {
                return DatabaseHelper.getInstance().getRealm();
            }

            @Override
            protected List<UsageTimeDBModel> get(Realm realm) {
                RealmResults<UsageTimeDBModel> timeDBModels = realm.where(UsageTimeDBModel.class).findAll();
                // An empty table emits null rather than an empty list, so callers must null-check
                // the result.
                if(timeDBModels!= null && !timeDBModels.isEmpty()){
                   return realm.copyFromRealm(timeDBModels);
                }
                return null;
            }
        }).subscribeOn(RxSchedulers.io());
    }
}
