/*
 * Reports whether the device runs API level 26 (Android 8.0) or later.
 */
package com.garsavan.cubeware.utils;

import android.os.Build;

/**
 * 系统版本判断
 */
public class SDKVersionUtils {

    private SDKVersionUtils() {
    }

    /**
     * Android 8.0(O) 及以上：前台服务、通知渠道等需按新方式处理
     */
    public static boolean isAndroidOModeStart() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
    }
}
