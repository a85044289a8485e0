/*
 * Reads and updates stored users as address-book contacts. A user counts as a current friend when
 * isFriend is true and isDelete is false. Most list and lookup queries apply both filters, while
 * the isFriend, queryFriend and getUserInfo lookups test isFriend alone. Removal is a soft flag
 * that keeps the row but clears its linked contact and both flags. Asynchronous methods wrap their
 * work in OnSubscribeRealm on DatabaseHelper's Realm, while the synchronous variants query on the
 * calling thread, copy results out and call closeRealm before returning.
 */
package com.garsavan.spap.data.db.dao;

import com.rensavio.rx.RxSchedulers;
import com.garsavan.cubeware.data.db.RealmCloseUtils;
import com.garsavan.cubeware.rx.OnSubscribeRealm;
import com.garsavan.cubeware.utils.StringUtil;
import com.garsavan.spap.data.db.BaseDao;
import com.garsavan.spap.data.db.DatabaseHelper;
import com.garsavan.spap.data.model.dbmodel.UserDBModel;

import io.realm.Case;
import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

/**
 * 通讯录联系人
 */
public class ContactDao extends BaseDao<UserDBModel> {

    /**
     * Returns detached copies of all current friends. When there are none, get returns null rather
     * than an empty list.
     */
    public Observable<List<UserDBModel>> queryContactList() {
        return Observable.create(new OnSubscribeRealm<List<UserDBModel>>() {
            @Override
            protected Realm createRealm() {
                return DatabaseHelper.getInstance().getRealm();
            }

            @Override
            protected List<UserDBModel> get(Realm realm) {
                RealmResults<UserDBModel> results = realm.where(UserDBModel.class)
                        .equalTo("isFriend", true)
                        .equalTo("isDelete", false)
                        .findAll();

                if (results != null && !results.isEmpty()) {
                    return realm.copyFromRealm(results);
                }

                return null;

            }
        }).subscribeOn(RxSchedulers.io());
    }

    /**
     * Reads only the uid of each current friend, in the order findAll gives them, so no full rows
     * are copied. Returns null when there are no friends.
     */
    public Observable<List<Long>> queryContactIdList() {
        return Observable.create(new OnSubscribeRealm<List<Long>>() {
            @Override
            protected Realm createRealm() {
                return DatabaseHelper.getInstance().getRealm();
            }

            @Override
            protected List<Long> get(Realm realm) {
                RealmResults<UserDBModel> results = realm.where(UserDBModel.class)
                        .equalTo("isFriend", true)
                        .equalTo("isDelete", false)
                        .findAll();

                if (results != null && !results.isEmpty()) {

                    List<Long> userIdList = new ArrayList<>();
                    for (UserDBModel userDBModel : results) {
                        userIdList.add(userDBModel.realmGet$uid());
                    }

                    return userIdList;
                }

                return null;

            }
        }).subscribeOn(RxSchedulers.io());
    }


    /**
     * Works like queryContactIdList but also requires remark to contain the key, ignoring case.
     * For example, key "lead" matches the remark "Team Lead". Returns null when nothing matches.
     */
    public Observable<List<Long>> queryContactIdListByRemark(final String remark) {
        return Observable.create(new OnSubscribeRealm<List<Long>>() {
            @Override
            protected Realm createRealm() {
                return DatabaseHelper.getInstance().getRealm();
            }

            @Override
            protected List<Long> get(Realm realm) {
                RealmResults<UserDBModel> results = realm.where(UserDBModel.class)
                        .equalTo("isFriend", true)
                        .contains("remark", remark, Case.INSENSITIVE)
                        .equalTo("isDelete", false)
                        .findAll();

                if (results != null && !results.isEmpty()) {

                    List<Long> userIdList = new ArrayList<>();
                    for (UserDBModel userDBModel : results) {
                        userIdList.add(userDBModel.realmGet$uid());
                    }

                    return userIdList;
                }

                return null;

            }
        }).subscribeOn(RxSchedulers.io());
    }

