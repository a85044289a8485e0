/*
 * Link connection states, each paired with an integer code for conversion in both directions.
 */
package cube.core;

/**
 * 链路连接状态。
 */
public enum ConnectionState {
    NotStartedConnected(0),
    StartingUpConnected(1),
    AlreadyConnected(2),
    BreakOffConnected(3);

    private int code;

    ConnectionState(int code) {
        this.code = code;
    }

    /**
     * Linear search over values(); any code not matched, such as 7, yields NotStartedConnected
     * rather than null.
     */
    public static ConnectionState fromCode(int code) {
        for (ConnectionState state : values()) {
            if (state.code == code) {
                return state;
            }
        }

        return NotStartedConnected;
    }

    public int getCode() {
        return this.code;
    }
}
