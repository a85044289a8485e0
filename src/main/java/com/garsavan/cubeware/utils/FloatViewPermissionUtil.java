package com.garsavan.cubeware.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import java.util.Locale;

/**
 * 悬浮窗权限
 */
public class FloatViewPermissionUtil {

    /**
     * 打开权限设置页的请求码，界面在 onActivityResult 中重新检查
     */
    public static final int REQUEST_CODE = 100;

    private FloatViewPermissionUtil() {
    }

    /**
     * 是否可以显示悬浮窗(Android 6.0 以下默认可以)
     */
    public static boolean checkFloatPermission(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        return Settings.canDrawOverlays(context);
    }

    public static boolean isFlyme() {
        String display = Build.DISPLAY;
        return (!TextUtils.isEmpty(display) && display.toLowerCase(Locale.ROOT).contains("flyme"))
                || "meizu".equalsIgnoreCase(Build.MANUFACTURER);
    }

    public static boolean isEmui() {
        return "huawei".equalsIgnoreCase(Build.MANUFACTURER) || "honor".equalsIgnoreCase(Build.MANUFACTURER);
    }

    /**
     * 打开系统的悬浮窗权限设置页
     */
    public static void manageDrawOverlays(Activity activity) {
        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                Uri.parse("package:" + activity.getPackageName()));
        try {
            activity.startActivityForResult(intent, REQUEST_CODE);
        } catch (ActivityNotFoundException e) {
            Intent details = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.parse("package:" + activity.getPackageName()));
            activity.startActivityForResult(details, REQUEST_CODE);
        }
    }

    /**
     * 魅族的应用权限页；打开失败时返回 false
     */
    public static boolean manageDrawOverlaysForFlyme(Activity activity) {
        Intent intent = new Intent("com.meizu.safe.security.SHOW_APPSEC");
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.putExtra("packageName", activity.getPackageName());
        try {
            activity.startActivityForResult(intent, REQUEST_CODE);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }
}
