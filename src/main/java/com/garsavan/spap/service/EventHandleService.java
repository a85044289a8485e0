/*
 * Listens on the app event bus through a single shared instance and turns named events into work.
 * init() registers it for bus events, and registerNetworkListener() adds it to network state
 * callbacks. Only the "update_user_setting" event has an action, which starts a user-setting sync.
 */
package com.garsavan.spap.service;

import com.drasalia.receiver.NetworkStateReceiver;

import org.greenrobot.eventbus.Subscribe;

import utils.eventbus.Event;
import utils.eventbus.EventBusUtil;

/**
 * 事件处理
 */

public class EventHandleService implements NetworkStateReceiver.NetworkStateChangedListener {
    private static EventHandleService instance = new EventHandleService();

    private EventHandleService() {
    }

    public static void init() {
        EventBusUtil.register(instance);
    }

    public static void registerNetworkListener() {
        NetworkStateReceiver.getInstance().addNetworkStateChangedListener(instance);
    }

    @Subscribe
    public <T> void onEventBusCome(Event<T> event) {
        if (event != null) {
            onMessageEvent(event.eventName, event.data);
        }
    }

    @Override
    public void onNetworkStateChanged(boolean b) {

    }

    private <T> void onMessageEvent(String eventName, T data) {
        // Events with any other name fall through with no action.
        switch (eventName) {
            case "update_user_setting": {
                processUpdateUserSetting();
                break;
            }
        }
    }

    private void processUpdateUserSetting() {
        SyncDataService.syncUserSetting();
    }
}
