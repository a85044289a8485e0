/*
 * Stores and queries group-member rows in Realm, looked up either by groupId plus uid or by
 * groupCube plus a member cube value. Most methods return an Observable built from an
 * OnSubscribeRealm whose createRealm fetches a Realm from DatabaseHelper and whose get runs the
 * query or write, subscribed on RxSchedulers.io(). queryGroupMemberByCubeSync and
 * getGroupMemberInfo2 instead run on the caller's thread and close the Realm themselves. Removal
 * is a soft delete: isDel is set to DELETE and the row stays, so only queries that filter on isDel
 * equal to 0 hide it. Reads hand back copyFromRealm copies, or null when nothing matches.
 */
package com.garsavan.spap.data.db.dao;

import com.rensavio.rx.RxSchedulers;
import com.garsavan.cubeware.data.db.RealmCloseUtils;
import com.garsavan.cubeware.rx.OnSubscribeRealm;
import com.garsavan.spap.data.db.BaseDao;
import com.garsavan.spap.data.db.DatabaseHelper;
import com.garsavan.spap.data.model.dbmodel.GroupMemberDBModel;

import io.realm.Case;
import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

public class GroupMemberDao extends BaseDao<GroupMemberDBModel> {
    /**
     * Value written to isDel to mark a member removed; live rows carry 0, which is what the
     * filtering queries match on.
     */
    private final static int DELETE = 1;

    public Observable<GroupMemberDBModel> queryGroupMemberById(final String groupId, final long uid) {
        return Observable.create(new OnSubscribeRealm<GroupMemberDBModel>() {
            @Override
            protected Realm createRealm() {
                return DatabaseHelper.getInstance().getRealm();
            }

            @Override
            protected GroupMemberDBModel get(Realm realm) {
                // The id key is groupId and uid joined as text, so groupId "g7" with uid 42 looks
                // up "g742"; there is no isDel filter, so soft-deleted members are found too.
                GroupMemberDBModel dbModel = realm.where(GroupMemberDBModel.class)
                        .equalTo("id",groupId+uid)
                        .findFirst();
                if (dbModel != null) {
                    return realm.copyFromRealm(dbModel);
                }
                return null;
            }
        }).subscribeOn(RxSchedulers.io());
    }

    public Observable<List<GroupMemberDBModel>> queryGroupMemberListById(String groupId) {
        return Observable.create(new OnSubscribeRealm<List<GroupMemberDBModel>>() {
            @Override
            protected Realm createRealm() {
                return DatabaseHelper.getInstance().getRealm();
            }

            @Override
            protected List<GroupMemberDBModel> get(Realm realm) {
                // Lists only live members (isDel 0) of the group, with no ordering applied.
                RealmResults<GroupMemberDBModel> findAll = realm.where(GroupMemberDBModel.class)
                        .equalTo("groupId", groupId)
                        .equalTo("isDel",0)
                        .findAll();
                if (findAll != null && !findAll.isEmpty()) {
                    return realm.copyFromRealm(findAll);
                }
                return null;
            }
        }).subscribeOn(RxSchedulers.io());
    }

    /**
     * Returns uids rather than member rows, or null when nothing matches.
     */
    public Observable<List<Long>> queryGroupMemberListByRemarkOrNickName(String groupId, String key) {
        return Observable.create(new OnSubscribeRealm<List<Long>>() {
            @Override
            protected Realm createRealm() {
                return DatabaseHelper.getInstance().getRealm();
            }

            @Override
            protected List<Long> get(Realm realm) {
                // beginGroup and endGroup bracket the OR so the groupId and isDel conditions apply
                // whichever of remark or nickname matched. Each test is a case-insensitive
                // substring match, so key "ann" hits the remark "Joanna".
                RealmResults<GroupMemberDBModel> findAll = realm.where(GroupMemberDBModel.class)
                        .equalTo("groupId", groupId)
                        .beginGroup()
                        .contains("remark", key, Case.INSENSITIVE)
                        .or()
                        .contains("nickname", key, Case.INSENSITIVE)
                        .endGroup()
                        .equalTo("isDel",0)
                        .findAll();
                if (findAll != null && !findAll.isEmpty()) {
                    // Only the uid of each match is read, so the managed results need no copy; the
                    // list holds one uid per matching row.
                    List<Long> uIds = new ArrayList<>();
                    for (GroupMemberDBModel dbModel : findAll) {
                        uIds.add(dbModel.realmGet$uid());
                    }
                    return uIds;
                }
                return null;
            }
        }).subscribeOn(RxSchedulers.io());
    }


