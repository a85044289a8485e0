// Stand-in for NCalendar (com.necer), which no registry serves.
package com.necer.enumeration;

/** Whether the calendar shows a whole month or is folded to one week. */
public enum CalendarState {
    MONTH, WEEK
}
