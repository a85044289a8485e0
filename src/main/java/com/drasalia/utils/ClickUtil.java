/*
 * Throttles repeated taps with timestamps held in static state, so the state is shared by every
 * caller. isValidClick keeps one timestamp per view id in a map, which clear empties, while
 * isDoubleClick keeps a single global timestamp.
 */
package com.drasalia.utils;

import android.view.View;

import java.util.LinkedHashMap;
import java.util.Map;

public class ClickUtil {
    private ClickUtil() {
    }
    // 默认点击间隔时间 500ms
    private final static int DEFAULT_SPACE_TIME = 500;
    /**
     * Maps a view id to the time of the last accepted click, so views sharing an id share one
     * timestamp.
     */
    private static final Map<Integer, Long> timeMap = new LinkedHashMap<>();

    /**
     * 防重复点击
     *
     * @param v        控件
     * @param spanTime 时间间隔
     * @return 布尔
     */
    public static boolean isValidClick(View v, long spanTime) {
        // A missing entry leaves 0, so the first click of an id passes for any ordinary span.
        long lastClickTime = 0L;
        if (timeMap.containsKey(v.getId())) {
            lastClickTime = timeMap.get(v.getId());
        }
        long currentTime = System.currentTimeMillis();
        long times = currentTime - lastClickTime;
        // The difference must be strictly greater than the span, and only accepted clicks refresh
        // the time: with span 500, clicks at 1000, 1300 and 1600 give true, false, true.
        if (times > spanTime) {
            //超过点击间隔后再将lastClickTime重置为当前点击时间
            timeMap.put(v.getId(), currentTime);
            return true;
        }else{
            return false;
        }
    }

    public static boolean isValidClick(View v) {
        return isValidClick(v, DEFAULT_SPACE_TIME);
    }

    public static void clear() {
        timeMap.clear();
    }

    private static long doubleClickTime = 0;

    /**
     * Only false results record the time, so calls at 1000, 1300 and 1600 give false, true, false.
     */
    public static boolean isDoubleClick() {
        long currentTime = System.currentTimeMillis();
        if (currentTime - doubleClickTime < 500) {
            return true;
        } else {
            doubleClickTime = currentTime;
            return false;
        }
    }
}