    /**
     * Finds a current friend by uid. A user flagged by deleteContactInFlag has isFriend false and
     * isDelete true, so the lookup returns null for that user.
     */
    public Observable<UserDBModel> queryContactById(final long uid) {
        return Observable.create(new OnSubscribeRealm<UserDBModel>() {
            @Override
            protected Realm createRealm() {
                return DatabaseHelper.getInstance().getRealm();
            }

            @Override
            protected UserDBModel get(Realm realm) {
                UserDBModel result = realm.where(UserDBModel.class)
                        .equalTo("uid", uid)
                        .equalTo("isFriend", true)
                        .equalTo("isDelete", false)
                        .findFirst();
                if (result != null) {
                    return realm.copyFromRealm(result);
                }

                return null;
            }
        }).subscribeOn(RxSchedulers.io());
    }

    /**
     * Same lookup as queryContactById but keyed on the cube field.
     */
    public Observable<UserDBModel> queryContactByCubeId(final String cubeId) {
        return Observable.create(new OnSubscribeRealm<UserDBModel>() {
            @Override
            protected Realm createRealm() {
                return DatabaseHelper.getInstance().getRealm();
            }

            @Override
            protected UserDBModel get(Realm realm) {
                UserDBModel result = realm.where(UserDBModel.class)
                        .equalTo("cube", cubeId)
                        .equalTo("isFriend", true)
                        .equalTo("isDelete", false)
                        .findFirst();
                if (result != null) {
                    return realm.copyFromRealm(result);
                }

                return null;
            }
        }).subscribeOn(RxSchedulers.io());
    }

    /**
     * Runs the cube lookup on the caller's thread and returns the result directly instead of an
     * Observable, so it blocks until the query finishes.
     */
    public UserDBModel queryContactByCubeIdSync(String cubeId) {
        // The Realm is opened here rather than through OnSubscribeRealm, so this method itself
        // reaches closeRealm on both return paths.
        Realm realm = DatabaseHelper.getInstance().getRealm();
        UserDBModel result = realm.where(UserDBModel.class)
                .equalTo("cube", cubeId)
                .equalTo("isFriend", true)
                .equalTo("isDelete", false)
                .findFirst();

        if (result != null) {
            // The copy is made before closeRealm, because a managed object can no longer be read
            // once its Realm is closed.
            UserDBModel userDB = realm.copyFromRealm(result);
            RealmCloseUtils.closeRealm(realm);
            return userDB;
        }
        RealmCloseUtils.closeRealm(realm);
        return null;
    }

    /**
     * Returns copies of current friends whose cube is in cubeIds, dropping ids with no friend row.
     * Returns null when the list is null or empty or when nothing matches.
     */
    public Observable<List<UserDBModel>> queryContactByCubeIds(final List<String> cubeIds) {
        return Observable.create(new OnSubscribeRealm<List<UserDBModel>>() {
            @Override
            protected Realm createRealm() {
                return DatabaseHelper.getInstance().getRealm();
            }

            @Override
            protected List<UserDBModel> get(Realm realm) {
                // This guard skips building an in() query from a null or empty list.
                if (cubeIds != null && cubeIds.size() > 0) {
                    String[] cubeIs = cubeIds.toArray(new String[0]);
                    RealmResults<UserDBModel> results = realm.where(UserDBModel.class)
                            .in("cube", cubeIs)
                            .equalTo("isFriend", true)
                            .equalTo("isDelete", false)
                            .findAll();

                    if (results != null && !results.isEmpty()) {
                        return realm.copyFromRealm(results);
                    }
                }

                return null;

            }
        }).subscribeOn(RxSchedulers.io());
    }

