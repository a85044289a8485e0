/*
 * Collects a page's Rx subscriptions in one CompositeSubscription so they can be cancelled
 * together. on subscribes to one RxBus tag, buffers incoming events and delivers them on the main
 * thread, wrapping the action so an exception it throws is only logged and does not end the
 * stream. add takes any other subscription, and clear cancels everything held.
 */
package com.rensavio.rx;

import com.drasalia.utils.log.LogUtil;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

/**
 * 一个页面的订阅管理：on 在主线程接收 RxBus 的某个 tag，add 收集其它订阅，clear 时（页面销毁）全部取消。
 */
public class RxManager {

    private static final String TAG = "RxManager";

    private final CompositeSubscription mSubscriptions = new CompositeSubscription();

    /** 在主线程接收 tag 的事件；回调抛出的异常只记日志，不会断开接收 */
    public void on(final String tag, final Action1<Object> action) {
        Subscription subscription = RxBus.getInstance().toObservable(tag)
                .onBackpressureBuffer()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(content -> {
                    try {
                        action.call(content);
                    } catch (Exception e) {
                        LogUtil.e(TAG, "handle " + tag + " failed", e);
                    }
                }, e -> LogUtil.e(TAG, "receive " + tag + " failed", e));
        mSubscriptions.add(subscription);
    }

    public void add(Subscription subscription) {
        // A null subscription is skipped rather than added.
        if (subscription != null) {
            mSubscriptions.add(subscription);
        }
    }

    public void post(String tag, Object content) {
        RxBus.getInstance().post(tag, content);
    }

    /** 取消全部订阅；之后还可以继续 on/add */
    public void clear() {
        // CompositeSubscription.clear cancels and drops the held subscriptions but leaves the
        // composite open; unsubscribe would instead make every later add cancel at once.
        mSubscriptions.clear();
    }
}
