/*
 * Builds the flat cell lists the calendar grid shows. For each month it adds a header cell (type
 * 1), then blank cells (type 5) so the 1st lands in its weekday column of a Sunday-first week,
 * then one cell per day. handleChatData covers every month from the earliest message up to today,
 * marks days that have messages as type 2 with the chat id and a message serial number, and flags
 * today. handleBaseData builds only the current month with no records. Month strings use the
 * pattern yyyy年MM月 so fixed substring offsets can read the year and month back out.
 */
package com.garsavan.spap.widget.calendarview;

import com.drasalia.utils.log.LogUtil;
import com.garsavan.cubeware.data.model.CubeMessage;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class CalendarUtil {

    /**
     * Calendar.MONTH is zero-based, hence the +1; the result is {year, month 1 to 12, day} in the
     * default time zone.
     */
    private static int[] getYMD(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        return new int[]{year, month, day};
    }

    /**
     * DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so this returns 0 to 6, the column of
     * the month's 1st in a Sunday-first week; the 1-based month is converted back for
     * Calendar.set.
     */
    private static int getDayOfWeek(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(year, month - 1, 1);
        return calendar.get(Calendar.DAY_OF_WEEK) - 1;
    }

    private static int getMaxDayOfMonth(String yearMonth) {
        Calendar calendar = Calendar.getInstance();
        // Reads the year at 0 to 4 and the month at 5 to 7 of a yyyy年MM月 string, then asks
        // Calendar for that month's length, which for February is 28 or 29 depending on the year.
        int year = Integer.valueOf(yearMonth.substring(0, 4));
        int month = Integer.valueOf(yearMonth.substring(5, 7)) - 1;
        calendar.set(year, month, 1);
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    private static int getPosInMyCalendar(int day, String yearMonth) {
        // For day 1 this equals the weekday offset, which callers use as the count of blank cells
        // before the 1st; a month starting on Wednesday gives 1 + 3 - 1 = 3.
        return day + getDayOfWeek(Integer.valueOf(yearMonth.substring(0, 4)), Integer.valueOf(yearMonth.substring(5, 7))) - 1;
    }

    private static int calculateMonth(int[] fromYMD, int[] toYMD) {
        int fromYear = fromYMD[0];
        int fromMonth = fromYMD[1];
        int toYear = toYMD[0];
        int toMonth = toYMD[1];

        // Counts months inclusively at both ends: from month 11 of one year to month 2 of the next
        // gives 0*12 + (12 - 11 + 1) + 2 = 4.
        if (fromYear == toYear) {
            return toMonth - fromMonth + 1;
        } else {
            return (toYear - fromYear - 1) * 12 + (12 - fromMonth + 1) + toMonth;
        }
    }

    private static String getMonthString(int startMonth, int[] fromYMD) {
        String specialMonth;
        int fromYear = fromYMD[0];
        int fromMonth = fromYMD[1];
        // startMonth is an offset from the earliest month; a target of 12 or more rolls into later
        // years.
        int targetMonth = fromMonth + startMonth;
        if (targetMonth < 12) {
            specialMonth = fromYear + "年" + (targetMonth < 10 ? "0" + targetMonth : "" + targetMonth) + "月";
        } else {
            int yearDelta = targetMonth / 12;
            int monthRemainder = targetMonth % 12;
            // A remainder of 0 means December, one year less than the quotient: from month 11 with
            // offset 1, target 12 gives yearDelta 1 and remainder 0, corrected to month 12 of the
            // same year; offset 2 gives 13, which is month 1 of the next year.
            if (monthRemainder == 0) {
                monthRemainder = 12;
                yearDelta -= 1;
            }
            int year = fromYear + yearDelta;
            specialMonth = year + "年" + (monthRemainder < 10 ? "0" + monthRemainder : "" + monthRemainder) + "月";
        }
        return specialMonth;
    }

    /**
     * data must not be empty: the last element's timestamp is taken as the earliest date and the
     * first element is checked against today, so the list is treated as newest first.
     */
    public static List<HistoryModel> handleChatData(List<CubeMessage> data, String chatName,String chatId) {
        long startTime = System.currentTimeMillis();
        List<HistoryModel> historyModelList = new ArrayList<>();
        // Day-level key; its first 8 characters match the yyyy年MM月 month strings, and day cells
        // rebuild the same text when matching messages.
        SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd", Locale.CHINESE);
        Date earliestDate = new Date(data.get(data.size() - 1).getTimestamp());
        String todayStr = format.format(new Date());
        //获取当前最早时间的年月日
        int[] startYMD = getYMD(earliestDate);

        //获取当前的年月日,int[]{year, month, day}
        int[] nowYMD = getYMD(new Date());

        //计算月份数
        int monthCount = calculateMonth(startYMD, nowYMD);

        // Runs monthCount - 1 times, covering each month before the current one, and is skipped
        // when the earliest message falls in the current month; the current month is built
        // afterwards so it can stop at today.
        for (int i = 0; i <= monthCount - 2; i++) {
            HistoryModel yearAndMonth = new HistoryModel();
            yearAndMonth.setType(1);

            //获取月份的字符串
            String monthString = getMonthString(i, startYMD);
            yearAndMonth.setText(monthString);
            historyModelList.add(yearAndMonth);

            //1号是该月的第几天
            int posInMyCalendar = getPosInMyCalendar(1, monthString);
            // getPosInMyCalendar yields 0 to 6 for day 1, so this check always passes.
            if (posInMyCalendar < 7) {
                //前面要填补多少个item
                for (int k = 1; k <= posInMyCalendar; k++) {
                    HistoryModel dayModel = new HistoryModel();
                    dayModel.setText("");
                    dayModel.setType(5);
                    historyModelList.add(dayModel);
                }
            }

            //获取该月的最大天数
            int maxDay = getMaxDayOfMonth(monthString);
            for (int j = 1; j <= maxDay; j++) {
                HistoryModel dayModel = new HistoryModel();
                dayModel.setText("" + j);
                dayModel.setType(3);
                dayModel.setYearMonth(monthString);
                historyModelList.add(dayModel);
            }
        }

        //先添加当前月的年月日
        HistoryModel yearAndMonth = new HistoryModel();
        yearAndMonth.setType(1);
        yearAndMonth.setText(todayStr.substring(0, 8));
        historyModelList.add(yearAndMonth);

        int posInMyCalendar = getPosInMyCalendar(1, todayStr.substring(0, 8));
        //1号是该月的第几天
        if (posInMyCalendar < 7) {
            //前面要填补多少个item
            for (int k = 1; k <= posInMyCalendar; k++) {
                HistoryModel dayModel = new HistoryModel();
                dayModel.setText("");
                dayModel.setType(5);
                historyModelList.add(dayModel);
            }
        }
        //再添加几号按钮  type=3
        if (nowYMD[2] != 1) {
            for (int i = 1; i < nowYMD[2]; i++) {
                HistoryModel dayModel = new HistoryModel();
                dayModel.setText("" + i);
                dayModel.setType(3);
                dayModel.setYearMonth(todayStr.substring(0, 8));
                historyModelList.add(dayModel);
            }
        }


        //添加当前时间的按钮 type=4
        HistoryModel today = new HistoryModel();
        today.setText("" + nowYMD[2]);
        today.setType(4);
        // Today starts selected, so its cell is highlighted before any tap.
        today.setSelect(true);
        historyModelList.add(today);


        //遍历获取的数据
        for (CubeMessage m : data) {
            String sendTime = format.format(m.getTimestamp());
            // Stops before the last cell, which is today; its record state is set further down.
            // Headers are skipped because they never get a yearMonth, and blanks because their
            // text is empty. The cost is messages times cells comparisons.
            for (int i = 0; i < historyModelList.size() - 1; i++) {
                HistoryModel model = historyModelList.get(i);
                if (!model.getText().equals("")) {
                    String yearMonth = model.getYearMonth();
                    if (yearMonth != null) {
                        // Zero-pads the day, so yearMonth plus "5" ends in 05 and matches the dd
                        // part of sendTime.
                        String time = yearMonth + (Integer.valueOf(model.getText()) < 10 ? "0" + model.getText() : model.getText());
                        if (time.equals(sendTime)) {
                            model.setType(2);
                            model.setChatName(chatName);
                            model.setChatId(chatId);
                            // Several messages on one day overwrite each other, so the cell keeps
                            // the serial number of the last such message in data order.
                            model.setMessageSn(m.getMessageSN());
                        }
                    }
                }
            }
        }

        // The last cell is today's type 4 cell appended above.
        HistoryModel historyModel = historyModelList.get(historyModelList.size() - 1);
        String previousTime = format.format(data.get(0).getTimestamp());
        int index = 0;
        // index ends as the highest position whose day equals that of data.get(0), or 0 if no
        // other message shares it.
        for (int i = 1; i < data.size(); i++) {
            String nextTime = format.format(data.get(i).getTimestamp());
            if (nextTime.equals(previousTime)) {
                index = i;
            }
        }
        // Only the first message's day is compared with today; a match makes today tappable and
        // links it to the message at index.
        if (previousTime.equals(todayStr)) {
            historyModel.setTodayHaveRecord(true);
            historyModel.setChatName(chatName);
            historyModel.setChatId(chatId);
            historyModel.setMessageSn(data.get(index).getMessageSN());
        } else {
            historyModel.setTodayHaveRecord(false);
        }

        long endTime = System.currentTimeMillis();
        LogUtil.i("tag", "handleTime-------->" + (endTime - startTime));
        return historyModelList;
    }

    /**
     * Builds the current month alone with no chat data; its day cells get no yearMonth and today
     * is not marked selected.
     */
    public static List<HistoryModel> handleBaseData() {
        List<HistoryModel> historyModelList = new ArrayList<>();
        SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd", Locale.CHINESE);
        String todayStr = format.format(new Date());
        String yearMonth = todayStr.substring(0, 8);
        HistoryModel yearAndMonth = new HistoryModel();

        yearAndMonth.setText(yearMonth);
        yearAndMonth.setType(1);
        historyModelList.add(yearAndMonth);
        int posInMyCalendar = getPosInMyCalendar(1, yearMonth);

        if (posInMyCalendar < 7) {
            //前面要填补多少个item
            for (int k = 1; k <= posInMyCalendar; k++) {
                HistoryModel dayModel = new HistoryModel();
                dayModel.setText("");
                dayModel.setType(5);
                historyModelList.add(dayModel);
            }
        }

        //再添加几号按钮  type=3
        for (int i = 1; i < Integer.valueOf(todayStr.substring(8)); i++) {
            HistoryModel dayModel = new HistoryModel();
            dayModel.setText("" + i);
            dayModel.setType(3);
            historyModelList.add(dayModel);
        }

        //添加当前时间的按钮 type=4
        HistoryModel today = new HistoryModel();
        // Today's text keeps the two-digit form here, so a day like "05" shows its leading zero.
        today.setText(todayStr.substring(8));
        today.setType(4);
        historyModelList.add(today);

        return historyModelList;
    }

}
