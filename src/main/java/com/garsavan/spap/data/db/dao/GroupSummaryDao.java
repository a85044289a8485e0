/*
 * Provides Realm-backed reads and writes of group summary rows as RxJava Observables. Every method
 * builds an OnSubscribeRealm whose createRealm takes a Realm from DatabaseHelper and whose get
 * runs one query or transaction, then subscribes it on RxSchedulers.io(). Because
 * Observable.create is lazy, nothing touches the database until a subscriber arrives. Rows are
 * removed in two ways: the InFlag methods set isDel to 1 and keep the row, while
 * deleteGroupSummary and deleteGroupSummaryByCube remove it outright. Most reads filter on isDel
 * equal to 0 so that flagged rows drop out of them, but the id and cube list lookups do not, and a
 * missing match yields null rather than an empty value.
 */
package com.garsavan.spap.data.db.dao;

import com.rensavio.rx.RxSchedulers;
import com.drasalia.utils.log.LogUtil;
import com.garsavan.cubeware.rx.OnSubscribeRealm;
import com.garsavan.spap.data.db.BaseDao;
import com.garsavan.spap.data.db.DatabaseHelper;
import com.garsavan.spap.data.model.dbmodel.GroupSummaryDBModel;
import com.garsavan.spap.utils.StringUtil;

import io.realm.Case;
import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.List;

import rx.Observable;

/**
 * Extends BaseDao with GroupSummaryDBModel as its model type, adding lookups keyed either by
 * groupId or by the cube field.
 */
public class GroupSummaryDao extends BaseDao<GroupSummaryDBModel> {

    //查询我的群列表
    public Observable<List<GroupSummaryDBModel>> queryGroupList() {
        // Lists every group whose isDel is 0, newest updateTime first; for rows updated at 300,
        // 100 and 200 the resulting order is 300, 200, 100.
        return Observable.create(new OnSubscribeRealm<List<GroupSummaryDBModel>>() {
            @Override
            protected Realm createRealm() {
                // Each subscription asks DatabaseHelper for a Realm, and the same pattern repeats
                // in every method below.
                return DatabaseHelper.getInstance().getRealm();
            }

            @Override
            protected List<GroupSummaryDBModel> get(Realm realm) {
                RealmResults<GroupSummaryDBModel> result = realm.where(GroupSummaryDBModel.class)
                        .equalTo("isDel",0).findAll().sort("updateTime", Sort.DESCENDING);
                // copyFromRealm returns unmanaged copies, so callers can read the rows on another
                // thread and after the Realm is released.
                if (result != null && !realm.isEmpty())
                    return realm.copyFromRealm(result);

                return null;
            }
        }).subscribeOn(RxSchedulers.io());
    }

    //根据ID查询我的群
    public Observable<GroupSummaryDBModel> queryGroupSummary(String groupId) {
        // Looks up one group by groupId among rows with isDel 0; findFirst gives null when nothing
        // matches, and the method then returns null as well.
        return Observable.create(new OnSubscribeRealm<GroupSummaryDBModel>() {
            @Override
            protected Realm createRealm() {
                return DatabaseHelper.getInstance().getRealm();
            }

            @Override
            protected GroupSummaryDBModel get(Realm realm) {
                GroupSummaryDBModel group = realm.where(GroupSummaryDBModel.class)
                        .equalTo("groupId", groupId).equalTo("isDel",0).findFirst();
                if (group != null && !realm.isEmpty()) {
                    return realm.copyFromRealm(group);
                }
                return null;
            }
        }).subscribeOn(RxSchedulers.io());
    }

    public Observable<GroupSummaryDBModel> queryGroupSummaryByCube(String groupCube) {
        // Same single-row lookup as queryGroupSummary, but matched on the cube field instead of
        // groupId.
        return Observable.create(new OnSubscribeRealm<GroupSummaryDBModel>() {
            @Override
            protected Realm createRealm() {
                return DatabaseHelper.getInstance().getRealm();
            }

            @Override
            protected GroupSummaryDBModel get(Realm realm) {
                GroupSummaryDBModel group = realm.where(GroupSummaryDBModel.class)
                        .equalTo("cube", groupCube).equalTo("isDel",0).findFirst();
                if (group != null && !realm.isEmpty()) {
                    return realm.copyFromRealm(group);
                }
                return null;
            }
        }).subscribeOn(RxSchedulers.io());
    }

