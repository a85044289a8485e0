/*
 * Wraps group features behind one shared instance, mostly by forwarding to GroupRepository,
 * ApiFactory or the local DAOs and returning their Observables. Several methods turn database rows
 * into view models through the shared GroupMapper, and the member queries first fill blank member
 * remarks from contact records fetched by ContactManager. Update paths also write the server reply
 * into the local group and cube-group tables, refresh recent sessions and search indexes, and post
 * string-keyed RxBus events. All work on the repository streams happens in operators, so side
 * effects run only when a caller subscribes and an item is emitted.
 */
package com.garsavan.spap.manager;

import android.text.TextUtils;

import com.rensavio.rx.RxBus;
import com.rensavio.rx.subscriber.OnNoneSubscriber;
import com.drasalia.utils.EmptyUtil;
import com.drasalia.utils.log.LogUtil;
import com.garsavan.cubeware.data.SyncCubeDataManager;
import com.garsavan.cubeware.data.db.CubeDatabaseFactory;
import com.garsavan.cubeware.data.model.CubeGroup;
import com.garsavan.cubeware.data.model.CubeGroupMember;
import com.garsavan.cubeware.data.model.enmu.CubeSessionType;
import com.garsavan.cubeware.manager.RecentSessionDataCenter;
import com.garsavan.cubeware.rx.CubeSubscriber;
import com.garsavan.spap.base.BaseData;
import com.garsavan.spap.data.api.ApiFactory;
import com.garsavan.spap.data.db.DatabaseFactory;
import com.garsavan.spap.data.model.dbmodel.GroupDBModel;
import com.garsavan.spap.data.model.dbmodel.GroupMemberDBModel;
import com.garsavan.spap.data.model.dbmodel.GroupSummaryDBModel;
import com.garsavan.spap.data.model.dbmodel.UserDBModel;
import com.garsavan.spap.data.model.mapper.GroupMapper;
import com.garsavan.spap.data.model.response.FaceToFaceData;
import com.garsavan.spap.data.model.response.GroupAliasData;
import com.garsavan.spap.data.model.response.GroupData;
import com.garsavan.spap.data.model.response.GroupDefaultHeadData;
import com.garsavan.spap.data.model.response.GroupInfoData;
import com.garsavan.spap.data.model.response.GroupMemberData;
import com.garsavan.spap.data.model.response.GroupNotificationData;
import com.garsavan.spap.data.model.response.GroupSummaryData;
import com.garsavan.spap.data.model.response.GroupSummaryListData;
import com.garsavan.spap.data.model.response.GroupSummaryNumberVoData;
import com.garsavan.spap.data.model.response.InvitedGroupListData;
import com.garsavan.spap.data.model.response.JoinFaceToFaceData;
import com.garsavan.spap.data.model.response.QrCodeResetGroupData;
import com.garsavan.spap.data.model.viewmodel.contact.SearchViewModel;
import com.garsavan.spap.data.model.viewmodel.group.GroupDetailViewModel;
import com.garsavan.spap.data.model.viewmodel.group.GroupMemberViewModel;
import com.garsavan.spap.data.model.viewmodel.group.GroupNoticeViewModel;
import com.garsavan.spap.data.model.viewmodel.group.GroupNotificationViewModel;
import com.garsavan.spap.data.model.viewmodel.group.GroupViewModel;
import com.garsavan.spap.data.repository.GroupRepository;
import com.garsavan.spap.data.sp.UserSP;
import com.garsavan.spap.sync.SyncDataTask;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * Get the shared instance from getInstance(); there is no public constructor, and the only state
 * is the lazily created instance and one mapper.
 */
public class GroupManager {

    /**
     * volatile makes a thread that skips the lock see a fully constructed instance, not a
     * reference published before its constructor finished.
     */
    private static volatile GroupManager mInstance;
    /**
     * One mapper is reused by most conversions below; a few lambdas create their own GroupMapper
     * instead of using this one.
     */
    private GroupMapper mGroupMapper = new GroupMapper();

    /**
     * Double-checked locking: once the instance exists, callers return it without taking the class
     * lock.
     */
    public static GroupManager getInstance() {
        if (mInstance == null) {
            synchronized (GroupManager.class) {
                // Second check inside the lock, because two threads can both pass the outer null
                // check and only the first to enter may construct.
                if (mInstance == null) {
                    mInstance = new GroupManager();
                }
            }
        }
        return mInstance;
    }

    public Observable<GroupDBModel> createGroup(String groupName, List<Long> addIds) {
        return GroupRepository.getInstance()
                .createGroup(groupName, addIds);
    }

    /**
     * 群聊校验
     *
     * @param memberIds
     * @param groupId
     * @return
     */
    public Observable<InvitedGroupListData> verificationGroupAddMembers(List<Long> memberIds, String groupId) {
        // The detail sync for groupId runs once for each verification result that is emitted; if
        // the repository call fails, no onNext arrives and the sync is skipped.
        return GroupRepository.getInstance()
                .verificationGroupAddMembers(memberIds, groupId)
                .doOnNext(new Action1<InvitedGroupListData>() {
                    @Override
                    public void call(InvitedGroupListData invitedGroupListData) {
                        //同步群聊详情
                        SyncDataTask.syncGroupDetailById(groupId);
                    }
                });
    }

