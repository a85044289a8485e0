/*
 * Reads and writes group rows (GroupDBModel) in the Realm database, keyed either by groupId or by
 * cube. Each method builds an OnSubscribeRealm whose createRealm takes a Realm from the
 * DatabaseHelper singleton and whose get does the query or write. The result is emitted through an
 * Observable subscribed on RxSchedulers.io(), so nothing touches the database until a subscriber
 * arrives, and the work repeats for each subscription. An isDel of 0 marks a live group and 1 a
 * flagged-deleted one. The group-returning reads and several updates match only isDel 0 rows,
 * while the existence check, flag, hard-delete, summary and info methods match any row. Reads emit
 * detached copies, and each write method uses a single transaction.
 */
package com.garsavan.spap.data.db.dao;

import android.text.TextUtils;

import com.rensavio.rx.RxSchedulers;
import com.drasalia.utils.log.LogUtil;
import com.garsavan.cubeware.rx.OnSubscribeRealm;
import com.garsavan.spap.data.db.BaseDao;
import com.garsavan.spap.data.db.DatabaseHelper;
import com.garsavan.spap.data.model.dbmodel.GroupDBModel;
import com.garsavan.spap.data.model.dbmodel.GroupMemberConfigDBModel;
import com.garsavan.spap.data.model.response.GroupSummaryData;

import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

public class GroupDao extends BaseDao<GroupDBModel> {
    /**
     * Emits a detached copy of the live group with this groupId, or null when none matches. With
     * several matches, only the first one found is used.
     */
    public Observable<GroupDBModel> queryGroupById(String groupId) {
        return Observable.create(new OnSubscribeRealm<GroupDBModel>() {
            @Override
            protected Realm createRealm() {
                // Each subscription asks the DatabaseHelper singleton for its Realm, and every
                // method below repeats this pattern.
                return DatabaseHelper.getInstance().getRealm();
            }

            @Override
            protected GroupDBModel get(Realm realm) {
                GroupDBModel firstObj = realm.where(GroupDBModel.class)
                        .equalTo("groupId", groupId)
                        .equalTo("isDel", 0)
                        .findFirst();
                if (firstObj != null) {
                    // copyFromRealm returns an unmanaged copy, so the emitted object stays
                    // readable after the Realm used here is closed and on threads other than the
                    // io thread that queried it.
                    return realm.copyFromRealm(firstObj);
                }
                return null;
            }
        }).subscribeOn(RxSchedulers.io());
    }

    /**
     * Emits true whenever any row has this cube, whatever its isDel value, and false only when no
     * row carries the cube at all.
     */
    public Observable<Boolean> queryGroupIsDel(String cube) {
        return Observable.create(new OnSubscribeRealm<Boolean>() {
            @Override
            protected Realm createRealm() {
                return DatabaseHelper.getInstance().getRealm();
            }

            @Override
            protected Boolean get(Realm realm) {
                GroupDBModel firstObj = realm.where(GroupDBModel.class)
                        .equalTo("cube", cube)
                        .findFirst();
                return firstObj != null;
            }
        }).subscribeOn(RxSchedulers.io());
    }

    /**
     * Works like queryGroupById but matches on cube, emitting a detached copy of the first live
     * row or null.
     */
    public Observable<GroupDBModel> queryGroupByCube(String groupCube) {
        return Observable.create(new OnSubscribeRealm<GroupDBModel>() {
            @Override
            protected Realm createRealm() {
                return DatabaseHelper.getInstance().getRealm();
            }

            @Override
            protected GroupDBModel get(Realm realm) {
                GroupDBModel firstObj = realm.where(GroupDBModel.class)
                        .equalTo("cube", groupCube)
                        .equalTo("isDel", 0)
                        .findFirst();
                if (firstObj != null) {
                    return realm.copyFromRealm(firstObj);
                }
                return null;
            }
        }).subscribeOn(RxSchedulers.io());
    }

