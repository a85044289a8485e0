/*
 * Wraps the default EventBus so that every post carries an Event, and so that register and
 * unregister calls can be repeated without error.
 */
package utils.eventbus;

import org.greenrobot.eventbus.EventBus;

/**
 * 对默认 EventBus 的封装：post 发出 Event，订阅者以 @Subscribe 方法接收 Event
 */
public class EventBusUtil {

    /** 注册订阅者（已注册的不重复注册） */
    public static void register(Object subscriber) {
        // The default EventBus throws when a subscriber is registered twice, so this check turns a
        // second call into a no-op.
        if (!EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().register(subscriber);
        }
    }

    public static void unregister(Object subscriber) {
        if (EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().unregister(subscriber);
        }
    }

    public static void post(String eventName) {
        EventBus.getDefault().post(new Event<>(eventName));
    }

    public static <T> void post(String eventName, T data) {
        EventBus.getDefault().post(new Event<>(eventName, data));
    }
}
