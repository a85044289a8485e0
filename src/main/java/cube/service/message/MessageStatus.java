package cube.service.message;

/**
 * 消息状态。
 */
public enum MessageStatus {

    /**
     * 未知。
     */
    None(0),

    /**
     * 发送中。
     */
    Sending(1),

    /**
     * 接收中。
     */
    Receiving(2),

    /**
     * 失败。
     */
    Failed(3),

    /**
     * 成功。
     */
    Succeed(4),
    ;

    public int status;

    /**
     * 构造函数。
     *
     * @param status 指定状态码。
     */
    MessageStatus(int status) {
        this.status = status;
    }

    /**
     * 通过状态码获取对应消息状态。
     *
     * @param status 指定状态码。
     * @return 返回对应到的消息状态，如果未找到因该状态码则返回 {@link #None} 状态。
     */
    public static MessageStatus parse(int status) {
        // Linear scan over the values; any unknown code, including a negative one, maps to None
        // rather than throwing.
        MessageStatus[] values = MessageStatus.values();
        for (MessageStatus ms : values) {
            if (ms.status == status) {
                return ms;
            }
        }
        return MessageStatus.None;
    }
}