    /**
     * 从本地查询群聊摘要列表
     *
     * @return
     */
    public Observable<List<GroupViewModel>> queryGroupAbstractListFromLocal() {
        // A null or empty summary list is emitted as a single null rather than an empty list, so
        // subscribers must check for null.
        return GroupRepository.getInstance()
                .queryGroupAbstractListFromLocal()
                .flatMap(new Func1<List<GroupSummaryDBModel>, Observable<List<GroupViewModel>>>() {
                    @Override
                    public Observable<List<GroupViewModel>> call(List<GroupSummaryDBModel> groupDBModels) {
                        if (groupDBModels == null || groupDBModels.isEmpty()) {
                            return Observable.just(null);
                        }
                        // from() splits the rows, map() converts each one, and toList() gathers
                        // them back into one list in the original order once the source completes.
                        return Observable.from(groupDBModels)
                                .map(new Func1<GroupSummaryDBModel, GroupViewModel>() {
                                    @Override
                                    public GroupViewModel call(GroupSummaryDBModel dbModel) {
                                        return new GroupMapper().buildGroupViewModel(dbModel);
                                    }
                                }).toList();
                    }
                });
    }

    /**
     * 根据群聊Id从云端查询群聊摘要并存入数据库和返回群聊摘要
     *
     * @param cube 群聊Id
     * @return
     */
    public Observable<GroupSummaryDBModel> queryGroupSummaryByCube(String cube) {
        return GroupRepository.getInstance()
                .queryGroupSummaryByCube(cube);
    }

    /**
     * 根据群聊Id查询群成员(从服务器查询)
     *
     * @param groupId
     * @param offset
     * @param limit
     * @return
     */
    public Observable<GroupInfoData> queryGroupInfoById(String groupId, long offset, long limit) {
        return GroupRepository.getInstance()
                .queryGroupInfoById(groupId, offset, limit);
    }

    /**
     * 根据群聊Id查询群成员和群详情信息(从服务器查询)
     *
     * @param groupCube 群聊cube
     * @param offset
     * @param limit
     * @return
     */
    public Observable<GroupInfoData> queryGroupInfoByCube(String groupCube, long offset, long limit) {
        return GroupRepository.getInstance()
                .queryGroupInfoByCube(groupCube, offset, limit);
    }

    /**
     * 根据群聊Id查询群详情(从本地查询)
     *
     * @return
     */
    public Observable<GroupDBModel> queryGroupByCube(String groupCube, Boolean isIncludeIsDel) {
        return GroupRepository.getInstance().queryGroupByCube(groupCube, isIncludeIsDel);
    }

    /**
     * 根据群聊Id查询群详情(从本地查询)
     *
     * @return
     */
    public Observable<GroupDBModel> queryGroupById(String groupId, Boolean isIncludeIsDel) {
        return GroupRepository.getInstance().queryGroupById(groupId, isIncludeIsDel);
    }

    /**
     * 根据群聊Id查询群详情(从本地查询)
     *
     * @return
     */
    public Observable<GroupDetailViewModel> queryGroupDetailById(String groupId) {
        return GroupRepository.getInstance()
                .queryGroupDetailById(groupId);
    }

    /**
     * 根据群聊Id查询群聊所有成员
     *
     * @param groupCube 群聊Id
     * @return
     */
    public Observable<List<CubeGroupMember>> queryGroupMemberByCube(String groupCube) {
        // Uses the one-argument queryGroupByCube, which yields GroupInfoData rather than the
        // GroupDBModel from the two-argument form, and converts its member list into
        // CubeGroupMember objects tagged with groupCube.
        return GroupRepository.getInstance()
                .queryGroupByCube(groupCube)
                .map(new Func1<GroupInfoData, List<CubeGroupMember>>() {
                    @Override
                    public List<CubeGroupMember> call(GroupInfoData data) {
                        return mGroupMapper.convertTo(data.members, groupCube);
                    }
                });
    }

    /**
     * Emits the raw member list from the group info, or a single null when the info or its member
     * list is missing.
     */
    public Observable<List<GroupMemberData>> queryGroupMemberByCubeForSearch(String groupCube) {
        return GroupRepository.getInstance()
                .queryGroupByCube(groupCube)
                .flatMap(new Func1<GroupInfoData, Observable<List<GroupMemberData>>>() {
                    @Override
                    public Observable<List<GroupMemberData>> call(GroupInfoData data) {
                        if (data != null && data.members != null) {
                            return Observable.just(data.members);
                        }
                        return Observable.just(null);
                    }
                });
    }