    /**
     * Batch lookup by uid with the same rules as queryContactByCubeIds. For uids 1, 2 and 3 where
     * only 2 is a current friend, a one-element list is returned.
     */
    public Observable<List<UserDBModel>> queryContactByUserIds(final List<Long> userIds) {
        return Observable.create(new OnSubscribeRealm<List<UserDBModel>>() {
            @Override
            protected Realm createRealm() {
                return DatabaseHelper.getInstance().getRealm();
            }

            @Override
            protected List<UserDBModel> get(Realm realm) {
                if (userIds != null && userIds.size() > 0) {
                    // The Long list becomes a Long array because in() takes an array of values.
                    Long[] cubeIs = userIds.toArray(new Long[0]);
                    RealmResults<UserDBModel> results = realm.where(UserDBModel.class)
                            .in("uid", cubeIs)
                            .equalTo("isFriend", true)
                            .equalTo("isDelete", false)
                            .findAll();

                    if (results != null && !results.isEmpty()) {
                        return realm.copyFromRealm(results);
                    }
                }

                return null;

            }
        }).subscribeOn(RxSchedulers.io());
    }

    /**
     * Soft-deletes one user: it clears the linked contact and sets both flags so every friend
     * query skips the row, then returns the updated copy. An unknown uid returns null.
     */
    public Observable<UserDBModel> deleteContactInFlag(final long userId) {
        return Observable.create(new OnSubscribeRealm<UserDBModel>() {
            @Override
            protected Realm createRealm() {
                return DatabaseHelper.getInstance().getRealm();
            }

            @Override
            protected UserDBModel get(Realm realm) {
                UserDBModel model = realm.where(UserDBModel.class)
                        .equalTo("uid", userId)
                        .findFirst();
                if (model != null) {
                    realm.beginTransaction();
                    // Clearing contact is what makes a later moveContact emit false for this user
                    // and a later renameContact update only the user row.
                    model.realmSet$contact(null);
                    model.realmSet$isDelete(true);
                    model.realmSet$isFriend(false);
                    realm.insertOrUpdate(model);
                    realm.commitTransaction();

                    return realm.copyFromRealm(model);
                }

                return null;
            }
        }).subscribeOn(RxSchedulers.io());
    }


    /**
     * Batch form of the soft delete, applied inside one transaction to every row whose uid is in
     * userIds.
     */
    public Observable<Boolean> deleteContactInFlag(final List<Long> userIds) {

        // A null or empty list emits false at once, without opening a Realm.
        if (userIds == null || userIds.isEmpty()) {
            return Observable.just(false);
        }

        return Observable.create(new OnSubscribeRealm<Boolean>() {
            @Override
            protected Realm createRealm() {
                return DatabaseHelper.getInstance().getRealm();
            }

            @Override
            protected Boolean get(Realm realm) {

                Long[] contentNums = userIds.toArray(new Long[0]);

                RealmResults<UserDBModel> results = realm.where(UserDBModel.class)
                        .in("uid", contentNums)
                        .findAll();
                // True is emitted once the transaction commits, including when none of the given
                // uids has a row.
                if (results != null) {

                    realm.beginTransaction();

                    // Each matched row gets the same three changes as in the single-user
                    // deleteContactInFlag, so afterwards no friend query returns it.
                    for (UserDBModel model : results) {
                        model.realmSet$contact(null);
                        model.realmSet$isDelete(true);
                        model.realmSet$isFriend(false);
                    }

                    realm.insertOrUpdate(results);
                    realm.commitTransaction();
                    return true;
                }
                return false;
            }
        }).subscribeOn(RxSchedulers.io());
    }


