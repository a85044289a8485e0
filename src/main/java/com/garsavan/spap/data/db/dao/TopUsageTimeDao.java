/*
 * Reads and deletes TopUsageTimeDBModel rows in Realm, each through a lazy Observable made from an
 * anonymous OnSubscribeRealm subclass. In each subclass, createRealm opens a realm from
 * DatabaseHelper and get runs the query against it. The work starts only when the Observable is
 * subscribed, and it runs on the RxJava io scheduler. Results leave as copyFromRealm copies, so
 * they stay readable after the realm is gone.
 */
package com.garsavan.spap.data.db.dao;

import com.garsavan.cubeware.rx.OnSubscribeRealm;
import com.garsavan.spap.data.db.BaseDao;
import com.garsavan.spap.data.db.DatabaseHelper;
import com.garsavan.spap.data.model.dbmodel.TopUsageTimeDBModel;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.List;

import rx.Observable;
import rx.schedulers.Schedulers;

public class TopUsageTimeDao extends BaseDao<TopUsageTimeDBModel> {
    public TopUsageTimeDao() {
    }

    //查询TopUsageTime列表
    public Observable<List<TopUsageTimeDBModel>> queryTopUsageTimeList() {
        return Observable.create(new OnSubscribeRealm<List<TopUsageTimeDBModel>>() {
            @Override
            protected Realm createRealm() {
                return DatabaseHelper.getInstance().getRealm();
            }

            @Override
            protected List<TopUsageTimeDBModel> get(Realm realm) {
                RealmResults<TopUsageTimeDBModel> countList = realm.where(TopUsageTimeDBModel.class).findAll();
                // With no rows stored, the list query emits null, not an empty list.
                if(countList != null && !countList.isEmpty()){
                    return realm.copyFromRealm(countList);
                }
                return null;
            }
        }).subscribeOn(Schedulers.io());
    }
    //根据时间查询TopUsageTime
    public Observable<TopUsageTimeDBModel> queryTopUsageTimeByTime(final long timestamp) {
        return Observable.create(new OnSubscribeRealm<TopUsageTimeDBModel>() {
            @Override
            protected Realm createRealm() {
                return DatabaseHelper.getInstance().getRealm();
            }

            @Override
            protected TopUsageTimeDBModel get(Realm realm) {
                // Matches the timestamp exactly and keeps only the first hit. The local name
                // aside, this holds a single row or null.
                TopUsageTimeDBModel countList = realm.where(TopUsageTimeDBModel.class).equalTo("timestamp",timestamp).findFirst();
                if(countList != null ){
                    return realm.copyFromRealm(countList);
                }
                return null;
            }
        }).subscribeOn(Schedulers.io());
    }

    //删除
    public Observable<Boolean> deleteTopUsageTimeByTime(final long timestamp){
        return Observable.create(new OnSubscribeRealm<Boolean>() {
            @Override
            protected Realm createRealm() {
                return  DatabaseHelper.getInstance().getRealm();
            }

            @Override
            protected Boolean get(Realm realm) {
                TopUsageTimeDBModel usageTimeDBModel = realm.where(TopUsageTimeDBModel.class).equalTo("timestamp",timestamp).findFirst();
                if(usageTimeDBModel != null){
                    // The delete has to happen inside a write transaction, so it is bracketed by
                    // begin and commit.
                    realm.beginTransaction();
                    usageTimeDBModel.deleteFromRealm();
                    realm.commitTransaction();
                }
                // Reports true in both cases, whether or not a row with this timestamp existed and
                // was removed.
                return true;
            }
        }).subscribeOn(Schedulers.io());
    }
}
