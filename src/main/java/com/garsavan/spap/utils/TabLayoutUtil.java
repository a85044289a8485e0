/*
 * Converts dp to pixels by the screen density and rounds half up: 10dp at density 2.75 gives 28px.
 */
package com.garsavan.spap.utils;

import android.content.Context;

/**
 * TabLayout相关的尺寸工具
 */
public class TabLayoutUtil {

    /**
     * dp转px，按context所在屏幕的密度四舍五入
     */
    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
