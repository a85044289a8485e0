/*
 * Lists GroupMemberData members for one group, together with long count, total and nextUserId
 * values.
 */
package com.garsavan.spap.data.model.response;

import com.garsavan.spap.base.BaseData;

import java.util.List;

/**
 * @ClassName GroupMemberListData
 */
public class GroupMemberListData extends BaseData {

    /**
     * groupId is a long here, while GroupMemberData.groupId is a String. Comparing or copying
     * between the two needs an explicit conversion.
     */
    public long groupId;
    public String groupCube;
    public List<GroupMemberData> members;

    public long count;
    public long total;
    public long nextUserId;

    @Override
    public String toString() {
        return "GroupMemberListData{" +
                "groupId=" + groupId +
                ", groupCube='" + groupCube + '\'' +
                ", members=" + members +
                ", count=" + count +
                ", total=" + total +
                ", nextUserId=" + nextUserId +
                '}';
    }
}
