/*
 * A callback pair for one request: onSuccess receives the data, and onFailed carries no error
 * details.
 */
package com.garsavan.cubeware.data.repository;

public interface CubeRequestCallback<T> {

    void onSuccess(T data);
    void onFailed();
}
