/*
 * Converts group data between three layers: server responses into Realm DB models, DB models into
 * view models for screens, and member data into CubeGroupMember objects. Most single-object
 * methods return null on null input or when an exception is caught while copying. The list methods
 * build on them and, depending on the method, either drop or keep those null results. Roles are
 * integers read the same way throughout: 2 is treated as master, 1 as manager and 0 as plain
 * member. A role below 10 gives isDel 0 and 10 or more gives isDel 1. The class has no fields, so
 * its methods share no state and need no call order.
 */
package com.garsavan.spap.data.model.mapper;

import android.text.TextUtils;

import com.drasalia.utils.log.LogUtil;
import com.garsavan.cubeware.data.model.CubeGroupMember;
import com.garsavan.spap.data.model.dbmodel.GroupDBModel;
import com.garsavan.spap.data.model.dbmodel.GroupMemberConfigDBModel;
import com.garsavan.spap.data.model.dbmodel.GroupMemberDBModel;
import com.garsavan.spap.data.model.dbmodel.GroupNoticeDBModel;
import com.garsavan.spap.data.model.dbmodel.GroupSummaryDBModel;
import com.garsavan.spap.data.model.dbmodel.RealmLong;
import com.garsavan.spap.data.model.response.CreateGroupData;
import com.garsavan.spap.data.model.response.GroupData;
import com.garsavan.spap.data.model.response.GroupMemberData;
import com.garsavan.spap.data.model.response.GroupNotificationData;
import com.garsavan.spap.data.model.response.GroupSummaryData;
import com.garsavan.spap.data.model.viewmodel.group.GroupDetailViewModel;
import com.garsavan.spap.data.model.viewmodel.group.GroupMemberViewModel;
import com.garsavan.spap.data.model.viewmodel.group.GroupNoticeViewModel;
import com.garsavan.spap.data.model.viewmodel.group.GroupViewModel;
import com.garsavan.spap.data.model.viewmodel.group.JoinGroupViewModel;
import com.garsavan.spap.data.sp.UserSP;

import io.realm.RealmList;

import java.util.ArrayList;
import java.util.List;

public class GroupMapper {

    /**
     * Builds the full group DB model from a create-group response by handing group, members and
     * setting to the three-argument convertFrom.
     */
    public GroupDBModel convertFrom(CreateGroupData model) {
        if (model == null) {
            LogUtil.e("创建群组数据model转换DBModel失败，原因是服务器返回的model为null");
            return null;
        }
        GroupDBModel groupDBModel = new GroupDBModel();
        // The model built on the line above is thrown away and replaced. If the three-argument
        // convertFrom returns null, this method returns null as well.
        groupDBModel = convertFrom(model.group, model.members, model.setting);
        if (groupDBModel == null) {
            return null;
        }
        // The role is forced to 2 only after conversion, but isDel and the UserSP-based masterId
        // were already derived from the server's group.role inside that call; a response with
        // group.role 0 therefore ends with role 2 but no masterId from UserSP, unless a role-2
        // member in the list supplies one.
        groupDBModel.realmSet$role(2);
        return groupDBModel;
    }

    /*
    * 群聊列表
    * */
    public List<GroupSummaryDBModel> convertFrom(List<GroupSummaryData> groupSummaryDatas) {
        if (groupSummaryDatas == null) {
            LogUtil.e("group can't be null");
            return null;
        }
        // Each summary goes through the single-item overload and null results are dropped, so the
        // output can be shorter than the input; a null list returns null, while an empty list
        // returns an empty list.
        List<GroupSummaryDBModel> groupSummaryDBModels = new ArrayList<>();
        for (GroupSummaryData groupSummaryData : groupSummaryDatas) {
            GroupSummaryDBModel groupSummaryDBModel = convertFrom(groupSummaryData);
            if (groupSummaryDBModel != null) {
                groupSummaryDBModels.add(groupSummaryDBModel);
            }
        }
        return groupSummaryDBModels;
    }