    public Observable<List<GroupMemberDBModel>> queryGroupMemberListByUidIds(String groupId, List<Long> userIds) {
        return Observable.create(new OnSubscribeRealm<List<GroupMemberDBModel>>() {
            @Override
            protected Realm createRealm() {
                return DatabaseHelper.getInstance().getRealm();
            }

            @Override
            protected List<GroupMemberDBModel> get(Realm realm) {
                // An empty id list returns null without querying; userIds must not be null, since
                // isEmpty would then throw a NullPointerException.
                if (userIds.isEmpty()) {
                    return null;
                } else {
                    RealmResults<GroupMemberDBModel> findAll = realm.where(GroupMemberDBModel.class)
                            .equalTo("groupId", groupId)
                            .in("uid", userIds.toArray(new Long[0]))
                            .equalTo("isDel",0)
                            .findAll();
                    if (findAll != null && !findAll.isEmpty()) {
                        return realm.copyFromRealm(findAll);
                    }
                    return null;
                }

            }
        }).subscribeOn(RxSchedulers.io());
    }

    public Observable<GroupMemberDBModel> queryGroupMemberByUid(String groupId, long uid) {
        return Observable.create(new OnSubscribeRealm<GroupMemberDBModel>() {
            @Override
            protected Realm createRealm() {
                return DatabaseHelper.getInstance().getRealm();
            }

            @Override
            protected GroupMemberDBModel get(Realm realm) {
                // Unlike queryGroupMemberById, this matches groupId and uid as separate fields and
                // skips soft-deleted rows.
                GroupMemberDBModel dbModel = realm.where(GroupMemberDBModel.class)
                        .equalTo("groupId", groupId)
                        .equalTo("uid", uid)
                        .equalTo("isDel",0)
                        .findFirst();
                if (dbModel != null) {
                    return realm.copyFromRealm(dbModel);
                }
                return null;
            }
        }).subscribeOn(RxSchedulers.io());
    }

    public Observable<List<GroupMemberDBModel>> queryGroupMemberListByCube(String groupCube) {
        return Observable.create(new OnSubscribeRealm<List<GroupMemberDBModel>>() {
            @Override
            protected Realm createRealm() {
                return DatabaseHelper.getInstance().getRealm();
            }

            @Override
            protected List<GroupMemberDBModel> get(Realm realm) {
                // Returns all live members of the group identified by its cube value rather than
                // by groupId.
                RealmResults<GroupMemberDBModel> findAll = realm.where(GroupMemberDBModel.class)
                        .equalTo("groupCube", groupCube)
                        .equalTo("isDel",0)
                        .findAll();
                if (findAll != null && !findAll.isEmpty()) {
                    return realm.copyFromRealm(findAll);
                }
                return null;
            }
        }).subscribeOn(RxSchedulers.io());
    }

