/*
 * Declares what the phone-code screen and its presenter exchange: the View receives the outcome of
 * sending a code and of checking one, and the Presenter, built from a Context and that View,
 * issues both requests.
 */
package com.garsavan.spap.ui.login.register.phonecode;

import android.content.Context;

import com.garsavan.spap.base.BasePresenter;
import com.garsavan.spap.base.BaseView;

public interface PhoneCodeContract {
    interface View extends BaseView {
        void showTips(String message, int code);

        void sendVerificationCodeSucceed();

        void compareVerifyRegisterCodeSuccess();

        void compareVerifyRegisterCodeFailed(String message);
    }

    abstract class Presenter extends BasePresenter<View> {

        public Presenter(Context context, View view) {
            super(context, view);
        }

        public abstract void sendVerificationCode(String phoneNum);

        public abstract void compareVerifyRegisterCode(String phoneNum, String code);
    }
}
