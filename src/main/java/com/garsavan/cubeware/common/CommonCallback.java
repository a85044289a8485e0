/*
 * Callback that delivers either a result value or an error code with message.
 */
package com.garsavan.cubeware.common;

/**
 * 描述：通用回调
 */
public interface CommonCallback<T> {
    void onSucceed(T data);
    void onFailed(int errorCode, String errorMessage);
}
