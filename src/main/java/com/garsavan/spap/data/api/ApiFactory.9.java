package com.garsavan.spap.data.api;

import android.content.ContentResolver;
import android.provider.Settings;
import android.text.TextUtils;

import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.Utils;
import com.rensavio.rx.RxSchedulers;
import com.drasalia.utils.AppUtil;
import com.drasalia.utils.DeviceUtil;
import com.drasalia.utils.MD5Util;
import com.drasalia.utils.NetworkUtil;
import com.garsavan.spap.AppManager;
import com.garsavan.spap.application.SpapApplication;
import com.garsavan.spap.base.BaseData;
import com.garsavan.spap.data.model.response.AppletAuthCodeData;
import com.garsavan.spap.data.model.response.AppletBrandData;
import com.garsavan.spap.data.model.response.AppletBrandListData;
import com.garsavan.spap.data.model.response.AppletDetailsData;
import com.garsavan.spap.data.model.response.AppletMyListData;
import com.garsavan.spap.data.model.response.AppletSummaryListData;
import com.garsavan.spap.data.model.response.ArgumentNew;
import com.garsavan.spap.data.model.response.ArgumentUpdate;
import com.garsavan.spap.data.model.response.AutoLookData;
import com.garsavan.spap.data.model.response.ForbiddenListData;
import com.garsavan.spap.data.model.response.InviteCodeData;
import com.garsavan.spap.data.model.response.KnowData;
import com.garsavan.spap.data.model.response.LoginData;
import com.garsavan.spap.data.model.response.ShareFileUrlData;
import com.garsavan.spap.data.model.response.VerifyStatusData;
import com.garsavan.spap.data.model.response.VersionIntroduceNumData;
import com.garsavan.spap.data.sp.ConfigSP;
import com.garsavan.spap.data.sp.LoginSP;
import com.garsavan.spap.data.sp.UserSP;
import com.garsavan.spap.limiter.ApiRateLimiter;
import java.util.HashMap;
import java.util.Map;

import rx.Observable;
import rx.schedulers.Schedulers;

/**
 * Every request method here builds a fresh HashMap of string parameters, adds a signature where
 * needed and returns an Observable that subscribes on an IO scheduler. Nothing runs until the
 * caller subscribes.
 */
public class ApiFactory {

    /**
     * Main API service. Most request methods go through this one.
     */
    private ApiService mApiService = ApiManager.getInstance().getApiService();
    /**
     * Separate service used only by the usage statistics calls. Those calls pass a full URL
     * instead of relying on this service's base path.
     */
    private ApiService StatisticsApiService = StatisticsApiManager.getInstance().getApiService();

    /**
     * Only oneKeyLogin signs with this value. At that point the request carries no user token, and
     * every other signed call uses getTicket() instead.
     */
    private String getDefaultTicket(){
        return "YOUR_DEFAULT_TICKET";
    }

    /**
     * 获取分享文件的url
     */
    public Observable<ShareFileUrlData>getShareFileUrl(String name,String size,String fileId){
        // Each call builds its own map, so parameters never leak between requests.
        Map<String, String> map = new HashMap<>();
        //通用参数
        map.put("uuid",MD5Util.getUUID());
        map.put("token",UserSP.getInstance().getToken());

        //请求参数
        map.put("name", name);
        map.put("size", size);
        map.put("fileId", fileId);
        //签名
        map.put("sign",getSign(map,getTicket()));

        //重载过滤
        if (!ApiRateLimiter.getInstance().doVerify(Thread.currentThread().getStackTrace()[1].getMethodName(), map.toString())) {
            // When the limiter rejects the call, the Observable emits one null item instead of a
            // response. Subscribers must handle a null value.
            return Observable.just(null);
        }

        // getParams(map) and getStackTrace() go to ApiResultFunc along with the response. This
        // happens only on the rate-limited calls; the plain calls use the no-argument
        // ApiResultFunc.
        return mApiService.getShareFileUrl(map)
                .map(new ApiResultFunc<>(getParams(map), getStackTrace()))
                .subscribeOn(RxSchedulers.io());
    }

