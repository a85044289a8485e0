/*
 * Response body listing user summaries: IDs, nickname, mobile and three avatar URLs.
 */
package com.garsavan.spap.data.model.response;

import com.garsavan.spap.base.BaseData;

import java.util.List;

/**
 * 查询用户摘要信息
 */
public class UserSummaryListData extends BaseData {

    public List<UserSummaryData> users;

    /**
     * Inner, non-static class. Unlike UserData.User, it holds uid and spapId as strings, so they
     * must be compared as text or parsed before matching a long ID.
     */
    public class UserSummaryData extends BaseData {
        public String cube;
        public String uid;
        public String spapId;
        public String nickname;
        public String mobile;
        public String face;
        public String lface;
        public String sface;

        @Override
        public String toString() {
            return "UserSummaryData{" +
                    "cube='" + cube + '\'' +
                    ", uid='" + uid + '\'' +
                    ", spapId='" + spapId + '\'' +
                    ", nickname='" + nickname + '\'' +
                    ", mobile='" + mobile + '\'' +
                    ", face='" + face + '\'' +
                    ", lface='" + lface + '\'' +
                    ", sface='" + sface + '\'' +
                    '}';
        }
    }
}
