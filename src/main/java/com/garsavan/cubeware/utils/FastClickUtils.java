/*
 * Debounces taps with three independent static timers, each comparing the current time with its
 * own last call against a 500, 200 or 2000 ms window.
 */
package com.garsavan.cubeware.utils;

/**
 * 快速点击工具类
 */

public class FastClickUtils {

    private static final int MIN_DELAY_TIME = 500;// 两次点击间隔不能少于500ms
    /**
     * Starts at 0, so the first call of isFastClick always reports false.
     */
    private static long lastClickTime;

    private static final int MIN_DELAY_TIME1 = 200;// 两次点击间隔不能少于200ms
    private static long lastClickTime1;

    private static final int MIN_DELAY_TIME2000 = 2000;// 两次点击间隔不能少于2000ms
    private static long lastClickTime2000;

    public static boolean isFastClick() {
        boolean isFast = true;
        long currentClickTime = System.currentTimeMillis();
        if ((currentClickTime - lastClickTime) >= MIN_DELAY_TIME) {
            isFast = false;
        }
        // Stored even for fast taps, so taps at t, t+300 and t+700 ms all count as fast after the
        // first, because each gap is under 500.
        lastClickTime = currentClickTime;
        return isFast;
    }

    public static boolean isFastClick200() {
        boolean isFast = true;
        long currentClickTime = System.currentTimeMillis();
        if ((currentClickTime - lastClickTime1) >= MIN_DELAY_TIME1) {
            isFast = false;
        }
        lastClickTime1 = currentClickTime;
        return isFast;
    }

    public static boolean isFastClick2000() {
        boolean isFast = true;
        long currentClickTime = System.currentTimeMillis();
        if ((currentClickTime - lastClickTime2000) >= MIN_DELAY_TIME2000) {
            isFast = false;
        }
        lastClickTime2000 = currentClickTime;
        return isFast;
    }

}
