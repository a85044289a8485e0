package com.garsavan.cubeware.service.message;

import rx.functions.Action2;
import com.drasalia.utils.UIHandler;
import com.drasalia.utils.log.LogUtil;
import com.garsavan.cubeware.CubeUI;
import com.garsavan.cubeware.common.listener.OnMessageReCallListener;
import com.garsavan.cubeware.manager.CustomMessageManager;
import com.garsavan.cubeware.manager.MessageManager;
import com.garsavan.cubeware.manager.receipt.ReceiptManager;
import com.garsavan.cubeware.ui.chat.WriteEventListener;
import com.garsavan.cubeware.ui.preview.RecalledListener;
import com.rensavio.rx.RxBus;
import com.rensavio.rx.subscriber.OnNoneSubscriber;

import cube.service.CubeEngine;
import cube.service.CubeError;
import cube.service.DeviceInfo;
import cube.service.message.CustomMessage;
import cube.service.message.FileMessage;
import cube.service.message.MessageEntity;
import cube.service.message.MessageListener;
import cube.service.message.MessageStatus;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 消息服务监听
 * Receives the engine's message events: stores received, sent, failed and recalled messages
 * through MessageManager, hands receipts to ReceiptManager, and passes file transfer progress to
 * the upload and download listeners registered per message serial number and caller tag.
 */
public class MessageHandle implements MessageListener {

    private static final String TAG = MessageHandle.class.getSimpleName();

    /**
     * "正在输入"消息的 operate 头，只通知界面，不保存
     */
    private static final String OPERATE_WRITING = "writing";

    private static final MessageHandle instance = new MessageHandle();

    /**
     * 消息SN -> (调用方标记 -> 监听)
     */
    private final Map<Long, Map<String, FileMessageUploadListener>> mUploadListeners = new ConcurrentHashMap<>();
    private final Map<Long, Map<String, FileMessageDownloadListener>> mDownloadListeners = new ConcurrentHashMap<>();

    /**
     * 正在下载的文件消息SN
     */
    private final Map<Long, Boolean> mDownloading = new ConcurrentHashMap<>();

    private final List<RecalledListener> mRecalledListeners = new CopyOnWriteArrayList<>();

    private long mSyncBeginTime;

    private MessageHandle() {
    }

    public static MessageHandle getInstance() {
        return instance;
    }

    /**
     * 关注消息服务
     */
    public void start() {
        CubeEngine.getInstance().getMessageService().removeMessageListener(this);
        CubeEngine.getInstance().getMessageService().addMessageListener(this);
    }

    /**
     * 取消关注
     */
    public void stop() {
        CubeEngine.getInstance().getMessageService().removeMessageListener(this);
    }

    // ---------------- 监听注册 ----------------

    public void addUploadListener(long messageSn, String tag, FileMessageUploadListener listener) {
        if (listener == null) {
            return;
        }
        Map<String, FileMessageUploadListener> listeners = mUploadListeners.get(messageSn);
        if (listeners == null) {
            listeners = new ConcurrentHashMap<>();
            mUploadListeners.put(messageSn, listeners);
        }
        listeners.put(String.valueOf(tag), listener);
    }

    public void removeUploadListener(long messageSn, String tag) {
        Map<String, FileMessageUploadListener> listeners = mUploadListeners.get(messageSn);
        if (listeners != null) {
            listeners.remove(String.valueOf(tag));
            if (listeners.isEmpty()) {
                mUploadListeners.remove(messageSn);
            }
        }
    }

    public void addDownloadListener(long messageSn, String tag, FileMessageDownloadListener listener) {
        if (listener == null) {
            return;
        }
        Map<String, FileMessageDownloadListener> listeners = mDownloadListeners.get(messageSn);
        if (listeners == null) {
            listeners = new ConcurrentHashMap<>();
            mDownloadListeners.put(messageSn, listeners);
        }
        listeners.put(String.valueOf(tag), listener);
    }

    public void removeDownloadListener(long messageSn, String tag) {
        Map<String, FileMessageDownloadListener> listeners = mDownloadListeners.get(messageSn);
        if (listeners != null) {
            listeners.remove(String.valueOf(tag));
            if (listeners.isEmpty()) {
                mDownloadListeners.remove(messageSn);
            }
        }
    }

    public void addRecalledListener(RecalledListener listener) {
        if (listener != null && !mRecalledListeners.contains(listener)) {
            mRecalledListeners.add(listener);
        }
    }

    public void removeRecalledListener(RecalledListener listener) {
        mRecalledListeners.remove(listener);
    }

    /**
     * 文件消息是否正在下载
     */
    public boolean isFileMessageDownloading(long messageSn) {
        return mDownloading.containsKey(messageSn);
    }

