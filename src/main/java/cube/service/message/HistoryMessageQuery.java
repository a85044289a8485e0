/*
 * Pairs a list of messages with a PageInfo as one serializable history query result.
 */
package cube.service.message;

import java.io.Serializable;
import java.util.List;

/**
 * 历史消息查询结果。
 */
public class HistoryMessageQuery implements Serializable {
    public List<MessageEntity> messages;
    public PageInfo page;
}
