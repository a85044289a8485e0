/*
 * Queries and edits stored applet rows, matching single rows on the integer aid field and lists on
 * the isMy flag. Every method builds an OnSubscribeRealm whose createRealm takes the Realm from
 * DatabaseHelper and whose get runs the query once a subscriber arrives. Reads return detached
 * copies from copyFromRealm. Writes change the managed row between beginTransaction and
 * commitTransaction on that same Realm.
 */
package com.garsavan.spap.data.db.dao;

import com.garsavan.cubeware.rx.OnSubscribeRealm;
import com.garsavan.spap.data.db.BaseDao;
import com.garsavan.spap.data.db.DatabaseHelper;
import com.garsavan.spap.data.model.dbmodel.AppletDBModel;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.List;

import rx.Observable;
import rx.schedulers.Schedulers;

/**
 * 小程序数据
 */
public class AppletDao extends BaseDao<AppletDBModel> {

    /**
     * Collects every applet whose isMy flag is true and returns detached copies. An applet saved
     * through updateApplet(aid, path, false) is left out of this list.
     */
    public Observable<List<AppletDBModel>> queryList() {
        return Observable.create(new OnSubscribeRealm<List<AppletDBModel>>() {
            @Override
            protected Realm createRealm() {
                return DatabaseHelper.getInstance().getRealm();
            }

            @Override
            protected List<AppletDBModel> get(Realm realm) {
                RealmResults<AppletDBModel> results = realm.where(AppletDBModel.class)
                        .equalTo("isMy", true)
                        .findAll();
                if (results != null && !realm.isEmpty()) {
                    return realm.copyFromRealm(results);
                }

                return null;
            }
        }).subscribeOn(Schedulers.io());
    }

    /**
     * Looks up one applet by aid. findFirst gives null when no row has that aid, and get then
     * returns null instead of a copy.
     */
    public Observable<AppletDBModel> querySingle(final int aid) {
        return Observable.create(new OnSubscribeRealm<AppletDBModel>() {
            @Override
            protected Realm createRealm() {
                return DatabaseHelper.getInstance().getRealm();
            }

            @Override
            protected AppletDBModel get(Realm realm) {
                AppletDBModel appletDBModel = realm.where(AppletDBModel.class)
                        .equalTo("aid", aid)
                        .findFirst();
                if (appletDBModel != null) {
                    return realm.copyFromRealm(appletDBModel);
                }

                return null;
            }
        }).subscribeOn(Schedulers.io());
    }

    /**
     * Removes the applet row for aid and emits true. When no row matches, it emits false without
     * opening a transaction.
     */
    public Observable<Boolean> deleteApplet(final int aid) {
        return Observable.create(new OnSubscribeRealm<Boolean>() {
            @Override
            protected Realm createRealm() {
                return DatabaseHelper.getInstance().getRealm();
            }

            @Override
            protected Boolean get(Realm realm) {
                AppletDBModel appletDBModel = realm.where(AppletDBModel.class)
                        .equalTo("aid", aid)
                        .findFirst();
                if (appletDBModel != null) {
                    // Realm only allows deleteFromRealm inside a write transaction. The commit
                    // makes the removal visible to other Realm instances.
                    realm.beginTransaction();
                    appletDBModel.deleteFromRealm();
                    realm.commitTransaction();
                    return true;
                }

                return false;
            }
        }).subscribeOn(Schedulers.io());
    }

    /**
     * Overwrites appletPath and isMy on the row with the given aid inside one transaction, so both
     * values change together. An unknown aid leaves the database untouched.
     */
    public Observable<AppletDBModel> updateApplet(final int aid, final String localPath, final boolean isMy) {
        return Observable.create(new OnSubscribeRealm<AppletDBModel>() {
            @Override
            protected Realm createRealm() {
                return DatabaseHelper.getInstance().getRealm();
            }

            @Override
            protected AppletDBModel get(Realm realm) {
                AppletDBModel appletDBModel = realm.where(AppletDBModel.class)
                        .equalTo("aid", aid)
                        .findFirst();
                if (appletDBModel != null) {
                    realm.beginTransaction();
                    appletDBModel.realmSet$appletPath(localPath);
                    appletDBModel.realmSet$isMy(isMy);
                    realm.commitTransaction();
                }

                return null;
            }
        });
    }
}
