/*
 * Pairs the callbacks the presenter sends to the screen with the three actions the screen asks of
 * the presenter. Each action takes the platform string the screen was started with.
 */
package com.garsavan.spap.ui.message.otherplat;

import android.content.Context;

import com.garsavan.spap.base.BasePresenter;
import com.garsavan.spap.base.BaseView;

public interface OtherPlatLoginContract {

    interface View extends BaseView {
        void remotelyLogout();

        void loginSuccess();

        /**
         * code is the server error code. The presenter calls this only for 10013 and routes every
         * other code to showTips.
         */
        void loginError(String errorMessage, int code);

        void cancelSuccess();

        void showTips(String message);

        @Override
        void showLoading();

        @Override
        void hideLoading();
    }


    abstract class Presenter extends BasePresenter<View> {
        public Presenter(Context context, OtherPlatLoginContract.View view) {
            super(context, view);
        }

        public abstract void remotelyLogout(String plat);

        public abstract void login(String plat);

        public abstract void cancelLogin(String plat);
    }
}
