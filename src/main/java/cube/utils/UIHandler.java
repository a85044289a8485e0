package cube.utils;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs tasks on the main (UI) thread.
 */
public final class UIHandler {

    private static volatile Handler handler;

    private UIHandler() {
    }

    public static Handler getInstance() {
        if (null == handler) {
            synchronized (UIHandler.class) {
                if (null == handler) {
                    handler = new Handler(Looper.getMainLooper());
                }
            }
        }
        return handler;
    }

    public static boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    /**
     * Runs the task now when called on the main thread, else posts it there.
     */
    public static void run(Runnable task) {
        if (null == task) {
            return;
        }
        if (isMainThread()) {
            task.run();
        } else {
            getInstance().post(task);
        }
    }

    public static void run(Runnable task, long delayMillis) {
        if (null != task) {
            getInstance().postDelayed(task, delayMillis);
        }
    }

    public static void remove(Runnable task) {
        if (null != handler && null != task) {
            handler.removeCallbacks(task);
        }
    }

    /**
     * Drops the tasks not yet run.
     */
    public static void dispose() {
        Handler h = handler;
        if (null != h) {
            h.removeCallbacksAndMessages(null);
        }
    }
}
