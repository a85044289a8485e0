/*
 * Holds a list of UserData.User entries with an update timestamp, a next user id, a count and a
 * total count, all as longs.
 */
package com.garsavan.spap.data.model.response;

import com.garsavan.spap.base.BaseData;

import java.util.List;

/**
 * 好友列表
 */

public class FriendListData extends BaseData{

    public List<UserData.User> users;
    public long updateTimestamp;
    public long nextUserId;
    public long count;
    public long totalCount;

    /**
     * Prints nextUserId last, not in declaration order.
     */
    @Override
    public String toString() {
        return "FriendListData{" +
                "users=" + users +
                ", updateTimestamp=" + updateTimestamp +
                ", count=" + count +
                ", totalCount=" + totalCount +
                ", nextUserId=" + nextUserId +
                '}';
    }
}
