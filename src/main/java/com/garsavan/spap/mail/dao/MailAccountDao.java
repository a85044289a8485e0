/*
 * Reads and writes mail account rows, and on some deletions their folder rows, in the Realm
 * database. Most methods return an Observable built on OnSubscribeRealm: createRealm obtains the
 * Realm from DatabaseHelper, get performs the query or write transaction, and subscribeOn moves
 * that work to an io scheduler, so nothing touches the database until subscription. Queries hand
 * back copyFromRealm copies, which remain readable after the Realm closes and on other threads.
 * Methods named sync... or ...NoObs do the same kind of work directly on the calling thread.
 */
package com.garsavan.spap.mail.dao;

import com.rensavio.rx.RxSchedulers;
import com.drasalia.utils.EmptyUtil;
import com.drasalia.utils.log.LogUtil;
import com.garsavan.cubeware.data.db.RealmCloseUtils;
import com.garsavan.cubeware.rx.OnSubscribeRealm;
import com.garsavan.spap.data.db.BaseDao;
import com.garsavan.spap.data.db.DatabaseHelper;
import com.garsavan.spap.mail.data.model.db.MailAccountDBModel;
import com.garsavan.spap.mail.data.model.db.MailFolderDBModel;

import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.List;
import java.util.Objects;

import rx.Observable;
import rx.schedulers.Schedulers;

public class MailAccountDao extends BaseDao<MailAccountDBModel> {

    /**
     * 插入或更新邮箱账号数据
     *
     * @param mailAccountDBModel
     * @return
     */
    public Observable<Boolean> insertOrUpdateAccount(final MailAccountDBModel mailAccountDBModel) {
        // insertOrUpdate replaces the stored row that has the same primary key or inserts a new
        // one; true is emitted once the commit succeeds.
        return Observable.create(new OnSubscribeRealm<Boolean>() {
            @Override
            protected Realm createRealm() {
                return DatabaseHelper.getInstance().getRealm();
            }

            @Override
            protected Boolean get(Realm realm) {
                realm.beginTransaction();
                realm.insertOrUpdate(mailAccountDBModel);
                realm.commitTransaction();
                return true;
            }
        }).subscribeOn(RxSchedulers.io());
    }

    /**
     * 更新默认账号
     *
     * @param mailAccountId 邮箱账号id
     * @return
     */
    public Observable<Boolean> updateDefaultAccount(final String mailAccountId) {
        return Observable.create(new OnSubscribeRealm<Boolean>() {
            @Override
            protected Realm createRealm() {
                return DatabaseHelper.getInstance().getRealm();
            }

            @Override
            protected Boolean get(Realm realm) {
                // Sets isDefault on every account, true only where mailboxId equals the argument;
                // e.g. accounts A, B, C with id B leave only B default, and an unknown id leaves
                // none default.
                RealmResults<MailAccountDBModel> mailAccountDBModels = realm.where(MailAccountDBModel.class).findAll();
                if (EmptyUtil.isNotEmpty(mailAccountDBModels)) {
                    realm.beginTransaction();
                    for (MailAccountDBModel accountDBModel : mailAccountDBModels) {
                        accountDBModel.realmSet$isDefault(Objects.equals(accountDBModel.realmGet$mailboxId(), mailAccountId));
                    }
                    realm.insertOrUpdate(mailAccountDBModels);
                    realm.commitTransaction();
                }
                // Emits true even when there are no accounts and nothing was written.
                return true;
            }
        }).subscribeOn(RxSchedulers.io());
    }

    /**
     * 查询默认邮箱账号
     *
     * @return
     */
    public Observable<MailAccountDBModel> queryDefaultAccount() {
        return Observable.create(new OnSubscribeRealm<MailAccountDBModel>() {
            @Override
            protected Realm createRealm() {
                return DatabaseHelper.getInstance().getRealm();
            }

            @Override
            protected MailAccountDBModel get(Realm realm) {
                // Returns a detached copy of the first row flagged isDefault, or null when none is
                // flagged.
                MailAccountDBModel mailAccountDBModel = realm.where(MailAccountDBModel.class)
                        .equalTo("isDefault", true)
                        .findFirst();
                if (mailAccountDBModel != null) {
                    return realm.copyFromRealm(mailAccountDBModel);
                }
                return null;
            }
        }).subscribeOn(RxSchedulers.io());
    }

