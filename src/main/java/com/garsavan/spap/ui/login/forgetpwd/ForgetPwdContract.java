/*
 * Contract between the account-check screen and its presenter: the view exposes loading, tip and
 * success callbacks, and the presenter a single checkAccount request that ends in one of them.
 */
package com.garsavan.spap.ui.login.forgetpwd;

import android.content.Context;

import com.garsavan.spap.base.BasePresenter;
import com.garsavan.spap.base.BaseView;
import com.garsavan.spap.data.model.response.CheckBindData;

public interface ForgetPwdContract {
    interface View extends BaseView {
        /**
         * 显示加载中
         */
        void showLoading();

        /**
         * 隐藏加载中
         */
        void hideLoading();

        void showTips(String msg, int code);

        void checkAccountSuccess(CheckBindData checkBindData);
    }

    abstract class Presenter extends BasePresenter<View> {
        public Presenter(Context context, View view) {
            super(context, view);
        }

        /**
         * Receives the space-stripped account.
         */
        public abstract void checkAccount(String key);
    }
}
