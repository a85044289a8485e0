package cube.impl.sfu;

/**
 * 服务连接的状态。
 */
public enum ConnectionState {
    /**
     * 新的连接
     */
    NEW,
    /**
     * 连接中
     */
    CONNECTING,
    /**
     * 已连接
     */
    CONNECTED,
    /**
     * 断开
     */
    CLOSED,
    /**
     * 失败
     */
    FAILED,
}
