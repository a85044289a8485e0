/*
 * Runs three LoginRepository requests for the security-card step and turns each outcome into one
 * view callback, showing the loader before the call and hiding it on success, error and
 * completion. Each view access is guarded by a null check on mView. getCheckCode splits server
 * errors by code so that only format or match failures reach the dialog path, sendEmail maps every
 * error to sendEmailError, and compareVerifyCode reports success or failure with the server
 * message.
 */
package com.garsavan.spap.ui.login.forgetpwd.securitycard;

import android.content.Context;

import com.rensavio.rx.RxSchedulers;
import com.garsavan.spap.base.BaseData;
import com.garsavan.spap.data.api.ApiSubscriber;
import com.garsavan.spap.data.api.ResponseState;
import com.garsavan.spap.data.repository.LoginRepository;

public class SecurityCardPresenter extends SecurityCardContract.Presenter {
    public SecurityCardPresenter(Context context, SecurityCardContract.View view) {
        super(context, view);
    }

    @Override
    public void getCheckCode(String mobileNo, String key) {
        if (mView != null)
            mView.showLoading();
        addSubscribe(LoginRepository.getInstance().getCheckCode(mobileNo, key)
                .compose(RxSchedulers.<BaseData>io_main())
                .subscribe(new ApiSubscriber<BaseData>(mContext) {
                    @Override
                    protected void _onNext(BaseData baseData) {
                        if (mView != null) {
                            mView.hideLoading();
                            mView.getCheckCodeSuccess();
                        }

                    }

                    @Override
                    protected void _onError(String message, int code) {
                        if (mView != null) {
                            mView.hideLoading();
                            // Codes for MobileFormatError and MATCHERROR go to getCheckCodeError
                            // and leave Next disabled until the dialog closes; any other code goes
                            // to checkCodeSendOften, which re-enables Next and shows the tip.
                            if (code == ResponseState.MobileFormatError.getCode() || code == ResponseState.MATCHERROR.getCode()) {
                                mView.getCheckCodeError(message);
                            } else {
                                mView.checkCodeSendOften(message, code);
                            }

                        }
                    }

                    @Override
                    protected void _onCompleted() {
                        if (mView != null) {
                            // Completion also calls hideLoading; after _onNext the dialog is
                            // already hidden, so the isShowing check in the view turns this into a
                            // no-op.
                            mView.hideLoading();
                        }
                    }
                }));
    }

    @Override
    public void sendEmail(String mail, String key) {
        if (mView != null)
            mView.showLoading();
        addSubscribe(LoginRepository.getInstance().sendEmail(mail, key)
                .compose(RxSchedulers.<BaseData>io_main())
                .subscribe(new ApiSubscriber<BaseData>(mContext) {
                    @Override
                    protected void _onNext(BaseData baseData) {
                        if (mView != null) {
                            mView.hideLoading();
                            mView.sendEmailSuccess();
                        }
                    }

                    @Override
                    protected void _onError(String message, int code) {
                        if (mView != null) {
                            mView.hideLoading();
                            // Message and code are not forwarded; the view shows its fixed failure
                            // dialog instead.
                            mView.sendEmailError();
                        }
                    }

                    @Override
                    protected void _onCompleted() {
                        if (mView != null) {
                            mView.hideLoading();
                        }
                    }
                }));
    }

    /**
     * Declared only on this class, not in SecurityCardContract.Presenter, so callers need the
     * concrete type; results go to compareVerifyCodeSuccess or compareVerifyCodeFailed.
     */
    public void compareVerifyCode(String key, String verifyCode) {
        if (mView != null)
            mView.showLoading();
        LoginRepository.getInstance().compareVerifyCode(key, verifyCode)
                .compose(RxSchedulers.<BaseData>io_main())
                .subscribe(new ApiSubscriber<BaseData>(mContext) {
                    @Override
                    protected void _onNext(BaseData baseData) {
                        if (mView != null) {
                            mView.hideLoading();
                            mView.compareVerifyCodeSuccess();
                        }
                    }

                    @Override
                    protected void _onError(String message, int code) {
                        if (mView != null) {
                            mView.hideLoading();
                            // Only the message is forwarded; the code is not.
                            mView.compareVerifyCodeFailed(message);
                        }
                    }

                    @Override
                    protected void _onCompleted() {
                        if (mView != null) {
                            mView.hideLoading();
                        }
                    }
                });
    }
}
