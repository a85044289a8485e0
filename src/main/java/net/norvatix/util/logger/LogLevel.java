/*
 * Maps each log level to an integer code. parse looks a level up by its code and throws
 * IllegalArgumentException for any code outside 2 to 7.
 */
package net.norvatix.util.logger;

/**
 * 日志级别
 */
public enum LogLevel {
    VERBOSE(2),
    DEBUG(3),
    INFO(4),
    WARN(5),
    ERROR(6),
    ASSERT(7);

    private int code;

    private LogLevel(int code) {
        this.code = code;
    }

    public static LogLevel parse(int code) {
        for (LogLevel level : LogLevel.values()) {
            if (level.getCode() == code) {
                return level;
            }
        }
        throw new IllegalArgumentException("LogLevel code is illegal.");
    }

    public int getCode() {
        return code;
    }
}
