/*
 * Lists and deletes VerificationDBModel rows in Realm, each through a lazy Observable built from
 * an anonymous OnSubscribeRealm subclass. Its createRealm opens a realm from DatabaseHelper, get
 * runs the query, and the work is subscribed on RxSchedulers.io() only once someone subscribes.
 * The list comes back as detached copyFromRealm copies.
 */
package com.garsavan.spap.data.db.dao;

import com.rensavio.rx.RxSchedulers;
import com.garsavan.cubeware.rx.OnSubscribeRealm;
import com.garsavan.spap.data.db.BaseDao;
import com.garsavan.spap.data.db.DatabaseHelper;
import com.garsavan.spap.data.model.dbmodel.VerificationDBModel;

import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.List;

import rx.Observable;

/**
 * 文件名称: VerificationDao
 * 文件描述: 添加好友验证消息
 */

public class VerificationDao extends BaseDao<VerificationDBModel> {

    public VerificationDao() {
    }

    /**
     * 查询验证消息列表
     */
    public Observable<List<VerificationDBModel>> queryVerificationList() {
        return Observable.create(new OnSubscribeRealm<List<VerificationDBModel>>() {
            @Override
            protected Realm createRealm() {
                return DatabaseHelper.getInstance().getRealm();
            }

            @Override
            protected List<VerificationDBModel> get(Realm realm) {
                // The list is sorted by changeTime descending, so the largest changeTime comes
                // first. An empty table emits null instead of an empty list.
                RealmResults<VerificationDBModel> verificationList = realm.where(VerificationDBModel.class)
                        .findAll()
                        .sort("changeTime", Sort.DESCENDING);
                if (verificationList != null && !verificationList.isEmpty()) {
                    return realm.copyFromRealm(verificationList);
                }
                return null;
            }
        }).subscribeOn(RxSchedulers.io());
    }

    /**
     * 删除某条好友验证
     */
    public Observable<Boolean> deleteVerification(final long vid) {
        return Observable.create(new OnSubscribeRealm<Boolean>() {
            @Override
            protected Realm createRealm() {
                return DatabaseHelper.getInstance().getRealm();
            }

            @Override
            protected Boolean get(Realm realm) {
                VerificationDBModel verificationDBModel = realm.where(VerificationDBModel.class)
                        .equalTo("vid", vid)
                        .findFirst();
                // The delete runs inside a write transaction. True means the row with this vid
                // existed and was removed, and false means nothing matched and the table is
                // unchanged.
                if (verificationDBModel != null) {
                    realm.beginTransaction();
                    verificationDBModel.deleteFromRealm();
                    realm.commitTransaction();
                    return true;
                }
                return false;
            }
        }).subscribeOn(RxSchedulers.io());
    }
}
