/*
 * Installs itself as the process-wide handler for uncaught exceptions: init keeps the application
 * context and the handler already in place, and uncaughtException writes the stack trace into a
 * crash folder under the app's private files directory before passing the same thread and
 * throwable to that earlier handler.
 */
package com.garsavan.spap.handler;

import android.content.Context;

import com.drasalia.utils.log.LogUtil;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Uncaught exceptions: writes the stack trace to the app's crash folder, then hands on to the
 * handler that was in place before.
 */
public class AppCrashHandler implements Thread.UncaughtExceptionHandler {
    private static final String TAG = "AppCrashHandler";
    private static final AppCrashHandler INSTANCE = new AppCrashHandler();

    private Thread.UncaughtExceptionHandler mDefaultHandler;
    private Context mContext;

    private AppCrashHandler() {
    }

    public static AppCrashHandler getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        mContext = context.getApplicationContext();
        // Skips a repeated init, which would otherwise store this handler as its own predecessor
        // and loop on a crash.
        if (Thread.getDefaultUncaughtExceptionHandler() != this) {
            mDefaultHandler = Thread.getDefaultUncaughtExceptionHandler();
            Thread.setDefaultUncaughtExceptionHandler(this);
        }
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        saveCrashInfo(ex);
        if (mDefaultHandler != null) {
            mDefaultHandler.uncaughtException(thread, ex);
        }
    }

    private void saveCrashInfo(Throwable ex) {
        try {
            File dir = new File(mContext.getFilesDir(), "crash");
            if (!dir.exists() && !dir.mkdirs()) {
                return;
            }
            String time = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINA).format(new Date());
            // The writer is closed before returning, so the log is flushed before the earlier
            // handler runs; a second crash within the same second truncates the file of that name.
            try (PrintWriter writer = new PrintWriter(new FileWriter(new File(dir, "crash_" + time + ".log")))) {
                ex.printStackTrace(writer);
            }
        } catch (Exception e) {
            LogUtil.e(TAG, "save crash info failed: " + e.getMessage());
        }
    }
}
