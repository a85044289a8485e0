/*
 * Updates the stored local path of one attachment in the Realm database. The work is wrapped in an
 * OnSubscribeRealm Observable, so it runs only on subscription and on RxSchedulers.io().
 */
package com.garsavan.spap.mail.dao;

import com.rensavio.rx.RxSchedulers;
import com.garsavan.cubeware.rx.OnSubscribeRealm;
import com.garsavan.spap.data.db.BaseDao;
import com.garsavan.spap.data.db.DatabaseHelper;
import com.garsavan.spap.mail.data.model.db.MailAttachmentDBModel;

import io.realm.Realm;

import rx.Observable;

public class MailAttachmentDao extends BaseDao<MailAttachmentDBModel> {

    public Observable<Boolean> updateAttachmentPath(final String id, final String path) {
        return Observable.create(new OnSubscribeRealm<Boolean>() {
            @Override
            protected Realm createRealm() {
                return DatabaseHelper.getInstance().getRealm();
            }

            @Override
            protected Boolean get(Realm realm) {
                // Returns false without opening a transaction when no attachment has this id.
                MailAttachmentDBModel dbModel = realm.where(MailAttachmentDBModel.class)
                        .equalTo("attachmentId", id)
                        .findFirst();

                if (dbModel == null) {
                    return false;
                }
                realm.beginTransaction();
                // The object is managed, so setting the path inside the transaction already
                // changes the row; insertOrUpdate writes that same object back before the commit.
                dbModel.realmSet$path(path);
                realm.insertOrUpdate(dbModel);
                realm.commitTransaction();
                return true;
            }
        }).subscribeOn(RxSchedulers.io());
    }

}
