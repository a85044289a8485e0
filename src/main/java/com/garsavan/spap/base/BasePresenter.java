package com.garsavan.spap.base;

import android.content.Context;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * Presenter基类
 * <p>
 * Holds the context and the view that a screen hands over in the constructor. Every request a
 * presenter starts is registered through addSubscribe, and the screen calls unSubscribe when it is
 * destroyed, so no callback reaches a view that is gone.
 */
public abstract class BasePresenter<V extends BaseView> {

    protected Context mContext;

    protected V mView;

    private CompositeSubscription mCompositeSubscription;

    public BasePresenter(Context context, V view) {
        this.mContext = context;
        this.mView = view;
    }

    /**
     * 添加订阅
     */
    protected void addSubscribe(Subscription subscription) {
        if (subscription == null) {
            return;
        }
        if (mCompositeSubscription == null || mCompositeSubscription.isUnsubscribed()) {
            mCompositeSubscription = new CompositeSubscription();
        }
        mCompositeSubscription.add(subscription);
    }

    /**
     * 取消所有订阅，并断开与View的关联
     */
    public void unSubscribe() {
        if (mCompositeSubscription != null) {
            mCompositeSubscription.unsubscribe();
            mCompositeSubscription = null;
        }
        mView = null;
    }
}
