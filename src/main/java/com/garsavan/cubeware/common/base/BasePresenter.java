package com.garsavan.cubeware.common.base;

import android.content.Context;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * Presenter of a cubeware screen. Subscriptions added with addSubscribe are cancelled together in
 * unSubscribe, which CubeBaseActivity calls when the screen is destroyed; the view is dropped then.
 */
public abstract class BasePresenter<V extends BaseView> {

    protected Context mContext;

    protected V mView;

    private CompositeSubscription mCompositeSubscription;

    public BasePresenter(Context context, V view) {
        this.mContext = context;
        this.mView = view;
    }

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
     * Whether the view is still attached; callbacks that may arrive after unSubscribe check it
     * before touching mView.
     */
    public boolean isAttachView() {
        return mView != null;
    }

    public void unSubscribe() {
        if (mCompositeSubscription != null) {
            mCompositeSubscription.unsubscribe();
            mCompositeSubscription = null;
        }
        mView = null;
    }
}
