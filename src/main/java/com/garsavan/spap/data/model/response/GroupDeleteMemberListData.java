/*
 * Wraps a list of GroupMemberData records. The data field stays null until something assigns it.
 */
package com.garsavan.spap.data.model.response;

import com.garsavan.spap.base.BaseData;

import java.util.List;

/**
 * @ClassName GroupDeleteMemberListData
 */

public class GroupDeleteMemberListData extends BaseData {

    public List<GroupMemberData> data;
}
