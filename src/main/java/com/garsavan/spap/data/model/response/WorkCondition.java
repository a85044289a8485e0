/*
 * One member's work status code for a user ID, with the time it was last updated.
 */
package com.garsavan.spap.data.model.response;

import com.garsavan.spap.base.BaseData;

public class WorkCondition extends BaseData {
    public long userId;
    public int status; //离开（0-离开 / 1-在岗）  离开不显示自定义状态
    public long updateTime;// 更新时间
}
