/*
 * One shared PublishSubject carries every tagged post, and each toObservable call filters that
 * stream down to one tag and unwraps the content.
 */
package com.rensavio.rx;

import rx.Observable;
import rx.subjects.PublishSubject;
import rx.subjects.SerializedSubject;
import rx.subjects.Subject;

/**
 * 事件总线：post(tag, content) 发出事件，toObservable(tag) 收到同一 tag 的事件内容。
 * 只发给已订阅的接收者（不保留历史事件）。post(tag) 不带内容时，内容就是 tag 本身。
 */
public class RxBus {

    /**
     * volatile, so the double-checked lock in getInstance never hands out a half-built bus.
     */
    private static volatile RxBus sInstance;

    /** 一个 tag 和它的内容 */
    private static class BusEvent {
        final String tag;
        final Object content;

        BusEvent(String tag, Object content) {
            this.tag = tag;
            this.content = content;
        }
    }

    /**
     * Serialized so that onNext calls from several threads reach subscribers one at a time.
     */
    private final Subject<BusEvent, BusEvent> mBus = new SerializedSubject<>(PublishSubject.<BusEvent>create());

    private RxBus() {
    }

    public static RxBus getInstance() {
        if (sInstance == null) {
            synchronized (RxBus.class) {
                if (sInstance == null) {
                    sInstance = new RxBus();
                }
            }
        }
        return sInstance;
    }

    public void post(String tag, Object content) {
        mBus.onNext(new BusEvent(tag, content));
    }

    public void post(String tag) {
        post(tag, tag);
    }

    /** 该 tag 的事件内容 */
    public Observable<Object> toObservable(final String tag) {
        // The content comes as Object, so subscribers cast it to whatever the posting side sent.
        return mBus.filter(event -> event.tag.equals(tag)).map(event -> event.content);
    }

    public boolean hasObservers() {
        return mBus.hasObservers();
    }
}
