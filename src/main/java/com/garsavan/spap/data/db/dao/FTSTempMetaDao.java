/*
 * Reads, purges and flags FTSTempMetaDBModel rows in Realm, each operation returned as an
 * Observable whose work runs on the RxSchedulers io scheduler once subscribed. Every method builds
 * an OnSubscribeRealm whose createRealm opens the database through DatabaseHelper and whose get
 * runs the query and any write inside a beginTransaction and commitTransaction pair. The flag
 * methods never remove rows; they set isDisabled, which queryFTSTempMeta filters out.
 * deleteFTSTempMeta physically removes rows older than a cutoff, whatever their flag.
 */
package com.garsavan.spap.data.db.dao;

import com.rensavio.rx.RxSchedulers;
import com.garsavan.cubeware.rx.OnSubscribeRealm;
import com.garsavan.spap.data.db.BaseDao;
import com.garsavan.spap.data.db.DatabaseHelper;
import com.garsavan.spap.data.model.dbmodel.FTSTempMetaDBModel;

import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

public class FTSTempMetaDao extends BaseDao<FTSTempMetaDBModel> {
    /**
     * Returns enabled rows whose timestamp is at or after the given value, newest first. For
     * example, with a cutoff of 1000 and rows at 1200, 1000 and 900, it yields 1200 then 1000. An
     * empty list, not null, is emitted when nothing matches.
     */
    public Observable<List<FTSTempMetaDBModel>> queryFTSTempMeta(long timestamp) {
        return Observable.create(new OnSubscribeRealm<List<FTSTempMetaDBModel>>() {
            @Override
            protected Realm createRealm() {
                return DatabaseHelper.getInstance().getRealm();
            }

            @Override
            protected List<FTSTempMetaDBModel> get(Realm realm) {
                List<FTSTempMetaDBModel> dbModels = new ArrayList<>();
                RealmResults<FTSTempMetaDBModel> realmResults = realm.where(FTSTempMetaDBModel.class)
                        .greaterThanOrEqualTo("timestamp", timestamp)
                        .equalTo("isDisabled", false)
                        .findAll().sort("timestamp", Sort.DESCENDING);
                if (realmResults == null || realmResults.isEmpty()) {
                    return dbModels;
                }
                // Copies the managed results into detached objects so the list stays readable
                // after the realm behind it is closed.
                dbModels = realm.copyFromRealm(realmResults);
                return dbModels;
            }
        }).subscribeOn(RxSchedulers.io());
    }

    /**
     * Removes every row whose timestamp is strictly below the cutoff, disabled or not. A cutoff of
     * 1000 removes a row at 900 but keeps one at 1000. Emits false when nothing matched, in which
     * case no transaction is opened.
     */
    public Observable<Boolean> deleteFTSTempMeta(Long timestamp) {
        return Observable.create(new OnSubscribeRealm<Boolean>() {
            @Override
            protected Realm createRealm() {
                return DatabaseHelper.getInstance().getRealm();
            }

            @Override
            protected Boolean get(Realm realm) {
                RealmResults<FTSTempMetaDBModel> realmResults = realm.where(FTSTempMetaDBModel.class)
                        .lessThan("timestamp", timestamp).findAll();
                if (realmResults == null || realmResults.isEmpty()) {
                    return false;
                }
                realm.beginTransaction();
                realmResults.deleteAllFromRealm();
                realm.commitTransaction();
                return true;
            }
        }).subscribeOn(RxSchedulers.io());
    }

    //根据标识更新表的字段值
    public Observable<Boolean> deleteFTSTempMetaInFlag(List<String> indexIdList) {
        // Flags every row whose indexId is in the list as disabled rather than deleting it. A null
        // or empty list short-circuits to false without touching the database, which also keeps an
        // empty array out of the in query below.
        if (indexIdList == null || indexIdList.isEmpty()) {
            return Observable.just(false);
        }
        return Observable.create(new OnSubscribeRealm<Boolean>() {
            @Override
            protected Realm createRealm() {
                return DatabaseHelper.getInstance().getRealm();
            }

            @Override
            protected Boolean get(Realm realm) {
                String[] values = indexIdList.toArray(new String[0]);
                RealmResults<FTSTempMetaDBModel> realmResults = realm.where(FTSTempMetaDBModel.class)
                        .in("indexId", values).findAll();
                if (realmResults == null || realmResults.isEmpty()) {
                    return false;
                }
                realm.beginTransaction();
                // The flag is set on managed objects while the transaction is open, so the change
                // is part of the commit. Rows whose indexId is null are left unchanged.
                for (FTSTempMetaDBModel ftsTempMetaDBModel : realmResults) {
                    if (ftsTempMetaDBModel.getIndexId() != null) {
                        ftsTempMetaDBModel.setDisabled(true);
                    }
                }
                realm.insertOrUpdate(realmResults);
                realm.commitTransaction();
                return true;
            }
        }).subscribeOn(RxSchedulers.io());
    }

    /**
     * Single-id variant that flags only the first row whose indexId equals the argument. Returns
     * false for a null or empty id, or when no row matches.
     */
    public Observable<Boolean> deleteFTSTempMetaInFlag2(String indexId) {
        if (indexId == null || indexId.isEmpty()) {
            return Observable.just(false);
        }
        return Observable.create(new OnSubscribeRealm<Boolean>() {
            @Override
            protected Realm createRealm() {
                return DatabaseHelper.getInstance().getRealm();
            }

            @Override
            protected Boolean get(Realm realm) {
                FTSTempMetaDBModel realmResults = realm.where(FTSTempMetaDBModel.class)
                        .equalTo("indexId", indexId).findFirst();
                if (realmResults == null || realmResults.getIndexId() == null) {
                    return false;
                }
                realm.beginTransaction();
                realmResults.setDisabled(true);
                realm.insertOrUpdate(realmResults);
                realm.commitTransaction();
                return true;
            }
        }).subscribeOn(RxSchedulers.io());
    }

    //根据标识更新表的字段值
    public Observable<FTSTempMetaDBModel> deleteFTSTempMetaInFlag(String indexId) {
        // Unlike deleteFTSTempMetaInFlag2, this does not check the id before querying. The first
        // matching row is flagged disabled, and a detached copy taken after the commit is emitted,
        // so callers see isDisabled already true. Emits null when no row matches.
        return Observable.create(new OnSubscribeRealm<FTSTempMetaDBModel>() {
            @Override
            protected Realm createRealm() {
                return DatabaseHelper.getInstance().getRealm();
            }

            @Override
            protected FTSTempMetaDBModel get(Realm realm) {
                FTSTempMetaDBModel realmResults = realm.where(FTSTempMetaDBModel.class)
                        .equalTo("indexId", indexId).findFirst();
                if (realmResults != null) {
                    realm.beginTransaction();
                    realmResults.setDisabled(true);
                    realm.insertOrUpdate(realmResults);
                    realm.commitTransaction();
                    return realm.copyFromRealm(realmResults);
                }
                return null;
            }
        }).subscribeOn(RxSchedulers.io());
    }

}