    /*
     * 转换群信息实体(群聊列表)
     * */
    public GroupSummaryDBModel convertFrom(GroupSummaryData groupSummaryData) {
        // Copies every summary field, and any exception during the copy is logged and turned into
        // null, which the list overloads use to skip that item.
        if (groupSummaryData == null) {
            LogUtil.e("group can't be null");
            return null;
        }
        GroupSummaryDBModel groupSummaryDBModel = new GroupSummaryDBModel();
        try {
            groupSummaryDBModel.realmSet$groupId(groupSummaryData.groupId);
            groupSummaryDBModel.realmSet$cube(groupSummaryData.cube);
            // TextUtils.isEmpty covers both null and the empty string, so the stored name is never
            // null.
            groupSummaryDBModel.realmSet$groupName(TextUtils.isEmpty(groupSummaryData.groupName) ? "" : groupSummaryData.groupName);
            groupSummaryDBModel.realmSet$face(groupSummaryData.face);
            groupSummaryDBModel.realmSet$faceId(groupSummaryData.faceId);
            groupSummaryDBModel.realmSet$lFace(groupSummaryData.lFace);
            groupSummaryDBModel.realmSet$sFace(groupSummaryData.sFace);
            groupSummaryDBModel.realmSet$introduce(groupSummaryData.introduce);
            groupSummaryDBModel.realmSet$total(groupSummaryData.total);
            groupSummaryDBModel.realmSet$groupNum(groupSummaryData.groupNum);
            groupSummaryDBModel.realmSet$isDisabled(groupSummaryData.isDisabled);
            groupSummaryDBModel.realmSet$updateTime(groupSummaryData.updateTime);
            groupSummaryDBModel.realmSet$role(groupSummaryData.role);
            // isDel is derived from role rather than copied: role 1 gives 0, while role 10 or 12
            // gives 1.
            groupSummaryDBModel.realmSet$isDel(groupSummaryData.role < 10 ? 0 : 1);
            return groupSummaryDBModel;
        }catch (Exception e){
            LogUtil.e("转换Group出错");
            e.printStackTrace();
            return null;
        }
    }

    /*
    * 转换群信息实体(群聊列表)
    * */
    public GroupSummaryDBModel convertFrom(GroupDBModel groupDBModel){
        // Shrinks a full group model to its summary form; faceId and isDel are not copied, and
        // groupName is taken as-is, without the empty-name fallback used for server data.
        if(groupDBModel == null) {
            LogUtil.e("group can't be null");
            return null;
        }
        GroupSummaryDBModel groupSummaryDBModel = new GroupSummaryDBModel();
        try {
            groupSummaryDBModel.realmSet$groupId(groupDBModel.realmGet$groupId());
            groupSummaryDBModel.realmSet$cube(groupDBModel.realmGet$cube());
            groupSummaryDBModel.realmSet$groupName(groupDBModel.realmGet$groupName());
            groupSummaryDBModel.realmSet$face(groupDBModel.realmGet$face());
            groupSummaryDBModel.realmSet$lFace(groupDBModel.realmGet$lFace());
            groupSummaryDBModel.realmSet$sFace(groupDBModel.realmGet$sFace());
            groupSummaryDBModel.realmSet$total(groupDBModel.realmGet$total());
            groupSummaryDBModel.realmSet$groupNum(groupDBModel.realmGet$groupNum());
            groupSummaryDBModel.realmSet$isDisabled(groupDBModel.realmGet$isDisabled());
            groupSummaryDBModel.realmSet$introduce(groupDBModel.realmGet$introduce());
            groupSummaryDBModel.realmSet$updateTime(groupDBModel.realmGet$updateTime());
            groupSummaryDBModel.realmSet$role(groupDBModel.realmGet$role());
            return groupSummaryDBModel;
        } catch (Exception e) {
            LogUtil.e("转换Group出错");
            e.printStackTrace();
            return null;
        }
    }

