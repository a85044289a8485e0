/*
 * Wraps one Group that describes a group through int flags and role codes, a founder id, long
 * times, a member total and group number, image and QR strings, name, introduction, a notice and a
 * face id. The int codes are listed beside each field, and the nested notice is a
 * GroupNoticeData.GroupNotice.
 */
package com.garsavan.spap.data.model.response;

import com.garsavan.spap.base.BaseData;

public class GroupData extends BaseData {

    public Group group;

    /**
     * Static nested, so CreateGroupData can hold a GroupData.Group without a GroupData instance.
     */
    public static class Group extends BaseData {
        public int confirm;//0:不需要确认  1:需要确认
        public int isDel; // 群是否被解散  1:是 0:not
        public int role; //  成员的角色 0: 普通成员 1:创建者  2:管理员
        /**
         * founderId is an int, while the times, total and group number are long.
         */
        public int founderId; // 群的创建者
        public int isDisabled; // 群是否被禁用  1:是 0:not

        public long createTime;
        public long total; // 群的成员数
        public long updateTime; // 群的更新时间
        public long groupNum;

        public String cube;
        public String face;
        public String groupId; // 群ID
        public String groupName; // 群名称
        public String lFace;
        public String qrUrl;
        public String sFace;
        /**
         * Boxed Boolean, so it is null when unset rather than false.
         */
        public Boolean updateFaceState;
        public String introduce;

        /**
         * Reuses the notice type from GroupNoticeData.
         */
        public GroupNoticeData.GroupNotice notice;

        public int faceId; // 群头像ID

        /**
         * Prints fields in declaration order, with the notice expanded through its own toString.
         */
        @Override
        public String toString() {
            return "Group{" +
                    "confirm=" + confirm +
                    ", isDel=" + isDel +
                    ", role=" + role +
                    ", founderId=" + founderId +
                    ", createTime=" + createTime +
                    ", total=" + total +
                    ", updateTime=" + updateTime +
                    ", groupNum=" + groupNum +
                    ", cube='" + cube + '\'' +
                    ", face='" + face + '\'' +
                    ", groupId='" + groupId + '\'' +
                    ", groupName='" + groupName + '\'' +
                    ", lFace='" + lFace + '\'' +
                    ", qrUrl='" + qrUrl + '\'' +
                    ", sFace='" + sFace + '\'' +
                    ", updateFaceState=" + updateFaceState +
                    ", notice=" + notice +
                    '}';
        }
    }

}
