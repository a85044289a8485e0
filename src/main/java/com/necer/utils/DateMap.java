/*
 * Keeps a process-wide index of dates in insertion order, nested by year, then month, then
 * week-of-weekyear, then the date itself. Each date holds a list of formatted strings. addDate and
 * addDate1 take the same steps: they create any missing level and append one string per call.
 * getYearMap returns the same static map they fill.
 */
package com.necer.utils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import org.joda.time.LocalDate;

public class DateMap {


    /**
     * Static, so all callers share one index for as long as the class is loaded; LinkedHashMap
     * keeps each level in the order its keys were first inserted.
     */
    public static LinkedHashMap<Integer, LinkedHashMap<Integer, LinkedHashMap<Integer, LinkedHashMap<LocalDate, List<String>>>>> yearMap = new LinkedHashMap<>();


    public static void addDate(LocalDate localDate) {
        // The week number comes from the ISO week-year, not the calendar year. For example,
        // 2021-01-01 gives week 53 (of 2020) and is filed under year 2021, month 1, week 53.
        int w = localDate.getWeekOfWeekyear();
        int m = localDate.getMonthOfYear();
        int y = localDate.getYear();

        LinkedHashMap<Integer, LinkedHashMap<Integer, LinkedHashMap<LocalDate, List<String>>>> monthMap;
        // Each level is fetched, or created and stored, before the code moves down to the next.
        if (yearMap.containsKey(y)) {
            monthMap = yearMap.get(y);
        } else {
            monthMap = new LinkedHashMap<>();
            yearMap.put(y, monthMap);
        }

        LinkedHashMap<Integer, LinkedHashMap<LocalDate, List<String>>> weekMap;
        if (monthMap.containsKey(m)) {
            weekMap = monthMap.get(m);
        } else {
            weekMap = new LinkedHashMap<>();
            monthMap.put(m, weekMap);
        }


        LinkedHashMap<LocalDate, List<String>> dateMap;
        if (weekMap.containsKey(w)) {
            dateMap = weekMap.get(w);
        } else {
            dateMap = new LinkedHashMap<>();
            weekMap.put(w, dateMap);
        }



        // Each repeat call for the same date appends another entry, so adding one date twice gives
        // a list of two equal strings.
        if (dateMap.containsKey(localDate)) {
            List<String> isPitchon = dateMap.get(localDate);
            // The pattern puts the day before the month, so 2021-01-05 is stored as "2021-05-01".
            isPitchon.add(localDate.toString("yyyy-dd-MM"));
        } else {
            List<String> isPitchon = new ArrayList<>();
            isPitchon.add(localDate.toString("yyyy-dd-MM"));
            dateMap.put(localDate, isPitchon);
        }
    }


    /**
     * Takes the same steps as addDate and writes into the same yearMap.
     */
    public static void addDate1(LocalDate localDate) {
        int w = localDate.getWeekOfWeekyear();
        int m = localDate.getMonthOfYear();
        int y = localDate.getYear();

        LinkedHashMap<Integer, LinkedHashMap<Integer, LinkedHashMap<LocalDate, List<String>>>> monthMap;
        if (yearMap.containsKey(y)) {
            monthMap = yearMap.get(y);
        } else {
            monthMap = new LinkedHashMap<>();
            yearMap.put(y, monthMap);
        }

        LinkedHashMap<Integer, LinkedHashMap<LocalDate, List<String>>> weekMap;
        if (monthMap.containsKey(m)) {
            weekMap = monthMap.get(m);
        } else {
            weekMap = new LinkedHashMap<>();
            monthMap.put(m, weekMap);
        }


        LinkedHashMap<LocalDate, List<String>> dateMap;
        if (weekMap.containsKey(w)) {
            dateMap = weekMap.get(w);
        } else {
            dateMap = new LinkedHashMap<>();
            weekMap.put(w, dateMap);
        }



        if (dateMap.containsKey(localDate)) {
            List<String> isPitchon = dateMap.get(localDate);
            isPitchon.add(localDate.toString("yyyy-dd-MM"));
        } else {
            List<String> isPitchon = new ArrayList<>();
            isPitchon.add(localDate.toString("yyyy-dd-MM"));
            dateMap.put(localDate, isPitchon);
        }
    }





    /**
     * Returns the live map, not a copy, so changes made through it change the stored index.
     */
    public static LinkedHashMap<Integer, LinkedHashMap<Integer, LinkedHashMap<Integer,
            LinkedHashMap<LocalDate, List<String>>>>> getYearMap() {
        return yearMap;
    }
}
