package com.garsavan.spap.widget.calendar;

import java.util.Calendar;

/**
 * 日历计算
 * <p>
 * Months are 0-based as in java.util.Calendar, and a month out of 0..11 rolls into the year before
 * or after (month -1 of 2024 is December 2023). getFirstDayWeek gives Calendar.DAY_OF_WEEK of the
 * 1st (1 Sunday .. 7 Saturday), which is one more than the number of cells before it in the
 * Sunday-first month grid. Times are in the phone's time zone, in milliseconds.
 */
public class CalendarUtils {

    /**
     * 某月的天数
     */
    public static int getMonthDays(int year, int month) {
        Calendar calendar = firstDay(year, month);
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /**
     * 某月1号是星期几（Calendar.DAY_OF_WEEK，1为星期日）
     */
    public static int getFirstDayWeek(int year, int month) {
        return firstDay(year, month).get(Calendar.DAY_OF_WEEK);
    }

    /**
     * 某月第一天0点的时间戳
     */
    public static long getFirstDayStamp(int year, int month) {
        return firstDay(year, month).getTimeInMillis();
    }

    /**
     * 某月最后一天23:59:59.999的时间戳
     */
    public static long getLastDayStamp(int year, int month) {
        Calendar calendar = firstDay(year, month);
        calendar.add(Calendar.MONTH, 1);
        return calendar.getTimeInMillis() - 1;
    }

    /**
     * 时间戳加上若干年、月、日
     */
    public static long updateTimestamp(long timestamp, int years, int months, int days) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timestamp);
        calendar.add(Calendar.YEAR, years);
        calendar.add(Calendar.MONTH, months);
        calendar.add(Calendar.DAY_OF_MONTH, days);
        return calendar.getTimeInMillis();
    }

    private static Calendar firstDay(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month, 1, 0, 0, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        // Reading a field makes the lenient calendar roll the month into range.
        calendar.get(Calendar.MONTH);
        return calendar;
    }
}
