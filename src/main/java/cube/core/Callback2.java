package cube.core;

/**
 * 返回结果有多个值的回调。
 */
public interface Callback2 extends ResultCallback {

    /**
     * 当结果返回时
     * @param results 返回的结果值
     */
    void onResult(Object ... results);
}
