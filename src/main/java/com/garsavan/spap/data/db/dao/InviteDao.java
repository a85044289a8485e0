/*
 * Loads all InviteDBModel rows from Realm as an Observable run on RxSchedulers.io(), returning
 * detached copies of every row, or null when there are none.
 */
package com.garsavan.spap.data.db.dao;

import com.rensavio.rx.RxSchedulers;
import com.garsavan.cubeware.rx.OnSubscribeRealm;
import com.garsavan.spap.data.db.BaseDao;
import com.garsavan.spap.data.db.DatabaseHelper;
import com.garsavan.spap.data.model.dbmodel.InviteDBModel;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.List;

import rx.Observable;

public class InviteDao extends BaseDao<InviteDBModel> {
    /**
     * No filter or sort is applied, so the order is whatever Realm returns, and copyFromRealm lets
     * the list outlive the Realm used to read it.
     */
    public Observable<List<InviteDBModel>> getAll() {
        return Observable.create(new OnSubscribeRealm<List<InviteDBModel>>() {
            @Override
            protected Realm createRealm() {
                return DatabaseHelper.getInstance().getRealm();
            }

            @Override
            protected List<InviteDBModel> get(Realm realm) {
                RealmResults<InviteDBModel> inviteDBModels = realm.where(InviteDBModel.class)
                        .findAll();
                if (inviteDBModels != null && !inviteDBModels.isEmpty()) {
                    return realm.copyFromRealm(inviteDBModels);
                }
                return null;
            }
        }).subscribeOn(RxSchedulers.io());
    }
}