    public Observable<GroupMemberDBModel> queryGroupMemberByCube(String groupCube, String memberId) {
        return Observable.create(new OnSubscribeRealm<GroupMemberDBModel>() {
            @Override
            protected Realm createRealm() {
                return DatabaseHelper.getInstance().getRealm();
            }

            @Override
            protected GroupMemberDBModel get(Realm realm) {
                // There is no isDel filter, so a soft-deleted member is still returned;
                // queryGroupMemberByCube2 runs the same query.
                GroupMemberDBModel dbModel = realm.where(GroupMemberDBModel.class)
                        .equalTo("groupCube", groupCube)
                        .equalTo("cube", memberId)
                        .findFirst();
                if (dbModel != null) {
                    return realm.copyFromRealm(dbModel);
                }
                return null;
            }
        }).subscribeOn(RxSchedulers.io());
    }

    public GroupMemberDBModel queryGroupMemberByCubeSync(String groupCube, String memberCube) {
        // Runs on the calling thread with its own Realm. The row is copied before closeRealm so
        // the returned object stays usable after the Realm is closed.
        Realm realm = DatabaseHelper.getInstance().getRealm();

        GroupMemberDBModel dbModel = realm.where(GroupMemberDBModel.class)
                .equalTo("groupCube", groupCube)
                .equalTo("cube", memberCube)
                .findFirst();
        GroupMemberDBModel copyValue = null;
        if (dbModel != null) {
            copyValue = realm.copyFromRealm(dbModel);
        }

        // The method has a single exit after the copy, so closeRealm is reached whether or not a
        // row was found.
        RealmCloseUtils.closeRealm(realm);

        return copyValue;
    }

    public Observable<GroupMemberDBModel> queryGroupMemberByCube2(String groupCube, String memberCube) {

        return Observable.create(new OnSubscribeRealm<GroupMemberDBModel>() {
            @Override
            protected Realm createRealm() {
                return DatabaseHelper.getInstance().getRealm();
            }

            @Override
            protected GroupMemberDBModel get(Realm realm) {
                GroupMemberDBModel dbModel = realm.where(GroupMemberDBModel.class)
                        .equalTo("groupCube", groupCube)
                        .equalTo("cube", memberCube)
                        .findFirst();
                if (dbModel != null) {
                    return realm.copyFromRealm(dbModel);
                }
                return null;
            }
        }).subscribeOn(RxSchedulers.io());
    }

    public Observable<Boolean> deleteGroupMember(final String groupId, final long uid) {
        return Observable.create(new OnSubscribeRealm<Boolean>() {
            @Override
            protected Realm createRealm() {
                return DatabaseHelper.getInstance().getRealm();
            }

            @Override
            protected Boolean get(Realm realm) {
                // Soft delete: role is set to 10 and isDel to DELETE in one transaction. The row
                // stays, so queries without an isDel filter still find it; false means no row had
                // that id key.
                GroupMemberDBModel dbModel = realm.where(GroupMemberDBModel.class)
                        .equalTo("id", groupId+uid)
                        .findFirst();
                if (dbModel != null) {
                    realm.beginTransaction();
                    dbModel.realmSet$role(10);
                    dbModel.realmSet$isDel(DELETE);
                    // The setters above already change the managed row inside the transaction;
                    // insertOrUpdate writes the same object back.
                    realm.insertOrUpdate(dbModel);
                    realm.commitTransaction();
                    return true;
                }
                return false;
            }
        }).subscribeOn(RxSchedulers.io());
    }

    public Observable<Boolean> deleteGroupMemberList(final String groupId, final List<Long> memberIds) {
        // Invalid input short-circuits to an Observable of false without opening a Realm. groupId
        // must not be null, since isEmpty is called on it before any other check.
        if (groupId.isEmpty() || memberIds == null || memberIds.isEmpty()) {
            return Observable.just(false);
        }

        return Observable.create(new OnSubscribeRealm<Boolean>() {
            @Override
            protected Realm createRealm() {
                return DatabaseHelper.getInstance().getRealm();
            }

            @Override
            protected Boolean get(Realm realm) {
                // Matches by uid regardless of isDel, so members already removed are rewritten
                // with the same values.
                RealmResults<GroupMemberDBModel> findAllBu = realm.where(GroupMemberDBModel.class)
                        .equalTo("groupId", groupId)
                        .in("uid", memberIds.toArray(new Long[0]))
                        .findAll();
                if (findAllBu != null && !findAllBu.isEmpty()) {
                    realm.beginTransaction();
                    // All matched rows are changed inside the single transaction opened above and
                    // are committed together by one commitTransaction.
                    for (GroupMemberDBModel dbModel : findAllBu) {
                        dbModel.realmSet$role(10);
                        dbModel.realmSet$isDel(DELETE);
                    }
                    realm.insertOrUpdate(findAllBu);
                    realm.commitTransaction();
                    return true;
                }
                return false;
            }
        }).subscribeOn(RxSchedulers.io());
    }

