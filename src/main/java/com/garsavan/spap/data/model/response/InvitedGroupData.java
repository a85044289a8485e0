/*
 * Holds one invitedUid and a state int.
 */
package com.garsavan.spap.data.model.response;

import com.garsavan.spap.base.BaseData;

/**
 * @ClassName InvitedGroupData
 * 发起成员邀请
 */

public class InvitedGroupData extends BaseData {

    /**
     * invitedUid is a boxed Long, so it can be null; toString then prints invitedUid=null.
     */
    public Long invitedUid;
    public int state;//发起邀请 -1-无（未操作） 0-同意 1-拒绝 2-禁止邀请

    @Override
    public String toString() {
        return "InvitedGroupData{" +
                "invitedUid=" + invitedUid +
                ", state=" + state +
                '}';
    }
}