    /**
     * 根据群聊Id查询群聊所有成员并同步最新的群成员数据
     *
     * @param groupId
     */
    public Observable<List<GroupMemberViewModel>> queryGroupMemberListById(String groupId) {
        // Null lists are filtered out, so nothing is emitted for them. An empty list completes
        // without any emission. Otherwise each member's cube is collected and the matching
        // contacts are fetched, so that blank remarks can be filled before conversion to view
        // models.
        return GroupRepository.getInstance().queryGroupMemberListById(groupId)
                .filter(new Func1<List<GroupMemberDBModel>, Boolean>() {
                    @Override
                    public Boolean call(List<GroupMemberDBModel> m) {
                        return m != null;
                    }
                })
                .flatMap(new Func1<List<GroupMemberDBModel>, Observable<List<GroupMemberViewModel>>>() {
                    @Override
                    public Observable<List<GroupMemberViewModel>> call(List<GroupMemberDBModel> model) {
                        final List<String> cubeList = new ArrayList<>();
                        if (EmptyUtil.isEmpty(model)) {
                            // Observable.empty() finishes the stream with onCompleted only, so a
                            // group without members gives subscribers no list at all, not an empty
                            // one.
                            return Observable.empty();
                        }
                        for (GroupMemberDBModel dbModel : model) {
                            // Members with a null or empty cube are left out of the contact lookup
                            // but stay in the list that is converted.
                            if (dbModel.realmGet$cube() != null && !dbModel.realmGet$cube().isEmpty()) {
                                cubeList.add(dbModel.realmGet$cube());
                            }
                        }
                        return ContactManager.getInstance()
                                .queryUserInfoByCubes(cubeList)
                                .map(new Func1<List<UserDBModel>, List<GroupMemberViewModel>>() {
                                    @Override
                                    public List<GroupMemberViewModel> call(List<UserDBModel> users) {
                                        // A null user list skips the merge, and the members are
                                        // still converted with their own remarks.
                                        if (users != null) {
                                            for (int i = 0; i < users.size(); i++) {
                                                // For each user, the scan stops at the first member
                                                // with the same cube. Example: member remark "  "
                                                // and contact remark "Ann" gives "Ann"; member
                                                // remark "Al" stays "Al". Work grows with users
                                                // times members.
                                                for (int j = 0; j < model.size(); j++) {
                                                    if (model.get(j).realmGet$cube() != null && model.get(j).realmGet$cube().equals(users.get(i).realmGet$cube())) {
                                                        if (model.get(j).realmGet$remark() == null ||
                                                                model.get(j).realmGet$remark().trim().length() <= 0) {
                                                            // Writes the contact's remark straight onto the
                                                            // member object, so the change is visible to anyone
                                                            // else holding the same list.
                                                            model.get(j).realmSet$remark(users.get(i).realmGet$remark());
                                                        }
                                                        break;
                                                    }
                                                }
                                            }
                                        }
                                        return mGroupMapper.convertViewModel(model);
                                    }
                                });
                    }
                });
    }

    /**
     * 根据群聊Id和指定群成员的id查询群成员列表
     *
     * @param groupId
     * @return
     */
    public Observable<List<GroupMemberViewModel>> queryGroupMemberList(String groupId, List<String> cubeIds) {
        return GroupRepository.getInstance().queryGroupMemberList(groupId, cubeIds)
                .map(data -> {
                    // A null list maps to a null emission instead of being filtered out.
                    if (data == null) {
                        return null;
                    }
                    return mGroupMapper.convertViewModel(data);
                });
    }

    /**
     * 根据群Id和用户Ids查出对应的用户
     *
     * @param groupId
     * @param uids
     * @return
     */
    public Observable<List<GroupMemberViewModel>> queryMemberListByUids(String groupId, List<Long> uids) {
        // Null results are dropped, so a missing list produces no emission rather than a null.
        return GroupRepository.getInstance().queryMemberListByUids(groupId, uids)
                .filter(data -> data != null)
                .map(data -> mGroupMapper.convertViewModel(data));
    }

    /**
     * 根据群聊Id查询群聊所有成员和群聊摘要
     *
     * @param groupId
     */
    public Observable<List<GroupMemberViewModel>> queryGroupMemberListAndSync(String groupId) {
        LogUtil.i("zzx", "queryGroupMemberListAndSync");
        // Same remark merge as queryGroupMemberListById, but members with role 10 or higher are
        // removed first. An empty list still goes on to a contact query with an empty cube list.
        return GroupRepository.getInstance().queryGroupMemberListAndSync(groupId)
                .filter(new Func1<List<GroupMemberDBModel>, Boolean>() {
                    @Override
                    public Boolean call(List<GroupMemberDBModel> m) {
                        return m != null;
                    }
                })
                .flatMap(new Func1<List<GroupMemberDBModel>, Observable<List<GroupMemberViewModel>>>() {
                    @Override
                    public Observable<List<GroupMemberViewModel>> call(List<GroupMemberDBModel> model) {
                        final List<String> cubeList = new ArrayList<>();
                        // Removal goes through the iterator, because removing inside a for-each
                        // loop would throw ConcurrentModificationException. The list from the
                        // repository must therefore support remove().
                        Iterator<GroupMemberDBModel> iterator = model.iterator();
                        while (iterator.hasNext()) {
                            // Role 10 is the same threshold that updateGroupInfo and
                            // updateGroupHead use when they build the boolean passed to CubeGroup.
                            if (iterator.next().realmGet$role() >= 10) {
                                iterator.remove();
                            }
                        }

                        for (GroupMemberDBModel dbModel : model) {
                            if (dbModel.realmGet$cube() != null && !dbModel.realmGet$cube().isEmpty()) {
                                cubeList.add(dbModel.realmGet$cube());
                            }
                        }
                        return ContactManager.getInstance()
                                .queryUserInfoByCubes(cubeList)
                                .map(new Func1<List<UserDBModel>, List<GroupMemberViewModel>>() {
                                    @Override
                                    public List<GroupMemberViewModel> call(List<UserDBModel> users) {
                                        if (users != null) {
                                            for (int i = 0; i < users.size(); i++) {
                                                for (int j = 0; j < model.size(); j++) {
                                                    if (model.get(j).realmGet$cube() != null && model.get(j).realmGet$cube().equals(users.get(i).realmGet$cube())) {
                                                        if (model.get(j).realmGet$remark() == null ||
                                                                model.get(j).realmGet$remark().trim().length() <= 0) {
                                                            model.get(j).realmSet$remark(users.get(i).realmGet$remark());
                                                        }
                                                        break;
                                                    }
                                                }
                                            }
                                        }
                                        return mGroupMapper.convertViewModel(model);
                                    }
                                });
                    }
                });
    }

