package com.garsavan.spap.data.model.response;

import com.garsavan.spap.base.BaseData;

import java.util.List;

/**
 * 查询日程ID历史记录的启动同步接口
 */
public class ScheduleIdHisListData extends BaseData {

    //日程换加密ID列表,只有审核未通过的才会有日程ID,日程ID的操作类型都是新建,且没有日程记录
    public List<String> records;
}
