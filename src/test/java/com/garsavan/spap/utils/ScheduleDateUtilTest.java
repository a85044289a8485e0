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
        result.setTime(ScheduleDateUtil.getCoustomNeedTime(given.getTimeInMillis(), 9, 30, 0, 2));
        assertEquals(2020, result.get(Calendar.YEAR));
        assertEquals(Calendar.FEBRUARY, result.get(Calendar.MONTH));
        assertEquals(2, result.get(Calendar.DAY_OF_MONTH));
        assertEquals(9, result.get(Calendar.HOUR_OF_DAY));
    }
}
