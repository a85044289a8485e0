/*
 * Singleton repository that combines the remote API from ApiFactory with the local DAOs from
 * DatabaseFactory for groups, group members, group summaries and temporary per-group operation
 * records. Many methods pass straight through to one side. The lookup methods either go to the
 * network only or chain local then remote and keep the first non-null result. Methods that change
 * server state write the server's answer into the local tables and post string-keyed RxBus events
 * so screens reload. All methods share one ApiFactory and two mapper instances, and nothing in a
 * returned Observable runs until the caller subscribes.
 */
package com.garsavan.spap.data.repository;

import android.text.TextUtils;

import com.rensavio.rx.RxBus;
import com.rensavio.rx.subscriber.OnNextSubscriber;
import com.rensavio.rx.subscriber.OnNoneSubscriber;
import com.drasalia.utils.EmptyUtil;
import com.drasalia.utils.log.LogUtil;
import com.garsavan.cubeware.data.SyncCubeDataManager;
import com.garsavan.cubeware.data.model.CubeGroupMember;
import com.garsavan.spap.base.BaseData;
import com.garsavan.spap.data.api.ApiFactory;
import com.garsavan.spap.data.db.DatabaseFactory;
import com.garsavan.spap.data.model.dbmodel.GroupDBModel;
import com.garsavan.spap.data.model.dbmodel.GroupMemberDBModel;
import com.garsavan.spap.data.model.dbmodel.GroupSummaryDBModel;
import com.garsavan.spap.data.model.dbmodel.GroupTempOperationDBModel;
import com.garsavan.spap.data.model.mapper.GroupMapper;
import com.garsavan.spap.data.model.mapper.GroupMemberMapper;
import com.garsavan.spap.data.model.response.CreateGroupData;
import com.garsavan.spap.data.model.response.GroupAliasData;
import com.garsavan.spap.data.model.response.GroupData;
import com.garsavan.spap.data.model.response.GroupDefaultHeadData;
import com.garsavan.spap.data.model.response.GroupDeleteData;
import com.garsavan.spap.data.model.response.GroupDeleteMemberData;
import com.garsavan.spap.data.model.response.GroupDeleteMemberListData;
import com.garsavan.spap.data.model.response.GroupInfoData;
import com.garsavan.spap.data.model.response.GroupListSyncData;
import com.garsavan.spap.data.model.response.GroupMemberBatchData;
import com.garsavan.spap.data.model.response.GroupMemberData;
import com.garsavan.spap.data.model.response.GroupMemberListData;
import com.garsavan.spap.data.model.response.GroupNotificationData;
import com.garsavan.spap.data.model.response.GroupQuitData;
import com.garsavan.spap.data.model.response.GroupSummaryListData;
import com.garsavan.spap.data.model.response.GroupSummaryNumberVoData;
import com.garsavan.spap.data.model.response.GroupTaskData;
import com.garsavan.spap.data.model.response.InvitedGroupListData;
import com.garsavan.spap.data.model.response.QRData;
import com.garsavan.spap.data.model.viewmodel.group.GroupDetailViewModel;
import com.garsavan.spap.data.sp.UserSP;
import com.garsavan.spap.sync.SyncDataTask;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.functions.Func2;

public class GroupRepository {
    private static final String TAG = GroupRepository.class.getSimpleName();
    /**
     * Fetched once in the private constructor, so every remote call in the repository goes through
     * the same ApiFactory instance.
     */
    private ApiFactory mApiFactory;

    /**
     * Volatile so that a thread reading mInstance outside the lock in getInstance sees a fully
     * constructed repository rather than a partly initialised one.
     */
    private volatile static GroupRepository mInstance;

    private GroupRepository() {
        mApiFactory = ApiFactory.getInstance();
    }

    /**
     * Double-checked locking: the outer null check skips the lock once the instance exists, and
     * the inner check stops two threads that both passed the outer check from each creating an
     * instance.
     */
    public static GroupRepository getInstance() {
        if (mInstance == null) {
            synchronized (GroupRepository.class) {
                if (mInstance == null) {
                    mInstance = new GroupRepository();
                }
            }
        }
        return mInstance;
    }

