/*
 * Queries and deletes cached mail groups in Realm, looked up by gId and searched by gName. Each
 * method wraps its work in an OnSubscribeRealm Observable that takes its Realm from
 * DatabaseHelper.getInstance() and subscribes on RxSchedulers.io(), so nothing runs until a
 * subscriber arrives. Found objects are returned as unmanaged copies, and an empty result is
 * emitted as null.
 */
package com.garsavan.spap.mail.dao;

import com.rensavio.rx.RxSchedulers;
import com.garsavan.cubeware.rx.OnSubscribeRealm;
import com.garsavan.spap.data.db.BaseDao;
import com.garsavan.spap.data.db.DatabaseHelper;
import com.garsavan.spap.mail.data.model.db.MailGroupDBModel;

import io.realm.Case;
import io.realm.Realm;
import io.realm.RealmResults;

import java.util.List;

import rx.Observable;

public class MaliGroupDao extends BaseDao<MailGroupDBModel> {
    public Observable<List<MailGroupDBModel>> queryGroupMailContactList() {
        return Observable.create(new OnSubscribeRealm<List<MailGroupDBModel>>() {
            @Override
            protected Realm createRealm() {
                return DatabaseHelper.getInstance().getRealm();
            }

            @Override
            protected List<MailGroupDBModel> get(Realm realm) {
                // Remains null when no group is stored, so subscribers must handle a null list.
                List<MailGroupDBModel> list = null;
                RealmResults<MailGroupDBModel> realmResults = realm.where(MailGroupDBModel.class).findAll();
                if (null != realmResults && !realmResults.isEmpty()) {
                    list = realm.copyFromRealm(realmResults);
                }
                return list;
            }
        }).subscribeOn(RxSchedulers.io());
    }

    public Observable<MailGroupDBModel> queryGroupMailContactByid(final String gId) {
        return Observable.create(new OnSubscribeRealm<MailGroupDBModel>() {
            @Override
            protected Realm createRealm() {
                return DatabaseHelper.getInstance().getRealm();
            }

            @Override
            protected MailGroupDBModel get(Realm realm) {
                MailGroupDBModel model = realm.where(MailGroupDBModel.class).equalTo("gId", gId).findFirst();
                // Only a found group is copied; an unknown gId emits null.
                return model == null ? null : realm.copyFromRealm(model);
            }
        }).subscribeOn(RxSchedulers.io());
    }


    public Observable<List<MailGroupDBModel>> queryGroupMailContactByIds(final List<String> gId) {
        return Observable.create(new OnSubscribeRealm<List<MailGroupDBModel>>() {
            @Override
            protected Realm createRealm() {
                return DatabaseHelper.getInstance().getRealm();
            }

            @Override
            protected List<MailGroupDBModel> get(Realm realm) {
                List<MailGroupDBModel> list = null;
                // Sized to the id list so toArray fills it directly; a null list throws
                // NullPointerException before the query runs.
                String[] ids = new String[gId.size()];
                // Groups whose gId is not in the list are left out, and ids with no stored group
                // add nothing to the result.
                RealmResults<MailGroupDBModel> realmResults = realm.where(MailGroupDBModel.class).in("gId", gId.toArray(ids)).findAll();
                if (null != realmResults && !realmResults.isEmpty()) {
                    list = realm.copyFromRealm(realmResults);
                }
                return list;
            }
        }).subscribeOn(RxSchedulers.io());
    }
    public Observable<List<MailGroupDBModel>> queryMailGroupByNameLike(String key) {
        return Observable.create(new OnSubscribeRealm<List<MailGroupDBModel>>() {
            @Override
            protected Realm createRealm() {
                return DatabaseHelper.getInstance().getRealm();
            }

            @Override
            protected List<MailGroupDBModel> get(Realm realm) {
                List<MailGroupDBModel> list = null;
                // Matches groups whose gName contains the key anywhere, ignoring case; no other
                // field is searched.
                RealmResults<MailGroupDBModel> realmResults = realm.where(MailGroupDBModel.class)
                        .contains("gName", key, Case.INSENSITIVE)
                        .findAll();
                if (null != realmResults && !realmResults.isEmpty()) {
                    list = realm.copyFromRealm(realmResults);
                }
                return list;
            }
        }).subscribeOn(RxSchedulers.io());
    }
    public Observable<Boolean> deletebyid(final String gId) {
        return Observable.create(new OnSubscribeRealm<Boolean>() {
            @Override
            protected Realm createRealm() {
                return DatabaseHelper.getInstance().getRealm();
            }

            @Override
            protected Boolean get(Realm realm) {
                // The group is fetched as a managed object because deleteFromRealm works on a
                // managed object inside a write transaction; an unknown gId returns false and
                // opens no transaction.
                MailGroupDBModel model = realm.where(MailGroupDBModel.class).equalTo("gId", gId).findFirst();
                if (model == null) {
                    return false;
                }
                realm.beginTransaction();
                model.deleteFromRealm();
                realm.commitTransaction();
                return true;
            }
        }).subscribeOn(RxSchedulers.io());
    }

}