    /**
     * 根据群聊Id查询群聊所有成员和群聊摘要
     *
     * @param groupId
     */
    public Observable<List<CubeGroupMember>> queryGroupMemberList(String groupId) {
        // Despite the parameter name, the argument is passed to queryGroupMemberListByCube. It
        // follows the same role filter and remark merge as above, but the result is converted to
        // CubeGroupMember objects.
        return GroupRepository.getInstance().queryGroupMemberListByCube(groupId)
                .filter(new Func1<List<GroupMemberDBModel>, Boolean>() {
                    @Override
                    public Boolean call(List<GroupMemberDBModel> m) {
                        return m != null;
                    }
                })
                .flatMap(new Func1<List<GroupMemberDBModel>, Observable<List<CubeGroupMember>>>() {
                    @Override
                    public Observable<List<CubeGroupMember>> call(List<GroupMemberDBModel> model) {
                        final List<String> cubeList = new ArrayList<>();
                        Iterator<GroupMemberDBModel> iterator = model.iterator();
                        while (iterator.hasNext()) {
                            if (iterator.next().realmGet$role() >= 10) {
                                iterator.remove();
                            }
                        }

                        for (GroupMemberDBModel dbModel : model) {
                            if (dbModel.realmGet$cube() != null && !dbModel.realmGet$cube().isEmpty()) {
                                cubeList.add(dbModel.realmGet$cube());
                            }
                        }
                        return ContactManager.getInstance()
                                .queryUserInfoByCubes(cubeList)
                                .map(new Func1<List<UserDBModel>, List<CubeGroupMember>>() {
                                    @Override
                                    public List<CubeGroupMember> call(List<UserDBModel> users) {
                                        if (users != null) {
                                            for (int i = 0; i < users.size(); i++) {
                                                for (int j = 0; j < model.size(); j++) {
                                                    // Unlike the view-model variants, this comparison
                                                    // calls equals on the member's cube without a null
                                                    // check.
                                                    if (model.get(j).realmGet$cube().equals(users.get(i).realmGet$cube())) {
                                                        if (model.get(j).realmGet$remark() == null ||
                                                                model.get(j).realmGet$remark().trim().length() <= 0) {
                                                            model.get(j).realmSet$remark(users.get(i).realmGet$remark());
                                                        }
                                                        break;
                                                    }
                                                }
                                            }
                                        }
                                        return mGroupMapper.convertTo(model);
                                    }
                                });
                    }
                });
    }

    /**
     * 根据群Id获取群内成员
     */
    public Observable<List<GroupMemberDBModel>> queryGroupMemberListForSearch(String groupId) {
        // Same role filter and remark merge as queryGroupMemberList(String), but it returns the
        // mutated database models themselves, so no conversion step is involved.
        return GroupRepository.getInstance().queryGroupMemberListByCube(groupId)
                .filter(new Func1<List<GroupMemberDBModel>, Boolean>() {
                    @Override
                    public Boolean call(List<GroupMemberDBModel> m) {
                        return m != null;
                    }
                })
                .flatMap(new Func1<List<GroupMemberDBModel>, Observable<List<GroupMemberDBModel>>>() {
                    @Override
                    public Observable<List<GroupMemberDBModel>> call(List<GroupMemberDBModel> model) {
                        final List<String> cubeList = new ArrayList<>();
                        Iterator<GroupMemberDBModel> iterator = model.iterator();
                        while (iterator.hasNext()) {
                            if (iterator.next().realmGet$role() >= 10) {
                                iterator.remove();
                            }
                        }

                        for (GroupMemberDBModel dbModel : model) {
                            if (dbModel.realmGet$cube() != null && !dbModel.realmGet$cube().isEmpty()) {
                                cubeList.add(dbModel.realmGet$cube());
                            }
                        }

                        return ContactManager.getInstance()
                                .queryUserInfoByCubes(cubeList)
                                .map(new Func1<List<UserDBModel>, List<GroupMemberDBModel>>() {
                                    @Override
                                    public List<GroupMemberDBModel> call(List<UserDBModel> users) {
                                        if (users != null) {
                                            for (int i = 0; i < users.size(); i++) {
                                                for (int j = 0; j < model.size(); j++) {
                                                    if (model.get(j).realmGet$cube().equals(users.get(i).realmGet$cube())) {
                                                        if (model.get(j).realmGet$remark() == null ||
                                                                model.get(j).realmGet$remark().trim().length() <= 0) {
                                                            model.get(j).realmSet$remark(users.get(i).realmGet$remark());
                                                        }
                                                        break;
                                                    }
                                                }
                                            }
                                        }
                                        // Returns the same list instance that came from the
                                        // repository, now without high-role members and with
                                        // remarks filled in.
                                        return model;
                                    }
                                });
                    }
                });
    }

    public Observable<List<GroupMemberDBModel>> queryGroupMemberListByUidIds(String groupId, List<Long> uidIds) {
        return GroupRepository.getInstance().queryGroupMemberListByUidIds(groupId, uidIds);
    }

