/*
 * Reads and deletes group member rows in Realm through the same Observable pattern. Each method
 * wraps an OnSubscribeRealm: its createRealm supplies the Realm from CubeDatabaseHelper, its get
 * runs the query or delete, and the subscription is put on RxSchedulers.io(). Every query is
 * narrowed to one groupCubeId. The two deleteGroupMember overloads share one path: the single-id
 * form wraps its id in a list and hands it to the list form.
 */
package com.garsavan.cubeware.data.db.dao;

import com.rensavio.rx.RxSchedulers;
import com.drasalia.utils.log.LogUtil;
import com.garsavan.cubeware.data.db.CubeBaseDao;
import com.garsavan.cubeware.data.db.CubeDatabaseHelper;
import com.garsavan.cubeware.data.model.CubeGroupMember;
import com.garsavan.cubeware.rx.OnSubscribeRealm;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

/**
 * 群成员数据库操作
 * Rows are keyed by memberId (member cubeId + group cubeId); queries filter on groupCubeId and
 * cubeId and hand back detached copies.
 */
public class CubeGroupMemberDao extends CubeBaseDao<CubeGroupMember> {

    private static final String TAG = CubeGroupMemberDao.class.getSimpleName();

    /**
     * 查询群内的全部成员
     */
    public Observable<List<CubeGroupMember>> queryGroupMemberList(String groupCubeId) {
        // Emits every member of one group as detached copies. An unknown group yields the empty
        // list created at the start, not null.
        return Observable.create(new OnSubscribeRealm<List<CubeGroupMember>>() {
            @Override
            protected Realm createRealm() {
                return CubeDatabaseHelper.getInstance().getRealm();
            }

            @Override
            protected List<CubeGroupMember> get(Realm realm) {
                LogUtil.i(TAG, "queryGroupMemberList--> 查询群成员列表");
                List<CubeGroupMember> items = new ArrayList<>();
                RealmResults<CubeGroupMember> results = realm.where(CubeGroupMember.class)
                        .equalTo("groupCubeId", groupCubeId)
                        .findAll();
                if (results != null && !results.isEmpty()) {
                    items = realm.copyFromRealm(results);
                }
                return items;
            }
        }).subscribeOn(RxSchedulers.io());
    }

    /**
     * 查询群内指定的成员
     */
    public Observable<List<CubeGroupMember>> queryGroupMembers(List<String> memberCubeIds, String groupCubeId) {
        return Observable.create(new OnSubscribeRealm<List<CubeGroupMember>>() {
            @Override
            protected Realm createRealm() {
                return CubeDatabaseHelper.getInstance().getRealm();
            }

            @Override
            protected List<CubeGroupMember> get(Realm realm) {
                LogUtil.i(TAG, "queryGroupMembers--> 查询群成员");
                List<CubeGroupMember> items = new ArrayList<>();
                // A null or empty id list emits an empty list and skips the query entirely.
                if (memberCubeIds == null || memberCubeIds.isEmpty()) {
                    return items;
                }
                // Both conditions must hold: a row matches only if its groupCubeId equals the
                // given group and its cubeId is one of the ids. For example, ids [a, b] in group
                // g9 return at most the a and b rows of g9.
                RealmResults<CubeGroupMember> results = realm.where(CubeGroupMember.class)
                        .equalTo("groupCubeId", groupCubeId)
                        .in("cubeId", memberCubeIds.toArray(new String[memberCubeIds.size()]))
                        .findAll();
                if (results != null && !results.isEmpty()) {
                    items = realm.copyFromRealm(results);
                }
                return items;
            }
        }).subscribeOn(RxSchedulers.io());
    }

    /**
     * 删除群内的一个成员
     */
    public Observable<Boolean> deleteGroupMember(String groupCubeId, String memberCubeId) {
        // A null memberCubeId still makes a one-element list, so it passes the list form's empty
        // check and reaches the query as a single null id.
        List<String> list = new ArrayList<>();
        list.add(memberCubeId);
        return deleteGroupMember(groupCubeId, list);
    }

    /**
     * 删除群内的多个成员
     */
    public Observable<Boolean> deleteGroupMember(String groupCubeId, List<String> memberCubeIds) {
        return Observable.create(new OnSubscribeRealm<Boolean>() {
            @Override
            protected Realm createRealm() {
                return CubeDatabaseHelper.getInstance().getRealm();
            }

            @Override
            protected Boolean get(Realm realm) {
                // A null or empty list returns false with no transaction. Otherwise true is
                // returned once the delete commits, whether or not any row matched.
                if (memberCubeIds == null || memberCubeIds.isEmpty()) {
                    return false;
                }
                // Filtering by group as well as by cubeId means that removing a user here leaves
                // that user's rows in other groups in place.
                realm.beginTransaction();
                realm.where(CubeGroupMember.class)
                        .equalTo("groupCubeId", groupCubeId)
                        .in("cubeId", memberCubeIds.toArray(new String[memberCubeIds.size()]))
                        .findAll()
                        .deleteAllFromRealm();
                realm.commitTransaction();
                return true;
            }
        }).subscribeOn(RxSchedulers.io());
    }

    /**
     * 删除群内的全部成员
     */
    public Observable<Boolean> deleteGroupMemberList(String groupCubeId) {
        // Clears every member row of one group. There is no input check, so the emitted value is
        // true whenever the commit completes.
        return Observable.create(new OnSubscribeRealm<Boolean>() {
            @Override
            protected Realm createRealm() {
                return CubeDatabaseHelper.getInstance().getRealm();
            }

            @Override
            protected Boolean get(Realm realm) {
                realm.beginTransaction();
                realm.where(CubeGroupMember.class)
                        .equalTo("groupCubeId", groupCubeId)
                        .findAll()
                        .deleteAllFromRealm();
                realm.commitTransaction();
                return true;
            }
        }).subscribeOn(RxSchedulers.io());
    }
}
