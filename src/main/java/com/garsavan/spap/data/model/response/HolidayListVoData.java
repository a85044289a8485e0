/*
 * Holds HolidayVo entries. Each entry carries a date string alongside its year, month, day of
 * month, day of week and day of year as separate ints, plus an id and a status.
 */
package com.garsavan.spap.data.model.response;

import com.garsavan.spap.base.BaseData;

import java.util.List;

/**
 * @ClassName HolidayListVoData
 */

public class HolidayListVoData extends BaseData {

    public List<HolidayVo> holidays;

    public class HolidayVo extends BaseData {
        public String date;
        public int day;
        public int id;
        public int status;
        public int year;
        public int month;
        public int dayOfMonth;
        public int dayOfWeek;
        public int dayOfYear;
    }
}
