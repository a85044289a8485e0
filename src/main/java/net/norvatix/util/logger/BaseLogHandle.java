package net.norvatix.util.logger;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Base of the log outputs that LogManager hands each entry to.
 */
public abstract class BaseLogHandle {

    protected static final String TAG = "Norvatix";

    protected final StringBuilder buffer = new StringBuilder();

    private final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.CHINA);

    public abstract void log(LogLevel level, String type, String message, StackTraceElement[] stackTraceElements);

    protected String getDateTime() {
        return dateFormat.format(new Date());
    }

    /**
     * "Class.method(File:line)" of the frame at the given depth, or "" when the stack is shorter.
     */
    protected String getStackTrace(StackTraceElement[] stackTraceElements, int depth) {
        if (null == stackTraceElements || depth < 0 || depth >= stackTraceElements.length) {
            return "";
        }
        StackTraceElement e = stackTraceElements[depth];
        String cls = e.getClassName();
        int dot = cls.lastIndexOf('.');
        if (dot >= 0) {
            cls = cls.substring(dot + 1);
        }
        return cls + "." + e.getMethodName() + "(" + e.getFileName() + ":" + e.getLineNumber() + ")";
    }
}
