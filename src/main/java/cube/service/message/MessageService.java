package cube.service.message;

import cube.service.CubeCallback;

import java.util.List;
import java.util.Map;

/**
 * 消息服务。用于提供消息接口服务。
 */
public interface MessageService {
    /**
     * 解析并将Json转换为Message对象。
     *
     * @param json 需要解析的Json。
     * @return 返回转换后的Message对象。
     */
    MessageEntity parseMessage(String json);

    /**
     * 发送消息。
     *
     * @param message 需要发送的Message对象。
     * @return 如果信息正常则返回 {@code true}  否则为 {@code false}
     */
    boolean sendMessage(MessageEntity message);

    /**
     * 发送撤回消息。
     *
     * @param sn 需要发送的消息的应答序列号。
     * @return 如果信息正常则返回 {@code true}  否则为 {@code false}
     */
    boolean recallMessage(long sn);

    /**
     * 按指定的撤回信息撤回消息。
     *
     * @param sn 需要发送的消息的应答序列号。
     * @param code 撤回码。
     * @param desc 撤回描述。
     * @param permission 撤回权限。
     * @return 如果信息正常则返回 {@code true}  否则为 {@code false}
     */
    boolean recallMessage(long sn, int code, String desc, int permission);

    /**
     * 添加消息侦听器。
     *
     * @param listener 该参数指定消息侦听器。
     */
    void addMessageListener(MessageListener listener);

    /**
     * 移除消息侦听器。
     *
     * @param listener 该参数指定消息侦听器。
     */
    void removeMessageListener(MessageListener listener);

    /**
     * 添加输入状态预测侦听器。
     *
     * @param listener 侦听器
     */
    void addPredictorListener(PredictorListener listener);

    /**
     * 移除输入状态预测侦听器。
     *
     * @param listener 侦听器
     */
    void removePredictorListener(PredictorListener listener);

    /**
     * 查询历史消息。
     *
     * @param cubeId    会话，群id或者好友id
     * @param end       该参数用于指定从那条消息开始。
     * @param count     该参数指定需要消息的数量。
     * @param listener  用于得到该次查询结果的侦听器。
     * @return 如果查询指令发送成功则返回 {@code true}， 否则返回 {@code false}。
     */
    boolean queryHistory(String cubeId, long end, int count, MessageHistoryListener listener);

    /**
     * 查询本地历史消息。
     *
     * @param cubeId             会话，群id或者好友id
     * @param timestamp 该参数用于指定从那条消息开始。
     * @param count         该参数指定需要消息的数量。
     * @param listener         用于得到该次查询结果的侦听器。
     * @return 如果查询指令发送成功则返回 {@code true}， 否则返回 {@code false}。
     */
    boolean queryLocalHistory(String cubeId, long timestamp, int count, MessageHistoryListener listener);

    /**
     * 保存消息或者修改消息。
     *
     * @param messageEntity 该参数需要用户填写完整的Message对象。
     * @return 如果该请求处理成功则返回 {@code true}， 否则返回 {@code false}。
     */
    boolean saveMessage(MessageEntity messageEntity);

    /**
     * 保存或者修改消息
     *
     * @param messageEntityList 该参数需要用户填写完整的Message对象。
     *
     * @return 如果该请求处理成功则返回 {@code true}， 否则返回 {@code false}。
     */
    boolean saveMessages(List<MessageEntity> messageEntityList);

    /**
     * 删除本地消息。
     *
     * @param messageId 指定需要删除的消息 ID。
     * @return 如果该请求处理成功则返回 {@code true}， 否则返回 {@code false}。
     */
    boolean deleteMessage(long messageId);

    /**
     * 删除与sessionId关联的Message。
     *
     * @param sessionId 会话id
     * @return 如果该请求处理成功则返回 {@code true}， 否则返回 {@code false}。
     */
    boolean deleteLocalMessageByCubeId(String sessionId);

    /**
     * 查询历史消息详情。
     *
     * @param cubeId                会话id
     * @param since     开始时间，毫秒级时间戳。Long型
     * @param until     结束时间，毫秒级时间戳。Long型
     * @param count     消息查询数量。Int型
     * @param callback  回调方法
     */
    void queryHistoryMessage(final String cubeId,
                             final long since,
                             final long until,
                             final int count,
                             final CubeCallback<HistoryMessageQuery> callback);

    /**
     * 转发消息
     *
     * @param toChintIds            需要转发的 CubeId 列表
     * @param sns                   需要转发的消息列表
     * @param attributes            需要给转发消息设置消息头
     * @param providerMessageEntity 可以为null，不为null情况表示服务器涉及敏感词被拦截，需使用默认提供的替代消息。
     * @return 返回该操作的结果true,false
     */
    boolean forwardMessage(final List<String> toChintIds,
                           final List<Long> sns,
                           final Map<String, Object> attributes,
                           final List<MessageEntity> providerMessageEntity);