    public Observable<List<GroupMemberViewModel>> queryMemberListByUidsAndSync(String groupId, List<Long> uidIds) {
        // Null lists are filtered out, and each non-null list is converted directly, with no
        // contact lookup or remark merge.
        return GroupRepository.getInstance().queryMemberListByUidsAndSync(groupId, uidIds)
                .filter(new Func1<List<GroupMemberDBModel>, Boolean>() {
                    @Override
                    public Boolean call(List<GroupMemberDBModel> m) {
                        return m != null;
                    }
                })
                .map(new Func1<List<GroupMemberDBModel>, List<GroupMemberViewModel>>() {
                    @Override
                    public List<GroupMemberViewModel> call(List<GroupMemberDBModel> model) {
                        return mGroupMapper.convertViewModel(model);
                    }
                });
    }

    public Observable<Boolean> deleteGroupMember(String groupId, long memberId) {
        return GroupRepository.getInstance().deleteGroupMember(groupId, memberId);
    }

    public Observable<Boolean> deleteGroupMemberList(String groupId, List<Long> memberId) {
        return GroupRepository.getInstance().deleteGroupMemberList(groupId, memberId);
    }

    /**
     * 更新群信息：更新群名称
     */
    public Observable<GroupData> updateGroupInfo(final String groupId, String groupName,
                                                 int verifyType, String desc, String groupLabel) {
        // After the server reply, the group's confirm value is written locally and the cube-group
        // row is rebuilt from the reply. A successful cube-group write then refreshes the search
        // indexes and recent sessions and posts the chat-title event. The reply is passed
        // downstream unchanged, and the inner writes cannot fail the outer stream.
        return GroupRepository.getInstance().updateGroupInfo(groupId, groupName, verifyType, desc, groupLabel)
                .doOnNext(new Action1<GroupData>() {
                    @Override
                    public void call(GroupData groupData) {
                        // Logs the name of the thread this side effect runs on, which depends on
                        // the scheduler the caller subscribes with.
                        LogUtil.e("updateGroupInfo==" + Thread.currentThread().getName());
                        // Fire-and-forget: OnNoneSubscriber receives the update result, and
                        // nothing here waits for it or reacts to it.
                        DatabaseFactory.getGroupDao()
                                .updateGroupConfirmById(groupId, groupData.group.confirm)
                                .subscribe(new OnNoneSubscriber());

                        // The boolean argument is true only when the reply's role is below 10.
                        // Deletion state comes from the reply's isDel.
                        CubeGroup cubeGroup = new CubeGroup(groupData.group.cube, groupData.group.face,
                                groupData.group.groupName, groupData.group.isDel, groupData.group.role < 10);
                        // Sets isDisabled to -1 on the cube group. queryGroupSummaryByIdsAndSync
                        // and updateGroupHead set the same value.
                        cubeGroup.setIsDisabled(-1);
                        CubeDatabaseFactory.getCubeGroupDao()
                                .insertOrUpdate(cubeGroup)
                                .subscribe(new CubeSubscriber<CubeGroup>() {
                                    @Override
                                    protected void _onNext(CubeGroup cubeGroup) {
                                        if (cubeGroup != null) {
                                            FTSTempMetaBusinessManager.getInstance().insertOrUpdateGroupToFTSTempMeta(cubeGroup);
                                            FTSBusinessEngineManager.getInstance().insertOrUpdatGroupToFtsEngine(cubeGroup);
                                            RecentSessionDataCenter.getInstance().refreshSingle(cubeGroup);
                                            // The title-refresh event is posted once
                                            // unconditionally and a second time whenever groupName
                                            // is non-empty.
                                            RxBus.getInstance().post("event_refresh_chat_title",
                                                    CubeSessionType.Group);
                                            if (!TextUtils.isEmpty(groupName)) {
                                                RxBus.getInstance().post("event_refresh_chat_title",
                                                        CubeSessionType.Group);
                                            }
                                        }
                                    }

                                    @Override
                                    protected void _onError(String errorMsg, int errorCode) {

                                    }
                                });
                    }
                });
    }

    /**
     * 更新群信息：个人资料-我在本群的头像(群头像)
     *
     * @param groupId
     * @param face
     * @return
     */
    public Observable<GroupData> updateGroupHead(String groupId, String face, int type) {
        // After the head update succeeds, a single CubeGroup is built from the reply and handed to
        // SyncCubeDataManager. Its deletion flag is always 0 here, not taken from the reply.
        return GroupRepository.getInstance()
                .updateGroupHead(groupId, face, type)
                .doOnNext(groupData -> {
                    List<CubeGroup> cubeGroups = new ArrayList<>();
                    CubeGroup cubeGroup = new CubeGroup(groupData.group.cube, groupData.group.face,
                            groupData.group.groupName, 0, groupData.group.role < 10);
                    cubeGroup.setIsDisabled(-1);
                    cubeGroups.add(cubeGroup);
                    SyncCubeDataManager.getInstance().syncCubeGroupList(cubeGroups);
                });
    }

    public Observable<Boolean> queryGroupTaskIsRead(String groupId) {
        // A missing read-state record counts as read: null maps to true, and otherwise the stored
        // flag is returned.
        return DatabaseFactory.getGroupTaskIsReadDao()
                .queryGroupTaskIsRead(groupId)
                .map(read -> read == null || read.realmGet$isRead());
    }

    /**
     * 举报群聊
     *
     * @param groupId    群Id
     * @param reportType 举报类型
     * @param reason     举报原因
     * @param content    举报详细描述
     * @param contact    联系方式
     * @param extra      补充信息
     * @param images     图片
     * @return 返回值
     */
    public Observable<BaseData> reportGroup(String groupId, int reportType, String reason, String content,
                                            String contact, String extra, List<String> images) {
        return GroupRepository.getInstance()
                .reportGroup(groupId, reportType, reason, content, contact, extra, images);
    }

