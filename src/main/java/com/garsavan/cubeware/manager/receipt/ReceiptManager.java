/*
 * Records message read-receipts and reacts to them. onReceiptedAll marks a chat's messages up to a
 * timestamp as receipted in the local repository, refreshes that session, and remembers the chat
 * and timestamp in a five-entry history. isAlreadyReceiptedMessage checks a message against that
 * history. onReceipted marks given messages as receipted and, for anonymous messages receipted
 * from a different device, deletes them from the engine and the local store and broadcasts
 * deletion events. release empties the history.
 */
package com.garsavan.cubeware.manager.receipt;

import com.rensavio.rx.RxBus;
import com.rensavio.rx.RxSchedulers;
import com.rensavio.rx.subscriber.OnNextSubscriber;
import com.drasalia.utils.log.LogUtil;
import com.garsavan.cubeware.CubeUI;
import com.garsavan.cubeware.data.model.CubeMessage;
import com.garsavan.cubeware.data.repository.CubeMessageRepository;
import com.garsavan.cubeware.manager.RecentSessionDataCenter;
import com.garsavan.cubeware.utils.CubeSpUtil;

import cube.service.CubeEngine;
import cube.service.DeviceInfo;
import cube.service.message.MessageEntity;

import java.util.ArrayList;
import java.util.List;

public class ReceiptManager {
    private static final String TAG = "ReceiptManager";
    /**
     * Holds at most five "chatId:timestamp" strings in arrival order, oldest first.
     */
    private List<String> sessionList = new ArrayList<>();

    public static ReceiptManager getInstance() {
        return Holder.INSTANCE;
    }

    /**
     * Holder idiom: INSTANCE is created when getInstance first touches this class.
     */
    private static class Holder {
        private static final ReceiptManager INSTANCE = new ReceiptManager();
    }

    /**
     * 回执所有的消息
     *
     * @param timestamp 指定时间之前的都回执
     */
    public void onReceiptedAll(final String chatId, long timestamp, final DeviceInfo deviceInfo) {
        LogUtil.i(TAG , "onReceiptedAll==>");

        sessionList.add(chatId + ":" + timestamp);
        // After the sixth add the oldest entry at index 0 is dropped, keeping only the last five
        // receipt calls.
        if (sessionList.size() > 5) {
            sessionList.remove(0);
        }

        // A chat counts as a group when its id contains the letter "g" anywhere.
        boolean isGroup = chatId.contains("g");
        CubeMessageRepository.getInstance().updateIsReceipted(chatId, isGroup, timestamp, true)
                .subscribe(new OnNextSubscriber<List<CubeMessage>>() {
                    @Override
                    public void onNext(List<CubeMessage> messageList) {
                        RecentSessionDataCenter.getInstance().refreshSingle(chatId);
                    }
                });
    }

    /**
     * 消息回执
     */
    public void onReceipted(List<MessageEntity> msgList, final DeviceInfo deviceInfo) {
        CubeMessageRepository.getInstance().updateIsReceipted(msgList, true)
                .subscribe(new OnNextSubscriber<List<CubeMessage>>() {
                    @Override
                    public void onNext(List<CubeMessage> messageList) {
                        for (final CubeMessage cubeMessage : messageList) {
                            // Deletion happens only for anonymous messages whose receipt came from
                            // a device whose id differs from this device's id, so receipts from
                            // this same device keep the message.
                            if (cubeMessage.isAnonymous() && !deviceInfo.getDeviceId().equals(CubeEngine.getInstance().getDeviceInfo(CubeUI.getInstance().getContext()).getDeviceId())) {
                                //双向的阅后即焚消息删除本地数据
                                CubeEngine.getInstance().getMessageService().deleteMessage(cubeMessage.getMessageSN());
                                // The local delete runs through io_main, so the success callback,
                                // the events and the session requery run on the main thread.
                                CubeMessageRepository.getInstance().deleteMessageBySN(cubeMessage.getMessageSN())
                                        .compose(RxSchedulers.<Boolean>io_main())
                                        .subscribe(new OnNextSubscriber<Boolean>() {
                                            @Override
                                            public void onNext(Boolean isSuccess) {
                                                if (isSuccess) {
                                                    RxBus.getInstance().post("event_delete_message", Long.valueOf(cubeMessage.getMessageSN()));
                                                    RxBus.getInstance().post("event_refresh_recent_secret_session_single", cubeMessage.getChatId());
                                                    RecentSessionDataCenter.getInstance().queryAll();
                                                }
                                            }
                                        });
                            }
                        }
                    }
                });
    }

    /**
     * 判断消息是否已经回执了
     */
    public boolean isAlreadyReceiptedMessage(CubeMessage message) {
        // A message lacking sender or receiver is reported as not receipted.
        if (message == null || message.getSenderId() == null || message.getReceiverId() == null) {
            return false;
        }

        String chatId;
        if (message.isGroupMessage()) {
            chatId = message.getGroupId();
        } else {
            // For one-to-one chats the chat id is the other party: the receiver when this user
            // sent the message, otherwise the sender.
            if (message.getSenderId().equals(CubeSpUtil.getCubeId())) {
                chatId = message.getReceiverId();
            } else {
                chatId = message.getSenderId();
            }
        }

        // Scans newest to oldest; a match needs the same chat id and a timestamp exactly equal to
        // one passed to onReceiptedAll, so a later message in the same chat does not match.
        for (int i = sessionList.size() - 1; i >= 0; i--) {
            String item = sessionList.get(i);
            String[] temp = item.split(":");
            if (chatId.equals(temp[0]) && String.valueOf(message.getTimestamp()).equals(temp[1])) {
                return true;
            }
        }
        return false;
    }

    public void release() {
        if (!sessionList.isEmpty()) {
            sessionList.clear();
        }
    }
}
