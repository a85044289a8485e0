/*
 * Reads and deletes CubeRecentView rows through Realm. Each operation is wrapped in an Observable
 * from an OnSubscribeRealm that gets its Realm from CubeDatabaseHelper and is subscribed on
 * RxSchedulers.io(). queryAll returns detached copies with pinned entries first and then newest
 * timestamps. The delete and clear methods run inside a write transaction and emit true once it
 * commits.
 */
package com.garsavan.cubeware.data.db.dao;

import com.rensavio.rx.RxSchedulers;
import com.drasalia.utils.EmptyUtil;
import com.garsavan.cubeware.data.db.CubeBaseDao;
import com.garsavan.cubeware.data.db.CubeDatabaseHelper;
import com.garsavan.cubeware.data.model.CubeRecentView;
import com.garsavan.cubeware.rx.OnSubscribeRealm;

import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

public class CubeRecentViewDao extends CubeBaseDao<CubeRecentView> {
    private static final String TAG = "CubeRecentViewDao";

    /**
     * 查询全部最近访问列表
     */
    public Observable<List<CubeRecentView>> queryAll() {
        return Observable.create(new OnSubscribeRealm<List<CubeRecentView>>() {
            @Override
            protected Realm createRealm() {
                return CubeDatabaseHelper.getInstance().getRealm();
            }

            @Override
            protected List<CubeRecentView> get(Realm realm) {
                // Pinned rows come first, then newer timestamps; copies are detached from the
                // Realm, and an empty list stands in for an empty result.
                RealmResults<CubeRecentView> results = realm.where(CubeRecentView.class)
                        .findAll().sort(new String[]{"isTop", "timestamp"}, new Sort[]{Sort.DESCENDING, Sort.DESCENDING});
                List<CubeRecentView> items = new ArrayList<>();
                //转换
                if (results != null && !results.isEmpty()) {
                    items = realm.copyFromRealm(results);
                }
                return items;
            }
        }).subscribeOn(RxSchedulers.io());
    }

    /**
     * 删除
     */
    public Observable<Boolean> delete(String  sessionId) {
        return Observable.create(new OnSubscribeRealm<Boolean>() {
            @Override
            protected Realm createRealm() {
                return CubeDatabaseHelper.getInstance().getRealm();
            }

            @Override
            protected Boolean get(Realm realm) {
                // Emits true after the commit even when no row has this sessionId, so true does
                // not mean something was deleted.
                realm.beginTransaction();

                CubeRecentView results = realm.where(CubeRecentView.class)
                        .equalTo("sessionId", sessionId)
                        .findFirst();
                if (results!=null) {
                    results.deleteFromRealm();
                }
                realm.commitTransaction();
                return true;
            }
        }).subscribeOn(RxSchedulers.io());
    }

    /**
     * 删除
     */
    public Observable<Boolean> delete(List<String>  sessionIds) {
        // A null or empty list returns an Observable of null immediately, with no Realm access or
        // scheduler switch, so callers see null rather than true here.
        if (EmptyUtil.isEmpty(sessionIds)) {
            return Observable.just(null);
        }
        return Observable.create(new OnSubscribeRealm<Boolean>() {
            @Override
            protected Realm createRealm() {
                return CubeDatabaseHelper.getInstance().getRealm();
            }

            @Override
            protected Boolean get(Realm realm) {
                realm.beginTransaction();

                // All rows whose sessionId is in the list are removed in one transaction; ids that
                // match nothing are ignored.
                RealmResults<CubeRecentView> results = realm.where(CubeRecentView.class)
                        .in("sessionId", sessionIds.toArray(new String[sessionIds.size()]))
                        .findAll();
                if (results!=null) {
                    results.deleteAllFromRealm();
                }
                realm.commitTransaction();
                return true;
            }
        }).subscribeOn(RxSchedulers.io());
    }

    /**
     * 全部清空
     */
    public Observable<Boolean> clear() {
        return Observable.create(new OnSubscribeRealm<Boolean>() {
            @Override
            protected Realm createRealm() {
                return CubeDatabaseHelper.getInstance().getRealm();
            }

            @Override
            protected Boolean get(Realm realm) {
                realm.beginTransaction();

                // Removes every CubeRecentView object in the Realm, leaving objects of other
                // classes untouched.
                realm.delete(CubeRecentView.class);
                realm.commitTransaction();
                return true;
            }
        }).subscribeOn(RxSchedulers.io());
    }
}
