/*
 * Holds the UserData results of a batch query in the field list.
 */
package com.garsavan.spap.data.model.response;

import com.garsavan.spap.base.BaseData;

import java.util.List;

/**
 * 批量查询联系人列表
 */

public class ContactsBatchListData extends BaseData{

    public List<UserData> list;
}
