/*
 * Queries and updates stored Message rows through the shared session, filtering by sn, timestamp
 * ranges and conversation. getSessionColumn maps a conversation id to a column, so the
 * conversation queries and markReceiptedAll match on groupId, receiver or sender depending on the
 * id. markReceiptedAll writes no rows itself and instead hands the changed entities to the message
 * service's saveMessages.
 */
package cube.core;

import cube.db.data.Message;
import cube.service.CubeEngine;
import cube.service.message.MessageEntity;
import cube.service.message.MessageStatus;
import cube.utils.CubePreferences;
import cube.utils.log.LogUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息数据访问类
 */
public class MessageDao extends BaseDao2 {

    private static final String TAG = "MessageDao";

    private static final MessageDao INSTANCE = new MessageDao();

    private MessageDao() {
    }

    public static MessageDao getInstance() {
        return INSTANCE;
    }

    public Message findById(long id) {
        SyncEvent session = DbManager.getInstance().getSession();
        return session.findById(Message.class, id);
    }

    public List<Message> findBySns(List<Long> sns) {
        SyncEvent session = DbManager.getInstance().getSession();
        // Matches any of the given sns with an IN clause, converting the list to an array for the
        // selector.
        return session.selector(Message.class).where("sn", "IN", sns.toArray()).findAll();
    }

    /**
     * Both bounds are inclusive, and results come back ordered by timestamp.
     */
    public List<Message> findByTimestampRange(long firstTimestamp, long lastTimestamp) {
        SyncEvent session = DbManager.getInstance().getSession();
        return session.selector(Message.class).where("timestamp", ">=", firstTimestamp).and("timestamp", "<=", lastTimestamp).orderBy("timestamp", true).findAll();
    }

    /**
     * Returns the updateTimestamp of the first row the query yields, or 0 when nothing matches.
     */
    public long getLatestUpdateTimestamp() {
        // 条件：updateTimestamp早于上次登录时间，status为Succeed或Receiving；按updateTimestamp排序取第一条
        SyncEvent session = DbManager.getInstance().getSession();
        // The time bound is the last login timestamp stored in CubePreferences.
        Message message = session.selector(Message.class).where("updateTimestamp", "<", CubePreferences.getLastLoginTimestamp())
                .and("status", "=", MessageStatus.Succeed.status).or("status", "=", MessageStatus.Receiving.status).orderBy("updateTimestamp", true).findFirst();
        return message != null ? message.getUpdateTimestamp() : 0L;
    }

    public List<Message> findBySessionAndTimestampRange(String sessionId, long firstTimestamp, long lastTimestamp) {
        String column = getSessionColumn(sessionId);

        SyncEvent session = DbManager.getInstance().getSession();
        return session.selector(Message.class).where(column, "=", sessionId).and("timestamp",
                ">=", firstTimestamp).and("timestamp", "<=", lastTimestamp).orderBy("timestamp", true).findAll();
    }

    /**
     * The window is half-open, from anchorTimestamp inclusive up to timestamp exclusive, and holds
     * at most limit rows in timestamp order. For anchor 100, timestamp 200 and limit 20, a row at
     * exactly 200 is left out.
     */
    public List<Message> findBySessionTimestampLimited(String sessionId, long anchorTimestamp, long timestamp, int limit) {
        String column = getSessionColumn(sessionId);

        SyncEvent session = DbManager.getInstance().getSession();
        return session.selector(Message.class).where(column, "=", sessionId).and("timestamp",
                ">=", anchorTimestamp).and("timestamp", "<", timestamp).orderBy("timestamp", true).limit(limit).findAll();
    }

    /**
     * Returns true when the conversation has at least one unreceipted message at or before
     * timestamp, even if every such message lacks a MessageEntity and nothing is changed;
     * otherwise it returns false.
     */
    public boolean markReceiptedAll(String sessionId, long timestamp) {
        LogUtil.i(TAG, "updateReceiptedAll --> sessionId: " + sessionId + " timestamp: " + timestamp);
        boolean result = false;
        String column = getSessionColumn(sessionId);
        SyncEvent session = DbManager.getInstance().getSession();
        List<Message> messages = session.selector(Message.class).where(column, "=", sessionId).and("receipted", "=", false)
                .and("timestamp", "<=", timestamp).findAll();
        LogUtil.i(TAG, "updateReceiptedAll --> sessionId: " + sessionId + " query messages.");
        if (messages == null || messages.isEmpty()) {
            return result;
        }

        result = true;
        List<MessageEntity> messageEntities = new ArrayList<>();
        for (Message message : messages) {
            MessageEntity messageEntity = message.getMessageEntity();
            // A message without an entity is skipped rather than failing the whole batch.
            if (messageEntity == null) {
                continue;
            }
            messageEntity.setReceipted(true);
            messageEntities.add(messageEntity);
        }
        CubeEngine.getInstance().getMessageService().saveMessages(messageEntities);
        LogUtil.i(TAG, "updateReceiptedAll --> sessionId: " + sessionId + " saveMessages.");
        return result;
    }

    /**
     * An id containing the letter g anywhere maps to groupId; otherwise the current user's own
     * cube id maps to receiver and any other id maps to sender. For g42 the column is groupId. A
     * null id throws NullPointerException.
     */
    private String getSessionColumn(String sessionId) {
        String column = "sender";
        if (sessionId.contains("g")) {
            column = "groupId";
        } else if (sessionId.equals(CubePreferences.getCubeId())) {
            column = "receiver";
        }
        return column;
    }
}