    /**
     * 转发消息
     *
     * @param toChintIds	   需要转发的 CubeId 列表
     * @param sns              需要转发的消息列表
     * @return 返回该操作的结果true,false
     */
    boolean forwardMessage(final List<String> toChintIds,
                           final List<Long> sns);

    /**
     * 转发消息
     *
     * @param toChintIds	   需要转发的 CubeId 列表
     * @param sn              需要转发的消息
     * @param attributes        需要给转发消息设置消息头
     * @return 返回该操作的结果true,false
     */
    boolean forwardMessage(final List<String> toChintIds,
                           final long sn,
                           final Map<String, Object> attributes);

    /**
     * 转发消息
     *
     * @param toChintIds	   需要转发的 CubeId 列表
     * @param sn              需要转发的消息
     * @return 返回该操作的结果true,false
     */
    boolean forwardMessage(final List<String> toChintIds,
                           final long sn);

    /**
     * 重传消息。
     *
     * @param sn  该参数需要消息发送时使用的序列号。
     * @return 如果该请求的结果为 {@code true}，否则为 {@code false}。
     */
    boolean reSendMessage(long sn);

// 文件类消息 start

    /**
     * 暂停上传文件消息
     *
     * @param sn 序列号
     */
    boolean pauseUploadMessage(long sn);

    /**
     * 恢复上传文件消息
     *
     * @param sn 序列号
     */
    boolean resumeUploadMessage(long sn);

    /**
     * 取消上传文件消息
     *
     * @param sn 序列号
     */
    boolean cancelUploadMessage(long sn);

    /**
     * 暂停下载文件消息
     *
     * @param sn 序列号
     */
    boolean pauseDownloadMessage(long sn);

    /**
     * 恢复下载文件消息
     *
     * @param sn 序列号
     */
    boolean resumeDownloadMessage(long sn);
    /**
     * 恢复文件消息
     *
     * @param sn 序列号
     */
    boolean resumeMessage(long sn);

    /**
     * 取消下载文件消息
     *
     * @param sn 序列号
     */
    boolean cancelDownloadMessage(long sn);


    /**
     * 暂停文件消息
     *
     * @param sn 序列号
     */
    boolean pauseMessage(long sn);

    /**
     * 取消文件消息
     *
     * @param sn 序列号
     */
    boolean cancelMessage(final long sn);

    /**
     * 接收指定文件
     *
     * @param sn 序列号
     */
    boolean acceptMessage(final long sn);

    /**
     * 拒绝接收
     *
     * @param sn 序列号
     */
    boolean rejectMessage(final long sn);


    /**
     * 指定文件处理类型。如果调用该方法，则需调用 {@link #acceptMessage(long)} 实现消息资源处理
     *
     * @param sn      序列号
     * @param operate 指定操作类型。如：{@link MessageOperate#ImageThumbnail} 或 {@link MessageOperate#VideoThumbnail}
     */
    boolean acceptMessage(final long sn, final MessageOperate operate);

    /**
     * 指定文件消息处理类型
     *
     * @param messageEntity 文件消息
     * @param operate       指定操作类型。如：{@link MessageOperate#ImageThumbnail} 或 {@link MessageOperate#VideoThumbnail}
     * @return 该接口逻辑请参考 {@link #acceptMessage(long, MessageOperate)}
     */
    boolean acceptMessage(final MessageEntity messageEntity, final MessageOperate operate);

    /**
     * 回复消息
     *
     * @param replySN       被回复消息序列号
     * @param messageEntity 需要发送的Message对象。
     * @return 如果信息正常则返回 {@code true}  否则为 {@code false}
     */
    boolean replyMessage(final long replySN, final MessageEntity messageEntity);


    /**
     * 根据消息列表查询(服务端消息)
     *
     * @param sns      待查询消息序列号列表
     * @param callback 结果回调
     */
    boolean queryMessage(List<Long> sns,
                         CubeCallback<List<MessageEntity>> callback);

    /**
     * 查询消息(服务端消息)
     *
     * @param sn       待查询的消息序列号
     * @param callback 结果回调
     */
    boolean queryMessage(long sn,
                         CubeCallback<MessageEntity> callback);

    /**
     * 查询对应会话文件消息状态
     *
     * @param sn       待查询的消息序列号
     * @param callback 结果回调
     */
    void queryDownloadFileMessageStatus(long sn, CubeCallback<FileStatusInfo> callback);

    /**
     * 查询本地历史消息列表
     *
     * @param sessionId 会话id
     * @param begin     查询起点
     * @param end       查询终点
     * @param callback  结果回调
     */
    List<String> queryLocalHistory(final String sessionId,
                                   final long begin,
                                   final long end,
                                   CubeCallback<List<String>> callback);

    /**
     * 消息接收回执。
     *
     * @param cubeId 会话id
     * @param timestamp 回执时间戳
     */
    boolean receiptMessages(String cubeId, long timestamp);

    /**
     * 离线消息同步
     */
    void syncMessages();
}
