/*
 * Saves and reads per-message status records (ScheduleStatueDbModel, looked up by messageSN) and
 * sets the status field on ScheduleDBModel. It also carries ScheduleHistoryModel methods whose
 * queries match those in ScheduleChangeHistoryDao line for line. Each method returns an Observable
 * whose OnSubscribeRealm gets the Realm from DatabaseHelper and does its query or write in get; it
 * is subscribed on RxSchedulers.io(), so no database work happens until subscription. Writes run
 * between beginTransaction and commitTransaction and report a Boolean. Reads return copyFromRealm
 * copies, or null when nothing is found.
 */
package com.garsavan.spap.data.db.dao;

import com.rensavio.rx.RxSchedulers;
import com.garsavan.cubeware.rx.OnSubscribeRealm;
import com.garsavan.spap.data.db.BaseDao;
import com.garsavan.spap.data.db.DatabaseHelper;
import com.garsavan.spap.data.model.dbmodel.ScheduleDBModel;
import com.garsavan.spap.data.model.dbmodel.ScheduleStatueDbModel;
import com.garsavan.spap.data.model.viewmodel.schedule.ScheduleHistoryModel;

import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

/**
 * desc：存放日程匹配状态。
 */
public class ScheduleStatueDao extends BaseDao<ScheduleStatueDbModel> {

    /*** 日程匹配状态更新 ***/
    public Observable<Boolean> updateScheduleStatus(long scheId, int status) {
        return Observable.create(new OnSubscribeRealm<Boolean>() {
            @Override
            protected Realm createRealm() {
                return DatabaseHelper.getInstance().getRealm();
            }

            @Override
            protected Boolean get(Realm realm) {
                // The status is written onto the schedule record itself, found by scheId, and not
                // onto a ScheduleStatueDbModel row; false means no schedule had that id.
                ScheduleDBModel scheduleDBModel = realm.where(ScheduleDBModel.class).equalTo("scheId", scheId).findFirst();
                if (scheduleDBModel != null) {
                    realm.beginTransaction();
                    scheduleDBModel.realmSet$status(status);
                    // scheduleDBModel is managed, so the setter has already changed it;
                    // insertOrUpdate writes the same row again inside the transaction.
                    realm.insertOrUpdate(scheduleDBModel);
                    realm.commitTransaction();
                    return true;
                }
                return false;
            }
        }).subscribeOn(RxSchedulers.io());
    }

    /*** 返回当前系统消息的状态 ***/
    public Observable<Integer> queryScheduleStatue(long messageSN) {
        return Observable.create(new OnSubscribeRealm<Integer>() {
            @Override
            protected Realm createRealm() {
                return DatabaseHelper.getInstance().getRealm();
            }

            @Override
            protected Integer get(Realm realm) {
                // When several status records share this messageSN, the first one found is used.
                ScheduleStatueDbModel item = realm.where(ScheduleStatueDbModel.class).equalTo("messageSN", messageSN).findFirst();
                if (item == null) {
                    return null;
                } else {
                    // The record is copied before statue is read; a null result from this method
                    // means no status was ever saved for messageSN.
                    ScheduleStatueDbModel copyItem = realm.copyFromRealm(item);
                    return copyItem.realmGet$statue();
                }

            }
        }).subscribeOn(RxSchedulers.io());
    }

    /*** 保存系统消息的状态 参数：消息sn，事件id，状态***/
    public Observable<Boolean> saveOrUpdateScheduleAcceptStatus(long messageSN, long scheId, int status) {
        // A messageSN of 0 skips the write entirely, and the returned Observable emits null rather
        // than a Boolean, so subscribers must cope with a null item.
        if (messageSN == 0) {
            return Observable.just(null);
        }
        return Observable.create(new OnSubscribeRealm<Boolean>() {
            @Override
            protected Realm createRealm() {
                return DatabaseHelper.getInstance().getRealm();
            }

            @Override
            protected Boolean get(Realm realm) {
                // A fresh unmanaged object is built on each call with messageSN, statue and
                // scheduleId set; insertOrUpdate then either inserts it or replaces the stored row
                // that has the same primary key.
                ScheduleStatueDbModel model = new ScheduleStatueDbModel();
                model.realmSet$messageSN(messageSN);
                model.realmSet$statue(status);
                model.realmSet$scheduleId(scheId);
                realm.beginTransaction();
                realm.insertOrUpdate(model);
                realm.commitTransaction();
                return true;
            }
        }).subscribeOn(RxSchedulers.io());
    }

