/*
 * Subscriber that ignores items and completion and only logs errors.
 */
package com.rensavio.rx.subscriber;

public class OnNoneSubscriber<T> extends BaseSubscriber<T> {

}
