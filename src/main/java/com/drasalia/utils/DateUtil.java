/*
 * Date helpers that work in the default time zone: formatting and parsing with a new
 * SimpleDateFormat per call, calendar field getters, same-day, same-year and same-month checks,
 * differences, day bounds and Chinese display strings. Most getters build a fresh Calendar from
 * millis through calendar and read one field. Month numbering differs by overload, as the class
 * comment states.
 */
package com.drasalia.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日期工具：格式化、解析、按日历字段取值和比较。
 * 月份：getMonth(long) 与 Calendar 一致从0开始，getMonth(Date)/getCurrentMonth() 从1开始。
 */
public class DateUtil {

    public static final String DEFAULT_DATE_FORMAT = "yyyy-MM-dd";

    /**
     * Indexed by Calendar.DAY_OF_WEEK minus 1, since DAY_OF_WEEK runs from 1 for Sunday to 7 for
     * Saturday.
     */
    private static final String[] WEEK_DAYS = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};

    private static SimpleDateFormat format(String pattern) {
        // SimpleDateFormat is not thread safe, so every call gets its own instance.
        return new SimpleDateFormat(pattern, Locale.CHINA);
    }

    /**
     * Calendar.getInstance uses the default zone and locale, so every field read through this
     * helper is local time.
     */
    private static Calendar calendar(long time) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(time);
        return c;
    }

    public static long getCurrentTimeMillis() {
        return System.currentTimeMillis();
    }

    /** yyyy-MM-dd */
    public static String dateToString(long time) {
        return dateToString(time, DEFAULT_DATE_FORMAT);
    }

    public static String dateToString(Date date) {
        return dateToString(date, DEFAULT_DATE_FORMAT);
    }

    /**
     * A malformed pattern makes the SimpleDateFormat constructor throw IllegalArgumentException.
     */
    public static String dateToString(long time, String pattern) {
        return format(pattern).format(new Date(time));
    }

    public static String dateToString(Long time, String pattern) {
        // A null Long formats as the epoch instant, 0 ms, shown in the local zone.
        return dateToString(time == null ? 0L : time.longValue(), pattern);
    }

    public static String dateToString(Date date, String pattern) {
        if (date == null) {
            return "";
        }
        return format(pattern).format(date);
    }

    /** MM月dd日 HH:mm */
    public static String dateToStringMD(long time) {
        return dateToString(time, "MM月dd日 HH:mm");
    }

    /** 解析 yyyy-MM-dd，失败返回 null */
    public static Date stringToDate(String str) {
        return stringToDate(str, DEFAULT_DATE_FORMAT);
    }

    public static Date stringToDate(String str, String pattern) {
        if (str == null || pattern == null) {
            return null;
        }
        try {
            // The formatter is lenient, so an out-of-range field rolls over: a month of 13 becomes
            // January of the next year. Text after a parsable prefix is ignored.
            return format(pattern).parse(str);
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * 传入 yyyy-MM-dd 格式的日期是否是今天; null 不是今天
     *
     * @throws ParseException day 不是 yyyy-MM-dd 格式（调用方捕获）
     */
    public static boolean IsToday(String day) throws ParseException {
        if (day == null) {
            return false;
        }
        // Malformed input surfaces as ParseException rather than false. The parsed value is local
        // midnight of that day, which is then compared with now.
        return isSameDate(format(DEFAULT_DATE_FORMAT).parse(day), new Date());
    }

    public static boolean isSameDate(Date d1, Date d2) {
        if (d1 == null || d2 == null) {
            return false;
        }
        Calendar c1 = calendar(d1.getTime());
        Calendar c2 = calendar(d2.getTime());
        // Year together with day-of-year in the default zone identifies one local calendar day,
        // regardless of the time of day.
        return c1.get(Calendar.YEAR) == c2.get(Calendar.YEAR)
                && c1.get(Calendar.DAY_OF_YEAR) == c2.get(Calendar.DAY_OF_YEAR);
    }

    public static boolean isYear(Date d1, Date d2) {
        // Only the YEAR field is compared.
        return calendar(d1.getTime()).get(Calendar.YEAR) == calendar(d2.getTime()).get(Calendar.YEAR);
    }

    public static boolean isMonth(Date d1, Date d2) {
        return isYear(d1, d2)
                && calendar(d1.getTime()).get(Calendar.MONTH) == calendar(d2.getTime()).get(Calendar.MONTH);
    }

    /** nowTime 是否在 [beginTime, endTime] 内 */
    public static boolean belongCalendar(Date nowTime, Date beginTime, Date endTime) {
        long now = nowTime.getTime();
        // Both bounds are inclusive.
        return now >= beginTime.getTime() && now <= endTime.getTime();
    }

    /** 两个日期相差的自然天数 (date2 - date1) */
    public static int differentDays(Date date1, Date date2) {
        // Both ends are cut to local midnight first, so 23:00 on one day and 01:00 the next differ
        // by 1. Rounding absorbs the 23- or 25-hour days at daylight-saving changes.
        long day1 = startOfDay(date1.getTime());
        long day2 = startOfDay(date2.getTime());
        return (int) Math.round((day2 - day1) / (24d * 60 * 60 * 1000));
    }

    /** 相差的小时数 (endDate - nowDate) */
    public static long getDatePoorHour(Date endDate, Date nowDate) {
        // Integer division truncates toward zero: 90 minutes gives 1, and minus 90 minutes gives
        // -1.
        return (endDate.getTime() - nowDate.getTime()) / (60 * 60 * 1000);
    }

    /** 相差的秒数 (endDate - nowDate) */
    public static long getDatePoorSec(Date endDate, Date nowDate) {
        return (endDate.getTime() - nowDate.getTime()) / 1000;
    }

    public static int getYear(long time) {
        return calendar(time).get(Calendar.YEAR);
    }

    public static int getYear(Date date) {
        return getYear(date.getTime());
    }

    /** 从0开始的月份 (Calendar.MONTH) */
    public static int getMonth(long time) {
        return calendar(time).get(Calendar.MONTH);
    }

    /** 从1开始的月份 */
    public static int getMonth(Date date) {
        // Adds 1 to the zero-based Calendar.MONTH, so March gives 3.
        return calendar(date.getTime()).get(Calendar.MONTH) + 1;
    }

    public static int getDay(long time) {
        return calendar(time).get(Calendar.DAY_OF_MONTH);
    }

    public static int getDayOfMonth(Date date) {
        return getDay(date.getTime());
    }

    public static int getCurrentYear() {
        return getYear(getCurrentTimeMillis());
    }

    /** 从1开始的当前月份 */
    public static int getCurrentMonth() {
        return getMonth(getCurrentTimeMillis()) + 1;
    }

    public static int getCurrentDay() {
        return getDay(getCurrentTimeMillis());
    }

    public static int getCurrentHour() {
        return calendar(getCurrentTimeMillis()).get(Calendar.HOUR_OF_DAY);
    }

    public static int getCurrentMinute() {
        return calendar(getCurrentTimeMillis()).get(Calendar.MINUTE);
    }

    /** 指定年月日(月从1开始)当天 00:00 的时间戳 */
    public static long getCustomizationTime(int year, int month, int day) {
        Calendar c = Calendar.getInstance();
        // clear zeroes every field, milliseconds included, before the date is set. The month is
        // shifted to Calendar's zero-based value, and leniency turns a day of 0 into the last day
        // of the previous month.
        c.clear();
        c.set(year, month - 1, day, 0, 0, 0);
        return c.getTimeInMillis();
    }

    private static long startOfDay(long time) {
        Calendar c = calendar(time);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }

    /** 今天 00:00:00.000 */
    public static long getStartTime() {
        return startOfDay(getCurrentTimeMillis());
    }

    /** 今天 23:59:59.000 */
    public static long getEndTime() {
        // One day minus one second after local midnight, which is 23:59:59.000 on a 24-hour day.
        return getStartTime() + 24L * 60 * 60 * 1000 - 1000;
    }

    /** 今天 23:59:59.999 */
    public static long getEndTime_() {
        return getStartTime() + 24L * 60 * 60 * 1000 - 1;
    }

    /** 周几，如 "周一" */
    public static String getWeekOfDate(Date date) {
        // Sunday has DAY_OF_WEEK 1 and so maps to index 0.
        return WEEK_DAYS[calendar(date.getTime()).get(Calendar.DAY_OF_WEEK) - 1];
    }

    /** yyyy年MM月dd日 */
    public static String getYearTime(Date date) {
        return dateToString(date, "yyyy年MM月dd日");
    }

    /** HH:mm */
    public static String getHourTime(Date date) {
        return dateToString(date, "HH:mm");
    }

    /** MM月dd日 周几 HH:mm；不在今年时带上年份 */
    public static String getTimeWithWeekInfo(Date date) {
        // Dates outside the current year get the form that includes the year.
        if (!isYear(date, new Date())) {
            return getYearTimeWithWeekInfo(date);
        }
        return getMonthTimeWeekInfo(date);
    }

    /** MM月dd日 周几 HH:mm */
    public static String getMonthTimeWeekInfo(Date date) {
        return dateToString(date, "MM月dd日") + " " + getWeekOfDate(date) + " " + getHourTime(date);
    }

    /** yyyy年MM月dd日 周几 HH:mm */
    public static String getYearTimeWithWeekInfo(Date date) {
        return getYearTime(date) + " " + getWeekOfDate(date) + " " + getHourTime(date);
    }

    /** 邮件 Date 头格式 (RFC 822)，用于拼接邮件 messageId */
    public static String getMailDateTodayByTime(long time) {
        // Locale.US gives English day and month abbreviations whatever the device locale is.
        return new SimpleDateFormat("EEE, d MMM yyyy HH:mm:ss Z", Locale.US).format(new Date(time));
    }

    /** 毫秒时长转 HH:mm:ss（不足一小时为 mm:ss） */
    public static String getTimeFromMillisecond(long millisecond) {
        // Example: 3723000 ms is 3723 s, which is 1 h 2 min 3 s, giving "01:02:03". 65000 ms has
        // no hours and gives "01:05".
        long seconds = millisecond / 1000;
        long h = seconds / 3600;
        long m = (seconds % 3600) / 60;
        long s = seconds % 60;
        // Hours are not capped, so 100 hours prints three digits.
        if (h > 0) {
            return String.format(Locale.CHINA, "%02d:%02d:%02d", h, m, s);
        }
        return String.format(Locale.CHINA, "%02d:%02d", m, s);
    }
}
