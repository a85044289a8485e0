/*
 * Builds the flat row list the schedule adapter shows, beginning on day 1 of the start date's
 * month. createData walks the range one day at a time. Whenever the week-of-year changes, it
 * appends a month header if the month changed as well, then a week header, and for the week
 * containing today a placeholder and a divider. Separately, addDate files dates into the static
 * nested yearMap (year, month, week, day, list of strings), which getYearMap returns as is. No
 * shown code removes entries from that map.
 */
package com.garsavan.spapschedule.utils;

import com.garsavan.spapschedule.ui.bean.ScheduleDateEntity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.joda.time.LocalDate;
import org.joda.time.Period;
import org.joda.time.PeriodType;

public class DateMap {

    /**
     * Public and static, so every caller shares one map for the life of the process. LinkedHashMap
     * keeps insertion order at each level.
     */
    public static LinkedHashMap<Integer, LinkedHashMap<Integer, LinkedHashMap<Integer, LinkedHashMap<LocalDate, List<String>>>>> yearMap
            = new LinkedHashMap<Integer, LinkedHashMap<Integer, LinkedHashMap<Integer, LinkedHashMap<LocalDate, List<String>>>>>();
    //<年,<月,<周,<日,集合>>>>

    public static List<ScheduleDateEntity> createData(String startDate,String endDate){
        // Both strings are parsed by Joda's LocalDate string constructor, so ISO-style date text
        // is expected.
        return createData(new LocalDate(startDate), new LocalDate(endDate));
    }

    public static List<ScheduleDateEntity> createData(LocalDate startDate, LocalDate endDate){
        List<ScheduleDateEntity> data = new LinkedList<>();
        // Widens both ends to whole months: the start moves to day 1 of its month and the end to
        // the last day of its month.
        startDate = startDate.dayOfMonth().withMinimumValue();
        endDate = endDate.dayOfMonth().withMaximumValue();
        int differentDays = new Period(startDate, endDate, PeriodType.days()).getDays();
        for (int i = 0; i < differentDays; i++) {
            Date date = startDate.plusDays(i).toDate();

            // A fresh default-locale Calendar per day yields week, year and month the same way
            // ScheduleRvAdapter.findPosition does, so week lookups there match these rows.
            Calendar cal = Calendar.getInstance();
            cal.setTime(date);
            int w = cal.get(Calendar.WEEK_OF_YEAR);  // 获取年中第几周
            int year = cal.get(Calendar.YEAR);
            int month = cal.get(Calendar.MONTH) + 1;

            ScheduleDateEntity lastEntity = null;
            if(data.size() > 0){
                // The last appended row shows whether the week or month has changed; the list is a
                // LinkedList, so getLast reads it directly.
                lastEntity = ((LinkedList<ScheduleDateEntity>) data).getLast();
            }
            //如果添加到下一周，则加个月/周的描述
            if (lastEntity == null || lastEntity.getWeek() != w) {
                // Checked only at a week change, so a month that begins mid-week gets its header
                // when the next week starts, and that week header carries the new month.
                if(lastEntity == null || lastEntity.getMonth() != month){
                    ScheduleDateEntity monthEntity = new ScheduleDateEntity(1);
                    monthEntity.setYear(year);
                    monthEntity.setMonth(month);
                    monthEntity.setWeek(w);
                    monthEntity.setDate(date);
                    monthEntity.setContent( year + "年" + month + "月");
                    data.add(monthEntity);
                }
                ScheduleDateEntity weekEntity = new ScheduleDateEntity(2);
                weekEntity.setYear(year);
                weekEntity.setMonth(month);
                weekEntity.setWeek(w);
                weekEntity.setDate(date);
                // Moves the calendar to the Saturday of the same calendar week to get the end of
                // the range label.
                cal.set(Calendar.DAY_OF_WEEK, Calendar.SATURDAY);
                String endString;
                // If that Saturday is still in the same month, only the day is shown; otherwise
                // month and day are shown.
                if (cal.get(Calendar.MONTH) + 1 == month) {
                    endString = ddFormat.format(cal.getTime());
                } else {
                    endString = mmddFormat.format(cal.getTime());
                }
                // The range starts at the day that opened this week in the list. For the first
                // week of the range that is day 1 of the start month, not the week's first day.
                weekEntity.setContent( "第" + w + "周，" + mmddFormat.format(date) + "-" + endString);
                data.add(weekEntity);

                //如果某周是当前周，则在后面生成暂无日程，创建日程item和今天的分割线
                if(weekEntity.isDayIn(new Date())){
                    ScheduleDateEntity todayCreateEntity = new ScheduleDateEntity(4);
                    todayCreateEntity.setContent( "暂无日程安排，创建日程");
                    todayCreateEntity.setDate(date);
                    todayCreateEntity.setMonth(month);
                    todayCreateEntity.setWeek(w);
                    todayCreateEntity.setYear(year);
                    data.add(todayCreateEntity);

                    ScheduleDateEntity deviderEntity = new ScheduleDateEntity(5);
                    deviderEntity.setDate(date);
                    deviderEntity.setMonth(month);
                    deviderEntity.setWeek(w);
                    deviderEntity.setYear(year);
                    data.add(deviderEntity);
                }
            }

        }
        return data;
    }