    /**
     * 根据cube查询群信息
     */
    public Observable<GroupDBModel> queryGroupByCube(final String groupCube, Boolean isQueryInsert) {
        // Local source: the group row stored for this cube, used only when isQueryInsert is false.
        Observable<GroupDBModel> local = DatabaseFactory.getGroupDao().queryGroupByCube(groupCube);
        // Remote source: asks the server for the full group info, passing 0 for both memDt and
        // settingDt, the arguments that queryGroupInfoByCube(String, long, long) exposes to
        // callers.
        Observable<GroupDBModel> remote = mApiFactory.queryGroupInfoByCube(groupCube, 0, 0)
                .filter(new Func1<GroupInfoData, Boolean>() {
                    @Override
                    public Boolean call(GroupInfoData groupInfoData) {
                        return groupInfoData != null;
                    }
                })
                .map(new Func1<GroupInfoData, GroupDBModel>() {
                    @Override
                    public GroupDBModel call(GroupInfoData groupInfoData) {
                        // Builds one GroupDBModel from the group, its member list and its
                        // settings, all taken from the same response.
                        final GroupDBModel groupDBModel = mGroupMapper.convertFrom(groupInfoData.group,
                                groupInfoData.members, groupInfoData.setting);
                        // Only a group role below 10 is written to the database, but the model is
                        // returned either way, so a caller can receive a group that was never
                        // stored. The group insert runs on its own subscription; only after it
                        // emits on the main thread are the members written and the refresh events
                        // posted, so the caller may see the model before the database holds it.
                        if (groupInfoData.group.role < 10) {
                            //未离开群(在群中)才入库
                            DatabaseFactory.getGroupDao().insertOrUpdate(groupDBModel)
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new OnNextSubscriber<Boolean>() {
                                        @Override
                                        public void onNext(Boolean result) {
                                            //跟新群成员到数据库
                                            DatabaseFactory.getGroupMemberDao()
                                                    .insertOrUpdate(mGroupMapper.convertFromMemberList(groupInfoData.members, groupCube));

                                            //刷新界面
                                            postGroupEvent();
                                        }
                                    });
                        }
                        return groupDBModel;
                    }
                });
        // True means network only, always writing fresh data. False means concat: local is tried
        // first, and takeFirst keeps the first non-null item. If the DAO emits a non-null model,
        // remote is never subscribed; if it emits only null or nothing, the network request runs.
        // When neither side yields a model, the stream completes without emitting.
        if (isQueryInsert) {
            return remote;
        } else {
            return Observable.concat(local, remote)
                    .takeFirst(new Func1<GroupDBModel, Boolean>() {
                        @Override
                        public Boolean call(GroupDBModel groupDBModel) {
                            return groupDBModel != null;
                        }
                    });
        }
    }

    /**
     * 批量查询本地群信息
     *
     * @param groupCubes 群的cube
     */
    public Observable<List<GroupDBModel>> queryLocalGroupByCubes(List<String> groupCubes) {
        return DatabaseFactory.getGroupDao().queryGroupListByCube(groupCubes);
    }

    /**
     * 根据群id查询群信息
     */
    public Observable<GroupDBModel> queryGroupById(final String groupId, Boolean isQueryInsert) {
        // Local source: the group row stored under this group id.
        Observable<GroupDBModel> local = DatabaseFactory.getGroupDao().queryGroupById(groupId);
        Observable<GroupDBModel> remote = mApiFactory.queryGroupInfoById(groupId, 0, 0)
                .filter(new Func1<GroupInfoData, Boolean>() {
                    @Override
                    public Boolean call(GroupInfoData groupInfoData) {
                        return groupInfoData != null;
                    }
                })
                .map(new Func1<GroupInfoData, GroupDBModel>() {
                    @Override
                    public GroupDBModel call(GroupInfoData groupInfoData) {
                        // Unlike queryGroupByCube, the group row is never stored here. Only the
                        // member list goes to the member DAO, keyed by the cube the server
                        // returned in group.cube, since the caller passed an id rather than a
                        // cube.
                        final GroupDBModel groupDBModel = mGroupMapper.convertFrom(groupInfoData.group,
                                groupInfoData.members, groupInfoData.setting);
                        if (groupInfoData.group.role < 10) {
                            //群信息不入库,只更新群成员
                            DatabaseFactory.getGroupMemberDao()
                                    .insertOrUpdate(mGroupMapper.convertFromMemberList(groupInfoData.members, groupInfoData.group.cube));
                        }
                        return groupDBModel;

                    }
                });
        if (isQueryInsert) {
            return remote;
        } else {
            // Same local-first rule as queryGroupByCube: remote is subscribed only when local
            // produces no non-null model.
            return Observable.concat(local, remote)
                    .takeFirst(new Func1<GroupDBModel, Boolean>() {
                        @Override
                        public Boolean call(GroupDBModel groupDBModel) {
                            return groupDBModel != null;
                        }
                    });
        }
    }

    /**
     * 根据群cube查询群信息
     */
    public Observable<GroupInfoData> queryGroupByCube(String groupCube) {
        // Raw network response with both timestamps at 0; no mapping, no filtering of null and no
        // database write, unlike the two-argument overload.
        return mApiFactory.queryGroupInfoByCube(groupCube, 0, 0);
    }

    /**
     * 根据群cube和成员cube查询群成员
     * isQueryInsert ---> true 只从网络查询并更新本地, false 先查询本地,本地没有再从网络查询
     */
    public Observable<GroupMemberDBModel> queryGroupMember(final String groupCube, final String cube, boolean isQueryInsert) {
        // Local source: the member stored for this group cube and member cube.
        Observable<GroupMemberDBModel> local = DatabaseFactory.getGroupMemberDao().queryGroupMemberByCube(groupCube, cube);
        Observable<GroupMemberDBModel> remote = mApiFactory.queryGroupMember(groupCube, cube)
                .filter(new Func1<GroupMemberBatchData, Boolean>() {
                    @Override
                    public Boolean call(GroupMemberBatchData groupMemberBatchData) {
                        // Drops a null response or one whose list is empty, so remote then
                        // completes without emitting instead of failing on get(0).
                        return groupMemberBatchData != null && !groupMemberBatchData.list.isEmpty();
                    }
                })
                .map(new Func1<GroupMemberBatchData, GroupMemberDBModel>() {
                    @Override
                    public GroupMemberDBModel call(GroupMemberBatchData groupMemberBatchData) {
                        // The batch is queried for a single member cube, so only the first entry
                        // is used; any further entries are ignored.
                        GroupMemberData groupMemberData = groupMemberBatchData.list.get(0);
                        return mGroupMemberMapper.convertFrom(groupMemberData);
                    }
                })
                .doOnNext(new Action1<GroupMemberDBModel>() {
                    @Override
                    public void call(GroupMemberDBModel groupMemberDBModel) {
                        // Fire-and-forget upsert: OnNoneSubscriber makes the write run, but the
                        // stream does not wait for it, so the following sync and events may run
                        // before the row is saved.
                        DatabaseFactory.getGroupMemberDao().insertOrUpdate(groupMemberDBModel)
                                .subscribe(new OnNoneSubscriber());

                        //更新当前用户的信息到云盟
                        CubeGroupMember cubeGroupMember = new CubeGroupMember(groupMemberDBModel.realmGet$cube(),
                                groupMemberDBModel.realmGet$groupCube(), groupMemberDBModel.realmGet$remark(),
                                groupMemberDBModel.realmGet$sFace());
                        // Pushes the member's cube, group cube, remark and face to
                        // SyncCubeDataManager so that copy matches the server's answer.
                        SyncCubeDataManager.getInstance().syncCubeGroupMember(cubeGroupMember);

                        //刷新界面
                        postGroupEvent();
                    }
                });

        if (isQueryInsert) {
            return remote;
        } else {
            // Local-first: with a stored non-null member the network is not touched and no sync or
            // refresh event happens.
            return Observable.concat(local, remote)
                    .takeFirst(new Func1<GroupMemberDBModel, Boolean>() {
                        @Override
                        public Boolean call(GroupMemberDBModel groupMemberDBModel) {
                            return groupMemberDBModel != null;
                        }
                    });
        }
    }

    /**
     * 刷新界面
     */
    private void postGroupEvent() {
        // Posts true under three keys so every subscriber listening for group list, group detail
        // or member list refreshes. Called after remote data has been written locally in
        // queryGroupByCube and queryGroupMember.
        RxBus.getInstance().post("event_refresh_group_list", true);
        RxBus.getInstance().post("event_refresh_group_detail", true);
        RxBus.getInstance().post("event_refresh_group_member_list", true);
    }

    /**
     * 根据群cube和成员cube查询群成员
     */
    public GroupMemberDBModel queryGroupMemberSync(String groupCube, String cube) {
        // Returns the model directly rather than an Observable, so the database read happens on
        // the calling thread.
        return DatabaseFactory.getGroupMemberDao().queryGroupMemberByCubeSync(groupCube, cube);
    }

    public Observable<GroupTaskData> queryGroupTaskIsDel(String groupId, String sTaskId) {
        // Pass-through to the server; nothing is read from or written to the database.
        return mApiFactory.queryGroupTask(groupId, sTaskId);
    }

    /**
     * 搜索查询
     */
    public Observable<GroupSummaryNumberVoData> searchUserByNumber(String keyWord) {
        return mApiFactory.searchUserByNumber(keyWord);
    }

    /**
     * 分页更新群信息
     */
    public Observable<GroupListSyncData> queryGroupListFromRemote(String updateTime, int page, long maxId) {
        // One page of the group sync. updateTime, page and maxId are forwarded unchanged, and a
        // null page is dropped so subscribers see only real data.
        return mApiFactory.groupListSync(updateTime, page, maxId).filter(groupList -> groupList != null);
    }

    /**
     * 新建群
     *
     * @param groupName   群名称
     * @param memberUidLs 群成员
     */
    public Observable<GroupDBModel> createGroup(String groupName, List<Long> memberUidLs) {
        // Server creates the group, a null response is filtered out, and the response becomes a
        // GroupDBModel. Each model also writes a summary row and then a group row, each on its own
        // fire-and-forget subscription, so the subscriber can get the model before either write
        // finishes.
        return mApiFactory.createGroup(groupName, memberUidLs)
                .filter(new Func1<CreateGroupData, Boolean>() {
                    @Override
                    public Boolean call(CreateGroupData createGroupData) {
                        return createGroupData != null;
                    }
                })
                .map(new Func1<CreateGroupData, GroupDBModel>() {
                    @Override
                    public GroupDBModel call(CreateGroupData createGroupData) {
                        return mGroupMapper.convertFrom(createGroupData);
                    }
                }).doOnNext(new Action1<GroupDBModel>() {
                    @Override
                    public void call(GroupDBModel groupDBModel) {
                        GroupMapper summaryMapper = new GroupMapper();
                        // The summary row is derived from the new group model rather than from the
                        // response, so both tables describe the same group.
                        GroupSummaryDBModel groupSummaryDBModel = summaryMapper.convertFrom(groupDBModel);

                        DatabaseFactory.getGroupSummaryDao().insertOrUpdate(groupSummaryDBModel).subscribe(new OnNoneSubscriber());
                        DatabaseFactory.getGroupDao().insertOrUpdate(groupDBModel).subscribe(new OnNoneSubscriber());
                    }
                });
    }

    /**
     * 邀请成员
     */
    public Observable<InvitedGroupListData> verificationGroupAddMembers(List<Long> uids, String groupId) {
        // Sends the invite request only; no member rows are written here.
        return mApiFactory.verificationGroupAddMembers(uids, groupId);
    }

    /**
     * 从本地获取群摘要列表
     */
    public Observable<List<GroupSummaryDBModel>> queryGroupAbstractListFromLocal() {
        // Local summaries only; no network call.
        return DatabaseFactory.getGroupSummaryDao().queryGroupList();
    }

    /**
     * 从网络获取群信息(根据id)
     */
    public Observable<GroupInfoData> queryGroupInfoById(String groupId, long memDt, long settingDt) {
        // Unlike queryGroupById, the caller chooses memDt and settingDt, and the result is neither
        // mapped nor stored.
        return mApiFactory.queryGroupInfoById(groupId, memDt, settingDt);
    }

    /**
     * 从网络获取群信息(根据cube)
     */
    public Observable<GroupInfoData> queryGroupInfoByCube(String groupCube, long memDt, long settingDt) {
        return mApiFactory.queryGroupInfoByCube(groupCube, memDt, settingDt);
    }

    /**
     * 更新群信息(名字和公告)
     */
    public Observable<GroupData> updateGroupInfo(String groupId, String groupName, int role, String notice, String groupTips) {
        // Server update only; the local group row is not changed by this method.
        return mApiFactory.updateGroupInfo(groupId, groupName, role, notice, groupTips);
    }

    /**
     * 查询本地群公告并同步(根据群id)
     */
    public Observable<GroupDBModel> queryGroupNoticeFromLocalByIdAndSync(final String groupId) {
        // Emits whatever the DAO emits for this id, unchanged. For each emission it also starts
        // SyncDataTask.syncGroupDetailById, so the caller gets the stored notice at once while a
        // server refresh is started.
        return DatabaseFactory.getGroupDao().queryGroupById(groupId)
                .map(new Func1<GroupDBModel, GroupDBModel>() {
                    @Override
                    public GroupDBModel call(GroupDBModel groupDBModel) {
                        return groupDBModel;
                    }
                }).doOnNext(new Action1<GroupDBModel>() {
                    @Override
                    public void call(GroupDBModel groupDBModel) {
                        SyncDataTask.syncGroupDetailById(groupId);
                    }
                });
    }

    /**
     * 查询群详情
     */
    public Observable<GroupDetailViewModel> queryGroupDetailById(String groupId) {
        // Builds the detail screen model from the local group row plus its local members. No
        // network is involved.
        return DatabaseFactory.getGroupDao().queryGroupById(groupId)
                .flatMap(groupDBModel -> {
                    if (groupDBModel == null) {
                        // Emits one null item instead of completing empty, so a subscriber is
                        // still called and must handle a missing group.
                        return Observable.just(null);
                    }
                    return DatabaseFactory.getGroupMemberDao().queryGroupMemberListById(groupId).map(new Func1<List<GroupMemberDBModel>, GroupDetailViewModel>() {
                        @Override
                        public GroupDetailViewModel call(List<GroupMemberDBModel> groupMemberDBModels) {
                            LogUtil.e("通过id查询群组详情" + "==" + Thread.currentThread().getName());
                            // With no stored members the model is built without a member, and
                            // masterFace is left at its default rather than set to an empty
                            // string.
                            if (groupMemberDBModels == null || groupMemberDBModels.isEmpty()) {
                                return mGroupMapper.convertViewModel(groupDBModel, null);
                            }
                            // Fallback model used if the current user is not in the list; it then
                            // carries only masterFace.
                            GroupDetailViewModel groupDetailViewModel = new GroupDetailViewModel();
                            String masterFace = "";
                            // One pass over the members. The member whose uid equals the logged-in
                            // user's id decides the view model, and any member with role 2
                            // supplies masterFace, the last one winning if several match. Example:
                            // [A uid=self role 0, B role 2 face f] gives the model built from A
                            // with masterFace f.
                            for (GroupMemberDBModel groupMemberDBModel : groupMemberDBModels) {
                                if (groupMemberDBModel.realmGet$uid() == UserSP.getInstance().getUserID()) {
                                    groupDetailViewModel = mGroupMapper.convertViewModel(groupDBModel, groupMemberDBModel);
                                }
                                if (groupMemberDBModel.realmGet$role() == 2) {//群主
                                    masterFace = groupMemberDBModel.realmGet$sFace();
                                }
                            }
                            // Set after the loop so it applies whichever model was picked,
                            // including the fallback.
                            groupDetailViewModel.masterFace = masterFace;
                            return groupDetailViewModel;
                        }
                    });
                });
    }

    /**
     * 通过cube查询群ID
     */
    public Observable<String> queryGroupIdByCubeFromLocal(String groupCube) {
        // Local lookup that emits only the group id of the stored row for this cube.
        return DatabaseFactory.getGroupDao().queryGroupByCube(groupCube)
                .map(new Func1<GroupDBModel, String>() {
                    @Override
                    public String call(GroupDBModel groupDBModel) {
                        return groupDBModel.getGroupId();
                    }
                });
    }

    /**
     * 更新群头像
     */
    public Observable<GroupData> updateGroupHead(String groupId, String iconUrl, int defaultHeadId) {
        // An empty or null iconUrl selects the default-head overload by id; otherwise the url
        // overload is used and defaultHeadId is ignored. Example: ("g1", "", 3) sends default head
        // 3; ("g1", "http…", 3) sends the url only.
        if (TextUtils.isEmpty(iconUrl)) {
            return mApiFactory.updateGroupHead(groupId, defaultHeadId);
        }

        return mApiFactory.updateGroupHead(groupId, iconUrl);
    }

    /**
     * 查询群信息并同步(根据cube)
     */
    public Observable<GroupDBModel> queryGroupFromLocalAndSync(final String groupCube) {
        // Same pattern as queryGroupNoticeFromLocalByIdAndSync, keyed by cube: each local emission
        // starts SyncDataTask.syncGroupDetail for the cube.
        return DatabaseFactory.getGroupDao().queryGroupByCube(groupCube)
                .doOnNext(new Action1<GroupDBModel>() {
                    @Override
                    public void call(GroupDBModel groupDBModel) {
                        SyncDataTask.syncGroupDetail(groupCube);
                    }
                });
    }

    /**
     * 从本地获取群成员信息(根据uid)
     */
    public Observable<GroupMemberDBModel> queryGroupMemberByUid(String groupId, long uid) {
        // Local member lookup by group id and uid; no network.
        return DatabaseFactory.getGroupMemberDao().queryGroupMemberByUid(groupId, uid);
    }

    /**
     * 从本地获取群成员列表(根据群id)
     */
    public Observable<List<GroupMemberDBModel>> queryGroupMemberListById(String groupId) {
        // Filters the local member list before it reaches the caller; a null or empty list becomes
        // a new empty ArrayList.
        return DatabaseFactory.getGroupMemberDao().queryGroupMemberListById(groupId)
                .map(new Func1<List<GroupMemberDBModel>, List<GroupMemberDBModel>>() {
                    @Override
                    public List<GroupMemberDBModel> call(List<GroupMemberDBModel> groupMemberDBModels) {
                        if (EmptyUtil.isEmpty(groupMemberDBModels)) {
                            return new ArrayList<>();
                        }
                        // An explicit Iterator is used because removing inside a for-each loop
                        // would throw ConcurrentModificationException. The list emitted by the DAO
                        // is changed in place and returned. Example: cubes "10000" (role 0), "a"
                        // (role 10), "b" (role 1) leave only "b".
                        Iterator<GroupMemberDBModel> iterator = groupMemberDBModels.iterator();
                        while (iterator.hasNext()) {
                            GroupMemberDBModel next = iterator.next();
                            //过滤掉cube为10000的成员和角色不小于10的成员
                            if (next.realmGet$cube().equals("10000") || next.realmGet$role() >= 10) {
                                iterator.remove();
                            }
                        }
                        return groupMemberDBModels;
                    }
                });
    }

    /**
     * 从本地获取群成员信息(根据群id和成员cube列表)
     */
    public Observable<List<GroupMemberDBModel>> queryGroupMemberList(String groupId, List<String> cubeLs) {
        // Local lookup restricted to the given member cubes.
        return DatabaseFactory.getGroupMemberDao().queryGroupMemberList(groupId, cubeLs);
    }

    public Observable<List<GroupMemberDBModel>> queryMemberListByUids(String groupId, List<Long> uids) {
        // Local lookup restricted to the given uids.
        return DatabaseFactory.getGroupMemberDao().queryMemberListByUids(groupId, uids);
    }

    public Observable<List<GroupMemberDBModel>> queryMemberListByUidsAndSync(String groupId, List<Long> uids) {
        // Runs the same DAO query as queryMemberListByUids.
        return DatabaseFactory.getGroupMemberDao().queryMemberListByUids(groupId, uids);
    }

    /**
     * 从本地获取群成员信息(根据群cube)
     */
    public Observable<List<GroupMemberDBModel>> queryGroupMemberListByCube(String groupCube) {
        // Local member list keyed by group cube instead of group id, and without the filtering
        // done in queryGroupMemberListById.
        return DatabaseFactory.getGroupMemberDao().queryGroupMemberListByCube(groupCube);
    }

    /**
     * 查询群成员列表并同步(根据群id)
     */
    public Observable<List<GroupMemberDBModel>> queryGroupMemberListAndSync(final String groupId) {
        // Returns the unfiltered local list and starts SyncDataTask.syncGroupDetailById for every
        // emission the DAO makes.
        return DatabaseFactory.getGroupMemberDao().queryGroupMemberListById(groupId)
                .doOnNext(new Action1<List<GroupMemberDBModel>>() {
                    @Override
                    public void call(List<GroupMemberDBModel> list) {
                        SyncDataTask.syncGroupDetailById(groupId);
                    }
                });
    }

    /**
     * 根据uidls查询群成员
     */
    public Observable<List<GroupMemberDBModel>> queryGroupMemberListByUidIds(String groupId, List<Long> uidLs) {
        // Local lookup by a list of uids.
        return DatabaseFactory.getGroupMemberDao().queryGroupMemberListByUidIds(groupId, uidLs);
    }

    /**
     * 从网络删除群成员(根据群id和成员uid)
     */
    public Observable<Boolean> deleteGroupMember(final String groupId, final long memberUid) {
        // Local deletion only happens after the server returns a non-null response. A server error
        // propagates to the subscriber and leaves the local row in place.
        return mApiFactory.deleteGroupMember(groupId, memberUid)
                .filter(new Func1<GroupDeleteMemberData, Boolean>() {
                    @Override
                    public Boolean call(GroupDeleteMemberData deleteGroupMemberData) {
                        return deleteGroupMemberData != null;
                    }
                })
                .flatMap(new Func1<GroupDeleteMemberData, Observable<Boolean>>() {
                    @Override
                    public Observable<Boolean> call(GroupDeleteMemberData deleteGroupMemberData) {
                        //更新本地群成员
                        return DatabaseFactory.getGroupMemberDao().deleteGroupMember(groupId, memberUid);
                    }
                });
    }

    /**
     * 从网络批量删除群成员(根据uids列表)
     */
    public Observable<Boolean> deleteGroupMemberList(final String groupId, List<Long> uidls) {
        // Same server-first order as deleteGroupMember, applied to every uid in uidls.
        return mApiFactory.deleteGroupMemberList(groupId, uidls)
                .filter(new Func1<GroupDeleteMemberListData, Boolean>() {
                    @Override
                    public Boolean call(GroupDeleteMemberListData delGroups) {
                        return delGroups != null;
                    }
                })
                .flatMap(new Func1<GroupDeleteMemberListData, Observable<Boolean>>() {
                    @Override
                    public Observable<Boolean> call(GroupDeleteMemberListData delGroups) {
                        //更新本地群成员
                        return DatabaseFactory.getGroupMemberDao().deleteGroupMemberList(groupId, uidls);
                    }
                });
    }

    /**
     * 从网络查询群概要(根据群id列表)
     */
    public Observable<GroupSummaryListData> queryGroupSummaryByIds(List<String> groupIdLs) {
        // Network only; summaries are returned, not stored.
        return mApiFactory.queryGroupSummaryByIds(groupIdLs);
    }

    /**
     * 从网络请求群摘要(根据群的cube列表)
     */
    public Observable<GroupSummaryListData> queryGroupSummaryByCubes(List<String> groupCubes) {
        // Network only, keyed by group cubes.
        return mApiFactory.queryGroupSummaryByCubes(groupCubes);
    }

    /**
     * 根据群cube查询群摘要
     */
    public Observable<GroupSummaryDBModel> queryGroupSummaryByCube(String groupCube) {
        // Local summary for one cube.
        return DatabaseFactory.getGroupSummaryDao().queryGroupSummaryByCube(groupCube);
    }

    /**
     * 举报群
     */
    public Observable<BaseData> reportGroup(String groupId, int community, String reason, String categId,
                                            String other, String locale, List<String> imgLs) {
        // All report fields are forwarded unchanged to the server.
        return mApiFactory.reportGroup(groupId, community, reason, categId, other, locale, imgLs);
    }

    /**
     * 更新群成员备注
     */
    public Observable<GroupAliasData> updateGroupMemberAlias(String groupId, long memberId, String alias) {
        // After the server accepts the change, the local member row is updated with the alias the
        // caller sent, not with a value read from the response. The write is fire-and-forget, so
        // the subscriber may be notified before it is saved.
        return mApiFactory.updateGroupMemberAlias(groupId, memberId, alias).doOnNext(new Action1<GroupAliasData>() {
            @Override
            public void call(GroupAliasData groupAliasData) {
                DatabaseFactory.getGroupMemberDao().updateMemberAlias(groupId, memberId, alias).subscribe(new OnNoneSubscriber());
            }
        });
    }

    /**
     * 插入group-temp-operation表
     *
     * @param groupCube
     * @param isSyncing
     */
    public Observable<Boolean> insertToGroupTempOperation(String groupCube, boolean isSyncing) {
        // Builds a record keyed by groupCube with the given isSyncing flag. insertOrUpdate
        // replaces an existing record for the same cube. The record can then be checked with
        // queryGroupTempOperationFromLocal and removed with deleteGroupTempOperationByCube.
        GroupTempOperationDBModel groupTempOperationDBModel = new GroupTempOperationDBModel();
        groupTempOperationDBModel.realmSet$groupCube(groupCube);
        groupTempOperationDBModel.realmSet$isSyncing(isSyncing);
        return DatabaseFactory.getGroupTempOperationDao().insertOrUpdate(groupTempOperationDBModel);
    }

    /**
     * 查询本地数据库表中是否拥有当前groupCube
     */
    public Observable<Boolean> queryGroupTempOperationFromLocal(String groupCube) {
        // Emits the DAO's answer to whether a temp-operation record exists for this cube.
        return DatabaseFactory.getGroupTempOperationDao().isExist(groupCube);
    }

    /**
     * 从表中删除对应的groupCube
     */
    public Observable<Boolean> deleteGroupTempOperationByCube(String groupCube) {
        // Removes the temp-operation record by its cube key.
        return DatabaseFactory.getGroupTempOperationDao().deleteByKey(groupCube);
    }

    /**
     * 群消息免打扰设置
     */
    public Observable<GroupNotificationData> updateGroupNotifications(String groupId, int canDisturb) {
        // Server-only setting; canDisturb is forwarded unchanged.
        return mApiFactory.updateGroupNotifications(groupId, canDisturb);
    }

    /**
     * 删除群（仅群主有权限）
     */
    public Observable<Boolean> deleteGroup(String groupId) {
        // No null filter here: any server response leads to deleting both the local group row and
        // its summary.
        return mApiFactory.deleteGroup(groupId)
                .flatMap(new Func1<GroupDeleteData, Observable<Boolean>>() {
                    @Override
                    public Observable<Boolean> call(GroupDeleteData groupDeleteData) {
                        Observable<Boolean> localGroup = DatabaseFactory.getGroupDao().deleteGroup(groupId);
                        Observable<Boolean> localSummary = DatabaseFactory.getGroupSummaryDao().deleteGroupSummary(groupId);
                        // zip waits for the first result of each deletion. The list refresh event
                        // is posted only when both succeed, and the result is true only in that
                        // case. Example: group true and summary false gives no event and false.
                        return Observable.zip(localGroup, localSummary, new Func2<Boolean, Boolean, Boolean>() {
                            @Override
                            public Boolean call(Boolean groupDeleted, Boolean summaryDeleted) {
                                // Unboxing groupDeleted or summaryDeleted throws if either DAO emits null.
                                if (groupDeleted && summaryDeleted) {
                                    RxBus.getInstance().post("event_refresh_group_list", true);
                                }
                                if (groupDeleted == false || summaryDeleted == false) {
                                    return false;
                                } else {
                                    return true;
                                }
                            }
                        });
                    }
                });
    }

    /**
     * 成员离开群(自身退群)
     */
    public Observable<Boolean> quitGroup(String groupId) {
        // Same flow as deleteGroup, except the local removal uses the DAOs' InFlag methods for
        // both the group and its summary.
        return mApiFactory.quitGroup(groupId)
                .flatMap(new Func1<GroupQuitData, Observable<Boolean>>() {
                    @Override
                    public Observable<Boolean> call(GroupQuitData quitGroupData) {
                        Observable<Boolean> localGroup = DatabaseFactory.getGroupDao().deleteGroupInFlag(groupId);
                        Observable<Boolean> localSummary = DatabaseFactory.getGroupSummaryDao().deleteGroupSummaryInFlag(groupId);
                        // Both results must be true for the event to be posted and for true to be
                        // emitted.
                        return Observable.zip(localGroup, localSummary, new Func2<Boolean, Boolean, Boolean>() {
                            @Override
                            public Boolean call(Boolean groupDeleted, Boolean summaryDeleted) {
                                if (groupDeleted && summaryDeleted) {
                                    RxBus.getInstance().post("event_refresh_group_list", true);
                                }
                                if (!groupDeleted || !summaryDeleted) {
                                    return false;
                                } else {
                                    return true;
                                }
                            }
                        });
                    }
                });
    }

    /**
     * 管理员 移交 群主
     */
    public Observable<Boolean> transferGroup(String sGroupId, long uid) {
        // A null response is dropped. Otherwise every uid in the returned member list is collected
        // for setMaster.
        return mApiFactory.groupManagerTransfer(sGroupId, uid)
                .filter(new Func1<GroupMemberListData, Boolean>() {
                    @Override
                    public Boolean call(GroupMemberListData data) {
                        return data != null;
                    }
                })
                .flatMap(new Func1<GroupMemberListData, Observable<Boolean>>() {
                    @Override
                    public Observable<Boolean> call(GroupMemberListData data) {
                        List<Long> uidLs = new ArrayList<>();
                        for (GroupMemberData groupMemberData : data.members) {
                            uidLs.add(groupMemberData.uid);
                        }
                        // The group id is taken from the first returned member, not from sGroupId.
                        // The logged-in user's id is passed alongside the returned uids.
                        return DatabaseFactory.getGroupMemberDao().setMaster(data.members.get(0).groupId, uidLs, UserSP.getInstance().getUserID());
                    }
                });
    }

    /**
     * 设置管理员
     */
    public Observable<Boolean> addGroupManager(String sGroupId, List<Long> uids) {
        // Only the first member in the server's response is applied locally, using the role, group
        // id and uid the server sent.
        return mApiFactory.groupManagerNew(sGroupId, uids)
                .flatMap(new Func1<GroupMemberListData, Observable<Boolean>>() {
                    @Override
                    public Observable<Boolean> call(GroupMemberListData groupMemberListData) {
                        GroupMemberData dbModel = groupMemberListData.members.get(0);
                        return DatabaseFactory.getGroupMemberDao().setMemberRole(dbModel.role, dbModel.groupId, dbModel.uid);
                    }
                }).doOnNext(new Action1<Boolean>() {
                    // Posted for any DAO result, including false, so the member list reloads even
                    // if the local update did not succeed.
                    @Override
                    public void call(Boolean aBoolean) {
                        RxBus.getInstance().post("event_refresh_group_member_list", true);
                    }
                });
    }

    /**
     * 移除管理员
     */
    public Observable<Boolean> deleteGroupManager(String sGroupId, List<Long> uids) {
        // Same as addGroupManager: the first returned member's server-side role is written locally
        // and the member list refresh is posted whatever the DAO returns.
        return mApiFactory.groupManagerDelete(sGroupId, uids)
                .flatMap(new Func1<GroupMemberListData, Observable<Boolean>>() {
                    @Override
                    public Observable<Boolean> call(GroupMemberListData groupMemberListData) {
                        GroupMemberData dbModel = groupMemberListData.members.get(0);
                        return DatabaseFactory.getGroupMemberDao().setMemberRole(dbModel.role, dbModel.groupId, dbModel.uid);
                    }
                }).doOnNext(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean aBoolean) {
                        RxBus.getInstance().post("event_refresh_group_member_list", true);
                    }
                });
    }

    /**
     * 根据url解析二维码
     */
    public Observable<QRData> getQrByUrl(String url) {
        // Resolves the url on the server.
        return mApiFactory.getQrByUrl(url);
    }

    /**
     * 分享群二维码给好友
     */
    public Observable<GroupData> shareQrGroupCode(String groupId, List<String> cubes, String alert) {
        // Sends the group QR code to the given cubes with the alert text.
        return mApiFactory.shareQrGroupCode(groupId, cubes, alert);
    }

    /**
     * 推荐群
     */
    public Observable<GroupData> recommendGroup(String groupId, List<String> cubes) {
        // Server call only; no local state changes.
        return mApiFactory.recommendGroup(groupId, cubes);
    }

    /**
     * 推荐名片
     */
    public Observable<BaseData> recommendMulti(List<String> toCubes, String cardCube, int roomType) {
        // Sends the card identified by cardCube to every cube in toCubes; roomType is forwarded
        // unchanged.
        return mApiFactory.recommendMulti(toCubes, cardCube, roomType);
    }

    /**
     * 获取群默认头像
     */
    public Observable<GroupDefaultHeadData> getGroupDefaultHeadData() {
        // Fetches the choices that updateGroupHead accepts by id when no iconUrl is given.
        return mApiFactory.getGroupDefaultHeadData();
    }

    /**
     * Package-private mapper shared by every method that converts group responses. Field
     * initialisers run before the constructor body, so the mapper exists before any method can
     * run.
     */
    GroupMapper mGroupMapper = new GroupMapper();
    /**
     * Used only by queryGroupMember to turn one GroupMemberData into a GroupMemberDBModel.
     */
    private GroupMemberMapper mGroupMemberMapper = new GroupMemberMapper();
    private GroupListSyncData mGroupListSyncData;
}