    public Observable<List<GroupMemberDBModel>> queryGroupMemberList(final String groupCube, final List<String> memberIds) {
        // Empty or null inputs give an Observable that emits null right away instead of querying.
        if (groupCube.isEmpty() || memberIds == null || memberIds.isEmpty()) {
            return Observable.just(null);
        }

        return Observable.create(new OnSubscribeRealm<List<GroupMemberDBModel>>() {
            @Override
            protected Realm createRealm() {
                return DatabaseHelper.getInstance().getRealm();
            }

            @Override
            protected List<GroupMemberDBModel> get(Realm realm) {
                // Filters on groupCube and on the member cube values, keeping only live rows.
                RealmResults<GroupMemberDBModel> findAll = realm.where(GroupMemberDBModel.class)
                        .equalTo("groupCube", groupCube)
                        .equalTo("isDel",0)
                        .in("cube", memberIds.toArray(new String[0]))
                        .findAll();
                if (findAll != null && !findAll.isEmpty()) {
                    return realm.copyFromRealm(findAll);
                }
                return null;
            }
        }).subscribeOn(RxSchedulers.io());
    }

    public Observable<List<GroupMemberDBModel>> queryMemberListByUids(final String groupId, final List<Long> memberIds) {

        return Observable.create(new OnSubscribeRealm<List<GroupMemberDBModel>>() {
            @Override
            protected Realm createRealm() {
                return DatabaseHelper.getInstance().getRealm();
            }

            @Override
            protected List<GroupMemberDBModel> get(Realm realm) {
                // Null or empty memberIds falls through to null. Unlike
                // queryGroupMemberListByUidIds there is no isDel filter, so soft-deleted members
                // are included.
                if (memberIds != null && !memberIds.isEmpty()) {
                    RealmResults<GroupMemberDBModel> findAll = realm
                            .where(GroupMemberDBModel.class)
                            .equalTo("groupId", groupId)
                            .in("uid", memberIds.toArray(new Long[0]))
                            .findAll();
                    if (findAll != null && !findAll.isEmpty()) {
                        return realm.copyFromRealm(findAll);
                    }
                }
                return null;
            }
        }).subscribeOn(RxSchedulers.io());


    }

    public Observable<Boolean> setMemberRole(final int role, final String groupId, final long uid) {

        return Observable.create(new OnSubscribeRealm<Boolean>() {
            @Override
            protected Realm createRealm() {
                return DatabaseHelper.getInstance().getRealm();
            }

            @Override
            protected Boolean get(Realm realm) {
                // Updates role for the member whatever its isDel state; false means no row matched
                // groupId and uid.
                GroupMemberDBModel dbModel = realm.where(GroupMemberDBModel.class)
                        .equalTo("groupId", groupId)
                        .equalTo("uid", uid)
                        .findFirst();
                if (dbModel != null) {
                    realm.beginTransaction();
                    dbModel.realmSet$role(role);
                    realm.insertOrUpdate(dbModel);
                    realm.commitTransaction();
                    return true;
                }
                return false;
            }
        }).subscribeOn(RxSchedulers.io());
    }