    /**
     * 判断任务是否还存在
     *
     * @param groupId
     * @param taskId
     * @return
     */
    public Observable<Boolean> queryGroupTaskIsDel(String groupId, String taskId) {
        // Inverts presence: no task record emits true and any record emits false. flatMap with
        // just() behaves here like a plain map.
        return GroupRepository.getInstance()
                .queryGroupTaskIsDel(groupId, taskId)
                .flatMap(data -> {
                    if (data == null) {
                        return Observable.just(true);
                    }
                    return Observable.just(false);
                });
    }

    /**
     * 从本地查询群摘要信息，同时从服务器同步信息
     *
     * @return
     */
    public Observable<GroupDetailViewModel> queryGroupFromLocalAndSync(String groupId) {
        // A null local group emits null. Otherwise two member lookups are zipped: the current
        // user's membership in the group, found by the ID stored in UserSP, and the group
        // master's. The detail view model is built from the group row and the user's own member
        // row.
        return GroupRepository.getInstance()
                .queryGroupFromLocalAndSync(groupId)
                .flatMap(new Func1<GroupDBModel, Observable<GroupDetailViewModel>>() {
                    @Override
                    public Observable<GroupDetailViewModel> call(GroupDBModel dbModel) {
                        if (dbModel == null) {
                            return Observable.just(null);
                        }

                        // zip pairs the first item of each lookup, so if either lookup completes
                        // without emitting, no view model is produced.
                        return Observable.zip(GroupRepository.getInstance().queryGroupMemberByUid(dbModel.realmGet$groupId(), UserSP.getInstance().getUserID()),
                                GroupRepository.getInstance().queryGroupMemberByUid(dbModel.realmGet$groupId(), dbModel.realmGet$masterId()),
                                (dto, master) -> {
                                    GroupDetailViewModel viewModel = mGroupMapper.convertViewModel(dbModel, dto);
                                    if (master != null) {
                                        // The master's face is copied only when the master's
                                        // member row exists; otherwise masterFace keeps whatever
                                        // the mapper set.
                                        viewModel.masterFace = master.realmGet$sFace();
                                    }
                                    return viewModel;
                                });
                    }
                });
    }

    /**
     * 根据群cube从本地查询群详情信息
     *
     * @return
     */
    public Observable<GroupDetailViewModel> queryGroupFromLocalByCube(String groupId) {
        // The argument is used as a cube for the local lookup. Null rows are filtered out before
        // flatMap, so the view model is built the same way as in queryGroupFromLocalAndSync.
        return DatabaseFactory.getGroupDao()
                .queryGroupByCube(groupId)
                .filter(dbModel -> dbModel != null)
                .flatMap(dbModel -> {
                    if (dbModel == null) {
                        return Observable.just(null);
                    }
                    return Observable.zip(GroupRepository.getInstance().queryGroupMemberByUid(dbModel.realmGet$groupId(), UserSP.getInstance().getUserID()),
                            GroupRepository.getInstance().queryGroupMemberByUid(dbModel.realmGet$groupId(), dbModel.realmGet$masterId()),
                            (dto, master) -> {
                                GroupDetailViewModel viewModel = mGroupMapper.convertViewModel(dbModel, dto);
                                if (master != null) {
                                    viewModel.masterFace = master.realmGet$sFace();
                                }
                                return viewModel;
                            });
                });
    }

    public Observable<Boolean> deleteGroup(String groupId) {
        return GroupRepository.getInstance().deleteGroup(groupId);
    }

    /**
     * 退出群聊
     *
     * @param groupId
     * @return
     */
    public Observable<Boolean> quitGroup(String groupId) {
        return GroupRepository.getInstance()
                .quitGroup(groupId);
    }

    /**
     * 转让群
     * return code : true成功，false失败
     *
     * @param groupId
     * @param userId
     * @return
     */
    public Observable<Boolean> transferGroup(String groupId, long userId) {
        // The transfer event is posted with true for every emitted result, including a false one;
        // failures arrive as onError and post nothing.
        return GroupRepository.getInstance().transferGroup(groupId, userId)
                .doOnNext(data -> {
                    RxBus.getInstance().post("event_refresh_group_transfer", true);
                });
    }

    /**
     * 添加管理员
     * return code : true成功，false失败
     *
     * @param groupId
     * @param userId
     * @return
     */
    public Observable<Boolean> addGroupManager(String groupId, List<Long> userId) {
        return GroupRepository.getInstance().addGroupManager(groupId, userId);
    }

    /**
     * 删除管理员
     * return code : true成功，false失败
     *
     * @param groupId
     * @param userId
     * @return
     */
    public Observable<Boolean> deleteGroupManager(String groupId, List<Long> userId) {
        return GroupRepository.getInstance().deleteGroupManager(groupId, userId);
    }

    public Observable<Boolean> insertToGroupTempOperation(final String groupId, final boolean isDisabled) {
        return GroupRepository.getInstance().insertToGroupTempOperation(groupId, isDisabled);
    }

    public Observable<Boolean> queryGroupTempOperationFromLocal(final String groupId) {
        return GroupRepository.getInstance().queryGroupTempOperationFromLocal(groupId);
    }

    public Observable<Boolean> deleteGroupTempOperationByCube(final String groupId) {
        return GroupRepository.getInstance().deleteGroupTempOperationByCube(groupId);
    }

