/*
 * Subscriber that must handle completion; items are ignored and errors logged.
 */
package com.rensavio.rx.subscriber;

public abstract class OnCompletedSubscriber<T> extends BaseSubscriber<T> {
    @Override
    public abstract void onCompleted();
}
