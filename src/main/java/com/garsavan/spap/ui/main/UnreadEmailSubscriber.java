package com.garsavan.spap.ui.main;

import android.content.Context;

import com.drasalia.utils.log.LogUtil;
import com.garsavan.spap.data.api.ApiSubscriber;

class UnreadEmailSubscriber extends ApiSubscriber<Integer> {

    final MainPresenter presenter;

    UnreadEmailSubscriber(MainPresenter presenter, Context context) {
        super(context);
        this.presenter = presenter;
    }

    @Override
    protected void _onNext(Integer unreadCount) {
        // The view may already be detached when the reply arrives, so it is checked before each
        // callback.
        if (this.presenter.mView != null) {
            this.presenter.mView.queryUnreadEmailAndScheduleSuccess(unreadCount);
        }
    }

    @Override
    protected void _onError(String message, int errorCode) {
        // The view learns of the failure before the error is logged, so it can clear any pending
        // unread state.
        if (this.presenter.mView != null) {
            this.presenter.mView.queryUnreadEmailError();
        }
        LogUtil.e("请求失败：" + "errorMessage:" + message + "&&&&&& errorCode:" + errorCode);
    }

    @Override
    protected void _onCompleted() {

    }
}
