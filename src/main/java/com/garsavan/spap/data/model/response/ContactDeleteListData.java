/*
 * Carries one list of contact ids as strings.
 */
package com.garsavan.spap.data.model.response;

import com.garsavan.spap.base.BaseData;

import java.util.List;

/**
 * 删除联系人接口返回的数据
 */

public class ContactDeleteListData extends BaseData{

    public List<String> contIds;
}
