/*
 * Combines one group's GroupData.Group record with its GroupNotificationData.NotificationData
 * setting and its GroupMemberData members. It also holds lists of deleted uids and deleted cube
 * strings, plus two long update times.
 */
package com.garsavan.spap.data.model.response;

import com.garsavan.spap.base.BaseData;

import java.util.List;

/**
 * @ClassName GroupInfoData
 */

public class GroupInfoData extends BaseData {

    /**
     * The elements are boxed Long, so the list can hold null entries, unlike the primitive long
     * fields below.
     */
    public List<Long> deletedUids;
    public GroupData.Group group;
    public GroupNotificationData.NotificationData setting;
    public List<GroupMemberData> members;
    public long memUpdateTime;
    public long updateTime;

    public List<String> deletedUCube;

    @Override
    public String toString() {
        return "GroupInfoData{" +
                "deletedUids=" + deletedUids +
                ", group=" + group +
                ", setting=" + setting +
                ", members=" + members +
                ", memUpdateTime=" + memUpdateTime +
                ", updateTime=" + updateTime +
                '}';
    }
}
