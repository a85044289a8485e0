/*
 * Holds one category's id and name, int total and count, a next uid and a member list.
 */
package com.garsavan.spap.data.model.response;

import com.garsavan.spap.base.BaseData;

import java.util.List;

public class CategoryMemberListInfoData extends BaseData{

    public String cgId;
    public String cgName;
    public int total;
    public int count;
    public int nextUid;
    public List<CategoryContactsInfoVo> list;

    /**
     * Adds no fields beyond BaseData.
     */
    public class CategoryContactsInfoVo extends BaseData {
    }
}
