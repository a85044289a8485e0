/*
 * Carries the same group, setting and members trio as GroupInfoData. The types are
 * GroupData.Group, GroupNotificationData.NotificationData and a GroupMemberData list.
 */
package com.garsavan.spap.data.model.response;

import com.garsavan.spap.base.BaseData;

import java.util.List;

/**
 * @ClassName JoinFaceToFaceData
 * 加入面对面讨论组
 */

public class JoinFaceToFaceData extends BaseData {

    public GroupData.Group group;
    public GroupNotificationData.NotificationData setting;
    public List<GroupMemberData> members;


    @Override
    public String toString() {
        return "FaceToFaceData{" +
                "group=" + group +
                '}';
    }
}
