/*
 * Forwards a labelled analytics event to MobclickAgent, skipping the call when no Context is
 * given.
 */
package com.garsavan.cubeware.utils;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

/**
 * 统计埋点(友盟)
 */
public class StatisticUtils {

    private StatisticUtils() {
    }

    /**
     * 记录事件
     *
     * @param eventId 事件id
     * @param label   事件说明
     */
    public static void onEvent2(Context context, String eventId, String label) {
        if (context == null) {
            return;
        }
        MobclickAgent.onEvent(context, eventId, label);
    }
}
