/*
 * Looks up and deletes UserDBModel rows in Realm by uid, cube or categoryId, combined with the
 * isFriend and isDelete flags. Every method except queryUserByCubeSync returns a lazy Observable.
 * Its OnSubscribeRealm subclass opens a realm through DatabaseHelper, runs the query in get, and
 * is subscribed on RxSchedulers.io(). queryUserByCubeSync instead blocks the caller, opening and
 * closing its own realm on the calling thread. Reads return copyFromRealm copies, and each write
 * puts its deletes and inserts inside a single begin/commit transaction.
 */
package com.garsavan.spap.data.db.dao;

import com.rensavio.rx.RxSchedulers;
import com.garsavan.cubeware.data.db.RealmCloseUtils;
import com.garsavan.cubeware.rx.OnSubscribeRealm;
import com.garsavan.spap.data.db.BaseDao;
import com.garsavan.spap.data.db.DatabaseHelper;
import com.garsavan.spap.data.model.dbmodel.UserDBModel;

import io.realm.Realm;
import io.realm.RealmObject;
import io.realm.RealmResults;

import java.util.List;

import rx.Observable;

/**
 * 文件名称: UserDao
 * 文件描述: 联系人用户数据库操作
 */

public class UserDao extends BaseDao<UserDBModel> {

    public UserDao() {
    }

    /**
     * 根据ID查询用户信息
     */
    public Observable<UserDBModel> queryUserById(final long uid) {
        return Observable.create(new OnSubscribeRealm<UserDBModel>() {
            @Override
            protected Realm createRealm() {
                return DatabaseHelper.getInstance().getRealm();
            }

            @Override
            protected UserDBModel get(Realm realm) {
                // Matches on uid and copies the first hit. No match emits null.
                UserDBModel userDBModel = realm.where(UserDBModel.class).equalTo("uid", uid).findFirst();
                if (userDBModel != null) {
                    return realm.copyFromRealm(userDBModel);
                }
                return null;
            }
        }).subscribeOn(RxSchedulers.io());
    }

    /**
     * 根据一组ID查询用户信息
     */
    public Observable<List<UserDBModel>> queryUserByIds(final List<Long> userIds) {
        // A null or empty id list skips Realm entirely and returns an Observable that emits null.
        if (userIds != null && !userIds.isEmpty()) {
            return Observable.create(new OnSubscribeRealm<List<UserDBModel>>() {
                @Override
                protected Realm createRealm() {
                    return DatabaseHelper.getInstance().getRealm();
                }

                @Override
                protected List<UserDBModel> get(Realm realm) {
                    // Realm's in() takes an array, so the boxed list is converted first. For
                    // example, ids [3, 7] fetch the rows whose uid is 3 or 7, and ids with no row
                    // are simply missing from the result.
                    Long[] longs = userIds.toArray(new Long[]{});
                    RealmResults<UserDBModel> userList = realm.where(UserDBModel.class).in("uid", longs).findAll();
                    // If none of the ids matched, null is emitted instead of an empty list.
                    if (userList != null && !userList.isEmpty()) {
                        return realm.copyFromRealm(userList);
                    }
                    return null;
                }
            }).subscribeOn(RxSchedulers.io());
        }
        return Observable.just(null);
    }

    /**
     * 根据CUBE ID查询用户信息
     */
    public Observable<UserDBModel> queryUserByCube(final String userCube) {
        return Observable.create(new OnSubscribeRealm<UserDBModel>() {
            @Override
            protected Realm createRealm() {
                return DatabaseHelper.getInstance().getRealm();
            }

            @Override
            protected UserDBModel get(Realm realm) {
                UserDBModel userDBModel = realm.where(UserDBModel.class).equalTo("cube", userCube).findFirst();
                if (userDBModel != null) {
                    return realm.copyFromRealm(userDBModel);
                }
                return null;
            }
        }).subscribeOn(RxSchedulers.io());
    }

