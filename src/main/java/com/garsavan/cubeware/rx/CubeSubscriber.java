/*
 * Adapts the base RxJava subscriber so subclasses get plain callbacks: each item goes straight to
 * _onNext, and any error, after the base handling, becomes a message chosen by network
 * availability and is passed on with code -1.
 */
package com.garsavan.cubeware.rx;

import android.content.Context;

import com.rensavio.rx.subscriber.BaseSubscriber;
import com.drasalia.utils.NetworkUtil;
import com.garsavan.cubeware.CubeUI;
import com.garsavan.cubeware.R;

public abstract class CubeSubscriber<T> extends BaseSubscriber<T> {

    @Override
    public void onError(Throwable e) {
        super.onError(e);

        Context context = CubeUI.getInstance().getContext();
        if (!NetworkUtil.isNetAvailable(context)) {
            _onError(context.getResources().getString(R.string.network_is_not_available), -1);
        } else {
            _onError("请求失败，请稍后重试...", -1);
        }
    }

    @Override
    public void onNext(T t) {
        _onNext(t);
    }

    protected abstract void _onNext(T t);

    protected abstract void _onError(String errorInfo, int code);
}
