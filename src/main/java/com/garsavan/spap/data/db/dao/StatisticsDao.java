/*
 * Reads every StatisticsDBModel record from the Realm supplied by DatabaseHelper and returns them
 * through an Observable subscribed on RxSchedulers.io().
 */
package com.garsavan.spap.data.db.dao;

import com.rensavio.rx.RxSchedulers;
import com.garsavan.cubeware.rx.OnSubscribeRealm;
import com.garsavan.spap.data.db.BaseDao;
import com.garsavan.spap.data.db.DatabaseHelper;
import com.garsavan.spap.data.model.dbmodel.StatisticsDBModel;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.List;

import rx.Observable;

public class StatisticsDao extends BaseDao<StatisticsDBModel> {

    public Observable<List<StatisticsDBModel>> getStartCount(){
        return Observable.create(new OnSubscribeRealm<List<StatisticsDBModel>>() {
            @Override
            protected Realm createRealm() {
                return DatabaseHelper.getInstance().getRealm();
            }

            @Override
            protected List<StatisticsDBModel> get(Realm realm) {
                // No filter or sort is applied. The records come back as detached copies, or as
                // null rather than an empty list when the table holds none.
                RealmResults<StatisticsDBModel> result = realm.where(StatisticsDBModel.class).findAll();
                if(result==null||result.isEmpty()){
                    return null;
                }else {
                    return realm.copyFromRealm(result);
                }
            }
        }).subscribeOn(RxSchedulers.io());
    }



}
