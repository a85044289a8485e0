/*
 * Wraps one GroupNotice that holds a content string, an updateUserId and create and update times.
 * The outer toString prints the notice through GroupNotice.toString.
 */
package com.garsavan.spap.data.model.response;

import com.garsavan.spap.base.BaseData;

/**
 * @ClassName GroupNoticeData
 */

public class GroupNoticeData extends BaseData {

    public GroupNotice notice;

    public class GroupNotice extends BaseData {

        /**
         * content is null until set. In that case toString prints content='null'.
         */
        public String content;
        public long createTime;
        public long updateUserId;
        public long updateTime;

        @Override
        public String toString() {
            return "GroupNotice{" +
                    "content='" + content + '\'' +
                    ", createTime=" + createTime +
                    ", updateUserId=" + updateUserId +
                    ", updateTime=" + updateTime +
                    '}';
        }
    }

    @Override
    public String toString() {
        return "GroupNoticeData{" + "notice=" + notice + '}';
    }
}
