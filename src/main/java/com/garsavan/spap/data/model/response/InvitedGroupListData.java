/*
 * Holds a list of invited uids with one state int shared by the whole list.
 */
package com.garsavan.spap.data.model.response;

import com.garsavan.spap.base.BaseData;

import java.util.List;

/**
 * @ClassName InvitedGroupListData
 * 面对面拉群【离开】
 */

public class InvitedGroupListData extends BaseData {

    /**
     * The elements are boxed Long, so the list may hold null entries.
     */
    public List<Long> invitedUids;
    public int state;//1-一键截流  2-离开

    @Override
    public String toString() {
        return "InvitedGroupListData{" +
                "invitedUids=" + invitedUids +
                ", state=" + state +
                '}';
    }
}
