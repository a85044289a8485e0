/*
 * Holds a type int and a from string, together with a UserData.User, a GroupData.Group and a
 * GroupMemberData list.
 */
package com.garsavan.spap.data.model.response;

import com.garsavan.spap.base.BaseData;

import java.util.List;

/**
 * 面对面拉群【邀请者】
 */

public class QRData extends BaseData {


    public int type;
    public String from;
    public UserData.User user;
    public GroupData.Group group;
    public List<GroupMemberData> members;


}
