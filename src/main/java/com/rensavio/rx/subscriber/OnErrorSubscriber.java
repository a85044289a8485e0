/*
 * Subscriber that must handle errors; items and completion are ignored.
 */
package com.rensavio.rx.subscriber;

public abstract class OnErrorSubscriber<T> extends BaseSubscriber<T> {
    @Override
    public abstract void onError(Throwable e);
}
