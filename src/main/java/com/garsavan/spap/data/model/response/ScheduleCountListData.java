/*
 * Holds ScheduleCount entries, each pairing a day string with an int count. The outer toString
 * prints the list through ScheduleCount.toString.
 */
package com.garsavan.spap.data.model.response;

import com.garsavan.spap.base.BaseData;

import java.io.Serializable;
import java.util.List;

/**
 * @ClassName ScheduleCountListData
 */

public class ScheduleCountListData extends BaseData {

    public List<ScheduleCount> list;
    /**
     * ScheduleCount implements Serializable but is a non-static inner class, so each instance also
     * holds a reference to its enclosing ScheduleCountListData.
     */
    public class ScheduleCount implements Serializable {
        public String day;
        public int count;

        @Override
        public String toString() {
            return "ScheduleCount{" +
                    "day='" + day + '\'' +
                    ", count=" + count +
                    '}';
        }
    }

    @Override
    public String toString() {
        return "ScheduleCountListData{" +
                "list=" + list +
                '}';
    }
}