    /**
     * 文件消息未能交给引擎发送：标记为失败，保存并通知上传监听
     */
    public void fileMessageSendError(MessageEntity messageEntity) {
        if (messageEntity == null) {
            return;
        }
        messageEntity.setStatus(MessageStatus.Failed);
        MessageManager.getInstance().updateMessageInLocal(messageEntity).subscribe(new OnNoneSubscriber<>());
        notifyUpload(messageEntity, (listener, fileMessage) -> listener.onUploadFailed(fileMessage, null));
    }

    /**
     * Tells each upload listener of the message, on the main thread; a message that is no file has none to tell.
     */
    private void notifyUpload(MessageEntity messageEntity, Action2<FileMessageUploadListener, FileMessage> call) {
        if (!(messageEntity instanceof FileMessage)) {
            return;
        }
        final FileMessage fileMessage = (FileMessage) messageEntity;
        for (final FileMessageUploadListener listener : uploadListeners(messageEntity)) {
            UIHandler.run(() -> call.call(listener, fileMessage));
        }
    }

    /**
     * Tells each download listener of the message, on the main thread; a message that is no file has none to tell.
     */
    private void notifyDownload(MessageEntity messageEntity, Action2<FileMessageDownloadListener, FileMessage> call) {
        if (!(messageEntity instanceof FileMessage)) {
            return;
        }
        final FileMessage fileMessage = (FileMessage) messageEntity;
        for (final FileMessageDownloadListener listener : downloadListeners(messageEntity)) {
            UIHandler.run(() -> call.call(listener, fileMessage));
        }
    }

    private List<FileMessageUploadListener> uploadListeners(MessageEntity messageEntity) {
        Map<String, FileMessageUploadListener> listeners = mUploadListeners.get(messageEntity.getSerialNumber());
        return listeners == null ? new LinkedList<FileMessageUploadListener>() : new LinkedList<>(listeners.values());
    }

    private List<FileMessageDownloadListener> downloadListeners(MessageEntity messageEntity) {
        Map<String, FileMessageDownloadListener> listeners = mDownloadListeners.get(messageEntity.getSerialNumber());
        return listeners == null ? new LinkedList<FileMessageDownloadListener>() : new LinkedList<>(listeners.values());
    }

    // ---------------- 消息事件 ----------------

    @Override
    public void onReceived(MessageEntity message) {
        LogUtil.i(TAG, "onReceived==> sn=" + message.getSerialNumber());
        if (message instanceof CustomMessage && OPERATE_WRITING.equals(message.getHeader("operate"))) {
            for (WriteEventListener listener : CubeUI.getInstance().getWriteEventListeners()) {
                listener.onWriting(message);
            }
            return;
        }
        if (message instanceof CustomMessage && !CustomMessageManager.onOperation((CustomMessage) message)) {
            return;
        }
        MessageManager.getInstance().addMessage(message);
    }

    @Override
    public void onSent(MessageEntity message) {
        LogUtil.i(TAG, "onSent==> sn=" + message.getSerialNumber());
        MessageManager.getInstance().updateMessageInLocal(message).subscribe(new OnNoneSubscriber<>());
    }

    @Override
    public void onMessageFailed(MessageEntity message, CubeError error) {
        LogUtil.e(TAG, "onMessageFailed==> sn=" + (message == null ? null : message.getSerialNumber()) + " error=" + error);
        if (message == null) {
            return;
        }
        MessageManager.getInstance().updateMessageInLocal(message).subscribe(new OnNoneSubscriber<>());
    }

    @Override
    public void onRecalled(final MessageEntity message) {
        LogUtil.i(TAG, "onRecalled==> sn=" + message.getSerialNumber());
        MessageManager.getInstance().reCallMessage(CubeUI.getInstance().getContext(), message);
        UIHandler.run(new Runnable() {
            @Override
            public void run() {
                for (RecalledListener listener : mRecalledListeners) {
                    listener.onRecall(message);
                }
                for (OnMessageReCallListener listener : CubeUI.getInstance().getOnMessageReCallListener()) {
                    listener.onReCall(message.getSerialNumber());
                }
            }
        });
    }

    @Override
    public void onMessageCanceled(MessageEntity message) {
        LogUtil.i(TAG, "onMessageCanceled==> sn=" + message.getSerialNumber());
        MessageManager.getInstance().updateMessageInLocal(message).subscribe(new OnNoneSubscriber<>());
    }

    @Override
    public void onReceipted(List<MessageEntity> messages, DeviceInfo fromDevice) {
        ReceiptManager.getInstance().onReceipted(messages, fromDevice);
    }

    @Override
    public void onReceiptedAll(String cubeId, long timestamp, DeviceInfo deviceInfo) {
        ReceiptManager.getInstance().onReceiptedAll(cubeId, timestamp, deviceInfo);
    }

    @Override
    public void onMessageSyncBegin() {
        mSyncBeginTime = System.currentTimeMillis();
        LogUtil.i(TAG, "onMessageSyncBegin");
    }