    /**
     * Sets remark to newName on the user and, when a contact is linked, on that contact too, all
     * in one transaction. Matching is by uid only, so a flagged user can still be renamed. An
     * unknown uid emits false.
     */
    public Observable<Boolean> renameContact(final long userId, final String newName) {
        return Observable.create(new OnSubscribeRealm<Boolean>() {
            @Override
            protected Realm createRealm() {
                return DatabaseHelper.getInstance().getRealm();
            }

            @Override
            protected Boolean get(Realm realm) {
                UserDBModel model = realm.where(UserDBModel.class)
                        .equalTo("uid", userId)
                        .findFirst();
                if (model != null) {
                    realm.beginTransaction();
                    // After deleteContactInFlag clears the linked contact, only the user row is
                    // updated.
                    if (model.realmGet$contact() != null) {
                        // The contact's own remark is kept in step with the user's, so both show
                        // newName.
                        model.realmGet$contact().realmSet$remark(newName);
                    }
                    model.realmSet$remark(newName);
                    realm.insertOrUpdate(model);
                    realm.commitTransaction();
                    return true;
                }
                return false;
            }
        }).subscribeOn(RxSchedulers.io());
    }

    /**
     * Moves the contact into category cgId by updating the linked contact only. Emits false when
     * the uid is unknown or the user has no linked contact.
     */
    public Observable<Boolean> moveContact(final long userId, final String cgId) {
        return Observable.create(new OnSubscribeRealm<Boolean>() {
            @Override
            protected Realm createRealm() {
                return DatabaseHelper.getInstance().getRealm();
            }

            @Override
            protected Boolean get(Realm realm) {
                UserDBModel model = realm.where(UserDBModel.class)
                        .equalTo("uid", userId)
                        .findFirst();
                // Checking contact here keeps the chained realmGet$contact() call on the next line
                // from running on null.
                if (model != null && model.realmGet$contact() != null) {
                    realm.beginTransaction();
                    model.realmGet$contact().realmSet$cgId(cgId);
                    realm.insertOrUpdate(model);
                    realm.commitTransaction();
                    return true;
                }
                return false;
            }
        }).subscribeOn(RxSchedulers.io());
    }

    /**
     * Emits true when some row with this spapId has isFriend true. Soft-deleted users are still
     * excluded, because deleteContactInFlag also sets isFriend to false.
     */
    public Observable<Boolean> queryFriendBySpapId(final long spapId) {
        return Observable.create(new OnSubscribeRealm<Boolean>() {
            @Override
            protected Realm createRealm() {
                return DatabaseHelper.getInstance().getRealm();
            }

            @Override
            protected Boolean get(Realm realm) {
                UserDBModel userDBModel = realm.where(UserDBModel.class)
                        .equalTo("spapId", spapId)
                        .equalTo("isFriend", true)
                        .findFirst();

                if (userDBModel != null) {

                    return true;
                }

                return false;

            }
        }).subscribeOn(RxSchedulers.io());
    }

    /**
     * The query already requires isFriend to be true, so reading isFriend from the copy gives true
     * whenever a row is found, and false otherwise.
     */
    public Observable<Boolean> queryFriendByCubeId(final String cubeId) {
        return Observable.create(new OnSubscribeRealm<Boolean>() {
            @Override
            protected Realm createRealm() {
                return DatabaseHelper.getInstance().getRealm();
            }

            @Override
            protected Boolean get(Realm realm) {
                UserDBModel userDBModel = realm.where(UserDBModel.class)
                        .equalTo("cube", cubeId)
                        .equalTo("isFriend", true)
                        .findFirst();
                if (userDBModel != null) {

                    UserDBModel model = realm.copyFromRealm(userDBModel);

                    return model.realmGet$isFriend();
                }

                return false;

            }
        }).subscribeOn(RxSchedulers.io());
    }

