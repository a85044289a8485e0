package cube.utils.log;

import android.content.Context;
import android.util.Log;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.norvatix.util.logger.Logger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Engine log: writes to logcat under the global tag (set by setLogTag) with the caller's tag in
 * front, and to the networking layer's handles (disk log) when they are added. Nothing is
 * written unless setLoggable(true).
 */
public final class LogUtil {

    /** Start times of addRecord/toLogTime pairs, by tag. */
    private static final Map<String, Long> records = new ConcurrentHashMap<String, Long>();

    private LogUtil() {
    }

    public static void setLoggable(boolean loggable) {
        LogManager.getInstance().setLoggable(loggable);
        Logger.setLoggable(loggable);
    }

    public static boolean isLoggable() {
        return LogManager.getInstance().isLoggable();
    }

    public static void setLogTag(String tag) {
        LogManager.getInstance().setLogTag(tag);
        Logger.setLogTag(tag);
    }

    public static void addCommonLogHandle() {
        Logger.addCommonLogHandle();
    }

    public static void addDiskLogHandle(Context context, String baseDirectory) {
        Logger.addDiskLogHandle(context, baseDirectory);
    }

    public static void removeAllHandles() {
        net.norvatix.util.logger.LogManager.getInstance().removeAllHandles();
    }

    private static void print(LogLevel level, String tag, String msg) {
        if (!LogManager.getInstance().accepts(level)) {
            return;
        }
        String text = (null == tag ? "" : "[" + tag + "] ") + (null == msg ? "null" : msg);
        String global = LogManager.getInstance().getLogTag();
        int max = 4000;
        for (int start = 0; start < text.length() || start == 0; start += max) {
            int end = Math.min(text.length(), start + max);
            Log.println(level.getCode(), global, text.substring(start, end));
            if (end >= text.length()) {
                break;
            }
        }
    }

    public static void v(String tag, String msg) {
        print(LogLevel.VERBOSE, tag, msg);
    }

    public static void d(String msg) {
        print(LogLevel.DEBUG, null, msg);
    }

    public static void d(String tag, String msg) {
        print(LogLevel.DEBUG, tag, msg);
    }

    public static void i(String msg) {
        print(LogLevel.INFO, null, msg);
    }

    public static void i(String tag, String msg) {
        print(LogLevel.INFO, tag, msg);
    }

    /**
     * INFO with the calling method chain appended: depth frames above the caller.
     */
    public static void i(String tag, String msg, int depth) {
        if (!LogManager.getInstance().accepts(LogLevel.INFO)) {
            return;
        }
        print(LogLevel.INFO, tag, withCallers(msg, depth));
    }

    public static void w(String msg) {
        print(LogLevel.WARN, null, msg);
    }

    public static void w(String tag, String msg) {
        print(LogLevel.WARN, tag, msg);
    }

    public static void w(String tag, Throwable e) {
        print(LogLevel.WARN, tag, Log.getStackTraceString(e));
    }

    public static void e(String msg) {
        print(LogLevel.ERROR, null, msg);
    }

    public static void e(String tag, String msg) {
        print(LogLevel.ERROR, tag, msg);
    }

    public static void e(Throwable e) {
        print(LogLevel.ERROR, null, Log.getStackTraceString(e));
    }

    public static void e(String tag, Throwable e) {
        print(LogLevel.ERROR, tag, Log.getStackTraceString(e));
    }

    public static void e(String tag, String msg, Throwable e) {
        print(LogLevel.ERROR, tag, msg + "\n" + Log.getStackTraceString(e));
    }

    /**
     * ERROR with the calling method chain appended: depth frames above the caller.
     */
    public static void e(String tag, String msg, int depth) {
        if (!LogManager.getInstance().accepts(LogLevel.ERROR)) {
            return;
        }
        print(LogLevel.ERROR, tag, withCallers(msg, depth));
    }

    private static String withCallers(String msg, int depth) {
        StackTraceElement[] stack = Thread.currentThread().getStackTrace();
        StringBuilder sb = new StringBuilder(null == msg ? "null" : msg).append(" <-");
        // stack[0] getStackTrace, [1] withCallers, [2] the LogUtil method, [3] its caller
        for (int k = 4; k < stack.length && k < 4 + depth; ++k) {
            String cls = stack[k].getClassName();
            sb.append(' ').append(cls.substring(cls.lastIndexOf('.') + 1)).append('.')
                    .append(stack[k].getMethodName()).append(':').append(stack[k].getLineNumber());
        }
        return sb.toString();
    }

    /**
     * Logs a JSON text pretty-printed.
     */
    public static void json(String tag, String json) {
        print(LogLevel.DEBUG, tag, formatJson(json));
    }

    /**
     * Marks the start of a timed step (logged at INFO).
     */
    public static void addRecord(String tag, String msg) {
        records.put(tag, System.currentTimeMillis());
        print(LogLevel.INFO, tag, msg);
    }

    /**
     * Logs the message with the time passed since the last addRecord of the tag.
     */
    public static void toLogTime(String tag, String msg) {
        Long start = records.remove(tag);
        long used = null == start ? 0 : System.currentTimeMillis() - start;
        print(LogLevel.INFO, tag, msg + " (" + used + " ms)");
    }

    /**
     * The object pretty-printed, "null" for null.
     */
    public static String getFormatJson(JSONObject json) throws JSONException {
        if (null == json) {
            return "null";
        }
        return json.toString(2);
    }

    private static String formatJson(String json) {
        if (null == json) {
            return "null";
        }
        try {
            String t = json.trim();
            if (t.startsWith("{")) {
                return new JSONObject(t).toString(2);
            } else if (t.startsWith("[")) {
                return new JSONArray(t).toString(2);
            }
        } catch (JSONException e) {
            // not JSON: printed as it is
        }
        return json;
    }
}
