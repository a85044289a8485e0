/*
 * Issues the two network requests of the phone-code step through LoginRepository and reports each
 * outcome back to the view. Each call builds an Rx chain, subscribes an ApiSubscriber whose
 * _onNext and _onError call into the view, and hands the subscription to addSubscribe.
 */
package com.garsavan.spap.ui.login.register.phonecode;

import android.content.Context;

import com.rensavio.rx.RxSchedulers;
import com.garsavan.spap.base.BaseData;
import com.garsavan.spap.data.api.ApiSubscriber;
import com.garsavan.spap.data.repository.LoginRepository;

public class PhoneCodePresenter extends PhoneCodeContract.Presenter {

    public PhoneCodePresenter(Context context, PhoneCodeContract.View view) {
        super(context, view);
    }

    @Override
    public void sendVerificationCode(String phoneNum) {
        addSubscribe(LoginRepository.getInstance()
                .sendVerificationCode(phoneNum)
                .compose(RxSchedulers.io_main())
                .subscribe(new ApiSubscriber<BaseData>(mContext) {
                    @Override
                    protected void _onNext(BaseData data) {
                        // Each callback checks mView first; when it is null the result is dropped
                        // without any view update.
                        if (mView != null) {
                            mView.sendVerificationCodeSucceed();
                        }
                    }

                    @Override
                    protected void _onError(String message, int code) {
                        if (mView != null) {
                            // The error's message and code both go to showTips, which on the
                            // phone-code screen also resets the resend label.
                            mView.showTips(message, code);
                        }
                    }

                    @Override
                    protected void _onCompleted() {

                    }
                }));
    }

    @Override
    public void compareVerifyRegisterCode(String phoneNum, String code) {
        addSubscribe(LoginRepository.getInstance()
                .compareRegisterVerifyCode(phoneNum, code)
                .compose(RxSchedulers.io_main())
                .subscribe(new ApiSubscriber<BaseData>(mContext) {
                    @Override
                    protected void _onNext(BaseData data) {
                        if(mView!=null){
                            mView.compareVerifyRegisterCodeSuccess();
                        }
                    }

                    @Override
                    protected void _onError(String message, int code) {
                        if(mView!=null){
                            // Unlike sendVerificationCode, only the message is passed on here; the
                            // error code is not forwarded.
                            mView.compareVerifyRegisterCodeFailed(message);
                        }
                    }

                    @Override
                    protected void _onCompleted() {

                    }
                }));
    }
}