    /**
     * 根据群聊Id查询群聊摘要，保存到本地并刷新最近会话和群聊列表
     *
     * @param cubeGroups 群聊List
     * @return
     */
    public Observable<Boolean> queryGroupSummaryByIdsAndSync(List<String> cubeGroups) {
        // Null responses are filtered out and an empty summary list emits false. Otherwise the
        // summaries are written both to the cube-group table and to the group summary table. The
        // emitted Boolean comes only from the summary write.
        return GroupRepository.getInstance()
                .queryGroupSummaryByIds(cubeGroups)
                .filter(new Func1<GroupSummaryListData, Boolean>() {
                    @Override
                    public Boolean call(GroupSummaryListData data) {
                        return data != null;
                    }
                })
                .flatMap(new Func1<GroupSummaryListData, Observable<Boolean>>() {
                    @Override
                    public Observable<Boolean> call(GroupSummaryListData data) {

                        if (data.list == null || data.list.isEmpty()) {
                            return Observable.just(false);
                        }
                        // Each summary becomes a CubeGroup carrying cube, face, name and role,
                        // with isDisabled set to -1.
                        List<CubeGroup> cubeGroupList = new ArrayList<>();
                        for (GroupSummaryData groupSummaryData : data.list) {
                            CubeGroup cubeGroup = new CubeGroup();
                            cubeGroup.setCubeId(groupSummaryData.cube);
                            cubeGroup.setGroupFace(groupSummaryData.face);
                            cubeGroup.setGroupName(groupSummaryData.groupName);
                            cubeGroup.setRole(groupSummaryData.role);
                            cubeGroup.setIsDisabled(-1);
                            cubeGroupList.add(cubeGroup);
                        }

                        // This write is started but not joined to the returned stream, and its
                        // errors are dropped by the empty _onError.
                        CubeDatabaseFactory.getCubeGroupDao()
                                .insertOrUpdate(cubeGroupList)
                                .subscribe(new CubeSubscriber<List<CubeGroup>>() {
                                    @Override
                                    protected void _onNext(List<CubeGroup> cubeGroupList) {
                                        List<String> cubeIds = new ArrayList<>();
                                        // Uses the list emitted by the DAO, which shadows the
                                        // outer list of the same name, and refreshes all affected
                                        // recent sessions in one call.
                                        for (CubeGroup group : cubeGroupList) {
                                            cubeIds.add(group.getCubeId());
                                        }
                                        RecentSessionDataCenter.getInstance().refreshSingle(cubeIds);
                                    }

                                    @Override
                                    protected void _onError(String errorMsg, int errorCode) {

                                    }
                                });

                        return DatabaseFactory.getGroupSummaryDao()
                                .insertOrUpdate(mGroupMapper.convertFromAbstract(data.list));
                    }
                }).doOnNext(new Action1<Boolean>() {
                    // Runs for every emitted Boolean, so the group-list refresh event is posted
                    // even when the summary list was empty and false was emitted.
                    @Override
                    public void call(Boolean isSuccess) {
                        RxBus.getInstance().post("event_refresh_group_list", true);
                    }
                });
    }

    /**
     * 更新群信息：更新群消息提醒
     *
     * @param groupId
     * @param muteNotifications
     * @return
     */
    public Observable<GroupNotificationViewModel> updateGroupNotifications(String groupId, int muteNotifications) {
        return GroupRepository.getInstance()
                .updateGroupNotifications(groupId, muteNotifications)
                .map(new Func1<GroupNotificationData, GroupNotificationViewModel>() {
                    @Override
                    public GroupNotificationViewModel call(GroupNotificationData data) {
                        // Copies only groupId and muteNotifications out of the response's setting
                        // object into a fresh view model.
                        GroupNotificationViewModel model = new GroupNotificationViewModel();
                        model.groupId = data.setting.groupId;
                        model.muteNotifications = data.setting.muteNotifications;
                        return model;
                    }
                });
    }

    /**
     * 更新群信息：更新我在群组中的备注名称
     *
     * @param groupId
     * @return
     */
    public Observable<GroupAliasData> updateGroupMemberAlias(String groupId, long userId, String nameAlias) {
        return GroupRepository.getInstance()
                .updateGroupMemberAlias(groupId, userId, nameAlias);
    }

    /**
     * 从本地数据库中查询群聊所有成员
     *
     * @param groupId 群聊Id
     * @return
     */
    public Observable<List<GroupMemberDBModel>> queryGroupMemberListFromLocal(String groupId) {
        return GroupRepository.getInstance()
                .queryGroupMemberListByCube(groupId);
    }

    /**
     * 从本地群聊表中查询群公告数据并同步最新的群成员数据
     *
     * @param groupId
     */
    public Observable<GroupNoticeViewModel> queryGroupNoticeFromLocalByIdAndSync(String groupId) {
        // Null group rows are filtered out. The notice's updateUserId is then used to look up the
        // member who last edited the notice, and the notice view model is built from the notice
        // and that member row.
        return GroupRepository.getInstance().queryGroupNoticeFromLocalByIdAndSync(groupId)
                .filter(new Func1<GroupDBModel, Boolean>() {
                    @Override
                    public Boolean call(GroupDBModel model) {
                        return model != null;
                    }
                })
                .flatMap(new Func1<GroupDBModel, Observable<GroupNoticeViewModel>>() {
                    @Override
                    public Observable<GroupNoticeViewModel> call(final GroupDBModel model) {
                        return GroupRepository.getInstance()
                                .queryGroupMemberByUid(groupId, model.realmGet$notice().realmGet$updateUserId())
                                .map(new Func1<GroupMemberDBModel, GroupNoticeViewModel>() {
                                    @Override
                                    public GroupNoticeViewModel call(GroupMemberDBModel memberDBModel) {
                                        // Uses a fresh GroupMapper instead of the shared one,
                                        // together with the notice read again from the group row.
                                        return new GroupMapper().buildGroupNoticeViewModel(model.realmGet$notice(), memberDBModel);
                                    }
                                });
                    }
                });
    }

