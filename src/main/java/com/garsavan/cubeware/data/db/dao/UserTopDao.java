/*
 * Looks up the isTop flag of a UserTop row by cubeId, either synchronously on the calling thread
 * or as an Observable subscribed on RxSchedulers.io(). A missing row counts as not pinned in both
 * forms.
 */
package com.garsavan.cubeware.data.db.dao;

import com.rensavio.rx.RxSchedulers;
import com.garsavan.cubeware.data.db.CubeBaseDao;
import com.garsavan.cubeware.data.db.CubeDatabaseHelper;
import com.garsavan.cubeware.data.db.RealmCloseUtils;
import com.garsavan.cubeware.data.model.UserTop;
import com.garsavan.cubeware.rx.OnSubscribeRealm;

import io.realm.Realm;

import rx.Observable;

public class UserTopDao extends CubeBaseDao<UserTop> {

    /**
     * 查询用户置顶
     */
    public boolean isUserTop(String cubeId) {
        // Runs on the caller's thread, opening its own Realm and closing it through
        // RealmCloseUtils before returning.
        Realm realm = CubeDatabaseHelper.getInstance().getRealm();
        UserTop item = realm.where(UserTop.class)
                .equalTo("cubeId", cubeId)
                .findFirst();
        //转换
        boolean isTop = item == null ? false : item.isTop();
        //关闭
        RealmCloseUtils.closeRealm(realm);
        return isTop;
    }

    /**
     * 查询用户置顶
     */
    public Observable<Boolean> isUserTopObs(String cubeId) {
        return Observable.create(new OnSubscribeRealm<Boolean>() {
            @Override
            protected Realm createRealm() {
                return CubeDatabaseHelper.getInstance().getRealm();
            }

            @Override
            protected Boolean get(Realm realm) {
                // Only a boolean leaves get, so no copyFromRealm is needed; the result is false
                // when no row has this cubeId.
                UserTop item = realm.where(UserTop.class)
                        .equalTo("cubeId", cubeId)
                        .findFirst();
                //转换
                return item == null ? false : item.isTop();
            }
        }).subscribeOn(RxSchedulers.io());
    }
}