    /**
     * Emits detached copies of every live group, or null when there are none.
     */
    public Observable<List<GroupDBModel>> queryGroupList() {
        return Observable.create(new OnSubscribeRealm<List<GroupDBModel>>() {
            @Override
            protected Realm createRealm() {
                return DatabaseHelper.getInstance().getRealm();
            }

            @Override
            protected List<GroupDBModel> get(Realm realm) {
                // findAll followed by sort puts the newest createTime first; for stored createTime
                // values 300, 100 and 200 the emitted order is 300, 200, 100.
                RealmResults<GroupDBModel> realmObjs = realm.where(GroupDBModel.class)
                        .equalTo("isDel", 0)
                        .findAll()
                        .sort("createTime", Sort.DESCENDING);
                // An empty result is emitted as null rather than as an empty list, so subscribers
                // have to check for null.
                if (realmObjs != null && !realmObjs.isEmpty()) {
                    return realm.copyFromRealm(realmObjs);
                }
                return null;
            }
        }).subscribeOn(RxSchedulers.io());
    }

    /**
     * Emits the live groups whose cube is in groupCubes, newest createTime first. An empty list
     * and a list with no matches both give null.
     */
    public Observable<List<GroupDBModel>> queryGroupListByCube(List<String> groupCubes) {
        return Observable.create(new OnSubscribeRealm<List<GroupDBModel>>() {
            @Override
            protected Realm createRealm() {
                return DatabaseHelper.getInstance().getRealm();
            }

            @Override
            protected List<GroupDBModel> get(Realm realm) {
                // Realm's in() takes an array, so the list is converted first. An empty groupCubes
                // gives a length-0 array, and the query is skipped.
                String[] cubes = groupCubes.toArray(new String[0]);
                if (cubes != null && cubes.length > 0) {
                    RealmResults<GroupDBModel> realmObjs = realm.where(GroupDBModel.class)
                            .in("cube", cubes)
                            .equalTo("isDel", 0)
                            .findAll()
                            .sort("createTime", Sort.DESCENDING);
                    // For cubes [c1, c2, c3] where only c1 and c3 are live, the copy holds those
                    // two rows ordered by createTime descending.
                    if (realmObjs != null && !realmObjs.isEmpty()) {
                        return realm.copyFromRealm(realmObjs);
                    }
                }
                return null;
            }
        }).subscribeOn(RxSchedulers.io());
    }

    /**
     * 删除群组
     *
     * @param groupId
     * @return
     */
    public Observable<Boolean> deleteGroupInFlag(String groupId) {
        // Flags the group as deleted instead of removing it: sets isDel to 1 and role to 10 and
        // emits true, or emits false when no row has this groupId.
        return Observable.create(new OnSubscribeRealm<Boolean>() {
            @Override
            protected Realm createRealm() {
                return DatabaseHelper.getInstance().getRealm();
            }

            @Override
            protected Boolean get(Realm realm) {
                // There is no isDel filter, so a group that is already flagged is flagged again
                // and still yields true.
                GroupDBModel realmObj = realm.where(GroupDBModel.class)
                        .equalTo("groupId", groupId)
                        .findFirst();
                if (realmObj != null) {
                    // Realm only allows changes to a managed object inside a write transaction, so
                    // the setters have to sit between beginTransaction and commitTransaction.
                    realm.beginTransaction();
                    realmObj.setIsDel(1);
                    realmObj.setRole(10);
                    // insertOrUpdate runs on the object being edited, inside the same transaction.
                    // The commit then makes the flag visible to other Realm instances.
                    realm.insertOrUpdate(realmObj);
                    realm.commitTransaction();
                    LogUtil.e("成功标记删除群组" + groupId);
                    return true;
                }
                return false;
            }
        }).subscribeOn(RxSchedulers.io());
    }

    /**
     * 删除群组列表
     *
     * @param groupIds 群组id列表
     * @return
     */
    public Observable<Boolean> deleteGroupListInFlag(List<String> groupIds) {
        // Null or empty input short-circuits to false without opening a Realm or going through the
        // io scheduler.
        if (groupIds == null || groupIds.isEmpty()) {
            return Observable.just(false);
        }
        return Observable.create(new OnSubscribeRealm<Boolean>() {
            @Override
            protected Realm createRealm() {
                return DatabaseHelper.getInstance().getRealm();
            }

            @Override
            protected Boolean get(Realm realm) {
                String[] groupIdArray = groupIds.toArray(new String[0]);
                // Matches every listed groupId, whether or not it is already flagged. Unlike
                // deleteGroupInFlag, this batch path sets only isDel and leaves role untouched.
                RealmResults<GroupDBModel> realmObj = realm.where(GroupDBModel.class)
                        .in("groupId", groupIdArray)
                        .findAll();
                if (realmObj != null && !realmObj.isEmpty()) {
                    realm.beginTransaction();
                    for (GroupDBModel groupDBModel : realmObj) {
                        groupDBModel.setIsDel(1);
                        realm.insertOrUpdate(groupDBModel);
                    }
                    realm.commitTransaction();
                    // True means at least one listed id matched, and ids with no row are ignored
                    // silently; for example, [g1, missing] still gives true when g1 exists.
                    return true;
                }
                return false;
            }
        }).subscribeOn(RxSchedulers.io());
    }