    /**
     * 使用统计（usage/count）
     * @param timestamp
     */
    public Observable<BaseData>analysisUsageCount(String content, long timestamp){
        // Statistics request. It carries no uuid, token or sign, and instead identifies the user
        // by masterId together with app version and channel.
        Map<String, String> map = new HashMap<>();
        //通用参数
        map.put("adoptToken", "aaa");
        map.put("masterId",String.valueOf(UserSP.getInstance().getUserID()));
        map.put("appVersion", AppUtil.getVersionName(SpapApplication.getContext()));//版本号
        // Concatenating with "" turns a null channel name into the text "null" rather than
        // failing.
        map.put("channel", ""+ AppManager.getChannelName(SpapApplication.getContext()));//渠道号
        map.put("appDeviceType", "android");//platName
        //请求参数
        map.put("content",content);
        // The timestamp is sent as a decimal string. For example, 1700000000000L becomes
        // "1700000000000".
        map.put("timestamp",String.valueOf(timestamp));

        //重载过滤
        if (!ApiRateLimiter.getInstance().doVerify(Thread.currentThread().getStackTrace()[1].getMethodName(), map.toString())) {
            return Observable.just(null);
        }

        // The full URL is the statistics base URL with "/usage/count" appended.
        return StatisticsApiService.analysisUsageCount(AppManager.getStatisticsUrl() + "/usage/count", map)
                .map(new ApiResultFunc<>(getParams(map), getStackTrace()))
                .subscribeOn(RxSchedulers.io());
    }

    /**
     * 使用统计（usage/time）
     * @param timestamp
     */
    public Observable<BaseData>analysisUsageTime(String content, long timestamp){
        // Same parameter set as analysisUsageCount; only the endpoint differs.
        Map<String, String> map = new HashMap<>();
        //通用参数
        map.put("adoptToken", "aaa");
        map.put("masterId",String.valueOf(UserSP.getInstance().getUserID()));
        map.put("appVersion", AppUtil.getVersionName(SpapApplication.getContext()));//版本号
        map.put("channel", ""+ AppManager.getChannelName(SpapApplication.getContext()));//渠道号
        map.put("appDeviceType", "android");//platName
        //请求参数
        map.put("content",content);
        map.put("timestamp",String.valueOf(timestamp));

        //重载过滤
        if (!ApiRateLimiter.getInstance().doVerify(Thread.currentThread().getStackTrace()[1].getMethodName(), map.toString())) {
            return Observable.just(null);
        }

        // The full URL is the statistics base URL with "/usage/time" appended.
        return StatisticsApiService.analysisUsageTime(AppManager.getStatisticsUrl() + "/usage/time", map)
                .map(new ApiResultFunc<>(getParams(map), getStackTrace()))
                .subscribeOn(RxSchedulers.io());
    }

    /**
     * 获取知识信息
     * @param page
     * @param pageSize
     */
    public Observable<KnowData> getKnows(int page, int pageSize) {
        // Paged request. page and pageSize are sent as decimal strings, so page 2 with pageSize 20
        // sends "2" and "20".
        Map<String, String> map = new HashMap<>();
        //通用参数
        map.put("uuid", MD5Util.getUUID());
        map.put("token", UserSP.getInstance().getToken());

        //请求参数
        map.put("page", page + "");
        map.put("pageSize", pageSize + "");
        //签名
        map.put("sign", getSign(map,getTicket()));

        //重载过滤
        if (!ApiRateLimiter.getInstance().doVerify(Thread.currentThread().getStackTrace()[1].getMethodName(), map.toString())) {
            return Observable.just(null);
        }

        return mApiService.getKnows(map)
                .map(new ApiResultFunc<KnowData>(getParams(map), getStackTrace()))
                .subscribeOn(RxSchedulers.io());
    }

    /**
     * This call is signed but not rate limited, so repeated calls always reach the server.
     */
    public Observable<AppletMyListData> getAppletMyList(long timestamp) {
        Map<String, String> map = new HashMap<>();
        //通用参数
        map.put("uuid", MD5Util.getUUID());
        map.put("token", UserSP.getInstance().getToken());

        //请求参数
        map.put("timestamp", timestamp + "");
        //签名
        map.put("sign", getSign(map, getTicket()));

        // The plain calls from here on subscribe on Schedulers.io(), while the rate-limited ones
        // use RxSchedulers.io().
        return mApiService.getAppletMyList(map)
                .map(new ApiResultFunc<AppletMyListData>())
                .subscribeOn(Schedulers.io());
    }

