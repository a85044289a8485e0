/*
 * Queries holiday rows by an integer date range or by year. Range queries run either
 * asynchronously through an OnSubscribeRealm Observable on RxSchedulers.io() or synchronously on
 * the calling thread. The synchronous variant manages its own Realm: it takes one from
 * DatabaseHelper, copies the results out and closes it through RealmCloseUtils on both exit paths.
 */
package com.garsavan.spap.data.db.dao;

import com.rensavio.rx.RxSchedulers;
import com.garsavan.cubeware.data.db.RealmCloseUtils;
import com.garsavan.cubeware.rx.OnSubscribeRealm;
import com.garsavan.spap.data.db.BaseDao;
import com.garsavan.spap.data.db.DatabaseHelper;
import com.garsavan.spap.data.model.dbmodel.HolidayDBModel;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.List;

import rx.Observable;

public class HolidayDao extends BaseDao<HolidayDBModel> {

    /**
     * between includes both bounds, so minTime 10 and maxTime 20 match dates 10 through 20; no
     * match yields null.
     */
    public Observable<List<HolidayDBModel>> queryHolidayByDate(int minTime, int maxTime) {
        return Observable.create(new OnSubscribeRealm<List<HolidayDBModel>>() {
            @Override
            protected Realm createRealm() {
                return DatabaseHelper.getInstance().getRealm();
            }

            @Override
            protected List<HolidayDBModel> get(Realm realm) {
                RealmResults<HolidayDBModel> holidayDBModels = realm.where(HolidayDBModel.class)
                        .between("date", minTime, maxTime)
                        .findAll();
                if (holidayDBModels != null && !holidayDBModels.isEmpty()) {
                    return realm.copyFromRealm(holidayDBModels);
                }
                return null;
            }
        }).subscribeOn(RxSchedulers.io());
    }

    /**
     * Runs on the caller's thread, so it blocks until the query and copy finish.
     */
    public List<HolidayDBModel> queryHolidayByDateSync(int minTime, int maxTime) {
        Realm realm = DatabaseHelper.getInstance().getRealm();
        RealmResults<HolidayDBModel> holidayDBModels = realm.where(HolidayDBModel.class)
                .between("date", minTime, maxTime)
                .findAll();
        if (holidayDBModels != null && !holidayDBModels.isEmpty()) {
            // The copy must be taken before the Realm is closed, because managed results cannot be
            // used after closing.
            List<HolidayDBModel> holidayDBModelList = realm.copyFromRealm(holidayDBModels);
            RealmCloseUtils.closeRealm(realm);
            return holidayDBModelList;
        }
        // The Realm is also closed on the empty path, so every call releases the Realm it
        // obtained.
        RealmCloseUtils.closeRealm(realm);
        return null;
    }

    /**
     * Emits a Boolean, not the rows; a year whose first returned row has date 0 reports false even
     * if later rows hold valid dates.
     */
    public Observable<Boolean> queryHolidayByYear(int year) {
        return Observable.create(new OnSubscribeRealm<Boolean>() {
            @Override
            protected Realm createRealm() {
                return DatabaseHelper.getInstance().getRealm();
            }

            @Override
            protected Boolean get(Realm realm) {
                RealmResults<HolidayDBModel> result = realm.where(HolidayDBModel.class)
                        .equalTo("year", year)
                        .findAll();
                if (result != null && !result.isEmpty() && result.get(0).getDate() > 0) {
                    //只要有下标为0并且日期是正常的值，就认为表示有数据
                    return true;
                }

                return false;
            }
        }).subscribeOn(RxSchedulers.io());
    }

}
