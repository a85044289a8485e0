/*
 * Reads and deletes group rows in Realm, with each operation wrapped in an Observable whose
 * subscription runs on RxSchedulers.io(). Every method builds an OnSubscribeRealm. Its createRealm
 * supplies the Realm from CubeDatabaseHelper, and its get does the work and returns the value to
 * emit. Nothing runs until the Observable is subscribed.
 */
package com.garsavan.cubeware.data.db.dao;

import com.rensavio.rx.RxSchedulers;
import com.drasalia.utils.log.LogUtil;
import com.garsavan.cubeware.data.db.CubeBaseDao;
import com.garsavan.cubeware.data.db.CubeDatabaseHelper;
import com.garsavan.cubeware.data.model.CubeGroup;
import com.garsavan.cubeware.rx.OnSubscribeRealm;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

/**
 * 群组数据库操作
 * Queries hand back detached copies, so the results stay usable after the Realm closes.
 */
public class CubeGroupDao extends CubeBaseDao<CubeGroup> {

    private static final String TAG = CubeGroupDao.class.getSimpleName();

    /**
     * 查询群组，不存在时发出 null
     */
    public Observable<CubeGroup> queryGroup(String groupCubeId) {
        // Emits the matching group as a detached copy, or null when no row has that cubeId.
        // findFirst returns null in that case, and the null check keeps copyFromRealm from being
        // called with it.
        return Observable.create(new OnSubscribeRealm<CubeGroup>() {
            @Override
            protected Realm createRealm() {
                return CubeDatabaseHelper.getInstance().getRealm();
            }

            @Override
            protected CubeGroup get(Realm realm) {
                LogUtil.i(TAG, "queryGroup--> 查询群组信息");
                CubeGroup item = realm.where(CubeGroup.class)
                        .equalTo("cubeId", groupCubeId)
                        .findFirst();
                //转换
                if (item != null) {
                    item = realm.copyFromRealm(item);
                }
                return item;
            }
        }).subscribeOn(RxSchedulers.io());
    }

    /**
     * 查询全部群组
     */
    public Observable<List<CubeGroup>> queryGroupList() {
        return Observable.create(new OnSubscribeRealm<List<CubeGroup>>() {
            @Override
            protected Realm createRealm() {
                return CubeDatabaseHelper.getInstance().getRealm();
            }

            @Override
            protected List<CubeGroup> get(Realm realm) {
                LogUtil.i(TAG, "queryGroupList--> 查询群组列表");
                List<CubeGroup> items = new ArrayList<>();
                // If there are no groups, the emitted value is the empty ArrayList created above,
                // so subscribers get an empty list rather than null.
                RealmResults<CubeGroup> results = realm.where(CubeGroup.class).findAll();
                //转换
                if (results != null && !results.isEmpty()) {
                    items = realm.copyFromRealm(results);
                }
                return items;
            }
        }).subscribeOn(RxSchedulers.io());
    }

    /**
     * 删除群组
     */
    public Observable<Boolean> deleteGroups(List<String> groupCubeIds) {
        return Observable.create(new OnSubscribeRealm<Boolean>() {
            @Override
            protected Realm createRealm() {
                return CubeDatabaseHelper.getInstance().getRealm();
            }

            @Override
            protected Boolean get(Realm realm) {
                // A null or empty id list returns false without opening a transaction, so false
                // means no delete was attempted.
                if (groupCubeIds == null || groupCubeIds.isEmpty()) {
                    return false;
                }
                // The query and deleteAllFromRealm run inside the write transaction, which Realm
                // requires for any delete. Ids that match no row are skipped.
                realm.beginTransaction();
                realm.where(CubeGroup.class)
                        .in("cubeId", groupCubeIds.toArray(new String[groupCubeIds.size()]))
                        .findAll()
                        .deleteAllFromRealm();
                realm.commitTransaction();
                // True reports that the transaction committed, even if none of the ids matched a
                // row.
                return true;
            }
        }).subscribeOn(RxSchedulers.io());
    }
}