    /**
     * The only parameters are uuid, token and sign.
     */
    public Observable<AppletSummaryListData> getAppletHotList() {
        Map<String, String> map = new HashMap<>();
        //通用参数
        map.put("uuid", MD5Util.getUUID());
        map.put("token", UserSP.getInstance().getToken());

        //签名
        map.put("sign", getSign(map, getTicket()));

        return mApiService.getAppletHotList(map)
                .map(new ApiResultFunc<AppletSummaryListData>())
                .subscribeOn(Schedulers.io());
    }

    /**
     * 删除用户小程序
     */
    public Observable<BaseData> removeApplet(int aid) {
        // aid is sent as its decimal string, so 15 becomes "15".
        Map<String, String> map = new HashMap<>();
        //通用参数
        map.put("uuid", MD5Util.getUUID());
        map.put("token", UserSP.getInstance().getToken());

        //请求参数
        map.put("aid", aid + "");
        //签名
        map.put("sign", getSign(map, getTicket()));

        return mApiService.removeApplet(map)
                .map(new ApiResultFunc<BaseData>())
                .subscribeOn(Schedulers.io());
    }

    /**
     * 添加用户小程序
     * @param aid
     */
    public Observable<BaseData> addApplet(int aid) {
        Map<String, String> map = new HashMap<>();
        //通用参数
        map.put("uuid", MD5Util.getUUID());
        map.put("token", UserSP.getInstance().getToken());

        //请求参数
        map.put("aid", aid + "");
        //签名
        map.put("sign", getSign(map, getTicket()));

        return mApiService.addApplet(map)
                .map(new ApiResultFunc<BaseData>())
                .subscribeOn(Schedulers.io());
    }

    /**
     * 获取品牌小程序
     * @param aid
     */
    public Observable<AppletBrandData> getAppletByBrand(int aid) {
        Map<String, String> map = new HashMap<>();
        //通用参数
        map.put("uuid", MD5Util.getUUID());
        map.put("token", UserSP.getInstance().getToken());

        //请求参数
        map.put("aid", aid + "");
        //签名
        map.put("sign", getSign(map, getTicket()));

        return mApiService.getAppletByBrand(map)
                .map(new ApiResultFunc<AppletBrandData>())
                .subscribeOn(Schedulers.io());
    }


    /**
     * Same parameters as getAppletByBrand; only the endpoint and the response type differ.
     */
    public Observable<AppletDetailsData> getAppletDetailsData(int aid) {
        Map<String, String> map = new HashMap<>();
        //通用参数
        map.put("uuid", MD5Util.getUUID());
        map.put("token", UserSP.getInstance().getToken());

        //请求参数
        map.put("aid", aid + "");
        //签名
        map.put("sign", getSign(map, getTicket()));

        return mApiService.getAppletDetailsData(map)
                .map(new ApiResultFunc<AppletDetailsData>())
                .subscribeOn(Schedulers.io());
    }

    /**
     * 品牌小程序列表
     * @param bid
     */
    public Observable<AppletBrandListData> getAppListByBrand(int bid) {
        // The brand id goes in under the key "bid", not "aid".
        Map<String, String> map = new HashMap<>();
        //通用参数
        map.put("uuid", MD5Util.getUUID());
        map.put("token", UserSP.getInstance().getToken());

        //请求参数
        map.put("bid", bid + "");
        //签名
        map.put("sign", getSign(map, getTicket()));

        return mApiService.getAppListByBrand(map)
                .map(new ApiResultFunc<AppletBrandListData>())
                .subscribeOn(Schedulers.io());
    }

