/*
 * Subscriber that must handle both items and errors; completion does nothing.
 */
package com.rensavio.rx.subscriber;

public abstract class OnTwiceSubscriber<T> extends BaseSubscriber<T> {
    @Override
    public abstract void onNext(T t);

    @Override
    public abstract void onError(Throwable e);
}
