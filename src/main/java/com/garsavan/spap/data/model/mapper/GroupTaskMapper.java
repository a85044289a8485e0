/*
 * Converts group-task records between four shapes: the network response (GroupTaskData, whose
 * fields sit under its task member), the flat GroupTaskDataModel, the Realm-backed
 * GroupTaskDBModel, and the list-row GroupTaskMainViewModel. The member list is a Java list in the
 * data models and a JSON string in the database model. It is written with GsonUtil on the way in
 * and parsed back with Gson and a TypeToken on the way out. The single-item methods log and return
 * null on a null argument or on an exception thrown while copying. The list methods throw on a
 * null or empty list and drop items whose conversion gives null or lacks a task id. The row
 * conversion reads the current user id from UserSP to decide whether a row is filled and which
 * members count toward it.
 */
package com.garsavan.spap.data.model.mapper;

import com.drasalia.utils.GsonUtil;
import com.drasalia.utils.log.LogUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garsavan.spap.data.model.dbmodel.GroupTaskDBModel;
import com.garsavan.spap.data.model.response.GroupTaskData;
import com.garsavan.spap.data.model.response.GroupTaskDataModel;
import com.garsavan.spap.data.model.viewmodel.group.GroupTaskMainViewModel;
import com.garsavan.spap.data.sp.UserSP;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class GroupTaskMapper {

    private final static boolean isMaster = false;//判断是否为负责人,true为负责人,false为参与人
    /**
     * Value a member's complete field must equal for that member to count as finished. For
     * example, members with complete values 1, 0 and 1 give a count of 2.
     */
    private final static int complete = 1;
    private final static int unfinished = 0;

    /**
     * 接口数据区 ---model
     */
    public GroupTaskDataModel convertToViewModel(GroupTaskData groupTaskData) {
        // A null argument is only logged, so callers get null instead of an exception.
        if (groupTaskData == null) {
            LogUtil.e("GroupTaskDataModel can't be null");
            return null;
        }
        // Every read goes through groupTaskData.task, so a response without a task throws
        // NullPointerException here; the catch logs it and the method returns null.
        try {
            GroupTaskDataModel dataModel = new GroupTaskDataModel();
            dataModel.createTime = groupTaskData.task.createTime;
            dataModel.updateTime = groupTaskData.task.updateTime;
            dataModel.startTime = groupTaskData.task.startTime;
            dataModel.endTime = groupTaskData.task.endTime;
            dataModel.groupId = groupTaskData.task.groupId;
            dataModel.masterId = groupTaskData.task.masterId;
            dataModel.isStar = groupTaskData.task.isStar;
            dataModel.permission = groupTaskData.task.permission;
            dataModel.taskId = groupTaskData.task.taskId;
            dataModel.desc = groupTaskData.task.desc;
            dataModel.taskName = groupTaskData.task.taskName;
            // Only the list reference is assigned, so the returned model and the response share
            // one member list, and changes to either show in both.
            dataModel.taskMemberIds = groupTaskData.task.taskMemberIds;
            return dataModel;
        } catch (Exception e) {
            LogUtil.e("GroupTaskDataModel出错");
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 保存/更新数据库数据 ---model
     */
    public GroupTaskDBModel convertToDBModel(GroupTaskData groupTaskData) {
        if (groupTaskData == null) {
            LogUtil.e("GroupTaskDataModel can't be null");
            return null;
        }
        try {
            GroupTaskDBModel dbModel = new GroupTaskDBModel();
            dbModel.realmSet$createTime(groupTaskData.task.createTime);
            dbModel.realmSet$updateTime(groupTaskData.task.updateTime);
            dbModel.realmSet$startTime(groupTaskData.task.startTime);
            dbModel.realmSet$endTime(groupTaskData.task.endTime);
            dbModel.realmSet$groupId(groupTaskData.task.groupId);
            dbModel.realmSet$masterId(groupTaskData.task.masterId);
            dbModel.realmSet$isStar(groupTaskData.task.isStar);
            dbModel.realmSet$permission(groupTaskData.task.permission);
            dbModel.realmSet$taskId(groupTaskData.task.taskId);
            dbModel.realmSet$desc(groupTaskData.task.desc);
            dbModel.realmSet$taskName(groupTaskData.task.taskName);
            // The database model holds members as JSON text; convertViewModel parses this string
            // back into GroupMember objects.
            dbModel.realmSet$taskMemberIds(GsonUtil.toJson(groupTaskData.task.taskMemberIds));
            return dbModel;
        } catch (Exception e) {
            LogUtil.e("GroupTaskDBModel出错");
            e.printStackTrace();
        }
        return null;
    }

    /**
     * DBModel ---> ViewModel
     */
    public GroupTaskDataModel convertViewModel(GroupTaskDBModel groupTaskDBModel) {
        if (groupTaskDBModel == null) {
            LogUtil.e("GroupTaskDataModel can't be null");
            return null;
        }
        try {
            GroupTaskDataModel dataModel = new GroupTaskDataModel();
            dataModel.createTime = groupTaskDBModel.realmGet$createTime();
            dataModel.updateTime = groupTaskDBModel.realmGet$updateTime();
            dataModel.startTime = groupTaskDBModel.realmGet$startTime();
            dataModel.endTime = groupTaskDBModel.realmGet$endTime();
            dataModel.groupId = groupTaskDBModel.realmGet$groupId();
            dataModel.masterId = groupTaskDBModel.realmGet$masterId();
            dataModel.isStar = groupTaskDBModel.realmGet$isStar();
            dataModel.permission = groupTaskDBModel.realmGet$permission();
            dataModel.taskId = groupTaskDBModel.realmGet$taskId();
            dataModel.desc = groupTaskDBModel.realmGet$desc();
            dataModel.taskName = groupTaskDBModel.realmGet$taskName();
            // The anonymous TypeToken subclass keeps the generic type List<GroupMember>, so Gson
            // builds GroupMember objects rather than generic maps. A null stored string makes Gson
            // return a null list.
            dataModel.taskMemberIds = new Gson().fromJson(groupTaskDBModel.realmGet$taskMemberIds(), new TypeToken<List<GroupTaskDataModel.GroupMember>>() {
            }.getType());
            return dataModel;
        } catch (Exception e) {
            LogUtil.e("GroupTaskDataModel出错");
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 接口数据转换DB Model区
     */
    public GroupTaskDBModel convertDBModel(GroupTaskDataModel groupTaskDataModel) {
        // Requires a non-empty member list: a task with no members is logged and dropped. A null
        // taskMemberIds is treated the same way.
        if (groupTaskDataModel != null && groupTaskDataModel.taskMemberIds != null && !groupTaskDataModel.taskMemberIds.isEmpty()) {
            try {
                GroupTaskDBModel dbModel = new GroupTaskDBModel();
                dbModel.realmSet$createTime(groupTaskDataModel.createTime);
                dbModel.realmSet$updateTime(groupTaskDataModel.updateTime);
                dbModel.realmSet$startTime(groupTaskDataModel.startTime);
                dbModel.realmSet$endTime(groupTaskDataModel.endTime);
                dbModel.realmSet$groupId(groupTaskDataModel.groupId);
                dbModel.realmSet$masterId(groupTaskDataModel.masterId);
                dbModel.realmSet$isStar(groupTaskDataModel.isStar);
                dbModel.realmSet$permission(groupTaskDataModel.permission);
                dbModel.realmSet$taskId(groupTaskDataModel.taskId);
                dbModel.realmSet$desc(groupTaskDataModel.desc);
                dbModel.realmSet$taskName(groupTaskDataModel.taskName);
                // Serialized the same way as in convertToDBModel, so rows from either path parse
                // identically in convertViewModel.
                dbModel.realmSet$taskMemberIds(GsonUtil.toJson(groupTaskDataModel.taskMemberIds));
                return dbModel;
            } catch (Exception e) {
                LogUtil.e("GroupTaskDBModel出错");
                e.printStackTrace();
            }
        } else {
            LogUtil.e("GroupTaskDataModel can't be null");
            return null;
        }
        // Reached only when copying inside the try throws.
        return null;
    }

    /**
     * Model转换List列表ViewModel展示
     *
     * @param isPrincipal　　　　是否为负责人
     */
    public GroupTaskMainViewModel convertGroupTaskMainViewModel(GroupTaskDataModel groupTaskDataModel, boolean isFromRemind, boolean isPrincipal) {
        // With isFromRemind true, isPrincipal is ignored. Otherwise isPrincipal picks the master
        // view or the participant view. An empty member list yields null.
        if (groupTaskDataModel != null && !groupTaskDataModel.taskMemberIds.isEmpty()) {
            try {
                GroupTaskMainViewModel groupTaskMainViewModel = new GroupTaskMainViewModel();
                int finishCount = 0;
                // Reminder mode fills the row whatever the user's role and marks isMasterOrJoin
                // when the user is the master or a member. For example, with masterId 7, members
                // {userId 3, complete 1} and {userId 9, complete 0}, and user 9, number is 2,
                // count is 1 and isMasterOrJoin is true.
                if (isFromRemind) {
                    long userID = UserSP.getInstance().getUserID();
                    groupTaskMainViewModel.taskId = groupTaskDataModel.taskId;
                    groupTaskMainViewModel.title = groupTaskDataModel.taskName;
                    groupTaskMainViewModel.time = groupTaskDataModel.endTime;
                    groupTaskMainViewModel.isStar = groupTaskDataModel.isStar;
                    groupTaskMainViewModel.number = groupTaskDataModel.taskMemberIds.size();
                    groupTaskMainViewModel.createTime = groupTaskDataModel.createTime;
                    if (groupTaskDataModel.masterId == userID) {
                        groupTaskMainViewModel.isMasterOrJoin = true;
                    }
                    for (GroupTaskDataModel.GroupMember member : groupTaskDataModel.taskMemberIds) {
                        if (member.complete == complete) {
                            finishCount++;
                        }
                        if (member.userId == userID) {
                            groupTaskMainViewModel.isMasterOrJoin = true;
                        }
                    }
                    groupTaskMainViewModel.count = finishCount;
                } else if (isPrincipal) {//负责人
                    long masterId = groupTaskDataModel.masterId;
                    if (UserSP.getInstance().getUserID() == masterId) {
                        groupTaskMainViewModel.taskId = groupTaskDataModel.taskId;
                        groupTaskMainViewModel.title = groupTaskDataModel.taskName;
                        groupTaskMainViewModel.time = groupTaskDataModel.endTime;
                        groupTaskMainViewModel.isStar = groupTaskDataModel.isStar;
                        groupTaskMainViewModel.number = groupTaskDataModel.taskMemberIds.size();
                        groupTaskMainViewModel.createTime = groupTaskDataModel.createTime;
                        groupTaskMainViewModel.isMasterOrJoin = true;
                        for (GroupTaskDataModel.GroupMember member : groupTaskDataModel.taskMemberIds) {
                            if (member.complete == complete) {
                                finishCount++;
                            }
                        }
                        groupTaskMainViewModel.count = finishCount;
                    }
                } else {//参与人
                    // Participant mode fills the row only when the user is listed as a member but
                    // is not the master. A master who is also listed therefore appears only in
                    // master mode.
                    long userID = UserSP.getInstance().getUserID();//自己id
                    for (GroupTaskDataModel.GroupMember member : groupTaskDataModel.taskMemberIds) {
                        long memberUserID = member.userId;
                        long taskMasterID = groupTaskDataModel.masterId;
                        if (memberUserID == userID && taskMasterID != userID) {
                            groupTaskMainViewModel.taskId = groupTaskDataModel.taskId;
                            groupTaskMainViewModel.title = groupTaskDataModel.taskName;
                            groupTaskMainViewModel.time = groupTaskDataModel.endTime;
                            groupTaskMainViewModel.isStar = groupTaskDataModel.isStar;
                            groupTaskMainViewModel.number = groupTaskDataModel.taskMemberIds.size();
                            groupTaskMainViewModel.createTime = groupTaskDataModel.createTime;
                            groupTaskMainViewModel.isMasterOrJoin = true;
                            // The finished count is recomputed for each matching member. If the
                            // user's id appears twice, the same values are written twice and the
                            // result does not change.
                            Iterator<GroupTaskDataModel.GroupMember> iterator = groupTaskDataModel.taskMemberIds.iterator();
                            int number = 0;
                            while (iterator.hasNext()) {
                                if (iterator.next().complete == complete) {
                                    number++;
                                }
                            }
                            groupTaskMainViewModel.count = number;
                        }
                    }
                }
                // Returned even when no mode matched, in which case no task fields have been
                // copied.
                return groupTaskMainViewModel;
            } catch (Exception e) {
                LogUtil.e("GroupTaskMainViewModel出错");
                e.printStackTrace();
            }
        } else {
            LogUtil.e("GroupTaskDataModel can't be null");
            return null;
        }
        return null;
    }

    /**
     * 列表转换
     */
    public List<GroupTaskDBModel> convertTaskDataToTaskDBList(List<GroupTaskDataModel> groupTaskDataModels) {
        // Unlike the single-item conversions, an empty list is rejected here with an exception
        // rather than giving null.
        if (groupTaskDataModels == null || groupTaskDataModels.isEmpty()) {
            throw new IllegalArgumentException("groupTaskDataModels can not be null");
        }

        List<GroupTaskDBModel> dbModels = new ArrayList<>();
        for (GroupTaskDataModel dataModel : groupTaskDataModels) {
            GroupTaskDBModel dbModel = convertDBModel(dataModel);
            if (dbModel != null) {
                // Besides null results, which come from an empty member list or a copy failure,
                // rows without a task id are left out of the batch.
                if (dbModel.realmGet$taskId() != null) {
                    dbModels.add(dbModel);
                }
            }
        }

        return dbModels;
    }

    /**
     * 列表转换
     */
    public List<GroupTaskDataModel> convertTaskDBModelToViewModelLsit(List<GroupTaskDBModel> groupTaskDBModels) {
        // A null or empty input throws; a non-empty input can still produce an empty list if every
        // row is skipped.
        if (groupTaskDBModels == null || groupTaskDBModels.isEmpty()) {
            throw new IllegalArgumentException("groupTaskDBModel can not be null");
        }

        List<GroupTaskDataModel> dataModelList = new ArrayList<>();
        for (GroupTaskDBModel dbModel : groupTaskDBModels) {
            GroupTaskDataModel dataModel = convertViewModel(dbModel);
            // convertViewModel returns null when the member JSON fails to parse, so such a row is
            // skipped here.
            if (dataModel != null && dataModel.taskId != null) {
                dataModelList.add(dataModel);
            }
        }
        return dataModelList;
    }

    /**
     * 列表转换
     */
    public List<GroupTaskMainViewModel> convertTaskDataModelsToViewModelLsit(List<GroupTaskDataModel> groupTaskDataModels, boolean isFromRemind, boolean isPrincipal) {
        // isFromRemind and isPrincipal are applied to every item, so the whole list is built in
        // one mode.
        if (groupTaskDataModels == null || groupTaskDataModels.isEmpty()) {
            throw new IllegalArgumentException("groupTaskDataModels can not be null");
        }
        List<GroupTaskMainViewModel> viewModelList = new ArrayList<>();
        for (GroupTaskDataModel dataModel : groupTaskDataModels) {
            GroupTaskMainViewModel viewModel = convertGroupTaskMainViewModel(dataModel, isFromRemind, isPrincipal);
            if (viewModel != null) {
                // 过滤无效的任务
                if (viewModel.taskId != null && !viewModel.taskId.equals("null")) {
                    // number is the member count copied when a mode filled the row. Requiring it
                    // to be above zero keeps only rows that were actually filled from a task.
                    if (viewModel.number > 0) {
                        viewModelList.add(viewModel);
                    }
                }
            }
        }
        return viewModelList;
    }

}
