/*
 * Manages the Realm cache of a group's recycle bin. One method lists the deleted files, newest
 * updateTime first, either in full or in pages of 30. The other removes entries by fileId. Both
 * wrap their work in an OnSubscribeRealm that takes its Realm from DatabaseHelper and is scheduled
 * with subscribeOn(RxSchedulers.io()).
 */
package com.garsavan.spap.data.db.dao;

import com.rensavio.rx.RxSchedulers;
import com.garsavan.cubeware.rx.OnSubscribeRealm;
import com.garsavan.spap.data.db.BaseDao;
import com.garsavan.spap.data.db.DatabaseHelper;
import com.garsavan.spap.ui.group.file.model.db.GroupFileRecycleDBModel;

import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.List;

import rx.Observable;

public class GroupFileRecycleDao extends BaseDao<GroupFileRecycleDBModel> {

    /**
     * With isAll true, index is ignored and every entry is returned. No entries at all yields
     * null, not an empty list.
     */
    public Observable<List<GroupFileRecycleDBModel>> queryRecycleList(final String groupId, final int index, final boolean isAll) {
        return Observable.create(new OnSubscribeRealm<List<GroupFileRecycleDBModel>>() {

            @Override
            protected Realm createRealm() {
                return DatabaseHelper.getInstance().getRealm();
            }

            @Override
            protected List<GroupFileRecycleDBModel> get(Realm realm) {
                RealmResults<GroupFileRecycleDBModel> results = realm.where(GroupFileRecycleDBModel.class).equalTo("groupId", groupId)
                        .findAll()
                        .sort("updateTime", Sort.DESCENDING);
                if (results != null && !results.isEmpty()) {
                    if (isAll) {
                        return realm.copyFromRealm(results);
                    }
                    // Both bounds are clamped: with 35 entries, index 30 returns the last 5, and
                    // index 40 returns an empty list.
                    return realm.copyFromRealm(results).subList(Math.min(index, results.size()), Math.min(index + 30, results.size()));
                }
                return null;
            }
        })
                .subscribeOn(RxSchedulers.io());
    }

    /**
     * The match is on fileId only, in any group; the result is false when nothing matched, and
     * true after the matched entries are deleted.
     */
    public Observable<Boolean> deleteFileById(final List<String> fileIds) {
        return Observable.create(new OnSubscribeRealm<Boolean>() {

            @Override
            protected Realm createRealm() {
                return DatabaseHelper.getInstance().getRealm();
            }

            @Override
            protected Boolean get(Realm realm) {
                RealmResults<GroupFileRecycleDBModel> results = realm.where(GroupFileRecycleDBModel.class).in("fileId", fileIds.toArray(new String[0]))
                        .findAll();
                if (results != null && !results.isEmpty()) {
                    realm.beginTransaction();
                    results.deleteAllFromRealm();
                    realm.commitTransaction();
                    return true;
                }
                return false;
            }
        })
                .subscribeOn(RxSchedulers.io());
    }

}
