/*
 * Persists schedule values in SharedPreferences through typed putValue/getValue overloads that
 * open the named file on each call and write with apply(). The schedule helpers build per-user
 * keys by appending UserSP.getUserID() to a fixed prefix, so that ID must be stored first for
 * entries to land under the right user. Timestamps go to the "scheduleChangeHistory" file, while
 * the alert schedule is turned into JSON by GsonUtil and kept in "alertSchedule".
 */
package com.garsavan.spap.data.sp;

import android.content.Context;
import android.content.SharedPreferences;

import com.drasalia.utils.GsonUtil;
import com.garsavan.spap.application.SpapApplication;
import com.garsavan.spap.data.model.viewmodel.schedule.ScheduleViewModel;

/**
 * 日程相关本地存储
 */
public class ScheduleSp {

    /**
     * @param context
     * @param prefsname 参数文件
     * @param key       键
     * @param value     值
     */
    public static void putValue(Context context, String prefsname, String key, int value) {
        // apply() updates the in-memory values at once but writes the file in the background, so a
        // getValue right after sees the new value before it reaches disk.
        SharedPreferences.Editor sharedata = getEditor(context, prefsname);
        sharedata.putInt(key, value);
        sharedata.apply();
    }

    public static void putValue(Context context, String prefsname, String key, boolean value) {
        SharedPreferences.Editor sharedata = getEditor(context, prefsname);
        sharedata.putBoolean(key, value);
        sharedata.apply();
    }

    public static void putValue(Context context, String prefsname, String key, String value) {
        SharedPreferences.Editor sharedata = getEditor(context, prefsname);
        sharedata.putString(key, value);
        sharedata.apply();
    }

    public static void putValue(Context context, String prefsname, String key, float value) {
        SharedPreferences.Editor sharedata = getEditor(context, prefsname);
        sharedata.putFloat(key, value);
        sharedata.apply();
    }

    public static void putValue(Context context, String prefsname, String key, long value) {
        SharedPreferences.Editor sharedata = getEditor(context, prefsname);
        sharedata.putLong(key, value);
        sharedata.apply();
    }

    /**
     * The last argument is the default returned when the key is absent; reading a key stored as
     * another type throws ClassCastException, so each key must be read with the overload that
     * wrote it.
     */
    public static int getValue(Context context, String prefsname, String key, int value) {
        SharedPreferences preferences = getSharedPreferences(context, prefsname);
        return preferences.getInt(key, value);
    }

    public static boolean getValue(Context context, String prefsname, String key, boolean value) {
        SharedPreferences preferences = getSharedPreferences(context, prefsname);
        return preferences.getBoolean(key, value);
    }

    public static String getValue(Context context, String prefsname, String key, String value) {
        SharedPreferences preferences = getSharedPreferences(context, prefsname);
        return preferences.getString(key, value);
    }

    public static float getValue(Context context, String prefsname, String key, float value) {
        SharedPreferences preferences = getSharedPreferences(context, prefsname);
        return preferences.getFloat(key, value);
    }

    public static long getValue(Context context, String prefsname, String key, long value) {
        SharedPreferences preferences = getSharedPreferences(context, prefsname);
        return preferences.getLong(key, value);
    }

    private static SharedPreferences.Editor getEditor(Context context, String prefsname) {
        return getSharedPreferences(context, prefsname).edit();
    }

    private static SharedPreferences getSharedPreferences(Context context, String prefsname) {
        return context.getSharedPreferences(prefsname, Context.MODE_MULTI_PROCESS);
    }

    /**
     * 保存变更日程历史时间戳
     *
     * @param timestamp 时间戳
     */
    public static void saveScheduleChangeHistoryTimestamp(long timestamp) {
        // With user ID 42 the key is "changeTimestamp_42"; when no ID is stored getUserID() gives
        // 0 and the key becomes "changeTimestamp_0".
        putValue(SpapApplication.getContext(), "scheduleChangeHistory",
                "changeTimestamp_" + UserSP.getInstance().getUserID(), timestamp);
    }

    /**
     * 获取日程变更历史时间戳
     */
    public static long getScheduleChangeHistoryTimestamp() {
        // Returns 0L when nothing has been saved under this user's key.
        return getValue(SpapApplication.getContext(), "scheduleChangeHistory",
                "changeTimestamp_" + UserSP.getInstance().getUserID(), 0L);
    }

    /**
     * 保存abord时间戳
     *
     * @param timestamp 时间戳
     */
    public static void saveAbordTimestamp(long timestamp) {
        // Shares the "scheduleChangeHistory" file with the change timestamp but uses the
        // "abordTimestamp_" prefix, so the two values for one user never overwrite each other.
        putValue(SpapApplication.getContext(), "scheduleChangeHistory",
                "abordTimestamp_" + UserSP.getInstance().getUserID(), timestamp);
    }

    /**
     * 获取abord时间戳
     */
    public static long getabortTimestamp() {
        return getValue(SpapApplication.getContext(), "scheduleChangeHistory",
                "abordTimestamp_" + UserSP.getInstance().getUserID(), 0L);
    }

    /**
     * Keeps one alert schedule per user: each save replaces the previous JSON under
     * "alertSchedule_" plus the user ID.
     */
    public static void saveAlertSchedule(ScheduleViewModel scheduleMode) {
        putValue(SpapApplication.getContext(), "alertSchedule",
                "alertSchedule_" + UserSP.getInstance().getUserID(), GsonUtil.toJson(scheduleMode));
    }

    public static ScheduleViewModel getAlertSchedule() {
        // Passes an empty string when no schedule is stored, so the result for a missing entry is
        // whatever GsonUtil.toBean returns for that input.
        String json = getValue(SpapApplication.getContext(), "alertSchedule",
                "alertSchedule_" + UserSP.getInstance().getUserID(), "");
        return GsonUtil.toBean(json, ScheduleViewModel.class);
    }
}
