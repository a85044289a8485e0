/*
 * Relays persisted, updated, deleted and sent messages to the UI as RxManager events on one shared
 * instance. Before a persisted post it plays sound and vibration for incoming messages.
 */
package com.garsavan.cubeware.manager;

import com.rensavio.rx.RxManager;
import com.garsavan.cubeware.CubeUI;
import com.garsavan.cubeware.data.model.CubeMessage;
import com.garsavan.cubeware.utils.NotificationUtil;

import java.util.List;

public class NotifyMessage2Fragment {
    private static RxManager rxManager = new RxManager();

    /**
     * 通知持久化的消息报给界面
     *
     */
    public static void persistedMessages(List<CubeMessage> messages) {
        // Alerts fire per message, so a batch of three received messages plays sound and vibration
        // three times, followed by one post carrying the whole list.
        for(CubeMessage message:messages){
            playNotify(message);
        }
        rxManager.post("action_persisted_cubemessage", messages);
    }

    /**
     * 通知持久化的消息报给界面
     *
     */
    public static void persistedMessage(CubeMessage message) {
        playNotify(message);
        rxManager.post("action_persisted_cubemessage", message);
    }

    private static void playNotify(CubeMessage message) {
        // Only received messages that are not custom tips trigger an alert. The key passed to the
        // notification helpers is the group id for group messages and the sender id otherwise.
        if(message.isReceivedMessage() && !message.isCustomTips()) {
            String groupCubeId;
            if(message.isGroupMessage()){
                groupCubeId = message.getGroupId();
            }else{
                groupCubeId = message.getSenderId();
            }
            NotificationUtil.startMsgSound(CubeUI.getInstance().getContext(), groupCubeId);
            NotificationUtil.startMsgVib(CubeUI.getInstance().getContext(), groupCubeId);
        }
    }

    /**
     * 单个消息内容更新
     */
    public static void messageInLocalUpdated(CubeMessage message) {
        rxManager.post("event_update_single_message", message);
    }

    /**
     * 通知界面清除消息
     */
    public static void deleteMessage(List<CubeMessage> messages) {
        rxManager.post("action_clear_cubemessage", messages);
    }

    /**
     * 通知界面发送的消息
     */
    public static void sendMessageToFragment(CubeMessage message) {
        rxManager.post("action_send_cubemessage", message);
    }

}
