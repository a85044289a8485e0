/*
 * Writes logcat entries only when LogUtil.isLoggable() is true, so both methods do nothing
 * otherwise.
 */
package com.drasalia.utils;

import android.util.Log;

import com.drasalia.utils.log.LogUtil;

public class LogIMUtils {

    /**
     * When logging is on, msg must not be null, because toString() is called on it.
     */
    public static void log(String tag, Object msg) {
        if (LogUtil.isLoggable()) {
            Log.d(tag, msg.toString());
        }
    }

    /**
     * 打印IM日志，末尾附带当前时间戳（毫秒）
     */
    public static void logIM(String tag, String msg) {
        if (LogUtil.isLoggable()) {
            long time = System.currentTimeMillis();
            Log.e(tag, msg + ", time: " + time);
        }
    }
}
