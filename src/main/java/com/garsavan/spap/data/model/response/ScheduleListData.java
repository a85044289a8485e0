/*
 * Response body for one page of schedule view models, with the page count, the overall total and
 * the cursor for the next page.
 */
package com.garsavan.spap.data.model.response;

import com.garsavan.spap.base.BaseData;
import com.garsavan.spap.data.model.viewmodel.schedule.ScheduleViewModel;

import java.util.List;

/**
 * 日程列表
 */
public class ScheduleListData extends BaseData {

    public int count;
    public int total;
    public long nextScheId; //下次获取日程列表所需的参数
    public List<ScheduleViewModel> schedules;

    /**
     * Prints all four fields; the schedules list prints each view model through its own toString.
     */
    @Override
    public String toString() {
        return "ScheduleListData{" +
                "count=" + count +
                ", total=" + total +
                ", nextScheId=" + nextScheId +
                ", schedules=" + schedules +
                '}';
    }
}
