/*
 * Stores, lists and deletes ScheduleHistoryModel records in the Realm that DatabaseHelper
 * supplies, and every method returns an rx Observable. Each method wraps its work in an
 * OnSubscribeRealm: createRealm fetches the Realm and get performs the query or write. Because
 * Observable.create defers that work until subscription, nothing touches the database until a
 * caller subscribes, and subscribeOn moves the subscription onto the scheduler RxSchedulers.io()
 * returns. Writes run between beginTransaction and commitTransaction. Reads return copyFromRealm
 * copies, so callers hold plain objects detached from the Realm.
 */
package com.garsavan.spap.data.db.dao;

import com.rensavio.rx.RxSchedulers;
import com.garsavan.cubeware.rx.OnSubscribeRealm;
import com.garsavan.spap.data.db.BaseDao;
import com.garsavan.spap.data.db.DatabaseHelper;
import com.garsavan.spap.data.model.viewmodel.schedule.ScheduleHistoryModel;

import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

/**
 * desc：日程变更历史（专门用于记录所有日程在当前账号的变更情况。）
 */
public class ScheduleChangeHistoryDao extends BaseDao<ScheduleHistoryModel> {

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
                // insertOrUpdate replaces a stored record that has the same primary key instead of
                // adding a second one, so saving the same record twice leaves one row; true is
                // returned whenever the commit is reached.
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
                // The list overload writes all records in a single transaction, so they are
                // committed together; an empty list commits nothing and still yields true.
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
                    // copyFromRealm returns detached copies, so the list does not change when the
                    // database does and can be used on any thread.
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
                // Sorting newest first by createTimestamp happens before filtering, and the loop
                // and the copy below both keep that order.
                RealmResults<ScheduleHistoryModel> results = realm.where(ScheduleHistoryModel.class).findAll().sort("createTimestamp", Sort.DESCENDING);
                // null is returned only when no history exists at all; if records exist but none
                // fall in the range, the result is an empty list instead.
                if (results == null || results.isEmpty()) {
                    return null;
                } else {
                    List<ScheduleHistoryModel> list = new ArrayList<>();
                    for (int i = 0; i < results.size(); i++) {
                        ScheduleHistoryModel model = results.get(i);
                        // The range is half-open, [startTime, endTime): with startTime 100 and
                        // endTime 200, a record created at 100 is kept and one created at 200 is
                        // dropped, so two adjacent ranges never both return the same record.
                        if (model.getCreateTimestamp() >= startTime && model.getCreateTimestamp() < endTime) {
                            list.add(model);
                        }
                    }
                    // Only the kept managed objects are copied, and their newest-first order is
                    // preserved.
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
                // false signals that there was nothing to clear, and no transaction is opened in
                // that case.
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
                // Matches on the _id field; only the first record found is removed, and false
                // means no record had that id.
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
