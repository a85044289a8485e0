/*
 * Reads, filters, edits and deletes ScheduleDBModel records in the Realm from DatabaseHelper, and
 * each call returns an Observable that does its work on the RxSchedulers.io() scheduler once
 * subscribed. Single-record lookups, updates and deletes select by the scheId field. The
 * time-window queries first load every record, or every status-0 record, sorted. They then keep,
 * in a Java loop, the records that pass a four-way overlap test. Queries return copyFromRealm
 * copies, or null when the initial fetch finds nothing. Writes wrap their changes in one
 * transaction and report the outcome as a Boolean.
 */
package com.garsavan.spap.data.db.dao;

import com.rensavio.rx.RxSchedulers;
import com.garsavan.cubeware.rx.OnSubscribeRealm;
import com.garsavan.spap.data.db.BaseDao;
import com.garsavan.spap.data.db.DatabaseHelper;
import com.garsavan.spap.data.model.dbmodel.ScheduleDBModel;

import io.realm.Case;
import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

public class ScheduleDao extends BaseDao<ScheduleDBModel> {
    /*** 通过 scheduleId 筛选具体日程 ***/
    public Observable<ScheduleDBModel> querySchedule(long scheId) {
        return Observable.create(new OnSubscribeRealm<ScheduleDBModel>() {
            @Override
            protected Realm createRealm() {
                return DatabaseHelper.getInstance().getRealm();
            }

            @Override
            protected ScheduleDBModel get(Realm realm) {
                // If more than one record holds this scheId, only the first found is returned, as
                // a detached copy.
                ScheduleDBModel item = realm.where(ScheduleDBModel.class).equalTo("scheId", scheId).findFirst();
                if (item == null) {
                    return null;
                } else {
                    return realm.copyFromRealm(item);
                }
            }
        }).subscribeOn(RxSchedulers.io());
    }

    /*** 查询所有（被删除的和未被删除的）日程 ***/
    public Observable<List<ScheduleDBModel>> queryScheduleList() {
        return Observable.create(new OnSubscribeRealm<List<ScheduleDBModel>>() {
            @Override
            protected Realm createRealm() {
                return DatabaseHelper.getInstance().getRealm();
            }

            @Override
            protected List<ScheduleDBModel> get(Realm realm) {
                // No filter or sort is applied, so the list holds every stored schedule in the
                // order the Realm returns them.
                RealmResults<ScheduleDBModel> results = realm.where(ScheduleDBModel.class).findAll();
                if (results == null || results.isEmpty()) {
                    return null;
                } else {
                    return realm.copyFromRealm(results);
                }
            }
        }).subscribeOn(RxSchedulers.io());
    }

    /*** 查询（指定时间段内，开始时间和结束时间在该范围内的）所有日程 ***/
    public Observable<List<ScheduleDBModel>> queryScheduleDateList(long startTime, long endTime) {
        return Observable.create(new OnSubscribeRealm<List<ScheduleDBModel>>() {
            @Override
            protected Realm createRealm() {
                return DatabaseHelper.getInstance().getRealm();
            }

            @Override
            protected List<ScheduleDBModel> get(Realm realm) {
                // Every record is loaded and sorted newest-created first, and the time window is
                // applied only in the loop below, so the work grows with the whole table rather
                // than with the window.
                RealmResults<ScheduleDBModel> results = realm.where(ScheduleDBModel.class).findAll().sort("createTimestamp", Sort.DESCENDING);
                if (results == null || results.isEmpty()) {
                    // null when the table is empty; an empty list when records exist but none
                    // overlap the window.
                    return null;
                } else {
                    List<ScheduleDBModel> list = new ArrayList<>();
                    for (int i = 0; i < results.size(); i++) {
                        ScheduleDBModel model = results.get(i);
                        // A schedule whose endTimestamp is 0 is tested as a single point: it is
                        // kept only when its start lies in [startTime, endTime).
                        if (model.realmGet$endTimestamp() == 0) {
                            // 只要开始时间在这个范围内，
                            if (model.realmGet$startTimestamp() >= startTime && model.realmGet$startTimestamp() < endTime) {
                                list.add(model);
                            }
                        } else {
                            // 不能全超过和不能全低于，就在里面。
                            if (((model.realmGet$startTimestamp() >= startTime && model.realmGet$startTimestamp() < endTime)
                                    || (model.realmGet$endTimestamp() >= startTime && model.realmGet$endTimestamp() < endTime)
                                    || (startTime >= model.realmGet$startTimestamp() && startTime <= model.realmGet$endTimestamp())
                                    || (endTime >= model.realmGet$startTimestamp() && endTime <= model.realmGet$endTimestamp())
                            )) {
                                // Reached when any of four tests holds: the start is in
                                // [startTime, endTime), the end is in [startTime, endTime),
                                // startTime is within [start, end], or endTime is within [start,
                                // end]. With window 100..200: a schedule 50..150 passes the second
                                // test, 50..250 passes the third, and 200..300 passes the fourth
                                // because endTime 200 equals its start. A zero-end schedule
                                // starting at 200 would be dropped.
                                list.add(model);
                            }
                        }
                    }
                    // Copies the kept managed objects, which keeps the newest-created-first order.
                    return realm.copyFromRealm(list);
                }
            }
        }).subscribeOn(RxSchedulers.io());
    }

