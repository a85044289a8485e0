/*
 * Sends one custom event, with the same id and label, to both Baidu Mobile Statistics and Umeng
 * analytics.
 */
package com.garsavan.expression.utils;

import android.content.Context;

import com.baidu.mobstat.StatService;
import com.umeng.analytics.MobclickAgent;

/**
 * 友盟 百度统计工具类
 */
public class StatUtils {

    public static void onEvent(Context context,String eventId,String label){
        StatService.onEvent(context,eventId,label);
        MobclickAgent.onEvent(context,eventId,label);
    }
}
