package cube.service;

/**
 * Lifecycle states of the service; each constant carries its own meaning.
 */
public enum CubeState {

    /**
     * 服务启动中。
     */
    START,

    /**
     * 暂停中。
     */
    PAUSE,

    /**
     * 正常待机状态。
     */
    READY,

    /**
     * 忙碌状态，已经启动呼叫。
     */
    BUSY,

    /**
     * 停止状态，登出中，被踢下线等。
     */
    STOP
}
