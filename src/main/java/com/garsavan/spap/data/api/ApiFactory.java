package com.garsavan.spap.data.api;

import android.text.TextUtils;
import com.rensavio.rx.RxSchedulers;
import com.drasalia.utils.AppUtil;
import com.drasalia.utils.DeviceUtil;
import com.drasalia.utils.GsonUtil;
import com.drasalia.utils.MD5Util;
import com.drasalia.utils.NetworkUtil;
import com.drasalia.utils.log.LogUtil;
import com.garsavan.spap.AppManager;
import com.garsavan.spap.application.SpapApplication;
import com.garsavan.spap.base.BaseData;
import com.garsavan.spap.data.model.response.CheckBindData;
import com.garsavan.spap.data.model.response.LicenseData;
import com.garsavan.spap.data.model.response.LoginData;
import com.garsavan.spap.data.model.response.NoDisturbingData;
import com.garsavan.spap.data.model.response.RefreshTokenData;
import com.garsavan.spap.data.model.response.UserCertificationData;
import com.garsavan.spap.data.model.response.UserData;
import com.garsavan.spap.data.model.response.UserSummaryListData;
import com.garsavan.spap.data.sp.ConfigSP;
import com.garsavan.spap.data.sp.UserSP;
import com.garsavan.spap.limiter.ApiRateLimiter;
import com.garsavan.spap.utils.EncryptUtil;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;

/**
 * api请求封装工厂类
 */
public class ApiFactory {

    private static ApiFactory instance = new ApiFactory();

    public static ApiFactory getInstance() {
        return instance;
    }

    private String getTicket() {
        return UserSP.getInstance().getTicket();
    }

    /**
     * 获取sign
     */
    private String getSign(Map<String, String> signParams, String keyStr) {
        String paramsJoint = paramsJoint(signParams);
        String sign = EncryptUtil.getSHA256(paramsJoint, keyStr);
        return sign;
    }

    /**
     * 参数拼接
     */
    private String paramsJoint(Map<String, String> signParams) {
        List<String> paramsList = new ArrayList<>();
        for (Map.Entry<String, String> entry : signParams.entrySet()) {
            String param = entry.getKey() + "=" + entry.getValue();
            paramsList.add(param);
        }
        String[] params = paramsList.toArray(new String[paramsList.size()]);
        Arrays.sort(params);
        StringBuilder stringBuilder = new StringBuilder();
        for (String param : params) {
            stringBuilder.append(param);
            stringBuilder.append("&");
        }
        return stringBuilder.substring(0, stringBuilder.length() - 1);
    }

    /**
     * 获取调用者的堆栈信息
     */
    private String getStackTrace() {
        String stackTraceStr = new Exception().getStackTrace()[1].toString();
        return stackTraceStr;
    }

    /**
     * 可打印日志时返回参数字符串
     */
    private String getParams(Map<String, String> params) {
        if (LogUtil.isLoggable() && params != null) {
            return params.toString();
        }
        return null;
    }

    private ApiService mApiService;

    private ApiService mServiceNumberApiService;
    private ApiService StatisticsApiService;

    private ApiFactory() {
        mApiService = ApiManager.getInstance().getApiService();
        mServiceNumberApiService = ServiceNumberApiManager.getInstance().getApiService();
        StatisticsApiService = StatisticsApiManager.getInstance().getApiService();
    }

    /**
     * 登录
     */
    public Observable<LoginData> login(String userName, String password) {
        Map<String, String> params = new HashMap<>();
        params.put("uuid", MD5Util.getUUID());
        params.put("userName", userName);
        params.put("pwd", MD5Util.getStringMD5(password));
        params.put("appVersion", AppUtil.getVersionName(SpapApplication.getContext()));
        params.put("deviceId", ConfigSP.getDeviceId());
        params.put("osName", "spap_calendar_android");
        params.put("osVersion", DeviceUtil.getBuildVersion());
        params.put("osVendor", DeviceUtil.getPhoneManufacturer());
        params.put("network", NetworkUtil.getNetworkName(SpapApplication.getContext()));
        params.put("osModel", DeviceUtil.getPhoneBrand());
        String sign = getSign(params, getDefaultTicket());
        params.put("sign", sign);
        boolean isAllow = ApiRateLimiter.getInstance().doVerify(Thread.currentThread().getStackTrace()[1].getMethodName(), params.toString());
        return isAllow ?
                mApiService.login(params).map(new ApiResultFunc<LoginData>(getParams(params), getStackTrace())).subscribeOn(RxSchedulers.io())
                : Observable.just(null);
    }

