/*
 * Drives the login screens through LoginManager's Rx calls. On success, login binds the push
 * service account, hands the LoginData to the view, hides loading and then uploads the stored
 * device token. On failure it hides loading and passes the message and code to showTips.
 * updateHeadByMobile forwards the fetched CheckBindData or the error to the view. refreshToken
 * ignores success and reports only a token-invalid error, parsed from its message. Every view call
 * checks mView for null first.
 */
package com.garsavan.spap.ui.login;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.CommonCallback;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.rensavio.rx.RxSchedulers;
import com.drasalia.utils.log.LogUtil;
import com.google.gson.Gson;
import com.garsavan.cubeware.data.sp.TimeStampSP;
import com.garsavan.spap.base.BaseData;
import com.garsavan.spap.data.api.ApiSubscriber;
import com.garsavan.spap.data.api.ResponseState;
import com.garsavan.spap.data.model.response.CheckBindData;
import com.garsavan.spap.data.model.response.LoginData;
import com.garsavan.spap.data.model.response.RefreshTokenData;
import com.garsavan.spap.manager.LoginManager;

public class LoginPresenter extends LoginContract.Presenter {

    public LoginPresenter(Context context, LoginContract.View view) {
        super(context, view);
    }

    @Override
    public void login(String account, String pwd) {
        // Adds a "login" entry to the log record, paired with the entry added after success.
        LogUtil.addRecord("login", "开始登陆");

        if (mView != null) {
            mView.showLoading();
        }

        LoginManager.getInstance().login(account, pwd).compose(RxSchedulers.<LoginData>io_main())
                .subscribe(new ApiSubscriber<LoginData>(mContext) {
                    @Override
                    protected void _onNext(final LoginData loginViewModel) {
                        //阿里云推送设备token上传
                        CloudPushService aliyunCloudPushService = PushServiceFactory.getCloudPushService();
                        // Binds the push service to an account named by its own device id. The
                        // result is only logged and does not hold up the login flow.
                        aliyunCloudPushService.bindAccount(aliyunCloudPushService.getDeviceId(), new CommonCallback() {
                            @Override
                            public void onSuccess(String s) {
                                LogUtil.i("CloudPushService", "deviceToken上传成功: " + s);
                            }

                            @Override
                            public void onFailed(String s, String s1) {
                                LogUtil.i("CloudPushService", "deviceToken上传失败: " + s + "--" + s1);
                            }
                        });



                        // When no view is attached, both the success callback and the device token
                        // upload below are skipped.
                        if (mView != null) {
                            mView.loginSucceed(loginViewModel);
                            // Loading is hidden after loginSucceed, which may already have started
                            // the next screen and closed the current one.
                            mView.hideLoading();

                            LogUtil.addRecord("login", "登陆成功");
                            // The token comes from TimeStampSP, not from the push call above, and
                            // the upload's outcome is only logged.
                            final String aliyunDeviceToken = TimeStampSP.getDeviceToken();
                            LoginManager.getInstance().uploadDeviceToken(aliyunDeviceToken)
                                    .compose(RxSchedulers.<BaseData>io_main())
                                    .subscribe(new ApiSubscriber<BaseData>(mContext) {
                                        @Override
                                        protected void _onNext(BaseData baseData) {
                                            LogUtil.i("CloudPushService", "deviceToken上传成功: " + aliyunDeviceToken);
                                            if (baseData != null) {
                                                LogUtil.d("CloudPushService", baseData.toString());
                                            }
                                        }

                                        @Override
                                        protected void _onError(String msg, int code) {
                                            LogUtil.i("CloudPushService", "deviceToken上传失败: " + msg);
                                        }

                                        @Override
                                        protected void _onCompleted() {

                                        }
                                    });
                        }
                    }

                    @Override
                    protected void _onError(String msg, int code) {
                        // Loading is hidden before the tip, because the view's showTips may close
                        // the screen.
                        if (mView != null) {
                            mView.hideLoading();
                            mView.showTips(msg, code);
                        }
                    }

                    @Override
                    protected void _onCompleted() {

                    }
                });
    }

    @Override
    public void updateHeadByMobile(String phoneNumber) {
        // No loading indicator is shown for this request.
        LoginManager.getInstance().updateHeadByMobile(phoneNumber).compose(RxSchedulers.<CheckBindData>io_main())
                .subscribe(new ApiSubscriber<CheckBindData>(mContext) {
                    @Override
                    protected void _onNext(CheckBindData checkBindViewModel) {
                        if (mView != null) {
                            mView.loadHeadSucceed(checkBindViewModel);
                        }
                    }

                    @Override
                    protected void _onError(String msg, int code) {
                        // Errors take the same showTips path as login, so in
                        // LoginAnimationActivity this also closes the screen.
                        if (mView != null) {
                            mView.showTips(msg, code);
                        }
                    }

                    @Override
                    protected void _onCompleted() {

                    }
                });
    }

    @Override
    public void refreshToken() {
        LoginManager.getInstance().refreshToken().compose(RxSchedulers.<RefreshTokenData>io_main())
                .subscribe(new ApiSubscriber<RefreshTokenData>(mContext) {
                    // A successful refresh produces no callback to the view.
                    @Override
                    protected void _onNext(RefreshTokenData token) {
                    }

                    @Override
                    protected void _onError(String msg, int code) {
                        RefreshTokenData data;
                        if (mView != null) {
                            Gson gson = new Gson();
                            // Only a non-empty message with the TokenInvalid state is reported.
                            // Every other error is dropped.
                            if (!TextUtils.isEmpty(msg) && code == ResponseState.TokenInvalid.state) {
                                // The message text is parsed as JSON into RefreshTokenData. Gson
                                // throws JsonSyntaxException when the text is not valid JSON.
                                data = gson.fromJson(msg, RefreshTokenData.class);
                                LogUtil.i("zzzz" + data);
                                mView.refreshTokenError(data);
                            }
                        }
                    }

                    @Override
                    protected void _onCompleted() {

                    }
                });
    }
}
