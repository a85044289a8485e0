/*
 * Turns a schedule carried in an intent into an exact wake-up alarm that starts a service, and
 * cancels that alarm later. Both methods set the given action on the intent and use the schedule
 * id, cast to int, as the PendingIntent request code. A stop call therefore matches a start call
 * only when the action and id agree. The AlarmManager is kept in a static field and fetched again
 * on every call.
 */
package com.garsavan.spap.utils;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import com.drasalia.utils.log.LogUtil;
import com.garsavan.spap.data.model.viewmodel.schedule.ScheduleViewModel;

public class AlarmUtil {

    /**
     * START_ALARM_DATA names the bundle extra, START_ALARM_KEY names the schedule stored inside
     * that bundle, and STOP_ALARM_KEY names the long schedule id read when cancelling.
     */
    public static String START_ALARM_KEY = "schedule";
    public static String STOP_ALARM_KEY = "schedule_id";
    public static String START_ALARM_DATA = "schedule_data";


    private static AlarmManager alarmManager;

    /**
     * 开始服务
     */
    public static void startAlarmService(Context context, int interval, Intent intent, String action) {
        LogUtil.i("AlarmUtil", "==Start service...");
        alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        intent.setAction(action);
        Bundle bundle = intent.getBundleExtra(START_ALARM_DATA);
        // Expects the intent to carry the START_ALARM_DATA bundle holding a ScheduleViewModel
        // under START_ALARM_KEY; a null schedule schedules nothing.
        ScheduleViewModel schedule = (ScheduleViewModel) bundle.getSerializable(START_ALARM_KEY);
        if (schedule != null) {
            if (schedule.remindType != null) {
                PendingIntent pendingIntent = PendingIntent.getService(context, (int) schedule.scheduleId,
                        intent, PendingIntent.FLAG_UPDATE_CURRENT);
                long time;
                // Only the first remind code is used. Codes 1 to 8 move the trigger earlier by 0,
                // 1, 5, 10, 15, 30 or 60 minutes, or 24 hours. For example, code 3 with a start of
                // 1,000,000,000 ms gives 999,700,000.
                if (schedule.remindType.get(0) == 1) {
                    time = schedule.startTimestamp;
                } else if (schedule.remindType.get(0) == 2) {
                    time = schedule.startTimestamp - 60000L;
                } else if (schedule.remindType.get(0) == 3) {
                    time = schedule.startTimestamp - 300000L;
                } else if (schedule.remindType.get(0) == 4) {
                    time = schedule.startTimestamp - 600000L;
                } else if (schedule.remindType.get(0) == 5) {
                    time = schedule.startTimestamp - 900000L;
                } else if (schedule.remindType.get(0) == 6) {
                    time = schedule.startTimestamp - 1800000L;
                } else if (schedule.remindType.get(0) == 7) {
                    time = schedule.startTimestamp - 3600000L;
                } else if (schedule.remindType.get(0) == 8) {
                    time = schedule.startTimestamp - 86400000L;
                } else {
                    // Any other code gives 0, which fails the check below, so no alarm is set.
                    time = 0L;
                }
                // Times already in the past are skipped rather than fired immediately.
                if (time >= System.currentTimeMillis()) {
                    if (Build.VERSION.SDK_INT >= 23) {
                        alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, time, pendingIntent);
                    } else if (Build.VERSION.SDK_INT >= 19 && Build.VERSION.SDK_INT < 23) {
                        alarmManager.setExact(AlarmManager.RTC_WAKEUP, time, pendingIntent);
                    } else {
                        // Before API 19 the alarm repeats, with interval taken in seconds; an
                        // interval of 30 repeats every 30000 ms.
                        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, time, interval * 1000, pendingIntent);
                    }
                }
            }
        }
    }

    /**
     * 关闭服务
     */
    public static void stopAlarmService(Context context, Intent intent, String action) {
        LogUtil.i("AlarmUtil", "==Stop service...");
        alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        intent.setAction(action);
        // An id of 0, including a missing extra, cancels nothing.
        long scheduleId = intent.getLongExtra(STOP_ALARM_KEY, 0);
        if (scheduleId != 0) {
            PendingIntent pendingIntent = PendingIntent.getService(context, (int) scheduleId,
                    intent, PendingIntent.FLAG_UPDATE_CURRENT);
            // Cancels through a PendingIntent rebuilt with the same request code and action, so it
            // matches the one registered at start.
            alarmManager.cancel(pendingIntent);
        }
    }
}
