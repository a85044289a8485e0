/*
 * Rx subscriber base that passes results and completion to subclass hooks. It maps every failure
 * to a user-facing message and code before calling _onError. Network-type failures report code -1,
 * and ApiException failures report the server code. A token-invalid code also clears the user
 * session and sends the app to the login screen, unless login is already showing.
 */
package com.garsavan.spap.data.api;

import android.content.Context;

import com.rensavio.rx.subscriber.BaseSubscriber;
import com.drasalia.manager.ActivityManager;
import com.drasalia.utils.GsonUtil;
import com.drasalia.utils.NetworkUtil;
import com.drasalia.utils.log.LogUtil;
import com.fsck.k9.mail.MessagingException;
import com.google.gson.JsonIOException;
import com.garsavan.spap.data.model.response.RefreshTokenData;
import com.garsavan.spap.manager.LoginManager;
import com.garsavan.spap.ui.login.LoginActivity;

import java.net.ConnectException;
import java.net.SocketTimeoutException;

import retrofit2.adapter.rxjava.HttpException;

/**
 * rxjava订阅者
 */
public abstract class ApiSubscriber<T> extends BaseSubscriber<T> {

    public static final String TAG_POST_REFRESH_TOKEN = "post_refresh_token";//刷新token
    public static final String TAG_POST_REFRESH_TOKEN_FROM_UPDATE_PSW = "post_refresh_token_update_psw";//刷新token
    public static final String TAG_POST_USAGETIME = "post_usagetime";
    /**
     * Used only for logging, and set to null after a token-expiry redirect.
     */
    private String mTag;
    private Context mContext;

    public ApiSubscriber(Context context) {
        this.mContext = context;
    }

    public ApiSubscriber(Context context, String tag) {
        this.mContext = context;
        this.mTag = tag;
    }

    @Override
    public void onError(Throwable e) {
        // super.onError runs first, before any subclass hook.
        super.onError(e);
        // This check comes before the type checks, so while offline every error, ApiException
        // included, gets the network-failure message and -1.
        if (!NetworkUtil.isNetAvailable(mContext)) {
            _onError("网络连接失败，请检查您的网络设置", -1);
        } else if (e instanceof SocketTimeoutException) {
            _onError("请求超时，请检查您的网络连接状态", -1);
        } else if (e instanceof ConnectException) {
            _onError("服务器异常，请稍后再试", -1);
        } else if (e instanceof HttpException) {
            HttpException httpException = (HttpException) e;
            httpException.code();
            _onError("服务器异常，请稍后再试", -1);// 均视为网络错误
        } else if (e instanceof MessagingException) {
            _onError("邮件服务异常，请稍后再试", -1);// 均视为网络错误
        } else if (e instanceof ApiException) {
            ApiException apiException = (ApiException) e;
            int errorCode = apiException.getErrorCode();
            LogUtil.e("接口返回的错误信息：" + apiException.getErrorMessage()
                    + "：" + errorCode + " tag=" + mTag);
            LogUtil.e(e);
            // On token expiry, sessionType stays -1 and message stays empty unless the exception
            // carries a RefreshTokenData. In that case its session type and JSON form are used
            // instead.
            if (errorCode == ResponseState.TokenInvalid.state) {//token失效 退出登录去登录页
                int sessionType = -1;
                RefreshTokenData refreshTokenData = null;
                String message = "";
                // instanceof is false for null, so an exception built without data skips this
                // block.
                boolean isInstance = apiException.getData() instanceof RefreshTokenData;
                if (isInstance) {
                    refreshTokenData = (RefreshTokenData) apiException.getData();
                    if (refreshTokenData != null) {
                        sessionType = refreshTokenData.session.type;
                        try {
                            message = GsonUtil.toJson(refreshTokenData);
                        } catch (JsonIOException jsonIOException) {
                            // If Gson fails, the object's toString is passed on instead of JSON.
                            message = refreshTokenData.toString();
                            jsonIOException.printStackTrace();
                        }

                    }
                }
                //登录页不处理token失效
                if (!(ActivityManager.getInstance().currentActivity() instanceof LoginActivity)) {
                    LoginManager.getInstance().clearUserData();
                    LoginActivity.start(mContext, refreshTokenData, sessionType);
                    ActivityManager.getInstance().finishActivityExcludeLogin();
                    mTag = null;
                    _onError(message, apiException.getErrorCode());
                } else {
                    _onError(message, apiException.getErrorCode());
                }
            } else if (errorCode == ResponseState.NotFoundGroup.state || errorCode == ResponseState.GroupDisband.state) {
                _onError("该群已解散", errorCode);
            } else {
                // Any other server code uses the text from ResponseStateMap, or the unknown-code
                // fallback.
                _onError(apiException.getErrorMessage(), apiException.getErrorCode());
            }
        } else {
            _onError("网络连接失败，请检查您的网络设置", -1);// 均视为网络错误
        }

    }

    @Override
    public void onNext(T t) {
        _onNext(t);
    }

    @Override
    public void onCompleted() {
        _onCompleted();
    }

    protected abstract void _onNext(T t);

    protected abstract void _onError(String message, int error);

    protected abstract void _onCompleted();



}
