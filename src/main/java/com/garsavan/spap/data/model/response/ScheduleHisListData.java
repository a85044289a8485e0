/*
 * Response body for a page of schedule history records, plus the newest update timestamp to send
 * as the starting point of the next request.
 */
package com.garsavan.spap.data.model.response;

import com.garsavan.spap.base.BaseData;
import com.garsavan.spap.data.model.viewmodel.schedule.ScheduleHistoryModel;

import java.util.List;

/**
 * 日程历史记录列表
 */
public class ScheduleHisListData extends BaseData {

    //最新的更新时间戳（用于下次请求的起点）
    public long updateTimestamp;

    public List<ScheduleHistoryModel> records;
}