    /**
     * 模糊查找好友，昵称，备注；关键字不含中文时返回全部好友
     */
    public Observable<List<UserDBModel>> queryFriendsByNameLike(final String key) {
        return Observable.create(new OnSubscribeRealm<List<UserDBModel>>() {
            @Override
            protected Realm createRealm() {
                return DatabaseHelper.getInstance().getRealm();
            }

            @Override
            protected List<UserDBModel> get(Realm realm) {
                boolean isChinese = StringUtil.isChinese(key);
                RealmResults<UserDBModel> results;
                if (isChinese) {
                    // beginGroup and endGroup keep the or() between nickname and remark from
                    // binding to the friend filters. So a key such as "经理" matches the remark
                    // "项目经理", but only among current friends.
                    results = realm.where(UserDBModel.class)
                            .beginGroup()
                            .contains("nickname", key, Case.INSENSITIVE)
                            .or()
                            .contains("remark", key, Case.INSENSITIVE)
                            .endGroup()
                            .equalTo("isFriend", true)
                            .equalTo("isDelete", false)
                            .findAll();
                    if (results != null && !results.isEmpty()) {
                        return realm.copyFromRealm(results);
                    }
                } else {
                    results = realm.where(UserDBModel.class)
                            .equalTo("isFriend", true)
                            .equalTo("isDelete", false)
                            .findAll();
                    if (results != null && results.size() > 0) {
                        return realm.copyFromRealm(results);
                    }
                }

                // Null is returned when the chosen branch finds no friend.
                return null;
            }
        }).subscribeOn(RxSchedulers.io());
    }

    /**
     * Returns a copy of the row with this cube and isFriend true, without an isDelete filter. No
     * subscribeOn is applied, so the query runs on whatever thread subscribes.
     */
    public Observable<UserDBModel> getUserInfoByCubeObs(final String cube) {
        return Observable.create(new OnSubscribeRealm<UserDBModel>() {
            @Override
            protected Realm createRealm() {
                return DatabaseHelper.getInstance().getRealm();
            }

            @Override
            protected UserDBModel get(Realm realm) {
                UserDBModel userDBModel = realm.where(UserDBModel.class)
                        .equalTo("cube", cube)
                        .equalTo("isFriend", true)
                        .findFirst();
                if (userDBModel != null) {
                    return realm.copyFromRealm(userDBModel);
                }
                return null;
            }
        });
    }


    /**
     * Synchronous twin of getUserInfoByCubeObs that copies the match before closing the Realm it
     * opened.
     */
    public UserDBModel getUserInfoByCube(String cube) {
        Realm realm = DatabaseHelper.getInstance().getRealm();
        UserDBModel userDBModel = realm.where(UserDBModel.class)
                .equalTo("cube", cube)
                .equalTo("isFriend", true)
                .findFirst();
        if (userDBModel != null) {
            UserDBModel model = realm.copyFromRealm(userDBModel);
            RealmCloseUtils.closeRealm(realm);
            return model;
        }
        RealmCloseUtils.closeRealm(realm);
        return null;
    }

    /**
     * Emits whether any row with this cube has isFriend true, without copying the row.
     */
    public Observable<Boolean> isFriendObs(final String cube) {
        return Observable.create(new OnSubscribeRealm<Boolean>() {
            @Override
            protected Realm createRealm() {
                return DatabaseHelper.getInstance().getRealm();
            }

            @Override
            protected Boolean get(Realm realm) {
                UserDBModel userDBModel = realm.where(UserDBModel.class)
                        .equalTo("cube", cube)
                        .equalTo("isFriend", true)
                        .findFirst();
                if (userDBModel == null) {
                    return false;
                } else {
                    return true;
                }
            }
        }).subscribeOn(RxSchedulers.io());
    }

    /**
     * Blocking form of isFriendObs. Each return path calls closeRealm on the Realm it opened
     * before returning.
     */
    public boolean isFriend(String cube) {
        Realm realm = DatabaseHelper.getInstance().getRealm();
        UserDBModel userDBModel = realm.where(UserDBModel.class)
                .equalTo("cube", cube)
                .equalTo("isFriend", true)
                .findFirst();

        if (userDBModel == null) {
            RealmCloseUtils.closeRealm(realm);
            return false;
        } else {
            RealmCloseUtils.closeRealm(realm);
            return true;
        }
    }
}
