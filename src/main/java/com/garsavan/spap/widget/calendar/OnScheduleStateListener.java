package com.garsavan.spap.widget.calendar;

import com.garsavan.spap.widget.calendar.schedule.ScheduleState;

/**
 * Hears when the calendar of a ScheduleLayout opens to the whole month or folds to one week.
 */
public interface OnScheduleStateListener {
    void setState(ScheduleState state);
}
