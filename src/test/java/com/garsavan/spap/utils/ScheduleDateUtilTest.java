/*
 * Exercises two ScheduleDateUtil helpers: getCoustomNeedTime, which moves a time by whole days and
 * sets its hour, and beforeSchedule_, which formats a span of days by whether today begins or ends
 * it.
 */
package com.garsavan.spap.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.Calendar;

public class ScheduleDateUtilTest {
    @Test
    public void addedDaysCountFromTheGivenDate() {
        Calendar given = Calendar.getInstance();
        given.set(2020, Calendar.JANUARY, 31, 8, 0, 0);
        Calendar result = Calendar.getInstance();
        // Month end rolls over: from day 31 of January, 2 added days give day 2 of February at
        // hour 9. The minute and second are not checked.
        result.setTime(ScheduleDateUtil.getCoustomNeedTime(given.getTimeInMillis(), 9, 30, 0, 2));
        assertEquals(2020, result.get(Calendar.YEAR));
        assertEquals(Calendar.FEBRUARY, result.get(Calendar.MONTH));
        assertEquals(2, result.get(Calendar.DAY_OF_MONTH));
        assertEquals(9, result.get(Calendar.HOUR_OF_DAY));
    }

    @Test
    public void spanOfDaysInOneMonthThatStartsOrEndsTodayShowsItsTime() {
        Calendar start = Calendar.getInstance();
        start.set(Calendar.HOUR_OF_DAY, 0);
        start.set(Calendar.MINUTE, 0);
        start.set(Calendar.SECOND, 0);
        Calendar end = (Calendar) start.clone();
        // Both ends must stay in one month. If two days ahead passes the month's last day, for
        // example day 30 of a 30-day month, the span runs from two days ago to today at 23:59
        // instead.
        if (start.get(Calendar.DAY_OF_MONTH) + 2 <= start.getActualMaximum(Calendar.DAY_OF_MONTH)) {
            end.add(Calendar.DATE, 2);
            end.set(Calendar.HOUR_OF_DAY, 18);
            assertEquals("00:00", ScheduleDateUtil.beforeSchedule_(start.getTimeInMillis(), end.getTimeInMillis()));
        } else {
            start.add(Calendar.DATE, -2);
            end.set(Calendar.HOUR_OF_DAY, 23);
            end.set(Calendar.MINUTE, 59);
            assertEquals("23:59 结束", ScheduleDateUtil.beforeSchedule_(start.getTimeInMillis(), end.getTimeInMillis()));
        }
    }
}
