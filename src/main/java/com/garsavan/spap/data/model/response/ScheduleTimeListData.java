/*
 * Response body listing days as YYYY-MM-DD strings, each with the timestamp of its last update.
 */
package com.garsavan.spap.data.model.response;

import com.garsavan.spap.base.BaseData;

import java.io.Serializable;
import java.util.List;

/**
 * 查询日程时间列表
 */
public class ScheduleTimeListData extends BaseData {

    public List<ScheduleTime> list;

    @Override
    public String toString() {
        return "ScheduleTimeListData{" +
                "list=" + list +
                '}';
    }

    /**
     * Inner, non-static class. Unlike ScheduleIdListData.ScheduleId, it defines no equals or
     * hashCode, so two entries are equal only if they are the same object.
     */
    public class ScheduleTime implements Serializable {
        //日期：YYYY-MM-DD
        public String day;
        public long updateTimestamp;

        @Override
        public String toString() {
            return "ScheduleTime{" +
                    "day='" + day + '\'' +
                    ", updateTimestamp=" + updateTimestamp +
                    '}';
        }
    }
}
