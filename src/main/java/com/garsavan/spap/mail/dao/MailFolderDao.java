/*
 * Reads and deletes mail folder rows that belong to one mail account, matched by the folder's
 * mailAccount field. Both methods return Observables built on OnSubscribeRealm that obtain the
 * Realm from DatabaseHelper, do nothing until subscribed, and run on RxSchedulers.io().
 */
package com.garsavan.spap.mail.dao;

import com.rensavio.rx.RxSchedulers;
import com.garsavan.cubeware.rx.OnSubscribeRealm;
import com.garsavan.spap.data.db.BaseDao;
import com.garsavan.spap.data.db.DatabaseHelper;
import com.garsavan.spap.mail.data.model.db.MailFolderDBModel;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.List;

import rx.Observable;

public class MailFolderDao extends BaseDao<MailFolderDBModel> {

    public Observable<List<MailFolderDBModel>> queryAllFolders(final String mail) {
        return Observable.create(new OnSubscribeRealm<List<MailFolderDBModel>>() {
            @Override
            protected Realm createRealm() {
                return DatabaseHelper.getInstance().getRealm();
            }

            @Override
            protected List<MailFolderDBModel> get(Realm realm) {
                // Returns detached copies of every folder whose mailAccount equals mail; Realm's
                // findAll yields an empty result rather than null when nothing matches, so the
                // copied list is then empty.
                RealmResults<MailFolderDBModel> folderDBModels = realm.where(MailFolderDBModel.class)
                        .equalTo("mailAccount", mail)
                        .findAll();
                if (folderDBModels != null) {
                    return realm.copyFromRealm(folderDBModels);
                }
                return null;
            }
        }).subscribeOn(RxSchedulers.io());
    }

    public Observable<Boolean> deleteAllFoldersByEmail(final String mail) {
        return Observable.create(new OnSubscribeRealm<Boolean>() {
            @Override
            protected Realm createRealm() {
                return DatabaseHelper.getInstance().getRealm();
            }

            @Override
            protected Boolean get(Realm realm) {
                // The query runs before the transaction opens; deleteAllFromRealm inside it
                // removes every matched folder, and true is emitted even when none matched.
                RealmResults<MailFolderDBModel> folderDBModels = realm.where(MailFolderDBModel.class)
                        .equalTo("mailAccount", mail)
                        .findAll();
                realm.beginTransaction();
                folderDBModels.deleteAllFromRealm();
                realm.commitTransaction();
                return true;
            }
        }).subscribeOn(RxSchedulers.io());
    }

}