    /**
     * 获取小程序授权码
     * @param aid
     * @param spOId
     */
    public Observable<AppletAuthCodeData> getAppletAuthCode(int aid, String spOId) {
        // The response is returned without ApiResultFunc mapping, so callers receive the raw
        // AppletAuthCodeData.
        Map<String, String> map = new HashMap<>();
        //通用参数
        map.put("uuid", MD5Util.getUUID());
        map.put("token", UserSP.getInstance().getToken());

        //请求参数
        map.put("aid", aid + "");
        // String.valueOf on a null spOId gives the text "null", which is then signed and sent as
        // is.
        map.put("sp_o_id", String.valueOf(spOId));
        //签名
        map.put("sign", getSign(map, getTicket()));

        return mApiService.getAppletAuthCode(map)
                .subscribeOn(Schedulers.io());
    }

    /**
     * 版本更新说明
     */
    public Observable<VersionIntroduceNumData> requestVersionIntroduceNum(){
        // Neither signed nor carrying a token. plat is fixed to "1", and the timestamp comes from
        // the last stored request time for the version history.
        Map<String, String> map = new HashMap<>();
        //通用参数
        map.put("plat", "1");
        map.put("timestamp", LoginSP.getInstance().getVersionHistoryRequestTime()+"");

        return mApiService.requestVersionIntroduceNum(map)
                .subscribeOn(Schedulers.io());
    }

    /**
     * 获取禁问列表
     * @param updateTime
     */
    public Observable<ForbiddenListData> getForbiddenList(long updateTime) {
        // Signed, but there is no rate limiter check and no sign comment. updateTime is sent as
        // its decimal string.
        Map<String, String> map = new HashMap<>();
        //通用参数
        map.put("uuid", MD5Util.getUUID());
        map.put("token", UserSP.getInstance().getToken());
        //请求参数
        map.put("updateTime", String.valueOf(updateTime));

        map.put("sign", getSign(map, getTicket()));

        return mApiService.getForbiddenList(map)
                .map(new ApiResultFunc<ForbiddenListData>())
                .subscribeOn(Schedulers.io());
    }

    /**
     * 添加禁问
     * @param key      uid/gid
     * @param value 用户或群id
     */
    public Observable<BaseData> addForbidden(String key, String value) {
        // key is used as the parameter name, for example "uid" or "gid", and value as its content.
        // With an empty or null key, no parameter is added and only uuid, token and sign are sent.
        Map<String, String> map = new HashMap<>();
        //通用参数
        map.put("uuid", MD5Util.getUUID());
        map.put("token", UserSP.getInstance().getToken());

        //请求参数
        if (!TextUtils.isEmpty(key)) {
            map.put(key, value);
        }

        map.put("sign", getSign(map, getTicket()));

        return mApiService.addForbidden(map)
                .map(new ApiResultFunc<BaseData>())
                .subscribeOn(Schedulers.io());
    }

    /**
     * 删除禁问
     * @param type      uid/gid
     * @param id 用户或群id
     */
    public Observable<BaseData> deleteForbidden(String type, String id) {
        // Same rule as addForbidden: type is the parameter name, and an empty type sends no id at
        // all.
        Map<String, String> map = new HashMap<>();
        //通用参数
        map.put("uuid", MD5Util.getUUID());
        map.put("token", UserSP.getInstance().getToken());

        //请求参数
        if (!TextUtils.isEmpty(type)) {
            map.put(type, id);
        }
        map.put("sign", getSign(map, getTicket()));

        return mApiService.deleteForbidden(map)
                .map(new ApiResultFunc<BaseData>())
                .subscribeOn(Schedulers.io());
    }

    /**
     * 清除图文消息
     *
     * @param msgId
     */
    public Observable<String> clearMessage(String msgId) {
        // The message id goes under the key "cube". An empty msgId leaves it out, and the raw
        // String response is returned unmapped.
        Map<String, String> map = new HashMap<>();
        //通用参数
        map.put("uuid", MD5Util.getUUID());
        map.put("token", UserSP.getInstance().getToken());

        //请求参数
        if (!TextUtils.isEmpty(msgId)) {
            map.put("cube", msgId);
        }
        map.put("sign", getSign(map, getTicket()));

        return mApiService.clearMessage(map)
                .subscribeOn(Schedulers.io());
    }

