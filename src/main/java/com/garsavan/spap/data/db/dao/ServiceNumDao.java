/*
 * Looks up one followed-service record by serviceId in the Realm from DatabaseHelper and returns
 * it through an Observable subscribed on RxSchedulers.io().
 */
package com.garsavan.spap.data.db.dao;

import com.rensavio.rx.RxSchedulers;
import com.garsavan.cubeware.rx.OnSubscribeRealm;
import com.garsavan.spap.data.db.BaseDao;
import com.garsavan.spap.data.db.DatabaseHelper;
import com.garsavan.spap.ui.message.chat.service.data.ServiseFocusListDBModel;

import io.realm.Realm;

import rx.Observable;

public class ServiceNumDao extends BaseDao<ServiseFocusListDBModel> {
    /*** 通过 serviceId 查询已关注的服务号 ***/
    public Observable<ServiseFocusListDBModel> querySchedule(long serviceId) {
        return Observable.create(new OnSubscribeRealm<ServiseFocusListDBModel>() {
            @Override
            protected Realm createRealm() {
                return DatabaseHelper.getInstance().getRealm();
            }

            @Override
            protected ServiseFocusListDBModel get(Realm realm) {
                // Only the first record with this serviceId is used. The result is a detached
                // copyFromRealm copy, or null when no such record is stored.
                ServiseFocusListDBModel item = realm.where(ServiseFocusListDBModel.class).equalTo("serviceId", serviceId).findFirst();
                if (item == null) {
                    return null;
                } else {
                    return realm.copyFromRealm(item);
                }
            }
        }).subscribeOn(RxSchedulers.io());
    }

}