    /**
     * 移动端扫码，确认登录
     */
    public Observable<BaseData> qrLogin(String qrKey) {
        Map<String, String> params = new HashMap<>();
        params.put("uuid", MD5Util.getUUID());
        params.put("token", UserSP.getInstance().getToken());
        params.put("qrKey", qrKey);
        params.put("osName", "spap_calendar_android");
        String sign = getSign(params, getTicket());
        params.put("sign", sign);
        boolean isAllow = ApiRateLimiter.getInstance().doVerify(Thread.currentThread().getStackTrace()[1].getMethodName(), params.toString());
        return isAllow ?
                mApiService.qrLogin(params).map(new ApiResultFunc<BaseData>(getParams(params), getStackTrace())).subscribeOn(RxSchedulers.io())
                : Observable.just(null);
    }

    /**
     * 移动端扫码
     */
    public Observable<BaseData> qrScan(String qrKey) {
        Map<String, String> params = new HashMap<>();
        params.put("uuid", MD5Util.getUUID());
        params.put("token", UserSP.getInstance().getToken());
        params.put("qrKey", qrKey);
        params.put("osName", "spap_calendar_android");
        String sign = getSign(params, getTicket());
        params.put("sign", sign);
        boolean isAllow = ApiRateLimiter.getInstance().doVerify(Thread.currentThread().getStackTrace()[1].getMethodName(), params.toString());
        return isAllow ?
                mApiService.qrScan(params).map(new ApiResultFunc<BaseData>(getParams(params), getStackTrace())).subscribeOn(RxSchedulers.io())
                : Observable.just(null);
    }

    /**
     * 取消登录
     */
    public Observable<BaseData> qrCancel(String qrKey) {
        Map<String, String> params = new HashMap<>();
        params.put("uuid", MD5Util.getUUID());
        params.put("qrKey", qrKey);
        String sign = getSign(params, getDefaultTicket());
        params.put("sign", sign);
        boolean isAllow = ApiRateLimiter.getInstance().doVerify(Thread.currentThread().getStackTrace()[1].getMethodName(), params.toString());
        return isAllow ?
                mApiService.qrCancel(params).map(new ApiResultFunc<BaseData>(getParams(params), getStackTrace())).subscribeOn(RxSchedulers.io())
                : Observable.just(null);
    }

    /**
     * 刷新token
     */
    public Observable<RefreshTokenData> refreshToken() {
        Map<String, String> params = new HashMap<>();
        params.put("uuid", MD5Util.getUUID());
        String token = UserSP.getInstance().getToken();
        if (!TextUtils.isEmpty(token)) {
            params.put("token", token);
        }
        String ticket = getTicket();
        ticket = TextUtils.isEmpty(ticket) ? getDefaultTicket() : ticket;
        String sign = getSign(params, ticket);
        params.put("sign", sign);
        boolean isAllow = ApiRateLimiter.getInstance().doVerify(Thread.currentThread().getStackTrace()[1].getMethodName(), params.toString());
        return isAllow ?
                mApiService.refreshToken(params).map(new ApiResultFunc<RefreshTokenData>(getParams(params), getStackTrace())).subscribeOn(RxSchedulers.io())
                : Observable.just(null);
    }

    /**
     * 获取APPLicense
     */
    public Observable<LicenseData> getLicense() {
        Map<String, String> params = new HashMap<>();
        params.put("uuid", MD5Util.getUUID());
        params.put("token", UserSP.getInstance().getToken());
        params.put("appVersion", AppUtil.getVersionName(SpapApplication.getContext()));
        String sign = getSign(params, getTicket());
        params.put("sign", sign);
        boolean isAllow = ApiRateLimiter.getInstance().doVerify(Thread.currentThread().getStackTrace()[1].getMethodName(), params.toString());
        return isAllow ?
                mApiService.getLicense(params).map(new ApiResultFunc<LicenseData>(getParams(params), getStackTrace())).subscribeOn(RxSchedulers.io())
                : Observable.just(null);
    }

