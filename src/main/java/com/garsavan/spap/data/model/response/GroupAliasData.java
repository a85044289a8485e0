/*
 * Wraps one GroupMemberData under the field member.
 */
package com.garsavan.spap.data.model.response;

import com.garsavan.spap.base.BaseData;

public class GroupAliasData extends BaseData{

    public GroupMemberData member;
}
