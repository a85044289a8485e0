package com.garsavan.spap.widget.calendar.schedule;

/**
 * OPEN: the calendar shows the whole month; CLOSE: it is folded to the week of the selected day.
 */
public enum ScheduleState {
    OPEN, CLOSE
}
