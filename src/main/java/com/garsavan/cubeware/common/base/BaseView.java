/*
 * View contract for showing loading, user messages and errors by code.
 */
package com.garsavan.cubeware.common.base;

public interface BaseView {
    void showLoading();

    void hideLoading();

    void showMessage(String message);

    void onError(int errorCode, String errorMessage);
}