    public Observable<GroupData> shareQrGroupCode(String groupId, List<String> cubeIds, String note) {
        return GroupRepository.getInstance()
                .shareQrGroupCode(groupId, cubeIds, note);
    }

    public Observable<GroupData> recommendGroup(String groupId, List<String> cubeIds) {
        return GroupRepository.getInstance()
                .recommendGroup(groupId, cubeIds);
    }

    public Observable<Boolean> recommendMulti(List<String> cubeIds, String groupId, int type) {
        // Every emitted response maps to true, so failures reach the subscriber only as onError,
        // never as false.
        return GroupRepository.getInstance()
                .recommendMulti(cubeIds, groupId, type)
                .map(new Func1<BaseData, Boolean>() {
                    @Override
                    public Boolean call(BaseData data) {
                        return true;
                    }
                });
    }

    /**
     * 通过群号搜索群聊
     *
     * @param number
     * @return
     */
    public Observable<SearchViewModel> searchUserByNumber(String number) {
        // Copies five fields from the group in the response; the group name is put into the view
        // model's nickName field.
        return GroupRepository.getInstance().searchUserByNumber(number)
                .map(new Func1<GroupSummaryNumberVoData, SearchViewModel>() {
                    @Override
                    public SearchViewModel call(GroupSummaryNumberVoData dto) {
                        SearchViewModel viewModel = new SearchViewModel();
                        viewModel.groupNum = dto.group.groupNum;
                        viewModel.role = dto.group.role;
                        viewModel.groupId = dto.group.groupId;
                        viewModel.nickName = dto.group.groupName;
                        viewModel.face = dto.group.face;
                        return viewModel;
                    }
                });
    }

    public Observable<GroupDefaultHeadData> getGroupDefaultHeadData() {
        return GroupRepository.getInstance().getGroupDefaultHeadData();
    }

    /**
     * 重置群聊二维码
     *
     * @param groupId
     * @return
     */
    public Observable<QrCodeResetGroupData> qrCodeResetGroup(String groupId) {
        // Calls the API directly, bypassing the repository. The map passes each response through
        // unchanged, and a null stays null.
        return ApiFactory.getInstance()
                .qrCodeResetGroup(groupId)
                .map(new Func1<QrCodeResetGroupData, QrCodeResetGroupData>() {
                    @Override
                    public QrCodeResetGroupData call(QrCodeResetGroupData data) {
                        if (data != null) {
                            return data;
                        } else {
                            return null;
                        }
                    }
                });
    }

    //面对面建群
    //创建面对面建群
    public Observable<FaceToFaceData> creatFaceToFace(int radius, Double longitude, Double latitude) {
        // Radius and the boxed coordinates are forwarded as given, so null coordinates reach the
        // API call. The map passes the response through unchanged.
        return ApiFactory.getInstance().creatFaceToFace(radius, longitude, latitude)
                .map(new Func1<FaceToFaceData, FaceToFaceData>() {
                    @Override
                    public FaceToFaceData call(FaceToFaceData data) {
                        return data;
                    }
                });
    }

    //刷新二维码
    public Observable<FaceToFaceData> refreshFaceToFace(String groupId) {
        // Calls the API directly and passes the refreshed face-to-face data through unchanged.
        return ApiFactory.getInstance().refreshFaceToFace(groupId)
                .map(new Func1<FaceToFaceData, FaceToFaceData>() {
                    @Override
                    public FaceToFaceData call(FaceToFaceData data) {
                        return data;
                    }
                });
    }

    //扫码加入面对面建群
    public Observable<JoinFaceToFaceData> joinFaceToFace(String code) {
        // The scanned code is forwarded as given, and the join response passes through unchanged.
        return ApiFactory.getInstance().joinFaceToFace(code)
                .map(new Func1<JoinFaceToFaceData, JoinFaceToFaceData>() {
                    @Override
                    public JoinFaceToFaceData call(JoinFaceToFaceData data) {
                        return data;
                    }
                });
    }

    //扫码取消加入的面对面建群
    public Observable<BaseData> quitFaceToFace(String code) {
        // Passes the quit response through unchanged, and API failures surface as onError.
        return ApiFactory.getInstance().quitFaceToFace(code)
                .map(new Func1<BaseData, BaseData>() {
                    @Override
                    public BaseData call(BaseData data) {
                        return data;
                    }
                });
    }

    /**
     * Reads group rows straight from the local DAO, without the repository and without any
     * filtering or conversion.
     */
    public Observable<List<GroupDBModel>> queryGroupList() {
        return DatabaseFactory.getGroupDao().queryGroupList();
    }

    public Observable<List<GroupSummaryDBModel>> queryGroupSummaryList() {
        // Reads summary rows straight from the summary DAO; its method is also named
        // queryGroupList, like the group DAO's.
        return DatabaseFactory.getGroupSummaryDao().queryGroupList();
    }

}
