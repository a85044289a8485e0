/*
 * Response body for one verification request, such as a friend add or a group join, kick or
 * invite. Verification records who applied, who received and who handled the request, the group if
 * there is one, type and status codes, and timestamps. Which fields carry meaning depends on the
 * codes: from counts only for friend adds, changeTime only when cgId is empty, and groupDestroy
 * only when it is not. Manager, Group, Receiver and Applier are inner classes of Verification.
 */
package com.garsavan.spap.data.model.response;

import com.garsavan.spap.base.BaseData;

/**
 * 验证信息
 */
public class VerificationData extends BaseData {

    public Verification verification;

    /**
     * Inner, non-static class that does not extend BaseData, unlike its own nested types; code
     * that builds one needs a VerificationData instance.
     */
    public class Verification {
        public String addition; // 附加说明
        public Applier applier; // 申请者
        public String cgId;
        public long changeTime; //被加入时间戳或被踢时间戳 cgid为空时有效
        public long createTime; // 申请时间戳
        /**
         * For example, a type 1 request made by scanning a QR code has from set to 3; for any
         * other type this value carries no meaning.
         */
        public int from; //类型为添加好友时有效 1号码 2名片 3二维码
        public Group group;
        public int groupDestroy; //1-群解散 0-正常 ,cgid不为空,改字段有效
        public Manager manager; //审批者,群聊味空,单聊为好友
        /**
         * Status 5, where the applicant revoked the request, is the case in which Manager.dealTime
         * stays 0 because nobody handled it.
         */
        public int status; //状态 0未知 1待同意 2 已同意 3拒绝 4已过期 5申请者已撤销 6已被接收者同意 7已被接收者拒绝 8 已被其他管理员同意 9已被其他管理员拒绝
        public int type; //操作类型 1添加好友 2申请加群 3被踢出群 4被邀请进群群 5被群主删除好友 6被别人搜索添加
        public long vid; // 验证ID
        public long updateTime;
        public Receiver receiver; // 接收者

        /**
         * The text form leaves out changeTime.
         */
        @Override
        public String toString() {
            return "VerificationData{" +
                    "addition='" + addition + '\'' +
                    ", applier=" + applier +
                    ", cgId='" + cgId + '\'' +
                    ", from=" + from +
                    ", groupDestroy=" + groupDestroy +
                    ", status=" + status +
                    ", type=" + type +
                    ", vid=" + vid +
                    ", updateTime=" + updateTime +
                    ", group=" + group +
                    ", manager=" + manager +
                    ", receiver=" + receiver +
                    ", createTime=" + createTime +
                    '}';
        }

        /**
         * Each nested class here is inner to Verification, so building one needs a Verification
         * instance, which in turn needs a VerificationData.
         */
        public class Manager extends BaseData {
            public long dealTime;  //0未处理,申请人自己撤销的情况
            public long uid;
            public String nickname;

            @Override
            public String toString() {
                return "Manager{" +
                        "dealTime=" + dealTime +
                        ", uid=" + uid +
                        ", nickname='" + nickname + '\'' +
                        '}';
            }
        }

        public class Group extends BaseData {
            public String face;
            public String groupId;
            public String groupName;

            @Override
            public String toString() {
                return "Group{" +
                        "face='" + face + '\'' +
                        ", groupId='" + groupId + '\'' +
                        ", groupName='" + groupName + '\'' +
                        '}';
            }
        }

        /**
         * Receiver and Applier hold the same fields. cube and all three avatar URLs may be empty,
         * while spapId, uid and nickname carry no such note.
         */
        public class Receiver extends BaseData {
            public long spapId;
            public long uid;
            public String cube;  //可以为空
            public String nickname;
            public String face;  //可以为空
            public String lFace; //可以为空
            public String sFace; //可以为空

            @Override
            public String toString() {
                return "Receiver{" +
                        "spapId=" + spapId +
                        ", uid=" + uid +
                        ", cube='" + cube + '\'' +
                        ", nickname='" + nickname + '\'' +
                        ", face='" + face + '\'' +
                        ", lFace='" + lFace + '\'' +
                        ", sFace='" + sFace + '\'' +
                        '}';
            }
        }

        public class Applier extends BaseData {

            public long spapId;
            public long uid;
            public String cube; //可以为空
            public String nickname;
            public String face;  //可以为空
            public String lFace; //可以为空
            public String sFace; //可以为空

            @Override
            public String toString() {
                return "Applier{" +
                        "spapId=" + spapId +
                        ", uid=" + uid +
                        ", cube='" + cube + '\'' +
                        ", nickname='" + nickname + '\'' +
                        ", face='" + face + '\'' +
                        ", lFace='" + lFace + '\'' +
                        ", sFace='" + sFace + '\'' +
                        '}';
            }
        }
    }
}
