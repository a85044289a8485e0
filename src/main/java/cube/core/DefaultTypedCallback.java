/*
 * Generic counterpart of DefaultCallback: it implements TypedCodeCallback with an empty
 * code-and-cause onResult.
 */
package cube.core;

/**
 * 默认的回调基类。
 */
public abstract class DefaultTypedCallback<T> implements TypedCodeCallback<T> {

    @Override
    public void onResult(int code, String cause) {
    }
}
