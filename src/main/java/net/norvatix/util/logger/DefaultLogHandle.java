/*
 * Formats one log record as a single line and writes it to Logcat, splitting text longer than 4000
 * characters into numbered pieces. The line is built in the inherited buffer, which is cleared
 * after each record, and the level's code is used as the Logcat priority.
 */
package net.norvatix.util.logger;

import android.util.Log;

public class DefaultLogHandle extends BaseLogHandle {

    @Override
    public void log(LogLevel level, String type, String message, StackTraceElement[] stackTraceElements) {
        buffer.append("[");
        buffer.append(level.name());
        buffer.append("] ");
        buffer.append(getDateTime());
        buffer.append(" ");
        buffer.append(getStackTrace(stackTraceElements, 4));
        buffer.append(" ");
        buffer.append(type);
        buffer.append(" ");
        buffer.append(message);
        // The level code serves directly as the android.util.Log priority, because LogLevel codes
        // 2 to 7 match Log.VERBOSE through Log.ASSERT.
        print(level.getCode(), TAG, buffer.toString());
        // Without clearing, the next record would start with this record's text, because the same
        // buffer is reused on every call.
        buffer.delete(0, buffer.length());
    }

    /**
     * 含有最大输出长度限制的LogCat日志输出
     *
     * 超过4000个字符的字符串分段后再输出.
     */
    private void print(int priority, String tag, String msg) {
        if (null == msg) {
            msg = "";
        }
        int maxLength = 4000;
        if (msg.length() <= maxLength) {
            Log.println(priority, tag, msg);
            return;
        }
        int count = 1;
        int end;
        // A 9000-character message prints three lines, covering characters 0–4000, 4000–8000 and
        // 8000–9000, with the pieces labeled 1 to 3. The prefix is added on top of each
        // 4000-character piece.
        for (int start = 0; start < msg.length(); start = end) {
            String prefix = String.format("分段打印(%s):", count);
            end = start + maxLength;
            Log.println(priority, tag, prefix + (end < msg.length() ? msg.substring(start, end) : msg.substring(start, msg.length())));
            count++;
        }
    }
}