    //根据列表删除群摘要
    public Observable<Boolean> deleteGroupSummaryListInFlag(List<String> groupIds) {
        // A null or empty list short-circuits at call time to an Observable that emits false,
        // without ever opening a Realm.
        if (groupIds != null && !groupIds.isEmpty()) {
            return Observable.create(new OnSubscribeRealm<Boolean>() {
                @Override
                protected Realm createRealm() {
                    return DatabaseHelper.getInstance().getRealm();
                }

                @Override
                protected Boolean get(Realm realm) {
                    // Realm's in() takes an array, so the list is converted first; an id with no
                    // stored row is simply absent from the results.
                    String[] ids = groupIds.toArray(new String[0]);
                    RealmResults<GroupSummaryDBModel> groupSummaryList = realm.where(GroupSummaryDBModel.class)
                            .in("groupId", ids).findAll();
                    if (groupSummaryList != null && !groupSummaryList.isEmpty()) {
                        // Changes to managed objects must happen inside a write transaction, so
                        // the loop sits between begin and commit; rows that are already flagged
                        // get 1 again and still count toward a true result.
                        realm.beginTransaction();
                        for (GroupSummaryDBModel groupSummary : groupSummaryList) {
                            groupSummary.setIsDel(1);
                        }
                        realm.insertOrUpdate(groupSummaryList);
                        realm.commitTransaction();
                        // True means at least one listed id was found and flagged, not that all
                        // were; with ids A and B but only A stored, A is flagged and true is
                        // returned.
                        return true;
                    }
                    return false;
                }
            }).subscribeOn(RxSchedulers.io());

        }
        return Observable.just(false);
    }

    //根据id删除群摘要
    public Observable<Boolean> deleteGroupSummaryInFlag(String groupId) {
        // Sets isDel to 1 on one group; the lookup ignores isDel, so calling again on an already
        // flagged row still returns true.
        return Observable.create(new OnSubscribeRealm<Boolean>() {
            @Override
            protected Realm createRealm() {
                return DatabaseHelper.getInstance().getRealm();
            }

            @Override
            protected Boolean get(Realm realm) {
                GroupSummaryDBModel group = realm.where(GroupSummaryDBModel.class)
                        .equalTo("groupId", groupId)
                        .findFirst();
                if (group != null) {
                    realm.beginTransaction();
                    group.setIsDel(1);
                    realm.insertOrUpdate(group);
                    realm.commitTransaction();
                    // The log line records the groupId only on success; a missing row returns
                    // false without logging.
                    LogUtil.e("成功标记删除群摘要"+ groupId);
                    return true;
                }
                return false;
            }
        }).subscribeOn(RxSchedulers.io());
    }

    /**
     * Removes the row physically whatever its isDel value, so no later query finds it; false means
     * no row had this groupId.
     */
    public Observable<Boolean> deleteGroupSummary(String groupId) {
        return Observable.create(new OnSubscribeRealm<Boolean>() {
            @Override
            protected Realm createRealm() {
                return DatabaseHelper.getInstance().getRealm();
            }

            @Override
            protected Boolean get(Realm realm) {
                GroupSummaryDBModel group = realm.where(GroupSummaryDBModel.class)
                        .equalTo("groupId", groupId)
                        .findFirst();
                if (group != null) {
                    realm.beginTransaction();
                    group.deleteFromRealm();
                    realm.commitTransaction();
                    return true;
                }
                return false;
            }
        }).subscribeOn(RxSchedulers.io());
    }

    /**
     * Physical removal matched on cube; only the first matching row is deleted if several share
     * the same cube.
     */
    public Observable<Boolean> deleteGroupSummaryByCube(String groupCube) {
        return Observable.create(new OnSubscribeRealm<Boolean>() {
            @Override
            protected Realm createRealm() {
                return DatabaseHelper.getInstance().getRealm();
            }

            @Override
            protected Boolean get(Realm realm) {
                GroupSummaryDBModel group = realm.where(GroupSummaryDBModel.class)
                        .equalTo("cube", groupCube)
                        .findFirst();
                if (group != null) {
                    realm.beginTransaction();
                    group.deleteFromRealm();
                    realm.commitTransaction();
                    return true;
                }
                return false;
            }
        }).subscribeOn(RxSchedulers.io());
    }

    //根据id列表查询群摘要列表
    public Observable<List<GroupSummaryDBModel>> querySummaryListById(List<String> groupIds) {
        // Fetches rows for the given ids with no isDel filter, so flagged groups are included;
        // null or empty input is checked lazily inside get and yields null.
        return Observable.create(new OnSubscribeRealm<List<GroupSummaryDBModel>>() {
            @Override
            protected Realm createRealm() {
                return DatabaseHelper.getInstance().getRealm();
            }

            @Override
            protected List<GroupSummaryDBModel> get(Realm realm) {
                if (groupIds != null && groupIds.size() > 0) {
                    String[] ids = groupIds.toArray(new String[0]);
                    RealmResults<GroupSummaryDBModel> groupSummaryList = realm.where(GroupSummaryDBModel.class)
                            .in("groupId", ids)
                            .findAll();
                    if (groupSummaryList != null && !groupSummaryList.isEmpty())
                        return realm.copyFromRealm(groupSummaryList);

                }
                return null;
            }
        }).subscribeOn(RxSchedulers.io());
    }

