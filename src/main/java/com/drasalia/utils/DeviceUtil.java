/*
 * Reads device facts from Build and Settings: brand, manufacturer, model, OS version, preferred
 * ABI and an identifier. It also converts dp to pixels with the display density.
 */
package com.drasalia.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import java.util.UUID;

/**
 * 设备信息工具
 */
public class DeviceUtil {

    /** 品牌，如 HUAWEI */
    public static String getPhoneBrand() {
        return Build.BRAND;
    }

    /** 制造商 */
    public static String getPhoneManufacturer() {
        return Build.MANUFACTURER;
    }

    /** 型号 */
    public static String getPhoneModel() {
        return Build.MODEL;
    }

    /** 系统版本号与 SDK 级别，如 "10 (API 29)" */
    public static String getPhoneRelease() {
        return Build.VERSION.RELEASE + " (API " + Build.VERSION.SDK_INT + ")";
    }

    /** 系统版本，如 "10"（接口参数 osVersion） */
    public static String getBuildVersion() {
        return Build.VERSION.RELEASE;
    }

    /** 首选 CPU 架构 */
    public static String getPhoneAbi() {
        String[] abis = Build.SUPPORTED_ABIS;
        // SUPPORTED_ABIS lists ABIs in order of preference. A missing or empty array gives an
        // empty string.
        return abis != null && abis.length > 0 ? abis[0] : "";
    }

    /**
     * 设备标识：ANDROID_ID；取不到时用进程内生成的 UUID
     */
    @SuppressLint("HardwareIds")
    public static String getDeviceId(Context context) {
        String id = null;
        if (context != null) {
            id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        }
        // A null context, a missing ANDROID_ID and an empty one all lead to the fallback.
        if (id == null || id.isEmpty()) {
            synchronized (DeviceUtil.class) {
                // The fallback is created once per process under the class lock and kept only in
                // memory, so it changes after a restart. With the dashes removed, it is 32 hex
                // characters.
                if (sFallbackId == null) {
                    sFallbackId = UUID.randomUUID().toString().replace("-", "");
                }
                id = sFallbackId;
            }
        }
        return id;
    }

    private static String sFallbackId;

    public static int dp2px(Context context, int dp) {
        // Adding 0.5 before truncation rounds positive values to the nearest pixel: 10 dp at
        // density 2.75 is 27.5, plus 0.5 makes 28.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
