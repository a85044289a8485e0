/*
 * Reads CubeUser rows from Realm by one cubeId, by a list of cubeIds, or in full. Each read is
 * wrapped in an Observable from an OnSubscribeRealm that gets its Realm from CubeDatabaseHelper
 * and is subscribed on RxSchedulers.io(). Every result found is passed through copyFromRealm, so
 * callers get detached objects.
 */
package com.garsavan.cubeware.data.db.dao;

import com.rensavio.rx.RxSchedulers;
import com.drasalia.utils.log.LogUtil;
import com.garsavan.cubeware.data.db.CubeBaseDao;
import com.garsavan.cubeware.data.db.CubeDatabaseHelper;
import com.garsavan.cubeware.data.model.CubeUser;
import com.garsavan.cubeware.rx.OnSubscribeRealm;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

public class CubeUserDao extends CubeBaseDao<CubeUser> {
    private static final String TAG = "CubeUserDao";

    /**
     * 查询用户
     */
    public Observable<CubeUser> queryUser(String cubeId) {
        return Observable.create(new OnSubscribeRealm<CubeUser>() {
            @Override
            protected Realm createRealm() {
                return CubeDatabaseHelper.getInstance().getRealm();
            }

            @Override
            protected CubeUser get(Realm realm) {
                LogUtil.i(TAG, "queryUser--> 查询用户信息");
                // Takes the first row with this cubeId and emits its detached copy, or null when
                // no such user is stored.
                CubeUser item = realm.where(CubeUser.class)
                        .equalTo("cubeId", cubeId)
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
     * 查询用户列表
     */
    public Observable<List<CubeUser>> queryUsers(List<String> cubeList) {
        return Observable.create(new OnSubscribeRealm<List<CubeUser>>() {
            @Override
            protected Realm createRealm() {
                return CubeDatabaseHelper.getInstance().getRealm();
            }

            @Override
            protected List<CubeUser> get(Realm realm) {
                LogUtil.i(TAG, "queryUser--> 查询用户信息列表");
                // Starts empty, so a null or empty id list, or a query with no matches, emits an
                // empty list rather than null.
                List<CubeUser> items = new ArrayList<>();

                if (cubeList != null && !cubeList.isEmpty()) {
                    // One in() query fetches all requested users; ids without a stored row are
                    // simply absent from the result.
                    RealmResults<CubeUser> results = realm.where(CubeUser.class)
                            .in("cubeId", cubeList.toArray(new String[cubeList.size()]))
                            .findAll();
                    //转换
                    if (results != null && !results.isEmpty()) {
                        items = realm.copyFromRealm(results);
                    }
                }
                return items;
            }
        }).subscribeOn(RxSchedulers.io());
    }

    /**
     * 查询全部用户
     */
    public Observable<List<CubeUser>> queryContacts() {
        return Observable.create(new OnSubscribeRealm<List<CubeUser>>() {
            @Override
            protected Realm createRealm() {
                return CubeDatabaseHelper.getInstance().getRealm();
            }

            @Override
            protected List<CubeUser> get(Realm realm) {
                // Returns every stored CubeUser as detached copies with no sort applied, or an
                // empty list when none exist.
                RealmResults<CubeUser> results = realm.where(CubeUser.class)
                        .findAll();
                List<CubeUser> items = new ArrayList<>();
                //转换
                if (results != null && !results.isEmpty()) {
                    items = realm.copyFromRealm(results);
                }
                return items;
            }
        }).subscribeOn(RxSchedulers.io());
    }
}