    /**
     * 手机号注册
     */
    public Observable<LoginData> registerByMobile(String mobile, String password, String mobileCode) {
        Map<String, String> params = new HashMap<>();
        params.put("uuid", MD5Util.getUUID());
        params.put("mobile", mobile);
        params.put("pwd", MD5Util.getStringMD5(password));
        params.put("mobileCode", mobileCode);
        params.put("appVersion", AppUtil.getVersionName(SpapApplication.getContext()));
        params.put("osName", "spap_calendar_android");
        params.put("osVersion", DeviceUtil.getBuildVersion());
        params.put("osVendor", DeviceUtil.getPhoneManufacturer());
        params.put("network", NetworkUtil.getNetworkName(SpapApplication.getContext()));
        params.put("osModel", DeviceUtil.getPhoneBrand());
        params.put("channel", AppManager.getChannelName(SpapApplication.getContext()) + "");
        String sign = getSign(params, getDefaultTicket());
        params.put("sign", sign);
        boolean isAllow = ApiRateLimiter.getInstance().doVerify(Thread.currentThread().getStackTrace()[1].getMethodName(), params.toString());
        return isAllow ?
                mApiService.registerByMobile(params).map(new ApiResultFunc<LoginData>(getParams(params), getStackTrace())).subscribeOn(RxSchedulers.io())
                : Observable.just(null);
    }

    /**
     * 发送短信验证码
     **/
    public Observable<BaseData> sendVerificationCode(String mobile) {
        Map<String, String> params = new HashMap<>();
        params.put("mobile", mobile);
        params.put("osName", "spap_calendar_android");
        params.put("appCode", "1004");
        String sign = getSign(params, getDefaultTicket());
        params.put("sign", sign);
        boolean isAllow = ApiRateLimiter.getInstance().doVerify(Thread.currentThread().getStackTrace()[1].getMethodName(), params.toString());
        return isAllow ?
                mApiService.sendVerificationCode(params).map(new ApiResultFunc<BaseData>(getParams(params), getStackTrace())).subscribeOn(RxSchedulers.io())
                : Observable.just(null);
    }

    /**
     * 短信验证码登录
     **/
    public Observable<LoginData> loginViaSMS(String mobile, String mobileCode) {
        Map<String, String> params = new HashMap<>();
        params.put("uuid", MD5Util.getUUID());
        params.put("mobile", mobile);
        params.put("mobileCode", mobileCode);
        params.put("appVersion", AppUtil.getVersionName(SpapApplication.getContext()));
        params.put("osName", "spap_calendar_android");
        params.put("osVersion", DeviceUtil.getBuildVersion());
        params.put("osVendor", DeviceUtil.getPhoneManufacturer());
        params.put("network", NetworkUtil.getNetworkName(SpapApplication.getContext()));
        params.put("osModel", DeviceUtil.getPhoneBrand());
        String sign = getSign(params, getDefaultTicket());
        params.put("sign", sign);
        boolean isAllow = ApiRateLimiter.getInstance().doVerify(Thread.currentThread().getStackTrace()[1].getMethodName(), params.toString());
        return isAllow ?
                mApiService.loginViaSMS(params).map(new ApiResultFunc<LoginData>(getParams(params), getStackTrace())).subscribeOn(RxSchedulers.io())
                : Observable.just(null);
    }

    /**
     * 获取短信登录验证码
     **/
    public Observable<BaseData> loginViaSMSCode(String mobile) {
        Map<String, String> params = new HashMap<>();
        params.put("mobile", mobile);
        params.put("version", "v11");
        params.put("osName", "spap_calendar_android");
        params.put("appCode", "1004");
        String sign = getSign(params, getDefaultTicket());
        params.put("sign", sign);
        boolean isAllow = ApiRateLimiter.getInstance().doVerify(Thread.currentThread().getStackTrace()[1].getMethodName(), params.toString());
        return isAllow ?
                mApiService.loginViaSMSCode(params).map(new ApiResultFunc<BaseData>(getParams(params), getStackTrace())).subscribeOn(RxSchedulers.io())
                : Observable.just(null);
    }


