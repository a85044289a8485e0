// Stand-in for Umeng one-key sign-in (com.umeng.umverify), which no registry serves.
// The carrier sign-in service is not rebuilt: the environment check and every token request
// fail with code 600009 ("无法判断运营商"), delivered to the token listener on the main thread,
// so the callers' failure paths (password sign-in) run. No sign-in page is shown.
package com.umeng.umverify;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.umeng.umverify.listener.UMAuthUIControlClickListener;
import com.umeng.umverify.listener.UMTokenResultListener;
import com.umeng.umverify.model.UMTokenRet;
import com.umeng.umverify.view.UMAuthRegisterXmlConfig;
import com.umeng.umverify.view.UMAuthUIConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class UMVerifyHelper {
    public static final String CODE_NO_OPERATOR = "600009";
    public static final String MSG_NO_OPERATOR = "无法判断运营商";

    private static UMVerifyHelper sInstance;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private UMTokenResultListener mListener;
    private UMAuthUIControlClickListener mUIClickListener;
    private UMAuthUIConfig mUIConfig;
    private final List<UMAuthRegisterXmlConfig> mXmlConfigs = new ArrayList<>();
    private String mSdkInfo;

    private UMVerifyHelper() {
    }

    public static synchronized UMVerifyHelper getInstance(Context context, UMTokenResultListener listener) {
        if (sInstance == null) {
            sInstance = new UMVerifyHelper();
        }
        sInstance.mListener = listener;
        return sInstance;
    }

    public void setAuthSDKInfo(String info) {
        mSdkInfo = info;
    }

    public void setAuthListener(UMTokenResultListener listener) {
        mListener = listener;
    }

    public void setUIClickListener(UMAuthUIControlClickListener listener) {
        mUIClickListener = listener;
    }

    public void setAuthUIConfig(UMAuthUIConfig config) {
        mUIConfig = config;
    }

    public void addAuthRegisterXmlConfig(UMAuthRegisterXmlConfig config) {
        if (config != null) {
            mXmlConfigs.add(config);
        }
    }

    public void removeAuthRegisterXmlConfig() {
        mXmlConfigs.clear();
    }

    public void removeAuthRegisterViewConfig() {
    }

    /** The environment check fails: no carrier can be determined. */
    public void checkEnvAvailable(int type) {
        fail();
    }

    /** The token request fails: no carrier can be determined. */
    public void getLoginToken(Context context, int timeout) {
        fail();
    }

    public void quitLoginPage() {
    }

    public void hideLoginLoading() {
    }

    private void fail() {
        UMTokenRet ret = new UMTokenRet();
        ret.setCode(CODE_NO_OPERATOR);
        ret.setMsg(MSG_NO_OPERATOR);
        ret.setRequestId(UUID.randomUUID().toString());
        final String json = ret.toJsonString();
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                UMTokenResultListener listener = mListener;
                if (listener != null) {
                    listener.onTokenFailed(json);
                }
            }
        });
    }
}
