/*
 * Declares what the registration screen and its presenter exchange. The presenter offers four
 * requests: checkAccount, sendVerificationCode, registerByMobile and login. Each reports through a
 * View callback or showTips, with showLoading and hideLoading around those that show progress. For
 * checkAccount, success means the account was found, and checkAccountError carries the server code
 * that the view inspects.
 */
package com.garsavan.spap.ui.login.register;

import android.content.Context;

import com.garsavan.spap.base.BasePresenter;
import com.garsavan.spap.base.BaseView;
import com.garsavan.spap.data.model.response.CheckBindData;
import com.garsavan.spap.data.model.response.LoginData;

public interface RegisterContract {

    interface View extends BaseView {

        //检查指定手机或邮箱是否已经存在成功
        void checkAccountSuccess(CheckBindData data);

        //检查指定手机或邮箱是否已经存在失败
        void checkAccountError(String tips, int code);

        @Override
        void hideLoading();

        //发送手机验证码成功
        void sendVerificationCodeSucceed();

        //登录成功
        void loginSucceed(LoginData data);

        //手机注册成功
        void mobileRegisterSucceed(LoginData data);

        //手机注册失败
        void mobileRegisterError(String tips);

        @Override
        void showLoading();

        //显示错误信息提示框
        void showTips(String tips, int code);
    }

    /**
     * Context and view are passed on to BasePresenter, and implementations read them from there as
     * mContext and mView.
     */
    abstract class Presenter extends BasePresenter<View> {
        public Presenter(Context context, View view) {
            super(context, view);
        }

        /**
         * 检查指定手机号或者邮箱是否已注册
         */
        public abstract void checkAccount(String account);


        /**
         * 给手机号发送验证码
         * @param mobile
         */
        public abstract void sendVerificationCode(String mobile);

        /**
         * 通过手机号进行注册
         *
         * @param mobile   手机号
         * @param password 密码
         * @param code     验证码
         */
        public abstract void registerByMobile(String mobile, String password, String code);

        /**
         * 登录
         *
         * @param account
         * @param password
         */
        public abstract void login(String account, String password);
    }
}