    /**
     * 退出登录
     **/
    public Observable<BaseData> logout() {
        Map<String, String> params = new HashMap<>();
        params.put("uuid", MD5Util.getUUID());
        params.put("token", UserSP.getInstance().getToken());
        params.put("appVersion", AppUtil.getVersionName(SpapApplication.getContext()));
        params.put("osName", "spap_calendar_android");
        params.put("osVersion", DeviceUtil.getBuildVersion());
        params.put("osVendor", DeviceUtil.getPhoneManufacturer());
        params.put("network", NetworkUtil.getNetworkName(SpapApplication.getContext()));
        params.put("osModel", DeviceUtil.getPhoneBrand());
        String sign = getSign(params, getTicket());
        params.put("sign", sign);
        boolean isAllow = ApiRateLimiter.getInstance().doVerify(Thread.currentThread().getStackTrace()[1].getMethodName(), params.toString());
        return isAllow ?
                mApiService.logout(params).map(new ApiResultFunc<BaseData>(getParams(params), getStackTrace())).subscribeOn(RxSchedulers.io())
                : Observable.just(null);
    }

    /**
     * 远程注销
     */
    public Observable<BaseData> remotelyLogout(String osName) {
        Map<String, String> params = new HashMap<>();
        params.put("uuid", MD5Util.getUUID());
        params.put("token", UserSP.getInstance().getToken());
        params.put("osName", osName.toLowerCase());
        params.put("deviceId", ConfigSP.getDeviceId());
        String sign = getSign(params, getTicket());
        params.put("sign", sign);
        boolean isAllow = ApiRateLimiter.getInstance().doVerify(Thread.currentThread().getStackTrace()[1].getMethodName(), params.toString());
        return isAllow ?
                mApiService.remotelyLogout(params).map(new ApiResultFunc<BaseData>(getParams(params), getStackTrace())).subscribeOn(RxSchedulers.io())
                : Observable.just(null);
    }

    /**
     * 验证是否绑定
     **/
    public Observable<CheckBindData> checkBinding(String key) {
        Map<String, String> params = new HashMap<>();
        params.put("uuid", MD5Util.getUUID());
        params.put("key", key);
        params.put("appCode", "1004");
        params.put("osName", "spap_calendar_android");
        String sign = getSign(params, getDefaultTicket());
        params.put("sign", sign);
        return mApiService.checkBinding(params).map(new ApiResultFunc<CheckBindData>(getParams(params), getStackTrace())).subscribeOn(RxSchedulers.io());
    }

    /**
     * 获取验证码
     */
    public Observable<BaseData> getCheckCode(String mobile, String key) {
        Map<String, String> params = new HashMap<>();
        params.put("uuid", MD5Util.getUUID());
        params.put("mobile", mobile);
        params.put("osName", "spap_calendar_android");
        params.put("appCode", "1004");
        params.put("key", key);
        params.put("version", "v11");
        String sign = getSign(params, getDefaultTicket());
        params.put("sign", sign);
        return mApiService.getCheckCode(params).map(new ApiResultFunc<BaseData>(getParams(params), getStackTrace())).subscribeOn(RxSchedulers.io());
    }

    /**
     * 通过短信重置密码
     **/
    public Observable<BaseData> retrieveByMobile(String mobile, String verifyCode, String newPassword) {
        Map<String, String> params = new HashMap<>();
        params.put("uuid", MD5Util.getUUID());
        params.put("mobile", mobile);
        params.put("verifyCode", verifyCode);
        params.put("pwd", MD5Util.getStringMD5(newPassword));
        params.put("repeatPwd", MD5Util.getStringMD5(newPassword));
        params.put("osName", "spap_calendar_android");
        String sign = getSign(params, getDefaultTicket());
        params.put("sign", sign);
        return mApiService.retrieveByMobile(params).map(new ApiResultFunc<BaseData>(getParams(params), getStackTrace())).subscribeOn(RxSchedulers.io());
    }

