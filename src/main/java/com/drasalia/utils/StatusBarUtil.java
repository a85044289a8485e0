package com.drasalia.utils;

import android.content.Context;

/**
 * 状态栏工具
 */
public class StatusBarUtil {

    /** 状态栏高度（像素），取不到系统值时按 25dp 计 */
    public static int getStatusBarHeight(Context context) {
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            return context.getResources().getDimensionPixelSize(resourceId);
        }
        return (int) (25 * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