    /**
     * 根据一组CUBE ID查询用户信息
     */
    public Observable<List<UserDBModel>> queryUserByCubes(final List<String> userCubes) {
        return Observable.create(new OnSubscribeRealm<List<UserDBModel>>() {
            @Override
            protected Realm createRealm() {
                return DatabaseHelper.getInstance().getRealm();
            }

            @Override
            protected List<UserDBModel> get(Realm realm) {
                // The list is read only here, after subscription, so it must be non-null by then.
                // An empty list gives a zero-length array, which skips the query and emits null.
                String[] strings = userCubes.toArray(new String[]{});
                if (strings != null && strings.length > 0) {
                    RealmResults<UserDBModel> userList = realm.where(UserDBModel.class).in("cube", strings).findAll();
                    // Only null is checked here, so a lookup that matches nothing emits an empty
                    // list, unlike queryUserByIds, which emits null.
                    if (userList != null) {
                        return realm.copyFromRealm(userList);
                    }
                }
                return null;
            }
        }).subscribeOn(RxSchedulers.io());
    }

    /**
     * 根据CUBE ID查询用户信息 同步
     */
    public UserDBModel queryUserByCubeSync(final String userCube) {
        // Blocks the calling thread for the query.
        Realm realm = DatabaseHelper.getInstance().getRealm();

        UserDBModel userDBModel = realm.where(UserDBModel.class).equalTo("cube", userCube).findFirst();
        if (userDBModel != null) {
            // The copy is taken before the realm is closed, because a managed object cannot be
            // read once its realm is closed.
            userDBModel = realm.copyFromRealm(userDBModel);
        }

        // The realm is closed only after the copy exists. What is returned is either that detached
        // copy or null.
        RealmCloseUtils.closeRealm(realm);
        return userDBModel;
    }

    /**
     * 根据categoryId查询好友信息
     */
    public synchronized Observable<List<UserDBModel>> queryFriendListByCategoryId(final long categoryId) {
        // The synchronized keyword guards only the building of this Observable. The query in get
        // runs later on the io scheduler, outside that lock.
        return Observable.create(new OnSubscribeRealm<List<UserDBModel>>() {
            @Override
            protected Realm createRealm() {
                return DatabaseHelper.getInstance().getRealm();
            }

            @Override
            protected List<UserDBModel> get(Realm realm) {
                // Returns only friends in the given category. Unlike queryAllFriends, rows with
                // isDelete set are not filtered out here.
                RealmResults<UserDBModel> userList = realm.where(UserDBModel.class)
                        .equalTo("categoryId", categoryId)
                        .equalTo("isFriend", true)
                        .findAll();
                if (userList != null && !userList.isEmpty()) {
                    return realm.copyFromRealm(userList);
                }
                return null;
            }
        }).subscribeOn(RxSchedulers.io());
    }

    /**
     * 查询所有好友
     */
    public Observable<List<UserDBModel>> queryAllFriends() {
        return Observable.create(new OnSubscribeRealm<List<UserDBModel>>() {
            @Override
            protected Realm createRealm() {
                return DatabaseHelper.getInstance().getRealm();
            }

            @Override
            protected List<UserDBModel> get(Realm realm) {
                // A friend here means isFriend is true and isDelete is false, so rows marked
                // deleted are left out.
                RealmResults<UserDBModel> userList = realm.where(UserDBModel.class).equalTo("isFriend", true).equalTo("isDelete",false).findAll();
                if (userList != null && !userList.isEmpty()) {
                    return realm.copyFromRealm(userList);
                }
                return null;
            }
        }).subscribeOn(RxSchedulers.io());
    }

    /**
     * 删除一组用户
     */
    public Observable<Boolean> deleteUserList(final List<Long> userIds) {
        // A null or empty list emits false at once, without opening a realm.
        if (userIds != null && !userIds.isEmpty()) {
            return Observable.create(new OnSubscribeRealm<Boolean>() {
                @Override
                protected Realm createRealm() {
                    return DatabaseHelper.getInstance().getRealm();
                }

                @Override
                protected Boolean get(Realm realm) {
                    Long[] longs = userIds.toArray(new Long[]{});
                    RealmResults<UserDBModel> userList = realm.where(UserDBModel.class).in("userId", longs).findAll();
                    // All matching rows go in one transaction. The result is true only when at
                    // least one row was removed.
                    if (userList != null && !userList.isEmpty()) {
                        realm.beginTransaction();
                        userList.deleteAllFromRealm();
                        realm.commitTransaction();
                        return true;
                    }
                    return false;
                }
            }).subscribeOn(RxSchedulers.io());
        }
        return Observable.just(false);
    }

