/*
 * Looks up the GroupCardDBModel row for one member of a group, either as an Observable on the
 * RxSchedulers io scheduler or synchronously on the caller's thread. Both forms return a detached
 * copy, or null when no row matches.
 */
package com.garsavan.spap.data.db.dao;

import com.rensavio.rx.RxSchedulers;
import com.garsavan.cubeware.data.db.RealmCloseUtils;
import com.garsavan.cubeware.rx.OnSubscribeRealm;
import com.garsavan.spap.data.db.BaseDao;
import com.garsavan.spap.data.db.DatabaseHelper;
import com.garsavan.spap.data.model.dbmodel.GroupCardDBModel;

import io.realm.Realm;

import rx.Observable;

public class GroupCardDao extends BaseDao<GroupCardDBModel> {

    public Observable<GroupCardDBModel> queryGroupCardUserId(String groupId, long uid) {
        return Observable.create(new OnSubscribeRealm<GroupCardDBModel>() {
            @Override
            protected Realm createRealm() {
                return DatabaseHelper.getInstance().getRealm();
            }

            @Override
            protected GroupCardDBModel get(Realm realm) {
                // Matches the composite groupCardId key, built as uid, an underscore, then
                // groupId. For example, uid 42 in group g7 gives 42_g7.
                GroupCardDBModel realmResult = realm.where(GroupCardDBModel.class)
                        .equalTo("groupCardId", uid + "_" + groupId)
                        .findFirst();
                if (realmResult != null) {
                    return realm.copyFromRealm(realmResult);
                }

                return null;
            }
        }).subscribeOn(RxSchedulers.io());
    }

    public GroupCardDBModel queryGroupCardUid(String groupId, long uid) {
        Realm realm = DatabaseHelper.getInstance().getRealm();
        // Matches on the separate groupId and uid fields instead of the composite key. The copy is
        // taken before the realm is closed so it outlives it.
        GroupCardDBModel realmResult = realm.where(GroupCardDBModel.class)
                .equalTo("groupId", groupId)
                .equalTo("uid", uid)
                .findFirst();
        if (realmResult != null) {
            GroupCardDBModel result = realm.copyFromRealm(realmResult);
            RealmCloseUtils.closeRealm(realm);
            return result;
        }
        RealmCloseUtils.closeRealm(realm);
        return null;
    }
}
