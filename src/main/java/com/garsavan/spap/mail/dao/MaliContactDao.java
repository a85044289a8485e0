/*
 * Reads and edits cached mail contacts in Realm. Every method returns an Observable built on
 * OnSubscribeRealm, takes its Realm from DatabaseHelper.getInstance() and subscribes on
 * RxSchedulers.io(), so queries and writes run only once subscribed. Reads hand back unmanaged
 * copies made by copyFromRealm. List queries other than queryAllEmails emit null rather than an
 * empty list when nothing matches. Writes wrap each change in a begin/commit transaction pair.
 */
package com.garsavan.spap.mail.dao;

import com.rensavio.rx.RxSchedulers;
import com.garsavan.cubeware.rx.OnSubscribeRealm;
import com.garsavan.spap.data.db.BaseDao;
import com.garsavan.spap.data.db.DatabaseHelper;
import com.garsavan.spap.mail.data.model.db.MailContactDBModel;

import io.realm.Case;
import io.realm.Realm;
import io.realm.RealmResults;

import java.util.List;

import rx.Observable;

public class MaliContactDao extends BaseDao<MailContactDBModel> {

    public Observable<List<MailContactDBModel>> queryMailContactList() {
        return Observable.create(new OnSubscribeRealm<List<MailContactDBModel>>() {
            @Override
            protected Realm createRealm() {
                return DatabaseHelper.getInstance().getRealm();
            }

            @Override
            protected List<MailContactDBModel> get(Realm realm) {
                // Stays null when no contact is stored, so subscribers must handle a null list.
                List<MailContactDBModel> list = null;
                RealmResults<MailContactDBModel> realmResults = realm.where(MailContactDBModel.class).findAll();
                if (null != realmResults && !realmResults.isEmpty()) {
                    list = realm.copyFromRealm(realmResults);
                }
                return list;
            }
        }).subscribeOn(RxSchedulers.io());
    }

    public Observable<Boolean> deleteAllMailContactl() {
        return Observable.create(new OnSubscribeRealm<Boolean>() {
            @Override
            protected Realm createRealm() {
                return DatabaseHelper.getInstance().getRealm();
            }

            @Override
            protected Boolean get(Realm realm) {
                // Removes all contacts, not a subset, and returns true even if the table was
                // already empty.
                RealmResults<MailContactDBModel> realmResults = realm.where(MailContactDBModel.class).findAll();
                realm.beginTransaction();
                realmResults.deleteAllFromRealm();
                realm.commitTransaction();
                return true;
            }
        }).subscribeOn(RxSchedulers.io());
    }

    /**
     * 根据邮箱id查询邮箱好友
     */
    public Observable<MailContactDBModel> queryMailContactById(String eid) {
        return Observable.create(new OnSubscribeRealm<MailContactDBModel>() {
            @Override
            protected Realm createRealm() {
                return DatabaseHelper.getInstance().getRealm();
            }

            @Override
            protected MailContactDBModel get(Realm realm) {
                MailContactDBModel model = null;
                // findFirst yields null when no eid matches, and that null is emitted as is; a
                // match is copied so it can be used outside the Realm.
                model = realm.where(MailContactDBModel.class).equalTo("eid", eid).findFirst();
                if (null != model) {
                    model = realm.copyFromRealm(model);
                }
                return model;
            }
        }).subscribeOn(RxSchedulers.io());
    }

    /**
     * 根据邮箱id list查询邮箱好友
     */
    public Observable<List<MailContactDBModel>> queryMailListContactById(List<String> eids) {
        return Observable.create(new OnSubscribeRealm<List<MailContactDBModel>>() {
            @Override
            protected Realm createRealm() {
                return DatabaseHelper.getInstance().getRealm();
            }

            @Override
            protected List<MailContactDBModel> get(Realm realm) {
                List<MailContactDBModel> list = null;
                // toArray fills this array because it is sized to the list; a null eids list
                // throws NullPointerException here, before any query runs.
                String[] ids = new String[eids.size()];
                // in matches any eid in the array, so a repeated id still gives one row per
                // contact, and ids with no stored contact are simply absent from the result.
                RealmResults<MailContactDBModel> realmResults = realm.where(MailContactDBModel.class).in("eid", eids.toArray(ids)).findAll();
                if (null != realmResults && !realmResults.isEmpty()) {
                    list = realm.copyFromRealm(realmResults);
                }
                return list;
            }
        }).subscribeOn(RxSchedulers.io());
    }

