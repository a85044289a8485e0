/*
 * Static facade over the LogManager singleton. Each level method passes the caller's class name
 * and message to commonLog. Only while logging is enabled, commonLog captures the current thread's
 * stack and forwards the record to LogManager. Output targets are registered as handles: Logcat
 * through DefaultLogHandle and disk files through DiskLogHandle. The on/off switch and the global
 * tag are stored on the same singleton.
 */
package net.norvatix.util.logger;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

public final class Logger {

    private Logger() {
    }

    /**
     * Debug级别 日志输出
     * @param clazz 输出打印的类
     * @param msg 日志内容
     */
    public static void d(Class<?> clazz, String msg) {
        commonLog(LogLevel.DEBUG, clazz.getName(), msg);
    }

    /**
     * 一般日志输出
     * @param msg 日志内容
     */
    public static void i(String msg) {
        // When no class is given, the record's type is an empty string.
        commonLog(LogLevel.INFO, "", msg);
    }

    /**
     * 一般日志输出
     * @param clazz 输出打印的类
     * @param msg 日志内容
     */
    public static void i(Class<?> clazz, String msg) {
        commonLog(LogLevel.INFO, clazz.getName(), msg);
    }

    /**
     * 警告日志输出
     * @param clazz 输出打印的类
     * @param msg 日志内容
     */
    public static void w(Class<?> clazz, String msg) {
        commonLog(LogLevel.WARN, clazz.getName(), msg);
    }

    /**
     * 错误日志信息
     * @param clazz 输出打印的类
     * @param msg 日志内容
     */
    public static void e(Class<?> clazz, String msg) {
        commonLog(LogLevel.ERROR, clazz.getName(), msg);
    }

    public static boolean isDebugLevel() {
        // This is true only when the level is exactly DEBUG, so VERBOSE returns false.
        if (LogManager.getInstance().getLevel() == LogLevel.DEBUG) {
            return true;
        }
        return false;
    }

    public static void log(Class<?> clazz, Exception exception, LogLevel level) {
        // The exception's full stack trace is appended to the message as text, and the record is
        // sent at ERROR.
        String msg = " Catched exception: " + Log.getStackTraceString(exception);
        commonLog(LogLevel.ERROR, clazz.getName(), msg);
    }

    private static void commonLog(LogLevel level, String type, String message) {
        // The check comes before the stack is captured, so calls made while logging is disabled
        // skip the cost of getStackTrace.
        if (isLoggable()) {
            // The captured array also holds the frames of these logger methods. The handles
            // receive it whole.
            StackTraceElement[] stackTraceElements = Thread.currentThread().getStackTrace();
            LogManager.getInstance().log(level, type, message, stackTraceElements);
        }
    }

    /**
     * 是否输出日志
     */
    public static boolean isLoggable() {
        return LogManager.getInstance().isLoggable();
    }

    public static void setLoggable(boolean loggable) {
        LogManager.getInstance().setLoggable(loggable);
    }

    /**
     * 设置全局日志Tag
     */
    public static void setLogTag(String tag) {
        LogManager.getInstance().setLogTag(tag);
    }

    /**
     * 添加Logcat输出
     */
    public static void addCommonLogHandle() {
        LogManager.getInstance().addHandle(new DefaultLogHandle());
    }

    /**
     * 设置日志记录到本地磁盘文件
     * @param baseDirectory 文件保存的根目录
     */
    public static void addDiskLogHandle(Context context, String baseDirectory) {
        // Invalid arguments do not throw. They are reported as an INFO record through the handles
        // already added, and no disk handle is registered.
        if (null == context || TextUtils.isEmpty(baseDirectory)) {
            commonLog(LogLevel.INFO, Logger.class.getSimpleName(), "addDiskLogHandle failed: context/folderPath can not null");
            return;
        }
        LogManager.getInstance().addHandle(new DiskLogHandle(context, baseDirectory));
    }
}
