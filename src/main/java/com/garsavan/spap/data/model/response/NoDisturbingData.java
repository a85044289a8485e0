/*
 * Holds two lists of per-target mute settings. NotificationUser entries carry a masterId, uid and
 * cube, and NotificationGroup entries carry a uid, groupId and cube; each entry type has an
 * updateTime and an int mute value. Each entry type has its own toString, so printing the outer
 * object prints every entry in both lists.
 */
package com.garsavan.spap.data.model.response;

import com.garsavan.spap.base.BaseData;

import java.util.List;

/**
 * @ClassName NoDisturbingData
 */

public class NoDisturbingData extends BaseData {
    public List<NotificationUser> notificationUser;
    public List<NotificationGroup> notificationGroup;

    @Override
    public String toString() {
        return "NoDisturbingData{" +
                "notificationUser=" + notificationUser +
                ", notificationGroup=" + notificationGroup +
                '}';
    }

    /**
     * Both nested classes are non-static, so constructing one directly needs a NoDisturbingData
     * instance.
     */
    public class NotificationUser extends BaseData {

        /**
         * 用户
         */
        public int masterId;
        /**
         * 共有参数，与用户ID类型共用
         * 好友ID
         */
        public int uid;
        /**
         * 好友Cube
         */
        public String cube;
        /**
         * 0-关闭免打扰 1-打开免打扰
         */
        public int notifications;
        /**
         * 最近更新时间，若为0使用默认配置
         */
        public long updateTime;

        @Override
        public String toString() {
            return "NotificationUser{" +
                    "masterId=" + masterId +
                    ", uid=" + uid +
                    ", cube='" + cube + '\'' +
                    ", notifications=" + notifications +
                    ", updateTime=" + updateTime +
                    '}';
        }
    }

    /**
     * The mute value here is named muteNotifications, while NotificationUser names it
     * notifications. Code that handles both must read different fields. uid is an int in both
     * classes.
     */
    public class NotificationGroup extends BaseData {
        /**
         * 共有参数，用户ID类型
         * 好友ID
         */
        public int uid;
        /**
         * 群ID
         */
        public String groupId;
        /**
         * 群Cube
         */
        public String cube;
        /**
         * 更新时间
         */
        public long updateTime;
        /**
         * 0-关闭免打扰 1-打开免打扰
         */
        public int muteNotifications;

        @Override
        public String toString() {
            return "NotificationGroup{" +
                    "uid=" + uid +
                    ", groupId='" + groupId + '\'' +
                    ", cube='" + cube + '\'' +
                    ", updateTime=" + updateTime +
                    ", muteNotifications=" + muteNotifications +
                    '}';
        }
    }
}
