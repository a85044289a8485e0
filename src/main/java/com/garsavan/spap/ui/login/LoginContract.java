/*
 * Pairs the login view and presenter. The presenter logs in with an account and password, fetches
 * a head image by mobile number and refreshes the token. It reports back through loginSucceed,
 * loadHeadSucceed, refreshTokenError and showTips, which carries the server error code along with
 * the message.
 */
package com.garsavan.spap.ui.login;

import android.content.Context;

import com.garsavan.spap.base.BasePresenter;
import com.garsavan.spap.base.BaseView;
import com.garsavan.spap.data.model.response.CheckBindData;
import com.garsavan.spap.data.model.response.LoginData;
import com.garsavan.spap.data.model.response.RefreshTokenData;

public interface LoginContract {

    interface View extends BaseView {
        @Override
        void showLoading();

        @Override
        void hideLoading();

        void loginSucceed(LoginData loginData);

        void refreshTokenError(RefreshTokenData refreshTokenData);

        void loadHeadSucceed(CheckBindData checkBindViewModel);

        void showTips(String msg, int code);
    }

    abstract class Presenter extends BasePresenter<View> {
        public Presenter(Context context, View view) {
            super(context, view);
        }

        public abstract void login(String account, String pwd);

        public abstract void updateHeadByMobile(String mobile);

        public abstract void refreshToken();
    }
}
