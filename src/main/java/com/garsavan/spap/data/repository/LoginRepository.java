/*
 * Gives the login screens one shared entry point for account calls: password, SMS-code, one-key
 * and QR-code login, registration, password recovery, sending and checking verification codes,
 * token refresh, logout and invite codes. Each public call passes its arguments unchanged to the
 * shared ApiFactory and returns that Observable as is. No caching, mapping or error handling is
 * added here, so threading and error handling are left to whoever subscribes. The only state is
 * the lazily created singleton and the ApiFactory reference it takes when it is built.
 */
package com.garsavan.spap.data.repository;

import com.garsavan.spap.base.BaseData;
import com.garsavan.spap.data.api.ApiFactory;
import com.garsavan.spap.data.model.response.AutoLookData;
import com.garsavan.spap.data.model.response.CheckBindData;
import com.garsavan.spap.data.model.response.InviteCodeData;
import com.garsavan.spap.data.model.response.LoginData;
import com.garsavan.spap.data.model.response.RefreshTokenData;
import com.garsavan.spap.data.model.response.VerifyStatusData;

import rx.Observable;

/**
 * 登录 数据管理
 */
public class LoginRepository {
    private static final String TAG = LoginRepository.class.getSimpleName();

    /**
     * volatile makes the instance written inside the synchronized block fully visible to threads
     * that read it in the unlocked first check of getInstance.
     */
    private static volatile LoginRepository mInstance;

    private ApiFactory mApiFactory;

    private LoginRepository() {
        // The ApiFactory is fetched once at construction and reused by every call below.
        mApiFactory = ApiFactory.getInstance();
    }

    /**
     * Double-checked locking: the unlocked check skips the lock once the instance exists. The
     * second check inside the lock stops two threads that both saw null from building two
     * instances.
     */
    public static LoginRepository getInstance() {
        if (mInstance == null) {
            synchronized (LoginRepository.class) {
                if (mInstance == null) {
                    mInstance = new LoginRepository();
                }
            }
        }
        return mInstance;
    }

    /**
     * 登录
     */
    public Observable<LoginData> login(String account, String password) {
        return mApiFactory.login(account, password);
    }

    /**
     * 扫码登录
     */
    public Observable<BaseData> qrLogin(String authInfo) {
        return mApiFactory.qrLogin(authInfo);
    }

    /**
     * 扫码
     */
    public Observable<BaseData> qrScan(String authInfo) {
        return mApiFactory.qrScan(authInfo);
    }

    /**
     * 取消扫码登录
     */
    public Observable<BaseData> qrCancel(String authInfo) {
        return mApiFactory.qrCancel(authInfo);
    }

    /**
     * 刷新令牌
     */
    public Observable<RefreshTokenData> refreshToken() {
        // Takes no arguments, so which token is refreshed is decided inside ApiFactory, not here.
        return mApiFactory.refreshToken();
    }

    /**
     * 注册
     *
     * @param phone    手机号
     * @param code     验证码
     * @param password 密码
     */
    public Observable<LoginData> registerByMobile(String phone, String code, String password) {
        return mApiFactory.registerByMobile(phone, code, password);
    }

    /**
     * 短信验证码登录
     */
    public Observable<LoginData> loginViaSMS(String account, String code) {
        return mApiFactory.loginViaSMS(account, code);
    }

    /**
     * 发送短信验证码(登录用)
     */
    public Observable<BaseData> loginViaSMSCode(String mobile) {
        return mApiFactory.loginViaSMSCode(mobile);
    }

    /**
     * 发送短信验证码(注册用)
     */
    public Observable<BaseData> sendVerificationCode(String mobile) {
        return mApiFactory.sendVerificationCode(mobile);
    }

    /**
     * 注销登录
     */
    public Observable<BaseData> logout() {
        return mApiFactory.logout();
    }

    /**
     * 远程登出
     *
     * @param deviceId 设备id
     */
    public Observable<BaseData> remotelyLogout(String deviceId) {
        return mApiFactory.remotelyLogout(deviceId);
    }

    /**
     * 账号是否可用/是否已绑定手机邮箱
     *
     * @param user 账号
     */
    public Observable<CheckBindData> checkBinding(String user) {
        return mApiFactory.checkBinding(user);
    }

    /**
     * 自动看
     */
    public Observable<AutoLookData> autoLook() {
        return mApiFactory.autoLook();
    }

    /**
     * 获取验证码
     *
     * @param name 手机号/邮箱
     * @param type 类型 0 手机 1 邮箱
     */
    public Observable<BaseData> getCheckCode(String name, String type) {
        // type travels as a String and is not checked here, so a value other than the two
        // documented codes reaches ApiFactory unchanged.
        return mApiFactory.getCheckCode(name, type);
    }

    /**
     * （通过手机号）找回密码
     */
    public Observable<BaseData> retrieveByMobile(String mobile, String code, String password) {
        return mApiFactory.retrieveByMobile(mobile, code, password);
    }

    /**
     * 发送邮箱
     */
    public Observable<BaseData> sendEmail(String email, String type) {
        return mApiFactory.sendEmail(email, type);
    }

    /**
     * 核对验证码(找回密码用)
     */
    public Observable<BaseData> compareVerifyCode(String account, String code) {
        return mApiFactory.compareVerifyCode(account, code);
    }

    /**
     * 核对验证码(注册用)
     */
    public Observable<BaseData> compareRegisterVerifyCode(String account, String code) {
        return mApiFactory.compareRegisterVerifyCode(account, code);
    }

    /**
     * 核对验证码（验证码登录用）
     */
    public Observable<BaseData> compareSmsLoginVerifyCode(String account, String code) {
        return mApiFactory.compareSmsLoginVerifyCode(account, code);
    }

    /**
     * 校验登录状态
     */
    public Observable<VerifyStatusData> verifyStatus(String token) {
        // Checks a token, while verify below sends an id and code pair; both return
        // VerifyStatusData.
        return mApiFactory.verifyStatus(token);
    }

    /**
     * 校验登录状态
     */
    public Observable<VerifyStatusData> verify(String id, String code) {
        return mApiFactory.verify(id, code);
    }

    /**
     * 一键登录
     */
    public Observable<LoginData> oneKeyLogin(String token) {
        return mApiFactory.oneKeyLogin(token);
    }

    /**
     * 获取推广码
     */
    public Observable<InviteCodeData> getInviteCode(String id) {
        return mApiFactory.getInviteCode(id);
    }

    /**
     * 设置推广码
     */
    public Observable<LoginData> setInviteCode(String inviteCode, String password) {
        // Setting the invite code yields LoginData, the same type the login calls return, rather
        // than a plain BaseData result.
        return mApiFactory.setInviteCode(inviteCode, password);
    }
}
