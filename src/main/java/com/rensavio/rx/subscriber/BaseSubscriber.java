/*
 * RxJava subscriber whose callbacks do nothing except log an error with its message.
 */
package com.rensavio.rx.subscriber;

import com.drasalia.utils.log.LogUtil;

import rx.Subscriber;

public abstract class BaseSubscriber<T> extends Subscriber<T> {
    private static final String TAG = "BaseSubscriber";

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {
        LogUtil.e(TAG, e.getMessage(), e);
    }

    @Override
    public void onNext(T t) {

    }
}
