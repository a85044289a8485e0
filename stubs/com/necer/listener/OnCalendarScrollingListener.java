// Stand-in for NCalendar (com.necer), which no registry serves.
package com.necer.listener;

/** The calendar is being folded or unfolded by dy pixels (positive: upwards). */
public interface OnCalendarScrollingListener {
    void onCalendarScrolling(float dy);
}
