/*
 * Small helpers that read the app's version name from the package manager and tell whether the
 * caller is on the main thread.
 */
package com.drasalia.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Looper;

/**
 * 应用信息工具
 */
public class AppUtil {

    /** 当前应用的 versionName，取不到时返回 "" */
    public static String getVersionName(Context context) {
        if (context == null) {
            return "";
        }
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionName == null ? "" : info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static boolean isMainThread() {
        // myLooper is null on a thread without a Looper; null compares unequal to the main looper
        // and gives false.
        return Looper.myLooper() == Looper.getMainLooper();
    }
}
