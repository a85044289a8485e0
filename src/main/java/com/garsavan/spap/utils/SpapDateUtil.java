package com.garsavan.spap.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * 生日相关的日期工具
 * <p>
 * date2Zodica / date2Constellation take a birthday as "yyyy-MM-dd" (DateUtil.dateToString) and
 * give the Chinese zodiac animal of its year (鼠 for 2020, 1960, ...; counted by the calendar
 * year) and the star sign of its month and day (e.g. 03-21 .. 04-19 白羊座). Text that is not such
 * a date gives "". getAgeFromBirthTime gives the nominal age (虚岁): the current year minus the
 * birth year plus one, 0 for a birthday not yet reached or unknown (0); the contact page takes one
 * off for the age it shows.
 */
public class SpapDateUtil {

    private static final String[] ZODIAC = {"猴", "鸡", "狗", "猪", "鼠", "牛", "虎", "兔", "龙", "蛇", "马", "羊"};

    /**
     * Day of each month on which the next sign starts, and the sign before that day.
     */
    private static final int[] CONSTELLATION_EDGE_DAY = {20, 19, 21, 20, 21, 22, 23, 23, 23, 24, 23, 22};
    private static final String[] CONSTELLATION = {"摩羯座", "水瓶座", "双鱼座", "白羊座", "金牛座", "双子座",
            "巨蟹座", "狮子座", "处女座", "天秤座", "天蝎座", "射手座", "摩羯座"};

    public static String date2Zodica(String date) {
        Calendar calendar = parse(date);
        if (calendar == null) {
            return "";
        }
        return ZODIAC[Math.floorMod(calendar.get(Calendar.YEAR), 12)];
    }

    public static String date2Constellation(String date) {
        Calendar calendar = parse(date);
        if (calendar == null) {
            return "";
        }
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        return day < CONSTELLATION_EDGE_DAY[month] ? CONSTELLATION[month] : CONSTELLATION[month + 1];
    }

    public static int getAgeFromBirthTime(long birthTime) {
        if (birthTime <= 0) {
            return 0;
        }
        Calendar now = Calendar.getInstance();
        Calendar birth = Calendar.getInstance();
        birth.setTimeInMillis(birthTime);
        if (birth.after(now)) {
            return 0;
        }
        return now.get(Calendar.YEAR) - birth.get(Calendar.YEAR) + 1;
    }

    private static Calendar parse(String date) {
        if (date == null || date.trim().isEmpty()) {
            return null;
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        format.setLenient(false);
        try {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(format.parse(date.trim()));
            return calendar;
        } catch (ParseException e) {
            return null;
        }
    }
}