    /*
    * 群聊列表（群基本信息）
    * */
    public GroupSummaryDBModel convertFromSummaryDB(GroupData.Group group) {
        // Builds a summary straight from a server group; unlike the GroupSummaryData overload, it
        // sets neither faceId nor isDel and keeps a null groupName as null.
        if (group == null) {
            LogUtil.e("group can't be null");
            return null;
        }
        GroupSummaryDBModel groupDBModel = new GroupSummaryDBModel();
        try {
            groupDBModel.realmSet$groupId(group.groupId);
            groupDBModel.realmSet$cube(group.cube);
            groupDBModel.realmSet$groupName(group.groupName);
            groupDBModel.realmSet$face(group.face);
            groupDBModel.realmSet$lFace(group.lFace);
            groupDBModel.realmSet$sFace(group.sFace);
            groupDBModel.realmSet$groupNum(group.groupNum);
            groupDBModel.realmSet$isDisabled(group.isDisabled);
            groupDBModel.realmSet$introduce(group.introduce);
            groupDBModel.realmSet$total(group.total);
            groupDBModel.realmSet$updateTime(group.updateTime);
            groupDBModel.realmSet$role(group.role);
            return groupDBModel;
        } catch (Exception e) {
            LogUtil.e("转换Group出错");
            e.printStackTrace();
            return null;
        }
    }

