/*
 * A MessageListener that only writes each message callback to the log under a fixed tag, with the
 * message's serial number where a message is given. It keeps no state and changes no message.
 * Because getSyncBeginTime returns 0, it never moves the history sync start.
 */
package cube.core;

import cube.service.CubeError;
import cube.service.DeviceInfo;
import cube.service.message.MessageEntity;
import cube.service.message.MessageListener;
import cube.utils.log.LogUtil;

import java.util.HashMap;
import java.util.List;

/**
 * 将各消息回调写入日志的监听器。
 */
public class MessageLogger implements MessageListener {

    private static final String TAG = "MessageListener";

    public MessageLogger() {
    }

    /**
     * 消息已发送
     */
    @Override
    public void onSent(MessageEntity message) {
        LogUtil.i(TAG, "onSent --> sn:" + serialNumberOf(message));
    }

    /**
     * 上传状态回调
     */
    @Override
    public void onUploading(MessageEntity message, long uploadedBytes, long totalBytes) {
        // Byte counts are not logged, only the serial number.
        LogUtil.i(TAG, "onUploading --> sn:" + serialNumberOf(message));
    }

    /**
     * 上传完成
     */
    @Override
    public void onUploadCompleted(MessageEntity message) {
        LogUtil.i(TAG, "onUploadCompleted --> sn:" + serialNumberOf(message));
    }

    /**
     * 下载状态回调
     */
    @Override
    public void onDownloading(MessageEntity message, long downloadedBytes, long totalBytes) {
        LogUtil.i(TAG, "onDownloading --> sn:" + serialNumberOf(message));
    }

    /**
     * 下载完成
     */
    @Override
    public void onDownloadCompleted(MessageEntity message) {
        LogUtil.i(TAG, "onDownloadCompleted --> sn:" + serialNumberOf(message));
    }

    /**
     * 消息转发
     */
    @Override
    public void onForwarded(List<MessageEntity> source, List<MessageEntity> result) {
        LogUtil.i(TAG, "onForwarded");
    }

    /**
     * 消息已撤回
     */
    @Override
    public void onRecalled(MessageEntity message) {
        LogUtil.i(TAG, "onRecalled --> sn:" + serialNumberOf(message));
    }

    /**
     * 会话全部回执
     */
    @Override
    public void onReceiptedAll(String channel, long timestamp, DeviceInfo deviceInfo) {
        // HistoryMessageSync calls this with a null device info after marking a session receipted.
        LogUtil.i(TAG, "onReceiptedAll --> sessionId:" + channel + " timestamp:" + timestamp);
    }

    /**
     * 消息回执
     */
    @Override
    public void onReceipted(List<MessageEntity> group, DeviceInfo deviceInfo) {
        LogUtil.i(TAG, "onReceipted");
    }

    /**
     * 消息已接收
     */
    @Override
    public void onReceived(MessageEntity message) {
        LogUtil.i(TAG, "onReceived --> sn:" + serialNumberOf(message));
    }

    /**
     * 消息失败
     */
    @Override
    public void onMessageFailed(MessageEntity message, CubeError state) {
        // Failure callbacks log at warning level with the error appended. HistoryMessageSync
        // passes a null message here, which prints as sn:null.
        LogUtil.w(TAG, "onMessageFailed --> sn:" + serialNumberOf(message) + " error:" + state);
    }

    /**
     * 文件消息失败
     */
    @Override
    public void onFileMessageFailed(boolean upload, MessageEntity message, CubeError state) {
        LogUtil.w(TAG, "onFileMessageFailed --> sn:" + serialNumberOf(message) + " error:" + state);
    }

    /**
     * 消息被取消
     */
    @Override
    public void onMessageCanceled(MessageEntity message) {
        LogUtil.i(TAG, "onMessageCanceled --> sn:" + serialNumberOf(message));
    }

    /**
     * 消息上传任务开始
     */
    @Override
    public void onUploadStart(MessageEntity message) {
        LogUtil.i(TAG, "onUploadStart --> sn:" + serialNumberOf(message));
    }

    /**
     * 消息下载任务开始
     */
    @Override
    public void onDownloadStart(MessageEntity message) {
        LogUtil.i(TAG, "onDownloadStart --> sn:" + serialNumberOf(message));
    }

    /**
     * 上传被暂停
     */
    @Override
    public void onUploadPaused(MessageEntity message) {
        LogUtil.i(TAG, "onUploadPaused --> sn:" + serialNumberOf(message));
    }

    /**
     * 下载被暂停
     */
    @Override
    public void onDownloadPaused(MessageEntity message) {
        LogUtil.i(TAG, "onDownloadPaused --> sn:" + serialNumberOf(message));
    }

    /**
     * 上传或下载任务被恢复
     */
    @Override
    public void onResumed(MessageEntity message) {
        LogUtil.i(TAG, "onResumed --> sn:" + serialNumberOf(message));
    }

    /**
     * 历史消息同步开始回调
     */
    @Override
    public void onMessageSyncBegin() {
        LogUtil.i(TAG, "onMessageSyncBegin");
    }

    /**
     * 历史消息同步中回调
     */
    @Override
    public void onMessagesSyncing(HashMap<String, List<MessageEntity>> messageMap) {
        LogUtil.i(TAG, "onMessagesSyncing");
    }

    /**
     * 历史消息同步结束回调
     */
    @Override
    public void onMessageSyncEnd() {
        LogUtil.i(TAG, "onMessageSyncEnd");
    }

    /**
     * Returns a boxed Long so a null message gives null instead of failing, and string
     * concatenation prints it as null.
     */
    private Long serialNumberOf(MessageEntity message) {
        return (null != message) ? message.getSerialNumber() : null;
    }

    @Override
    public long getSyncBeginTime() {
        // HistoryMessageSync.updateSyncTime accepts only positive begin times, so this 0 leaves
        // the local last-message time in charge.
        return 0;
    }

}
