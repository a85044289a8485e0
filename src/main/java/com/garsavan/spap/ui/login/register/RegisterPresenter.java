/*
 * Implements the registration contract as four requests, each subscribed with an ApiSubscriber and
 * handed to addSubscribe. Results reach the view only when mView is non-null, so a callback with
 * no view set is dropped. sendVerificationCode and registerByMobile show and hide loading, while
 * checkAccount and login show none. checkAccount forwards both outcomes and leaves the view to
 * treat an error code as the go-ahead. login also binds the device to the push service before
 * reporting success.
 */
package com.garsavan.spap.ui.login.register;

import android.content.Context;

import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.rensavio.rx.RxSchedulers;
import com.garsavan.spap.base.BaseData;
import com.garsavan.spap.data.api.ApiSubscriber;
import com.garsavan.spap.data.model.response.CheckBindData;
import com.garsavan.spap.data.model.response.LoginData;
import com.garsavan.spap.data.repository.LoginRepository;
import com.garsavan.spap.manager.LoginManager;

import java.util.concurrent.TimeUnit;

public class RegisterPresenter extends RegisterContract.Presenter {

    public RegisterPresenter(Context context, RegisterContract.View view) {
        super(context, view);
    }

    /**
     * 检查指定手机或者邮箱是否已注册
     *
     * @param account
     */
    @Override
    public void checkAccount(String account) {
        // debounce acts only within the stream built by this call, so separate calls, such as
        // repeated clicks, each still send their own request.
        super.addSubscribe(
                LoginRepository.getInstance().checkBinding(account)
                        .debounce(1, TimeUnit.SECONDS)
                        .compose(RxSchedulers.<CheckBindData>io_main())
                        .subscribe(new ApiSubscriber<CheckBindData>(mContext) {
                            @Override
                            protected void _onNext(CheckBindData data) {
                                if (mView != null) {
                                    // The view reads a successful check as the number already
                                    // being registered.
                                    mView.checkAccountSuccess(data);
                                }
                            }

                            @Override
                            protected void _onError(String message, int code) {
                                if (mView != null) {
                                    // The code is passed on unchanged; RegisterActivity continues
                                    // registration only for the account-not-exist code.
                                    mView.checkAccountError(message,code);
                                }
                            }

                            @Override
                            protected void _onCompleted() {

                            }
                        }));
    }

    /**
     * 给指定手机发送验证码
     *
     * @param mobile 手机号
     */
    @Override
    public void sendVerificationCode(String mobile) {
        if (mView != null) {
            // Loading starts before subscribing and is hidden in every callback; hideLoading's
            // isShowing check turns the extra hide after _onNext into a no-op.
            mView.showLoading();
        }
        super.addSubscribe(
                LoginRepository.getInstance().sendVerificationCode(mobile)
                        .compose(RxSchedulers.<BaseData>io_main())
                        .subscribe(new ApiSubscriber<BaseData>(mContext) {
                            @Override
                            protected void _onNext(BaseData baseData) {
                                if (mView != null) {
                                    mView.hideLoading();
                                    mView.sendVerificationCodeSucceed();
                                }
                            }

                            @Override
                            protected void _onError(String message, int code) {
                                if (mView != null) {
                                    mView.hideLoading();
                                    // Errors go to showTips with the server code rather than to a
                                    // dedicated callback.
                                    mView.showTips(message, code);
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
     * 通过手机号，密码和验证进行注册
     *
     * @param mobile   手机号
     * @param password 密码
     * @param code     验证码
     */
    @Override
    public void registerByMobile(String mobile, String password, String code) {
        if (mView != null) {
            mView.showLoading();
        }
        super.addSubscribe(
                LoginRepository.getInstance()
                        .registerByMobile(mobile, password, code)
                        .compose(RxSchedulers.<LoginData>io_main())
                        .subscribe(new ApiSubscriber<LoginData>(mContext) {
                            @Override
                            protected void _onNext(LoginData loginData) {
                                // The dialog is hidden before the LoginData is handed to
                                // mobileRegisterSucceed.
                                if (mView != null) {
                                    mView.hideLoading();
                                    //注册成功
                                    mView.mobileRegisterSucceed(loginData);
                                }
                            }

                            @Override
                            protected void _onError(String message, int code) {
                                if (mView != null) {
                                    mView.hideLoading();
                                    mView.showTips(message, code);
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
     * 通过账号和密码进行登录
     *
     * @param account  账号
     * @param password 密码
     */
    @Override
    public void login(String account, String password) {
        // No loading is shown for login, so none of its callbacks hide it.
        super.addSubscribe(LoginManager.getInstance()
                .login(account, password)
                .compose(RxSchedulers.<LoginData>io_main())
                .subscribe(new ApiSubscriber<LoginData>(mContext) {
                    @Override
                    protected void _onNext(LoginData loginData) {
                        //绑定推送账号
                        CloudPushService pushService = PushServiceFactory.getCloudPushService();
                        // The device id is passed as the account name with no callback for the
                        // bind result; this runs even when mView is null.
                        pushService.bindAccount(pushService.getDeviceId(), null);
                        if (mView != null) {
                            //登录成功
                            mView.loginSucceed(loginData);
                        }
                    }

                    @Override
                    protected void _onError(String message, int code) {
                        if (mView != null) {
                            // Login failures are reported through showTips with the server code,
                            // like the other requests here.
                            mView.showTips(message, code);
                        }
                    }

                    @Override
                    protected void _onCompleted() {

                    }
                }));
    }
}