    /**
     * 实验室功能更新参数
     */
    public Observable<ArgumentUpdate> getArgumentUpdate() {
        // The spapId is sent as its decimal string. Debug builds call the beta endpoint with the
        // same fixed first argument.
        String spapId = String.valueOf(UserSP.getInstance().getSpapID());
        if (AppManager.isDebug()) {
            return mApiService.getArgumentUpdateBeta("5FBF3546423546423546422D105368520A214F5D38594B350376047044384F724F717F",spapId)
                    .subscribeOn(Schedulers.io());
        }else {
            return mApiService.getArgumentUpdate("5FBF3546423546423546422D105368520A214F5D38594B350376047044384F724F717F",spapId)
                    .subscribeOn(Schedulers.io());
        }
    }

    /**
     * 新特性上线新的接口接口
     */
    public Observable<ArgumentNew> getArgumentNew() {
        // Same split as getArgumentUpdate: debug builds go to the beta endpoint, all others to the
        // release one.
        String spapId = String.valueOf(UserSP.getInstance().getSpapID());
        if (AppManager.isDebug()) {
            return mApiService.getArgumentNewBeta("5FBF3546423546423546422D105368520A214F5D38594B350376047044384F724F717F",spapId)
                    .subscribeOn(Schedulers.io());
        }else {
            return mApiService.getArgumentNew("5FBF3546423546423546422D105368520A214F5D38594B350376047044384F724F717F",spapId)
                    .subscribeOn(Schedulers.io());
        }
    }

    /**
     * 验证状态
     *
     * @param token
     */
    public Observable<VerifyStatusData> verifyStatus(String token) {
        // Takes the token as an argument rather than reading it from UserSP, so it can run before
        // the token is stored.
        Map<String, String> map = new HashMap<>();
        //通用参数
        map.put("uuid", MD5Util.getUUID());
        // A null token is stored in the map as null and passed to getSign that way.
        map.put("token", token);
        map.put("appVersion", AppUtil.getVersionName(SpapApplication.getContext()));//版本号
        map.put("deviceId", ConfigSP.getDeviceId());//设备id

        map.put("platName", "android");//platName
        map.put("osName", "spap_calendar_android");//osName
        map.put("osVersion", DeviceUtil.getBuildVersion());//platVersion
        map.put("osVendor", DeviceUtil.getPhoneManufacturer());//osVendor:品牌 oppo vivo
        map.put("network", NetworkUtil.getNetworkName(SpapApplication.getContext()));//network 网络
        map.put("osModel", DeviceUtil.getPhoneBrand());//osModel:设备型号

        //签名
        map.put("sign", getSign(map, getTicket()));

        //重载过滤
        if (!ApiRateLimiter.getInstance().doVerify(Thread.currentThread().getStackTrace()[1].getMethodName(), map.toString())) {
            return Observable.just(null);
        }
        // Reached only when the limiter accepts this exact map text.
        return mApiService.verifyStatus(map)
                .map(new ApiResultFunc<VerifyStatusData>(getParams(map), getStackTrace()))
                .subscribeOn(RxSchedulers.io());
    }

    /**
     * 验证token（隐藏码）
     *
     * @param token
     */
    public Observable<VerifyStatusData> verify(String token, String mobileVerifyToken) {
        // Same device parameters as verifyStatus, plus mobileVerifyToken.
        Map<String, String> map = new HashMap<>();
        //通用参数
        map.put("uuid", MD5Util.getUUID());
        map.put("token", token);
        map.put("mobileVerifyToken", mobileVerifyToken);
        map.put("appVersion", AppUtil.getVersionName(SpapApplication.getContext()));//版本号
        map.put("deviceId", ConfigSP.getDeviceId());//设备id

        map.put("platName", "android");//platName
        map.put("osName", "spap_calendar_android");//osName
        map.put("osVersion", DeviceUtil.getBuildVersion());//platVersion
        map.put("osVendor", DeviceUtil.getPhoneManufacturer());//osVendor:品牌 oppo vivo
        map.put("network", NetworkUtil.getNetworkName(SpapApplication.getContext()));//network 网络
        map.put("osModel", DeviceUtil.getPhoneBrand());//osModel:设备型号

        //签名
        map.put("sign", getSign(map, getTicket()));

        //重载过滤
        if (!ApiRateLimiter.getInstance().doVerify(Thread.currentThread().getStackTrace()[1].getMethodName(), map.toString())) {
            return Observable.just(null);
        }
        return mApiService.verify(map)
                .map(new ApiResultFunc<VerifyStatusData>(getParams(map), getStackTrace()))
                .subscribeOn(RxSchedulers.io());
    }

