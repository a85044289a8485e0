/*
 * Contract for the security-card step: the presenter sends a code to a phone or an email for a
 * given key, and the view receives loading, success, error and verify-code callbacks.
 */
package com.garsavan.spap.ui.login.forgetpwd.securitycard;

import android.content.Context;

import com.garsavan.spap.base.BasePresenter;
import com.garsavan.spap.base.BaseView;

public interface SecurityCardContract {
    interface View extends BaseView {
        /**
         * 显示加载中
         */
        void showLoading();

        /**
         * 隐藏加载中
         */
        void hideLoading();

        void showTips(String msg);

        void getCheckCodeSuccess();

        /**
         * Used for the phone errors that show the failure dialog; checkCodeSendOften receives the
         * rest.
         */
        void getCheckCodeError(String msg);

        void checkCodeSendOften(String msg, int code);

        void compareVerifyCodeSuccess();

        void compareVerifyCodeFailed(String message);

        void sendEmailSuccess();

        void sendEmailError();

    }

    abstract class Presenter extends BasePresenter<SecurityCardContract.View> {
        public Presenter(Context context, SecurityCardContract.View view) {
            super(context, view);
        }

        /**
         * SecurityCardActivity passes the typed phone value as the first argument.
         */
        public abstract void getCheckCode(String checkCode, String key);

        public abstract void sendEmail(String mail, String key);
    }
}