    /**
     * The values in cubes are compared to the groupId field. The matching rows are removed
     * permanently, and their cube values are emitted.
     */
    public Observable<ArrayList<String>> deleteGroupListReturnGroupCubes(List<String> cubes) {
        if (cubes == null || cubes.isEmpty()) {
            // Null or empty input emits a single null item rather than an empty list, without
            // touching Realm.
            return Observable.just(null);
        }
        return Observable.create(new OnSubscribeRealm<ArrayList<String>>() {
            @Override
            protected Realm createRealm() {
                return DatabaseHelper.getInstance().getRealm();
            }

            @Override
            protected ArrayList<String> get(Realm realm) {
                ArrayList<String> groupCubes = new ArrayList<>();
                String[] groupIdArray = cubes.toArray(new String[cubes.size()]);
                RealmResults<GroupDBModel> realmObj = realm.where(GroupDBModel.class)
                        .in("groupId", groupIdArray)
                        .findAll();
                if (realmObj != null && !realmObj.isEmpty()) {
                    realm.beginTransaction();
                    for (GroupDBModel groupDBModel : realmObj) {
                        // The cubes are read before deleteAllFromRealm because a Realm object can
                        // no longer be read once it has been deleted.
                        groupCubes.add(groupDBModel.getCube());
                    }
                    realmObj.deleteAllFromRealm();
                    realm.commitTransaction();
                }
                // Emits an empty list when no id matches. For ids [g1, g2] where only g1 exists
                // with cube c1, g1 is deleted and [c1] is emitted.
                return groupCubes;
            }
        }).subscribeOn(RxSchedulers.io());
    }

    /**
     * 更新群组摘要信息
     *
     * @param data
     * @return
     */
    public Observable<Boolean> updateGroupAbstract(GroupSummaryData data) {
        // Overwrites the stored group's summary fields from data and emits false without inserting
        // anything when no row has data.groupId. isDel is left as it is, so a flagged group stays
        // flagged.
        return Observable.create(new OnSubscribeRealm<Boolean>() {
            @Override
            protected Realm createRealm() {
                return DatabaseHelper.getInstance().getRealm();
            }

            @Override
            protected Boolean get(Realm realm) {
                GroupDBModel groupDBModel = realm.where(GroupDBModel.class)
                        .equalTo("groupId", data.groupId)
                        .findFirst();
                if (groupDBModel != null) {
                    realm.beginTransaction();
                    groupDBModel.setRole(data.role);
                    groupDBModel.setTotal(data.total);
                    groupDBModel.setUpdateTime(data.updateTime);
                    groupDBModel.setCube(data.cube);
                    groupDBModel.setFace(data.face);
                    // Writes back the same groupId the row was found by, so the key does not
                    // change.
                    groupDBModel.setGroupId(data.groupId);
                    groupDBModel.setGroupName(data.groupName);
                    groupDBModel.setLFace(data.lFace);
                    groupDBModel.setSFace(data.sFace);
                    realm.insertOrUpdate(groupDBModel);
                    realm.commitTransaction();
                    return true;
                }
                return false;
            }
        }).subscribeOn(RxSchedulers.io());
    }

