package cube.service.message;

import cube.service.CubeError;
import cube.service.DeviceInfo;

import java.util.HashMap;
import java.util.List;

/**
 * 消息监听，用于监听发送的消息是否发送成功，接收的消息的回调
 */
public interface MessageListener {
    /**
     * 消息发送失败回调
     * @param message 消息对象
     * @param error 错误信息
     */
    void onMessageFailed(MessageEntity message, CubeError error);

    /**
     * 消息发送结果回调
     * @param message 消息对象
     */
    void onSent(MessageEntity message);

    /**
     * 消息撤回结果回调
     * @param message 被撤销消息。
     */
    void onRecalled(MessageEntity message);

    /**
     * 消息接收回调
     * @param message 消息对象
     */
    void onReceived(MessageEntity message);

    /**
     * 发送消息被取消
     *
     * @param message 消息对象
     */
    void onMessageCanceled(MessageEntity message);

    /**
     * 消息回执回调
     *
     * @param messages 被回执的消息
     * @param fromDevice 回执的设备
     */
    void onReceipted(List<MessageEntity> messages, DeviceInfo fromDevice);

    /**
     * 会话全部回执回调
     *
     * @param cubeId 会话id
     * @param timestamp 回执时间戳
     * @param deviceInfo 回执设备信息
     */
    void onReceiptedAll(String cubeId, long timestamp, DeviceInfo deviceInfo);

    /**
     * 消息同步开始回调，用于监听消息同步是否开始
     */
    void onMessageSyncBegin();

    /**
     * 消息同步结束回调，用于监听消息同步是否结束
     */
    void onMessageSyncEnd();

    /**
     * 正在同步的离线消息
     *
     * @param syncingMessages 按会话分组的同步消息
     */
    void onMessagesSyncing(HashMap<String, List<MessageEntity>> syncingMessages);

    /**
     * 获取消息同步的起始时间
     */
    long getSyncBeginTime();

    /**
     * 消息转发回调
     *
     * @param messages  转发成功的消息
     * @param illegalIds    转发失败的消息
     */
    void onForwarded(List<MessageEntity> messages, List<MessageEntity> illegalIds);

    /***************************** 文件消息 ********************************/

    /**
     * 上传结果回调
     *
     * @param messageEntity 消息体
     * @param current       当前上传进度
     * @param total         总大小
     */
    void onUploading(MessageEntity messageEntity, long current, long total);

    /**
     * 下载结果回调
     *
     * @param messageEntity 消息体
     * @param current       当前下载进度
     * @param total         总大小
     */
    void onDownloading(MessageEntity messageEntity, long current, long total);

    /**
     * 上传完成
     *
     * @param messageEntity 消息体
     */
    void onUploadCompleted(MessageEntity messageEntity);

    /**
     * 下载完成
     *
     * @param messageEntity 消息体
     */
    void onDownloadCompleted(MessageEntity messageEntity);

    /**
     * 文件处理失败，区分上传中和下载中
     *
     * @param isUpload 是否为上传
     * @param messageEntity 消息体
     * @param error 错误信息
     */
    void onFileMessageFailed(boolean isUpload, MessageEntity messageEntity, CubeError error);

    /**
     * 下载开始
     *
     * @param messageEntity 消息体
     */
    void onDownloadStart(MessageEntity messageEntity);

    /**
     * 下载暂停
     *
     * @param messageEntity 消息体
     */
    void onDownloadPaused(MessageEntity messageEntity);

    /**
     * 上传开始
     *
     * @param messageEntity 消息体
     */
    void onUploadStart(MessageEntity messageEntity);

    /**
     * 上传暂停
     *
     * @param messageEntity 消息体
     */
    void onUploadPaused(MessageEntity messageEntity);

    /**
     * 文件恢复，区分上传恢复和下载恢复
     *
     * @param messageEntity 消息体
     */
    void onResumed(MessageEntity messageEntity);
}
