package cube.service.smartconference;

/**
 * 结果反馈回调。
 */
public interface SmartCallback<T> {

    /**
     * 成功反馈回调。
     *
     * @param smartCallback
     */
    void onSuccess(T t, Object... smartCallback);

    /**
     * 错误反馈回调。
     *
     * @param errCode 错误码
     */
    void onError(int errCode, String description);

}
