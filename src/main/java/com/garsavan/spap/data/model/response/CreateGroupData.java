/*
 * Combines a created group's GroupData.Group, its member list and a notification setting, and
 * prints all three through their own toString methods.
 */
package com.garsavan.spap.data.model.response;

import com.garsavan.spap.base.BaseData;

import java.util.List;

/**
 * 创建群
 */

public class CreateGroupData extends BaseData{

    public GroupData.Group group;
    public List<GroupMemberData> members;
    public GroupNotificationData.NotificationData setting;

    @Override
    public String toString() {
        return "CreateGroupData{" +
                "group=" + group +
                ", members=" + members +
                ", setting=" + setting +
                '}';
    }
}
