/*
 * Holds a category id, an int from value, a remark and create and update times.
 */
package com.garsavan.spap.data.model.response;

import com.garsavan.spap.base.BaseData;

public class ContactData extends BaseData{

    public String cgId;
    public int from;
    public String remark;
    public long createTime;
    public long updateTime;
}
