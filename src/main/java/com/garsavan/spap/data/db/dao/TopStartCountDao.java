/*
 * Reads and deletes TopStartCountDBModel rows in Realm, and each method wraps its query in a lazy
 * Observable built from an anonymous OnSubscribeRealm subclass. In each subclass, createRealm
 * opens a realm from the DatabaseHelper singleton and get does the work against it. Nothing
 * touches the database until a subscriber arrives, and then the work runs on the RxJava io
 * scheduler. Rows are handed out as copyFromRealm copies, so callers get detached objects instead
 * of live ones tied to the realm's thread.
 */
package com.garsavan.spap.data.db.dao;

import com.garsavan.cubeware.rx.OnSubscribeRealm;
import com.garsavan.spap.data.db.BaseDao;
import com.garsavan.spap.data.db.DatabaseHelper;
import com.garsavan.spap.data.model.dbmodel.TopStartCountDBModel;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.List;

import rx.Observable;
import rx.schedulers.Schedulers;

public class TopStartCountDao extends BaseDao<TopStartCountDBModel> {
    public TopStartCountDao() {
    }

    //查询topStartCount列表
    public Observable<List<TopStartCountDBModel>> queryTopStartCountList() {
        return Observable.create(new OnSubscribeRealm<List<TopStartCountDBModel>>() {
            @Override
            protected Realm createRealm() {
                return DatabaseHelper.getInstance().getRealm();
            }

            @Override
            protected List<TopStartCountDBModel> get(Realm realm) {
                // Reads the whole table. A table with no rows emits null instead of an empty list,
                // so subscribers must check for null.
                RealmResults<TopStartCountDBModel> countList = realm.where(TopStartCountDBModel.class).findAll();
                if(countList != null && !countList.isEmpty()){
                    return realm.copyFromRealm(countList);
                }
                return null;
            }
        }).subscribeOn(Schedulers.io());
    }
    /**
     * Finds the first row whose timestamp equals the argument exactly. If several rows share the
     * timestamp, only one is emitted. No match emits null.
     */
    public Observable<TopStartCountDBModel> queryTopStartCountByTime(final long timestamp) {
        return Observable.create(new OnSubscribeRealm<TopStartCountDBModel>() {
            @Override
            protected Realm createRealm() {
                return DatabaseHelper.getInstance().getRealm();
            }

            @Override
            protected TopStartCountDBModel get(Realm realm) {
                TopStartCountDBModel countModel = realm.where(TopStartCountDBModel.class)
                        .equalTo("timestamp",timestamp).findFirst();
                if(countModel != null){
                    return realm.copyFromRealm(countModel);
                }
                return null;
            }
        }).subscribeOn(Schedulers.io());
    }

    //删除
    public Observable<Boolean> deleteTopStartCountByTime(final long timestamp){
        return Observable.create(new OnSubscribeRealm<Boolean>() {
            @Override
            protected Realm createRealm() {
                return  DatabaseHelper.getInstance().getRealm();
            }

            @Override
            protected Boolean get(Realm realm) {
                TopStartCountDBModel countModel = realm.where(TopStartCountDBModel.class)
                        .equalTo("timestamp",timestamp).findFirst();
                if(countModel != null){
                    // Realm accepts deletes only inside a write transaction, so the single removal
                    // is wrapped in begin and commit.
                    realm.beginTransaction();
                    countModel.deleteFromRealm();
                    realm.commitTransaction();
                }
                // Emits true whether or not a row matched. A timestamp with no row leaves the
                // table untouched and still reports true.
                return true;
            }
        }).subscribeOn(Schedulers.io());
    }
}
