package com.garsavan.spap.widget.calendar;

/**
 * Days picked on a calendar (month 0-based): onClickDate for a tapped or newly selected day,
 * onPageChange when the calendar moves to another month, with the day it selects there.
 */
public interface OnCalendarClickListener {
    void onClickDate(int year, int month, int day);

    void onPageChange(int year, int month, int day);
}