    public Observable<Boolean> updateMemberAlias(final String groupId, final long uid, final String alias) {
        return Observable.create(new OnSubscribeRealm<Boolean>() {
            @Override
            protected Realm createRealm() {
                return DatabaseHelper.getInstance().getRealm();
            }

            @Override
            protected Boolean get(Realm realm) {
                // The alias is stored in the remark field, the same field
                // queryGroupMemberListByRemarkOrNickName searches.
                GroupMemberDBModel findFirst = realm.where(GroupMemberDBModel.class)
                        .equalTo("groupId", groupId)
                        .equalTo("uid", uid)
                        .findFirst();
                if (findFirst != null) {
                    realm.beginTransaction();
                    findFirst.realmSet$remark(alias);
                    realm.insertOrUpdate(findFirst);
                    realm.commitTransaction();
                    return true;
                }
                return false;
            }
        }).subscribeOn(RxSchedulers.io());
    }

    /**
     * Reassigns roles among the listed members of a group in one transaction, and returns false,
     * changing nothing, when none of uids is in the group.
     */
    public Observable<Boolean> setMaster(final String groupId, final List<Long> uids, final Long userId) {
        return Observable.create(new OnSubscribeRealm<Boolean>() {
            @Override
            protected Realm createRealm() {
                return DatabaseHelper.getInstance().getRealm();
            }

            @Override
            protected Boolean get(Realm realm) {
                // uids must not be null, since toArray is called on it.
                RealmResults<GroupMemberDBModel> findAll = realm.where(GroupMemberDBModel.class)
                        .equalTo("groupId", groupId)
                        .in("uid", uids.toArray(new Long[0]))
                        .findAll();
                if (findAll != null && !findAll.isEmpty()) {
                    realm.beginTransaction();
                    // The member whose uid equals userId gets role 0 and every other matched
                    // member gets role 2. For uids [5, 9] and userId 9, member 9 becomes 0 and
                    // member 5 becomes 2; members outside uids keep their role.
                    for (GroupMemberDBModel findFirst : findAll) {
                        if (userId == findFirst.realmGet$uid()) {
                            findFirst.realmSet$role(0);
                        } else {
                            findFirst.realmSet$role(2);
                        }

                    }
                    realm.insertOrUpdate(findAll);
                    realm.commitTransaction();
                    return true;
                }
                return false;
            }
        }).subscribeOn(RxSchedulers.io());
    }

    /**
     * Runs the same query as queryGroupMemberByCube, but takes the member cube as the first
     * parameter and groupCube second, so the argument order differs between the two.
     */
    public Observable<GroupMemberDBModel> getGroupMemberInfo(final String cube, final String groupCube) {
        return Observable.create(new OnSubscribeRealm<GroupMemberDBModel>() {
            @Override
            protected Realm createRealm() {
                return DatabaseHelper.getInstance().getRealm();
            }

            @Override
            protected GroupMemberDBModel get(Realm realm) {
                GroupMemberDBModel findFirst = realm.where(GroupMemberDBModel.class)
                        .equalTo("groupCube", groupCube)
                        .equalTo("cube", cube)
                        .findFirst();
                if (findFirst != null) {
                    return realm.copyFromRealm(findFirst);
                }
                return null;
            }
        }).subscribeOn(RxSchedulers.io());
    }

    public GroupMemberDBModel getGroupMemberInfo2(String cube, String groupCube) {
        // Synchronous variant that closes the Realm on both the found and not-found paths, copying
        // the row first so the result stays usable after the close.
        Realm realm = DatabaseHelper.getInstance().getRealm();
        GroupMemberDBModel findFirst = realm.where(GroupMemberDBModel.class)
                .equalTo("groupCube", groupCube)
                .equalTo("cube", cube)
                .findFirst();
        if (findFirst != null) {
            GroupMemberDBModel memberDBModel = realm.copyFromRealm(findFirst);
            RealmCloseUtils.closeRealm(realm);
            return memberDBModel;
        }

        RealmCloseUtils.closeRealm(realm);
        return null;
    }
}
