/*
 * Groups a list of GroupMemberData under one group's name, id and cube string.
 */
package com.garsavan.spap.data.model.response;

import com.garsavan.spap.base.BaseData;

import java.util.List;

/**
 * @ClassName GroupMemberBatchData
 */

public class GroupMemberBatchData extends BaseData {

    public String groupName;
    public String groupId;
    public String groupCube;
    /**
     * The list is null until assigned. When this object is printed, each element appears through
     * GroupMemberData.toString.
     */
    public List<GroupMemberData> list;

    @Override
    public String toString() {
        return "GroupMemberBatchData{" +
                "groupName='" + groupName + '\'' +
                ", groupId='" + groupId + '\'' +
                ", groupCube='" + groupCube + '\'' +
                ", list=" + list +
                '}';
    }
}
