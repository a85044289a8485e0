/*
 * Defines the calls that pass between the SMS login screens and SmsLogPresenter. View lists the
 * callbacks for each network result. The abstract Presenter, built on BasePresenter<View>, lists
 * the requests. Both activities implement the whole View and leave empty the callbacks their step
 * never receives.
 */
package com.garsavan.spap.ui.login.smslogin;

import android.content.Context;

import com.garsavan.spap.base.BasePresenter;
import com.garsavan.spap.base.BaseView;
import com.garsavan.spap.data.model.response.LoginData;

public interface SmsLoginContract {

    interface View extends BaseView {
        @Override
        void hideLoading();

        @Override
        void showLoading();

        void showTips(String msg, int code);

        void loginSucceed(LoginData mLoginDataBean);

        void loginFailure(String msg, int code);

        void sendVerificationCodeSucceed();

        void sendVerificationCodeError(String msg, int code);

        void compareVerifyCodeSuccess();

        void compareVerifyCodeFailed(String msg);

        /**
         * Only SmsLoginActivity acts on this; checkBind errors come back through showTips with the
         * error code.
         */
        void checkBindSuccess();
    }

    /**
     * 登录数据操作类
     */
    abstract class Presenter extends BasePresenter<View> {
        public Presenter(Context context, View mView) {
            super(context, mView);
        }

        public abstract void checkBind(String mobileNum);
        public abstract void sendVerificationCode(String mobileNum);

        /**
         * Called after compareVerifyCodeSuccess, and its result comes back through loginSucceed or
         * loginFailure.
         */
        public abstract  void registerByMobileNum(String mobileNum, String code);

        public abstract void compareVerifyCode(String mobileNum, String verificationCode);
    }
}
