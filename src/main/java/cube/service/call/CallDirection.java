/*
 * Direction of a call, with None for a session that has neither.
 */
package cube.service.call;

/**
 * 呼叫方向。
 */
public enum CallDirection {

    /**
     * 呼出。
     */
    Outgoing,

    /**
     * 呼入。
     */
    Incoming,

    None
}