    public Observable<Boolean> updateAccountSenderName(final String mailBoxId, final String senderName) {
        return Observable.create(new OnSubscribeRealm<Boolean>() {
            @Override
            protected Realm createRealm() {
                return DatabaseHelper.getInstance().getRealm();
            }

            @Override
            protected Boolean get(Realm realm) {
                // Edits the managed row in place inside the transaction; emits false without a
                // transaction when no account has this mailboxId.
                MailAccountDBModel accountDBModel = realm.where(MailAccountDBModel.class)
                        .equalTo("mailboxId", mailBoxId)
                        .findFirst();
                if (accountDBModel != null) {
                    realm.beginTransaction();
                    accountDBModel.realmSet$senderName(senderName);
                    realm.commitTransaction();
                    return true;
                }
                return false;
            }
        }).subscribeOn(RxSchedulers.io());
    }

    /**
     * 查询默认邮箱是否存在
     *
     * @return
     */
    public Observable<Boolean> queryAccountExist() {
        return Observable.create(new OnSubscribeRealm<Boolean>() {
            @Override
            protected Realm createRealm() {
                return DatabaseHelper.getInstance().getRealm();
            }

            @Override
            protected Boolean get(Realm realm) {
                // The query has no isDefault filter, so true only means at least one account of
                // any kind exists.
                RealmResults<MailAccountDBModel> allData = realm.where(MailAccountDBModel.class).findAll();
                if (allData != null && !allData.isEmpty()) {
                    return true;
                }
                return false;
            }
        }).subscribeOn(RxSchedulers.io());
    }

    /**
     * 同步方法
     *
     * @return
     */
    public MailAccountDBModel queryDefaultAccountNoObs() {
        // Runs on the caller's thread; the row is copied before the Realm is closed so the
        // returned object stays readable, and null means no default account.
        MailAccountDBModel mailAccount = null;

        Realm realm = DatabaseHelper.getInstance().getRealm();
        MailAccountDBModel mailAccountDBModel = realm.where(MailAccountDBModel.class)
                .equalTo("isDefault", true)
                .findFirst();
        if (mailAccountDBModel != null) {
            mailAccount = realm.copyFromRealm(mailAccountDBModel);
        }
        RealmCloseUtils.closeRealm(realm);
        return mailAccount;
    }

    /**
     * 依据mailboxId删除邮箱账号下的文件夹、邮件账号
     *
     * @param mailboxId
     * @return
     */
    public Observable<Boolean> delAccountById(final String mailboxId) {
        return Observable.create(new OnSubscribeRealm<Boolean>() {

            @Override
            protected Realm createRealm() {
                return DatabaseHelper.getInstance().getRealm();
            }

            @Override
            protected Boolean get(Realm realm) {
                // The transaction opens before the lookup. If an exception occurs the transaction is
                // cancelled and it returns false.
                realm.beginTransaction();
                try {
                    // Folders are matched by mailAccount against the account's mailboxName, not
                    // its mailboxId, and are deleted before the account row.
                    MailAccountDBModel mailAccountDBModel = realm.where(MailAccountDBModel.class)
                            .equalTo("mailboxId", mailboxId)
                            .findFirst();
                    if (mailAccountDBModel != null) {
                        //删除邮箱账号下的文件夹
                        RealmResults<MailFolderDBModel> folderDBModels = realm.where(MailFolderDBModel.class).equalTo("mailAccount",
                                mailAccountDBModel.realmGet$mailboxName())
                                .findAll();
                        folderDBModels.deleteAllFromRealm();
                        //删除邮箱账号数据
                        mailAccountDBModel.deleteFromRealm();
                    }
                } catch (Exception e) {
                    realm.cancelTransaction();
                    return false;
                }
                // An unknown mailboxId commits an empty transaction and still returns true.
                realm.commitTransaction();
                return true;
            }
        }).subscribeOn(RxSchedulers.io());
    }

