/*
 * Holds the import result as a list of integers named count.
 */
package com.garsavan.spap.data.model.response;

import com.garsavan.spap.base.BaseData;

import java.util.List;

/**
 * 导入手机通讯录联系人响应对象
 */

public class ContactsImport extends BaseData{

    public List<Integer> count;
}