    /*** 查询（未完成、指定时间段内，开始时间和结束时间在该范围内的）日程 ***/
    public Observable<List<ScheduleDBModel>> queryScheduleDateList_No(long startTime, long endTime) {
        return Observable.create(new OnSubscribeRealm<List<ScheduleDBModel>>() {
            @Override
            protected Realm createRealm() {
                return DatabaseHelper.getInstance().getRealm();
            }

            @Override
            protected List<ScheduleDBModel> get(Realm realm) {
                // Only records with status 0 are fetched, ordered by startTimestamp ascending so
                // the earliest schedule comes first.
                RealmResults<ScheduleDBModel> results = realm.where(ScheduleDBModel.class)
                        .equalTo("status", 0)  // 未完成的
                        .findAll().sort("startTimestamp", Sort.ASCENDING);   //正序
                if (results == null || results.isEmpty()) {
                    return null;
                } else {
                    List<ScheduleDBModel> list = new ArrayList<>();
                    for (int i = 0; i < results.size(); i++) {
                        ScheduleDBModel model = results.get(i);
                        // Same window test as queryScheduleDateList: with an endTimestamp of 0
                        // only the start is checked against [startTime, endTime); otherwise any
                        // overlap of the two spans keeps the record.
                        if (model.realmGet$endTimestamp() == 0) {
                            // 只要开始时间在这个范围内，
                            if (model.realmGet$startTimestamp() >= startTime && model.realmGet$startTimestamp() < endTime) {
                                list.add(model);
                            }
                        } else {
                            // 不能全超过和不能全低于，就在里面。
                            if (((model.realmGet$startTimestamp() >= startTime && model.realmGet$startTimestamp() < endTime)
                                    || (model.realmGet$endTimestamp() >= startTime && model.realmGet$endTimestamp() < endTime)
                                    || (startTime >= model.realmGet$startTimestamp() && startTime <= model.realmGet$endTimestamp())
                                    || (endTime >= model.realmGet$startTimestamp() && endTime <= model.realmGet$endTimestamp())
                            )) {
                                list.add(model);
                            }
                        }
                    }
                    // The copied list keeps the ascending start order set by the query.
                    return realm.copyFromRealm(list);
                }
            }
        }).subscribeOn(RxSchedulers.io());
    }

    /*** 通过关键字来筛选日程 ***/
    public Observable<List<ScheduleDBModel>> queryScheduleKeyList(String key) {
        return Observable.create(new OnSubscribeRealm<List<ScheduleDBModel>>() {
            @Override
            protected Realm createRealm() {
                return DatabaseHelper.getInstance().getRealm();
            }

            @Override
            protected List<ScheduleDBModel> get(Realm realm) {
                // Case.INSENSITIVE makes this a case-insensitive substring match on content, so
                // the key "Meet" matches content "team meeting".
                RealmResults<ScheduleDBModel> results = realm.where(ScheduleDBModel.class).
                        contains("content", key, Case.INSENSITIVE).findAll();
                if (results == null || results.isEmpty()) {
                    return null;
                } else {
                    return realm.copyFromRealm(results);
                }
            }
        }).subscribeOn(RxSchedulers.io());
    }

