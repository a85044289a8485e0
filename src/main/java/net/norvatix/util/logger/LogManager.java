/*
 * Passes each log call to every registered handle, but only while logging is switched on and the
 * entry's level code is at least the configured level's; handle list changes and dispatch are
 * serialized on the instance.
 */
package net.norvatix.util.logger;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the log handles, the level and the on/off switch used by Logger.
 */
public final class LogManager {

    private static final LogManager instance = new LogManager();

    private final List<BaseLogHandle> handles = new ArrayList<BaseLogHandle>();
    private LogLevel level = LogLevel.DEBUG;
    /**
     * Off by default, so nothing reaches any handle until setLoggable(true) is called.
     */
    private boolean loggable = false;
    private String logTag = "Norvatix";

    private LogManager() {
    }

    public static LogManager getInstance() {
        return instance;
    }

    public synchronized void log(LogLevel level, String type, String message, StackTraceElement[] stackTraceElements) {
        // An entry is dropped when its level code is below the configured level's code.
        if (!loggable || level.getCode() < this.level.getCode()) {
            return;
        }
        for (BaseLogHandle handle : handles) {
            handle.log(level, type, message, stackTraceElements);
        }
    }

    public synchronized void addHandle(BaseLogHandle handle) {
        // Keeps at most one handle per concrete class: adding a second DiskLogHandle leaves the
        // first in place and ignores the new one.
        for (BaseLogHandle h : handles) {
            if (h.getClass() == handle.getClass()) {
                return;
            }
        }
        handles.add(handle);
    }

    public synchronized void removeAllHandles() {
        handles.clear();
    }

    public LogLevel getLevel() {
        return level;
    }

    public void setLevel(LogLevel level) {
        this.level = level;
    }

    public boolean isLoggable() {
        return loggable;
    }

    public void setLoggable(boolean loggable) {
        this.loggable = loggable;
    }

    public String getLogTag() {
        return logTag;
    }

    public void setLogTag(String tag) {
        this.logTag = tag;
    }
}