    /**
     * Feeds each day of the widened range into the shared yearMap through addDate and returns that
     * same map, so calling it again appends more strings to days already present.
     */
    private static LinkedHashMap<Integer, LinkedHashMap<Integer, LinkedHashMap<Integer, LinkedHashMap<LocalDate, List<String>>>>> converWeekList(LocalDate startDate, LocalDate endDate) {
        startDate = startDate.dayOfMonth().withMinimumValue();
        endDate = endDate.dayOfMonth().withMaximumValue();
        int differentDays = new Period(startDate, endDate, PeriodType.days()).getDays();
        for (int i = 0; i < differentDays; i++) {
            addDate(startDate.plusDays(i));
            System.out.println("zzx:" + getYearMap().toString());
        }
        System.out.println("zzx:" + getYearMap().toString());
        return getYearMap();
    }

    /**
     * Fetches or creates one level at a time (year, month, week, day) and appends the date's
     * formatted text, so adding the same day twice leaves one key holding two strings. Weeks here
     * come from Joda's week-of-weekyear, which can be numbered differently from the Calendar
     * WEEK_OF_YEAR used by createData.
     */
    public static void addDate(LocalDate localDate) {
        LinkedHashMap<Integer, LinkedHashMap<Integer, LinkedHashMap<LocalDate, List<String>>>> monthMap;
        LinkedHashMap<Integer, LinkedHashMap<LocalDate, List<String>>> weekMap;
        LinkedHashMap<LocalDate, List<String>> dateMap;
        int wo = localDate.getWeekOfWeekyear();
        int mo = localDate.getMonthOfYear();
        int yo = localDate.getYear();


        if (yearMap.containsKey(yo)) {
            monthMap = yearMap.get(yo);
        } else {
            monthMap = new LinkedHashMap<Integer, LinkedHashMap<Integer, LinkedHashMap<LocalDate, List<String>>>>();
            yearMap.put(yo, monthMap);
        }


        if (monthMap.containsKey(mo)) {
            weekMap = monthMap.get(mo);
        } else {
            weekMap = new LinkedHashMap<Integer, LinkedHashMap<LocalDate, List<String>>>();
            monthMap.put(mo, weekMap);
        }

        if (weekMap.containsKey(wo)) {
            dateMap = weekMap.get(wo);
        } else {
            dateMap = new LinkedHashMap<LocalDate, List<String>>();
            weekMap.put(wo, dateMap);
        }

        if (dateMap.containsKey(localDate)) {
            dateMap.get(localDate).add(localDate.toString("yyyy-dd-MM"));
        } else {
            List<String> keyList = new ArrayList<String >();
            keyList.add(localDate.toString("yyyy-dd-MM"));
            dateMap.put(localDate, keyList);
        }
    }

    /**
     * Returns the live shared map, so changes made through it are seen by every user.
     */
    public static LinkedHashMap<Integer, LinkedHashMap<Integer, LinkedHashMap<Integer, LinkedHashMap<LocalDate, List<String>>>>> getYearMap(){
        return yearMap;
    }


    public static List<ScheduleDateEntity> convertMap2List(LinkedHashMap<Integer, LinkedHashMap<Integer, LinkedHashMap<Integer, LinkedHashMap<LocalDate, List<String>>>>> map){
        for (Map.Entry<Integer, LinkedHashMap<Integer, LinkedHashMap<Integer, LinkedHashMap<LocalDate, List<String>>>>> yearEntry : map
                .entrySet()) {
            Integer year = yearEntry.getKey();
            for (Map.Entry<Integer, LinkedHashMap<Integer, LinkedHashMap<LocalDate, List<String>>>> monthEntry : yearEntry.getValue().entrySet()) {
                Integer month = monthEntry.getKey();
                for (Map.Entry<Integer, LinkedHashMap<LocalDate, List<String>>> weekEntry : monthEntry.getValue()
                        .entrySet()) {
                    Integer week = weekEntry.getKey();
                    for (Map.Entry<LocalDate, List<String>> dayEntry : weekEntry.getValue().entrySet()) {
                        LocalDate date = dayEntry.getKey();
                        for (String content : dayEntry.getValue()) {

                        }
                    }
                }
            }
        }
        return null;
    }

    /**
     * These SimpleDateFormat instances are static and keep internal state while formatting, so
     * they must be used from one thread at a time. They use the default locale and time zone.
     */
    public static SimpleDateFormat mmddFormat = new SimpleDateFormat("MM月dd日");
    public static SimpleDateFormat ddFormat = new SimpleDateFormat("dd日");

}
