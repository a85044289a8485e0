/*
 * Pages through cached mail UIDs stored in Realm and clears them per account. Both methods build
 * an Observable from an OnSubscribeRealm whose createRealm returns the DatabaseHelper singleton's
 * Realm and whose get does the query. Both subscribe on the RxSchedulers.io() scheduler, so no
 * database work starts until a subscriber arrives.
 */
package com.garsavan.spap.mail.dao;

import com.rensavio.rx.RxSchedulers;
import com.garsavan.cubeware.rx.OnSubscribeRealm;
import com.garsavan.spap.data.db.BaseDao;
import com.garsavan.spap.data.db.DatabaseHelper;
import com.garsavan.spap.mail.data.model.MailMessageLocal;
import com.garsavan.spap.mail.data.model.db.MailUidDBModel;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

public class MailUidDao extends BaseDao<MailUidDBModel> {

    /**
     * 根据当前最后一封邮件的uid，获取下10封（已缓存）邮件的uid
     * 此处是取下10封邮件的uid，是为了分页取邮件
     */
    public Observable<MailMessageLocal> queryNextPageUidListByCurrentLastUid(String email, String folderName, String currentLastUid) {
        return Observable.create(new OnSubscribeRealm<MailMessageLocal>() {
            @Override
            protected Realm createRealm() {
                return DatabaseHelper.getInstance().getRealm();
            }

            @Override
            protected MailMessageLocal get(Realm realm) {
                // Rows are filtered by account and folder only, with no sort, so which UIDs form
                // the next page depends on the order findAll yields.
                RealmResults<MailUidDBModel> realmResults = realm.where(MailUidDBModel.class)
                        .equalTo("email", email)
                        .equalTo("folderName", folderName).findAll();

                List<MailUidDBModel> mailUidList = new ArrayList<>();
                // Looks for the first row whose uid equals currentLastUid; if none matches,
                // mailUidList stays empty and an empty page is emitted.
                for (MailUidDBModel model : realmResults) {
                    if (model.realmGet$uid().equals(currentLastUid)) {
                        int index = realmResults.indexOf(model);
                        if (index == realmResults.size()) {
                            mailUidList = new ArrayList<>();
                        } else {
                            // Example: with 25 matching rows and the current uid at index 20,
                            // startIndex is 21 and endIndex is min(31, 25) = 25, so four UIDs come
                            // back; at index 24 both bounds are 25 and the page is empty.
                            int startIndex = index + 1;
                            int endIndex = Math.min(startIndex + 10, realmResults.size());
                            mailUidList = realmResults.subList(startIndex, endIndex);
                        }
                        break;
                    }
                }

                MailMessageLocal mailMessageLocal = new MailMessageLocal();
                mailMessageLocal.email = email;
                mailMessageLocal.folderName = folderName;
                // copyFromRealm turns the managed page into unmanaged objects, which subscribers
                // can read without the Realm.
                mailMessageLocal.models = realm.copyFromRealm(mailUidList);
                return mailMessageLocal;
            }
        }).subscribeOn(RxSchedulers.io());
    }


    public Observable<Boolean> deleteAllUids(String email) {
        return Observable.create(new OnSubscribeRealm<Boolean>() {
            @Override
            protected Realm createRealm() {
                return DatabaseHelper.getInstance().getRealm();
            }

            @Override
            protected Boolean get(Realm realm) {

                // Deletes the account's UID rows in every folder in one write transaction, and
                // returns true even when no row matched.
                RealmResults<MailUidDBModel> realmResults = realm.where(MailUidDBModel.class).equalTo("email", email).findAll();
                realm.beginTransaction();
                realmResults.deleteAllFromRealm();
                realm.commitTransaction();
                return true;
            }
        }).subscribeOn(RxSchedulers.io());
    }

}