    /**
     * 根据categoryId删除好友信息
     */
    public synchronized Observable<Boolean> deleteUserByCategoryId(final long categoryId) {
        return Observable.create(new OnSubscribeRealm<Boolean>() {
            @Override
            protected Realm createRealm() {
                return DatabaseHelper.getInstance().getRealm();
            }

            @Override
            protected Boolean get(Realm realm) {
                // Deletes only the friend rows in this category. Non-friend users with the same
                // categoryId are kept.
                RealmResults<UserDBModel> userList = realm.where(UserDBModel.class)
                        .equalTo("categoryId", categoryId)
                        .equalTo("isFriend", true)
                        .findAll();

                if (userList != null && !userList.isEmpty()) {
                    realm.beginTransaction();
                    userList.deleteAllFromRealm();
                    realm.commitTransaction();
                    return true;
                }
                return false;
            }
        }).subscribeOn(RxSchedulers.io());
    }

    /**
     * 根据userId查找好友并删除
     */
    public synchronized Observable<Boolean> deleteFriendById(final long userId) {
        return Observable.create(new OnSubscribeRealm<Boolean>() {
            @Override
            protected Realm createRealm() {
                return DatabaseHelper.getInstance().getRealm();
            }

            @Override
            protected Boolean get(Realm realm) {
                UserDBModel userDBModel = realm.where(UserDBModel.class)
                        .equalTo("uid", userId)
                        .findFirst();

                // Deletes the found row in a transaction, and emits true only if a
                // row with this userId exists.
                if (userDBModel != null) {
                    realm.beginTransaction();
                    RealmObject.deleteFromRealm(userDBModel);
                    realm.commitTransaction();
                    return true;
                }
                return false;
            }
        }).subscribeOn(RxSchedulers.io());
    }

    /**
     * 根据cube查找好友并删除
     */
    public synchronized Observable<Boolean> deleteFriendByCube(final String userCube) {
        return Observable.create(new OnSubscribeRealm<Boolean>() {
            @Override
            protected Realm createRealm() {
                return DatabaseHelper.getInstance().getRealm();
            }

            @Override
            protected Boolean get(Realm realm) {
                // Matches on cube and deletes only the first row found, so any other row with the
                // same cube value remains.
                UserDBModel userDBModel = realm.where(UserDBModel.class)
                        .equalTo("cube", userCube)
                        .findFirst();

                if (userDBModel != null) {
                    realm.beginTransaction();
                    RealmObject.deleteFromRealm(userDBModel);
                    realm.commitTransaction();
                    // True means a row existed and was removed. If no row matched, the table is
                    // unchanged and false is emitted.
                    return true;
                }
                return false;
            }
        }).subscribeOn(RxSchedulers.io());
    }

    /**
     * 根据categoryId先删除用户信息再增加
     */
    public synchronized Observable<Boolean> deleteAndInsertUserByCategoryId(final long categoryId,final List<UserDBModel> userDBModelList) {
        return Observable.create(new OnSubscribeRealm<Boolean>() {
            @Override
            protected Realm createRealm() {
                return DatabaseHelper.getInstance().getRealm();
            }

            @Override
            protected Boolean get(Realm realm) {
                // Selects every user in the category, friend or not, which is a wider set than
                // deleteUserByCategoryId removes.
                RealmResults<UserDBModel> userList = realm.where(UserDBModel.class)
                        .equalTo("categoryId", categoryId)
                        .findAll();
                // The delete and the insert share one transaction, so the category is swapped
                // atomically. Other readers see either the old rows or the new list, never an
                // empty category in between.
                realm.beginTransaction();
                if (userList != null && !userList.isEmpty()) {
                    userList.deleteAllFromRealm();
                }
                realm.insertOrUpdate(userDBModelList);
                realm.commitTransaction();
                // Always emits true once the commit finishes. An empty replacement list just
                // clears the category.
                return true;
            }
        }).subscribeOn(RxSchedulers.io());
    }
}
