/*
 * Callbacks a screen gives its presenter for loading state, messages and errors.
 */
package com.garsavan.spap.base;

/**
 * View接口基类
 */
public interface BaseView {
    void showLoading();

    void hideLoading();

    void showMessage(String message);

    void onError(int status, String message);
}
