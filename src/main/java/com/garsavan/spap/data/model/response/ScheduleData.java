/*
 * Response body for a single schedule, pairing the schedule view model with its encrypted ID; the
 * text form prints only the schedule.
 */
package com.garsavan.spap.data.model.response;

import com.garsavan.spap.base.BaseData;
import com.garsavan.spap.data.model.viewmodel.schedule.ScheduleViewModel;

/**
 * 日程
 */
public class ScheduleData extends BaseData {

    //日程加密的ID
    public String scheduleIdEnc;
    public ScheduleViewModel schedule;

    @Override
    public String toString() {
        return "ScheduleData{" +
                "schedule=" + schedule +
                '}';
    }
}
