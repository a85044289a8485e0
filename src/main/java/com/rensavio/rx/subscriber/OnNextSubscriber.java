/*
 * Subscriber that must handle items; errors are logged, completion ignored.
 */
package com.rensavio.rx.subscriber;

/**
 * 适合有响应，但没有错误和结束的情况
 */
public abstract class OnNextSubscriber<T> extends BaseSubscriber<T> {

    @Override
    public abstract void onNext(T data);
}
