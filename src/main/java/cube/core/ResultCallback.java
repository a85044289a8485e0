package cube.core;

/**
 * 返回结果码和描述
 */
public interface ResultCallback {
    /**
     * 操作返回
     */
    void onResult(int stateCode, String desc);
}
