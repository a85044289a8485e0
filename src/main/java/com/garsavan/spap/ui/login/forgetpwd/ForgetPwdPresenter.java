/*
 * Sends the account check to LoginRepository and maps the outcome onto the view: loader shown
 * before the call, success leads to checkAccountSuccess, failure to showTips with the server
 * message and code.
 */
package com.garsavan.spap.ui.login.forgetpwd;

import android.content.Context;

import com.rensavio.rx.RxSchedulers;
import com.garsavan.spap.data.api.ApiSubscriber;
import com.garsavan.spap.data.model.response.CheckBindData;
import com.garsavan.spap.data.repository.LoginRepository;

public class ForgetPwdPresenter extends ForgetPwdContract.Presenter {
    public ForgetPwdPresenter(Context context, ForgetPwdContract.View view) {
        super(context, view);
    }

    @Override
    public void checkAccount(String key) {
        mView.showLoading();
        addSubscribe(LoginRepository.getInstance().checkBinding(key)
                .compose(RxSchedulers.<CheckBindData>io_main())
                .subscribe(new ApiSubscriber<CheckBindData>(mContext) {
                    @Override
                    protected void _onNext(CheckBindData checkBindData) {
                        mView.hideLoading();
                        mView.checkAccountSuccess(checkBindData);
                    }

                    @Override
                    protected void _onError(String message, int code) {
                        mView.hideLoading();
                        // Message and code go on to checkUtil.showTips through the activity.
                        mView.showTips(message, code);
                    }

                    @Override
                    protected void _onCompleted() {
                        // Completion also hides the loader; after _onNext this does nothing
                        // because hideLoading first checks that the dialog is showing.
                        mView.hideLoading();
                    }
                }));
    }

}
