package cube.core;

/**
 * 三个返回参数的回调接口。
 */
public interface TripleCallback<T1, T2, T3> extends ResultCallback {

    /**
     * 数据通知。
     *
     * @param t1 第 1 个值
     * @param t2 第 2 个值
     * @param t3 第 3 个值
     */
    void accept(T1 t1, T2 t2, T3 t3);
}