    /*
    * 群成员（群管理人员）信息
    * */
    public GroupDBModel convertFrom(GroupData.Group group, List<GroupMemberData> groupMemberList, GroupNotificationData.NotificationData notification) {
        // Builds the full group model with notice, member id lists and the caller's notification
        // setting; a null member list or notification just leaves those parts unset, while a null
        // group returns null.
        if (group == null) {
            LogUtil.e("群组全量信息转换失败，原因是group为null");
            return null;
        }
        GroupDBModel groupDBModel = new GroupDBModel();
        try {
            groupDBModel.realmSet$groupId(group.groupId);
            groupDBModel.realmSet$cube(group.cube);
            groupDBModel.realmSet$qrUrl(group.qrUrl);
            groupDBModel.realmSet$groupName(TextUtils.isEmpty(group.groupName) ? "" : group.groupName);
            groupDBModel.realmSet$face(group.face);
            groupDBModel.realmSet$faceId(group.faceId);
            groupDBModel.realmSet$lFace(group.lFace);
            groupDBModel.realmSet$sFace(group.sFace);
            groupDBModel.realmSet$total(group.total);
            groupDBModel.realmSet$groupNum(group.groupNum);
            groupDBModel.realmSet$introduce(group.introduce);
            groupDBModel.realmSet$confirm(group.confirm);
            groupDBModel.realmSet$updateTime(group.updateTime);
            groupDBModel.realmSet$createTime(group.createTime);
            groupDBModel.realmSet$founderId(group.founderId);
            // Uses the same role threshold as the summary conversion, so summary and full models
            // agree on isDel for the same role.
            groupDBModel.realmSet$isDel(group.role < 10 ? 0 : 1);
            groupDBModel.realmSet$role(group.role);
            groupDBModel.realmSet$isDisabled(group.isDisabled);
            // When the caller's own role is 2, the current user is recorded as master first; the
            // member loop below runs later and overwrites masterId if the list holds a role-2
            // member.
            if (group.role == 2) {
                groupDBModel.realmSet$masterId(UserSP.getInstance().getUserID());
            }

            // Only a non-null face state is written, so a missing value leaves the field as the
            // new model holds it.
            if (group.updateFaceState != null) {
                groupDBModel.realmSet$updateFaceState(group.updateFaceState);
            }

            if (group.notice != null) {
                // The notice is copied field by field into a new GroupNoticeDBModel rather than
                // storing the response object.
                GroupNoticeDBModel noticeDBModel = new GroupNoticeDBModel(group.notice.updateUserId, group.notice.createTime, group.notice.updateTime, group.notice.content);
                groupDBModel.realmSet$notice(noticeDBModel);
            }

            // Member uids are sorted by role into managers (1) and members (0); a role-2 uid
            // becomes masterId, and any other role value lands in neither list. A null or empty
            // list leaves managers and members unset rather than emptied.
            if (groupMemberList != null && !groupMemberList.isEmpty()) {
                RealmList<RealmLong> managerList = new RealmList<>();
                RealmList<RealmLong> memberList = new RealmList<>();
                for (GroupMemberData groupMemberData : groupMemberList) {
                    if (groupMemberData.role == 2) {
                        groupDBModel.realmSet$masterId(groupMemberData.uid);
                    } else if (groupMemberData.role == 1) {
                        managerList.add(new RealmLong(groupMemberData.uid));
                    } else if (groupMemberData.role == 0) {
                        memberList.add(new RealmLong(groupMemberData.uid));
                    }
                }
                groupDBModel.realmSet$managers(managerList);
                groupDBModel.realmSet$members(memberList);
            }
            // The notification setting becomes a GroupMemberConfigDBModel built through its
            // six-argument constructor; convertConfigDBModel builds the same fields through
            // setters.
            if (notification != null) {
                GroupMemberConfigDBModel groupMemberConfigDBModel = new GroupMemberConfigDBModel(
                        notification.configId,
                        notification.groupId,
                        notification.isDel,
                        notification.muteNotifications,
                        notification.uid,
                        notification.updateTime
                );
                groupDBModel.realmSet$setting(groupMemberConfigDBModel);
            }
            return groupDBModel;
        } catch (Exception e) {
            // Unlike most methods here, the failure is printed but not logged through LogUtil
            // before returning null.
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Lighter variant for a group alone: it copies the same core fields but sets no faceId, isDel,
     * masterId, member lists or setting, and keeps groupName as received, null included.
     */
    public GroupDBModel convertFrom(GroupData.Group group) {
        if (group == null) {
            LogUtil.e("群组全量信息转换失败，原因是group为null");
            return null;
        }
        GroupDBModel groupDBModel = new GroupDBModel();
        try {
            groupDBModel.realmSet$groupId(group.groupId);
            groupDBModel.realmSet$cube(group.cube);
            groupDBModel.realmSet$qrUrl(group.qrUrl);
            groupDBModel.realmSet$groupName(group.groupName);
            groupDBModel.realmSet$face(group.face);
            groupDBModel.realmSet$lFace(group.lFace);
            groupDBModel.realmSet$sFace(group.sFace);
            groupDBModel.realmSet$total(group.total);
            groupDBModel.realmSet$groupNum(group.groupNum);
            groupDBModel.realmSet$introduce(group.introduce);
            groupDBModel.realmSet$confirm(group.confirm);
            groupDBModel.realmSet$updateTime(group.updateTime);
            groupDBModel.realmSet$createTime(group.createTime);
            groupDBModel.realmSet$founderId(group.founderId);
            groupDBModel.realmSet$role(group.role);
            groupDBModel.realmSet$isDisabled(group.isDisabled);

            if (group.updateFaceState != null) {
                groupDBModel.realmSet$updateFaceState(group.updateFaceState);
            }

            if (group.notice != null) {
                GroupNoticeDBModel noticeDBModel = new GroupNoticeDBModel(group.notice.updateUserId, group.notice.createTime, group.notice.updateTime, group.notice.content);
                groupDBModel.realmSet$notice(noticeDBModel);
            }

            return groupDBModel;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /*
     * 群成员（全部）信息
     * */
    public GroupMemberDBModel convertFrom(GroupMemberData groupMemberData, String groupCube) {
        if (groupMemberData == null) {
            LogUtil.e("GroupMemberDBModel转换失败，原因是GroupMemberData为Null");
            return null;
        }
        try {
            GroupMemberDBModel groupMemberDBModel = new GroupMemberDBModel();
            // The row id is built from groupId and uid together, so the same user in two groups
            // gets two distinct ids; convertViewModel later skips rows whose id is null or empty.
            groupMemberDBModel.realmSet$id(groupMemberData.groupId + groupMemberData.uid);
            groupMemberDBModel.realmSet$uid(groupMemberData.uid);
            groupMemberDBModel.realmSet$cube(groupMemberData.cube);
            groupMemberDBModel.realmSet$spapId(groupMemberData.spapId);
            groupMemberDBModel.realmSet$groupId(groupMemberData.groupId);
            groupMemberDBModel.realmSet$isDel(groupMemberData.isDel);
            groupMemberDBModel.realmSet$memberId(groupMemberData.memberId);
            groupMemberDBModel.realmSet$nickname(groupMemberData.nickname);
            groupMemberDBModel.realmSet$remark(groupMemberData.remark);
            groupMemberDBModel.realmSet$role(groupMemberData.role);
            groupMemberDBModel.realmSet$sFace(groupMemberData.sFace);
            groupMemberDBModel.realmSet$updateTime(groupMemberData.updateTime);
            groupMemberDBModel.realmSet$joinTime(groupMemberData.joinTime);
            groupMemberDBModel.realmSet$userUpdateTime(groupMemberData.userUpdateTime);
            // groupCube does not come from the member response, so the caller passes it in and
            // every member of one call gets the same value.
            groupMemberDBModel.realmSet$groupCube(groupCube);
            return groupMemberDBModel;
        } catch (Exception e) {
            LogUtil.e("GroupMemberDBModel转换失败");
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Static, unlike most methods here, so callers need no mapper instance; the list item takes
     * the small face image as its face, and a null or empty name becomes an empty string.
     */
    public static GroupViewModel buildGroupViewModel(GroupSummaryDBModel groupSummaryDBModel) {
        if (groupSummaryDBModel == null) {
            LogUtil.e("转换GroupViewModel失败，原因是dbModel为null");
            return null;
        }
        GroupViewModel model = new GroupViewModel();
        try {
            model.role = groupSummaryDBModel.realmGet$role();
            model.face = groupSummaryDBModel.realmGet$sFace();
            model.groupID = groupSummaryDBModel.realmGet$groupId();
            model.groupName = TextUtils.isEmpty(groupSummaryDBModel.realmGet$groupName()) ? "" : groupSummaryDBModel.realmGet$groupName();
            model.cube = groupSummaryDBModel.realmGet$cube();
            return model;
        } catch (Exception e) {
            LogUtil.e("转换GroupViewModel失败");
            e.printStackTrace();
            return null;
        }
    }

    /*
    * 群成员信息
    * */
    public static GroupMemberViewModel buildGroupViewModel(GroupMemberDBModel groupSummaryDBModel) {
        // isMaster and isManager are derived from role (2 and 1), and a missing remark becomes an
        // empty string rather than falling back to the nickname.
        if (groupSummaryDBModel == null) {
            LogUtil.e("转换GroupViewModel失败，原因是dbModel为null");
            return null;
        }
        GroupMemberViewModel model = new GroupMemberViewModel();

        try {
            model.spapId = groupSummaryDBModel.realmGet$spapId();
            model.groupCube = groupSummaryDBModel.realmGet$groupCube();
            model.groupId = groupSummaryDBModel.realmGet$groupId();
            model.joinGroupTime = groupSummaryDBModel.realmGet$joinTime();
            model.memberCube = groupSummaryDBModel.realmGet$cube();
            model.memberFace = groupSummaryDBModel.realmGet$sFace();
            model.memberId = groupSummaryDBModel.realmGet$uid();
            model.memberRole = groupSummaryDBModel.realmGet$role();
            model.isMaster = groupSummaryDBModel.realmGet$role() == 2;
            model.isManager = groupSummaryDBModel.realmGet$role() == 1;
            model.memberRemark = TextUtils.isEmpty(groupSummaryDBModel.realmGet$remark()) ? "" : groupSummaryDBModel.realmGet$remark();
            model.nickName = groupSummaryDBModel.realmGet$nickname();
            return model;
        } catch (Exception e) {
            LogUtil.e("转换GroupMemberViewModel失败");
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Keeps the raw server group and builds one member view model per entry; here the remark falls
     * back to the nickname, unlike the DB-based overload, which falls back to an empty string.
     */
    public JoinGroupViewModel buildJoinGroupViewModel(GroupData.Group group, List<GroupMemberData> groupMemberEntityList) {
        if (group == null) {
            LogUtil.e("转换JoinGroupViewModel失败，原因是group为null");
            return null;
        }
        try {
            JoinGroupViewModel model = new JoinGroupViewModel();
            model.group = group;

            // members and count are assigned only for a non-empty list, so for null or empty input
            // they stay as the new view model holds them; three entries give count 3.
            if (groupMemberEntityList != null && !groupMemberEntityList.isEmpty()) {
                model.members = new ArrayList<>();
                for (GroupMemberData groupMemberEntity : groupMemberEntityList) {
                    GroupMemberViewModel memberViewModel = new GroupMemberViewModel();
                    memberViewModel.groupCube = groupMemberEntity.cube;
                    memberViewModel.groupId = groupMemberEntity.groupId;
                    memberViewModel.joinGroupTime = groupMemberEntity.joinTime;
                    memberViewModel.memberCube = groupMemberEntity.cube;
                    memberViewModel.memberFace = groupMemberEntity.sFace;
                    memberViewModel.memberId = groupMemberEntity.uid;
                    memberViewModel.memberRole = groupMemberEntity.role;
                    memberViewModel.isMaster = groupMemberEntity.role == 2;
                    memberViewModel.isManager = groupMemberEntity.role == 1;
                    memberViewModel.memberRemark = TextUtils.isEmpty(groupMemberEntity.remark) ? groupMemberEntity.nickname : groupMemberEntity.remark;
                    memberViewModel.nickName = groupMemberEntity.nickname;
                    model.members.add(memberViewModel);
                }
                model.count = groupMemberEntityList.size();
            }
            return model;
        } catch (Exception e) {
            LogUtil.e("转换JoinGroupViewModel失败");
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Never returns null: each argument is attached only when present, so a null notice or
     * publisher just leaves that field unassigned.
     */
    public GroupNoticeViewModel buildGroupNoticeViewModel(GroupNoticeDBModel groupNotice, GroupMemberDBModel publisher) {
        GroupNoticeViewModel viewModel = new GroupNoticeViewModel();
        if (groupNotice != null) {
            viewModel.groupNotice = groupNotice;
        }
        if (publisher != null) {
            viewModel.publisher = publisher;
        }
        return viewModel;
    }

    /**
     * Wraps the group and, when a member row is given, writes that member's role onto the very
     * GroupDBModel passed in, so the caller's object changes too.
     */
    public GroupDetailViewModel convertViewModel(GroupDBModel groupDBModel, GroupMemberDBModel groupMemberDBModel) {
        if (groupDBModel == null) {
            LogUtil.e("GroupDetailViewModel转换失败，原因是GroupDBModel为Null");
            return null;
        }
        try {
            GroupDetailViewModel detailViewModel = new GroupDetailViewModel();
            detailViewModel.group = groupDBModel;
            if (groupMemberDBModel != null) {
                detailViewModel.member = groupMemberDBModel;
                // If groupDBModel is a managed Realm object, this setter needs an open write
                // transaction; otherwise the exception is caught below and the whole result
                // becomes null.
                detailViewModel.group.realmSet$role(groupMemberDBModel.realmGet$role());
            }
            return detailViewModel;
        } catch (Exception e) {
            LogUtil.e("GroupDetailViewModel转换失败");
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Setter-based counterpart of the config built inside the three-argument convertFrom, for
     * storing a notification setting on its own.
     */
    public GroupMemberConfigDBModel convertConfigDBModel(GroupNotificationData.NotificationData setting) {
        if (setting == null) {
            LogUtil.e("GroupMemberConfigDBModel转换失败，原因是setting为Null");
            return null;
        }
        try {
            GroupMemberConfigDBModel groupMemberConfigDBModel = new GroupMemberConfigDBModel();
            groupMemberConfigDBModel.realmSet$configId(setting.configId);
            groupMemberConfigDBModel.realmSet$groupId(setting.groupId);
            groupMemberConfigDBModel.realmSet$isDel(setting.isDel);
            groupMemberConfigDBModel.realmSet$muteNotifications(setting.muteNotifications);
            groupMemberConfigDBModel.realmSet$uid(setting.uid);
            groupMemberConfigDBModel.realmSet$updateTime(setting.updateTime);
            return groupMemberConfigDBModel;
        } catch (Exception e) {
            LogUtil.e("GroupMemberConfigDBModel转换失败");
            e.printStackTrace();
            return null;
        }
    }

    public List<GroupMemberViewModel> convertViewModel(List<GroupMemberDBModel> groupMemberDBModels) {
        // A null or empty list returns null rather than an empty list.
        if (groupMemberDBModels == null || groupMemberDBModels.isEmpty()) {
            LogUtil.e("GroupMemberViewModelList转换失败，原因是groupMemberDBModels为Null");
            return null;
        }
        try {
            List<GroupMemberViewModel> results = new ArrayList<>();
            for (GroupMemberDBModel groupMemberDBModel : groupMemberDBModels) {
                // Rows without an id are skipped; a row whose conversion fails still adds null,
                // because buildGroupViewModel returns null instead of throwing.
                if (groupMemberDBModel.realmGet$id() == null || groupMemberDBModel.realmGet$id().isEmpty()) {
                    continue;
                }
                results.add(buildGroupViewModel(groupMemberDBModel));
            }
            return results;
        } catch (Exception e) {
            LogUtil.e("GroupMemberViewModel转换失败");
            e.printStackTrace();
            return null;
        }
    }

    public List<GroupSummaryDBModel> convertFromAbstract(List<GroupSummaryData> groupSummaryDataList) {
        // Same per-item conversion as the list convertFrom above, except that an empty input
        // returns null instead of an empty list; items that fail to convert are still dropped.
        if (groupSummaryDataList == null || groupSummaryDataList.isEmpty()) {
            LogUtil.e("groupList can't be null");
            return null;
        }
        List<GroupSummaryDBModel> summaryDBModelList = new ArrayList<>();
        for (GroupSummaryData groupSummaryData : groupSummaryDataList) {
            GroupSummaryDBModel summaryDBModel = convertFrom(groupSummaryData);
            if (summaryDBModel != null) {
                summaryDBModelList.add(summaryDBModel);
            }
        }
        return summaryDBModelList;
    }

    public List<GroupMemberDBModel> convertFromMemberList(List<GroupMemberData> groupMemberDataList, String groupCube) {
        if (groupMemberDataList == null || groupMemberDataList.isEmpty()) {
            LogUtil.e("GroupMemberDBModel转换失败，原因是GroupMemberDataList为null");
            return null;
        }
        try {
            List<GroupMemberDBModel> groupMemberDBModels = new ArrayList<>();
            for (GroupMemberData groupMemberData : groupMemberDataList) {
                // Results are added without a null check, so a member that fails conversion leaves
                // a null entry and the output keeps the input's size.
                groupMemberDBModels.add(convertFrom(groupMemberData, groupCube));
            }
            return groupMemberDBModels;
        } catch (Exception e) {
            LogUtil.e("GroupMemberDBModel转换失败");
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Names each member by remark when it is set and otherwise by nickname, and all members share
     * the groupCube passed in; an empty list gives an empty result, while a null element throws
     * inside the loop and is caught, so the whole result becomes null.
     */
    public List<CubeGroupMember> convertTo(List<GroupMemberData> groupMemberList, String groupCube) {
        if (groupMemberList == null) {
            LogUtil.e("CubeGroupMember 转换失败，原因是data为null");
            return null;
        }
        try {
            List<CubeGroupMember> groupMemberList2 = new ArrayList<>();
            for (GroupMemberData groupMemberData : groupMemberList) {
                String memberName = TextUtils.isEmpty(groupMemberData.remark) ? groupMemberData.nickname : groupMemberData.remark;
                groupMemberList2.add(new CubeGroupMember(groupMemberData.cube, groupCube, memberName, groupMemberData.sFace, groupMemberData.role));
            }
            return groupMemberList2;
        } catch (Exception e) {
            LogUtil.e("CubeGroupMember 转换失败");
            e.printStackTrace();
            return null;
        }
    }

    /*
     * 群成员
     * */
    public List<CubeGroupMember> convertTo(List<GroupMemberDBModel> members) {
        // Same mapping from stored rows, where each row carries its own groupCube instead of
        // taking it as an argument.
        if (members == null) {
            LogUtil.e("CubeGroupMember 转换失败，原因是data为null");
            return null;
        }
        try {
            List<CubeGroupMember> groupMemberList = new ArrayList<>();
            for (GroupMemberDBModel groupMember : members) {
                String memberName = TextUtils.isEmpty(groupMember.realmGet$remark()) ? groupMember.realmGet$nickname() : groupMember.realmGet$remark();
                groupMemberList.add(new CubeGroupMember(groupMember.realmGet$cube(), groupMember.realmGet$groupCube(), memberName, groupMember.realmGet$sFace(), groupMember.realmGet$role()));
            }
            return groupMemberList;
        } catch (Exception e) {
            LogUtil.e("CubeGroupMember 转换失败");
            e.printStackTrace();
            return null;
        }
    }
}
