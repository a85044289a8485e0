package com.drasalia.utils.log;

import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 日志工具：对 android.util.Log 的封装。
 * addRecord 额外把日志记入内存中的最近记录（最多 MAX_RECORDS 条），便于排查同步等流程；
 * toLogTime 按 tag 记录耗时：每次调用打印距同一 tag 上次调用经过的毫秒数。
 */
public class LogUtil {

    private static final String DEFAULT_TAG = "LogUtil";
    private static final int MAX_RECORDS = 500;

    private static volatile boolean sLoggable = true;
    private static final LinkedList<String> sRecords = new LinkedList<>();
    private static final Map<String, Long> sTimes = new ConcurrentHashMap<>();

    public static boolean isLoggable() {
        return sLoggable;
    }

    public static void setLoggable(boolean loggable) {
        sLoggable = loggable;
    }

    public static void d(String msg) {
        d(DEFAULT_TAG, msg);
    }

    public static void d(String tag, String msg) {
        if (sLoggable) {
            Log.d(tag, String.valueOf(msg));
        }
    }

    public static void i(String msg) {
        i(DEFAULT_TAG, msg);
    }

    public static void i(String tag, String msg) {
        if (sLoggable) {
            Log.i(tag, String.valueOf(msg));
        }
    }

    public static void i(String tag, int value) {
        i(tag, String.valueOf(value));
    }

    public static void w(String tag, String msg) {
        if (sLoggable) {
            Log.w(tag, String.valueOf(msg));
        }
    }

    public static void e(String msg) {
        e(DEFAULT_TAG, msg);
    }

    public static void e(String tag, String msg) {
        // errors are always logged
        Log.e(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg, Throwable tr) {
        Log.e(tag, String.valueOf(msg), tr);
    }

    public static void e(String msg, Throwable tr) {
        e(DEFAULT_TAG, msg, tr);
    }

    public static void e(Throwable tr) {
        e(DEFAULT_TAG, tr == null ? "null" : tr.getMessage(), tr);
    }

    /** 打印日志并记入最近记录 */
    public static void addRecord(String tag, String msg) {
        String line = new SimpleDateFormat("MM-dd HH:mm:ss.SSS", Locale.CHINA).format(new Date()) + " " + tag + ": " + msg;
        synchronized (sRecords) {
            sRecords.addLast(line);
            while (sRecords.size() > MAX_RECORDS) {
                sRecords.removeFirst();
            }
        }
        i(tag, msg);
    }

    /** 最近记录的副本，旧的在前 */
    public static List<String> getRecords() {
        synchronized (sRecords) {
            return new ArrayList<>(sRecords);
        }
    }

    /** 打印 msg 以及距同一 tag 上次调用的耗时 */
    public static void toLogTime(String tag, String msg) {
        long now = System.currentTimeMillis();
        Long last = sTimes.put(tag, now);
        if (last == null) {
            i(tag, msg + " time:" + now);
        } else {
            i(tag, msg + " time:" + now + " cost:" + (now - last) + "ms");
        }
    }
}
