/*
 * Base RxJava subscriber for mail calls that turns any error into an integer code and a message,
 * then forwards every event to abstract underscore-prefixed hooks for subclasses. A
 * MessagingException maps to code 111111.
 */
package com.garsavan.spap.mail.data.api;

import com.drasalia.utils.NetworkUtil;
import com.drasalia.utils.log.LogUtil;
import com.fsck.k9.mail.MessagingException;
import com.garsavan.spap.application.SpapApplication;
import com.garsavan.spap.data.api.ApiException;

import rx.Subscriber;

public abstract class MailSubscriber<T> extends Subscriber<T> {

    public static final int ERROR_CODE_NET_UNAVAILABLE = -1;
    public static final int ERROR_CODE_OTHER = 0;

    @Override
    public void onError(Throwable e) {
        LogUtil.i("API", "" + e.getMessage());

        //1.判断网络
        if (!NetworkUtil.isNetAvailable(SpapApplication.getContext())) {
            _onError(ERROR_CODE_NET_UNAVAILABLE, "网络连接失败，请检查您的网络设置");
            return;
        }

        //2.根据异常类型返回
        if (e instanceof MessagingException){
            _onError(111111, e.getMessage());
            return;
        }
        // An ApiException supplies its own error code and description.
        if (e instanceof ApiException) {
            ApiException ex = (ApiException) e;
            _onError(ex.getErrorCode(), ex.getDesc());
        } else {
            _onError(ERROR_CODE_OTHER, e.getMessage());
        }
    }

    @Override
    public void onNext(T t) {
        _onNext(t);
    }

    @Override
    public void onCompleted() {
        _onCompleted();
    }

    protected abstract void _onCompleted();

    protected abstract void _onError(int code, String errorMsg);

    protected abstract void _onNext(T result);
}
