/*
 * Static helpers that convert between epoch-millisecond timestamps and formatted strings, build
 * Date values for a chosen clock time, decide whether a schedule reminder can still fire, and pick
 * the time label shown for a schedule. The label methods take a start and an end timestamp, treat
 * an end of 0 as "no end", and branch on whether the span fits on one date, crosses days, months
 * or years, and whether it touches today or a given current date. convertTime follows the same
 * branches as todaySchedule but returns the chosen timestamp instead of a string. Every date
 * comparison in the label methods and convertTime goes through DateUtil, so its idea of "same
 * date" and "today" decides their results.
 */
package com.garsavan.spap.utils;

import com.drasalia.utils.DateUtil;
import com.garsavan.spap.data.model.viewmodel.schedule.ScheduleViewModel;
import com.garsavan.spap.ui.find.schedule.ui.create.CreateScheduleActivity;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class ScheduleDateUtil {

    /**
     * 将时间戳转换为时间
     */
    public static String timeStamp2Date(long seconds, String format) {
        // The value is passed to new Date, so it is read as milliseconds since the epoch. An input
        // of 0 returns an empty string instead of formatting the epoch instant, and a null or
        // empty format falls back to "yyyy-MM-dd HH:mm:ss".
        if (seconds == 0 ) {
            return "";
        }
        if (format == null || format.isEmpty()) {
            format = "yyyy-MM-dd HH:mm:ss";
        }
        // A new SimpleDateFormat is built on each call, using the default time zone and locale. An
        // invalid pattern throws IllegalArgumentException to the caller, because nothing here
        // catches it.
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        return sdf.format(new Date(seconds));
    }

    /**
     * 将字符串转为时间戳
     */
    public static long date2TimeStamp(String date_str, String format) {
        try {
            SimpleDateFormat sdf = new SimpleDateFormat(format);
            // A parse failure, a null string and a null or bad pattern are all caught and returned
            // as 0. Callers cannot tell that 0 apart from the epoch itself.
            return sdf.parse(date_str).getTime();
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * Returns true when the reminder moment is still strictly after the current time. That moment
     * is date minus the lead time chosen by which remindArr entry equals remind. Entries 0 and 1
     * always return true, and a string matching no checked entry returns false. Example: with date
     * = now + 3 minutes and remindArr[3], date - 300000 ms is now - 2 minutes, which is not after
     * now, so the result is false. With remindArr[2] (60000 ms) it is now + 2 minutes, so the
     * result is true. A null remind throws NullPointerException at the first equals.
     */
    public static boolean getDateRemind(long date, String remind){
        long currentTimeMillis = DateUtil.getCurrentTimeMillis();
        if (remind.equals(CreateScheduleActivity.remindArr[2])) {
            if (date - 60 * 1000 > currentTimeMillis) {
                return true;
            } else {
                return false;
            }
        } else if (remind.equals(CreateScheduleActivity.remindArr[3])) {
            if (date - 5 * 60 * 1000 > currentTimeMillis) {
                return true;
            } else {
                return false;
            }
        } else if (remind.equals(CreateScheduleActivity.remindArr[4])) {
            if (date - 10 * 60 * 1000 > currentTimeMillis) {
                return true;
            } else {
                return false;
            }
        } else if (remind.equals(CreateScheduleActivity.remindArr[5])) {
            if (date  - 15 * 60 * 1000 > currentTimeMillis) {
                return true;
            } else {
                return false;
            }
        } else if (remind.equals(CreateScheduleActivity.remindArr[6])) {
            if (date - 30 * 60 * 1000 > currentTimeMillis) {
                return true;
            } else {
                return false;
            }
        } else if (remind.equals(CreateScheduleActivity.remindArr[7])) {
            if (date - 60 * 60 * 1000 > currentTimeMillis) {
                return true;
            } else {
                return false;
            }
        } else if (remind.equals(CreateScheduleActivity.remindArr[8])) {
            // 24 * 60 * 60 * 1000 = 86,400,000 fits in an int, so this one-day offset does not
            // overflow before it is subtracted from the long date.
            if (date - 24 * 60 * 60 * 1000 > currentTimeMillis) {
                return true;
            } else {
                return false;
            }
        } else if (remind.equals(CreateScheduleActivity.remindArr[0]) || remind.equals(CreateScheduleActivity.remindArr[1])) {
            // These two entries are not compared with the clock and report true whatever the date
            // is.
            return true;
        }
        return false;
    }

    /**
     * 获取指定time的date
     *
     * @param hour 时
     * @param minute    分
     * @param second    秒
     * @param addDays   增加几天
     * @param mSecond   毫秒(第二个数据无效,该参数选填)
     * @return 结果
     */
    public static Date getNeedTime(int hour, int minute, int second, int addDays, int... mSecond) {
        // Starts from the current instant in the default time zone. Days are added before the
        // clock fields are set, so addDays = 1 with 9, 0, 0 gives tomorrow at 09:00:00.000.
        // Milliseconds come from mSecond only when exactly one value is passed; with no values, or
        // with two or more, they stay at 0.
        Calendar calendar = Calendar.getInstance();
        if (addDays != 0) {
            calendar.add(Calendar.DATE, addDays);
        }
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, minute);
        calendar.set(Calendar.SECOND, second);
        // Zeroed first so the current instant's milliseconds never carry into the result when
        // mSecond is not given.
        calendar.set(Calendar.MILLISECOND, 0);
        if (mSecond.length == 1) {
            calendar.set(Calendar.MILLISECOND, mSecond[0]);
        }
        return calendar.getTime();
    }
    /**
     * 通过一个时间戳获取另一个指定time的date
     *
     * @param time      指定的时间date的年月日
     * @param hour      时
     * @param minute    分
     * @param second    秒
     * @param addDays   增加几天
     * @param mSecond   毫秒(第二个数据无效,该参数选填)
     * @return 结果
     */
    public static Date getCoustomNeedTime(long time, int hour, int minute, int second, int addDays, int... mSecond) {
        // Year, month and day are taken from time, and the clock fields from the arguments. For
        // example, getCoustomNeedTime(t, 18, 30, 0, 0) returns t's calendar day at 18:30:00.000 in
        // the default time zone.
        Date conversionDate = new Date(time);
        int year = DateUtil.getYear(conversionDate);
        // Calendar.MONTH counts from zero, so one is subtracted from the value DateUtil.getMonth
        // returns before it is stored.
        int month = DateUtil.getMonth(conversionDate) - 1;
        int day = DateUtil.getDayOfMonth(conversionDate);
        // The instance still holds the current instant at this point. The date sets here and the
        // clock sets below overwrite those fields, so the result keeps only time's date and the
        // given clock.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month);
        calendar.set(Calendar.DAY_OF_MONTH, day);
        if (addDays != 0) {
            // Days are added to the given date once it is set, so crossing a month or year end is
            // handled by Calendar's rollover.
            calendar.add(Calendar.DATE, addDays);
        }
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, minute);
        calendar.set(Calendar.SECOND, second);
        calendar.set(Calendar.MILLISECOND, 0);
        // As in getNeedTime, only a single mSecond value is applied; any other count leaves the
        // milliseconds at 0.
        if (mSecond.length == 1) {
            calendar.set(Calendar.MILLISECOND, mSecond[0]);
        }

        return calendar.getTime();
    }

    /**
     * 首页日程显示时间样式
     */
    public static String todaySchedule(long startTime, long endTime, long currentTime) {
        // If DateUtil throws, the exception is caught below and the empty string is returned.
        String timeStr = "";
        try {
            // An end of 0 means the schedule has no end, so only the start's time of day is shown,
            // for example "14:30".
            if (endTime == 0) {
                timeStr = DateUtil.dateToString(startTime, "HH:mm");
            } else {
                // For a span that DateUtil.differentDays counts as more than one day, the label
                // depends on currentTime. On the start day it is the start time; on the end day it
                // is the end time followed by "结束". On any other day it is "全天", whether
                // currentTime lies inside the span or not.
                if (DateUtil.differentDays(new Date(startTime), new Date(endTime)) > 1) {
                    //跨天
                    if (DateUtil.isSameDate(new Date(startTime), new Date(currentTime)) ||
                            DateUtil.isSameDate(new Date(endTime), new Date(currentTime))) {
                        // The start day is tested first, so the start time wins if currentTime
                        // matched both days.
                        if (DateUtil.isSameDate(new Date(startTime), new Date(currentTime))) {
                            timeStr = DateUtil.dateToString(startTime, "HH:mm");
                        } else if (DateUtil.isSameDate(new Date(endTime), new Date(currentTime))) {
                            timeStr = DateUtil.dateToString(endTime, "HH:mm") + "结束";
                        } else if (DateUtil.IsToday(DateUtil.dateToString(startTime)) &&
                                DateUtil.differentDays(new Date(startTime), new Date(currentTime)) < 1) {
                            timeStr = DateUtil.dateToString(startTime, "HH:mm");
                        } else {
                            timeStr = DateUtil.dateToString(startTime, "HH:mm") + " - " + DateUtil.dateToString(endTime, "HH:mm");
                        }
                    } else {
                        timeStr = "全天";
                    }
                } else {
                    //同一天
                    if (DateUtil.isSameDate(new Date(startTime), new Date(endTime))) {
                        // When start and end are on one calendar date, both clock times are shown,
                        // for example "09:00 - 10:30". The later branches handle a span of at most
                        // one day that crosses midnight.
                        timeStr = DateUtil.dateToString(startTime, "HH:mm") + " - " + DateUtil.dateToString(endTime, "HH:mm");
                    } else if (DateUtil.isSameDate(new Date(startTime), new Date(currentTime))) {
                        timeStr = DateUtil.dateToString(startTime, "HH:mm");
                    } else if (DateUtil.isSameDate(new Date(endTime), new Date(currentTime))) {
                        timeStr = DateUtil.dateToString(endTime, "HH:mm") + "结束";
                    } else {
                        // When neither end falls on currentTime's date, the start time is used.
                        timeStr = DateUtil.dateToString(startTime, "HH:mm");
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return timeStr;
    }

    /**
     * 首页日程显示时间样式
     */
    public static String todayScheduleOne(long startTime, long endTime) {
        // Works like todaySchedule, but compares against DateUtil.IsToday on the formatted start
        // and end strings instead of a passed current time.
        String timeStr = "";
        try {
            if (endTime == 0) {
                timeStr = DateUtil.dateToString(startTime, "HH:mm");
            } else {
                // For a multi-day span, the start time is shown if the start day is today.
                // Otherwise the end time with "结束" is shown if the end day is today. When neither
                // end is today, the label is "全天".
                if (DateUtil.differentDays(new Date(startTime), new Date(endTime)) > 1) {
                    //跨天日程
                    if (DateUtil.IsToday(DateUtil.dateToString(startTime)) || DateUtil.IsToday(DateUtil.dateToString(endTime))) {
                        if (DateUtil.IsToday(DateUtil.dateToString(startTime))) {
                            timeStr = DateUtil.dateToString(startTime, "HH:mm");
                        } else if (DateUtil.isSameDate(new Date(startTime), new Date(endTime))) {
                            timeStr = DateUtil.dateToString(startTime, "HH:mm") + " - " + DateUtil.dateToString(endTime, "HH:mm");
                        } else {
                            // Reached when the end day is today but the start day is not.
                            timeStr = DateUtil.dateToString(endTime, "HH:mm") + "结束";
                        }
                    } else {
                        timeStr = "全天";
                    }

                } else {
                    //同一天
                    if (DateUtil.isSameDate(new Date(startTime), new Date(endTime))) {
                        //同一天
                        timeStr = DateUtil.dateToString(startTime, "HH:mm") + " - " + DateUtil.dateToString(endTime, "HH:mm");
                    } else if (!DateUtil.IsToday(DateUtil.dateToString(endTime))) {
                        // For a span crossing midnight whose end is not today, the start time is
                        // shown, even when neither day is today.
                        timeStr = DateUtil.dateToString(startTime, "HH:mm");
                    } else {
                        timeStr = DateUtil.dateToString(endTime, "HH:mm") + "结束";//日程跨天
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return timeStr;
    }

    /**
     * before月内日程显示时间样式
     */
    public static String beforeSchedule(long startTime, long endTime) {
        // Unlike the today-based methods, this never returns "全天". The start is always shown with
        // full date and weekday; the end is added as a clock time on the same date, or as a date
        // alone otherwise. There is no try/catch, so DateUtil exceptions reach the caller.
        String timeStr;
        if (endTime == 0) {
            timeStr = DateUtil.dateToString(startTime, "yyyy年MM月dd日 EEEE HH:mm");
        } else {
            if (DateUtil.isSameDate(new Date(startTime), new Date(endTime))) {
                timeStr = DateUtil.dateToString(startTime, "yyyy年MM月dd日 EEEE HH:mm") + " - " + DateUtil.dateToString(endTime, "HH:mm");
            } else {
                timeStr = DateUtil.dateToString(startTime, "yyyy年MM月dd日 EEEE HH:mm") + " - " + DateUtil.dateToString(endTime, "yyyy年MM月dd日");
            }
        }
        return timeStr;
    }

    /**
     * A multi-day span in one month that starts today shows its start time, one that ends today
     * its end time with " 结束".
     */
    public static String beforeSchedule_(long startTime, long endTime) {
        // The result stays empty if DateUtil throws, because the catch only logs.
        String timeStr = "";
        try {
            if (endTime == 0) {
                // With no end, a start that is today and already past shows just the clock time.
                // Anything else, including a start later today, shows the full date with the short
                // "EE" weekday, and the pattern's leading space is kept in the output.
                if (DateUtil.IsToday(DateUtil.dateToString(startTime)) && DateUtil.getCurrentTimeMillis() > startTime) {
                    timeStr = DateUtil.dateToString(startTime, "HH:mm");
                } else {
                    timeStr = DateUtil.dateToString(startTime, " yyyy年MM月dd日 EE HH:mm");
                }
            } else {
                // A single-date span that has not started yet gets the full start date plus only
                // the end's clock time.
                if (DateUtil.isSameDate(new Date(startTime), new Date(endTime)) && DateUtil.getCurrentTimeMillis() < startTime) {
                    timeStr = DateUtil.dateToString(startTime, " yyyy年MM月dd日 EE HH:mm") + " - " + DateUtil.dateToString(endTime, "HH:mm");
                } else {
                    // From here on, the span has either already started or crosses dates. It is
                    // split by same year, then same month, then same date.
                    if (DateUtil.isYear(new Date(startTime), new Date(endTime))) {
                        if (DateUtil.isMonth(new Date(startTime), new Date(endTime))) {
                            if (DateUtil.isSameDate(new Date(startTime), new Date(endTime))) {
                                // For a same-date span at or after its start, both clock times are
                                // shown if it is today and already started. Otherwise the full
                                // start date and the end time are shown.
                                if (DateUtil.IsToday(DateUtil.dateToString(startTime)) && DateUtil.getCurrentTimeMillis() > startTime) {
                                    timeStr = DateUtil.dateToString(startTime, "HH:mm") + " - " + DateUtil.dateToString(endTime, "HH:mm");
                                } else if (!DateUtil.IsToday(DateUtil.dateToString(startTime)) && DateUtil.IsToday(DateUtil.dateToString(endTime)) && DateUtil.getCurrentTimeMillis() < endTime) {
                                    timeStr = DateUtil.dateToString(endTime, "HH:mm") + " 结束";
                                } else if (!DateUtil.IsToday(DateUtil.dateToString(startTime)) && DateUtil.IsToday(DateUtil.dateToString(endTime)) && DateUtil.getCurrentTimeMillis() > endTime) {
                                    timeStr = DateUtil.dateToString(endTime, "HH:mm") + " 结束";
                                } else {
                                    timeStr = DateUtil.dateToString(startTime, "yyyy年MM月dd日 EE HH:mm") + " - " + DateUtil.dateToString(endTime, "HH:mm");
                                }
                            } else {
                                // A multi-day span within one month shows "全天" unless today is its
                                // start day (start time) or its end day (end time with " 结束").
                                if (!DateUtil.IsToday(DateUtil.dateToString(startTime)) && !DateUtil.IsToday(DateUtil.dateToString(endTime))) {
                                    //范围内不包含“今天”
                                    timeStr = "全天";
                                } else if (DateUtil.IsToday(DateUtil.dateToString(startTime))) {
                                    timeStr = DateUtil.dateToString(startTime, "HH:mm");
                                } else {
                                    timeStr = DateUtil.dateToString(endTime, "HH:mm") + " 结束";
                                }
                            }
                        } else {//--月--不同
                            // When the month differs within the same year, the end is shown with
                            // month, day, full weekday and time, but no year.
                            timeStr = DateUtil.dateToString(startTime, "yyyy年MM月dd日 EE HH:mm") + " - " + DateUtil.dateToString(endTime, "MM月dd日 EEEE HH:mm");
                        }
                    } else {//--年--不同
                        // When the year differs, the start gets its full date but the end gets
                        // only its clock time.
                        timeStr = DateUtil.dateToString(startTime, "yyyy年MM月dd日 EE HH:mm") + " - " + DateUtil.dateToString(endTime, "HH:mm");
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return timeStr;
    }

    /**
     * 转换当前日程时间显示
     */
    public static long convertTime(ScheduleViewModel schedule, long currentDate) {
        // Stays 0 if an exception is caught. It also stays 0 when a multi-day span has neither its
        // start nor its end on currentDate's date, so callers get 0 rather than a schedule time
        // for those days.
        long timeStamp = 0;
        try {
            // A schedule with no end always uses its start.
            if (schedule.getEndTimestamp() == 0) {
                //结束时间为零
                timeStamp = schedule.getStartTimestamp();
            } else {
                // Uses the same split as todaySchedule. A multi-day span returns its start when
                // currentDate is on the start day, and its end when currentDate is on the end day.
                if (DateUtil.differentDays(new Date(schedule.getStartTimestamp()), new Date(schedule.getEndTimestamp())) > 1) {
                    //跨多天日程(跨天)
                    if (DateUtil.isSameDate(new Date(schedule.getStartTimestamp()), new Date(currentDate)) ||
                            DateUtil.isSameDate(new Date(schedule.getEndTimestamp()), new Date(currentDate))) {
                        //跨多天日程开始时间==当前时间或结束时间==当前时间,为“包含今天”---时间显示
                        if (DateUtil.isSameDate(new Date(schedule.getStartTimestamp()), new Date(currentDate))) {
                            //跨多天日程开始时间==当前时间，时间显示 = 日程开始时间
                            timeStamp = schedule.getStartTimestamp();
                        } else if (DateUtil.isSameDate(new Date(schedule.getEndTimestamp()), new Date(currentDate))) {
                            //跨多天日程结束时间==当前时间，时间显示 = 日程结束时间
                            timeStamp = schedule.getEndTimestamp();
                        } else if (DateUtil.IsToday(DateUtil.dateToString(schedule.getStartTimestamp())) &&
                                DateUtil.differentDays(new Date(schedule.getStartTimestamp()), new Date(currentDate)) < 1) {
                            timeStamp = schedule.getStartTimestamp();
                        } else {
                            timeStamp = schedule.getStartTimestamp();
                        }
                    }

                } else {
                    //同一天日程
                    if (DateUtil.isSameDate(new Date(schedule.getStartTimestamp()), new Date(schedule.getEndTimestamp()))) {
                        //同一天日程时间显示 = 日程开始时间
                        timeStamp = schedule.getStartTimestamp();
                    } else if (DateUtil.isSameDate(new Date(schedule.getStartTimestamp()), new Date(currentDate))) {
                        //开始日期==时间显示
                        timeStamp = schedule.getStartTimestamp();
                    } else if (DateUtil.isSameDate(new Date(schedule.getEndTimestamp()), new Date(currentDate))) {
                        //结束日期==时间显示
                        timeStamp = schedule.getEndTimestamp();
                    } else {
                        // For a span crossing midnight where currentDate is on neither day, the
                        // start is used.
                        timeStamp = schedule.getStartTimestamp();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return timeStamp;
    }
}