    /**
     * 发送邮件
     */
    public Observable<BaseData> sendEmail(String email, String key) {
        Map<String, String> params = new HashMap<>();
        params.put("uuid", MD5Util.getUUID());
        params.put("email", email);
        params.put("osName", "spap_calendar_android");
        params.put("key", key);
        String sign = getSign(params, getDefaultTicket());
        params.put("sign", sign);
        return mApiService.sendEmail(params).map(new ApiResultFunc<BaseData>(getParams(params), getStackTrace())).subscribeOn(RxSchedulers.io());
    }

    /**
     * 查询免打扰列表
     **/
    public Observable<NoDisturbingData> getNoDisturbingList() {
        Map<String, String> params = new HashMap<>();
        params.put("uuid", MD5Util.getUUID());
        params.put("token", UserSP.getInstance().getToken());
        String sign = getSign(params, getTicket());
        params.put("sign", sign);
        return mApiService.getNoDisturbingList(params).map(new ApiResultFunc<NoDisturbingData>(getParams(params), getStackTrace())).subscribeOn(RxSchedulers.io());
    }

    /**
     * 设置免打扰
     **/
    public Observable<BaseData> setUserNoDisturbing(int uid, boolean isShowNotification) {
        Map<String, String> params = new HashMap<>();
        params.put("uuid", MD5Util.getUUID());
        params.put("token", UserSP.getInstance().getToken());
        params.put("uid", String.valueOf(uid));
        params.put("notifications", isShowNotification ? "1" : "0");
        String sign = getSign(params, getTicket());
        params.put("sign", sign);
        return mApiService.setUserNoDisturbing(params).map(new ApiResultFunc<BaseData>(getParams(params), getStackTrace())).subscribeOn(RxSchedulers.io());
    }

    /**
     * 更新用户资料-修改昵称，传nickname
     **/
    public Observable<UserData> updateUserNickName(String nickName) {
        Map<String, String> params = new HashMap<>();
        params.put("uuid", MD5Util.getUUID());
        params.put("token", UserSP.getInstance().getToken());
        params.put("nickname", nickName);
        String sign = getSign(params, getTicket());
        params.put("sign", sign);
        return ApiManager.getInstance().getApiService().updateUserInfo(params).map(new ApiResultFunc<UserData>(getParams(params), getStackTrace())).subscribeOn(RxSchedulers.io());
    }

    /**
     * 更新用户资料-同步用户信息，不传参数
     **/
    public Observable<UserData> updateUserInfo() {
        Map<String, String> params = new HashMap<>();
        params.put("uuid", MD5Util.getUUID());
        params.put("token", UserSP.getInstance().getToken());
        String sign = getSign(params, getTicket());
        params.put("sign", sign);
        return ApiManager.getInstance().getApiService().updateUserInfo(params).map(new ApiResultFunc<UserData>(getParams(params), getStackTrace())).subscribeOn(RxSchedulers.io());
    }

    /**
     * 更新用户资料-修改性别，传sex
     **/
    public Observable<UserData> updateUserGender(int sex) {
        Map<String, String> params = new HashMap<>();
        params.put("uuid", MD5Util.getUUID());
        params.put("token", UserSP.getInstance().getToken());
        params.put("sex", sex + "");
        String sign = getSign(params, getTicket());
        params.put("sign", sign);
        return ApiManager.getInstance().getApiService().updateUserInfo(params).map(new ApiResultFunc<UserData>(getParams(params), getStackTrace())).subscribeOn(RxSchedulers.io());
    }

    /**
     * 更新用户资料-修改生日，传birthday
     **/
    public Observable<UserData> updateUserBirthday(long birthday) {
        Map<String, String> params = new HashMap<>();
        params.put("uuid", MD5Util.getUUID());
        params.put("token", UserSP.getInstance().getToken());
        params.put("birthday", birthday + "");
        String sign = getSign(params, getTicket());
        params.put("sign", sign);
        return ApiManager.getInstance().getApiService().updateUserInfo(params).map(new ApiResultFunc<UserData>(getParams(params), getStackTrace())).subscribeOn(RxSchedulers.io());
    }

