package com.garsavan.spap.data.model.response;

import com.garsavan.spap.base.BaseData;

/**
 * 日程未读变更数目
 * <p>
 * Reply of unReadScheduleCount: how many schedules changed since the given updateTimestamp and
 * were not read yet; the schedule tab shows it as a badge.
 */
public class ScheduleChangeCount extends BaseData {

    public int count;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    @Override
    public String toString() {
        return "ScheduleChangeCount{" +
                "count=" + count +
                '}';
    }
}
