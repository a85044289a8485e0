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

    /**
     * The attached view; null once unSubscribe has run. Public because helper subscribers of a
     * screen (e.g. ui.main.UnreadEmailSubscriber) check and call it from outside the presenter.
     */
    public V mView;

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
     * 取消正在进行的请求，View 仍然保持关联
     * <p>
     * Screens call this when they leave a level (folder, search) or close, so that a late reply
     * cannot write into what is shown now; requests started afterwards are tracked again.
     */
    public void cancelRequest() {
        if (mCompositeSubscription != null) {
            mCompositeSubscription.unsubscribe();
            mCompositeSubscription = null;
        }
    }

    /**
     * 是否仍与View关联
     */
    public boolean isAttachView() {
        return mView != null;
    }

    /**
     * 取消所有订阅，并断开与View的关联
     */
    public void unSubscribe() {
        cancelRequest();
        mView = null;
    }
}
