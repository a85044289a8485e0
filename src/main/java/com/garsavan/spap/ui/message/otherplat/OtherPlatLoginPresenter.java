/*
 * Runs the three LoginManager requests (remote logout, QR login confirmation and QR cancel). Each
 * one uses RxSchedulers.io_main and reports its outcome to the view. Every callback checks mView
 * for null first, so a detached view just drops the result. Each success maps to one View method,
 * and failures either go unreported or go to loginError or showTips.
 */
package com.garsavan.spap.ui.message.otherplat;

import android.content.Context;

import com.rensavio.rx.RxBus;
import com.rensavio.rx.RxSchedulers;
import com.garsavan.spap.base.BaseData;
import com.garsavan.spap.data.api.ApiSubscriber;
import com.garsavan.spap.manager.LoginManager;

public class OtherPlatLoginPresenter extends OtherPlatLoginContract.Presenter {

    public OtherPlatLoginPresenter(Context context, OtherPlatLoginContract.View view) {
        super(context, view);
    }

    @Override
    public void remotelyLogout(final String plat) {
        super.addSubscribe(LoginManager.getInstance().remotelyLogout(plat)
                .compose(RxSchedulers.io_main())
                .subscribe(new ApiSubscriber<BaseData>(mContext) {
                    @Override
                    protected void _onNext(BaseData baseData) {
                        //通知其他端已经退出了
                        RxBus.getInstance().post("event_other_plat_log_out", plat);
                        if (mView != null) {
                            mView.remotelyLogout();
                        }
                    }

                    // No view callback on failure, so the screen stays open with no message from
                    // this presenter.
                    @Override
                    protected void _onError(String message, int code) {

                    }

                    @Override
                    protected void _onCompleted() {

                    }
                }));
    }

    @Override
    public void login(String plat) {
        LoginManager.getInstance().qrLogin(plat)
                .compose(RxSchedulers.io_main())
                .subscribe(new ApiSubscriber<BaseData>(mContext) {
                    @Override
                    protected void _onNext(BaseData baseData) {
                        if (mView != null) {
                            mView.loginSuccess();
                        }
                    }

                    // Splits failures: code 10013 goes to loginError, which puts the screen into
                    // its rescan state. Any other code becomes a toast, and the screen stays as it
                    // was so the user can tap again.
                    @Override
                    protected void _onError(String message, int code) {
                        if (mView != null) {
                            if (code == 10013) { //需重新扫码登录
                                mView.loginError(message, code);
                            } else {
                                mView.showTips(message);
                            }
                        }
                    }

                    @Override
                    protected void _onCompleted() {

                    }
                });
    }

    @Override
    public void cancelLogin(String plat) {
        LoginManager.getInstance().qrCancel(plat)
                .compose(RxSchedulers.io_main())
                .subscribe(new ApiSubscriber<BaseData>(mContext) {
                    @Override
                    protected void _onNext(BaseData baseData) {
                        if (mView != null) {
                            mView.cancelSuccess();
                        }
                    }

                    // On failure only a tip is shown; because cancelSuccess is not called, the
                    // screen stays open.
                    @Override
                    protected void _onError(String message, int code) {
                        if (mView != null) {
                            mView.showTips(message);
                        }
                    }

                    @Override
                    protected void _onCompleted() {

                    }
                });
    }

}
