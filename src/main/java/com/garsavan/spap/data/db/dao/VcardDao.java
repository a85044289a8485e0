/*
 * Reads, updates and deletes VcardDBModel rows in Realm. Each method returns a lazy Observable
 * that opens a realm from DatabaseHelper in createRealm, runs its query in get, and is subscribed
 * on RxSchedulers.io(). Cards are found by uid, by cardId, or by the integer isDefault flag, where
 * 1 marks the default card. setDefaultVcard moves that flag within a single transaction, and
 * results leave as copyFromRealm copies.
 */
package com.garsavan.spap.data.db.dao;

import com.rensavio.rx.RxSchedulers;
import com.garsavan.cubeware.rx.OnSubscribeRealm;
import com.garsavan.spap.data.db.BaseDao;
import com.garsavan.spap.data.db.DatabaseHelper;
import com.garsavan.spap.data.model.dbmodel.VcardDBModel;

import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.List;

import rx.Observable;

/**
 * 文件名称: VcardDao
 * 文件描述: 名片数据库操作
 */

public class VcardDao extends BaseDao<VcardDBModel> {

    public VcardDao() {
    }

    /**
     * 查询名片列表
     */
    public Observable<List<VcardDBModel>> queryVcardList() {
        return Observable.create(new OnSubscribeRealm<List<VcardDBModel>>() {
            @Override
            protected Realm createRealm() {
                return DatabaseHelper.getInstance().getRealm();
            }

            @Override
            protected List<VcardDBModel> get(Realm realm) {
                // The sort is by createTime ascending, so the smallest createTime comes first. An
                // empty table emits null.
                RealmResults<VcardDBModel> vcardList = realm.where(VcardDBModel.class)
                        .findAll()
                        .sort("createTime", Sort.ASCENDING);
                if (vcardList != null && !vcardList.isEmpty()) {
                    return realm.copyFromRealm(vcardList);
                }
                return null;
            }
        }).subscribeOn(RxSchedulers.io());
    }

    /**
     * 查询名片数量
     */
    public Observable<Integer> queryVcardCount() {
        return Observable.create(new OnSubscribeRealm<Integer>() {
            @Override
            protected Realm createRealm() {
                return DatabaseHelper.getInstance().getRealm();
            }

            @Override
            protected Integer get(Realm realm) {
                RealmResults<VcardDBModel> vcardList = realm.where(VcardDBModel.class).findAll();
                if (vcardList != null && !vcardList.isEmpty()) {
                    // Counts by copying every row and taking the size of the copied list. An empty
                    // table emits 0, not null.
                    return realm.copyFromRealm(vcardList).size();
                }
                return 0;
            }
        }).subscribeOn(RxSchedulers.io());
    }

    /**
     * 根据uid查询名片
     */
    public Observable<VcardDBModel> queryVcardByUid(final long uid) {
        return Observable.create(new OnSubscribeRealm<VcardDBModel>() {
            @Override
            protected Realm createRealm() {
                return DatabaseHelper.getInstance().getRealm();
            }

            @Override
            protected VcardDBModel get(Realm realm) {
                // Matches on uid and copies the first hit. No match emits null.
                VcardDBModel vcardDBModel = realm.where(VcardDBModel.class)
                        .equalTo("uid", uid)
                        .findFirst();
                if (vcardDBModel != null) {
                    return realm.copyFromRealm(vcardDBModel);
                }
                return null;
            }
        }).subscribeOn(RxSchedulers.io());
    }

    /**
     * 根据cardId查询名片
     */
    public Observable<VcardDBModel> queryVcardById(final long cardId) {
        return Observable.create(new OnSubscribeRealm<VcardDBModel>() {
            @Override
            protected Realm createRealm() {
                return DatabaseHelper.getInstance().getRealm();
            }

            @Override
            protected VcardDBModel get(Realm realm) {
                VcardDBModel vcardDBModel = realm.where(VcardDBModel.class)
                        .equalTo("cardId", cardId)
                        .findFirst();
                if (vcardDBModel != null) {
                    return realm.copyFromRealm(vcardDBModel);
                }
                return null;
            }
        }).subscribeOn(RxSchedulers.io());
    }

    /**
     * 获取默认的vcard
     */
    public Observable<VcardDBModel> queryDefaultVcard() {
        return Observable.create(new OnSubscribeRealm<VcardDBModel>() {
            @Override
            protected Realm createRealm() {
                return DatabaseHelper.getInstance().getRealm();
            }

            @Override
            protected VcardDBModel get(Realm realm) {
                // The default is the first row whose isDefault equals 1. If no card is marked,
                // null is emitted.
                VcardDBModel vcardDBModel = realm.where(VcardDBModel.class)
                        .equalTo("isDefault", 1)
                        .findFirst();
                if (vcardDBModel != null) {
                    return realm.copyFromRealm(vcardDBModel);
                }
                return null;
            }
        }).subscribeOn(RxSchedulers.io());
    }

    /**
     * 设置默认的vcard
     */
    public Observable<VcardDBModel> setDefaultVcard(final long cardId) {
        return Observable.create(new OnSubscribeRealm<VcardDBModel>() {
            @Override
            protected Realm createRealm() {
                return DatabaseHelper.getInstance().getRealm();
            }

            @Override
            protected VcardDBModel get(Realm realm) {
                // One query fetches both the current default and the target card. For example, if
                // card 5 is the default and setDefaultVcard(9) is called, the results hold cards 5
                // and 9.
                RealmResults<VcardDBModel> vcardList = realm.where(VcardDBModel.class)
                        .equalTo("isDefault", 1)
                        .or()
                        .equalTo("cardId", cardId)
                        .findAll();

                // When nothing matches, this unsaved empty model is emitted instead of null. It is
                // also emitted if only an old default exists: that card loses its flag while no
                // card gains it.
                VcardDBModel model = new VcardDBModel();
                if (vcardList != null && !vcardList.isEmpty()) {
                    realm.beginTransaction();

                    for (VcardDBModel vcard : vcardList) {
                        //取消原来的默认
                        if (vcard.realmGet$cardId() != cardId) {
                            vcard.realmSet$isDefault(0);
                        }

                        //设置新的默认
                        else {
                            vcard.realmSet$isDefault(1);
                            // model is a detached copy, so it can be read after the realm closes.
                            model = realm.copyFromRealm(vcard);
                        }
                    }

                    // The rows are managed, so the setters above already changed them inside this
                    // transaction. insertOrUpdate writes the same rows again before the commit
                    // makes the move visible.
                    realm.insertOrUpdate(vcardList);
                    realm.commitTransaction();
                }

                return model;
            }
        }).subscribeOn(RxSchedulers.io());
    }

    /**
     * 删除VCard
     */
    public Observable<Boolean> deleteVcard(final long cardId) {
        return Observable.create(new OnSubscribeRealm<Boolean>() {
            @Override
            protected Realm createRealm() {
                return DatabaseHelper.getInstance().getRealm();
            }

            @Override
            protected Boolean get(Realm realm) {
                VcardDBModel vcardDBModel = realm.where(VcardDBModel.class)
                        .equalTo("cardId", cardId)
                        .findFirst();
                // Removes the card with this cardId and emits true, or emits false if none exists.
                // Deleting the default card does not mark any other card as the default.
                if (vcardDBModel != null) {
                    realm.beginTransaction();
                    vcardDBModel.deleteFromRealm();
                    realm.commitTransaction();
                    return true;
                }
                return false;
            }
        }).subscribeOn(RxSchedulers.io());
    }
}
