/*
 * Wraps one NotificationData setting. GroupInfoData and JoinFaceToFaceData reuse this nested type
 * as their setting field.
 */
package com.garsavan.spap.data.model.response;

import com.garsavan.spap.base.BaseData;

/**
 * @ClassName GroupNotificationData
 */

public class GroupNotificationData extends BaseData {

    public NotificationData setting;

    public class NotificationData {
        public String groupId;
        public String configId;
        /**
         * muteNotifications is an int that reads 0 when unset.
         */
        public int muteNotifications;
        public long uid;
        public long updateTime;
        public int isDel;
    }
}
