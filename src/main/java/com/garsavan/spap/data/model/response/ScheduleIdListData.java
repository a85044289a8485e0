/*
 * Response body listing schedule IDs between a start and an end timestamp, with a total count.
 * Each entry pairs an ID with its last update time. Two entries are equal only when both values
 * match, so comparing lists or sets of them can spot an ID whose update time has changed.
 */
package com.garsavan.spap.data.model.response;

import com.garsavan.spap.base.BaseData;

import java.io.Serializable;
import java.util.List;

/**
 * 查询日程ID列表
 */
public class ScheduleIdListData extends BaseData {

    public long startTimestamp;
    public long endTimestamp;
    public int total;

    public List<ScheduleId> list;

    @Override
    public String toString() {
        return "ScheduleIdListData{" +
                "endTime=" + endTimestamp +
                ", list=" + list +
                ", startTime=" + startTimestamp +
                ", total=" + total +
                '}';
    }

    /**
     * Inner, non-static class, so code that creates one needs an enclosing ScheduleIdListData
     * instance.
     */
    public class ScheduleId implements Serializable {
        public long scheduleId;
        public long updateTimestamp;

        @Override
        public String toString() {
            return "ScheduleId{" +
                    "scheId=" + scheduleId +
                    ", updateTimestamp=" + updateTimestamp +
                    '}';
        }

        /**
         * Casts the long ID to int, which keeps its low 32 bits, so 4294967297 and 1 both hash to
         * 1; equal entries share an ID and so share a hash.
         */
        @Override
        public int hashCode() {
            return (int) scheduleId;
        }

        @Override
        public boolean equals(Object o) {
            // A null argument fails the instanceof test and returns false.
            if (!(o instanceof ScheduleId)) return false;
            ScheduleId scheduleId = (ScheduleId) o;
            return this.scheduleId == scheduleId.scheduleId && updateTimestamp == scheduleId.updateTimestamp;
        }
    }
}
