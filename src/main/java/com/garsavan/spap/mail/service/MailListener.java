/*
 * Callback that receives either a result of type T or the failure exception.
 */
package com.garsavan.spap.mail.service;

public interface MailListener<T> {

    void onSucceed(T data);

    void onFailed(Exception e);
}