    /**
     * 更新群组资料
     *
     * @param groupId
     * @param groupName
     * @param confirm
     * @param content
     * @return
     */
    public Observable<Boolean> updateGroupInfo(String groupId, String groupName, int confirm, String content) {
        // Applies only the parts of the group profile that were supplied: a null or empty name or
        // content is skipped, and a confirm of -1 leaves the stored value.
        return Observable.create(new OnSubscribeRealm<Boolean>() {
            @Override
            protected Realm createRealm() {
                return DatabaseHelper.getInstance().getRealm();
            }

            @Override
            protected Boolean get(Realm realm) {
                GroupDBModel realmObj = realm.where(GroupDBModel.class)
                        .equalTo("groupId", groupId)
                        .findFirst();
                if (realmObj != null) {
                    realm.beginTransaction();
                    if (!TextUtils.isEmpty(groupName)) {
                        realmObj.setGroupName(groupName);
                    }
                    if (!TextUtils.isEmpty(content)) {
                        // The notice text is changed in place on the group's related notice
                        // object, inside the same transaction.
                        realmObj.getNotice().setContent(content);
                    }
                    // -1 is the no-change marker. For example, (g1, "", 1, null) changes only
                    // confirm to 1, while (g1, "Team", -1, null) changes only the name.
                    if (confirm != -1) {
                        realmObj.setConfirm(confirm);
                    }
                    realm.insertOrUpdate(realmObj);
                    realm.commitTransaction();
                    return true;
                }
                return false;
            }
        }).subscribeOn(RxSchedulers.io());
    }

    /**
     * 删除群组
     * 数据库删除、由于此处删除是彻底删除不可恢复
     * 所以使用此方法的时候、慎重。
     *
     * @param groupId 群组id
     * @return
     */
    public Observable<Boolean> deleteGroup(String groupId) {
        // Removes the row for good, matching by groupId regardless of isDel, and emits false when
        // nothing matches.
        return Observable.create(new OnSubscribeRealm<Boolean>() {
            @Override
            protected Realm createRealm() {
                return DatabaseHelper.getInstance().getRealm();
            }

            @Override
            protected Boolean get(Realm realm) {
                GroupDBModel groupDBModel = realm.where(GroupDBModel.class)
                        .equalTo("groupId", groupId)
                        .findFirst();
                if (groupDBModel != null) {
                    realm.beginTransaction();
                    // deleteFromRealm has to run inside the transaction. Afterwards the object is
                    // invalid, and the method does not read it again before returning.
                    groupDBModel.deleteFromRealm();
                    realm.commitTransaction();
                    return true;
                }
                return false;
            }
        }).subscribeOn(RxSchedulers.io());
    }

    /**
     * Hard-deletes the first row with this cube, flagged or not, and emits whether one was found.
     */
    public Observable<Boolean> deleteGroupByCube(String groupCube) {
        return Observable.create(new OnSubscribeRealm<Boolean>() {
            @Override
            protected Realm createRealm() {
                return DatabaseHelper.getInstance().getRealm();
            }

            @Override
            protected Boolean get(Realm realm) {
                GroupDBModel groupDBModel = realm.where(GroupDBModel.class)
                        .equalTo("cube", groupCube)
                        .findFirst();
                if (groupDBModel != null) {
                    LogUtil.d("从数据库中彻底删除该群：==" + groupCube);
                    realm.beginTransaction();
                    groupDBModel.deleteFromRealm();
                    realm.commitTransaction();
                    return true;
                }
                return false;
            }
        }).subscribeOn(RxSchedulers.io());
    }

    /**
     * 更新群头像
     *
     * @param groupId
     * @param face
     * @return
     */
    public Observable<Boolean> updateGroupFace(String groupId, String face, String lface, String sface) {
        // Replaces all three face values on a live group. The values are written as given with no
        // emptiness check, unlike the fields in updateGroupInfo.
        return Observable.create(new OnSubscribeRealm<Boolean>() {
            @Override
            protected Realm createRealm() {
                return DatabaseHelper.getInstance().getRealm();
            }

            @Override
            protected Boolean get(Realm realm) {
                // Flagged groups (isDel 1) are not updated and yield false.
                GroupDBModel realmObj = realm.where(GroupDBModel.class)
                        .equalTo("groupId", groupId)
                        .equalTo("isDel", 0)
                        .findFirst();
                if (realmObj != null) {
                    realm.beginTransaction();
                    realmObj.setFace(face);
                    realmObj.setLFace(lface);
                    realmObj.setSFace(sface);
                    realm.insertOrUpdate(realmObj);
                    realm.commitTransaction();
                    return true;
                }
                return false;
            }
        }).subscribeOn(RxSchedulers.io());
    }

