/*
 * Carries one friend add-or-remove notice: the cubeId it targets and an isFriend flag.
 * Serializable so it can be passed between components, and toString prints both fields.
 */
package com.garsavan.cubeware.eventbus;

import java.io.Serializable;

public class EventAddOrDeleteFriendEventModel implements Serializable {

    public EventAddOrDeleteFriendEventModel() {
    }

    /**
     * Fills both public fields at once. The no-argument constructor leaves cubeId null and
     * isFriend false.
     */
    public EventAddOrDeleteFriendEventModel(String cubeId, boolean isFriend) {
        this.cubeId = cubeId;
        this.isFriend = isFriend;
    }

    /**
     *  对发送给哪个cubeid的监听
     */
    public String cubeId;

    /**
     *  true-加好友，false-删除好友
     */
    public boolean isFriend;



    @Override
    public String toString() {
        return "EventAddOrDeleteFriendEventModel{" +
                "cubeId='" + cubeId + '\'' +
                ", isFriend=" + isFriend +
                '}';
    }
}
