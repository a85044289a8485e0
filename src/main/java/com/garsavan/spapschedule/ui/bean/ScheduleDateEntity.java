/*
 * Row entity tagged with a type code for a month, week, schedule, empty day or today divider. It
 * carries a date and, depending on type, a schedule or a year, month and week. Week bounds are
 * computed from the date for range tests. isSame matches rows of the same type by that type's key
 * fields. compareTo orders rows by date and breaks ties by type.
 */
package com.garsavan.spapschedule.ui.bean;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class ScheduleDateEntity implements Comparable<ScheduleDateEntity> {

    /**
     * Type codes stored in the type field; isSame and compareTo branch on them.
     */
    public static final int MONTH = 1;
    public static final int WEEK = 2;
    public static final int SCHEDULE = 3;
    public static final int NO_SCHEDULE = 4;
    public static final int TODAY_DEVIDER = 5;

    /**
     * Shared formatter used by toString.
     */
    public static SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    private String content;
    private int type;
    private Date date;
    private ScheduleBean schedule;
    private int year;
    private int month;
    private int week;

    public ScheduleDateEntity(int type) {
        this.type = type;
    }

    public ScheduleDateEntity(int type, String content) {
        this.type = type;
        this.content = content;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public ScheduleBean getSchedule() {
        return schedule;
    }

    public void setSchedule(ScheduleBean schedule) {
        this.schedule = schedule;
    }

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public int getWeek() {
        return week;
    }

    public void setWeek(int week) {
        this.week = week;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * Moves to Saturday of the date's week, adds 24 hours, then subtracts one second, keeping the
     * time of day. Example: Wednesday 10:00 gives Saturday 10:00, then Sunday 10:00, then Sunday
     * 09:59:59.
     */
    public Calendar getEndDate() {
        Calendar instance = Calendar.getInstance();
        instance.setTime(this.date);
        instance.set(Calendar.DAY_OF_WEEK, 7);
        instance.add(Calendar.HOUR, 24);
        instance.add(Calendar.SECOND, -1);

        return instance;
    }

    /**
     * Moves to Sunday of the date's calendar week while keeping the time of day; which Sunday that
     * is depends on the default locale's first day of week.
     */
    public Calendar getStartDate() {
        Calendar instance = Calendar.getInstance();
        instance.setTime(this.date);
        instance.set(Calendar.DAY_OF_WEEK, 1);

        return instance;
    }

    /**
     * Tests whether the given date lies in [getStartDate, getEndDate], with both bounds inclusive;
     * both bounds are rebuilt from this entity's date on each call.
     */
    public boolean isDayIn(Date date) {
        Calendar now = Calendar.getInstance();
        now.setTime(date);
        Calendar startDate = getStartDate();
        Calendar endDate = getEndDate();

        // The compareTo checks make the bounds inclusive, since after and before alone would
        // exclude equal instants.
        if ((now.after(startDate) || now.compareTo(startDate) == 0)
                && (now.before(endDate) || now.compareTo(endDate) == 0)) {
            return true;
        } else {
            return false;
        }
    }

    public boolean isCurrentWeek() {
        // Uses the current instant as the date to test.
        return isDayIn(new Date());
    }

    /**
     * Entities of different types are never the same; within one type, only that type's
     * identifying fields are compared.
     */
    public boolean isSame(ScheduleDateEntity object) {
        if (object == null) {
            return false;
        }

        if (this.getType() != object.getType()) {
            return false;
        }

        switch (this.getType()) {
            case ScheduleDateEntity.MONTH:
                if (this.year == object.getYear() && this.month == object.getMonth()) {
                    return true;

                }
            case ScheduleDateEntity.WEEK:
                if (this.year == object.getYear() && this.month == object.getMonth() &&
                        this.week == object.getWeek()) {
                    return true;
                }
                break;
            // Schedule rows match on their schedule ids; TextUtils.equals treats two null ids as
            // equal.
            case ScheduleDateEntity.SCHEDULE:
                ScheduleBean mySchedule = object.getSchedule();
                if (this.schedule != null && mySchedule != null
                        && TextUtils.equals(this.schedule.id, mySchedule.id)) {
                    return true;
                }
                break;
            case ScheduleDateEntity.NO_SCHEDULE:
                // Empty-day rows match only on identical date instants.
                if (this.date.equals(object.getDate())) {
                    return true;
                }
                break;
        }

        return false;
    }

    @Override
    public int compareTo(@NonNull ScheduleDateEntity o) {
        // Earlier dates sort first. For equal dates, a MONTH entry sorts ahead, then a WEEK entry,
        // and any other pair of types ties at 0.
        Date date2 = o.getDate();
        int result = this.date.compareTo(date2);
        if (result != 0) {
            return result;
        } else {
            if (this.type == ScheduleDateEntity.MONTH) {
                return -1;
            } else {
                if (o.getType() == ScheduleDateEntity.MONTH) {
                    return 1;
                }
            }
            if (this.type == ScheduleDateEntity.WEEK) {
                return -1;
            } else {
                if (o.getType() == ScheduleDateEntity.WEEK) {
                    return 1;
                }
            }
        }

        return 0;
    }

    @Override
    public String toString() {
        return "ScheduleDateEntity{" +
                "content='" + content + '\'' +
                ", type=" + type +
                ", date=" + sdf.format(date) +
                ", schedule=" + schedule +
                ", year=" + year +
                ", month=" + month +
                ", week=" + week +
                '}';
    }
}
