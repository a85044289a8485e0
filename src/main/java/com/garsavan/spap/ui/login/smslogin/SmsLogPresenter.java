/*
 * Carries out the network steps of SMS login for both SmsLoginActivity and
 * LoginByMobileCodeActivity. Each method builds a request from LoginManager or LoginRepository,
 * applies RxSchedulers.io_main and subscribes with an ApiSubscriber. That subscriber turns a
 * result into one success callback on the view and an error into one failure callback with the
 * message and often the error code. The view decides the order: checkBind is followed by
 * sendVerificationCode, and compareVerifyCode by registerByMobileNum.
 */
package com.garsavan.spap.ui.login.smslogin;

import android.content.Context;

import com.rensavio.rx.RxSchedulers;
import com.garsavan.spap.base.BaseData;
import com.garsavan.spap.data.api.ApiSubscriber;
import com.garsavan.spap.data.model.response.CheckBindData;
import com.garsavan.spap.data.model.response.LoginData;
import com.garsavan.spap.data.repository.LoginRepository;
import com.garsavan.spap.manager.LoginManager;

public class SmsLogPresenter extends SmsLoginContract.Presenter {

    public SmsLogPresenter(Context context, SmsLoginContract.View mView) {
        super(context, mView);
    }

    @Override
    public void checkBind(String mobileNum) {
        // The error code is passed through to showTips, where SmsLoginActivity tells a missing
        // account apart from other errors.
        LoginManager.getInstance().updateHeadByMobile(mobileNum)
                .compose(RxSchedulers.<CheckBindData>io_main())
                .subscribe(new ApiSubscriber<CheckBindData>(mContext) {
                    @Override
                    protected void _onNext(CheckBindData checkBindData) {
                        // Only this method checks mView for null before calling back.
                        if (mView != null)
                            mView.checkBindSuccess();
                    }

                    @Override
                    protected void _onError(String message, int errorCode) {
                        if (mView != null)
                            mView.showTips(message, errorCode);
                    }

                    @Override
                    protected void _onCompleted() {

                    }
                });
    }

    @Override
    public void sendVerificationCode(String mobileNum) {
        // Loading is shown before the request; hideLoading runs in both _onNext and _onCompleted,
        // and SmsLoginActivity only hides a dialog that is showing, so the second call does
        // nothing there.
        mView.showLoading();
        addSubscribe(LoginRepository.getInstance().loginViaSMSCode(mobileNum)
                .compose(RxSchedulers.<BaseData>io_main())
                .subscribe(new ApiSubscriber<BaseData>(mContext) {
                    @Override
                    protected void _onNext(BaseData baseData) {
                        mView.hideLoading();
                        mView.sendVerificationCodeSucceed();
                    }

                    @Override
                    protected void _onError(String message, int errorCode) {
                        mView.hideLoading();
                        mView.sendVerificationCodeError(message, errorCode);
                    }

                    @Override
                    protected void _onCompleted() {
                        mView.hideLoading();
                    }
                }));
    }

    @Override
    public void registerByMobileNum(String mobileNum, String code) {
        // Sends number and code to LoginManager.loginByMobileNum; the LoginData goes to
        // loginSucceed and errors go to loginFailure with their code, which is how a disabled
        // account is detected.
        addSubscribe(LoginManager.getInstance().loginByMobileNum(mobileNum, code)
                .compose(RxSchedulers.<LoginData>io_main())
                .subscribe(new ApiSubscriber<LoginData>(mContext) {
                    @Override
                    protected void _onNext(LoginData loginDataBean) {
                        mView.loginSucceed(loginDataBean);
                    }

                    @Override
                    protected void _onError(String message, int errorCode) {
                        mView.loginFailure(message, errorCode);
                    }

                    @Override
                    protected void _onCompleted() {

                    }
                }));
    }

    @Override
    public void compareVerifyCode(String mobileNum, String verificationCode) {
        // The error message is forwarded, though LoginByMobileCodeActivity replaces it with its
        // own text.
        addSubscribe(LoginRepository.getInstance().compareSmsLoginVerifyCode(mobileNum,verificationCode)
                .compose(RxSchedulers.<BaseData>io_main())
                .subscribe(new ApiSubscriber<BaseData>(mContext) {
                    @Override
                    protected void _onNext(BaseData baseData) {
                        mView.compareVerifyCodeSuccess();
                    }

                    @Override
                    protected void _onError(String message, int errorCode) {
                        mView.compareVerifyCodeFailed(message);
                    }

                    @Override
                    protected void _onCompleted() {

                    }
                }));
    }
}
