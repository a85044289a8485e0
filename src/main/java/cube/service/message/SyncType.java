package cube.service.message;

/**
 * Names which side stores a message; the numeric type value is the one that gets sent, so the
 * numbers must stay fixed.
 */
public enum SyncType {
    /**
     * 消息同步方式
     *  0: 消息双端同步(默认值)
     *  1: 消息单端同步 对发送方同步,接收方不做存储
     *  2: 消息单端同步 对接收方同步,发送方不做存储
     */

    ALL(0),
    SENDER(1),
    RECEIVER(2);

    public int type;

    SyncType(int type) {
        this.type = type;
    }
}
