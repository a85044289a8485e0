// Stand-in for NCalendar (com.necer), which no registry serves: a one-week page starting on Sunday.
package com.necer.calendar;

import android.content.Context;

import org.joda.time.LocalDate;

public class WeekCalendar extends BaseCalendar {
    WeekCalendar(Context context, NCalendar owner) {
        super(context, owner);
    }

    @Override
    protected int rows() {
        return 1;
    }

    @Override
    protected LocalDate pageStart(LocalDate date) {
        return date.minusDays(date.getDayOfWeek() % 7);
    }

    @Override
    protected LocalDate movePage(LocalDate date, int delta) {
        return date.plusWeeks(delta);
    }

    @Override
    protected boolean isInOwnPeriod(LocalDate date) {
        return true;
    }
}
