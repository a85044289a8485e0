/*
 * Turns timestamps into short Chinese display strings relative to now: the time alone for today,
 * 昨天 for yesterday, a weekday within the current week, then month-day or the full date. Day
 * distance comes from DateUtil.differentDays between the date and now, counted in local calendar
 * days. getRecentDateByMailList and friendlyTime reuse getRecentDate for the ranges they share.
 * formatDataMD takes now as a parameter instead of reading the clock.
 */
package com.drasalia.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 友好的时间显示：刚刚、几分钟前、昨天、周几等
 */
public class FriendlyDateUtil {

    /**
     * Durations in milliseconds.
     */
    private static final long MINUTE = 60 * 1000L;
    private static final long HOUR = 60 * MINUTE;
    private static final long DAY = 24 * HOUR;

    /**
     * Indexed by Calendar.DAY_OF_WEEK minus 1, where Sunday is 1.
     */
    private static final String[] WEEKS = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};

    public static String formatDate(String pattern, Date date) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    /**
     * 按类型格式化时间戳：1 yyyy-MM-dd，2 yyyy-MM-dd HH:mm，3 MM-dd HH:mm，其它 yyyy-MM-dd HH:mm:ss
     */
    public static String formatData(long time, int type) {
        // Any other type, 0 included, uses the full pattern with seconds.
        String pattern;
        switch (type) {
            case 1:
                pattern = "yyyy-MM-dd";
                break;
            case 2:
                pattern = "yyyy-MM-dd HH:mm";
                break;
            case 3:
                pattern = "MM-dd HH:mm";
                break;
            default:
                pattern = "yyyy-MM-dd HH:mm:ss";
                break;
        }
        return formatDate(pattern, new Date(time));
    }

    /** 星期几 */
    public static String getWeek(Date date) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        return WEEKS[c.get(Calendar.DAY_OF_WEEK) - 1];
    }

    /** date 所在日 0 点与今天 0 点相差的天数（今天 0，昨天 1） */
    private static int daysAgo(Date date) {
        // Future dates give negative values. 1 means any time on the previous calendar day, even
        // ten minutes ago across midnight.
        return DateUtil.differentDays(date, new Date());
    }

    private static boolean sameWeek(Date date) {
        Calendar now = Calendar.getInstance();
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        // WEEK_OF_YEAR follows the default locale's first day of the week, so which days share a
        // week depends on the device locale.
        return now.get(Calendar.YEAR) == c.get(Calendar.YEAR)
                && now.get(Calendar.WEEK_OF_YEAR) == c.get(Calendar.WEEK_OF_YEAR);
    }

    /**
     * 最近日期：今天 HH:mm，昨天 "昨天"，本周内 星期几，今年 MM-dd，更早 yyyy-MM-dd；
     * showTime 为 true 时昨天及更早的日期后面再带 HH:mm
     */
    public static String getRecentDate(Date date, boolean showTime) {
        if (date == null) {
            return "";
        }
        int days = daysAgo(date);
        String time = formatDate("HH:mm", date);
        String day;
        // Today and any future date return only HH:mm, whatever showTime is.
        if (days <= 0) {
            return time;
        } else if (days == 1) {
            day = "昨天";
        } else if (days < 7 && sameWeek(date)) {
            day = getWeek(date);
        } else if (DateUtil.isYear(date, new Date())) {
            day = formatDate("MM-dd", date);
        } else {
            day = formatDate("yyyy-MM-dd", date);
        }
        return showTime ? day + " " + time : day;
    }

    /** 邮件列表：与 getRecentDate 相同，但更早的日期显示为 MM/dd 或 yyyy/MM/dd */
    public static String getRecentDateByMailList(Date date, boolean showTime) {
        if (date == null) {
            return "";
        }
        int days = daysAgo(date);
        // Only the older branches differ, so today, yesterday and same-week dates are handed to
        // getRecentDate unchanged.
        if (days <= 1 || (days < 7 && sameWeek(date))) {
            return getRecentDate(date, showTime);
        }
        String day = DateUtil.isYear(date, new Date()) ? formatDate("MM/dd", date) : formatDate("yyyy/MM/dd", date);
        return showTime ? day + " " + formatDate("HH:mm", date) : day;
    }

    /** 最近时间，同 getRecentDate(date, true) */
    public static String recentTime(long time) {
        return getRecentDate(new Date(time), true);
    }

    /** 刚刚、x分钟前、x小时前（今天内），更早同 getRecentDate */
    public static String friendlyTime(long time) {
        long diff = System.currentTimeMillis() - time;
        Date date = new Date(time);
        // Relative wording applies only to past times on today's date. With integer division, 30 s
        // gives 刚刚, 59 min 59 s gives 59分钟前, and 5 h 10 min gives 5小时前.
        if (diff >= 0 && daysAgo(date) == 0) {
            if (diff < MINUTE) {
                return "刚刚";
            } else if (diff < HOUR) {
                return diff / MINUTE + "分钟前";
            } else {
                return diff / HOUR + "小时前";
            }
        }
        // Future times and earlier days fall back to getRecentDate with time, which shows only
        // HH:mm for a future time.
        return getRecentDate(date, true);
    }

    /**
     * 相对 now 的时间：同一天 "今天 HH:mm"，前一天 "昨天 HH:mm"，同一年 "MM-dd HH:mm"，更早 "yyyy-MM-dd"
     */
    public static String formatDataMD(long now, long time) {
        Date date = new Date(time);
        // Counted against the given now, not the clock. A time after now gives a negative count
        // and falls through to the year check.
        int days = DateUtil.differentDays(date, new Date(now));
        if (days == 0) {
            return "今天 " + formatDate("HH:mm", date);
        } else if (days == 1) {
            return "昨天 " + formatDate("HH:mm", date);
        } else if (DateUtil.isYear(date, new Date(now))) {
            return formatDate("MM-dd HH:mm", date);
        }
        return formatDate("yyyy-MM-dd", date);
    }
}
