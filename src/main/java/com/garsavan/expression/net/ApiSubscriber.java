/*
 * RxJava subscriber base that forwards each result and the completion to abstract hooks, and turns
 * any failure into a user-facing message for _onError. Subclasses implement the three underscored
 * methods instead of overriding onNext, onError and onCompleted.
 */
package com.garsavan.expression.net;

import android.content.Context;

import java.net.ConnectException;
import java.net.SocketTimeoutException;

import retrofit2.adapter.rxjava.HttpException;

import rx.Subscriber;

/**
 * desc   :订阅到网络请求结果的Subscriber
 */

public abstract class ApiSubscriber<T> extends Subscriber<T> {
    public static final String TAG_GET_ONLINE_LIST = "get_online_list";
    private Context mContext;
    private String mTag;

    public ApiSubscriber(Context context) {
        this.mContext = context;
    }

    public ApiSubscriber(Context context, String tag) {
        this.mContext = context;
        this.mTag = tag;
    }

    protected abstract void _onNext(T o);

    protected abstract void _onError(String message, int code);

    protected abstract void _onCompleted();

    @Override
    public void onError(Throwable e) {
        if (e instanceof SocketTimeoutException) {//请求超时
            _onError("请求超时，请检查您的网络连接状态", -1);
        } else if (e instanceof ConnectException) {//连接失败
            _onError("服务器异常，请稍后再试", -1);
        } else if (e instanceof HttpException) {//请求失败
            HttpException httpException = (HttpException) e;
            httpException.code();
            _onError("服务器异常，请稍后再试", -1);

        } else {
            _onError(e.getMessage(), -1);
        }

    }

    @Override
    public void onNext(T o) {
        _onNext(o);
    }

    @Override
    public void onCompleted() {
        _onCompleted();
    }
}
