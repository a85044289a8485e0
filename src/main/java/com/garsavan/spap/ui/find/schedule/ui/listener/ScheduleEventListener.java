/*
 * Callbacks a schedule item uses to request deletion, a status change or report a position.
 */
package com.garsavan.spap.ui.find.schedule.ui.listener;

public interface ScheduleEventListener {
    void delete(long scheduleId);

    void setStatus(long scheduleId, int status);

    void setPostion(int positon);
}
