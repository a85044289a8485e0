/*
 * Response body wrapping one user's notification settings. Most switches are ints coded 0 unknown,
 * 1 off, 2 on. Because 0 is also the Java default for an unset int, a zero reads as unknown, not
 * off. friendVerify is the one boolean switch.
 */
package com.garsavan.spap.data.model.response;

import com.garsavan.spap.base.BaseData;

/**
 * 通知设置
 */
public class SystemNotificationData extends BaseData {

    public NotificationInfo setting;

    @Override
    public String toString() {
        return "SystemNotificationData{" +
                "setting=" + setting +
                '}';
    }

    /**
     * Inner, non-static class that also extends BaseData, so code that builds one needs an
     * enclosing SystemNotificationData instance.
     */
    public class NotificationInfo extends BaseData{

        public int uid;
        public int newMessageAlert; //新消息提醒 0-未知；1-关；2-开
        public int notDisturb;  //启用免打扰 0-未知；1-关；2-开
        public int showFull; //消息详情 0-未知；1-关；2-开
        public int sound; //声音 0-未知；1-关；2-开
        public int vibrate; //震动 0-未知；1-关；2-开
        public int inputStatus; //输入状态 0-未知；1-关；2-开
        /**
         * Held as a raw string; this class does not parse its format.
         */
        public String notDisturbInterval; //免打扰时间段
        public int groupVerify;//群聊加入是否验证 0-否 ；1-是
        public int searchMobile;//是否允许通过手机号搜索到我 1-是
        public long createTime;
        public long updateTime;
        public int emailDisturb; //邮箱免打扰
        public boolean friendVerify; //是否开启加好友验证 false-关; true-开

        /**
         * The text form lists every field except searchMobile.
         */
        @Override
        public String toString() {
            return "NotificationInfo{" +
                    "uid=" + uid +
                    ", newMessageAlert=" + newMessageAlert +
                    ", notDisturb=" + notDisturb +
                    ", showFull=" + showFull +
                    ", sound=" + sound +
                    ", vibrate=" + vibrate +
                    ", inputStatus=" + inputStatus +
                    ", notDisturbInterval='" + notDisturbInterval + '\'' +
                    ", groupVerify=" + groupVerify +
                    ", createTime=" + createTime +
                    ", updateTime=" + updateTime +
                    ", emailDisturb=" + emailDisturb +
                    ", friendVerify=" + friendVerify +
                    '}';
        }
    }
}
