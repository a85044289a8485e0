package cube.service.message;

import java.util.List;

/**
 * 针对于 {@link MessageService#queryHistory(String, long, int, MessageHistoryListener)} 与 {@link MessageService#queryLocalHistory(String, long, int, MessageHistoryListener)}
 * 消息历史记录回调接口
 */
public interface MessageHistoryListener {

    /**
     *
     * 消息历史记录回调接口
     *
     * @param cubeId 调用所指定的联系人或者频道的标识
     * @param timestamp 调用时使用的时间戳
     * @param totalCount 消息总数
     * @param historyMessages 历史消息列表
     */
    void onHistory(String cubeId,
                   Long timestamp,
                   int totalCount,
                   List<MessageEntity> historyMessages);
}
