/*
 * Reads a group's file activity records from Realm, newest updateTime first, in pages of up to 30.
 * It uses the same OnSubscribeRealm and RxSchedulers.io() pattern as the other DAOs, and returns
 * detached copies.
 */
package com.garsavan.spap.data.db.dao;

import com.rensavio.rx.RxSchedulers;
import com.garsavan.cubeware.rx.OnSubscribeRealm;
import com.garsavan.spap.data.db.BaseDao;
import com.garsavan.spap.data.db.DatabaseHelper;
import com.garsavan.spap.ui.group.file.model.db.GroupFileRecordsDBModel;

import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.List;

import rx.Observable;

public class GroupFileRecordDao extends BaseDao<GroupFileRecordsDBModel> {

    public Observable<List<GroupFileRecordsDBModel>> queryRecordList(final String groupId, final int index) {
        return Observable.create(new OnSubscribeRealm<List<GroupFileRecordsDBModel>>() {

            @Override
            protected Realm createRealm() {
                return DatabaseHelper.getInstance().getRealm();
            }

            @Override
            protected List<GroupFileRecordsDBModel> get(Realm realm) {
                RealmResults<GroupFileRecordsDBModel> results = realm.where(GroupFileRecordsDBModel.class).equalTo("groupId", groupId)
                        .findAll()
                        .sort("updateTime", Sort.DESCENDING);
                if (results != null && !results.isEmpty()) {
                    // Bounds are clamped to the result size: with 40 records, index 30 yields
                    // records 30 to 39, and index 50 yields an empty list. A group with no records
                    // yields null instead.
                    return realm.copyFromRealm(results).subList(Math.min(index, results.size()), Math.min(index + 30, results.size()));
                }
                return null;
            }
        })
                .subscribeOn(RxSchedulers.io());
    }
}