    public Boolean syncDelAccountById(final String mailboxId) {
        // Begin, queries, commit and cancel each go through their own getRealm() call, so they
        // form one transaction only if those calls return the same Realm for this thread.
        DatabaseHelper.getInstance().getRealm().beginTransaction();
        try {
            MailAccountDBModel mailAccountDBModel = DatabaseHelper.getInstance().getRealm().where(MailAccountDBModel.class)
                    .equalTo("mailboxId", mailboxId)
                    .findFirst();
            if (mailAccountDBModel != null) {
                //删除邮箱账号下的文件夹
                RealmResults<MailFolderDBModel> folderDBModels = DatabaseHelper.getInstance().getRealm().where(MailFolderDBModel.class).equalTo("mailAccount",
                        mailAccountDBModel.realmGet$mailboxName())
                        .findAll();
                folderDBModels.deleteAllFromRealm();
                //删除邮箱账号数据
                mailAccountDBModel.deleteFromRealm();
            }
            DatabaseHelper.getInstance().getRealm().commitTransaction();
            return true;
        } catch (Exception e) {
            Realm realm = DatabaseHelper.getInstance().getRealm();
            // Cancels only when a transaction is open, so a failure from beginTransaction itself
            // does not try to cancel.
            if (realm.isInTransaction()) {
                realm.cancelTransaction();
            }
            return false;
        }
    }

    /**
     * 依据mailboxId查询对应的邮箱账号
     *
     * @param mailboxId
     * @return
     */
    public Observable<MailAccountDBModel> queryMailAccount(final String mailboxId) {
        return Observable.create(new OnSubscribeRealm<MailAccountDBModel>() {

            @Override
            protected Realm createRealm() {
                return DatabaseHelper.getInstance().getRealm();
            }

            @Override
            protected MailAccountDBModel get(Realm realm) {
                // Returns a detached copy of the account with this mailboxId, or null.
                MailAccountDBModel accountDBModel = realm.where(MailAccountDBModel.class)
                        .equalTo("mailboxId", mailboxId)
                        .findFirst();
                if (accountDBModel != null) {
                    return realm.copyFromRealm(accountDBModel);
                }
                return null;
            }
        }).subscribeOn(RxSchedulers.io());
    }

    public Observable<Boolean> updateMailSignature(final String mailboxId, final String mailSignature) {
        return Observable.create(new OnSubscribeRealm<Boolean>() {

            @Override
            protected Realm createRealm() {
                return DatabaseHelper.getInstance().getRealm();
            }

            @Override
            protected Boolean get(Realm realm) {
                // Copies the matching rows out first, edits those unmanaged copies, then
                // insertOrUpdate writes them back inside one transaction.
                List<MailAccountDBModel> list = realm.copyFromRealm(realm.where(MailAccountDBModel.class)
                        .equalTo("mailboxId", mailboxId)
                        .findAll());
                if (EmptyUtil.isNotEmpty(list)) {
                    realm.beginTransaction();
                    for (MailAccountDBModel accountDBModel : list) {
                        accountDBModel.realmSet$signature(mailSignature);
                    }
                    realm.insertOrUpdate(list);
                    realm.commitTransaction();
                }
                // Emits true even when no account matched and nothing was written.
                return true;
            }
        }).subscribeOn(RxSchedulers.io());
    }

    /**
     * 多账号 -- 获取所有的邮箱列表
     *
     * @return
     */
    public Observable<List<MailAccountDBModel>> queryMailAccountList() {
        return Observable.create(new OnSubscribeRealm<List<MailAccountDBModel>>() {
            @Override
            protected Realm createRealm() {
                return DatabaseHelper.getInstance().getRealm();
            }

            @Override
            protected List<MailAccountDBModel> get(Realm realm) {
                // Sorted by createTime ascending, so the oldest account comes first.
                RealmResults<MailAccountDBModel> realmLists = realm.where(MailAccountDBModel.class)
                        .findAll()
                        .sort("createTime", Sort.ASCENDING);
                if (realmLists != null && !realmLists.isEmpty()) {
                    LogUtil.i("查询邮箱账号列表长度==数据库中查询结果：" + realmLists.size());
                    return realm.copyFromRealm(realmLists);
                }
                // No accounts gives null rather than an empty list; unlike most methods here this
                // one subscribes on rx Schedulers.io().
                return null;
            }
        }).subscribeOn(Schedulers.io());
    }

