package cube.impl.sfu;

/**
 * 多媒体的订阅状态。
 */
public enum StreamState {
    /**
     * 停止中
     */
    RUNNING_UNSUBSCRIBE,

    /**
     * 停止后
     */
    UNSUBSCRIBED,

    /**
     * 订阅中
     */
    RUNNING_SUBSCRIBE,

    /**
     * 订阅后
     */
    SUBSCRIBED,

    /**
     * 初始状态
     */
    READY,
}