    /*** 保存或更新日程历史记录 ***/
    public Observable<Boolean> updateScheduleHis(ScheduleHistoryModel schedule) {
        return Observable.create(new OnSubscribeRealm<Boolean>() {
            @Override
            protected Realm createRealm() {
                return DatabaseHelper.getInstance().getRealm();
            }

            @Override
            protected Boolean get(Realm realm) {
                realm.beginTransaction();
                // Same write as ScheduleChangeHistoryDao.updateScheduleHis: it replaces any
                // history record with the same primary key and returns true once committed.
                realm.insertOrUpdate(schedule);
                realm.commitTransaction();
                return true;
            }
        }).subscribeOn(RxSchedulers.io());
    }

    /*** 保存或更新日程历史记录 ***/
    public Observable<Boolean> updateScheduleHis(List<ScheduleHistoryModel> schedule) {
        return Observable.create(new OnSubscribeRealm<Boolean>() {
            @Override
            protected Realm createRealm() {
                return DatabaseHelper.getInstance().getRealm();
            }

            @Override
            protected Boolean get(Realm realm) {
                realm.beginTransaction();
                // All records go into one transaction; an empty list commits nothing and still
                // yields true.
                realm.insertOrUpdate(schedule);
                realm.commitTransaction();
                return true;
            }
        }).subscribeOn(RxSchedulers.io());
    }

    /*** 查询所有日程变更历史 ***/
    public Observable<List<ScheduleHistoryModel>> queryScheduleHis() {
        return Observable.create(new OnSubscribeRealm<List<ScheduleHistoryModel>>() {
            @Override
            protected Realm createRealm() {
                return DatabaseHelper.getInstance().getRealm();
            }

            @Override
            protected List<ScheduleHistoryModel> get(Realm realm) {
                RealmResults<ScheduleHistoryModel> results = realm.where(ScheduleHistoryModel.class).findAll();
                if (results == null || realm.isEmpty()) {
                    return null;
                } else {
                    // Returns detached copies of every history record, unsorted.
                    return realm.copyFromRealm(results);
                }
            }
        }).subscribeOn(RxSchedulers.io());
    }

    /*** 通过时间段筛选日程变更历史列表 ***/
    public Observable<List<ScheduleHistoryModel>> queryScheduleHisList(long startTime, long endTime) {
        return Observable.create(new OnSubscribeRealm<List<ScheduleHistoryModel>>() {
            @Override
            protected Realm createRealm() {
                return DatabaseHelper.getInstance().getRealm();
            }

            @Override
            protected List<ScheduleHistoryModel> get(Realm realm) {
                // Sorted newest first by createTimestamp. The loop keeps records created in the
                // half-open range [startTime, endTime), so with 100..200 a record created at 200
                // is left out.
                RealmResults<ScheduleHistoryModel> results = realm.where(ScheduleHistoryModel.class).findAll().sort("createTimestamp", Sort.DESCENDING);
                // null only when no history exists; an empty list when records exist but none fall
                // in the range.
                if (results == null || results.isEmpty()) {
                    return null;
                } else {
                    List<ScheduleHistoryModel> list = new ArrayList<>();
                    for (int i = 0; i < results.size(); i++) {
                        ScheduleHistoryModel model = results.get(i);
                        if (model.getCreateTimestamp() >= startTime && model.getCreateTimestamp() < endTime) {
                            list.add(model);
                        }
                    }
                    return realm.copyFromRealm(list);
                }
            }
        }).subscribeOn(RxSchedulers.io());
    }

    /*** 清空该账号下日程在当前账号上的变更记录。 ***/
    public Observable<Boolean> deleteScheduleChangeList() {
        return Observable.create(new OnSubscribeRealm<Boolean>() {
            @Override
            protected Realm createRealm() {
                return DatabaseHelper.getInstance().getRealm();
            }

            @Override
            protected Boolean get(Realm realm) {
                RealmResults<ScheduleHistoryModel> results = realm.where(ScheduleHistoryModel.class).findAll();
                if (results == null || results.isEmpty()) {
                    // false when there is nothing to clear, and no transaction is opened.
                    return false;
                } else {
                    realm.beginTransaction();
                    results.deleteAllFromRealm();
                    realm.commitTransaction();
                }
                return true;
            }
        }).subscribeOn(RxSchedulers.io());
    }

    /*** 删除该条日程的变更历史 ***/
    public Observable<Boolean> deleteScheduleChangeHis(String scheHisId) {
        return Observable.create(new OnSubscribeRealm<Boolean>() {
            @Override
            protected Realm createRealm() {
                return DatabaseHelper.getInstance().getRealm();
            }

            @Override
            protected Boolean get(Realm realm) {
                // Deletes the first history record whose _id equals scheHisId; false means no
                // record matched.
                ScheduleHistoryModel item = realm.where(ScheduleHistoryModel.class).equalTo("_id", scheHisId).findFirst();
                if (item == null) {
                    return false;
                } else {
                    realm.beginTransaction();
                    item.deleteFromRealm();
                    realm.commitTransaction();
                }
                return true;
            }
        }).subscribeOn(RxSchedulers.io());
    }

}
