/*
 * Holds a batch of Contact entries along with currentPage, totalPage, totalCount, nextContactId
 * and an int timestamp. Each Contact records registration and friend flags, name, remark, avatar,
 * email and phone, plus a userId, a contactId and an update time. The outer toString embeds the
 * list, which prints through Contact.toString.
 */
package com.garsavan.spap.data.model.response;

import com.garsavan.spap.base.BaseData;

import java.util.List;

/**
 * @ClassName ImportData
 */

public class ImportData extends BaseData {

    public int currentPage;
    public long nextContactId;
    /**
     * timestamp is an int, while Contact.updateTimestamp is a long, so copying from the second to
     * the first needs a narrowing cast.
     */
    public int timestamp; //本次请求时间戳
    public int totalCount; //用户通信录联系人总人数
    public int totalPage; //用户通信录联系人总页数
    public List<Contact> contacts;

    /**
     * Contact is a static nested class, so instances need no enclosing ImportData.
     */
    public static class Contact extends BaseData {

        public boolean isRegistered; //已经注册
        public boolean isFriend;//已经是朋友

        public String avatar;
        public String email;
        public String name;
        public String phone; //联系电话号码
        public String remark;

        /**
         * userId is an int here, so a long uid from other classes cannot be assigned to it without
         * a narrowing cast.
         */
        public int userId;
        public long contactId;
        public long updateTimestamp;

        /**
         * After its own closing brace this method appends BaseData's toString output, so the
         * printed text also depends on that superclass method.
         */
        @Override
        public String toString() {
            return "Contact{" +
                    "avatar='" + avatar + '\'' +
                    ", contactId=" + contactId +
                    ", email='" + email + '\'' +
                    ", isFriend=" + isFriend +
                    ", isRegistered=" + isRegistered +
                    ", name='" + name + '\'' +
                    ", remark='" + remark + '\'' +
                    ", phone='" + phone + '\'' +
                    ", userId=" + userId +
                    ", updateTimestamp=" + updateTimestamp +
                    "} " + super.toString();
        }
    }

    @Override
    public String toString() {
        return "ImportData{" +
                "currentPage=" + currentPage +
                ", nextContactId=" + nextContactId +
                ", timestamp=" + timestamp +
                ", totalCount=" + totalCount +
                ", totalPage=" + totalPage +
                ", contacts=" + contacts +
                '}';
    }
}
