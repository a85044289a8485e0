/*
 * Reports an outcome: a typed result on success, or a CubeError.
 */
package cube.service;

/**
 * CUBE Engine callback.
 */
public interface CubeCallback<T> {

    public void onSucceed(T result);

    public void onFailed(CubeError error);
}
