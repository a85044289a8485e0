package com.garsavan.spap.utils;

import android.content.Context;
import android.text.TextUtils;

import com.drasalia.utils.ToastUtil;
import com.garsavan.spap.data.api.ResponseState;

/**
 * 登录注册相关接口的错误提示
 * <p>
 * The login, register and forgotten-password screens hand each failed request (message and
 * server code) here. Known codes get the message that belongs to them, -1 (no network or a server
 * that cannot be reached) keeps the subscriber's text, anything else shows the server's message.
 */
public class checkUtil {

    public static void showTips(Context context, String message, int code) {
        String tips = message;
        if (code == ResponseState.MobileFormatError.getCode()) {
            tips = ResponseState.MobileFormatError.getMessage();
        } else if (code == ResponseState.MessageVerificationCodeInputError.getCode()) {
            tips = ResponseState.MessageVerificationCodeInputError.getMessage();
        } else if (code == ResponseState.AccountNotExistError.getCode()) {
            tips = ResponseState.AccountNotExistError.getMessage();
        } else if (code == ResponseState.UserDisable.getCode()) {
            tips = ResponseState.UserDisable.getMessage();
        } else if (code == ResponseState.MATCHERROR.getCode()) {
            tips = ResponseState.MATCHERROR.getMessage();
        }
        if (TextUtils.isEmpty(tips)) {
            tips = "请求失败，请稍后再试";
        }
        ToastUtil.showToast(context, tips);
    }
}
