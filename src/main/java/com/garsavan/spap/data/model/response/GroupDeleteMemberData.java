/*
 * Wraps one GroupMemberData record in the data field and holds nothing else.
 */
package com.garsavan.spap.data.model.response;

import com.garsavan.spap.base.BaseData;

/**
 * @ClassName GroupDeleteMemberData
 */

public class GroupDeleteMemberData extends BaseData {

    public GroupMemberData data;
}
