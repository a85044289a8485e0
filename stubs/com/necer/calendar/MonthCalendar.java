// Stand-in for NCalendar (com.necer), which no registry serves: a month page of six weeks
// starting on Sunday.
package com.necer.calendar;

import android.content.Context;

import org.joda.time.LocalDate;

public class MonthCalendar extends BaseCalendar {
    MonthCalendar(Context context, NCalendar owner) {
        super(context, owner);
    }

    @Override
    protected int rows() {
        return 6;
    }

    @Override
    protected LocalDate pageStart(LocalDate date) {
        LocalDate first = date.withDayOfMonth(1);
        return first.minusDays(first.getDayOfWeek() % 7);
    }

    @Override
    protected LocalDate movePage(LocalDate date, int delta) {
        return date.withDayOfMonth(1).plusMonths(delta);
    }

    @Override
    protected boolean isInOwnPeriod(LocalDate date) {
        return date.getYear() == pageDate.getYear() && date.getMonthOfYear() == pageDate.getMonthOfYear();
    }

    /** Distance from the page top to the row that stays visible when folded (the selected row). */
    public int getPivotDistanceFromTop() {
        return getDistanceFromTop(owner.pivotDate(this));
    }

    /** Distance from the page top to the row of date (0 when it is not on the page). */
    public int getDistanceFromTop(LocalDate date) {
        int row = date == null ? -1 : rowOf(date);
        return row < 0 ? 0 : (int) (row * rowHeight());
    }
}