    //根据cube列表查询群摘要列表
    public Observable<List<GroupSummaryDBModel>> querySummaryListByCube(List<String> cubes) {
        // Counterpart of querySummaryListById matched on cube, with the same missing isDel filter
        // and the same null result for empty input or no matches.
        return Observable.create(new OnSubscribeRealm<List<GroupSummaryDBModel>>() {
            @Override
            protected Realm createRealm() {
                return DatabaseHelper.getInstance().getRealm();
            }

            @Override
            protected List<GroupSummaryDBModel> get(Realm realm) {
                if (cubes != null && cubes.size() > 0) {
                    String[] ids = cubes.toArray(new String[0]);
                    RealmResults<GroupSummaryDBModel> groupSummaryList = realm.where(GroupSummaryDBModel.class)
                            .in("cube", ids)
                            .findAll();
                    if (groupSummaryList != null && !groupSummaryList.isEmpty())
                        return realm.copyFromRealm(groupSummaryList);

                }
                return null;
            }
        }).subscribeOn(RxSchedulers.io());
    }

    //中文关键字模糊匹配群名，否则返回全部未删除的群
    public Observable<List<GroupSummaryDBModel>> queryGroupsByNameLike(String key) {
        // Only a key that StringUtil.isChinese accepts gets the name filter; contains with
        // Case.INSENSITIVE matches anywhere in groupName, so the key 张 matches a group named 小张群.
        return Observable.create(new OnSubscribeRealm<List<GroupSummaryDBModel>>() {
            @Override
            protected Realm createRealm() {
                return DatabaseHelper.getInstance().getRealm();
            }

            @Override
            protected List<GroupSummaryDBModel> get(Realm realm) {
                if (StringUtil.isChinese(key)) {
                    // The group brackets only the name condition and the following equalTo is
                    // ANDed with it, so rows with isDel 1 never match.
                    RealmResults<GroupSummaryDBModel> groups = realm.where(GroupSummaryDBModel.class)
                            .beginGroup()
                            .contains("groupName", key, Case.INSENSITIVE)
                            .endGroup()
                            .equalTo("isDel",0)
                            .findAll()
                            .sort("updateTime", Sort.DESCENDING);
                    if (groups != null && !groups.isEmpty())
                        return realm.copyFromRealm(groups);
                } else {
                    // Fallback branch that returns every group with isDel 0, newest first, exactly
                    // as queryGroupList does.
                    RealmResults<GroupSummaryDBModel> groups = realm.where(GroupSummaryDBModel.class)
                            .equalTo("isDel", 0)
                            .findAll()
                            .sort("updateTime", Sort.DESCENDING);
                    if (groups != null && groups.size() > 0) {
                        return realm.copyFromRealm(groups);
                    }
                }

                return null;
            }
        }).subscribeOn(RxSchedulers.io());
    }

    /**
     * Replaces the face, lface and sface values of a group with isDel 0 in one transaction; a
     * missing or flagged group returns false and nothing is written.
     */
    public Observable<Boolean> updateGroupSummaryFace(String groupId, String face, String lface, String sface) {
        return Observable.create(new OnSubscribeRealm<Boolean>() {
            @Override
            protected Realm createRealm() {
                return DatabaseHelper.getInstance().getRealm();
            }

            @Override
            protected Boolean get(Realm realm) {
                GroupSummaryDBModel groupSummary = realm.where(GroupSummaryDBModel.class)
                        .equalTo("groupId", groupId)
                        .equalTo("isDel",0)
                        .findFirst();

                if (groupSummary != null) {
                    realm.beginTransaction();
                    groupSummary.setFace(face);
                    groupSummary.setLFace(lface);
                    groupSummary.setSFace(sface);
                    realm.insertOrUpdate(groupSummary);
                    realm.commitTransaction();

                    return true;
                }
                return false;
            }
        }).subscribeOn(RxSchedulers.io());
    }

    /**
     * Renames a group whose isDel is 0; a flagged group keeps its old name and the call returns
     * false.
     */
    public Observable<Boolean> updateGroupSummaryName(String groupId, String name) {
        return Observable.create(new OnSubscribeRealm<Boolean>() {
            @Override
            protected Realm createRealm() {
                return DatabaseHelper.getInstance().getRealm();
            }

            @Override
            protected Boolean get(Realm realm) {
                GroupSummaryDBModel group = realm.where(GroupSummaryDBModel.class)
                        .equalTo("groupId", groupId)
                        .equalTo("isDel", 0)
                        .findFirst();

                if (group != null) {
                    realm.beginTransaction();
                    group.setGroupName(name);
                    realm.insertOrUpdate(group);
                    realm.commitTransaction();
                    return true;
                }
                return false;
            }
        }).subscribeOn(RxSchedulers.io());
    }
}