    public List<MailAccountDBModel> syncQueryMailAccountList() {
        Realm realm = DatabaseHelper.getInstance().getRealm();
        RealmResults<MailAccountDBModel> realmLists = realm.where(MailAccountDBModel.class)
                .findAll()
                .sort("createTime", Sort.ASCENDING);
        // Runs on the caller's thread and returns the same ordering as queryMailAccountList, but
        // an empty list when there are no accounts.
        return realm.copyFromRealm(realmLists);
    }

    /**
     * 多账号 -- 获取默认的邮箱
     *
     * @return
     */
    public Observable<MailAccountDBModel> queryDefaultMailAccount() {
        return Observable.create(new OnSubscribeRealm<MailAccountDBModel>() {
            @Override
            protected Realm createRealm() {
                return DatabaseHelper.getInstance().getRealm();
            }

            @Override
            protected MailAccountDBModel get(Realm realm) {
                // Same query and result as queryDefaultAccount, subscribed on rx Schedulers.io()
                // instead.
                MailAccountDBModel realmResults = realm.where(MailAccountDBModel.class)
                        .equalTo("isDefault", true)
                        .findFirst();
                if (realmResults != null) {
                    return realm.copyFromRealm(realmResults);
                }
                return null;
            }
        }).subscribeOn(Schedulers.io());
    }

    public Observable<MailAccountDBModel> queryDefaultMailAccountByEmail(final String email) {
        return Observable.create(new OnSubscribeRealm<MailAccountDBModel>() {
            @Override
            protected Realm createRealm() {
                return DatabaseHelper.getInstance().getRealm();
            }

            @Override
            protected MailAccountDBModel get(Realm realm) {
                // Matches on mailboxName only, not on isDefault; null when no account has this
                // address.
                MailAccountDBModel realmResults = realm.where(MailAccountDBModel.class)
                        .equalTo("mailboxName", email)
                        .findFirst();
                if (realmResults != null) {
                    return realm.copyFromRealm(realmResults);
                }
                return null;
            }
        }).subscribeOn(Schedulers.io());
    }

    /**
     * 更改邮箱账号选择状态
     *
     * @param mailboxId
     * @param isDefault 是否默认选中
     * @return
     */
    public Observable<Boolean> updateMailAccountChecked(final String mailboxId, final boolean isDefault) {
        return Observable.create(new OnSubscribeRealm<Boolean>() {
            @Override
            protected Realm createRealm() {
                return DatabaseHelper.getInstance().getRealm();
            }

            @Override
            protected Boolean get(Realm realm) {
                // Changes only this account's flag, so unlike updateDefaultAccount it can leave
                // several accounts default or none at all.
                MailAccountDBModel realmResults = realm.where(MailAccountDBModel.class)
                        .equalTo("mailboxId", mailboxId)
                        .findFirst();
                if (realmResults != null) {
                    realm.beginTransaction();
                    // Applies the requested isDefault state to the matching account.
                    realmResults.realmSet$isDefault(isDefault);
                    realm.insertOrUpdate(realmResults);
                    realm.commitTransaction();
                    return true;
                }
                return false;
            }
        }).subscribeOn(Schedulers.io());
    }

    /**
     * 删除指定邮箱账号
     *
     * @param mailboxId
     * @return
     */
    public Observable<Boolean> deleteMailAccount(final String mailboxId) {
        return Observable.create(new OnSubscribeRealm<Boolean>() {
            @Override
            protected Realm createRealm() {
                return DatabaseHelper.getInstance().getRealm();
            }

            @Override
            protected Boolean get(Realm realm) {
                // Deletes only the account row, leaving its folders, unlike delAccountById; emits
                // false when the id is not found.
                MailAccountDBModel accountDBModel = realm.where(MailAccountDBModel.class)
                        .equalTo("mailboxId", mailboxId)
                        .findFirst();
                if(accountDBModel != null){
                    realm.beginTransaction();
                    accountDBModel.deleteFromRealm();
                    realm.commitTransaction();
                    return true;
                }
                return false;
            }
        }).subscribeOn(Schedulers.io());
    }

}