    public Observable<Boolean> renameMailContact(final long eid, final String remark) {
        return Observable.create(new OnSubscribeRealm<Boolean>() {
            @Override
            protected Realm createRealm() {
                return DatabaseHelper.getInstance().getRealm();
            }

            @Override
            protected Boolean get(Realm realm) {
                // The model stays managed here because its remark is changed inside the write
                // transaction below; an unknown eid returns false without opening a transaction.
                MailContactDBModel model = realm.where(MailContactDBModel.class).equalTo("eid", eid).findFirst();
                if (null == model) {
                    return false;
                }
                realm.beginTransaction();
                // Setting the field on the managed object within the transaction stores the new
                // remark; insertOrUpdate is then given the same object.
                model.realmSet$remark(remark);
                realm.insertOrUpdate(model);
                realm.commitTransaction();
                return true;
            }
        }).subscribeOn(RxSchedulers.io());
    }

    public Observable<Boolean> delete(String eid) {
        return Observable.create(new OnSubscribeRealm<Boolean>() {
            @Override
            protected Realm createRealm() {
                return DatabaseHelper.getInstance().getRealm();
            }

            @Override
            protected Boolean get(Realm realm) {
                // Only the first contact with this eid is removed; false means none existed and
                // nothing was written.
                MailContactDBModel model = realm.where(MailContactDBModel.class).equalTo("eid", eid).findFirst();
                if (null == model) {
                    return false;
                }
                realm.beginTransaction();
                model.deleteFromRealm();
                realm.commitTransaction();
                return true;
            }
        }).subscribeOn(RxSchedulers.io());
    }

    public Observable<List<MailContactDBModel>> queryMailContactByNameLike(String key) {
        return Observable.create(new OnSubscribeRealm<List<MailContactDBModel>>() {
            @Override
            protected Realm createRealm() {
                return DatabaseHelper.getInstance().getRealm();
            }

            @Override
            protected List<MailContactDBModel> get(Realm realm) {
                List<MailContactDBModel> list = null;
                // or() joins the two contains clauses, so a contact matches when the key appears
                // anywhere in its name or anywhere in its email, ignoring case.
                RealmResults<MailContactDBModel> realmResults = realm.where(MailContactDBModel.class)
                        .contains("name", key, Case.INSENSITIVE)
                        .or()
                        .contains("email", key, Case.INSENSITIVE).findAll();
                if (null != realmResults && !realmResults.isEmpty()) {
                    list = realm.copyFromRealm(realmResults);
                }
                return list;
            }
        }).subscribeOn(RxSchedulers.io());
    }


    public Observable<List<MailContactDBModel>> queryMailContactByEmailLike(final String key) {
        return Observable.create(new OnSubscribeRealm<List<MailContactDBModel>>() {
            @Override
            protected Realm createRealm() {
                return DatabaseHelper.getInstance().getRealm();
            }

            @Override
            protected List<MailContactDBModel> get(Realm realm) {
                List<MailContactDBModel> list = null;
                // Unlike the name search, this checks only the email field, still ignoring case.
                RealmResults<MailContactDBModel> realmResults = realm.where(MailContactDBModel.class)
                        .contains("email", key, Case.INSENSITIVE).findAll();
                if (null != realmResults && !realmResults.isEmpty()) {
                    list = realm.copyFromRealm(realmResults);
                }
                return list;
            }
        }).subscribeOn(RxSchedulers.io());
    }

    public Observable<List<MailContactDBModel>> queryAllEmails() {
        return Observable.create(new OnSubscribeRealm<List<MailContactDBModel>>() {
            @Override
            protected Realm createRealm() {
                return DatabaseHelper.getInstance().getRealm();
            }

            @Override
            protected List<MailContactDBModel> get(Realm realm) {
                // Copies every contact without the empty check used above, so an empty table
                // yields an empty list, not null.
                return realm.copyFromRealm(realm.where(MailContactDBModel.class).findAll());
            }
        }).subscribeOn(RxSchedulers.io());
    }
}