    /**
     * 更新群名称
     *
     * @param groupId
     * @param name
     * @return
     */
    public Observable<Boolean> updateGroupName(String groupId, String name) {
        // Sets the name of a live group as given, including an empty string, which updateGroupInfo
        // would skip.
        return Observable.create(new OnSubscribeRealm<Boolean>() {
            @Override
            protected Realm createRealm() {
                return DatabaseHelper.getInstance().getRealm();
            }

            @Override
            protected Boolean get(Realm realm) {
                GroupDBModel realmObj = realm.where(GroupDBModel.class)
                        .equalTo("groupId", groupId)
                        .equalTo("isDel", 0)
                        .findFirst();
                if (realmObj != null) {
                    realm.beginTransaction();
                    realmObj.setGroupName(name);
                    realm.insertOrUpdate(realmObj);
                    realm.commitTransaction();
                    return true;
                }
                return false;
            }
        }).subscribeOn(RxSchedulers.io());
    }

    /**
     * 设置 消息免打扰
     *
     * @param groupId
     * @param configDBModel
     * @return
     */
    public Observable<Boolean> updateGroupSetting(String groupId, GroupMemberConfigDBModel configDBModel) {
        return Observable.create(new OnSubscribeRealm<Boolean>() {
            @Override
            protected Realm createRealm() {
                return DatabaseHelper.getInstance().getRealm();
            }

            @Override
            protected Boolean get(Realm realm) {
                GroupDBModel realmObj = realm.where(GroupDBModel.class)
                        .equalTo("groupId", groupId)
                        .equalTo("isDel", 0)
                        .findFirst();
                if (realmObj != null) {
                    realm.beginTransaction();
                    // Only muteNotifications is taken from configDBModel, and nothing else from it
                    // is read into the group's setting.
                    realmObj.getSetting().setMuteNotifications(configDBModel.getMuteNotifications());
                    realm.insertOrUpdate(realmObj);
                    realm.commitTransaction();
                    return true;
                }
                return false;
            }
        }).subscribeOn(RxSchedulers.io());
    }

    /**
     * Works like updateGroupSetting but finds the live group by cube instead of groupId.
     */
    public Observable<Boolean> updateGroupSettingByCube(String groupCube, GroupMemberConfigDBModel configDBModel) {
        return Observable.create(new OnSubscribeRealm<Boolean>() {
            @Override
            protected Realm createRealm() {
                return DatabaseHelper.getInstance().getRealm();
            }

            @Override
            protected Boolean get(Realm realm) {
                GroupDBModel realmObj = realm.where(GroupDBModel.class)
                        .equalTo("cube", groupCube)
                        .equalTo("isDel", 0)
                        .findFirst();
                if (realmObj != null) {
                    realm.beginTransaction();
                    realmObj.getSetting().setMuteNotifications(configDBModel.getMuteNotifications());
                    realm.insertOrUpdate(realmObj);
                    realm.commitTransaction();
                    return true;
                }
                return false;
            }
        }).subscribeOn(RxSchedulers.io());
    }

    /**
     * 设置成员对群主的进群确认的状态
     *
     * @param groupId 群组id
     * @param confirm 成员配置是否需要进群确认
     * @return
     */
    public Observable<Boolean> updateGroupConfirmById(String groupId, int confirm) {
        // Writes confirm on a live group without any check, so -1 is stored here rather than
        // treated as no change as in updateGroupInfo.
        return Observable.create(new OnSubscribeRealm<Boolean>() {
            @Override
            protected Realm createRealm() {
                return DatabaseHelper.getInstance().getRealm();
            }

            @Override
            protected Boolean get(Realm realm) {
                GroupDBModel realmObj = realm.where(GroupDBModel.class)
                        .equalTo("groupId", groupId)
                        .equalTo("isDel", 0)
                        .findFirst();
                if (realmObj != null) {
                    realm.beginTransaction();
                    realmObj.setConfirm(confirm);
                    realm.insertOrUpdate(realmObj);
                    realm.commitTransaction();
                    return true;
                }
                return false;
            }
        }).subscribeOn(RxSchedulers.io());
    }
}
