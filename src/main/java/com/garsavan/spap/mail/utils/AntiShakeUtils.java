package com.garsavan.spap.mail.utils;

import android.view.View;

/**
 * 防抖动点击工具
 * <p>
 * A click on the same view within INTERNAL_TIME of the one before it is invalid, so a quick
 * double tap does not open a screen twice. The time of the last valid click is kept on the view.
 */
public class AntiShakeUtils {

    private static final long INTERNAL_TIME = 1000;

    private static final int TAG_KEY = 0x7f0f1a2b;

    public static boolean isInvalidClick(View target) {
        return isInvalidClick(target, INTERNAL_TIME);
    }

    public static boolean isInvalidClick(View target, long defaultTime) {
        if (target == null) {
            return false;
        }
        long curTimeStamp = System.currentTimeMillis();
        Object o = target.getTag(TAG_KEY);
        if (o == null) {
            target.setTag(TAG_KEY, curTimeStamp);
            return false;
        }
        long lastClickTimeStamp = (Long) o;
        boolean isInvalid = curTimeStamp - lastClickTimeStamp < defaultTime;
        if (!isInvalid) {
            target.setTag(TAG_KEY, curTimeStamp);
        }
        return isInvalid;
    }
}
