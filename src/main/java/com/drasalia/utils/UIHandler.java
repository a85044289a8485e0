package com.drasalia.utils;

import android.os.Handler;
import android.os.Looper;

/**
 * 主线程 Handler：run 在主线程执行任务（已在主线程时直接执行）
 */
public class UIHandler {

    private static volatile Handler sHandler;

    public static Handler getInstance() {
        if (sHandler == null) {
            synchronized (UIHandler.class) {
                if (sHandler == null) {
                    sHandler = new Handler(Looper.getMainLooper());
                }
            }
        }
        return sHandler;
    }

    public static boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    public static void run(Runnable task) {
        if (isMainThread()) {
            task.run();
        } else {
            getInstance().post(task);
        }
    }
}