    /**
     * 一键登录
     */
    public Observable<LoginData> oneKeyLogin(String loginToken) {
        // The login token is sent under the key "youmengToken", and no user token is included.
        Map<String, String> map = new HashMap<>();
        //通用参数
        map.put("uuid", MD5Util.getUUID());
        // This key name is expected by the endpoint; renaming it changes the request.
        map.put("youmengToken", loginToken);
        map.put("appVersion", AppUtil.getVersionName(SpapApplication.getContext()));//版本号
        map.put("deviceId", ConfigSP.getDeviceId());//设备id
        map.put("platName", "android");//platName
        map.put("osName", "spap_calendar_android");//osName
        map.put("osVersion", DeviceUtil.getBuildVersion());//platVersion
        map.put("osVendor", DeviceUtil.getPhoneManufacturer());//osVendor:品牌 oppo vivo
        map.put("network", NetworkUtil.getNetworkName(SpapApplication.getContext()));//network 网络
        map.put("osModel", DeviceUtil.getPhoneBrand());//osModel:设备型号

        //签名
        map.put("sign", getSign(map, getDefaultTicket()));

        //重载过滤
        if (!ApiRateLimiter.getInstance().doVerify(Thread.currentThread().getStackTrace()[1].getMethodName(), map.toString())) {
            return Observable.just(null);
        }
        return mApiService.oneKeyLogin(map)
                .map(new ApiResultFunc<LoginData>(getParams(map), getStackTrace()))
                .subscribeOn(RxSchedulers.io());
    }

    /**
     * 拉取邀请码状态
     *
     * @param token
     */
    public Observable<InviteCodeData> getInviteCode(String token) {
        // Device parameters match verifyStatus, and the token is taken from the argument.
        Map<String, String> map = new HashMap<>();
        //通用参数
        map.put("uuid", MD5Util.getUUID());
        map.put("token", token);
        map.put("appVersion", AppUtil.getVersionName(SpapApplication.getContext()));//版本号
        map.put("deviceId", ConfigSP.getDeviceId());//设备id
        map.put("platName", "android");//platName
        map.put("osName", "spap_calendar_android");//osName
        map.put("osVersion", DeviceUtil.getBuildVersion());//platVersion
        map.put("osVendor", DeviceUtil.getPhoneManufacturer());//osVendor:品牌 oppo vivo
        map.put("network", NetworkUtil.getNetworkName(SpapApplication.getContext()));//network 网络
        map.put("osModel", DeviceUtil.getPhoneBrand());//osModel:设备型号

        //签名
        map.put("sign", getSign(map, getTicket()));


        //重载过滤
        if (!ApiRateLimiter.getInstance().doVerify(Thread.currentThread().getStackTrace()[1].getMethodName(), map.toString())) {
            return Observable.just(null);
        }

        return mApiService.getInviteCode(map)
                .map(new ApiResultFunc<InviteCodeData>(getParams(map), getStackTrace()))
                .subscribeOn(RxSchedulers.io());
    }

