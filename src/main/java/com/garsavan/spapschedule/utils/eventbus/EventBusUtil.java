package com.garsavan.spapschedule.utils.eventbus;

import org.greenrobot.eventbus.EventBus;

/**
 * 描述：EventBus 的注册与解绑
 */
public class EventBusUtil {

    /**
     * Registering twice is ignored, so a page may call this on every create.
     */
    public static void register(Object subscriber) {
        if (!EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().register(subscriber);
        }
    }

    public static void unregister(Object subscriber) {
        if (EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().unregister(subscriber);
        }
    }
}