    /**
     * 更新用户资料-修改地区，传area
     **/
    public Observable<UserData> updateArea(UserData.UserArea area) {
        Map<String, String> params = new HashMap<>();
        params.put("uuid", MD5Util.getUUID());
        params.put("token", UserSP.getInstance().getToken());
        params.put("area", "{\"province\":\"" + area.province + "\",\"city\":\"" + area.city + "\"}");
        String sign = getSign(params, getTicket());
        params.put("sign", sign);
        return ApiManager.getInstance().getApiService().updateUserInfo(params).map(new ApiResultFunc<UserData>(getParams(params), getStackTrace())).subscribeOn(RxSchedulers.io());
    }

    /**
     * 更新用户资料-修改行业，传industry
     **/
    public Observable<UserData> updateIndustry(String name, int code) {
        Map<String, String> params = new HashMap<>();
        params.put("uuid", MD5Util.getUUID());
        params.put("token", UserSP.getInstance().getToken());
        params.put("industry", "{\"code\":" + code + ",\"name\":\"" + name + "\"}");
        String sign = getSign(params, getTicket());
        params.put("sign", sign);
        return ApiManager.getInstance().getApiService().updateUserInfo(params).map(new ApiResultFunc<UserData>(getParams(params), getStackTrace())).subscribeOn(RxSchedulers.io());
    }


    /**
     * 根据CUBE获取用户信息
     **/
    public Observable<UserData> queryUserByCube(String cube) {
        Map<String, String> params = new HashMap<>();
        params.put("uuid", MD5Util.getUUID());
        params.put("token", UserSP.getInstance().getToken());
        params.put("cube", cube);
        String sign = getSign(params, getTicket());
        params.put("sign", sign);
        boolean isAllow = ApiRateLimiter.getInstance().doVerify(Thread.currentThread().getStackTrace()[1].getMethodName(), params.toString());
        return isAllow ?
                mApiService.queryUserByCube(params).map(new ApiResultFunc<UserData>(getParams(params), getStackTrace())).subscribeOn(RxSchedulers.io())
                : Observable.just(null);
    }

    /**
     * 根据多个CUBE获取用户信息
     */
    public Observable<UserSummaryListData> queryUserInfoByCubes(List<String> cubeList) {
        Map<String, String> params = new HashMap<>();
        params.put("uuid", MD5Util.getUUID());
        params.put("token", UserSP.getInstance().getToken());
        params.put("cubes", GsonUtil.toJson(cubeList));
        String sign = getSign(params, getTicket());
        params.put("sign", sign);
        boolean isAllow = ApiRateLimiter.getInstance().doVerify(Thread.currentThread().getStackTrace()[1].getMethodName(), params.toString());
        return isAllow ?
                mApiService.queryUserInfoByCubes(params).map(new ApiResultFunc<UserSummaryListData>(getParams(params), getStackTrace())).subscribeOn(RxSchedulers.io())
                : Observable.just(null);
    }

    /**
     * 根据用户的id来获取服务器数据
     */
    public Observable<UserData> queryUserById(String uid) {
        Map<String, String> params = new HashMap<>();
        params.put("uuid", MD5Util.getUUID());
        params.put("token", UserSP.getInstance().getToken());
        params.put("uid", uid);
        String sign = getSign(params, getTicket());
        params.put("sign", sign);
        boolean isAllow = ApiRateLimiter.getInstance().doVerify(Thread.currentThread().getStackTrace()[1].getMethodName(), params.toString());
        return isAllow ?
                mApiService.queryUserById(params).map(new ApiResultFunc<UserData>(getParams(params), getStackTrace())).subscribeOn(RxSchedulers.io())
                : Observable.just(null);
    }


    /**
     * 查询用户验证信息
     **/
    public Observable<UserCertificationData> queryCertification(String uid) {
        Map<String, String> params = new HashMap<>();
        params.put("uuid", MD5Util.getUUID());
        params.put("token", UserSP.getInstance().getToken());
        params.put("uid", uid);
        String sign = getSign(params, getTicket());
        params.put("sign", sign);
        boolean isAllow = ApiRateLimiter.getInstance().doVerify(Thread.currentThread().getStackTrace()[1].getMethodName(), params.toString());
        return isAllow ?
                mApiService.queryCertification(params).map(new ApiResultFunc<UserCertificationData>(getParams(params), getStackTrace())).subscribeOn(RxSchedulers.io())
                : Observable.just(null);
    }
}
