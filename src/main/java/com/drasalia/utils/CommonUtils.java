/*
 * Holds a process-wide Context for code that receives none. init stores it and getContext returns
 * it. When init has not run, getContext falls back to the Application found through ActivityThread
 * by reflection.
 */
package com.drasalia.utils;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;

import java.lang.reflect.Method;

/**
 * 保存应用级 Context，供本库中不传 Context 的工具类使用。
 * Application.onCreate 中最先调用 init(context)；未调用时取当前进程的 Application。
 */
public class CommonUtils {

    @SuppressLint("StaticFieldLeak")
    private static Context sContext;

    public static void init(Context context) {
        // Prefers the application context so that an Activity passed in is not held. A null
        // context throws NullPointerException.
        sContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /**
     * 应用级 Context；未调用 init 时取当前进程的 Application
     */
    public static Context getContext() {
        if (sContext == null) {
            // A null result leaves sContext null, so the lookup is tried again on the next call.
            sContext = currentApplication();
        }
        return sContext;
    }

    /** 当前进程的 Application（ActivityThread.currentApplication），取不到时为 null */
    static Application currentApplication() {
        try {
            Class<?> activityThread = Class.forName("android.app.ActivityThread");
            Method method = activityThread.getMethod("currentApplication");
            return (Application) method.invoke(null);
        } catch (Exception e) {
            return null;
        }
    }
}
