/*
 * Formats each log entry as one line and appends it to that day's file, creating the directory at
 * construction when it is absent.
 */
package net.norvatix.util.logger;

import android.content.Context;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Appends each entry to a daily file "norvatix_yyyyMMdd.log" under the given directory.
 */
public class DiskLogHandle extends BaseLogHandle {

    private final File directory;
    private final SimpleDateFormat dayFormat = new SimpleDateFormat("yyyyMMdd", Locale.CHINA);

    public DiskLogHandle(Context context, String baseDirectory) {
        this.directory = new File(baseDirectory);
        if (!this.directory.exists()) {
            this.directory.mkdirs();
        }
    }

    /**
     * Synchronized because the line is built in the buffer field inherited from BaseLogHandle, and
     * concurrent calls would otherwise interleave in it.
     */
    @Override
    public synchronized void log(LogLevel level, String type, String message, StackTraceElement[] stackTraceElements) {
        buffer.append("[").append(level.name()).append("] ");
        buffer.append(getDateTime()).append(" ");
        buffer.append(getStackTrace(stackTraceElements, 4)).append(" ");
        buffer.append(type).append(" ").append(message).append("\n");
        // The day is taken for each entry, so entries written after midnight go to the next day's
        // file.
        File file = new File(directory, "norvatix_" + dayFormat.format(new Date()) + ".log");
        FileWriter writer = null;
        try {
            // The file is opened in append mode for each entry and closed in the finally block; an
            // IOException drops that entry.
            writer = new FileWriter(file, true);
            writer.write(buffer.toString());
        } catch (IOException e) {
            // Disk output is best effort.
        } finally {
            // The buffer is cleared whether or not the write succeeded, so the next entry starts
            // from an empty buffer.
            buffer.delete(0, buffer.length());
            if (null != writer) {
                try {
                    writer.close();
                } catch (IOException e) {
                    // ignore
                }
            }
        }
    }
}
