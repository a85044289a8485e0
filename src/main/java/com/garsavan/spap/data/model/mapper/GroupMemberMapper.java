/*
 * Converts group members between the server form and the Realm DB model in both directions, one at
 * a time or as lists. The single-item methods copy the same eleven fields each way and return null
 * on null input or on a caught exception. The list methods call them per item and keep any null
 * they return. The DB model built here gets no id, groupCube, joinTime or userUpdateTime, unlike
 * the row built by GroupMapper's member conversion.
 */
package com.garsavan.spap.data.model.mapper;

import com.drasalia.utils.log.LogUtil;
import com.garsavan.spap.data.model.dbmodel.GroupMemberDBModel;
import com.garsavan.spap.data.model.response.GroupMemberData;

import java.util.ArrayList;
import java.util.List;

public class GroupMemberMapper {

    /**
     * Fields outside the eleven copied here stay as the new DB model holds them, so this row
     * cannot be found by the id that convertViewModel checks.
     */
    public GroupMemberDBModel convertFrom(GroupMemberData groupMember) {
        if (groupMember == null) {
            LogUtil.e("groupMember can't be null");
            return null;
        }
        try {
            GroupMemberDBModel groupMemberDBModel = new GroupMemberDBModel();
            groupMemberDBModel.realmSet$uid(groupMember.uid);
            groupMemberDBModel.realmSet$cube(groupMember.cube);
            groupMemberDBModel.realmSet$groupId(groupMember.groupId);
            groupMemberDBModel.realmSet$remark(groupMember.remark);
            groupMemberDBModel.realmSet$role(groupMember.role);
            groupMemberDBModel.realmSet$updateTime(groupMember.updateTime);
            groupMemberDBModel.realmSet$sFace(groupMember.sFace);
            groupMemberDBModel.realmSet$spapId(groupMember.spapId);
            groupMemberDBModel.realmSet$nickname(groupMember.nickname);
            groupMemberDBModel.realmSet$isDel(groupMember.isDel);
            groupMemberDBModel.realmSet$memberId(groupMember.memberId);
            return groupMemberDBModel;
        }catch (Exception e){
            LogUtil.e("转换GroupMember出错");
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Reverse of convertFrom over the same fields, so a round trip keeps those eleven values and
     * drops anything else.
     */
    public GroupMemberData convertFromTo(GroupMemberDBModel groupMemberDBModel) {
        if (groupMemberDBModel == null) {
            LogUtil.e("groupMember can't be null");
            return null;
        }
        try {
            GroupMemberData groupMemberData = new GroupMemberData();
            groupMemberData.uid = groupMemberDBModel.realmGet$uid();
            groupMemberData.cube = groupMemberDBModel.realmGet$cube();
            groupMemberData.groupId = groupMemberDBModel.realmGet$groupId();
            groupMemberData.remark = groupMemberDBModel.realmGet$remark();
            groupMemberData.role = groupMemberDBModel.realmGet$role();
            groupMemberData.updateTime = groupMemberDBModel.realmGet$updateTime();
            groupMemberData.sFace = groupMemberDBModel.realmGet$sFace();
            groupMemberData.spapId = groupMemberDBModel.realmGet$spapId();
            groupMemberData.nickname = groupMemberDBModel.realmGet$nickname();
            groupMemberData.isDel = groupMemberDBModel.realmGet$isDel();
            groupMemberData.memberId = groupMemberDBModel.realmGet$memberId();
            return groupMemberData;
        }catch (Exception e){
            LogUtil.e("转换GroupMember出错");
            e.printStackTrace();
            return null;
        }
    }

    public List<GroupMemberDBModel> convertFrom(List<GroupMemberData> groupMembers) {
        // Null or empty input returns null, not an empty list.
        if (groupMembers == null || groupMembers.isEmpty()) {
            LogUtil.e("groupMemberList can't be null");
            return null;
        }
        List<GroupMemberDBModel> groupMemberDBModelList = new ArrayList<>();
        for(GroupMemberData groupMember : groupMembers){
            GroupMemberDBModel groupMemberDBModel = convertFrom(groupMember);
            // Failed conversions are added as null, so the result size always matches the input.
            groupMemberDBModelList.add(groupMemberDBModel);
        }
        return groupMemberDBModelList;
    }
    public List<GroupMemberData> convertFromToList(List<GroupMemberDBModel> groupMembers) {
        // Same rules as the list above in the other direction: null or empty input gives null, and
        // failed items stay as null entries.
        if (groupMembers == null || groupMembers.isEmpty()) {
            LogUtil.e("groupMemberList can't be null");
            return null;
        }
        List<GroupMemberData> groupMembersList = new ArrayList<>();
        for(GroupMemberDBModel groupMemberDBModel : groupMembers){
            GroupMemberData groupMember = convertFromTo(groupMemberDBModel);
            groupMembersList.add(groupMember);
        }
        return groupMembersList;
    }
}
