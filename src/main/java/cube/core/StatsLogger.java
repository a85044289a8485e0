/*
 * Appends RTC statistics lines to rtc_stats.log under the folder from
 * CubePreferences.getLogResourcePath. start opens the writer in append mode, log writes one
 * timestamped line per call, stop flushes, and release closes and clears the writer so a later
 * start opens it again. All instance methods synchronise on the logger, and each does nothing
 * while the writer is null.
 */
package cube.core;

import android.content.Context;

import cube.utils.CubePreferences;
import cube.utils.log.LogUtil;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Map;

/**
 * Writes the RTC statistics of a call to "rtc_stats.log" in the log folder (debug builds only).
 */
public class StatsLogger {

    /**
     * Static and shared by all instances; only isEnabled reads it, so start and log run whatever
     * its value.
     */
    private static volatile boolean enabled = true;

    private final Context context;
    private FileWriter writer;

    public StatsLogger(Context context) {
        this.context = context;
    }

    public static boolean isEnabled() {
        return enabled;
    }

    public static void setEnabled(boolean value) {
        enabled = value;
    }

    public synchronized void start() {
        // A second start keeps the writer already open.
        if (null != writer) {
            return;
        }
        try {
            File dir = new File(CubePreferences.getLogResourcePath());
            if (!dir.exists()) {
                dir.mkdirs();
            }
            writer = new FileWriter(new File(dir, "rtc_stats.log"), true);
        } catch (IOException e) {
            // On failure the writer stays null, so later log calls write nothing.
            LogUtil.e("StatsLogger", e);
        }
    }

    public synchronized void log(String type, String id, Map<String, String> values) {
        if (null == writer) {
            return;
        }
        try {
            // Example: type track, id t1 and values {a=1} give "<ms> track t1 {a=1}", the map in
            // its toString form.
            writer.write(System.currentTimeMillis() + " " + type + " " + id + " " + values + "\n");
        } catch (IOException e) {
            LogUtil.e("StatsLogger", e);
        }
    }

    public synchronized void stop() {
        if (null != writer) {
            try {
                // Only flushes; the file stays open and log keeps writing until release.
                writer.flush();
            } catch (IOException e) {
                // ignore
            }
        }
    }

    public synchronized void release() {
        if (null != writer) {
            try {
                writer.close();
            } catch (IOException e) {
                // ignore
            }
            writer = null;
        }
    }
}