    @Override
    public void onMessageSyncEnd() {
        LogUtil.i(TAG, "onMessageSyncEnd");
        UIHandler.run(new Runnable() {
            @Override
            public void run() {
                for (IMessageSyncListener listener : CubeUI.getInstance().getMessageSyncListeners()) {
                    listener.onMessageSyncEnd();
                }
            }
        });
        RxBus.getInstance().post("event_message_sync_end", true);
    }

    @Override
    public void onMessagesSyncing(HashMap<String, List<MessageEntity>> syncingMessages) {
        // 同步来的通知交给监听，只通知不显示的不再保存；引擎的列表另有线程在存，只在副本里去除
        HashMap<String, List<MessageEntity>> messages = new HashMap<>();
        for (Map.Entry<String, List<MessageEntity>> entry : syncingMessages.entrySet()) {
            List<MessageEntity> kept = new LinkedList<>();
            for (MessageEntity message : entry.getValue()) {
                if (!(message instanceof CustomMessage) || CustomMessageManager.onOperation((CustomMessage) message)) {
                    kept.add(message);
                }
            }
            messages.put(entry.getKey(), kept);
        }
        MessageManager.getInstance().onMessagesSyncing(messages);
    }

    @Override
    public long getSyncBeginTime() {
        return mSyncBeginTime;
    }

    @Override
    public void onForwarded(List<MessageEntity> messages, List<MessageEntity> illegalIds) {
        if (messages == null) {
            return;
        }
        for (MessageEntity message : messages) {
            MessageManager.getInstance().updateMessageInLocal(message).subscribe(new OnNoneSubscriber<>());
        }
    }

    // ---------------- 文件传输 ----------------

    @Override
    public void onUploadStart(MessageEntity messageEntity) {
        notifyUpload(messageEntity, (listener, fileMessage) -> listener.onUploadStart(fileMessage));
    }

    @Override
    public void onUploading(MessageEntity messageEntity, final long current, final long total) {
        notifyUpload(messageEntity, (listener, fileMessage) -> listener.onUploading(fileMessage, current, total));
    }

    @Override
    public void onUploadCompleted(MessageEntity messageEntity) {
        MessageManager.getInstance().updateMessageInLocal(messageEntity).subscribe(new OnNoneSubscriber<>());
        notifyUpload(messageEntity, (listener, fileMessage) -> listener.onUploadCompleted(fileMessage));
    }

    @Override
    public void onUploadPaused(MessageEntity messageEntity) {
        MessageManager.getInstance().updateMessageInLocal(messageEntity).subscribe(new OnNoneSubscriber<>());
        notifyUpload(messageEntity, (listener, fileMessage) -> listener.onUploadPause(fileMessage));
    }

    @Override
    public void onDownloadStart(MessageEntity messageEntity) {
        mDownloading.put(messageEntity.getSerialNumber(), true);
        notifyDownload(messageEntity, (listener, fileMessage) -> listener.onDownloadStart(fileMessage));
    }

    @Override
    public void onDownloading(MessageEntity messageEntity, final long current, final long total) {
        mDownloading.put(messageEntity.getSerialNumber(), true);
        notifyDownload(messageEntity, (listener, fileMessage) -> listener.onDownloading(fileMessage, current, total));
    }

    @Override
    public void onDownloadCompleted(MessageEntity messageEntity) {
        mDownloading.remove(messageEntity.getSerialNumber());
        MessageManager.getInstance().updateMessageInLocal(messageEntity).subscribe(new OnNoneSubscriber<>());
        notifyDownload(messageEntity, (listener, fileMessage) -> listener.onDownloadCompleted(fileMessage));
    }

    @Override
    public void onDownloadPaused(MessageEntity messageEntity) {
        mDownloading.remove(messageEntity.getSerialNumber());
        MessageManager.getInstance().updateMessageInLocal(messageEntity).subscribe(new OnNoneSubscriber<>());
        notifyDownload(messageEntity, (listener, fileMessage) -> listener.onDownloadPause(fileMessage));
    }

    @Override
    public void onResumed(MessageEntity messageEntity) {
        LogUtil.i(TAG, "onResumed==> sn=" + messageEntity.getSerialNumber());
    }

    @Override
    public void onFileMessageFailed(boolean isUpload, MessageEntity messageEntity, final CubeError error) {
        LogUtil.e(TAG, "onFileMessageFailed==> isUpload=" + isUpload + " error=" + error);
        mDownloading.remove(messageEntity.getSerialNumber());
        MessageManager.getInstance().updateMessageInLocal(messageEntity).subscribe(new OnNoneSubscriber<>());
        if (isUpload) {
            notifyUpload(messageEntity, (listener, fileMessage) -> listener.onUploadFailed(fileMessage, error));
        } else {
            notifyDownload(messageEntity, (listener, fileMessage) -> listener.onDownloadFailed(fileMessage));
        }
    }
}