    /**
     * 填写邀请码　注册用户
     *
     * @param token
     * @param inviteCode
     */
    public Observable<LoginData> setInviteCode(String token, String inviteCode) {
        // Same as getInviteCode, with the entered invite code added before signing.
        Map<String, String> map = new HashMap<>();
        //通用参数
        map.put("uuid", MD5Util.getUUID());
        map.put("token", token);
        map.put("inviteCode", inviteCode);
        map.put("appVersion", AppUtil.getVersionName(SpapApplication.getContext()));//版本号
        map.put("deviceId", ConfigSP.getDeviceId());//设备id
        map.put("platName", "android");//platName
        map.put("osName", "spap_calendar_android");//osName
        map.put("osVersion", DeviceUtil.getBuildVersion());//platVersion
        map.put("osVendor", DeviceUtil.getPhoneManufacturer());//osVendor:品牌 oppo vivo
        map.put("network", NetworkUtil.getNetworkName(SpapApplication.getContext()));//network 网络
        map.put("osModel", DeviceUtil.getPhoneBrand());//osModel:设备型号

        //签名
        map.put("sign", getSign(map, getTicket()));


        //重载过滤
        if (!ApiRateLimiter.getInstance().doVerify(Thread.currentThread().getStackTrace()[1].getMethodName(), map.toString())) {
            return Observable.just(null);
        }

        return mApiService.setInviteCode(map)
                .map(new ApiResultFunc<LoginData>(getParams(map), getStackTrace()))
                .subscribeOn(RxSchedulers.io());
    }

    /**
     * 注册登录设备(完成登录)
     *
     * @param token
     */
    public Observable<LoginData> registerDevice(String token) {
        // Stays "" if reading the setting throws, because the exception is swallowed.
        String bluetoothname = "";
        try {
            ContentResolver cr = Utils.getApp().getContentResolver();
            String str = "bluetooth_name";
            bluetoothname = Settings.Secure.getString(cr, str);
        } catch (Exception e) {

        }
        TextUtils.isEmpty(bluetoothname);

        Map<String, String> map = new HashMap<>();
        //通用参数
        map.put("uuid", MD5Util.getUUID());
        map.put("token", token);
        map.put("appVersion", AppUtil.getVersionName(SpapApplication.getContext()));//版本号
        map.put("deviceId", ConfigSP.getDeviceId());//设备id
        map.put("platName", "android");//platName
        map.put("osName", "spap_calendar_android");//osName
        map.put("imei", DeviceUtils.getUniqueDeviceId());
        map.put("osVersion", DeviceUtil.getBuildVersion());//platVersion
        map.put("osVendor", DeviceUtil.getPhoneManufacturer());//osVendor:品牌 oppo vivo
        map.put("network", NetworkUtil.getNetworkName(SpapApplication.getContext()));//network 网络
        map.put("osModel", DeviceUtil.getPhoneBrand());//osModel:设备型号

        //签名
        map.put("sign", getSign(map, getTicket()));


        //重载过滤
        if (!ApiRateLimiter.getInstance().doVerify(Thread.currentThread().getStackTrace()[1].getMethodName(), map.toString())) {
            return Observable.just(null);
        }

        return mApiService.registerDevice(map)
                .map(new ApiResultFunc<LoginData>(getParams(map), getStackTrace()))
                .subscribeOn(RxSchedulers.io());
    }

    /**
     * 一键已阅
     */
    public Observable<AutoLookData> autoLook() {
        // Uses the stored token from UserSP and includes "imei", like registerDevice.
        Map<String, String> map = new HashMap<>();
        //通用参数
        map.put("uuid", MD5Util.getUUID());
        map.put("token", UserSP.getInstance().getToken());
        map.put("appVersion", AppUtil.getVersionName(SpapApplication.getContext()));//版本号
        map.put("deviceId", ConfigSP.getDeviceId());//设备id
        map.put("platName", "android");//platName
        map.put("osName", "spap_calendar_android");//osName
        map.put("imei", DeviceUtils.getUniqueDeviceId());
        map.put("osVersion", DeviceUtil.getBuildVersion());//platVersion
        map.put("osVendor", DeviceUtil.getPhoneManufacturer());//osVendor:品牌 oppo vivo
        map.put("network", NetworkUtil.getNetworkName(SpapApplication.getContext()));//network 网络
        map.put("osModel", DeviceUtil.getPhoneBrand());//osModel:设备型号

        //签名
        map.put("sign", getSign(map, getTicket()));


        //重载过滤
        if (!ApiRateLimiter.getInstance().doVerify(Thread.currentThread().getStackTrace()[1].getMethodName(), map.toString())) {
            return Observable.just(null);
        }

        return mApiService.autoLook(map)
                .map(new ApiResultFunc<AutoLookData>(getParams(map), getStackTrace()))
                .subscribeOn(RxSchedulers.io());
    }
}
