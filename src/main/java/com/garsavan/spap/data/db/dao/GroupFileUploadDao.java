/*
 * Reads and deletes stored group-file upload records, each wrapped in an Observable whose
 * subscription is moved to the scheduler that RxSchedulers.io() returns. Each method builds an
 * OnSubscribeRealm whose createRealm takes a Realm from the DatabaseHelper singleton and whose get
 * runs the query on it, so no Realm is opened until something subscribes. Read results are
 * detached with copyFromRealm so they are not tied to that Realm instance, and an empty match
 * gives null rather than an empty list.
 */
package com.garsavan.spap.data.db.dao;

import com.rensavio.rx.RxSchedulers;
import com.garsavan.cubeware.rx.OnSubscribeRealm;
import com.garsavan.spap.data.db.BaseDao;
import com.garsavan.spap.data.db.DatabaseHelper;
import com.garsavan.spap.ui.group.file.model.db.GroupFileUploadDBModel;

import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.List;

import rx.Observable;

public class GroupFileUploadDao extends BaseDao<GroupFileUploadDBModel> {
    public Observable<List<GroupFileUploadDBModel>> queryUploadListByGroupId(String groupId) {
        return Observable.create(new OnSubscribeRealm<List<GroupFileUploadDBModel>>() {
            @Override
            protected Realm createRealm() {
                return DatabaseHelper.getInstance().getRealm();
            }

            @Override
            protected List<GroupFileUploadDBModel> get(Realm realm) {
                // Matches every upload whose groupId equals the argument and orders them by
                // createTime descending, so the newest record comes first; times 100, 300, 200
                // come out as 300, 200, 100.
                RealmResults<GroupFileUploadDBModel> list = realm.where(GroupFileUploadDBModel.class)
                        .equalTo("groupId", groupId)
                        .findAll()
                        .sort("createTime", Sort.DESCENDING);
                if (list != null && !list.isEmpty()) {
                    return realm.copyFromRealm(list);
                }
                return null;
            }
        }).subscribeOn(RxSchedulers.io());
    }

    public Observable<Boolean> deleteUploadFileBySN(long sn) {
        return Observable.create(new OnSubscribeRealm<Boolean>() {
            @Override
            protected Realm createRealm() {
                return DatabaseHelper.getInstance().getRealm();
            }

            @Override
            protected Boolean get(Realm realm) {
                GroupFileUploadDBModel dbModel= realm.where(GroupFileUploadDBModel.class)
                        .equalTo("serialNumber",sn)
                        .findFirst();
                if (dbModel!=null){
                    // Realm allows deleteFromRealm only inside a write transaction, which here
                    // covers just the one object matched by serialNumber; false means no row had
                    // that number.
                    realm.beginTransaction();
                    dbModel.deleteFromRealm();
                    realm.commitTransaction();
                    return true;
                }
                return false;
            }
        }).subscribeOn(RxSchedulers.io());
    }

    public Observable<GroupFileUploadDBModel> queryGroupFileBySn(long sn) {
        return Observable.create(new OnSubscribeRealm<GroupFileUploadDBModel>() {
            @Override
            protected Realm createRealm() {
                return DatabaseHelper.getInstance().getRealm();
            }

            @Override
            protected GroupFileUploadDBModel get(Realm realm) {
                GroupFileUploadDBModel dbModel = realm.where(GroupFileUploadDBModel.class)
                        .equalTo("serialNumber", sn)
                        .findFirst();
                if (dbModel != null) {
                    return realm.copyFromRealm(dbModel);
                }
                return null;
            }
        }).subscribeOn(RxSchedulers.io());
    }
}
