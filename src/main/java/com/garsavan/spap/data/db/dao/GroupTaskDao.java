/*
 * Wraps Realm access to group task rows in RxJava Observables scheduled on RxSchedulers.io(), each
 * built from an OnSubscribeRealm that gets a Realm through DatabaseHelper and runs one query or
 * transaction. Single-row reads, deletion and field updates find a task by taskId. Listing, the
 * newest updateTime and per-user creation counts all select by groupId. Read results are unmanaged
 * copies, and a missing row gives null, false or zero depending on the return type.
 */
package com.garsavan.spap.data.db.dao;

import com.rensavio.rx.RxSchedulers;
import com.drasalia.utils.log.LogUtil;
import com.garsavan.cubeware.rx.OnSubscribeRealm;
import com.garsavan.spap.data.db.BaseDao;
import com.garsavan.spap.data.db.DatabaseHelper;
import com.garsavan.spap.data.model.dbmodel.GroupTaskDBModel;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.List;

import rx.Observable;

public class GroupTaskDao extends BaseDao<GroupTaskDBModel> {

    /**
     * Returns one task by taskId as a detached copy, or null when no task has that id.
     */
    public Observable<GroupTaskDBModel> queryGroupTask(String taskId) {
        return Observable.create(new OnSubscribeRealm<GroupTaskDBModel>() {
            @Override
            protected Realm createRealm() {
                return DatabaseHelper.getInstance().getRealm();
            }

            @Override
            protected GroupTaskDBModel get(Realm realm) {
                GroupTaskDBModel groupTaskDBModel = realm.where(GroupTaskDBModel.class)
                        .equalTo("taskId", taskId)
                        .findFirst();
                if (groupTaskDBModel != null) {
                    return realm.copyFromRealm(groupTaskDBModel);
                }
                return null;
            }
        }).subscribeOn(RxSchedulers.io());
    }

    public Observable<List<GroupTaskDBModel>> queryAllGroupTaskList(String groupId) {
        // This log line runs as soon as the method is called, while the next two run only once a
        // subscriber triggers the query.
        LogUtil.e("queryAllGroupTaskList==");
        return Observable.create(new OnSubscribeRealm<List<GroupTaskDBModel>>() {
            @Override
            protected Realm createRealm() {
                LogUtil.e("queryAllGroupTaskList==createRealm");
                return DatabaseHelper.getInstance().getRealm();
            }

            @Override
            protected List<GroupTaskDBModel> get(Realm realm) {
                LogUtil.e("queryAllGroupTaskList==get");
                RealmResults<GroupTaskDBModel> taskRealms = realm.where(GroupTaskDBModel.class)
                        .equalTo("groupId", groupId)
                        .findAll();
                // findAll in Realm returns an empty result rather than null, so an unknown groupId
                // produces an empty list here.
                if (taskRealms != null) {
                    return realm.copyFromRealm(taskRealms);
                }
                return null;
            }
        }).subscribeOn(RxSchedulers.io());
    }

    /**
     * Physically removes the task row and returns false when the taskId is unknown.
     */
    public Observable<Boolean> deleteSchedule(String taskId) {
        return Observable.create(new OnSubscribeRealm<Boolean>() {
            @Override
            protected Realm createRealm() {
                return DatabaseHelper.getInstance().getRealm();
            }

            @Override
            protected Boolean get(Realm realm) {
                GroupTaskDBModel groupTaskDBModel = realm.where(GroupTaskDBModel.class)
                        .equalTo("taskId", taskId)
                        .findFirst();
                if (groupTaskDBModel != null) {
                    realm.beginTransaction();
                    groupTaskDBModel.deleteFromRealm();
                    realm.commitTransaction();
                    return true;
                }
                return false;
            }
        }).subscribeOn(RxSchedulers.io());
    }

    /**
     * Writes the given isStar value unchanged; the method accepts any int, not just particular
     * values.
     */
    public Observable<Boolean> starGroupTask(String taskId, int isStar) {
        return Observable.create(new OnSubscribeRealm<Boolean>() {
            @Override
            protected Realm createRealm() {
                return DatabaseHelper.getInstance().getRealm();
            }

            @Override
            protected Boolean get(Realm realm) {
                GroupTaskDBModel groupTaskDBModel = realm.where(GroupTaskDBModel.class)
                        .equalTo("taskId", taskId)
                        .findFirst();
                if (groupTaskDBModel != null) {
                    realm.beginTransaction();
                    groupTaskDBModel.setIsStar(isStar);
                    realm.insertOrUpdate(groupTaskDBModel);
                    realm.commitTransaction();
                    return true;
                }
                return false;
            }
        }).subscribeOn(RxSchedulers.io());
    }

    /**
     * Overwrites taskMemberIds with the given string as a whole inside one transaction, without
     * merging it with the old value.
     */
    public Observable<Boolean> updateGroupMemberStatus(String taskId, String taskMemberIds) {
        return Observable.create(new OnSubscribeRealm<Boolean>() {
            @Override
            protected Realm createRealm() {
                return DatabaseHelper.getInstance().getRealm();
            }

            @Override
            protected Boolean get(Realm realm) {
                GroupTaskDBModel groupTaskDBModel = realm.where(GroupTaskDBModel.class)
                        .equalTo("taskId", taskId)
                        .findFirst();
                if (groupTaskDBModel != null) {
                    realm.beginTransaction();
                    groupTaskDBModel.setTaskMemberIds(taskMemberIds);
                    realm.insertOrUpdate(groupTaskDBModel);
                    realm.commitTransaction();
                    return true;
                }
                return false;
            }
        }).subscribeOn(RxSchedulers.io());
    }

    /**
     * Emits the largest updateTime among the group's tasks, for example 1200 for tasks stamped 800
     * and 1200.
     */
    public Observable<Long> queryGroupTaskMaxTimestamp(String groupId) {
        return Observable.create(new OnSubscribeRealm<Long>() {
            @Override
            protected Realm createRealm() {
                return DatabaseHelper.getInstance().getRealm();
            }

            @Override
            protected Long get(Realm realm) {
                RealmResults<GroupTaskDBModel> taskRealms = realm.where(GroupTaskDBModel.class)
                        .equalTo("groupId", groupId)
                        .findAll();
                // Realm's max returns null when there are no rows, so the emptiness check keeps
                // longValue from being called on null; an empty group yields 0.
                if (taskRealms != null && !taskRealms.isEmpty()) {
                    return taskRealms.max("updateTime").longValue();
                }
                return (long) 0;
            }
        }).subscribeOn(RxSchedulers.io());
    }

    /**
     * Counts tasks in the group whose masterId is uid and whose createTime lies in the range;
     * between includes both ends, so a task created exactly at todayEndTime is counted.
     */
    public Observable<Integer> queryTodayTaskCount(String groupId,long uid, long todayStartTime, long todayEndTime) {
        return Observable.create(new OnSubscribeRealm<Integer>() {
            @Override
            protected Realm createRealm() {
                return DatabaseHelper.getInstance().getRealm();
            }

            @Override
            protected Integer get(Realm realm) {
                RealmResults<GroupTaskDBModel> taskRealms = realm.where(GroupTaskDBModel.class)
                        .equalTo("groupId",groupId)
                        .equalTo("masterId",uid)
                        .between("createTime", todayStartTime, todayEndTime)
                        .findAll();
                // The check only guards the size call, since an empty result would give 0 either
                // way.
                if (taskRealms != null && !taskRealms.isEmpty()) {
                    return taskRealms.size();
                }
                return 0;
            }
        }).subscribeOn(RxSchedulers.io());
    }
}
