package cube.core;

/**
 * 双值回调
 */
public interface BiCallback<T1, T2> extends ResultCallback {
    /**
     * 执行回调
     */
    void accept(T1 State, T2 value);
}
