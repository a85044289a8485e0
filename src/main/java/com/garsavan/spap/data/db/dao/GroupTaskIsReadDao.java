/*
 * Reads the TaskIsReadDBModel row for a group from Realm through an OnSubscribeRealm scheduled on
 * RxSchedulers.io(), returning a detached copy of the first row whose groupId matches, or null if
 * there is none.
 */
package com.garsavan.spap.data.db.dao;

import com.rensavio.rx.RxSchedulers;
import com.garsavan.cubeware.rx.OnSubscribeRealm;
import com.garsavan.spap.data.db.BaseDao;
import com.garsavan.spap.data.db.DatabaseHelper;
import com.garsavan.spap.data.model.dbmodel.TaskIsReadDBModel;

import io.realm.Realm;

import rx.Observable;

public class GroupTaskIsReadDao extends BaseDao<TaskIsReadDBModel> {
    /**
     * Only the first match is returned, so other rows sharing the groupId are ignored; the copy
     * stays readable after the Realm is released.
     */
    public Observable<TaskIsReadDBModel> queryGroupTaskIsRead(String groupId) {
        return Observable.create(new OnSubscribeRealm<TaskIsReadDBModel>() {
            @Override
            protected Realm createRealm() {
                return DatabaseHelper.getInstance().getRealm();
            }

            @Override
            protected TaskIsReadDBModel get(Realm realm) {
                TaskIsReadDBModel groupTaskIsRead = realm.where(TaskIsReadDBModel.class)
                        .equalTo("groupId", groupId)
                        .findFirst();
                if (groupTaskIsRead != null) {
                    return realm.copyFromRealm(groupTaskIsRead);
                }
                return null;
            }
        }).subscribeOn(RxSchedulers.io());
    }
}