    /*** 通过 scheduleId 更新日程 ***/
    public Observable<Boolean> updateSchedule(long scheId, String content, long startTime, long endTime, String remindType, String remark) {
        return Observable.create(new OnSubscribeRealm<Boolean>() {
            @Override
            protected Realm createRealm() {
                return DatabaseHelper.getInstance().getRealm();
            }

            @Override
            protected Boolean get(Realm realm) {
                // The record is found in this Realm and then changed as a managed object, which is
                // why the setters below must run inside the transaction.
                ScheduleDBModel item = realm.where(ScheduleDBModel.class).equalTo("scheId", scheId).findFirst();
                if (item == null) {
                    return false;
                } else {
                    realm.beginTransaction();
                    // All five fields are overwritten with the arguments exactly as given, so a
                    // caller must pass the current value of any field it wants to keep unchanged.
                    item.realmSet$content(content);
                    item.realmSet$startTimestamp(startTime);
                    item.realmSet$endTimestamp(endTime);
                    item.realmSet$remindTypeJSon(remindType);
                    item.realmSet$remark(remark);
                    // item is already managed, so the setters have changed it; insertOrUpdate
                    // writes the same row back before the commit.
                    realm.insertOrUpdate(item);
                    realm.commitTransaction();
                    return true;
                }
            }
        }).subscribeOn(RxSchedulers.io());
    }

    /*** 通过 scheduleId 删除具体日程 ***/
    public Observable<Boolean> deleteSchedule(long scheId) {
        return Observable.create(new OnSubscribeRealm<Boolean>() {
            @Override
            protected Realm createRealm() {
                return DatabaseHelper.getInstance().getRealm();
            }

            @Override
            protected Boolean get(Realm realm) {
                // Only the first record with this scheId is deleted; false means none was found,
                // and then no transaction is opened.
                ScheduleDBModel item = realm.where(ScheduleDBModel.class).equalTo("scheId", scheId).findFirst();
                if (item == null) {
                    return false;
                } else {
                    realm.beginTransaction();
                    item.deleteFromRealm();
                    realm.commitTransaction();
                    return true;
                }
            }
        }).subscribeOn(RxSchedulers.io());
    }

    /*** 通过 scheduleId 批量删除具体日程 ***/
    public Observable<Boolean> deleteScheduleList(List<Long> scheduleIds) {
        // A null or empty id list never reaches the database: Observable.just(true) reports
        // success at once, on the subscribing thread and without the io scheduler.
        if (scheduleIds != null && !scheduleIds.isEmpty()) {
            return Observable.create(new OnSubscribeRealm<Boolean>() {
                @Override
                protected Realm createRealm() {
                    return DatabaseHelper.getInstance().getRealm();
                }

                @Override
                protected Boolean get(Realm realm) {
                    // in() takes an array, so the list is converted; if an id appears twice, it
                    // still matches its record only once.
                    Long[] arrayObject = scheduleIds.toArray(new Long[0]);
                    RealmResults<ScheduleDBModel> results = realm.where(ScheduleDBModel.class).in("scheId", arrayObject).findAll();
                    // false only when none of the ids match. For ids [1, 2, 3] with only 2 stored,
                    // record 2 is deleted and true is returned even though 1 and 3 were missing.
                    if (results == null || results.isEmpty()) {
                        return false;
                    } else {
                        realm.beginTransaction();
                        results.deleteAllFromRealm();
                        realm.commitTransaction();
                    }
                    return true;
                }
            }).subscribeOn(RxSchedulers.io());
        } else {
            return Observable.just(true);
        }
    }

    /*** 查询所有（被删除的和未被删除的）日程 (按时间正序) ***/
    public Observable<List<ScheduleDBModel>> querySortScheduleList() {
        return Observable.create(new OnSubscribeRealm<List<ScheduleDBModel>>() {
            @Override
            protected Realm createRealm() {
                return DatabaseHelper.getInstance().getRealm();
            }

            @Override
            protected List<ScheduleDBModel> get(Realm realm) {
                // Returns the same records as queryScheduleList, but ordered oldest-created first.
                RealmResults<ScheduleDBModel> results = realm.where(ScheduleDBModel.class).findAll().sort("createTimestamp", Sort.ASCENDING);
                if (results == null || results.isEmpty()) {
                    return null;
                } else {
                    return realm.copyFromRealm(results);
                }
            }
        }).subscribeOn(RxSchedulers.io());
    }

}
