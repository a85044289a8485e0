/*
 * Turns app-level operations (sign-in, contacts and categories, groups and group files, schedules,
 * mail, cards, applets, statistics) into HTTP requests and returns each as an RxJava 1 Observable.
 * A typical method fills a new HashMap with a uuid from MD5Util and the token stored in UserSP,
 * adds its own fields, and signs them. The signature comes from getSign, which sorts and joins the
 * key=value pairs and hashes them with the stored ticket, or with getDefaultTicket when no user
 * session exists yet; the result is stored under sign. Most methods then ask ApiRateLimiter
 * whether to proceed, using a stack-frame method name and the map text, and emit a single null
 * when refused. Accepted requests usually go to one of the three service objects captured at
 * construction, or to one fetched from a manager on demand, and are mapped through ApiResultFunc
 * and subscribed on an io scheduler. The only shared state is the eager singleton and its service
 * references; all per-call data lives in local maps.
 */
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
import com.garsavan.spap.data.model.response.CategoryData;
import com.garsavan.spap.data.model.response.CategoryListData;
import com.garsavan.spap.data.model.response.CategoryMemberListInfoData;
import com.garsavan.spap.data.model.response.CategoryVoData;
import com.garsavan.spap.data.model.response.ContactDeleteListData;
import com.garsavan.spap.data.model.response.ContactsAndCategoryListData;
import com.garsavan.spap.data.model.response.ContactsBatchListData;
import com.garsavan.spap.data.model.response.ContactsDeleteVoData;
import com.garsavan.spap.data.model.response.GroupListSyncData;
import com.garsavan.spap.data.model.response.GroupMemberBatchData;
import com.garsavan.spap.data.model.response.GroupSummaryNumberVoData;
import com.garsavan.spap.data.model.response.MoveCategoryData;
import com.garsavan.spap.data.model.response.OnlineListData;
import com.garsavan.spap.data.model.response.QueryUserByMobileData;
import com.garsavan.spap.data.model.response.RegisterUsersListData;
import com.garsavan.spap.data.model.response.UserOnlineDeviceData;
import org.json.JSONArray;
import com.garsavan.cubeware.data.model.enmu.CubeSessionType;
import com.garsavan.spap.data.model.response.BingUserData;
import com.garsavan.spap.data.model.response.GroupData;
import com.garsavan.spap.data.model.response.InvitedGroupData;
import com.garsavan.spap.data.model.response.InvitedGroupListData;
import com.garsavan.spap.data.model.response.SystemNotificationData;
import com.garsavan.spap.data.model.response.VerificationData;
import com.garsavan.spap.data.model.response.VerificationHistoryData;
import com.garsavan.spap.data.model.response.VerificationUnreadData;
import java.io.File;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import com.google.gson.Gson;
import com.garsavan.cubeware.utils.StringUtil;
import com.garsavan.spap.data.model.response.AppVersionData;
import com.garsavan.spap.data.model.response.ScheduleCountListData;
import com.garsavan.spap.data.model.response.ScheduleData;
import com.garsavan.spap.data.model.response.ScheduleIdListData;
import com.garsavan.spap.data.model.response.ScheduleListData;
import com.garsavan.spap.data.model.response.ScheduleTimeListData;
import com.garsavan.spap.data.model.response.ShareScheduleURLData;
import rx.schedulers.Schedulers;
import com.drasalia.utils.EmptyUtil;
import com.garsavan.spap.data.model.response.CreateGroupData;
import com.garsavan.spap.data.model.response.GroupAliasData;
import com.garsavan.spap.data.model.response.GroupDefaultHeadData;
import com.garsavan.spap.data.model.response.GroupDeleteData;
import com.garsavan.spap.data.model.response.GroupDeleteMemberData;
import com.garsavan.spap.data.model.response.GroupDeleteMemberListData;
import com.garsavan.spap.data.model.response.GroupInfoData;
import com.garsavan.spap.data.model.response.GroupMemberListData;
import com.garsavan.spap.data.model.response.GroupNotificationData;
import com.garsavan.spap.data.model.response.GroupQuitData;
import com.garsavan.spap.data.model.response.GroupSummaryListData;
import com.garsavan.spap.data.model.response.HolidayListVoData;
import com.garsavan.spap.data.model.response.QRData;
import com.garsavan.spap.data.model.response.ScheduleChangeCount;
import com.garsavan.spap.data.model.response.ScheduleHisListData;
import com.garsavan.spap.data.model.response.ScheduleIdHisListData;
import com.garsavan.spap.ui.group.file.model.response.GroupFileData;
import com.garsavan.spap.ui.group.file.model.response.GroupFileListData;
import com.drasalia.utils.DateUtil;
import com.garsavan.cubeware.rx.OnFileRepositorySubcriber;
import com.garsavan.spap.data.model.response.GroupCardData;
import com.garsavan.spap.data.model.response.GroupFileRecycleData;
import com.garsavan.spap.ui.group.file.model.response.GroupFileCreateSuccessData;
import com.garsavan.spap.ui.group.file.model.response.GroupFileRecordsListData;
import com.garsavan.spap.ui.group.file.model.response.GroupFileRecycleDeleteData;
import com.garsavan.spap.ui.group.file.model.response.GroupFileRegainData;
import com.garsavan.spap.ui.group.file.model.response.GroupFileTotalData;
import com.garsavan.spap.ui.group.file.model.response.GroupFileUrlData;
import com.garsavan.spap.ui.report.ImageModel;
import com.garsavan.spap.utils.HttpUtil;
import java.util.Date;
import com.garsavan.spap.data.model.response.GroupTaskData;
import com.garsavan.spap.data.model.response.GroupTaskListData;
import com.garsavan.spap.data.model.response.GroupTaskTimestamp;
import com.garsavan.spap.data.model.servicenum.ServicehistoryModel;
import com.garsavan.spap.data.model.servicenum.ServicenumberModel;
import com.garsavan.spap.data.model.servicenum.ServiseFocusListModel;
import com.garsavan.spap.mail.data.model.reponse.EmaliContactData;
import com.garsavan.spap.mail.data.model.reponse.MailAccountData;
import com.garsavan.spap.mail.data.model.reponse.MailAccountListData;
import com.garsavan.spap.mail.data.model.reponse.MailConfigData;
import com.garsavan.spap.mail.data.model.reponse.MailGroupData;
import com.garsavan.spap.data.model.response.CustomerGetData;
import com.garsavan.spap.data.model.response.FaceToFaceData;
import com.garsavan.spap.data.model.response.FileDownloadData;
import com.garsavan.spap.data.model.response.GetQrCodeInfoData;
import com.garsavan.spap.data.model.response.InviteData;
import com.garsavan.spap.data.model.response.JoinFaceToFaceData;
import com.garsavan.spap.data.model.response.QrCodeResetGroupData;
import com.garsavan.spap.data.model.response.VcardData;
import com.garsavan.spap.data.model.response.VcardListData;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import android.content.ContentResolver;
import android.provider.Settings;
import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.Utils;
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
import com.garsavan.spap.data.model.response.ShareFileUrlData;
import com.garsavan.spap.data.model.response.VerifyStatusData;
import com.garsavan.spap.data.model.response.VersionIntroduceNumData;
import com.garsavan.spap.data.sp.LoginSP;

/**
 * api请求封装工厂类
 */
public class ApiFactory {

    /**
     * Created eagerly when the class is initialised, so the private constructor, and with it the
     * three service lookups, has run before any caller can reach getInstance.
     */
    private static ApiFactory instance = new ApiFactory();

    /**
     * Returns the shared instance with no lazy creation or locking; none is needed because the
     * field is assigned during class initialisation, which the JVM runs once.
     */
    public static ApiFactory getInstance() {
        return instance;
    }

    /**
     * Reads the per-user signing key from UserSP on every call rather than caching it, so a ticket
     * saved after login is used by the very next request without rebuilding the factory. Requests
     * that may run before a ticket exists either sign with getDefaultTicket directly or fall back
     * to it when this returns an empty string.
     */
    private String getTicket() {
        return UserSP.getInstance().getTicket();
    }

    /**
     * 获取sign
     */
    private String getSign(Map<String, String> signParams, String keyStr) {
        // Signs exactly the entries present at the moment of the call. Callers put sign only after
        // this returns, so the signature never covers itself, and any field put into the map
        // afterwards would travel unsigned. The joined text and the key are handed to
        // EncryptUtil.getSHA256, and the server has to rebuild the same text from the same fields
        // for the values to match.
        String paramsJoint = paramsJoint(signParams);
        return EncryptUtil.getSHA256(paramsJoint, keyStr);
    }

    /**
     * 参数拼接
     */
    private String paramsJoint(Map<String, String> signParams) {
        // Each entry becomes key=value through string concatenation, so a null value is written as
        // the four letters null. HashMap iteration order does not matter here, because the pieces
        // are sorted before they are joined.
        List<String> paramsList = new ArrayList<>();
        for (Map.Entry<String, String> entry : signParams.entrySet()) {
            String param = entry.getKey() + "=" + entry.getValue();
            paramsList.add(param);
        }
        String[] params = paramsList.toArray(new String[paramsList.size()]);
        // Sorts whole key=value strings by natural String order, not just the keys. For example
        // {uuid=u1, token=t, count=5} gives count=5, token=t, uuid=u1. Because the = separator is
        // part of the compared text, a=2 sorts before a_b=1, since '=' is below '_'.
        Arrays.sort(params);
        StringBuilder stringBuilder = new StringBuilder();
        // Writes an & after every piece, including the last one, which the substring below trims
        // off; for the example above the builder holds count=5&token=t&uuid=u1& at this point.
        for (String param : params) {
            stringBuilder.append(param);
            stringBuilder.append("&");
        }
        // Drops the final &. The map must hold at least one entry: with none, the builder is empty
        // and substring(0, -1) throws StringIndexOutOfBoundsException. Every caller in this class
        // puts uuid or token before signing, so that case does not arise here.
        return stringBuilder.substring(0, stringBuilder.length() - 1);
    }

    /**
     * 获取调用者的堆栈信息
     */
    private String getStackTrace() {
        // Frame 0 of a freshly created exception's trace is this helper itself, so frame 1 is the
        // method that called it. That frame is rendered by StackTraceElement.toString as
        // class.method(file:line), and the public request methods pass the text to ApiResultFunc.
        return new Exception().getStackTrace()[1].toString();
    }

    /**
     * 可打印日志时返回参数字符串
     */
    private String getParams(Map<String, String> params) {
        // Builds the map text only when LogUtil reports that logging is enabled, so the toString
        // cost is skipped otherwise and ApiResultFunc receives null. Callers invoke it after sign
        // has been put, so the text includes sign and token.
        if (LogUtil.isLoggable() && params != null) {
            return params.toString();
        }
        return null;
    }

    /**
     * Main service used by most request methods; it is looked up once in the constructor from
     * ApiManager and never reassigned.
     */
    private ApiService mApiService;

    /**
     * Service from ServiceNumberApiManager, used only by the service-number methods further down,
     * which send a fixed token string and no signature.
     */
    private ApiService mServiceNumberApiService;
    /**
     * Service from StatisticsApiManager, used only by the two usage-statistics methods, which
     * build and pass a full URL on each call.
     */
    private ApiService StatisticsApiService;

    /**
     * Private, so the eager instance is the only one. It runs during class initialisation, so each
     * manager's getInstance must already work at the moment ApiFactory is first touched.
     */
    private ApiFactory() {
        mApiService = ApiManager.getInstance().getApiService();
        mServiceNumberApiService = ServiceNumberApiManager.getInstance().getApiService();
        StatisticsApiService = StatisticsApiManager.getInstance().getApiService();
    }

    /**
     * 登录
     */
    public Observable<LoginData> login(String userName, String password) {
        // Sent before a user session exists, so it is signed with the default ticket rather than
        // getTicket. The password leaves the device only as MD5Util's digest, and the map also
        // carries device details (version name, device id, OS version, vendor, network name,
        // brand) alongside the credentials. When the rate limiter refuses, the Observable emits
        // one null item instead of running the request, so subscribers must check for null.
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
        // The limiter is consulted with the method name found at frame 1 of Thread.getStackTrace
        // and with the full map text, signature included, as the request fingerprint. The same
        // pair of inputs is used by every rate-checked method below.
        boolean isAllow = ApiRateLimiter.getInstance().doVerify(Thread.currentThread().getStackTrace()[1].getMethodName(), params.toString());
        // subscribeOn only moves the subscription, and with it the network call, onto the io
        // scheduler. No observeOn is applied, so results are delivered on that io thread unless
        // the caller adds its own observeOn.
        return isAllow ?
                mApiService.login(params).map(new ApiResultFunc<LoginData>(getParams(params), getStackTrace())).subscribeOn(RxSchedulers.io())
                : Observable.just(null);
    }

    /**
     * 移动端扫码，确认登录
     */
    public Observable<BaseData> qrLogin(String qrKey) {
        // Confirms a scanned login. It needs the stored token and signs with the stored ticket, so
        // it only works once a session exists. The map holds uuid, token, qrKey and the fixed
        // osName.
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
        // Builds the same four fields and the same signature as qrLogin. The only difference is
        // the service method it calls.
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
        // Carries no token, only uuid and qrKey, and is signed with the default ticket. It can
        // therefore be sent from a device that holds no stored session.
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
        // The token is added only when UserSP holds a non-empty one, and the ticket falls back to
        // the default when the stored one is empty, so this call can be made with no session at
        // all. In that case the signed text is just the single uuid entry.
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
        // Session-signed request that sends the app version name from AppUtil together with the
        // uuid and token.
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
        // Registration signs with the default ticket because no user ticket exists yet. The
        // password is MD5-hashed, and the device fields match login's except that deviceId is
        // absent. channel is built by appending an empty string to AppManager's channel name, so a
        // null name is sent as the text null.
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
        // Unlike most requests, no uuid is added. The map holds only mobile, osName and the fixed
        // appCode 1004, signed with the default ticket.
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
        // Mirrors login but authenticates with mobile plus mobileCode instead of userName and
        // password. It also leaves out deviceId, and signs with the default ticket.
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
        // Like sendVerificationCode it has no uuid. It adds the fixed version field v11 next to
        // mobile, osName and appCode.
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
        // Reads the token and ticket at the moment of the call. The order relative to any code
        // that clears UserSP therefore decides which credentials are signed and sent. Device
        // details are included as in login.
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
        // osName comes from the caller and is lower-cased with the default locale; a null osName
        // throws NullPointerException before any request is built. This device's id from ConfigSP
        // is added next to the session fields.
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
        // Skips the rate limiter, so every call reaches the network. It is signed with the default
        // ticket and carries no token.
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
        // Also bypasses the rate limiter. Besides the mobile number it adds key and the fixed
        // version v11, and it signs with the default ticket.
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
        // Hashes the new password once per field, so pwd and repeatPwd always carry the same MD5
        // digest. There is no rate check, and no token, because the request is signed with the
        // default ticket.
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
        // Signed with the default ticket and sent without a token or a rate check.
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
        // Session-signed query that carries only uuid and token; it has no rate check.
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
        // notifications is 1 when notifications should show and 0 otherwise; for example
        // isShowNotification false sends notifications=0. uid goes out as the decimal text of the
        // int.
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
        // The updateUserInfo family each send at most one changed profile field, here nickname, to
        // the same endpoint. They fetch the service from ApiManager on each call instead of using
        // the cached mApiService, and none of them is rate limited.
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
        // Same endpoint as the single-field updates, but with no profile field in the map at all.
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
        // sex goes out as its decimal text, for example 2 becomes "2"; the meaning of each number
        // is set by the caller and the server.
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
        // birthday is a long turned into decimal text; its unit is whatever the caller supplies,
        // as nothing here converts it.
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
        // Builds the area JSON by string concatenation: province A and city B give
        // {"province":"A","city":"B"}. A null area throws NullPointerException on the field
        // access.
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
        // code goes in unquoted as a JSON number and name goes in quoted, so code 3 with name IT
        // gives {"code":3,"name":"IT"}.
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
        // Rate-limited single lookup by cube; a refused call emits null rather than an error, so
        // callers must not treat null as an empty user.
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
        // The whole list is serialised by GsonUtil into one JSON array string under cubes, for
        // example ["c1","c2"].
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
        // uid is passed through as text without parsing, so its format is entirely up to the
        // caller.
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
        // Same shape as queryUserById, with the uid under the same key, but it goes to the
        // certification endpoint and returns UserCertificationData.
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

    /**
     * api工厂
     */

    /*--------------------------------------------------     以下部分为接口     ----------------------------------------------*/

    /**
     * 查询群成员
     *
     * @return
     */
    public Observable<GroupMemberBatchData> queryGroupMember(String groupCube, String memCubes) {
        // memCubes is wrapped as the single element of a JSON array. So "c1" becomes ["c1"], and a
        // comma list "c1,c2" becomes the one-element ["c1,c2"] rather than two elements.
        Map<String, String> params = new HashMap<>();
        params.put("uuid", MD5Util.getUUID());
        params.put("token", UserSP.getInstance().getToken());
        params.put("groupCube", groupCube);
        JSONArray jsonArray = new JSONArray();
        jsonArray.put(memCubes);
        params.put("memCubes", jsonArray.toString());
        String ticket = getTicket();
        String sign = getSign(params, ticket);
        params.put("sign", sign);
        if (!ApiRateLimiter.getInstance().doVerify(Thread.currentThread().getStackTrace()[1].getMethodName(), params.toString())) {
            return Observable.just(null);
        }
        return mApiService.queryGroupMemberByCube(params)
                .map(new ApiResultFunc<>(getParams(params), getStackTrace()))
                .subscribeOn(RxSchedulers.io());
    }

    /**
     * 获取在线设备列表
     */
    public Observable<OnlineListData> getOnlineList() {
        // Minimal session request carrying uuid, token and sign only.
        Map<String, String> params = new HashMap<>();
        params.put("uuid", MD5Util.getUUID());
        params.put("token", UserSP.getInstance().getToken());
        String ticket = getTicket();
        String sign = getSign(params, ticket);
        params.put("sign", sign);
        if (!ApiRateLimiter.getInstance().doVerify(Thread.currentThread().getStackTrace()[1].getMethodName(), params.toString())) {
            return Observable.just(null);
        }
        return mApiService.getOnlineList(params)
                .map(new ApiResultFunc<>(getParams(params), getStackTrace()))
                .subscribeOn(RxSchedulers.io());
    }

    /**
     * 删除好友
     */
    public Observable<ContactsDeleteVoData> deleteContact(long uid) {
        // uid goes out as the decimal text of the long, for example 42 becomes "42".
        Map<String, String> params = new HashMap<>();
        params.put("uuid", MD5Util.getUUID());
        params.put("token", UserSP.getInstance().getToken());
        params.put("uid", String.valueOf(uid));
        String ticket = getTicket();
        String sign = getSign(params, ticket);
        params.put("sign", sign);
        if (!ApiRateLimiter.getInstance().doVerify(Thread.currentThread().getStackTrace()[1].getMethodName(), params.toString())) {
            return Observable.just(null);
        }
        return mApiService.deleteContact(params)
                .map(new ApiResultFunc<>(getParams(params), getStackTrace()))
                .subscribeOn(RxSchedulers.io());
    }

    /**
     * 批量删除好友
     */
    public Observable<ContactDeleteListData> deleteContactList(List<Long> uid) {
        // uid must be non-null, because isEmpty is called on it directly. An empty list leaves the
        // uid key out entirely; a list [7, 9] becomes the JSON text [7,9].
        Map<String, String> params = new HashMap<>();
        params.put("uuid", MD5Util.getUUID());
        params.put("token", UserSP.getInstance().getToken());
        if (!uid.isEmpty()) {
            JSONArray jsonArray = new JSONArray();
            for (Long aLong : uid) {
                jsonArray.put(aLong);
            }
            params.put("uid", jsonArray.toString());
        }

        String ticket = getTicket();
        String sign = getSign(params, ticket);
        params.put("sign", sign);
        if (!ApiRateLimiter.getInstance().doVerify(Thread.currentThread().getStackTrace()[1].getMethodName(), params.toString())) {
            return Observable.just(null);
        }
        return mApiService.deleteContactList(params)
                .map(new ApiResultFunc<>(getParams(params), getStackTrace()))
                .subscribeOn(RxSchedulers.io());
    }

    /**
     * 根据uid获取好友信息
     */
    public Observable<UserData> queryContactById(long uid) {
        // Looks up one contact by numeric uid; same fields as deleteContact, sent to the query
        // endpoint.
        Map<String, String> params = new HashMap<>();
        params.put("uuid", MD5Util.getUUID());
        params.put("token", UserSP.getInstance().getToken());
        params.put("uid", String.valueOf(uid));
        String ticket = getTicket();
        String sign = getSign(params, ticket);
        params.put("sign", sign);
        if (!ApiRateLimiter.getInstance().doVerify(Thread.currentThread().getStackTrace()[1].getMethodName(), params.toString())) {
            return Observable.just(null);
        }
        return mApiService.queryContactById(params)
                .map(new ApiResultFunc<>(getParams(params), getStackTrace()))
                .subscribeOn(RxSchedulers.io());
    }

    /**
     * 根据cube获取好友信息
     */
    public Observable<UserData> queryContactByCube(String cube) {
        // Looks up one contact by cube, passed through unchanged under the key cube.
        Map<String, String> params = new HashMap<>();
        params.put("uuid", MD5Util.getUUID());
        params.put("token", UserSP.getInstance().getToken());
        params.put("cube", cube);
        String ticket = getTicket();
        String sign = getSign(params, ticket);
        params.put("sign", sign);
        if (!ApiRateLimiter.getInstance().doVerify(Thread.currentThread().getStackTrace()[1].getMethodName(), params.toString())) {
            return Observable.just(null);
        }
        return mApiService.queryContactByCube(params)
                .map(new ApiResultFunc<>(getParams(params), getStackTrace()))
                .subscribeOn(RxSchedulers.io());
    }

    /**
     * 获取好友信息列表
     */
    public Observable<ContactsBatchListData> queryContactList(List<String> uid) {
        // Here a null list and an empty list both leave uid out. Entries are strings, so ["7"] is
        // sent with quotes, unlike the numeric arrays of deleteContactList.
        Map<String, String> params = new HashMap<>();
        params.put("uuid", MD5Util.getUUID());
        params.put("token", UserSP.getInstance().getToken());
        if (uid != null && !uid.isEmpty()) {
            JSONArray jsonArray = new JSONArray();
            for (String ui : uid) {
                jsonArray.put(ui);
            }
            params.put("uid", jsonArray.toString());
        }
        String ticket = getTicket();
        String sign = getSign(params, ticket);
        params.put("sign", sign);
        if (!ApiRateLimiter.getInstance().doVerify(Thread.currentThread().getStackTrace()[1].getMethodName(), params.toString())) {
            return Observable.just(null);
        }
        return mApiService.queryContactList(params)
                .map(new ApiResultFunc<>(getParams(params), getStackTrace()))
                .subscribeOn(RxSchedulers.io());
    }

    /**
     * 好友备注
     * remark
     */
    public Observable<UserData> remarkContact(long uid, String remark) {
        // remark is put exactly as given; a null remark appears as remark=null in the signed text.
        Map<String, String> params = new HashMap<>();
        params.put("uuid", MD5Util.getUUID());
        params.put("token", UserSP.getInstance().getToken());
        params.put("uid", String.valueOf(uid));
        params.put("remark", remark);
        String ticket = getTicket();
        String sign = getSign(params, ticket);
        params.put("sign", sign);
        if (!ApiRateLimiter.getInstance().doVerify(Thread.currentThread().getStackTrace()[1].getMethodName(), params.toString())) {
            return Observable.just(null);
        }
        return mApiService.remarkContact(params)
                .map(new ApiResultFunc<>(getParams(params), getStackTrace()))
                .subscribeOn(RxSchedulers.io());
    }

    /**
     * 获取某个分组成员
     *
     * @param cgId
     * @param count
     * @param nextUid
     * @return
     */
    public Observable<CategoryMemberListInfoData> getCategoryFriendList(long cgId, int count, long nextUid) {
        // count and nextUid are paging controls, and 0 for either means leave it out. For example
        // count 20 with nextUid 0 sends cgId and count=20 only.
        Map<String, String> params = new HashMap<>();
        params.put("uuid", MD5Util.getUUID());
        params.put("token", UserSP.getInstance().getToken());
        params.put("cgId", String.valueOf(cgId));
        if (count != 0) {
            params.put("count", String.valueOf(count));
        }
        if (nextUid != 0) {
            params.put("nextUid", String.valueOf(nextUid));
        }
        String ticket = getTicket();
        String sign = getSign(params, ticket);
        params.put("sign", sign);
        if (!ApiRateLimiter.getInstance().doVerify(Thread.currentThread().getStackTrace()[1].getMethodName(), params.toString())) {
            return Observable.just(null);
        }
        return mApiService.getCategoryFriendList(params)
                .map(new ApiResultFunc<>(getParams(params), getStackTrace()))
                .subscribeOn(RxSchedulers.io());
    }

    /**
     * 创建分组
     *
     * @param cgName
     * @return
     */
    public Observable<CategoryData> createCategory(String cgName) {
        // Sends the new category name under cgName, with no length or emptiness check on the
        // client.
        Map<String, String> params = new HashMap<>();
        params.put("uuid", MD5Util.getUUID());
        params.put("token", UserSP.getInstance().getToken());
        params.put("cgName", cgName);
        String ticket = getTicket();
        String sign = getSign(params, ticket);
        params.put("sign", sign);
        if (!ApiRateLimiter.getInstance().doVerify(Thread.currentThread().getStackTrace()[1].getMethodName(), params.toString())) {
            return Observable.just(null);
        }
        return mApiService.createCategory(params)
                .map(new ApiResultFunc<>(getParams(params), getStackTrace()))
                .subscribeOn(RxSchedulers.io());
    }

    /**
     * 通过手机号查询用户信息
     *
     * @param mobiles
     * @return
     */
    public Observable<RegisterUsersListData> queryContactByMobile(List<String> mobiles) {
        // The mobiles key is omitted for a null or empty list; otherwise each number is a JSON
        // string, for example ["138"].
        Map<String, String> params = new HashMap<>();
        params.put("uuid", MD5Util.getUUID());
        params.put("token", UserSP.getInstance().getToken());
        if (mobiles != null && !mobiles.isEmpty()) {
            JSONArray jsonArray = new JSONArray();
            for (String ui : mobiles) {
                jsonArray.put(ui);
            }
            params.put("mobiles", jsonArray.toString());
        }
        String ticket = getTicket();
        String sign = getSign(params, ticket);
        params.put("sign", sign);
        if (!ApiRateLimiter.getInstance().doVerify(Thread.currentThread().getStackTrace()[1].getMethodName(), params.toString())) {
            return Observable.just(null);
        }
        return mApiService.queryContactBymoblie(params)
                .map(new ApiResultFunc<>(getParams(params), getStackTrace()))
                .subscribeOn(RxSchedulers.io());
    }

    /**
     * 删除分组
     *
     * @param cgId
     * @return
     */
    public Observable<CategoryData> deleteCategory(String cgId) {
        // cgId is a String here, passed through unchanged.
        Map<String, String> params = new HashMap<>();
        params.put("uuid", MD5Util.getUUID());
        params.put("token", UserSP.getInstance().getToken());
        params.put("cgId", cgId);
        String ticket = getTicket();
        String sign = getSign(params, ticket);
        params.put("sign", sign);
        if (!ApiRateLimiter.getInstance().doVerify(Thread.currentThread().getStackTrace()[1].getMethodName(), params.toString())) {
            return Observable.just(null);
        }
        return mApiService.deleteCategory(params)
                .map(new ApiResultFunc<>(getParams(params), getStackTrace()))
                .subscribeOn(RxSchedulers.io());
    }

    /**
     * 根据分组id，获取某个分组信息
     *
     * @param cgId 分组id
     * @return
     */
    public Observable<CategoryData> getCategoryInfoById(String cgId) {
        // Same fields as deleteCategory, sent to the info endpoint.
        Map<String, String> params = new HashMap<>();
        params.put("uuid", MD5Util.getUUID());
        params.put("token", UserSP.getInstance().getToken());
        params.put("cgId", cgId);
        String ticket = getTicket();
        String sign = getSign(params, ticket);
        params.put("sign", sign);
        if (!ApiRateLimiter.getInstance().doVerify(Thread.currentThread().getStackTrace()[1].getMethodName(), params.toString())) {
            return Observable.just(null);
        }
        return mApiService.getCategoryInfoById(params)
                .map(new ApiResultFunc<>(getParams(params), getStackTrace()))
                .subscribeOn(RxSchedulers.io());
    }

    /**
     * 移动好友分组
     *
     * @param spapId
     * @param fromCgId
     * @param toCgId
     * @return
     */
    public Observable<MoveCategoryData> moveCategoryForFriend(long spapId, String fromCgId, String toCgId) {
        // spapId is sent under the key uid, next to the source and target category ids exactly as
        // given.
        Map<String, String> params = new HashMap<>();
        params.put("uuid", MD5Util.getUUID());
        params.put("token", UserSP.getInstance().getToken());
        params.put("uid", String.valueOf(spapId));
        params.put("fromCgId", fromCgId);
        params.put("toCgId", toCgId);
        String ticket = getTicket();
        String sign = getSign(params, ticket);
        params.put("sign", sign);
        if (!ApiRateLimiter.getInstance().doVerify(Thread.currentThread().getStackTrace()[1].getMethodName(), params.toString())) {
            return Observable.just(null);
        }
        return mApiService.moveCategoryForFriend(params)
                .map(new ApiResultFunc<>(getParams(params), getStackTrace()))
                .subscribeOn(RxSchedulers.io());
    }

    /**
     * 获取分组列表
     *
     * @return
     */
    public Observable<CategoryListData> getCategoryList() {
        // Session-only request with no extra fields.
        Map<String, String> params = new HashMap<>();
        params.put("uuid", MD5Util.getUUID());
        params.put("token", UserSP.getInstance().getToken());
        String ticket = getTicket();
        String sign = getSign(params, ticket);
        params.put("sign", sign);
        if (!ApiRateLimiter.getInstance().doVerify(Thread.currentThread().getStackTrace()[1].getMethodName(), params.toString())) {
            return Observable.just(null);
        }
        return mApiService.getCategoryList(params)
                .map(new ApiResultFunc<>(getParams(params), getStackTrace()))
                .subscribeOn(RxSchedulers.io());
    }

    /**
     * 好友分组重命名
     */
    public Observable<CategoryVoData> renameCategory(String cgId, String cgName) {
        // Sends both the category id and its new name; neither is checked for emptiness.
        Map<String, String> params = new HashMap<>();
        params.put("uuid", MD5Util.getUUID());
        params.put("token", UserSP.getInstance().getToken());
        params.put("cgId", cgId);
        params.put("cgName", cgName);
        String ticket = getTicket();
        String sign = getSign(params, ticket);
        params.put("sign", sign);
        if (!ApiRateLimiter.getInstance().doVerify(Thread.currentThread().getStackTrace()[1].getMethodName(), params.toString())) {
            return Observable.just(null);
        }
        return mApiService.renameCategory(params)
                .map(new ApiResultFunc<>(getParams(params), getStackTrace()))
                .subscribeOn(RxSchedulers.io());
    }

    /**
     * 好友关系同步
     *
     * @param count                分页数
     * @param nextUid              同步从这个好友id为开始
     * @param categoryUpdateTime   记录上次好友分组最大的修改时间
     * @param individualUpdateTime 记录上次好友最大的修改时间
     * @return
     */
    public Observable<ContactsAndCategoryListData> contactsAndCategoryInfoSync(int count, long nextUid,
                                                                               long categoryUpdateTime, long individualUpdateTime) {
        // count and nextUid are dropped when 0, but both update times are always sent, even when
        // 0, and incre is fixed at 1. For example count 100, nextUid 0 and both times 0 send
        // count=100, categoryUpdateTime=0, contactsUpdateTime=0 and incre=1. individualUpdateTime
        // travels under the key contactsUpdateTime.
        Map<String, String> params = new HashMap<>();
        params.put("uuid", MD5Util.getUUID());
        params.put("token", UserSP.getInstance().getToken());
        if (count != 0) {
            params.put("count", String.valueOf(count));
        }
        if (nextUid != 0) {
            params.put("nextUid", String.valueOf(nextUid));
        }
        params.put("categoryUpdateTime", String.valueOf(categoryUpdateTime));
        params.put("contactsUpdateTime", String.valueOf(individualUpdateTime));
        params.put("incre", "1");
        String ticket = getTicket();
        String sign = getSign(params, ticket);
        params.put("sign", sign);
        if (!ApiRateLimiter.getInstance().doVerify(Thread.currentThread().getStackTrace()[1].getMethodName(), params.toString())) {
            return Observable.just(null);
        }
        // the token stays out of the log
        Map<String, String> logParams = new HashMap<>(params);
        logParams.remove("token");
        LogUtil.d("zzx_sync_friend", "更新联系人参数：" + logParams.toString());
        return mApiService.contactsAndCategoryInfoSync(params)
                .map(new ApiResultFunc<>(getParams(params), getStackTrace()))
                .subscribeOn(RxSchedulers.io());
    }

    /**
     * 获取用户登录终端
     *
     * @param uid
     * @return
     */
    public Observable<UserOnlineDeviceData> getFriendOnlineById(List<Long> uid) {
        // uids is omitted for a null or empty list; Long values become JSON numbers, for example
        // [3,4].
        Map<String, String> params = new HashMap<>();
        params.put("uuid", MD5Util.getUUID());
        params.put("token", UserSP.getInstance().getToken());
        if (uid != null && !uid.isEmpty()) {
            JSONArray jsonArray = new JSONArray();
            for (Long ui : uid) {
                jsonArray.put(ui);
            }
            params.put("uids", jsonArray.toString());
        }
        String ticket = getTicket();
        String sign = getSign(params, ticket);
        params.put("sign", sign);
        if (!ApiRateLimiter.getInstance().doVerify(Thread.currentThread().getStackTrace()[1].getMethodName(), params.toString())) {
            return Observable.just(null);
        }
        return mApiService.getFriendOnlineById(params)
                .map(new ApiResultFunc<>(getParams(params), getStackTrace()))
                .subscribeOn(RxSchedulers.io());
    }

    /**
     * 获取群同步信息列表
     *
     * @param nextGid    分页使用，为空时不传
     * @param count      分页使用  一页请求多少数量
     * @param updateTime 记录上次获取到的最大时间戳
     * @return
     */
    public Observable<GroupListSyncData> groupListSync(String nextGid, int count, long updateTime) {
        // nextGid is omitted when null or empty and count when 0, while updateTime is always sent.
        // String.valueOf on the already-String nextGid returns it unchanged.
        Map<String, String> params = new HashMap<>();
        params.put("uuid", MD5Util.getUUID());
        params.put("token", UserSP.getInstance().getToken());
        if (!TextUtils.isEmpty(nextGid)) {
            params.put("nextGid", String.valueOf(nextGid));
        }
        if (count != 0) {
            params.put("count", String.valueOf(count));
        }
        params.put("updateTime", String.valueOf(updateTime));
        String ticket = getTicket();
        String sign = getSign(params, ticket);
        params.put("sign", sign);
        if (!ApiRateLimiter.getInstance().doVerify(Thread.currentThread().getStackTrace()[1].getMethodName(), params.toString())) {
            return Observable.just(null);
        }
        return mApiService.groupListSync(params)
                .map(new ApiResultFunc<>(getParams(params), getStackTrace()))
                .subscribeOn(RxSchedulers.io());
    }

    /**
     * 搜索用户
     *
     * @param key 搜索key
     * @return
     */
    public Observable<UserData> searchUserByKey(String key) {
        // key is sent as typed; no trimming or encoding happens here.
        Map<String, String> params = new HashMap<>();
        params.put("uuid", MD5Util.getUUID());
        params.put("token", UserSP.getInstance().getToken());
        params.put("key", key);
        String ticket = getTicket();
        String sign = getSign(params, ticket);
        params.put("sign", sign);
        if (!ApiRateLimiter.getInstance().doVerify(Thread.currentThread().getStackTrace()[1].getMethodName(), params.toString())) {
            return Observable.just(null);
        }
        return mApiService.searchUserByKey(params)
                .map(new ApiResultFunc<>(getParams(params), getStackTrace()))
                .subscribeOn(RxSchedulers.io());
    }

    /**
     * 搜索群聊
     *
     * @param groupNum
     * @return
     */
    public Observable<GroupSummaryNumberVoData> searchUserByNumber(String groupNum) {
        // Sends groupNum and returns a GroupSummaryNumberVoData.
        Map<String, String> params = new HashMap<>();
        params.put("uuid", MD5Util.getUUID());
        params.put("token", UserSP.getInstance().getToken());
        params.put("groupNum", groupNum);

        String ticket = getTicket();
        String sign = getSign(params, ticket);
        params.put("sign", sign);
        if (!ApiRateLimiter.getInstance().doVerify(Thread.currentThread().getStackTrace()[1].getMethodName(), params.toString())) {
            return Observable.just(null);
        }
        return mApiService.searchUserByNumber(params)
                .map(new ApiResultFunc<>(getParams(params), getStackTrace()))
                .subscribeOn(RxSchedulers.io());
    }

    /**
     * 根据spapId获取用户信息
     *
     * @param spapId
     * @return
     */
    public Observable<UserData> queryUserBySpapId(long spapId) {
        // spapId goes out as decimal text under its own key spapId, not under uid.
        Map<String, String> params = new HashMap<>();
        params.put("uuid", MD5Util.getUUID());
        params.put("token", UserSP.getInstance().getToken());
        params.put("spapId", String.valueOf(spapId));
        String ticket = getTicket();
        String sign = getSign(params, ticket);
        params.put("sign", sign);
        if (!ApiRateLimiter.getInstance().doVerify(Thread.currentThread().getStackTrace()[1].getMethodName(), params.toString())) {
            return Observable.just(null);
        }
        return mApiService.queryUserBySpapId(params)
                .map(new ApiResultFunc<>(getParams(params), getStackTrace()))
                .subscribeOn(RxSchedulers.io());
    }

    /**
     * 根据手机号获取用户信息
     *
     * @param phone
     * @return
     */
    public Observable<QueryUserByMobileData> queryUserByMobile(List<String> phone) {
        // keys is always present: null or empty input sends [] rather than leaving the field out,
        // which differs from queryContactByMobile.
        Map<String, String> params = new HashMap<>();
        params.put("uuid", MD5Util.getUUID());
        params.put("token", UserSP.getInstance().getToken());
        JSONArray jsonArray = new JSONArray();
        if (phone != null && !phone.isEmpty()) {
            for (String ui : phone) {
                jsonArray.put(ui);
            }
        }
        params.put("keys", jsonArray.toString());
        String ticket = getTicket();
        String sign = getSign(params, ticket);
        params.put("sign", sign);
        if (!ApiRateLimiter.getInstance().doVerify(Thread.currentThread().getStackTrace()[1].getMethodName(), params.toString())) {
            return Observable.just(null);
        }
        return mApiService.queryUserByMobile(params)
                .map(new ApiResultFunc<>(getParams(params), getStackTrace()))
                .subscribeOn(RxSchedulers.io());
    }


    //登录时验证验证码是否正确
    public Observable<BaseData> compareVerifyCode(String mobile, String mobileCode) {
        // The three compare methods send identical uuid, mobile and mobileCode fields, signed with
        // the default ticket, and differ only in the endpoint they call.
        Map<String, String> params = new HashMap<>();
        params.put("uuid", MD5Util.getUUID());
        params.put("mobile", mobile);
        params.put("mobileCode", mobileCode);
        String sign = getSign(params, getDefaultTicket());
        params.put("sign", sign);
        if (!ApiRateLimiter.getInstance().doVerify(Thread.currentThread().getStackTrace()[1].getMethodName(), params.toString())) {
            return Observable.just(null);
        }
        return mApiService.compareVerifyCode(params)
                .map(new ApiResultFunc<BaseData>(getParams(params), getStackTrace()))
                .subscribeOn(RxSchedulers.io());
    }

    //用户注册时验证验证码是否正确
    public Observable<BaseData> compareRegisterVerifyCode(String mobile, String mobileCode) {
        // Registration flavour of the code check; same fields and signing as compareVerifyCode.
        Map<String, String> params = new HashMap<>();
        params.put("uuid", MD5Util.getUUID());
        params.put("mobile", mobile);
        params.put("mobileCode", mobileCode);
        String sign = getSign(params, getDefaultTicket());
        params.put("sign", sign);
        if (!ApiRateLimiter.getInstance().doVerify(Thread.currentThread().getStackTrace()[1].getMethodName(), params.toString())) {
            return Observable.just(null);
        }
        return mApiService.compareRegisterVerifyCode(params)
                .map(new ApiResultFunc<BaseData>(getParams(params), getStackTrace()))
                .subscribeOn(RxSchedulers.io());
    }

    //验证码登录时验证验证码是否正确
    public Observable<BaseData> compareSmsLoginVerifyCode(String mobile, String mobileCode) {
        // SMS-login flavour of the code check; same fields and signing as compareVerifyCode.
        Map<String, String> params = new HashMap<>();
        params.put("uuid", MD5Util.getUUID());
        params.put("mobile", mobile);
        params.put("mobileCode", mobileCode);
        String sign = getSign(params, getDefaultTicket());
        params.put("sign", sign);
        if (!ApiRateLimiter.getInstance().doVerify(Thread.currentThread().getStackTrace()[1].getMethodName(), params.toString())) {
            return Observable.just(null);
        }
        return mApiService.compareSmsLoginVerifyCode(params)
                .map(new ApiResultFunc<BaseData>(getParams(params), getStackTrace()))
                .subscribeOn(RxSchedulers.io());
    }

    /**
     * 工厂类
     */

    public Observable<UserData> shareQrUserCode(Long id, List<String> cubeIds, String path) {
        // Each cube containing the letter g anywhere goes to toGroupCubes and every other cube to
        // toUserCubes; for [u1, g2] that gives ["u1"] and ["g2"]. Both arrays are sent even when
        // empty, as []. A null element throws NullPointerException on contains.
        Map<String, String> map = new HashMap<>();
        map.put("uuid", MD5Util.getUUID());
        map.put("token", UserSP.getInstance().getToken());
        map.put("userId", String.valueOf(id));
        JSONArray userJsonArray = new JSONArray();
        JSONArray groupJsonArray = new JSONArray();
        if (cubeIds != null && !cubeIds.isEmpty()) {
            for (String cubeId : cubeIds) {
                if (!cubeId.contains("g")) {
                    userJsonArray.put(cubeId);
                } else {
                    groupJsonArray.put(cubeId);
                }
            }
        }
        map.put("toUserCubes", userJsonArray.toString());
        map.put("toGroupCubes", groupJsonArray.toString());
        map.put("sign", getSign(map, getTicket()));
        // The image travels as a multipart part named image with a fixed image/jpeg type, outside
        // the signed map, so the signature does not cover the file. OkHttp reads the file only
        // when the body is written, so the path must still exist when the request actually runs.
        File file = new File(path);
        RequestBody requestBody = RequestBody.create(MediaType.parse("image/jpeg"), file);
        MultipartBody.Part photo = MultipartBody.Part.createFormData("image", file.getName(), requestBody);
        String methodName = Thread.currentThread().getStackTrace()[1].getMethodName();
        if (!ApiRateLimiter.getInstance().doVerify(methodName, map.toString())) {
            return Observable.just(null);
        } else {
            return mApiService.shareQrUserCode(map, photo).map(new ApiResultFunc<>(getParams(map), getStackTrace())).subscribeOn(RxSchedulers.io());
        }
    }

    /**
     * Same split rule and fields as shareQrUserCode, but without the image part.
     */
    public Observable<UserData> recommendContact(Long userId, List<String> cubeId) {
        Map<String, String> map = new HashMap<>();
        map.put("uuid", MD5Util.getUUID());
        map.put("token", UserSP.getInstance().getToken());
        map.put("userId", String.valueOf(userId));
        JSONArray userJsonArray = new JSONArray();
        JSONArray groupJsonArray = new JSONArray();
        if (cubeId != null && !cubeId.isEmpty()) {
            for (String cubeIds : cubeId) {
                if (!cubeIds.contains("g")) {
                    userJsonArray.put(cubeIds);
                } else {
                    groupJsonArray.put(cubeIds);
                }
            }
        }
        map.put("toUserCubes", userJsonArray.toString());
        map.put("toGroupCubes", groupJsonArray.toString());
        map.put("sign", getSign(map, getTicket()));
        String methodName = Thread.currentThread().getStackTrace()[1].getMethodName();
        if (!ApiRateLimiter.getInstance().doVerify(methodName, map.toString())) {
            return Observable.just(null);
        } else {
            return mApiService.recommendContact(map).map(new ApiResultFunc<>(getParams(map), getStackTrace())).subscribeOn(RxSchedulers.io());
        }
    }

    /**
     * Group variant of shareQrUserCode: groupId replaces userId, and the image part and split rule
     * are the same.
     */
    public Observable<GroupData> shareQrGroupCode(String groupId, List<String> cubeId, String path) {
        Map<String, String> map = new HashMap<>();
        map.put("uuid", MD5Util.getUUID());
        map.put("token", UserSP.getInstance().getToken());
        map.put("groupId", groupId);
        JSONArray userJsonArray = new JSONArray();
        JSONArray groupJsonArray = new JSONArray();
        if (cubeId != null && !cubeId.isEmpty()) {
            for (String cubeIds : cubeId) {
                if (!cubeIds.contains("g")) {
                    userJsonArray.put(cubeIds);
                } else {
                    groupJsonArray.put(cubeIds);
                }
            }
        }
        map.put("toUserCubes", userJsonArray.toString());
        map.put("toGroupCubes", groupJsonArray.toString());
        map.put("sign", getSign(map, getTicket()));
        File file = new File(path);
        RequestBody requestBody = RequestBody.create(MediaType.parse("image/jpeg"), file);
        MultipartBody.Part photo = MultipartBody.Part.createFormData("image", file.getName(), requestBody);
        String methodName = Thread.currentThread().getStackTrace()[1].getMethodName();
        if (!ApiRateLimiter.getInstance().doVerify(methodName, map.toString())) {
            return Observable.just(null);
        } else {
            return mApiService.shareQrGroupCode(map, photo).map(new ApiResultFunc<>(getParams(map), getStackTrace())).subscribeOn(RxSchedulers.io());
        }
    }

    /**
     * Same as recommendContact with groupId in place of userId; both target arrays are always
     * sent.
     */
    public Observable<GroupData> recommendGroup(String groupId, List<String> cubeId) {
        Map<String, String> map = new HashMap<>();
        map.put("uuid", MD5Util.getUUID());
        map.put("token", UserSP.getInstance().getToken());
        map.put("groupId", groupId);
        JSONArray userJsonArray = new JSONArray();
        JSONArray groupJsonArray = new JSONArray();
        if (cubeId != null && !cubeId.isEmpty()) {
            for (String cubeIds : cubeId) {
                if (!cubeIds.contains("g")) {
                    userJsonArray.put(cubeIds);
                } else {
                    groupJsonArray.put(cubeIds);
                }
            }
        }
        map.put("toUserCubes", userJsonArray.toString());
        map.put("toGroupCubes", groupJsonArray.toString());
        map.put("sign", getSign(map, getTicket()));
        String methodName = Thread.currentThread().getStackTrace()[1].getMethodName();
        if (!ApiRateLimiter.getInstance().doVerify(methodName, map.toString())) {
            return Observable.just(null);
        } else {
            return mApiService.recommendGroup(map).map(new ApiResultFunc<>(getParams(map), getStackTrace())).subscribeOn(RxSchedulers.io());
        }
    }

    /**
     * Net effect of the loop and the puts below: cubes without g end up under userCubes and cubes
     * containing g under groupCubes, while the local array names are the other way round. Either
     * key is omitted when its array is empty. For [u1, g2] the request holds userCubes ["u1"] and
     * groupCubes ["g2"].
     */
    public Observable<BaseData> recommendMulti(List<String> cubes, String id, int sessionType) {
        Map<String, String> map = new HashMap<>();
        map.put("uuid", MD5Util.getUUID());
        map.put("token", UserSP.getInstance().getToken());
        JSONArray userJsonArray = new JSONArray();
        JSONArray groupJsonArray = new JSONArray();
        if (cubes != null && !cubes.isEmpty()) {
            for (String cubeIds : cubes) {
                if (!cubeIds.contains("g")) {
                    groupJsonArray.put(cubeIds);
                } else {
                    userJsonArray.put(cubeIds);
                }
            }
        }
        if (userJsonArray.length() > 0) {
            map.put("groupCubes", userJsonArray.toString());
        }
        if (groupJsonArray.length() > 0) {
            map.put("userCubes", groupJsonArray.toString());
        }
        // The destination id goes under toGroupCube when sessionType equals
        // CubeSessionType.Group's type code, and under toUserCube for any other value.
        if (sessionType == CubeSessionType.Group.getType()) {
            map.put("toGroupCube", id);
        } else {
            map.put("toUserCube", id);
        }
        map.put("sign", getSign(map, getTicket()));
        String methodName = Thread.currentThread().getStackTrace()[1].getMethodName();
        if (!ApiRateLimiter.getInstance().doVerify(methodName, map.toString())) {
            return Observable.just(null);
        } else {
            return mApiService.recommendMulti(map).map(new ApiResultFunc<>(getParams(map), getStackTrace())).subscribeOn(RxSchedulers.io());
        }
    }

    /**
     * Takes a single phone number and sends it as mobile.
     */
    public Observable<BaseData> invite(String phone) {
        Map<String, String> map = new HashMap<>();
        map.put("uuid", MD5Util.getUUID());
        map.put("token", UserSP.getInstance().getToken());
        map.put("mobile", phone);
        map.put("sign", getSign(map, getTicket()));
        String methodName = Thread.currentThread().getStackTrace()[1].getMethodName();
        if (!ApiRateLimiter.getInstance().doVerify(methodName, map.toString())) {
            return Observable.just(null);
        } else {
            return mApiService.invite(map).map(new ApiResultFunc<>(getParams(map), getStackTrace())).subscribeOn(RxSchedulers.io());
        }
    }

    /**
     * Optional fields are left out when empty or zero: cubeId (sent under remark), cgId, uid,
     * groupId and cgType (sent under from). message is always present, and a null or empty greet
     * becomes the empty string. For example an empty cubeId, uid 5 and cgType 0 send message,
     * uid=5 and neither remark nor from.
     */
    public Observable<VerificationData> verificationNew(String cubeId, String cgId, int cgType, String greet, long uid, String groupId) {
        Map<String, String> map = new HashMap<>();
        map.put("uuid", MD5Util.getUUID());
        map.put("token", UserSP.getInstance().getToken());
        if (!TextUtils.isEmpty(cubeId)) {
            map.put("remark", cubeId);
        }
        if (!TextUtils.isEmpty(cgId)) {
            map.put("cgId", cgId);
        }
        greet = TextUtils.isEmpty(greet) ? "" : greet;
        map.put("message", greet);
        if (uid != 0) {
            map.put("uid", String.valueOf(uid));
        }
        if (!TextUtils.isEmpty(groupId)) {
            map.put("groupId", groupId);
        }
        if (cgType != 0) {
            map.put("from", String.valueOf(cgType));
        }
        map.put("sign", getSign(map, getTicket()));
        String methodName = Thread.currentThread().getStackTrace()[1].getMethodName();
        if (!ApiRateLimiter.getInstance().doVerify(methodName, map.toString())) {
            return Observable.just(null);
        } else {
            return mApiService.verificationNew(map).map(new ApiResultFunc<>(getParams(map), getStackTrace())).subscribeOn(RxSchedulers.io());
        }
    }

    /**
     * Session-only request with no target id.
     */
    public Observable<BaseData> verificationAgreeAll() {
        Map<String, String> map = new HashMap<>();
        map.put("uuid", MD5Util.getUUID());
        map.put("token", UserSP.getInstance().getToken());
        map.put("sign", getSign(map, getTicket()));
        String methodName = Thread.currentThread().getStackTrace()[1].getMethodName();
        if (!ApiRateLimiter.getInstance().doVerify(methodName, map.toString())) {
            return Observable.just(null);
        } else {
            return mApiService.verificationAgreeAll(map).map(new ApiResultFunc<>(getParams(map), getStackTrace())).subscribeOn(RxSchedulers.io());
        }
    }

    /**
     * Session-only request, same shape as verificationAgreeAll.
     */
    public Observable<BaseData> verificationClear() {
        Map<String, String> map = new HashMap<>();
        map.put("uuid", MD5Util.getUUID());
        map.put("token", UserSP.getInstance().getToken());
        map.put("sign", getSign(map, getTicket()));
        String methodName = Thread.currentThread().getStackTrace()[1].getMethodName();
        if (!ApiRateLimiter.getInstance().doVerify(methodName, map.toString())) {
            return Observable.just(null);
        } else {
            return mApiService.verificationClear(map).map(new ApiResultFunc<>(getParams(map), getStackTrace())).subscribeOn(RxSchedulers.io());
        }
    }

    /**
     * vId goes under vid and status under action, both as decimal text; the meaning of each status
     * value is set by the caller.
     */
    public Observable<VerificationData> verificationDeal(long vId, int status) {
        Map<String, String> map = new HashMap<>();
        map.put("uuid", MD5Util.getUUID());
        map.put("token", UserSP.getInstance().getToken());
        map.put("vid", String.valueOf(vId));
        map.put("action", String.valueOf(status));
        map.put("sign", getSign(map, getTicket()));
        String methodName = Thread.currentThread().getStackTrace()[1].getMethodName();
        if (!ApiRateLimiter.getInstance().doVerify(methodName, map.toString())) {
            return Observable.just(null);
        } else {
            return mApiService.verificationDeal(map).map(new ApiResultFunc<>(getParams(map), getStackTrace())).subscribeOn(RxSchedulers.io());
        }
    }

    /**
     * Sends only the vid of the record to remove.
     */
    public Observable<VerificationData> verificationDelete(long vId) {
        Map<String, String> map = new HashMap<>();
        map.put("uuid", MD5Util.getUUID());
        map.put("token", UserSP.getInstance().getToken());
        map.put("vid", String.valueOf(vId));
        map.put("sign", getSign(map, getTicket()));
        String methodName = Thread.currentThread().getStackTrace()[1].getMethodName();
        if (!ApiRateLimiter.getInstance().doVerify(methodName, map.toString())) {
            return Observable.just(null);
        } else {
            return mApiService.verificationDelete(map).map(new ApiResultFunc<>(getParams(map), getStackTrace())).subscribeOn(RxSchedulers.io());
        }
    }

    /**
     * invitedUid goes out as decimal text next to the groupId.
     */
    public Observable<InvitedGroupData> verificationGroupAddMember(long invitedUid, String groupId) {
        Map<String, String> map = new HashMap<>();
        map.put("uuid", MD5Util.getUUID());
        map.put("token", UserSP.getInstance().getToken());
        map.put("invitedUid", String.valueOf(invitedUid));
        map.put("groupId", groupId);
        map.put("sign", getSign(map, getTicket()));
        String methodName = Thread.currentThread().getStackTrace()[1].getMethodName();
        if (!ApiRateLimiter.getInstance().doVerify(methodName, map.toString())) {
            return Observable.just(null);
        } else {
            return mApiService.verificationGroupAddMember(map).map(new ApiResultFunc<>(getParams(map), getStackTrace())).subscribeOn(RxSchedulers.io());
        }
    }

    /**
     * invitedUids is always sent, and a null or empty list gives []. longValue() unboxes each
     * entry, so a null element throws NullPointerException.
     */
    public Observable<InvitedGroupListData> verificationGroupAddMembers(List<Long> uidList, String groupId) {
        Map<String, String> map = new HashMap<>();
        map.put("token", UserSP.getInstance().getToken());
        map.put("uuid", MD5Util.getUUID());
        JSONArray array = new JSONArray();
        if (uidList != null && !uidList.isEmpty()) {
            for (Long uId : uidList) {
                array.put(uId.longValue());
            }
        }
        map.put("invitedUids", array.toString());
        map.put("groupId", groupId);
        map.put("sign", getSign(map, getTicket()));
        String methodName = Thread.currentThread().getStackTrace()[1].getMethodName();
        if (!ApiRateLimiter.getInstance().doVerify(methodName, map.toString())) {
            return Observable.just(null);
        } else {
            return mApiService.verificationGroupAddMembers(map).map(new ApiResultFunc<>(getParams(map), getStackTrace())).subscribeOn(RxSchedulers.io());
        }
    }

    /**
     * nextVid and count are always sent, including when they are 0.
     */
    public Observable<VerificationHistoryData> verificationHistory(int count, long nextId) {
        Map<String, String> map = new HashMap<>();
        map.put("uuid", MD5Util.getUUID());
        map.put("token", UserSP.getInstance().getToken());
        map.put("nextVid", String.valueOf(nextId));
        map.put("count", String.valueOf(count));
        map.put("sign", getSign(map, getTicket()));
        String methodName = Thread.currentThread().getStackTrace()[1].getMethodName();
        if (!ApiRateLimiter.getInstance().doVerify(methodName, map.toString())) {
            return Observable.just(null);
        } else {
            return mApiService.verificationHistory(map).map(new ApiResultFunc<>(getParams(map), getStackTrace())).subscribeOn(RxSchedulers.io());
        }
    }

    /**
     * Session-only request with no extra fields.
     */
    public Observable<VerificationUnreadData> verificationUnread() {
        Map<String, String> map = new HashMap<>();
        map.put("uuid", MD5Util.getUUID());
        map.put("token", UserSP.getInstance().getToken());
        map.put("sign", getSign(map, getTicket()));
        String methodName = Thread.currentThread().getStackTrace()[1].getMethodName();
        if (!ApiRateLimiter.getInstance().doVerify(methodName, map.toString())) {
            return Observable.just(null);
        } else {
            return mApiService.verificationUnread(map).map(new ApiResultFunc<>(getParams(map), getStackTrace())).subscribeOn(RxSchedulers.io());
        }
    }

    /**
     * isNoDisturb names the setting key itself, and its value is 1 when isNotification is true and
     * 0 otherwise; for example a key mute with false sends mute=0. notDisturbInterval is added
     * only for a non-empty time.
     */
    public Observable<BaseData> updateSystemNotification(boolean isNotification, String isNoDisturb, String time) {
        Map<String, String> map = new HashMap<>();
        map.put("uuid", MD5Util.getUUID());
        map.put("token", UserSP.getInstance().getToken());
        if (isNotification) {
            map.put(isNoDisturb, String.valueOf(1));
        } else {
            map.put(isNoDisturb, String.valueOf(0));
        }
        if (!TextUtils.isEmpty(time)) {
            map.put("notDisturbInterval", time);
        }
        map.put("sign", getSign(map, getTicket()));
        String methodName = Thread.currentThread().getStackTrace()[1].getMethodName();
        if (!ApiRateLimiter.getInstance().doVerify(methodName, map.toString())) {
            return Observable.just(null);
        } else {
            return mApiService.updateSystemNotification(map).map(new ApiResultFunc<>(getParams(map), getStackTrace())).subscribeOn(RxSchedulers.io());
        }
    }

    /**
     * Posts through the same updateSystemNotification service method, with inputStatus as the only
     * setting field.
     */
    public Observable<BaseData> updateInputStatus(boolean inputStatus) {
        Map<String, String> map = new HashMap<>();
        map.put("uuid", MD5Util.getUUID());
        map.put("token", UserSP.getInstance().getToken());
        int status = inputStatus ? 1 : 2;//1正在输入 2清除正在输入
        map.put("inputStatus", String.valueOf(status));
        map.put("sign", getSign(map, getTicket()));
        String methodName = Thread.currentThread().getStackTrace()[1].getMethodName();
        if (!ApiRateLimiter.getInstance().doVerify(methodName, map.toString())) {
            return Observable.just(null);
        } else {
            return mApiService.updateSystemNotification(map).map(new ApiResultFunc<>(getParams(map), getStackTrace())).subscribeOn(RxSchedulers.io());
        }
    }

    /**
     * Also posted through updateSystemNotification, with searchMobile as the only setting field.
     */
    public Observable<BaseData> updateIsSearchPhone(boolean isSearchPhone) {
        Map<String, String> map = new HashMap<>();
        map.put("uuid", MD5Util.getUUID());
        map.put("token", UserSP.getInstance().getToken());
        int status = isSearchPhone ? 1 : 0;//1手机号可见 0不可见
        map.put("searchMobile", String.valueOf(status));
        map.put("sign", getSign(map, getTicket()));
        String methodName = Thread.currentThread().getStackTrace()[1].getMethodName();
        if (!ApiRateLimiter.getInstance().doVerify(methodName, map.toString())) {
            return Observable.just(null);
        } else {
            return mApiService.updateSystemNotification(map).map(new ApiResultFunc<>(getParams(map), getStackTrace())).subscribeOn(RxSchedulers.io());
        }
    }

    /**
     * uid is the stored user id read from UserSP, not a caller argument.
     */
    public Observable<SystemNotificationData> getSystemNotification() {
        Map<String, String> map = new HashMap<>();
        map.put("uuid", MD5Util.getUUID());
        map.put("token", UserSP.getInstance().getToken());
        map.put("uid", String.valueOf(UserSP.getInstance().getUserID()));
        map.put("sign", getSign(map, getTicket()));
        String methodName = Thread.currentThread().getStackTrace()[1].getMethodName();
        if (!ApiRateLimiter.getInstance().doVerify(methodName, map.toString())) {
            return Observable.just(null);
        } else {
            return mApiService.getSystemNotification(map).map(new ApiResultFunc<>(getParams(map), getStackTrace())).subscribeOn(RxSchedulers.io());
        }
    }

    /**
     * Image part named faceImage with a fixed image/jpeg type; the file is not part of the
     * signature, only uuid and token are.
     */
    public Observable<UserData> updateUserHead(String imgPath) {
        Map<String, String> map = new HashMap<>();
        map.put("uuid", MD5Util.getUUID());
        map.put("token", UserSP.getInstance().getToken());
        map.put("sign", getSign(map, getTicket()));
        File file = new File(imgPath);
        RequestBody requestBody = RequestBody.create(MediaType.parse("image/jpeg"), file);
        MultipartBody.Part photo = MultipartBody.Part.createFormData("faceImage", file.getName(), requestBody);
        String methodName = Thread.currentThread().getStackTrace()[1].getMethodName();
        if (!ApiRateLimiter.getInstance().doVerify(methodName, map.toString())) {
            return Observable.just(null);
        } else {
            return mApiService.updateUserHead(map, photo).map(new ApiResultFunc<>(getParams(map), getStackTrace())).subscribeOn(RxSchedulers.io());
        }
    }

    /***
     * 校验原密码方法
     * @param oldPwd  原密码
     * @return baseData
     */
    public Observable<BaseData> checkPWD (String oldPwd) {
        // The old password is compared as an MD5 digest. This method and the account methods below
        // fetch the service from ApiManager on each call and skip the rate limiter.
        Map<String, String> map = new HashMap<>();
        map.put("pwd", MD5Util.getStringMD5(oldPwd));
        map.put("uuid", MD5Util.getUUID());
        map.put("token", UserSP.getInstance().getToken());
        map.put("sign", getSign(map, getTicket()));
        return ApiManager.getInstance().getApiService().checkPWD(map).map(new ApiResultFunc<>(getParams(map), getStackTrace())).subscribeOn(RxSchedulers.io());
    }
    /***
     * 修改密码方法
     * @param newPwd  新密码
     * @param oldPwd  原密码
     * @return baseData
     */
    public Observable<BaseData> modifyPWD(String newPwd, String oldPwd) {
        // pwd holds the digest of the old password, while newPwd and repeatPwd hold the same
        // digest of the new one.
        Map<String, String> map = new HashMap<>();
        map.put("pwd", MD5Util.getStringMD5(oldPwd));
        map.put("newPwd", MD5Util.getStringMD5(newPwd));
        map.put("repeatPwd", MD5Util.getStringMD5(newPwd));
        map.put("uuid", MD5Util.getUUID());
        map.put("token", UserSP.getInstance().getToken());
        map.put("sign", getSign(map, getTicket()));
        return ApiManager.getInstance().getApiService().modifyPWD(map).map(new ApiResultFunc<>(getParams(map), getStackTrace())).subscribeOn(RxSchedulers.io());
    }

    /***
     * 绑定邮箱
     * @param email 邮箱地址
     */
    public Observable<BaseData> bindEmail(String email) {
        // The email text is sent unchanged, with no format check on the client.
        Map<String, String> map = new HashMap<>();
        map.put("email", email);
        map.put("uuid", MD5Util.getUUID());
        map.put("token", UserSP.getInstance().getToken());
        map.put("sign", getSign(map, getTicket()));
        return ApiManager.getInstance().getApiService().bindEmail(map).map(new ApiResultFunc<>(getParams(map), getStackTrace())).subscribeOn(RxSchedulers.io());
    }

    /***
     * 邮箱换绑
     */
    public Observable<BaseData> changeBindEmail() {
        // Session-only request; the map holds no email field.
        Map<String, String> map = new HashMap<>();
        map.put("uuid", MD5Util.getUUID());
        map.put("token", UserSP.getInstance().getToken());
        map.put("sign", getSign(map, getTicket()));
        return ApiManager.getInstance().getApiService().changeBindEmail(map).map(new ApiResultFunc<>(getParams(map), getStackTrace())).subscribeOn(RxSchedulers.io());
    }

    /***
     * 设置默认邮箱
     * @param emailId 邮箱Id
     */

    public Observable<BaseData> defaultEmail(String emailId) {
        // emailId is sent under the key mailboxId.
        Map<String, String> map = new HashMap<>();
        map.put("uuid", MD5Util.getUUID());
        map.put("token", UserSP.getInstance().getToken());
        map.put("mailboxId", emailId);
        map.put("sign", getSign(map, getTicket()));
        return ApiManager.getInstance().getApiService().defaultEmail(map).map(new ApiResultFunc<>(getParams(map), getStackTrace())).subscribeOn(RxSchedulers.io());
    }
    /***
     * 解绑邮箱
     */

    public Observable<BingUserData> unbindNowEmail() {
        // Returns BingUserData, while the neighbouring account methods return BaseData.
        Map<String, String> map = new HashMap<>();
        map.put("uuid", MD5Util.getUUID());
        map.put("token", UserSP.getInstance().getToken());
        map.put("sign", getSign(map, getTicket()));
        return ApiManager.getInstance().getApiService().unbindNowEmail(map).map(new ApiResultFunc<>(getParams(map), getStackTrace())).subscribeOn(RxSchedulers.io());
    }

    /**
     * Carries only uuid, token and sign, so this request supplies no target number.
     */
    public Observable<BaseData> getBindCheckCode() {
        Map<String, String> map = new HashMap<>();
        map.put("uuid", MD5Util.getUUID());
        map.put("token", UserSP.getInstance().getToken());
        map.put("sign", getSign(map, getTicket()));
        return ApiManager.getInstance().getApiService().getBindCheckCode(map).map(new ApiResultFunc<>(getParams(map), getStackTrace())).subscribeOn(RxSchedulers.io());
    }

    /**
     * Builds and sends API requests for schedules, check codes, feedback and version info.
     * Each method assembles signed parameters and returns an observable on the io scheduler.
     */

    /**
     * 比对验证码
     *
     * @param checkCode 验证码
     * @return 比对结果
     */
    public Observable<BaseData> compareCheckCode(String checkCode) {
        // checkCode is sent under the key code.
        Map<String, String> map = new HashMap<>();
        map.put("code", checkCode);
        map.put("uuid", MD5Util.getUUID());
        map.put("token", UserSP.getInstance().getToken());
        map.put("sign", getSign(map, getTicket()));

        return ApiManager.getInstance().getApiService().compareCheckCode(map)
                .map(new ApiResultFunc<>(getParams(map), getStackTrace()))
                .subscribeOn(RxSchedulers.io());
    }

    /**
     * 绑定手机号码
     *
     * @param mobile       新手机号码
     * @param checkCode    新验证码
     * @param oldCheckCode 老手机验证码
     * @return 绑定结果
     */
    public Observable<BaseData> bindMobile(String mobile, String checkCode, String oldCheckCode) {
        // The three arguments map to newMobile, newCode and code respectively.
        Map<String, String> map = new HashMap<>();
        map.put("newMobile", mobile);
        map.put("newCode", checkCode);
        map.put("code", oldCheckCode);
        map.put("uuid", MD5Util.getUUID());
        map.put("token", UserSP.getInstance().getToken());
        map.put("sign", getSign(map, getTicket()));
        return ApiManager.getInstance().getApiService().bindMobile(map)
                .map(new ApiResultFunc<>(getParams(map), getStackTrace()))
                .subscribeOn(RxSchedulers.io());
    }

    /**
     * 绑定手机号第二步，根据新手机号获取验证码
     * @param mobile 新手机号码
     */
    public Observable<BaseData> getBindNewCheckCode(String mobile){
        // Sends the new number under mobile so a code can be requested for it.
        Map<String, String> map = new HashMap<>();
        map.put("uuid", MD5Util.getUUID());
        map.put("token",UserSP.getInstance().getToken());
        map.put("mobile", mobile);
        map.put("sign", getSign(map, getTicket()));
        return ApiManager.getInstance().getApiService().getBindNewCheckCode(map)
                .map(new ApiResultFunc<>(getParams(map), getStackTrace()))
                .subscribeOn(RxSchedulers.io());
    }

    /**
     * 绑定手机号第三步，比对
     * @param mobile 新手机号码
     * @param checkCode 新验证码
     */
    public Observable<BaseData> compareNewCheckCode(String mobile,String checkCode){
        // Same keys as compareCheckCode plus mobile, so the server can match the code to the new
        // number.
        Map<String, String> map = new HashMap<>();
        map.put("code", checkCode);
        map.put("uuid", MD5Util.getUUID());
        map.put("token",UserSP.getInstance().getToken());
        map.put("mobile", mobile);
        map.put("sign", getSign(map, getTicket()));
        return ApiManager.getInstance().getApiService().compareNewCheckCode(map)
                .map(new ApiResultFunc<>(getParams(map), getStackTrace()))
                .subscribeOn(RxSchedulers.io());
    }


    /**
     * 问题反馈
     *
     * @param content 反馈内容
     * @return 反馈结果
     */
    public Observable<BaseData> feedBack(String content) {
        // content is sent as typed, with no length check here and no rate limiting.
        Map<String, String> stringMap = new HashMap<>();
        stringMap.put("uuid", MD5Util.getUUID());
        stringMap.put("token", UserSP.getInstance().getToken());
        stringMap.put("content", content);
        // 添加签名
        stringMap.put("sign", getSign(stringMap, getTicket()));

        return ApiManager.getInstance().getApiService().feedBack(stringMap)
                .map(new ApiResultFunc<>(getParams(stringMap), getStackTrace()))
                .subscribeOn(RxSchedulers.io());
    }

    /**
     * 获取最新版本信息
     */
    public Observable<AppVersionData> getNewVersionInfo() {
        // 参数
        Map<String, String> stringMap = new HashMap<>();
        // Unlike the rest, this map has no uuid or sign and uses a fixed token string, so no
        // ticket is involved. spapId is omitted when it is 0, and appPlatId and appId are fixed
        // values.
        stringMap.put("token", "YOUR_UPDATE_APP_TOKEN");
        long spapId = UserSP.getInstance().getSpapID();
        if (spapId != 0) {
            stringMap.put("spapId", String.valueOf(spapId));
        }
        stringMap.put("appPlatId", String.valueOf(4));
        stringMap.put("appId", String.valueOf(34));
        // Debug builds query the test host and release builds the release host. Both append
        // /api/getLatest and go through UpdataApiManager's service, not mApiService.
        if (AppManager.isDebug()) {
            return UpdataApiManager.getInstance().getApiService().getAppNewInfoBete(AppManager.getReleaseTestUrl() + "/api/getLatest", stringMap)
                    .map(new ApiResultFunc<>(getParams(stringMap), getStackTrace()))
                    .subscribeOn(RxSchedulers.io());
        }
        return UpdataApiManager.getInstance().getApiService().getAppNewInfo(AppManager.getReleaseUrl() + "/api/getLatest", stringMap)
                .map(new ApiResultFunc<>(getParams(stringMap), getStackTrace()))
                .subscribeOn(RxSchedulers.io());
    }

    /**
     * 创建日程
     * @param content 日程内容
     * @param startTime 开始时间
     * @param endTime 截止时间，0 时不传
     * @param remindType 提醒类型
     */
    public Observable<ScheduleData> createSchedule(String content, long startTime, long endTime, String remindType){
        // remindType is bracketed into a JSON-style list, so "1,3" becomes "[1,3]". An empty
        // remindType and an endTime of 0 are left out, while startTime is always sent.
        Map<String, String> map = new HashMap<>();
        map.put("uuid", MD5Util.getUUID());
        map.put("token",UserSP.getInstance().getToken());
        map.put("content", content);
        map.put("startTime", String.valueOf(startTime));
        if(endTime!=0){
            map.put("endTime", String.valueOf(endTime));
        }
        if (!StringUtil.isEmpty(remindType)) {
            map.put("remindType", "[" + remindType + "]");
        }
        map.put("sign", getSign(map, getTicket()));
        String methodName = Thread.currentThread().getStackTrace()[1].getMethodName();

        if (!ApiRateLimiter.getInstance().doVerify(methodName, map.toString())) {
            return Observable.just(null);
        }
        return mApiService.createSchedule(map)
                .map(new ApiResultFunc<>(getParams(map), getStackTrace()))
                .subscribeOn(RxSchedulers.io());
    }


    /**
     * Adds remark when non-empty and uids as GsonUtil's JSON of members, for example [11,12]. It
     * maps with a bare ApiResultFunc and subscribes on the plain RxJava io scheduler rather than
     * RxSchedulers.
     */
    public Observable<ScheduleData> createSchedule(String content, long startTime, long endTime, String remindType,String remark,List<Long> members){
        Map<String, String> map = new HashMap<>();
        map.put("uuid", MD5Util.getUUID());
        map.put("token",UserSP.getInstance().getToken());
        map.put("content", content);
        map.put("startTime", String.valueOf(startTime));
        if(endTime!=0){
            map.put("endTime", String.valueOf(endTime));
        }
        if (!StringUtil.isEmpty(remindType)) {
            map.put("remindType", "[" + remindType + "]");
        }
        if (!TextUtils.isEmpty(remark)) {
            map.put("remark", remark);
        }
        map.put("uids", GsonUtil.toJson(members));
        map.put("sign", getSign(map, getTicket()));
        String methodName = Thread.currentThread().getStackTrace()[1].getMethodName();

        if (!ApiRateLimiter.getInstance().doVerify(methodName, map.toString())) {
            return Observable.just(null);
        }
        return mApiService.createSchedule(map)
                .map(new ApiResultFunc<ScheduleData>())
                .subscribeOn(Schedulers.io());
    }
    /**
     * 更新日程
     * @param remindType 提醒类型
     */
    public Observable<ScheduleData> updateSchedule(long scheduleId,String content, long startTime, long endTime, String remindType){
        // This overload sends every field unconditionally: endTime 0 goes out as 0, and remindType
        // is bracketed even when empty, giving []. A null remindType becomes [null].
        Map<String, String> map = new HashMap<>();
        map.put("uuid", MD5Util.getUUID());
        map.put("token",UserSP.getInstance().getToken());
        map.put("scheduleId", String.valueOf(scheduleId));
        map.put("content", content);
        map.put("startTime", String.valueOf(startTime));
        map.put("endTime", String.valueOf(endTime));
        map.put("remindType", "[" + remindType + "]");
        map.put("sign", getSign(map, getTicket()));
        if (!ApiRateLimiter.getInstance().doVerify(Thread.currentThread().getStackTrace()[1].getMethodName(), map.toString())) {
            return Observable.just(null);
        }
        return mApiService.updateSchedule(map)
                .map(new ApiResultFunc<>(getParams(map), getStackTrace()))
                .subscribeOn(RxSchedulers.io());
    }

    /**
     * 更新日程
     * @param endTime 截止时间，-1 时清除截止时间
     * @param remindType 提醒类型
     */
    public Observable<ScheduleData> updateSchedule(long scheduleId,String content, long startTime, long endTime, String remindType,String remark,List<Long> addIds,List<Long>delIds){
        // Partial update: an empty content, a startTime of 0, an empty remindType and an empty
        // remark are each left out, so only supplied fields change.
        Map<String, String> map = new HashMap<>();
        map.put("uuid", MD5Util.getUUID());
        map.put("token",UserSP.getInstance().getToken());
        map.put("scheduleId", String.valueOf(scheduleId));
        if (!TextUtils.isEmpty(content)) {
            map.put("content", content);
        }
        if(startTime!=0){
            map.put("startTime", String.valueOf(startTime));
        }
        if(endTime!=0){
            map.put("endTime", String.valueOf(endTime));
        }
        // For endTime -1 the branch above has already stored "-1", since -1 is not 0, and this
        // branch overwrites it with "0". So -1 sends 0, 0 leaves endTime out, and any other value
        // is sent as is.
        if(endTime==-1){
            map.put("endTime", "0");
        }
        if (!TextUtils.isEmpty(remindType)) {
            map.put("remindType", "[" + remindType + "]");
        }
        if(!TextUtils.isEmpty(remark)){
            map.put("remark",remark);
        }
        // Added and removed member ids go out as Gson JSON arrays only when the lists are
        // non-empty; for example addIds [4,5] gives newuids=[4,5].
        if(addIds!=null&&addIds.size()>0){
            map.put("newuids",new Gson().toJson(addIds));
        }
        if(delIds!=null&&delIds.size()>0){
            map.put("deluids",new Gson().toJson(delIds));
        }
        map.put("sign", getSign(map, getTicket()));
        if (!ApiRateLimiter.getInstance().doVerify(Thread.currentThread().getStackTrace()[1].getMethodName(), map.toString())) {
            return Observable.just(null);
        }
        return mApiService.updateSchedule(map)
                .map(new ApiResultFunc<>(getParams(map), getStackTrace()))
                .subscribeOn(RxSchedulers.io());
    }
    /**
     * 删除日程
     */
    public Observable<ScheduleData> deleteSchedule(long scheduleId) {
        // Sends only the scheduleId to remove.
        Map<String, String> map = new HashMap<>();
        map.put("uuid", MD5Util.getUUID());
        map.put("token",UserSP.getInstance().getToken());
        map.put("scheduleId", String.valueOf(scheduleId));
        map.put("sign", getSign(map, getTicket()));
        if (!ApiRateLimiter.getInstance().doVerify(Thread.currentThread().getStackTrace()[1].getMethodName(), map.toString())) {
            return Observable.just(null);
        }
        return mApiService.deleteSchedule(map)
                .map(new ApiResultFunc<>(getParams(map), getStackTrace()))
                .subscribeOn(RxSchedulers.io());
    }

    /**
     * 日程详情
     */
    public Observable<ScheduleData> scheduleDetails(long scheduleId,String enc) {
        // scheduleIdEnc is added only when enc is non-empty, so plain id lookups and encrypted-id
        // lookups share this method.
        Map<String, String> map = new HashMap<>();
        map.put("uuid", MD5Util.getUUID());
        map.put("token",UserSP.getInstance().getToken());
        map.put("scheduleId", String.valueOf(scheduleId));
        if(!TextUtils.isEmpty(enc)){
            map.put("scheduleIdEnc",enc);
        }
        map.put("sign", getSign(map, getTicket()));
        if (!ApiRateLimiter.getInstance().doVerify(Thread.currentThread().getStackTrace()[1].getMethodName(), map.toString())) {
            return Observable.just(null);
        }
        return mApiService.scheduleDetails(map)
                .map(new ApiResultFunc<>(getParams(map), getStackTrace()))
                .subscribeOn(RxSchedulers.io());
    }


    /**
     * 通过密钥获取日程详情
     */
    public Observable<ScheduleData> scheduleDetailsByKey(String enc) {
        // Sends only the encrypted id; no scheduleId field is included.
        Map<String, String> map = new HashMap<>();
        map.put("uuid", MD5Util.getUUID());
        map.put("token",UserSP.getInstance().getToken());
        map.put("scheduleIdEnc", enc);
        map.put("sign", getSign(map, getTicket()));
        if (!ApiRateLimiter.getInstance().doVerify(Thread.currentThread().getStackTrace()[1].getMethodName(), map.toString())) {
            return Observable.just(null);
        }
        return mApiService.scheduleDetailsByKey(map)
                .map(new ApiResultFunc<>(getParams(map), getStackTrace()))
                .subscribeOn(RxSchedulers.io());
    }
    /**
     * 标注日程是否完成
     *
     * @param status 0 或 1，其他值不传
     */
    public Observable<ScheduleData> scheduleMark(long scheduleId, int status) {
        // Any status other than 0 or 1 leaves the field out; for example 2 sends only scheduleId.
        Map<String, String> map = new HashMap<>();
        map.put("uuid", MD5Util.getUUID());
        map.put("token",UserSP.getInstance().getToken());
        map.put("scheduleId", String.valueOf(scheduleId));
        if (status == 0 || status == 1) {
            map.put("status", String.valueOf(status));
        }
        map.put("sign", getSign(map, getTicket()));
        if (!ApiRateLimiter.getInstance().doVerify(Thread.currentThread().getStackTrace()[1].getMethodName(), map.toString())) {
            return Observable.just(null);
        }
        return mApiService.scheduleMark(map)
                .map(new ApiResultFunc<>(getParams(map), getStackTrace()))
                .subscribeOn(RxSchedulers.io());
    }

    /**
     * 日程ID列表
     */
    public Observable<ScheduleIdListData> scheduleIdList(long startTime, long endTime) {
        // startTime and endTime are always sent exactly as given, 0 included.
        Map<String, String> map = new HashMap<>();
        map.put("uuid", MD5Util.getUUID());
        map.put("token",UserSP.getInstance().getToken());
        map.put("startTime", String.valueOf(startTime));
        map.put("endTime", String.valueOf(endTime));
        map.put("sign", getSign(map, getTicket()));
        if (!ApiRateLimiter.getInstance().doVerify(Thread.currentThread().getStackTrace()[1].getMethodName(), map.toString())) {
            return Observable.just(null);
        }
        return mApiService.scheduleIdList(map)
                .map(new ApiResultFunc<>(getParams(map), getStackTrace()))
                .subscribeOn(RxSchedulers.io());
    }

    /**
     * 根据时间获取日程列表
     */
    public Observable<ScheduleTimeListData> scheduleTimeList(long startTime, long endTime) {
        // Same range fields as scheduleIdList, sent to the time-list endpoint.
        Map<String, String> map = new HashMap<>();
        map.put("uuid", MD5Util.getUUID());
        map.put("token",UserSP.getInstance().getToken());
        map.put("startTime", String.valueOf(startTime));
        map.put("endTime", String.valueOf(endTime));
        map.put("sign", getSign(map, getTicket()));
        if (!ApiRateLimiter.getInstance().doVerify(Thread.currentThread().getStackTrace()[1].getMethodName(), map.toString())) {
            return Observable.just(null);
        }
        return mApiService.scheduleTimeList(map)
                .map(new ApiResultFunc<>(getParams(map), getStackTrace()))
                .subscribeOn(RxSchedulers.io());
    }

    /**
     * 根据关键字搜索日程列表
     */
    public Observable<ScheduleListData> searchScheduleByKey(String key,int count,long nextId) {
        // count and nextScheduleId are paging fields that are omitted at 0; key is always sent.
        Map<String, String> map = new HashMap<>();
        map.put("uuid", MD5Util.getUUID());
        map.put("token",UserSP.getInstance().getToken());
        map.put("key", key);
        if(count!=0){
            map.put("count", String.valueOf(count));
        }
        if(nextId!=0){
            map.put("nextScheduleId", String.valueOf(nextId));
        }
        map.put("sign", getSign(map, getTicket()));
        if (!ApiRateLimiter.getInstance().doVerify(Thread.currentThread().getStackTrace()[1].getMethodName(), map.toString())) {
            return Observable.just(null);
        }
        return mApiService.searchScheduleByKey(map)
                .map(new ApiResultFunc<>(getParams(map), getStackTrace()))
                .subscribeOn(RxSchedulers.io());
    }
    /**
     * 根据时间搜索日程列表
     */
    public Observable<ScheduleListData> searchScheduleByTime(long startTime,long endTime,int count,long nextId,long timeSTamp) {
        // Zero values for count, nextId and timeSTamp are each dropped. timeSTamp travels as
        // updateTimestamp and nextId as nextScheduleId.
        Map<String, String> map = new HashMap<>();
        map.put("uuid", MD5Util.getUUID());
        map.put("token",UserSP.getInstance().getToken());
        map.put("startTime", String.valueOf(startTime));
        map.put("endTime", String.valueOf(endTime));
        if(count!=0){
            map.put("count", String.valueOf(count));
        }
        if(nextId!=0){
            map.put("nextScheduleId", String.valueOf(nextId));
        }
        if(timeSTamp!=0){
            map.put("updateTimestamp",String.valueOf(timeSTamp));
        }
        map.put("sign", getSign(map, getTicket()));
        if (!ApiRateLimiter.getInstance().doVerify(Thread.currentThread().getStackTrace()[1].getMethodName(), map.toString())) {
            return Observable.just(null);
        }
        return mApiService.searchScheduleByTime(map)
                .map(new ApiResultFunc<>(getParams(map), getStackTrace()))
                .subscribeOn(RxSchedulers.io());
    }


    /**
     * 根据日程ID搜索日程列表
     */
    public Observable<ScheduleListData> searchScheduleByIds(String scheduleIds) {
        // scheduleIds is a ready-made string from the caller; no JSON encoding is applied here.
        Map<String, String> map = new HashMap<>();
        map.put("uuid", MD5Util.getUUID());
        map.put("token",UserSP.getInstance().getToken());
        map.put("scheduleIds",scheduleIds);

        map.put("sign", getSign(map, getTicket()));
        if (!ApiRateLimiter.getInstance().doVerify(Thread.currentThread().getStackTrace()[1].getMethodName(), map.toString())) {
            return Observable.just(null);
        }
        return mApiService.searchScheduleByIds(map)
                .map(new ApiResultFunc<>(getParams(map), getStackTrace()))
                .subscribeOn(RxSchedulers.io());
    }

    /**
     * 日程统计
     */
    public Observable<ScheduleCountListData> scheduleCountList(long startTime, long endTime) {
        // Same range fields as scheduleIdList, sent to the count endpoint.
        Map<String, String> map = new HashMap<>();
        map.put("uuid", MD5Util.getUUID());
        map.put("token",UserSP.getInstance().getToken());
        map.put("startTime", String.valueOf(startTime));
        map.put("endTime", String.valueOf(endTime));
        map.put("sign", getSign(map, getTicket()));
        if (!ApiRateLimiter.getInstance().doVerify(Thread.currentThread().getStackTrace()[1].getMethodName(), map.toString())) {
            return Observable.just(null);
        }
        return mApiService.scheduleCountList(map)
                .map(new ApiResultFunc<>(getParams(map), getStackTrace()))
                .subscribeOn(RxSchedulers.io());
    }

    /**
     * 转发日程
     */
    public Observable<BaseData> scheduleForward(String enc) {
        // Identifies the schedule only by its encrypted id.
        Map<String, String> map = new HashMap<>();
        map.put("uuid", MD5Util.getUUID());
        map.put("token",UserSP.getInstance().getToken());
        map.put("scheduleIdEnc",enc);
        map.put("sign", getSign(map, getTicket()));
        if (!ApiRateLimiter.getInstance().doVerify(Thread.currentThread().getStackTrace()[1].getMethodName(), map.toString())) {
            return Observable.just(null);
        }
        return mApiService.scheduleForward(map)
                .map(new ApiResultFunc<>(getParams(map), getStackTrace()))
                .subscribeOn(RxSchedulers.io());
    }

    /**
     * 获取日程分享链接地址
     */
    public Observable<ShareScheduleURLData> getShareScheduleURL(String scheduleId) {
        // scheduleId is a String here and is passed through unchanged.
        Map<String, String> map = new HashMap<>();
        map.put("uuid", MD5Util.getUUID());
        map.put("token", UserSP.getInstance().getToken());
        map.put("scheduleId", scheduleId);
        map.put("sign", getSign(map, getTicket()));
        if (!ApiRateLimiter.getInstance().doVerify(Thread.currentThread().getStackTrace()[1].getMethodName(), map.toString())) {
            return Observable.just(null);
        }
        return mApiService.getShareScheduleURL(map)
                .map(new ApiResultFunc<>(getParams(map), getStackTrace()))
                .subscribeOn(RxSchedulers.io());
    }


    /**
     * 编辑日程共享成员
     * @param scheduleId 日程ID
     * @param uuids 成员ID
     */
    public Observable<ScheduleData> editScheduleMember(String scheduleId, String uuids) {
        // The uuids argument is put under uid, next to the request's own uuid key, and is passed
        // through as the caller formatted it. The result is mapped with a bare ApiResultFunc on
        // the plain io scheduler.
        Map<String, String> map = new HashMap<>();
        map.put("uuid", MD5Util.getUUID());
        map.put("uid", uuids);
        map.put("token", UserSP.getInstance().getToken());
        map.put("scheduleId", scheduleId);
        map.put("sign", getSign(map, getTicket()));
        if (!ApiRateLimiter.getInstance().doVerify(Thread.currentThread().getStackTrace()[1].getMethodName(), map.toString())) {
            return Observable.just(null);
        }
        return mApiService.editScheduleMember(map)
                .map(new ApiResultFunc<ScheduleData>())
                .subscribeOn(Schedulers.io());
    }

    /**
     * 成员加入日程
     * @param uuidEnc 加密的日程ID
     */
    public Observable<BaseData> memberJoinSchedule(String uuidEnc) {
        // Identifies the schedule by its encrypted id only and maps with a bare ApiResultFunc.
        Map<String, String> map = new HashMap<>();
        map.put("uuid", MD5Util.getUUID());
        map.put("token", UserSP.getInstance().getToken());
        map.put("scheduleIdEnc", uuidEnc);
        map.put("sign", getSign(map, getTicket()));
        if (!ApiRateLimiter.getInstance().doVerify(Thread.currentThread().getStackTrace()[1].getMethodName(), map.toString())) {
            return Observable.just(null);
        }
        return mApiService.memberJoinSchedule(map)
                .map(new ApiResultFunc<BaseData>())
                .subscribeOn(Schedulers.io());
    }


    /**
     * Here uuids goes under the key uids, not under uid as in editScheduleMember.
     */
    public Observable<ScheduleData> addMemberSchedule(String scheduleId, String uuids) {
        Map<String, String> map = new HashMap<>();
        map.put("uuid", MD5Util.getUUID());
        map.put("token", UserSP.getInstance().getToken());
        map.put("scheduleId", scheduleId);
        map.put("uids", uuids);
        map.put("sign", getSign(map, getTicket()));
        if (!ApiRateLimiter.getInstance().doVerify(Thread.currentThread().getStackTrace()[1].getMethodName(), map.toString())) {
            return Observable.just(null);
        }
        return mApiService.addMemberSchedule(map)
                .map(new ApiResultFunc<ScheduleData>())
                .subscribeOn(Schedulers.io());
    }

    /**
     * status is a String passed through as given, next to the encrypted schedule id.
     */
    public Observable<BaseData> acceptOrRejectSchedule(String schedultIdEnc,String status) {
        Map<String, String> map = new HashMap<>();
        map.put("uuid", MD5Util.getUUID());
        map.put("token", UserSP.getInstance().getToken());
        map.put("scheduleIdEnc", schedultIdEnc);
        map.put("status", status);
        map.put("sign", getSign(map, getTicket()));
        if (!ApiRateLimiter.getInstance().doVerify(Thread.currentThread().getStackTrace()[1].getMethodName(), map.toString())) {
            return Observable.just(null);
        }
        return mApiService.acceptOrRejectSchedule(map)
                .map(new ApiResultFunc<BaseData>())
                .subscribeOn(Schedulers.io());
    }

    /**
     * Session-only request with no extra fields.
     */
    public Observable<BaseData> clearScheduleChange() {
        Map<String, String> map = new HashMap<>();
        map.put("uuid", MD5Util.getUUID());
        map.put("token", UserSP.getInstance().getToken());
        map.put("sign", getSign(map, getTicket()));
        if (!ApiRateLimiter.getInstance().doVerify(Thread.currentThread().getStackTrace()[1].getMethodName(), map.toString())) {
            return Observable.just(null);
        }
        return mApiService.clearScheduleChange(map)
                .map(new ApiResultFunc<BaseData>())
                .subscribeOn(Schedulers.io());
    }

    
    /*=================================日程相关====================================*/
    
    /**
     * 日程未读变更数目查询
     */
    public Observable<ScheduleChangeCount> unReadScheduleCount(long updateTimestamp) {
        // updateTimestamp is always sent, 0 included, and the result uses a bare ApiResultFunc.
        Map<String, String> params = new HashMap<>();
        params.put("uuid", MD5Util.getUUID());
        params.put("token", UserSP.getInstance().getToken());
        params.put("updateTimestamp", String.valueOf(updateTimestamp));
        params.put("sign", getSign(params, getTicket()));

        //限流校验
        StackTraceElement[] stackTraceElements = Thread.currentThread().getStackTrace();
        // The limiter check is written out here with a local stack array, but the fingerprint is
        // the same frame-1 method name and map text as elsewhere.
        String mehodName = stackTraceElements[1].getMethodName();
        if (!ApiRateLimiter.getInstance().doVerify(mehodName, params.toString())) {
            return Observable.just(null);
        }

        return mApiService.unReadScheduleCount(params)
                .map(new ApiResultFunc<>())
                .subscribeOn(Schedulers.io());
    }


    /**
     * 清除日程变动列表下标
     */
    public Observable<BaseData> removeScheduleChange(String id) {
        // Sends the caller's id string unchanged under id.
        Map<String, String> params = new HashMap<>();
        params.put("uuid", MD5Util.getUUID());
        params.put("token", UserSP.getInstance().getToken());
        params.put("id", id);
        params.put("sign", getSign(params, getTicket()));

        //限流校验
        StackTraceElement[] stackTraceElements = Thread.currentThread().getStackTrace();
        String mehodName = stackTraceElements[1].getMethodName();
        if (!ApiRateLimiter.getInstance().doVerify(mehodName, params.toString())) {
            return Observable.just(null);
        }

        return mApiService.removeScheduleChange(params)
                .map(new ApiResultFunc<>())
                .subscribeOn(Schedulers.io());
    }

    /**
     * 获取日程历史变动列表
     * @param count
     * @param updateTimestamp
     * @param abortTimestamp
     * @return
     */
    public Observable<ScheduleHisListData> getScheduleHistoryList(int count, long updateTimestamp, long abortTimestamp) {
        // count and updateTimestamp are always sent; only abortTimestamp is conditional.
        Map<String, String> params = new HashMap<>();
        params.put("uuid", MD5Util.getUUID());
        params.put("token", UserSP.getInstance().getToken());

        params.put("count", String.valueOf(count));
        params.put("updateTimestamp", String.valueOf(updateTimestamp));
        //截止时间戳，为 0 时不传
        if (abortTimestamp != 0) {
            params.put("abortTimestamp", String.valueOf(abortTimestamp));
        }
        params.put("sign", getSign(params, getTicket()));

        //限流校验
        StackTraceElement[] stackTraceElements = Thread.currentThread().getStackTrace();
        String mehodName = stackTraceElements[1].getMethodName();
        if (!ApiRateLimiter.getInstance().doVerify(mehodName, params.toString())) {
            return Observable.just(null);
        }

        return mApiService.getScheduleHistoryList(params)
                .map(new ApiResultFunc<>())
                .subscribeOn(Schedulers.io());
    }

    /**
     * 获取日程更新信息列表
     * @param updateTimestamp
     * @return
     */
    public Observable<ScheduleIdHisListData> getScheduleHistoryUpdateList(long updateTimestamp) {
        // Sends only updateTimestamp besides the session fields, 0 included.
        Map<String, String> params = new HashMap<>();
        params.put("uuid", MD5Util.getUUID());
        params.put("token", UserSP.getInstance().getToken());

        params.put("updateTimestamp", String.valueOf(updateTimestamp));
        params.put("sign", getSign(params, getTicket()));

        //限流校验
        StackTraceElement[] stackTraceElements = Thread.currentThread().getStackTrace();
        String mehodName = stackTraceElements[1].getMethodName();
        if (!ApiRateLimiter.getInstance().doVerify(mehodName, params.toString())) {
            return Observable.just(null);
        }

        return mApiService.getScheduleHistoryUpdateList(params)
                .map(new ApiResultFunc<>())
                .subscribeOn(Schedulers.io());
    }

    /**
     * 节假日列表查询
     * @param year
     * @return
     */
    public Observable<HolidayListVoData> queryHolidayList(int year) {
        // year is sent as decimal text; this method, unlike its neighbours, maps with the logged
        // ApiResultFunc on RxSchedulers.
        Map<String, String> params = new HashMap<>();
        params.put("uuid", MD5Util.getUUID());
        params.put("token", UserSP.getInstance().getToken());

        params.put("year", String.valueOf(year));
        params.put("sign", getSign(params, getTicket()));

        //限流校验
        StackTraceElement[] stackTraceElements = Thread.currentThread().getStackTrace();
        String mehodName = stackTraceElements[1].getMethodName();
        if (!ApiRateLimiter.getInstance().doVerify(mehodName, params.toString())) {
            return Observable.just(null);
        }

        return mApiService.queryHolidayList(params)
                .map(new ApiResultFunc<>(getParams(params), getStackTrace()))
                .subscribeOn(RxSchedulers.io());
    }

    /*=================================群文件相关====================================*/

    /**
     * 群文件修改名称
     */
    public Observable<GroupFileData> updateGroupFileName(String groupId, String fileId, String fileName) {
        // String.valueOf on the String groupId turns a null into the text null rather than
        // throwing.
        Map<String, String> params = new HashMap<>();
        params.put("uuid", MD5Util.getUUID());
        params.put("token", UserSP.getInstance().getToken());
        params.put("groupId", String.valueOf(groupId));
        params.put("fileId", fileId);
        params.put("fileName", fileName);
        params.put("sign", getSign(params, getTicket()));
    
        //限流校验
        StackTraceElement[] stackTraceElements = Thread.currentThread().getStackTrace();
        String methodName = stackTraceElements[1].getMethodName();
        if (!ApiRateLimiter.getInstance().doVerify(methodName, params.toString())) {
            return Observable.just(null);
        }
    
        return mApiService.updateGroupFileName(params)
                .map(new ApiResultFunc<>(getParams(params), getStackTrace()))
                .subscribeOn(RxSchedulers.io());
    }

    /**
     * 二维码解析
     */
    public Observable<QRData> getQrByUrl(String url) {
        //限流校验
        StackTraceElement[] stackTraceElements = Thread.currentThread().getStackTrace();
        // No map, token or signature: the raw url is both the limiter fingerprint and the log text
        // handed to ApiResultFunc, and the service is called with it directly.
        String mehodName = stackTraceElements[1].getMethodName();
        if (!ApiRateLimiter.getInstance().doVerify(mehodName, url)) {
            return Observable.just(null);
        }

        return mApiService.getQrByUrl(url)
                .map(new ApiResultFunc<>(url, getStackTrace()))
                .subscribeOn(RxSchedulers.io());
    }

    /**
     * 创建群聊
     *
     * @param groupName
     * @param memList
     * @return
     */
    public Observable<CreateGroupData> createGroup(String groupName, List<Long> memList) {
        // groupName is omitted when empty. members is always sent, as [] for a null or empty list,
        // and each Long is unboxed, so a null element throws NullPointerException.
        Map<String, String> params = new HashMap<>();
        params.put("uuid", MD5Util.getUUID());
        params.put("token", UserSP.getInstance().getToken());

        //群的名称
        if (!TextUtils.isEmpty(groupName)) {
            params.put("groupName", groupName);
        }
        //群成员ID
        JSONArray jsonArray = new JSONArray();
        if (memList != null && !memList.isEmpty()) {
            for (Long item : memList) {
                jsonArray.put(item.longValue());
            }
        }
        params.put("members", jsonArray.toString());
        params.put("sign", getSign(params, getTicket()));

        //限流校验
        StackTraceElement[] stackTraceElements = Thread.currentThread().getStackTrace();
        String mehodName = stackTraceElements[1].getMethodName();
        if (!ApiRateLimiter.getInstance().doVerify(mehodName, params.toString())) {
            return Observable.just(null);
        }

        return mApiService.createGroup(params)
                .map(new ApiResultFunc<>(getParams(params), getStackTrace()))
                .subscribeOn(RxSchedulers.io());
    }

    /**
     * 群信息查询
     *
     * @param groupId        群id
     * @param updateTime     更新时间
     * @param memUpdateTime  成员更新时间
     * @return
     */
    public Observable<GroupInfoData> queryGroupInfoById(String groupId, long updateTime, long memUpdateTime) {
        // Both timestamps are always sent, 0 included.
        Map<String, String> params = new HashMap<>();
        params.put("uuid", MD5Util.getUUID());
        params.put("token", UserSP.getInstance().getToken());
        params.put("groupId", groupId);
        params.put("updateTime", String.valueOf(updateTime));
        params.put("memUpdateTime", String.valueOf(memUpdateTime));
        params.put("sign", getSign(params, getTicket()));

        //限流校验
        StackTraceElement[] stackTraceElements = Thread.currentThread().getStackTrace();
        String mehodName = stackTraceElements[1].getMethodName();
        if (!ApiRateLimiter.getInstance().doVerify(mehodName, params.toString())) {
            return Observable.just(null);
        }

        return mApiService.queryGroupInfoById(params)
                .map(new ApiResultFunc<>(getParams(params), getStackTrace()))
                .subscribeOn(RxSchedulers.io());
    }

    /**
     * 群信息查询
     *
     * @param cube          群cube
     * @param updateTime    更新时间
     * @param memUpdateTime 群成员更新时间
     * @return
     */
    public Observable<GroupInfoData> queryGroupInfoByCube(String cube, long updateTime, long memUpdateTime) {
        // Same as queryGroupInfoById but keyed by cube instead of groupId.
        Map<String, String> params = new HashMap<>();
        params.put("uuid", MD5Util.getUUID());
        params.put("token", UserSP.getInstance().getToken());
        params.put("cube", cube);
        params.put("updateTime", String.valueOf(updateTime));
        params.put("memUpdateTime", String.valueOf(memUpdateTime));
        params.put("sign", getSign(params, getTicket()));

        //限流校验
        StackTraceElement[] stackTraceElements = Thread.currentThread().getStackTrace();
        String mehodName = stackTraceElements[1].getMethodName();
        if (!ApiRateLimiter.getInstance().doVerify(mehodName, params.toString())) {
            return Observable.just(null);
        }

        return mApiService.queryGroupInfoByCube(params)
                .map(new ApiResultFunc<>(getParams(params), getStackTrace()))
                .subscribeOn(RxSchedulers.io());
    }

    /**
     * 群成员修改别名
     *
     * @param groupId
     * @param uid     为 0 时不传
     * @param alias
     * @return
     */
    public Observable<GroupAliasData> updateGroupMemberAlias(String groupId, long uid, String alias) {
        // alias is always put, so a null alias appears as alias=null in the signed text.
        Map<String, String> params = new HashMap<>();
        params.put("uuid", MD5Util.getUUID());
        params.put("token", UserSP.getInstance().getToken());
        params.put("groupId", groupId);
        params.put("alias", alias);
        //为 0 时不传
        if (uid != 0) {
            params.put("uid", String.valueOf(uid));
        }

        params.put("sign", getSign(params, getTicket()));

        //限流校验
        StackTraceElement[] stackTraceElements = Thread.currentThread().getStackTrace();
        String methodName = stackTraceElements[1].getMethodName();
        if (!ApiRateLimiter.getInstance().doVerify(methodName, params.toString())) {
            return Observable.just(null);
        }

        return mApiService.updateGroupMemberAlias(params)
                .map(new ApiResultFunc<>(getParams(params), getStackTrace()))
                .subscribeOn(RxSchedulers.io());
    }

    /**
     * 修改群属性
     *
     * @param groupId
     * @param groupName  群名称
     * @param confirm    为 -1 时不传
     * @param content    为 "[空]" 时传空串
     * @param introduce  群介绍
     * @return
     */
    public Observable<GroupData> updateGroupInfo(String groupId, String groupName, int confirm,
            String content, String introduce) {
        // For content and introduce, the literal [空] is a marker that sends an empty string. Any
        // other non-empty text is sent as is, and null or empty leaves the field out. For example
        // content [空] sends content as an empty string, while introduce null sends nothing.
        // confirm is skipped at -1 and groupName when empty.
        Map<String, String> params = new HashMap<>();
        params.put("uuid", MD5Util.getUUID());
        params.put("token", UserSP.getInstance().getToken());
        params.put("groupId", groupId);
        if (!TextUtils.isEmpty(groupName)) {
            params.put("groupName", groupName);
        }
        if (confirm != -1) {
            params.put("confirm", String.valueOf(confirm));
        }

        if (!TextUtils.isEmpty(content) && !TextUtils.equals(content, "[空]")) {
            params.put("content", content);
        } else if (TextUtils.equals(content, "[空]")) {
            params.put("content", "");
        }

        if (!TextUtils.isEmpty(introduce) && !TextUtils.equals(introduce, "[空]")) {
            params.put("introduce", introduce);
        } else if (TextUtils.equals(introduce, "[空]")) {
            params.put("introduce", "");
        }
        params.put("sign", getSign(params, getTicket()));

        //限流校验
        StackTraceElement[] stackTraceElements = Thread.currentThread().getStackTrace();
        String mehodName = stackTraceElements[1].getMethodName();
        if (!ApiRateLimiter.getInstance().doVerify(mehodName, params.toString())) {
            return Observable.just(null);
        }

        return mApiService.updateGroupInfo(params)
                .map(new ApiResultFunc<>(getParams(params), getStackTrace()))
                .subscribeOn(RxSchedulers.io());
    }

    /**
     * 群头像修改
     * @param groupId
     * @param filePath 路径
     * @return
     */
    public Observable<GroupData> updateGroupHead(String groupId, String filePath) {
        // No rate check. The image part is named faceImage and is not signed, and the service is
        // fetched from ApiManager for this call.
        Map<String, String> params = new HashMap<>();
        params.put("uuid", MD5Util.getUUID());
        params.put("token", UserSP.getInstance().getToken());
        params.put("groupId", groupId);

        File file = new File(filePath);
        RequestBody requestFile = RequestBody.create(MediaType.parse("image/jpeg"), file);
        MultipartBody.Part body = MultipartBody.Part.createFormData("faceImage", file.getName(), requestFile);
        params.put("sign", getSign(params, getTicket()));

        return ApiManager.getInstance().getApiService().updateGroupHead(params, body)
                .map(new ApiResultFunc<>(getParams(params), getStackTrace()))
                .subscribeOn(RxSchedulers.io());
    }

    /**
     * 群头像修改
     * @param groupId
     * @param faceId
     * @return
     */
    public Observable<GroupData> updateGroupHead(String groupId, int faceId) {
        // Sends faceId in place of an image part, through the service overload that takes only the
        // map; no rate check.
        Map<String, String> params = new HashMap<>();
        params.put("uuid", MD5Util.getUUID());
        params.put("token", UserSP.getInstance().getToken());
        params.put("groupId", groupId);
        params.put("faceId", String.valueOf(faceId));

        params.put("sign", getSign(params, getTicket()));

        return ApiManager.getInstance().getApiService().updateGroupHead(params)
                .map(new ApiResultFunc<>(getParams(params), getStackTrace()))
                .subscribeOn(RxSchedulers.io());
    }

    /**
     * 群简要信息查询
     *
     * @param groupIds
     * @return
     */
    public Observable<GroupSummaryListData> queryGroupSummaryByIds(List<String> groupIds) {
        // groupIds is omitted for a null or empty list; otherwise each id is a JSON string.
        Map<String, String> params = new HashMap<>();
        params.put("uuid", MD5Util.getUUID());
        params.put("token", UserSP.getInstance().getToken());

        if (groupIds != null && !groupIds.isEmpty()) {
            JSONArray jsonArray = new JSONArray();
            for (String item : groupIds) {
                jsonArray.put(item);
            }
            params.put("groupIds", jsonArray.toString());
        }
        params.put("sign", getSign(params, getTicket()));

        //限流校验
        StackTraceElement[] stackTraceElements = Thread.currentThread().getStackTrace();
        String mehodName = stackTraceElements[1].getMethodName();
        if (!ApiRateLimiter.getInstance().doVerify(mehodName, params.toString())) {
            return Observable.just(null);
        }

        return mApiService.queryGroupSummaryByIds(params)
                .map(new ApiResultFunc<>(getParams(params), getStackTrace()))
                .subscribeOn(RxSchedulers.io());
    }

    /**
     * 群成员删除成员
     *
     * @param groupId
     * @param memId   要删除群成员id
     * @return
     */
    public Observable<GroupDeleteMemberData> deleteGroupMember(String groupId, long memId) {
        // memId goes out as decimal text next to the groupId.
        Map<String, String> params = new HashMap<>();
        params.put("uuid", MD5Util.getUUID());
        params.put("token", UserSP.getInstance().getToken());
        params.put("groupId", groupId);
        params.put("memId", String.valueOf(memId));
        params.put("sign", getSign(params, getTicket()));
    
        //限流校验
        StackTraceElement[] stackTraceElements = Thread.currentThread().getStackTrace();
        String mehodName = stackTraceElements[1].getMethodName();
        if (!ApiRateLimiter.getInstance().doVerify(mehodName, params.toString())) {
            return Observable.just(null);
        }
    
        return mApiService.deleteGroupMember(params)
                .map(new ApiResultFunc<>(getParams(params), getStackTrace()))
                .subscribeOn(RxSchedulers.io());
    }

    /**
     * 批量删除群成员
     *
     * @param groupId
     * @param memIds
     * @return
     */
    public Observable<GroupDeleteMemberListData> deleteGroupMemberList(String groupId, List<Long> memIds) {
        // new JSONArray(memIds) copies the collection, so [3,4] gives memIds=[3,4].
        Map<String, String> params = new HashMap<>();
        params.put("uuid", MD5Util.getUUID());
        params.put("token", UserSP.getInstance().getToken());
        params.put("groupId", groupId);
        JSONArray jsonArray = new JSONArray(memIds);
        params.put("memIds", jsonArray.toString());
        params.put("sign", getSign(params, getTicket()));
    
        //限流校验
        StackTraceElement[] stackTraceElements = Thread.currentThread().getStackTrace();
        String mehodName = stackTraceElements[1].getMethodName();
        if (!ApiRateLimiter.getInstance().doVerify(mehodName, params.toString())) {
            return Observable.just(null);
        }
    
        return mApiService.deleteGroupMemberList(params)
                .map(new ApiResultFunc<>(getParams(params), getStackTrace()))
                .subscribeOn(RxSchedulers.io());
    }

    /**
     * 删除群
     *
     * @param groupId
     * @return
     */
    public Observable<GroupDeleteData> deleteGroup(String groupId) {
        // Sends only the groupId to remove.
        Map<String, String> params = new HashMap<>();
        params.put("uuid", MD5Util.getUUID());
        params.put("token", UserSP.getInstance().getToken());
        params.put("groupId", groupId);
        params.put("sign", getSign(params, getTicket()));

        //限流校验
        StackTraceElement[] stackTraceElements = Thread.currentThread().getStackTrace();
        String mehodName = stackTraceElements[1].getMethodName();
        if (!ApiRateLimiter.getInstance().doVerify(mehodName, params.toString())) {
            return Observable.just(null);
        }

        return mApiService.deleteGroup(params)
                .map(new ApiResultFunc<>(getParams(params), getStackTrace()))
                .subscribeOn(RxSchedulers.io());
    }

    /**
     * 退出群
     *
     * @param groupId
     * @return
     */
    public Observable<GroupQuitData> quitGroup(String groupId) {
        // Same fields as deleteGroup, sent to the quit endpoint.
        Map<String, String> params = new HashMap<>();
        params.put("uuid", MD5Util.getUUID());
        params.put("token", UserSP.getInstance().getToken());
        params.put("groupId", groupId);
        params.put("sign", getSign(params, getTicket()));

        //限流校验
        StackTraceElement[] stackTraceElements = Thread.currentThread().getStackTrace();
        String mehodName = stackTraceElements[1].getMethodName();
        if (!ApiRateLimiter.getInstance().doVerify(mehodName, params.toString())) {
            return Observable.just(null);
        }

        return mApiService.quitGroup(params)
                .map(new ApiResultFunc<>(getParams(params), getStackTrace()))
                .subscribeOn(RxSchedulers.io());

    }

    /**
     * 群管理员转让
     */
    public Observable<GroupMemberListData> groupManagerTransfer(String groupId, long uid) {
        // uid is the member who receives the role, as decimal text.
        Map<String, String> params = new HashMap<>();
        params.put("uuid", MD5Util.getUUID());
        params.put("token", UserSP.getInstance().getToken());
        params.put("groupId", groupId);
        params.put("uid", String.valueOf(uid));
        params.put("sign", getSign(params, getTicket()));
        
        //限流校验
        StackTraceElement[] stackTraceElements = Thread.currentThread().getStackTrace();
        String mehodName = stackTraceElements[1].getMethodName();
        if (!ApiRateLimiter.getInstance().doVerify(mehodName, params.toString())) {
            return Observable.just(null);
        }
        
        return mApiService.groupManagerTransfer(params)
                .map(new ApiResultFunc<>(getParams(params), getStackTrace()))
                .subscribeOn(RxSchedulers.io());
    }

    /**
     * 群新增管理员
     * @param groupId
     * @param managerIds
     * @return
     */
    public Observable<GroupMemberListData> groupManagerNew(String groupId, List<Long> managerIds) {
        // managerIds is omitted for a null or empty list; otherwise each Long becomes a JSON
        // number.
        Map<String, String> params = new HashMap<>();
        params.put("uuid", MD5Util.getUUID());
        params.put("token", UserSP.getInstance().getToken());
        params.put("groupId", groupId);

        JSONArray jsonArray = new JSONArray();
        if (managerIds != null && !managerIds.isEmpty()) {
            for (Long item : managerIds) {
                jsonArray.put(item);
            }
            params.put("managerIds", jsonArray.toString());
        }
        params.put("sign", getSign(params, getTicket()));

        //限流校验
        StackTraceElement[] stackTraceElements = Thread.currentThread().getStackTrace();
        String mehodName = stackTraceElements[1].getMethodName();
        if (!ApiRateLimiter.getInstance().doVerify(mehodName, params.toString())) {
            return Observable.just(null);
        }

        return mApiService.groupManagerNew(params)
                .map(new ApiResultFunc<>(getParams(params), getStackTrace()))
                .subscribeOn(RxSchedulers.io());
    }

    /**
     * 移除群管理员
     * @param groupId
     * @param managerIds
     * @return
     */
    public Observable<GroupMemberListData> groupManagerDelete(String groupId, List<Long> managerIds) {
        // Same list handling as groupManagerNew, sent to the delete endpoint.
        Map<String, String> params = new HashMap<>();
        params.put("uuid", MD5Util.getUUID());
        params.put("token", UserSP.getInstance().getToken());
        params.put("groupId", groupId);

        JSONArray jsonArray = new JSONArray();
        if (managerIds != null && !managerIds.isEmpty()) {
            for (Long item : managerIds) {
                jsonArray.put(item);
            }
            params.put("managerIds", jsonArray.toString());
        }
        params.put("sign", getSign(params, getTicket()));

        //限流校验
        StackTraceElement[] stackTraceElements = Thread.currentThread().getStackTrace();
        String mehodName = stackTraceElements[1].getMethodName();
        if (!ApiRateLimiter.getInstance().doVerify(mehodName, params.toString())) {
            return Observable.just(null);
        }

        return mApiService.groupManagerDelete(params)
                .map(new ApiResultFunc<>(getParams(params), getStackTrace()))
                .subscribeOn(RxSchedulers.io());
    }


    /**
     * 批量群简要信息查询
     *
     * @param cubes
     * @return
     */
    public Observable<GroupSummaryListData> queryGroupSummaryByCubes(List<String> cubes) {
        // cubes is omitted for null or empty; the request goes to the service's
        // queryGroupSummaryByCube method.
        Map<String, String> params = new HashMap<>();
        params.put("uuid", MD5Util.getUUID());
        params.put("token", UserSP.getInstance().getToken());

        if (cubes != null && !cubes.isEmpty()) {
            JSONArray jsonArray = new JSONArray();
            for (String item : cubes) {
                jsonArray.put(item);
            }
            params.put("cubes", jsonArray.toString());
        }

        params.put("sign", getSign(params, getTicket()));

        //限流校验
        StackTraceElement[] stackTraceElements = Thread.currentThread().getStackTrace();
        String mehodName = stackTraceElements[1].getMethodName();
        if (!ApiRateLimiter.getInstance().doVerify(mehodName, params.toString())) {
            return Observable.just(null);
        }

        return mApiService.queryGroupSummaryByCube(params)
                .map(new ApiResultFunc<>(getParams(params), getStackTrace()))
                .subscribeOn(RxSchedulers.io());
    }

    /**
     * 开启或关闭群通知
     *
     * @param groupId
     * @param muteNotifications
     * @return
     */
    public Observable<GroupNotificationData> updateGroupNotifications(String groupId, int muteNotifications) {
        // muteNotifications is sent as given; its values are defined by the caller and the server.
        Map<String, String> params = new HashMap<>();
        params.put("uuid", MD5Util.getUUID());
        params.put("token", UserSP.getInstance().getToken());
        params.put("groupId", groupId);
        params.put("muteNotifications", String.valueOf(muteNotifications));
        params.put("sign", getSign(params, getTicket()));
    
        //限流校验
        StackTraceElement[] stackTraceElements = Thread.currentThread().getStackTrace();
        String mehodName = stackTraceElements[1].getMethodName();
        if (!ApiRateLimiter.getInstance().doVerify(mehodName, params.toString())) {
            return Observable.just(null);
        }
    
        return mApiService.updateGroupNotifications(params)
                .map(new ApiResultFunc<>(getParams(params), getStackTrace()))
                .subscribeOn(RxSchedulers.io());
    }

    /**
     * 获取群聊默认头像
     * @return
     */
    public Observable<GroupDefaultHeadData> getGroupDefaultHeadData() {
        // Session-only request with no extra fields.
        Map<String, String> params = new HashMap<>();
        params.put("uuid", MD5Util.getUUID());
        params.put("token", UserSP.getInstance().getToken());
        params.put("sign", getSign(params, getTicket()));

        //限流校验
        StackTraceElement[] stackTraceElements = Thread.currentThread().getStackTrace();
        String mehodName = stackTraceElements[1].getMethodName();
        if (!ApiRateLimiter.getInstance().doVerify(mehodName, params.toString())) {
            return Observable.just(null);
        }

        return mApiService.getGroupDefaultHeadData(params)
                .map(new ApiResultFunc<>(getParams(params), getStackTrace()))
                .subscribeOn(RxSchedulers.io());
    }


    /**
     * 群文件删除
     */
    public Observable<GroupFileListData> deleteGroupFile(String groupId, List<String> fileIds) {
        // fileIds is omitted when EmptyUtil reports it empty; otherwise each id becomes a JSON
        // string.
        Map<String, String> params = new HashMap<>();
        params.put("uuid", MD5Util.getUUID());
        params.put("token", UserSP.getInstance().getToken());

        if (EmptyUtil.isNotEmpty(fileIds)) {
            JSONArray jsonArray = new JSONArray();
            for (String item : fileIds) {
                jsonArray.put(item);
            }
            params.put("fileIds", jsonArray.toString());
        }
        // toString is called on fileIds for this log line, so fileIds must not be null.
        LogUtil.i("deleteGroupFile=="+fileIds.toString());
        params.put("groupId", groupId);
        params.put("sign", getSign(params, getTicket()));
        
        //限流校验
        StackTraceElement[] stackTraceElements = Thread.currentThread().getStackTrace();
        String mehodName = stackTraceElements[1].getMethodName();
        if (!ApiRateLimiter.getInstance().doVerify(mehodName, params.toString())) {
            return Observable.just(null);
        }
        
        return mApiService.deleteGroupFile(params)
                .map(new ApiResultFunc<>(getParams(params), getStackTrace()))
                .subscribeOn(RxSchedulers.io());
    }

    //删除回收站中的文件
    public Observable<GroupFileRecycleDeleteData> deleteRecycleGroupFile(List<String> fileIds) {
        // Carries no groupId, only the file ids, which are omitted when EmptyUtil reports them
        // empty.
        Map<String, String> params = new HashMap<>();
        params.put("uuid", MD5Util.getUUID());
        params.put("token", UserSP.getInstance().getToken());
        if (EmptyUtil.isNotEmpty(fileIds)) {
            JSONArray jsonArray = new JSONArray();
            for (String item : fileIds) {
                jsonArray.put(item);
            }
            params.put("fileIds", jsonArray.toString());
        }
        params.put("sign", getSign(params, getTicket()));
        if (!ApiRateLimiter.getInstance().doVerify(Thread.currentThread().getStackTrace()[1].getMethodName(), params.toString())) {
            return Observable.just(null);
        }
        return mApiService.deleteRecycleGroupFile(params)
                .map(new ApiResultFunc<>(getParams(params), getStackTrace()))
                .subscribeOn(RxSchedulers.io());
    }

    //从回收站恢复文件
    public Observable<GroupFileRegainData> regainRecycleGroupFile(String groupId, List<String> fileIds) {
        // Same fileIds rule as deleteRecycleGroupFile, plus groupId.
        Map<String, String> params = new HashMap<>();
        params.put("uuid", MD5Util.getUUID());
        params.put("token", UserSP.getInstance().getToken());
        if (EmptyUtil.isNotEmpty(fileIds)) {
            JSONArray jsonArray = new JSONArray();
            for (String item : fileIds) {
                jsonArray.put(item);
            }
            params.put("fileIds", jsonArray.toString());
        }
        params.put("groupId", groupId);
        params.put("sign", getSign(params, getTicket()));
        if (!ApiRateLimiter.getInstance().doVerify(Thread.currentThread().getStackTrace()[1].getMethodName(), params.toString())) {
            return Observable.just(null);
        }
        return mApiService.regainRecycleGroupFile(params)
                .map(new ApiResultFunc<>(getParams(params), getStackTrace()))
                .subscribeOn(RxSchedulers.io());
    }


    //创建群文件
    public Observable<GroupFileData> createGroupFile(String groupId, String key, String fileName, long size, String parentId, String fileMd5, long sn) {
        // The class-wide lock serialises building the map, logging and the rate check across
        // threads. The returned Observable does its network work later, on subscription, outside
        // the lock. It uses UpdataFileManager's service, not mApiService.
        synchronized (ApiFactory.class) {
            Map<String, String> params = new HashMap<>();
            params.put("uuid", MD5Util.getUUID());
            params.put("token", UserSP.getInstance().getToken());
            params.put("groupId", groupId);
            params.put("key", key);
            params.put("fileName", fileName);
            params.put("fileSize", String.valueOf(size));
            params.put("parentId", parentId);
            // fileMd5 is omitted when empty, while size and sn are always sent as decimal text.
            if (!TextUtils.isEmpty(fileMd5)) {
                params.put("fileMd5", fileMd5);
            }
            params.put("sn", String.valueOf(sn));
            params.put("sign", getSign(params, getTicket()));
            // Logs the wall-clock request time and the uuid with the file key.
            LogUtil.i("请求的时间==" + DateUtil.dateToString(new Date(System.currentTimeMillis()), "yyyy-MM-dd HH:mm:ss"));
            LogUtil.i("UUID==>>" + params.get("uuid") + ",fileKey===" + params.get("key"));
            if (!ApiRateLimiter.getInstance().doVerify(Thread.currentThread().getStackTrace()[1].getMethodName(), params.toString())) {
                return Observable.just(null);
            }
            return UpdataFileManager.getInstance().getApiService().createGroupFile(params)
                    .map(new ApiResultFunc<>(getParams(params), getStackTrace()))
                    .subscribeOn(RxSchedulers.io());
        }
    }

    //获得群文件上传返回结果
    public Observable<GroupFileCreateSuccessData> createApiGroupFile(String groupId, String key, String fileName, long size, String parentId, String fileMd5, long sn, String filePath) {
        // The lock only covers creating the Observable; createData runs when it is subscribed on
        // the io scheduler, after the lock has been released.
        synchronized (ApiFactory.class) {
            return Observable.create(new OnFileRepositorySubcriber<GroupFileCreateSuccessData>() {
                @Override
                protected String createData() {
                    // Rebuilds the same signed fields as createGroupFile but posts them
                    // synchronously through HttpUtil to the base URL plus /s100/group/file/new,
                    // instead of through a service interface. There is no rate check, and the raw
                    // response text is returned.
                    Map<String, String> params = new HashMap<>();
                    params.put("uuid", MD5Util.getUUID());
                    params.put("token", UserSP.getInstance().getToken());
                    params.put("groupId", groupId);
                    params.put("key", key);
                    params.put("fileName", fileName);
                    params.put("fileSize", String.valueOf(size));
                    params.put("parentId", parentId);
                    if (!TextUtils.isEmpty(fileMd5)) {
                        params.put("fileMd5", fileMd5);
                    }
                    params.put("sn", String.valueOf(sn));
                    params.put("sign", getSign(params, getTicket()));
                    String jsonData = HttpUtil.sendPost(AppManager.getBaseUrl() + "/s100/group/file/new", params);
                    LogUtil.i("群文件上传成功==：" + jsonData);
                    return jsonData;
                }

                @Override
                protected GroupFileCreateSuccessData get(String json) {
                    // Parses response text into GroupFileCreateSuccessData through GsonUtil.
                    return GsonUtil.toBean(json, GroupFileCreateSuccessData.class);
                }
            }).subscribeOn(RxSchedulers.io());
        }
    }


    //创建目录
    public Observable<GroupFileData> createGroupFileFolder(String groupId, String folderName, String parentId) {
        // An empty or null parentId becomes 0; for example parentId null sends parentId=0.
        Map<String, String> params = new HashMap<>();
        params.put("uuid", MD5Util.getUUID());
        params.put("token", UserSP.getInstance().getToken());
        params.put("groupId", String.valueOf(groupId));
        params.put("folderName", folderName);
        params.put("parentId", TextUtils.isEmpty(parentId) ? "0" : parentId);
        params.put("sign", getSign(params, getTicket()));
        if (!ApiRateLimiter.getInstance().doVerify(Thread.currentThread().getStackTrace()[1].getMethodName(), params.toString())) {
            return Observable.just(null);
        }
        return mApiService.createGroupFileFolder(params)
                .map(new ApiResultFunc<>(getParams(params), getStackTrace()))
                .subscribeOn(RxSchedulers.io());
    }

    //多个文件或目录移动
    public Observable<GroupFileListData> moveGroupFile(String groupId, String parentId, List<String> dirIds) {
        // The ids to move travel under fileIds, omitted when EmptyUtil reports them empty, and
        // parentId names the destination.
        Map<String, String> params = new HashMap<>();
        params.put("uuid", MD5Util.getUUID());
        params.put("token", UserSP.getInstance().getToken());
        params.put("groupId", String.valueOf(groupId));
        if (EmptyUtil.isNotEmpty(dirIds)) {
            JSONArray jsonArray = new JSONArray();
            for (String item : dirIds) {
                jsonArray.put(item);
            }
            params.put("fileIds", jsonArray.toString());
        }
        params.put("parentId", parentId);//目标所在路径ID
        params.put("sign", getSign(params, getTicket()));
        if (!ApiRateLimiter.getInstance().doVerify(Thread.currentThread().getStackTrace()[1].getMethodName(), params.toString())) {
            return Observable.just(null);
        }
        return mApiService.moveGroupFile(params)
                .map(new ApiResultFunc<>(getParams(params), getStackTrace()))
                .subscribeOn(RxSchedulers.io());
    }


    //在目标路径下存在文件或目录移动
    public Observable<GroupFileListData> moveGroupFileExists(String groupId, String parentId, List<String> dirIds) {
        // Same fields as moveGroupFile, sent to the endpoint for destinations that already hold
        // matching entries.
        Map<String, String> params = new HashMap<>();
        params.put("uuid", MD5Util.getUUID());
        params.put("token", UserSP.getInstance().getToken());
        params.put("groupId", String.valueOf(groupId));
        if (EmptyUtil.isNotEmpty(dirIds)) {
            JSONArray jsonArray = new JSONArray();
            for (String item : dirIds) {
                jsonArray.put(item);
            }
            params.put("fileIds", jsonArray.toString());
        }
        params.put("parentId", parentId);//目标所在路径ID
        params.put("sign", getSign(params, getTicket()));
        if (!ApiRateLimiter.getInstance().doVerify(Thread.currentThread().getStackTrace()[1].getMethodName(), params.toString())) {
            return Observable.just(null);
        }
        return mApiService.moveGroupFileExists(params)
                .map(new ApiResultFunc<>(getParams(params), getStackTrace()))
                .subscribeOn(RxSchedulers.io());
    }

    ///获得群文件
    public Observable<GroupFileListData> queryGroupFileList(String groupId, String fileId, String folderName, int count) {
        Map<String, String> params = new HashMap<>();
        params.put("token", UserSP.getInstance().getToken());
        params.put("uuid", MD5Util.getUUID());
        params.put("groupId", groupId);
        if (!TextUtils.isEmpty(folderName) && !folderName.equals("/")) {
            // A name ending in / loses its first and last characters, so /docs/ becomes docs. A
            // name not ending in / is sent unchanged. An empty name or a lone / sends no dir at
            // all.
            String fileName = folderName.substring(folderName.length() - 1, folderName.length()).equals("/") ? folderName.substring(1, folderName.length() - 1) : folderName;
            params.put("dir", fileName);
        }
        // nextFid and count are always sent; a null fileId is put as null.
        params.put("nextFid", fileId);
        params.put("count", String.valueOf(count));
        params.put("sign", getSign(params, getTicket()));
        if (!ApiRateLimiter.getInstance().doVerify(Thread.currentThread().getStackTrace()[1].getMethodName(), params.toString())) {
            return Observable.just(null);
        }
        return mApiService.queryGroupFileList(params)
                .map(new ApiResultFunc<>(getParams(params), getStackTrace()))
                .subscribeOn(RxSchedulers.io())
                ;
    }

    //根据ID列表批量获得群文件
    public Observable<GroupFileListData> queryGroupFileListByIds(String groupId, List<String> fileIds) {
        // fileIds is GsonUtil's JSON of the list, for example ["f1","f2"].
        Map<String, String> params = new HashMap<>();
        params.put("uuid", MD5Util.getUUID());
        params.put("token", UserSP.getInstance().getToken());
        params.put("groupId", groupId);
        params.put("fileIds", GsonUtil.toJson(fileIds));
        params.put("sign", getSign(params, getTicket()));
        if (!ApiRateLimiter.getInstance().doVerify(Thread.currentThread().getStackTrace()[1].getMethodName(), params.toString())) {
            return Observable.just(null);
        }
        return mApiService.queryGroupFileListByIds(params)
                .map(new ApiResultFunc<>(getParams(params), getStackTrace()))
                .subscribeOn(RxSchedulers.io());
    }

    ///获得群文件
    public Observable<GroupFileData> queryGroupFileById(String groupId, String fileId) {
        // Single-file lookup through the service's queryGroupFileListById method.
        Map<String, String> params = new HashMap<>();
        params.put("uuid", MD5Util.getUUID());
        params.put("token", UserSP.getInstance().getToken());
        params.put("fileId", fileId);
        params.put("groupId", String.valueOf(groupId));
        params.put("sign", getSign(params, getTicket()));
        if (!ApiRateLimiter.getInstance().doVerify(Thread.currentThread().getStackTrace()[1].getMethodName(), params.toString())) {
            return Observable.just(null);
        }
        return mApiService.queryGroupFileListById(params)
                .map(new ApiResultFunc<>(getParams(params), getStackTrace()))
                .subscribeOn(RxSchedulers.io());
    }


    //批量获得文件下载地址
    public Observable<GroupFileUrlData> queryGroupFileUrlList(String groupId, List<String> fileIds) {
        // Same JSON encoding of fileIds as queryGroupFileListByIds.
        Map<String, String> params = new HashMap<>();
        params.put("uuid", MD5Util.getUUID());
        params.put("token", UserSP.getInstance().getToken());
        params.put("groupId", groupId);
        params.put("fileIds", GsonUtil.toJson(fileIds));
        params.put("sign", getSign(params, getTicket()));
        if (!ApiRateLimiter.getInstance().doVerify(Thread.currentThread().getStackTrace()[1].getMethodName(), params.toString())) {
            return Observable.just(null);
        }
        return mApiService.queryGroupFileUrlList(params)
                .map(new ApiResultFunc<>(getParams(params), getStackTrace()))
                .subscribeOn(RxSchedulers.io());
    }


    /**
     * Sends only the groupId besides the session fields.
     */
    public Observable<GroupFileListData> queryGroupFileTimeStampList(String groupId) {
        Map<String, String> params = new HashMap<>();
        params.put("uuid", MD5Util.getUUID());
        params.put("token", UserSP.getInstance().getToken());
        params.put("groupId", groupId);
        params.put("sign", getSign(params, getTicket()));
        if (!ApiRateLimiter.getInstance().doVerify(Thread.currentThread().getStackTrace()[1].getMethodName(), params.toString())) {
            return Observable.just(null);
        }
        return mApiService.queryGroupFileTimeStampList(params)
                .map(new ApiResultFunc<>(getParams(params), getStackTrace()))
                .subscribeOn(RxSchedulers.io());
    }


    //获得群文件空间使用情况
    public Observable<GroupFileTotalData> queryGroupFileTotal(String groupId) {
        // Sends only the groupId besides the session fields.
        Map<String, String> params = new HashMap<>();
        params.put("uuid", MD5Util.getUUID());
        params.put("token", UserSP.getInstance().getToken());
        params.put("groupId", groupId);
        params.put("sign", getSign(params, getTicket()));
        if (!ApiRateLimiter.getInstance().doVerify(Thread.currentThread().getStackTrace()[1].getMethodName(), params.toString())) {
            return Observable.just(null);
        }
        return mApiService.queryGroupFileTotal(params)
                .map(new ApiResultFunc<>(getParams(params), getStackTrace()))
                .subscribeOn(RxSchedulers.io());
    }


    //分页获取群文件记录
    public Observable<GroupFileRecordsListData> queryGroupFileRecords(int count, String nextId, String groupId) {
        // nextId, count and groupId are always sent; nextId is a String passed through unchanged.
        Map<String, String> params = new HashMap<>();
        params.put("uuid", MD5Util.getUUID());
        params.put("token", UserSP.getInstance().getToken());
        params.put("nextId", nextId);
        params.put("count", String.valueOf(count));
        params.put("groupId", groupId);
        params.put("sign", getSign(params, getTicket()));
        if (!ApiRateLimiter.getInstance().doVerify(Thread.currentThread().getStackTrace()[1].getMethodName(), params.toString())) {
            return Observable.just(null);
        }
        return mApiService.queryGroupFileRecords(params)
                .map(new ApiResultFunc<>(getParams(params), getStackTrace()))
                .subscribeOn(RxSchedulers.io());
    }


    //增加文件下载次数
    public Observable<BaseData> addGroupFileDownNum(String groupId, String fileId) {
        // Sends groupId and fileId so the server can count one more download.
        Map<String, String> params = new HashMap<>();
        params.put("uuid", MD5Util.getUUID());
        params.put("token", UserSP.getInstance().getToken());
        params.put("groupId", groupId);
        params.put("fileId", fileId);
        params.put("sign", getSign(params, getTicket()));
        if (!ApiRateLimiter.getInstance().doVerify(Thread.currentThread().getStackTrace()[1].getMethodName(), params.toString())) {
            return Observable.just(null);
        }
        return mApiService.addGroupFileDownNum(params)
                .map(new ApiResultFunc<>(getParams(params), getStackTrace()))
                .subscribeOn(RxSchedulers.io());
    }


    //获取群文件回收站列表
    public Observable<GroupFileRecycleData> queryGroupFileRecycleList(String groupId, String nextFid, int count) {
        // nextFid and count are always sent for paging.
        Map<String, String> params = new HashMap<>();
        params.put("uuid", MD5Util.getUUID());
        params.put("token", UserSP.getInstance().getToken());
        params.put("groupId", groupId);
        params.put("nextFid", nextFid);
        params.put("count", String.valueOf(count));
        params.put("sign", getSign(params, getTicket()));
        if (!ApiRateLimiter.getInstance().doVerify(Thread.currentThread().getStackTrace()[1].getMethodName(), params.toString())) {
            return Observable.just(null);
        }
        return mApiService.queryGroupFileRecycleList(params)
                .map(new ApiResultFunc<>(getParams(params), getStackTrace()))
                .subscribeOn(RxSchedulers.io());
    }


    //获取群名片
    public Observable<GroupCardData> queryGroupCard(String groupId, long uid) {
        // uid goes out as decimal text next to the groupId.
        Map<String, String> params = new HashMap<>();
        params.put("uuid", MD5Util.getUUID());
        params.put("token", UserSP.getInstance().getToken());
        params.put("groupId", groupId);
        params.put("uid", String.valueOf(uid));
        params.put("sign", getSign(params, getTicket()));
        if (!ApiRateLimiter.getInstance().doVerify(Thread.currentThread().getStackTrace()[1].getMethodName(), params.toString())) {
            return Observable.just(null);
        }
        return mApiService.queryGroupCard(params)
                .map(new ApiResultFunc<>(getParams(params), getStackTrace()))
                .subscribeOn(RxSchedulers.io());
    }


    //更新群名片
    public Observable<GroupCardData> updateGroupCard(String groupId, long uid, String name, String mobile, String email, String company, String job, String address) {
        // Each of name, mobile, email, company, job and address is sent only when non-empty, while
        // groupId and uid are always sent.
        Map<String, String> params = new HashMap<>();
        params.put("uuid", MD5Util.getUUID());
        params.put("token", UserSP.getInstance().getToken());
        params.put("groupId", groupId);
        params.put("uid", String.valueOf(uid));
        if (!TextUtils.isEmpty(name)) {
            params.put("name", name);
        }
        if (!TextUtils.isEmpty(mobile)) {
            params.put("mobile", mobile);
        }
        if (!TextUtils.isEmpty(email)) {
            params.put("email", email);
        }
        if (!TextUtils.isEmpty(company)) {
            params.put("company", company);
        }
        if (!TextUtils.isEmpty(job)) {
            params.put("job", job);
        }
        if (!TextUtils.isEmpty(address)) {
            params.put("address", address);
        }
        params.put("sign", getSign(params, getTicket()));
        if (!ApiRateLimiter.getInstance().doVerify(Thread.currentThread().getStackTrace()[1].getMethodName(), params.toString())) {
            return Observable.just(null);
        }
        return mApiService.updateGroupCard(params)
                .map(new ApiResultFunc<>(getParams(params), getStackTrace()))
                .subscribeOn(RxSchedulers.io());
    }

    /**
     * 投诉上传图片
     */
    public Observable<ImageModel> reportUploadImage(String filePath) {
        // No rate check; the image part is named image with a fixed image/jpeg type and is not
        // signed.
        Map<String, String> params = new HashMap<>();
        params.put("uuid", MD5Util.getUUID());
        params.put("token", UserSP.getInstance().getToken());
        params.put("sign", getSign(params, getTicket()));
        File file = new File(filePath);
        RequestBody requestBody = RequestBody.create(MediaType.parse("image/jpeg"), file);
        MultipartBody.Part part = MultipartBody.Part.createFormData("image", file.getName(), requestBody);
        return mApiService.reportUploadImage(params, part)
                .map(new ApiResultFunc<>(getParams(params), getStackTrace()))
                .subscribeOn(RxSchedulers.io());
    }

    /**
     * 投诉用户
     *
     * @param userId  投诉的被投诉人
     * @param groupId 当前投诉的群ID
     * @param type    投诉方式
     * @param source  聊天来源
     * @param content 描述
     */
    public Observable<BaseData> reportUser(String userId, String groupId, int type, String reportTypes, String source, String content, String details, List<String> imageUrls) {
        // userId, type and complaintTypes are always sent, groupId, source, content and details
        // only when non-empty, and urls only for a non-empty list.
        Map<String, String> params = new HashMap<>();
        params.put("uuid", MD5Util.getUUID());
        params.put("token", UserSP.getInstance().getToken());
        params.put("userId", userId);
        params.put("type", String.valueOf(type));
        params.put("complaintTypes", reportTypes);
        if (!TextUtils.isEmpty(groupId)) {
            params.put("groupId", groupId);
        }
        if (!TextUtils.isEmpty(source)) {
            params.put("source", source);
        }
        if (!TextUtils.isEmpty(content)) {
            params.put("content", content);
        }
        if (!TextUtils.isEmpty(details)) {
            params.put("details", details);
        }
        if (null != imageUrls && !imageUrls.isEmpty()) {
            JSONArray jsonArray = new JSONArray();
            for (String item : imageUrls) {
                jsonArray.put(item);
            }
            params.put("urls", jsonArray.toString());
        }
        params.put("sign", getSign(params, getTicket()));
        if (!ApiRateLimiter.getInstance().doVerify(Thread.currentThread().getStackTrace()[1].getMethodName(), params.toString())) {
            return Observable.just(null);
        }
        return mApiService.reportUser(params)
                .map(new ApiResultFunc<>(getParams(params), getStackTrace()))
                .subscribeOn(RxSchedulers.io());
    }

    /**
     * 群举报
     */
    public Observable<BaseData> reportGroup(String groupId, int type, String reportTypes, String source, String content, String details, List<String> imageUrls) {
        // groupId, type, complaintTypes, source and content are always in the map, while details
        // and urls follow the same non-empty rules as reportUser. There is no rate check.
        Map<String, String> params = new HashMap<>();
        params.put("uuid", MD5Util.getUUID());
        params.put("token", UserSP.getInstance().getToken());
        params.put("groupId", groupId);
        params.put("type", String.valueOf(type));
        params.put("complaintTypes", reportTypes);
        params.put("source", source);
        params.put("content", content);
        if (!TextUtils.isEmpty(content)) {
            params.put("content", content);
        }
        if (!TextUtils.isEmpty(details)) {
            params.put("details", details);
        }
        if (null != imageUrls && !imageUrls.isEmpty()) {
            JSONArray jsonArray = new JSONArray();
            for (String item : imageUrls) {
                jsonArray.put(item);
            }
            params.put("urls", jsonArray.toString());
        }
        params.put("sign", getSign(params, getTicket()));
        return mApiService.reportGroup(params)
                .map(new ApiResultFunc<>(getParams(params), getStackTrace()))
                .subscribeOn(RxSchedulers.io());
    }


    /**
     * 自动获取邮箱配置信息
     */
    public Observable<MailConfigData> searchMailConfig(String domain) {
        // domain is sent as given; the server resolves the configuration from it.
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("domain", domain);
        paramsMap.put("uuid", MD5Util.getUUID());
        paramsMap.put("token", UserSP.getInstance().getToken());
        paramsMap.put("sign", getSign(paramsMap, getTicket()));

        if (!ApiRateLimiter.getInstance().doVerify(Thread.currentThread().getStackTrace()[1].getMethodName(), paramsMap.toString())) {
            return Observable.just(null);
        }

        return mApiService.searchMailConfig(paramsMap)
                .map(new ApiResultFunc<>(getParams(paramsMap), getStackTrace()))
                .subscribeOn(RxSchedulers.io());
    }

    /**
     * 添加邮箱账户
     */
    public Observable<MailAccountData> addEmailAccount(String mailboxName, String mailPassword, String imap, String
            pop3, String smtp) {
        // imap and pop3 are optional and omitted when empty, while smtp is always put. There is no
        // rate check.
        HashMap<String, String> params = new HashMap<>();
        params.put("mailboxName", mailboxName);
        params.put("mailboxPwd", mailPassword);
        if (!TextUtils.isEmpty(imap)) {
            params.put("imap", imap);
        }
        if (!TextUtils.isEmpty(pop3)) {
            params.put("pop3", pop3);
        }
        params.put("smtp", smtp);
        params.put("uuid", MD5Util.getUUID());
        params.put("token", UserSP.getInstance().getToken());
        params.put("sign", getSign(params, getTicket()));
        return mApiService.newAccount(params)
                .map(new ApiResultFunc<>(getParams(params), getStackTrace()))
                .subscribeOn(RxSchedulers.io());
    }

    /**
     * 邮箱账户列表
     */
    public Observable<MailAccountListData> getMailAccountListFromServer() {
        // flag is fixed to new.
        HashMap<String, String> params = new HashMap<>();
        params.put("uuid", MD5Util.getUUID());
        params.put("token", UserSP.getInstance().getToken());
        params.put("flag", "new");
        params.put("sign", getSign(params, getTicket()));

        if (!ApiRateLimiter.getInstance().doVerify(Thread.currentThread().getStackTrace()[1].getMethodName(), params.toString())) {
            return Observable.just(null);
        }

        return mApiService.getMailAccountList(params)
                .map(new ApiResultFunc<>(getParams(params), getStackTrace()))
                .subscribeOn(RxSchedulers.io());
    }

    /**
     * 发布邮件群任务
     */
    public Observable<GroupTaskData> publishGroupTask(String taskName, long startTime, long endTime,
                                                      String groupMailAddr, List<Long> taskMemberIds, String
                                                              taskDesc) {
        // Zero start or end times are left out. taskMemberIds is iterated directly, so a null list
        // throws NullPointerException, and an empty one sends []. groupMailAddr goes under groupId
        // through String.valueOf, so null becomes the text null.
        Map<String, String> params = new HashMap<>();

        params.put("uuid", MD5Util.getUUID());
        params.put("token", UserSP.getInstance().getToken());
        params.put("taskName", taskName);
        if (startTime != 0) {
            params.put("startTime", String.valueOf(startTime));
        }

        if (endTime != 0) {
            params.put("endTime", String.valueOf(endTime));
        }
        JSONArray array = new JSONArray();
        for (Long id : taskMemberIds) {
            array.put(id);
        }
        params.put("groupId", String.valueOf(groupMailAddr));
        params.put("memberIds", array.toString());
        params.put("desc", taskDesc);
        params.put("sign", getSign(params, getTicket()));

        if (!ApiRateLimiter.getInstance().doVerify(Thread.currentThread().getStackTrace()[1].getMethodName(), params.toString())) {
            return Observable.just(null);
        }

        return mApiService.publishGroupTask(params)
                .map(new ApiResultFunc<>(getParams(params), getStackTrace()))
                .subscribeOn(RxSchedulers.io());
    }

    /**
     * 修改邮件群任务
     */
    public Observable<GroupTaskData> changeGroupTask(String taskId, String taskName, long endTime, String
            groupMailAddr, String
                                                             taskDesc, List<Long> addMemberIds, List<Long>
                                                             delMemberIds) {
        // Both the add list and the delete list are always sent, as [] when empty, and both must
        // be non-null. endTime is omitted at 0.
        Map<String, String> params = new HashMap<>();

        params.put("uuid", MD5Util.getUUID());
        params.put("token", UserSP.getInstance().getToken());
        params.put("taskId", taskId);
        params.put("taskName", taskName);
        if (endTime != 0) {
            params.put("endTime", String.valueOf(endTime));
        }
        params.put("groupId", String.valueOf(groupMailAddr));
        params.put("desc", taskDesc);
        JSONArray array = new JSONArray();
        for (Long id : addMemberIds) {
            array.put(id);
        }
        params.put("addMemberIds", array.toString());
        JSONArray arrayDel = new JSONArray();
        for (Long id : delMemberIds) {
            arrayDel.put(id);
        }
        params.put("delMemberIds", arrayDel.toString());
        params.put("sign", getSign(params, getTicket()));

        if (!ApiRateLimiter.getInstance().doVerify(Thread.currentThread().getStackTrace()[1].getMethodName(), params.toString())) {
            return Observable.just(null);
        }

        return mApiService.changeGroupTask(params)
                .map(new ApiResultFunc<>(getParams(params), getStackTrace()))
                .subscribeOn(RxSchedulers.io());
    }

    /**
     * 邮件群任务添加成员
     */
    public Observable<GroupTaskData> addMemberGroupTask(String taskId, String groupMailAddr, List<Long> memberIds) {
        // memberIds must be non-null; an empty list sends [].
        Map<String, String> params = new HashMap<>();

        params.put("uuid", MD5Util.getUUID());
        params.put("token", UserSP.getInstance().getToken());
        params.put("groupId", String.valueOf(groupMailAddr));
        params.put("taskId", String.valueOf(taskId));
        JSONArray array = new JSONArray();
        for (Long id : memberIds) {
            array.put(id);
        }
        params.put("memberIds", array.toString());
        params.put("sign", getSign(params, getTicket()));

        if (!ApiRateLimiter.getInstance().doVerify(Thread.currentThread().getStackTrace()[1].getMethodName(), params.toString())) {
            return Observable.just(null);
        }

        return mApiService.addMemberGroupTask(params)
                .map(new ApiResultFunc<>(getParams(params), getStackTrace()))
                .subscribeOn(RxSchedulers.io());
    }

    /**
     * 邮件群任务删除成员
     */
    public Observable<GroupTaskData> delMemberGroupTask(String taskId, String groupMailAddr, List<Long> memberIds) {
        // Same fields as addMemberGroupTask, sent to the delete-member endpoint.
        Map<String, String> params = new HashMap<>();

        params.put("uuid", MD5Util.getUUID());
        params.put("token", UserSP.getInstance().getToken());
        params.put("groupId", String.valueOf(groupMailAddr));
        params.put("taskId", String.valueOf(taskId));
        JSONArray array = new JSONArray();
        for (Long id : memberIds) {
            array.put(id);
        }
        params.put("memberIds", array.toString());
        params.put("sign", getSign(params, getTicket()));

        if (!ApiRateLimiter.getInstance().doVerify(Thread.currentThread().getStackTrace()[1].getMethodName(), params.toString())) {
            return Observable.just(null);
        }

        return mApiService.delMemberGroupTask(params)
                .map(new ApiResultFunc<>(getParams(params), getStackTrace()))
                .subscribeOn(RxSchedulers.io());
    }

    /**
     * 完成邮件群任务
     */
    public Observable<GroupTaskData> memberCompleteGroupTask(String taskId, String groupMailAddr) {
        // Sends only groupId and taskId besides the session fields.
        Map<String, String> params = new HashMap<>();

        params.put("uuid", MD5Util.getUUID());
        params.put("token", UserSP.getInstance().getToken());
        params.put("groupId", String.valueOf(groupMailAddr));
        params.put("taskId", String.valueOf(taskId));
        params.put("sign", getSign(params, getTicket()));

        if (!ApiRateLimiter.getInstance().doVerify(Thread.currentThread().getStackTrace()[1].getMethodName(), params.toString())) {
            return Observable.just(null);
        }

        return mApiService.memberCompleteGroupTask(params)
                .map(new ApiResultFunc<>(getParams(params), getStackTrace()))
                .subscribeOn(RxSchedulers.io());
    }

    /**
     * 开始邮件群任务
     */
    public Observable<GroupTaskData> startGroupTask(String taskId, String groupMailAddr) {
        // taskId is put directly, without String.valueOf, so a null here is stored as a real null
        // value.
        Map<String, String> params = new HashMap<>();

        params.put("uuid", MD5Util.getUUID());
        params.put("token", UserSP.getInstance().getToken());
        params.put("groupId", String.valueOf(groupMailAddr));
        params.put("taskId", taskId);
        params.put("sign", getSign(params, getTicket()));

        if (!ApiRateLimiter.getInstance().doVerify(Thread.currentThread().getStackTrace()[1].getMethodName(), params.toString())) {
            return Observable.just(null);
        }

        return mApiService.startGroupTask(params)
                .map(new ApiResultFunc<>(getParams(params), getStackTrace()))
                .subscribeOn(RxSchedulers.io());
    }

    /**
     * 删除邮件群任务
     */
    public Observable<GroupTaskData> deleteGroupTask(String taskId, String groupMailAddr) {
        // Same fields as memberCompleteGroupTask, sent to the delete endpoint.
        Map<String, String> params = new HashMap<>();

        params.put("uuid", MD5Util.getUUID());
        params.put("token", UserSP.getInstance().getToken());
        params.put("groupId", String.valueOf(groupMailAddr));
        params.put("taskId", String.valueOf(taskId));
        params.put("sign", getSign(params, getTicket()));

        if (!ApiRateLimiter.getInstance().doVerify(Thread.currentThread().getStackTrace()[1].getMethodName(), params.toString())) {
            return Observable.just(null);
        }

        return mApiService.deleteGroupTask(params)
                .map(new ApiResultFunc<>(getParams(params), getStackTrace()))
                .subscribeOn(RxSchedulers.io());
    }

    /**
     * 获取所有任务列表
     */
    public Observable<GroupTaskListData> queryGroupTaskAll(String groupMailAddr, String nextTaskId) {
        // The page size is fixed at 50, and nextTaskId is passed through for paging.
        Map<String, String> params = new HashMap<>();

        params.put("uuid", MD5Util.getUUID());
        params.put("token", UserSP.getInstance().getToken());
        params.put("groupId", String.valueOf(groupMailAddr));
        params.put("nextTaskId", nextTaskId);
        params.put("count", String.valueOf(50));
        params.put("sign", getSign(params, getTicket()));

        if (!ApiRateLimiter.getInstance().doVerify(Thread.currentThread().getStackTrace()[1].getMethodName(), params.toString())) {
            return Observable.just(null);
        }

        return mApiService.queryGroupTaskAll(params)
                .map(new ApiResultFunc<>(getParams(params), getStackTrace()))
                .subscribeOn(RxSchedulers.io());
    }

    /**
     * 根据邮件群任务ID，获取任务信息
     */
    public Observable<GroupTaskListData> queryGroupTaskById(String groupMailAddr, List<String> taskIds) {
        // taskIds must be non-null; each id becomes a JSON string.
        Map<String, String> params = new HashMap<>();

        params.put("uuid", MD5Util.getUUID());
        params.put("token", UserSP.getInstance().getToken());
        params.put("groupId", String.valueOf(groupMailAddr));
        JSONArray array = new JSONArray();
        for (String id : taskIds) {
            array.put(id);
        }
        params.put("taskIds", array.toString());
        params.put("sign", getSign(params, getTicket()));

        if (!ApiRateLimiter.getInstance().doVerify(Thread.currentThread().getStackTrace()[1].getMethodName(), params.toString())) {
            return Observable.just(null);
        }

        return mApiService.queryGroupTaskById(params)
                .map(new ApiResultFunc<>(getParams(params), getStackTrace()))
                .subscribeOn(RxSchedulers.io());
    }

    /**
     * 获取邮件群组任务时间戳
     */
    public Observable<GroupTaskTimestamp> queryTimestamp(String groupMailAddr) {
        // Sends only groupId besides the session fields.
        Map<String, String> params = new HashMap<>();

        params.put("uuid", MD5Util.getUUID());
        params.put("token", UserSP.getInstance().getToken());
        params.put("groupId", String.valueOf(groupMailAddr));
        params.put("sign", getSign(params, getTicket()));

        if (!ApiRateLimiter.getInstance().doVerify(Thread.currentThread().getStackTrace()[1].getMethodName(), params.toString())) {
            return Observable.just(null);
        }

        return mApiService.queryTimestamp(params)
                .map(new ApiResultFunc<>(getParams(params), getStackTrace()))
                .subscribeOn(RxSchedulers.io());
    }

    /**
     * 根据邮件群任务ID，获取任务信息
     */
    public Observable<GroupTaskData> queryGroupTask(String groupMailAddr, String taskId) {
        // Looks up one task by taskId within the group.
        Map<String, String> params = new HashMap<>();

        params.put("uuid", MD5Util.getUUID());
        params.put("token", UserSP.getInstance().getToken());
        params.put("groupId", String.valueOf(groupMailAddr));
        params.put("taskId", taskId);
        params.put("sign", getSign(params, getTicket()));

        if (!ApiRateLimiter.getInstance().doVerify(Thread.currentThread().getStackTrace()[1].getMethodName(), params.toString())) {
            return Observable.just(null);
        }

        return mApiService.queryGroupTask(params)
                .map(new ApiResultFunc<>(getParams(params), getStackTrace()))
                .subscribeOn(RxSchedulers.io());
    }

    /**
     * 删除邮箱账户
     */
    public Observable<BaseData> delMailAccount(String mailboxId) {
        // mailboxId is passed through unchanged.
        Map<String, String> params = new HashMap<>();

        params.put("uuid", MD5Util.getUUID());
        params.put("token", UserSP.getInstance().getToken());
        params.put("mailboxId", mailboxId);
        params.put("sign", getSign(params, getTicket()));

        if (!ApiRateLimiter.getInstance().doVerify(Thread.currentThread().getStackTrace()[1].getMethodName(), params.toString())) {
            return Observable.just(null);
        }

        return mApiService.delMailAccount(params)
                .map(new ApiResultFunc<>(getParams(params), getStackTrace()))
                .subscribeOn(RxSchedulers.io());
    }

    /**
     * @param cube 立方地址
     */
    public Observable<ServicenumberModel> getMenusList(String cube) {
        // Service-number requests use the dedicated service with a fixed token string and carry
        // neither uuid nor signature.
        Map<String, String> params = new HashMap<>();
        params.put("token", "YOUR_SERVICE_TOKEN");
        params.put("cube", cube);

        if (!ApiRateLimiter.getInstance().doVerify(Thread.currentThread().getStackTrace()[1].getMethodName(), params.toString())) {
            return Observable.just(null);
        }

        return mServiceNumberApiService.getMenusList(params).map(new ApiResultFunc<>(getParams(params), getStackTrace())).subscribeOn(RxSchedulers.io());
    }


    public Observable<ServicehistoryModel> getServiseHistoryList(long time) {
        // No rate check; it sends time plus the fixed serviceId.
        Map<String, String> params = new HashMap<>();
        params.put("token", "YOUR_SERVICE_TOKEN");
        params.put("time", String.valueOf(time));
        params.put("serviceId", "YOUR_SERVICE_ID");
        return mServiceNumberApiService.getHistoryList(params).map(new ApiResultFunc<>(getParams(params), getStackTrace())).subscribeOn(RxSchedulers.io());
    }


    /**
     *获取服务号分页历史消息
     */
    public Observable<ServicehistoryModel> getPageServiseHistoryList( int page,int count) {
        // No rate check; page and count are always sent, together with the fixed serviceId.
        Map<String, String> params = new HashMap<>();
        params.put("token", "YOUR_SERVICE_TOKEN");
        params.put("page", String.valueOf(page));
        params.put("count", String.valueOf(count));
        params.put("serviceId", "YOUR_SERVICE_ID");
        return mServiceNumberApiService.getPageHistoryList(params).map(new ApiResultFunc<>(getParams(params), getStackTrace())).subscribeOn(RxSchedulers.io());
    }

    /**
     * @param cube 立方地址
     */
    public Observable<ServiseFocusListModel> getServiceFocusList(String cube) {
        // Same shape as getMenusList, sent to the focus-list endpoint.
        Map<String, String> params = new HashMap<>();
        params.put("token", "YOUR_SERVICE_TOKEN");
        params.put("cube", cube);

        if (!ApiRateLimiter.getInstance().doVerify(Thread.currentThread().getStackTrace()[1].getMethodName(), params.toString())) {
            return Observable.just(null);
        }

        return mServiceNumberApiService.getServiceFocusList(params).map(new ApiResultFunc<>(getParams(params), getStackTrace())).subscribeOn(RxSchedulers.io());
    }

    /**
     * 获取服务号立方列表
     * @param cubes 立方地址 list
     */
    public Observable<ServiseFocusListModel> getServiceSearchFocusList(List<String> cubes) {
        // cubes is GsonUtil's JSON of the list.
        Map<String, String> params = new HashMap<>();
        params.put("token", "YOUR_SERVICE_TOKEN");
        params.put("cubes", GsonUtil.toJson(cubes));

        if (!ApiRateLimiter.getInstance().doVerify(Thread.currentThread().getStackTrace()[1].getMethodName(), params.toString())) {
            return Observable.just(null);
        }

        return mServiceNumberApiService.getServiceFocusSearchListByCube(params).map(new ApiResultFunc<>(getParams(params), getStackTrace())).subscribeOn(RxSchedulers.io());
    }


    /**
     * 设置立方号不再接收服务号信息
     */
    public Observable<BaseData> setRefuseReceiveByCube(String cube){
        // Sends the cube and the fixed serviceId to switch delivery off.
        Map<String, String> params = new HashMap<>();
        params.put("token", "YOUR_SERVICE_TOKEN");
        params.put("cube", cube);
        params.put("serviceId", "YOUR_SERVICE_ID");

        if (!ApiRateLimiter.getInstance().doVerify(Thread.currentThread().getStackTrace()[1].getMethodName(), params.toString())) {
            return Observable.just(null);
        }

        return mServiceNumberApiService.setRefuseReceiveByCube(params).map(new ApiResultFunc<>(getParams(params), getStackTrace())).subscribeOn(RxSchedulers.io());
    }

    /**
     * 设置立方号接收服务号信息
     */
    public Observable<BaseData> setReceiveByCube(String cube){
        // Same fields as setRefuseReceiveByCube, sent to the endpoint that switches delivery on.
        Map<String, String> params = new HashMap<>();
        params.put("token", "YOUR_SERVICE_TOKEN");
        params.put("cube", cube);
        params.put("serviceId", "YOUR_SERVICE_ID");

        if (!ApiRateLimiter.getInstance().doVerify(Thread.currentThread().getStackTrace()[1].getMethodName(), params.toString())) {
            return Observable.just(null);
        }

        return mServiceNumberApiService.setReceiveByCube(params).map(new ApiResultFunc<>(getParams(params), getStackTrace())).subscribeOn(RxSchedulers.io());
    }


    /**
     * 获取联系人列表
     */
    public Observable<EmaliContactData> getMailContactList() {
        // Session-only request with no extra fields.
        Map<String, String> params = new HashMap<>();
        params.put("uuid", MD5Util.getUUID());
        params.put("token", UserSP.getInstance().getToken());
        params.put("sign", getSign(params, getTicket()));

        if (!ApiRateLimiter.getInstance().doVerify(Thread.currentThread().getStackTrace()[1].getMethodName(), params.toString())) {
            return Observable.just(null);
        }

        return mApiService.getMailContactList(params)
                .map(new ApiResultFunc<>(getParams(params), getStackTrace()))
                .subscribeOn(RxSchedulers.io());
    }

    /**
     * 新增联系人
     */
    public Observable<EmaliContactData> getAddMailContact(String
                                                              contacts) {
        // contacts is a preformatted string from the caller.
        Map<String, String> params = new HashMap<>();
        params.put("uuid", MD5Util.getUUID());
        params.put("token", UserSP.getInstance().getToken());
        params.put("contacts", contacts);
        params.put("sign", getSign(params, getTicket()));

        if (!ApiRateLimiter.getInstance().doVerify(Thread.currentThread().getStackTrace()[1].getMethodName(), params.toString())) {
            return Observable.just(null);
        }

        return mApiService.getAddMailContact(params)
                .map(new ApiResultFunc<>(getParams(params), getStackTrace()))
                .subscribeOn(RxSchedulers.io());
    }

    /**
     * 新增联系人
     */
    public Observable<EmaliContactData> getAddMailContacts(String contacts) {
        // Same fields as getAddMailContact, sent to the batch endpoint.
        Map<String, String> params = new HashMap<>();
        params.put("uuid", MD5Util.getUUID());
        params.put("token", UserSP.getInstance().getToken());
        params.put("contacts", contacts);
        params.put("sign", getSign(params, getTicket()));

        if (!ApiRateLimiter.getInstance().doVerify(Thread.currentThread().getStackTrace()[1].getMethodName(), params.toString())) {
            return Observable.just(null);
        }

        return mApiService.getAddMailContacts(params)
                .map(new ApiResultFunc<>(getParams(params), getStackTrace()))
                .subscribeOn(RxSchedulers.io());
    }


    /**
     * 编辑联系人
     */
    public Observable<EmaliContactData> getUpdataMailContact(String contacts) {
        // contacts is passed through unchanged.
        Map<String, String> params = new HashMap<>();
        params.put("uuid", MD5Util.getUUID());
        params.put("token", UserSP.getInstance().getToken());
        params.put("contacts", contacts);
        params.put("sign", getSign(params, getTicket()));

        if (!ApiRateLimiter.getInstance().doVerify(Thread.currentThread().getStackTrace()[1].getMethodName(), params.toString())) {
            return Observable.just(null);
        }

        return mApiService.getUpdataMailContact(params)
                .map(new ApiResultFunc<>(getParams(params), getStackTrace()))
                .subscribeOn(RxSchedulers.io());
    }

    /**
     * 删除联系人
     */
    public Observable<BaseData> getDelMailContact(String eid) {
        // eid identifies the contact to delete.
        Map<String, String> params = new HashMap<>();
        params.put("uuid", MD5Util.getUUID());
        params.put("token", UserSP.getInstance().getToken());
        params.put("eid", eid);
        params.put("sign", getSign(params, getTicket()));

        if (!ApiRateLimiter.getInstance().doVerify(Thread.currentThread().getStackTrace()[1].getMethodName(), params.toString())) {
            return Observable.just(null);
        }

        return mApiService.getDelMailContact(params)
                .map(new ApiResultFunc<>(getParams(params), getStackTrace()))
                .subscribeOn(RxSchedulers.io());
    }

    /**
     * 获取所有邮件群列表
     */
    public Observable<MailGroupData> getAllMailGroup(long updateTime) {
        // No rate check; updateTime is always sent, 0 included.
        Map<String, String> params = new HashMap<>();
        params.put("uuid", MD5Util.getUUID());
        params.put("token", UserSP.getInstance().getToken());
        params.put("updateTime", String.valueOf(updateTime));
        params.put("sign", getSign(params, getTicket()));
        return mApiService.getAllMailGroup(params)
                .map(new ApiResultFunc<>(getParams(params), getStackTrace()))
                .subscribeOn(RxSchedulers.io());
    }


    /**
     * 修改邮箱更新时间
     * @param mailBoxName
     * @return
     */
    public Observable<BaseData> resetMailTime(String mailBoxName, long lastTime) {
        // No uuid is put in this map, so the signed text is built from mailboxName, time and token
        // only. The result goes through a raw ApiResultFunc.
        Map<String, String> map = new HashMap<>();
        map.put("token", UserSP.getInstance().getToken());
        map.put("time", String.valueOf(lastTime));
        map.put("mailboxName", mailBoxName);

        String sign = getSign(map, getTicket());
        map.put("sign", sign);


        String methodName = Thread.currentThread().getStackTrace()[1].getMethodName();
        boolean valid = ApiRateLimiter.getInstance().doVerify(methodName, map.toString());
        if (!valid) return Observable.just(null);

        return mApiService.resetMailTime(map).map(new ApiResultFunc(getParams(map), getStackTrace())).subscribeOn(RxSchedulers.io());
    }


    /**
     * 上传设备token
     * @param deviceToken
     * @return
     */
    public Observable<BaseData> uploadDeviceToken(String deviceToken) {
        // deviceTokenType is fixed at 100. The ticket falls back to the default when none is
        // stored, so the device token can be uploaded without a stored ticket.
        Map<String, String> map = new HashMap<>();
        map.put("uuid", MD5Util.getUUID());
        map.put("token", UserSP.getInstance().getToken());
        map.put("deviceToken", deviceToken);
        map.put("deviceTokenType", String.valueOf(100));

        String ticket = getTicket();
        if(TextUtils.isEmpty(ticket)){
            ticket = getDefaultTicket();
        }
        String sign = getSign(map, ticket);
        map.put("sign", sign);


        String methodName = Thread.currentThread().getStackTrace()[1].getMethodName();
        boolean valid = ApiRateLimiter.getInstance().doVerify(methodName, map.toString());
        if (!valid) return Observable.just(null);

        // the session token and sign are kept out of the log
        LogUtil.i("zzx_devicetoken", "deviceTokenType=" + map.get("deviceTokenType"));
        return mApiService.uploadDeviceToken(map).map(new ApiResultFunc(getParams(map), getStackTrace())).subscribeOn(RxSchedulers.io());
    }

    /**
     * 修改邮箱/账号服务设置
     * @param pop3 新pop3
     * @param imap
     * @param smpt
     * @param senderName
     * @return
     */
    public Observable<MailAccountData> updateMailServerSetting(String uid, String password, String pop3, String imap, String smpt, String senderName, String signatrue){
        // Empty fields are skipped, except signature, which is sent whenever it is non-null, so an
        // empty signature string is still sent. uid goes under mailboxId through String.valueOf,
        // which turns null into the text null.
        Map<String, String> map = new HashMap<>();
        map.put("uuid", MD5Util.getUUID());
        map.put("token", UserSP.getInstance().getToken());
        map.put("mailboxId", String.valueOf(uid));
        if(!TextUtils.isEmpty(password)) map.put("mailboxPwd", password);
        if(!TextUtils.isEmpty(pop3)) map.put("pop3", pop3);
        if(!TextUtils.isEmpty(imap)) map.put("imap", imap);
        if(!TextUtils.isEmpty(smpt)) map.put("smtp", smpt);
        if(!TextUtils.isEmpty(senderName)) map.put("senderName", senderName);
        if(signatrue != null) map.put("signature", signatrue);

        String sign = getSign(map, getTicket());
        map.put("sign", sign);


        String methodName = Thread.currentThread().getStackTrace()[1].getMethodName();
        boolean valid = ApiRateLimiter.getInstance().doVerify(methodName, map.toString());
        if (!valid) return Observable.just(null);

        return mApiService.updateSettings(map).map(new ApiResultFunc(getParams(map), getStackTrace())).subscribeOn(RxSchedulers.io());
    }

    /**
     * 启动次数
     * @return
     */
    public Observable<BaseData> startNum(String date) {
        // The caller's date string is sent under record.
        Map<String, String> map = new HashMap<>();
        map.put("uuid", MD5Util.getUUID());
        map.put("token", UserSP.getInstance().getToken());
        map.put("record", date);

        String sign = getSign(map, getTicket());
        map.put("sign", sign);


        String methodName = Thread.currentThread().getStackTrace()[1].getMethodName();
        boolean valid = ApiRateLimiter.getInstance().doVerify(methodName, map.toString());
        if (!valid) return Observable.just(null);

        return mApiService.startNum(map).map(new ApiResultFunc(getParams(map), getStackTrace())).subscribeOn(RxSchedulers.io());
    }

    /**
     * Same fields as startNum, sent to the usage-time endpoint.
     */
    public Observable<BaseData> usageTime(String date) {
        Map<String, String> map = new HashMap<>();
        map.put("uuid", MD5Util.getUUID());
        map.put("token", UserSP.getInstance().getToken());
        map.put("record", date);

        String sign = getSign(map, getTicket());
        map.put("sign", sign);


        String methodName = Thread.currentThread().getStackTrace()[1].getMethodName();
        boolean valid = ApiRateLimiter.getInstance().doVerify(methodName, map.toString());
        if (!valid) return Observable.just(null);

        return mApiService.usageTime(map).map(new ApiResultFunc(getParams(map), getStackTrace())).subscribeOn(RxSchedulers.io());
    }

    /**
     * 新建电子名片
     * @param chName   必填  中文名
     * @param enName   可选  英文名
     * @param job      必填  职位
     * @param mobile   可选  手机
     * @param email    可选  邮箱
     * @param company  必填  公司
     * @param address  可选  地址
     * @param website  可选  公司网站
     * @param logoPath 可选  Logo路径
     * @return
     */
    public Observable<VcardData> newVcard(String chName, String enName, String job, String mobile, String email,
                                          String company, String address, String website, String logoPath) {
        // chName, job and company are always put; enName, mobile, email, address and website are
        // put only when non-empty.
        Map<String, String> map = new HashMap<>();
        map.put("uuid", MD5Util.getUUID());
        map.put("token", UserSP.getInstance().getToken());
        map.put("chName", chName);
        map.put("job", job);
        map.put("company", company);
        if(!TextUtils.isEmpty(enName)) map.put("enName", enName);
        if(!TextUtils.isEmpty(mobile)) map.put("mobile", mobile);
        if(!TextUtils.isEmpty(email)) map.put("email", email);
        if(!TextUtils.isEmpty(address)) map.put("address", address);
        if(!TextUtils.isEmpty(website)) map.put("website", website);

        String sign = getSign(map, getTicket());
        map.put("sign", sign);

        // The rate check sees the map alone, so two calls that differ only in logoPath produce the
        // same fingerprint.
        String methodName = Thread.currentThread().getStackTrace()[1].getMethodName();
        boolean valid = ApiRateLimiter.getInstance().doVerify(methodName, map.toString());
        if (!valid) return Observable.just(null);

        // With a logo, the multipart overload is used with a part named logo and a fixed
        // image/jpeg type; otherwise the form-only overload is used.
        if(!TextUtils.isEmpty(logoPath)){
            File logoFile = new File(logoPath);
            RequestBody requestFile = RequestBody.create(MediaType.parse("image/jpeg"), logoFile);
            MultipartBody.Part logoPart =
                    MultipartBody.Part.createFormData("logo", logoFile.getName(), requestFile);
            return mApiService.newVcard(map, logoPart).map(new ApiResultFunc(getParams(map), getStackTrace())).subscribeOn(RxSchedulers.io());
        }else{
            return mApiService.newVcard(map).map(new ApiResultFunc(getParams(map), getStackTrace())).subscribeOn(RxSchedulers.io());
        }

    }

    /**
     * 更新名片信息
     * @param cardId 必填
     * @param chName 必填
     * @param enName 可选
     * @param job 必填
     * @param mobile 可选
     * @param email 可选
     * @param company 必填
     * @param address 可选
     * @param website 可选
     * @param logoPath 可选
     * @return
     */
    public Observable<VcardData> updateVcard(long cardId, String chName, String enName, String job,
                                             String mobile, String email, String company, String address,
                                             String website, String logoPath){
        // Same field rules as newVcard, plus cardId, which is always sent.
        Map<String, String> map = new HashMap<>();
        map.put("uuid", MD5Util.getUUID());
        map.put("token", UserSP.getInstance().getToken());
        map.put("cardId", String.valueOf(cardId));
        map.put("chName", chName);
        map.put("job", job);
        map.put("company", company);
        if(!TextUtils.isEmpty(enName)) map.put("enName", enName);
        if(!TextUtils.isEmpty(mobile)) map.put("mobile", mobile);
        if(!TextUtils.isEmpty(email)) map.put("email", email);
        if(!TextUtils.isEmpty(address)) map.put("address", address);
        if(!TextUtils.isEmpty(website)) map.put("website", website);

        String sign = getSign(map, getTicket());
        map.put("sign", sign);


        String methodName = Thread.currentThread().getStackTrace()[1].getMethodName();
        boolean valid = ApiRateLimiter.getInstance().doVerify(methodName, map.toString());
        if (!valid) return Observable.just(null);


        // Chooses between the multipart and form-only overloads exactly as newVcard does.
        if(!TextUtils.isEmpty(logoPath)){
            File logoFile = new File(logoPath);
            RequestBody requestFile = RequestBody.create(MediaType.parse("image/jpeg"), logoFile);
            MultipartBody.Part logoPart =
                    MultipartBody.Part.createFormData("logo", logoFile.getName(), requestFile);
            return mApiService.updateVcard(map, logoPart).map(new ApiResultFunc(getParams(map), getStackTrace())).subscribeOn(RxSchedulers.io());
        }else{
            return mApiService.updateVcard(map).map(new ApiResultFunc(getParams(map), getStackTrace())).subscribeOn(RxSchedulers.io());
        }
    }

    public Observable<VcardListData> queryVcardList(){
        // uid is the stored user id from UserSP.
        Map<String, String> map = new HashMap<>();
        map.put("uuid", MD5Util.getUUID());
        map.put("token", UserSP.getInstance().getToken());
        map.put("uid", String.valueOf(UserSP.getInstance().getUserID()));

        String sign = getSign(map, getTicket());
        map.put("sign", sign);


        String methodName = Thread.currentThread().getStackTrace()[1].getMethodName();
        boolean valid = ApiRateLimiter.getInstance().doVerify(methodName, map.toString());
        if (!valid) return Observable.just(null);

        return mApiService.queryVcardList(map).map(new ApiResultFunc(getParams(map), getStackTrace())).subscribeOn(RxSchedulers.io());
    }

    public Observable<VcardData> setDefaultVcard(long cardId){
        // cardId is sent under the key carId.
        Map<String, String> map = new HashMap<>();
        map.put("uuid", MD5Util.getUUID());
        map.put("token", UserSP.getInstance().getToken());
        map.put("carId", String.valueOf(cardId));

        String sign = getSign(map, getTicket());
        map.put("sign", sign);


        String methodName = Thread.currentThread().getStackTrace()[1].getMethodName();
        boolean valid = ApiRateLimiter.getInstance().doVerify(methodName, map.toString());
        if (!valid) return Observable.just(null);

        return mApiService.setDefaultVcard(map).map(new ApiResultFunc(getParams(map), getStackTrace())).subscribeOn(RxSchedulers.io());
    }

    public Observable<VcardData> getVcardById(long cardId){
        // cardId is sent under the key cardId.
        Map<String, String> map = new HashMap<>();
        map.put("uuid", MD5Util.getUUID());
        map.put("token", UserSP.getInstance().getToken());
        map.put("cardId", String.valueOf(cardId));

        String sign = getSign(map, getTicket());
        map.put("sign", sign);


        String methodName = Thread.currentThread().getStackTrace()[1].getMethodName();
        boolean valid = ApiRateLimiter.getInstance().doVerify(methodName, map.toString());
        if (!valid) return Observable.just(null);

        return mApiService.getVcardById(map).map(new ApiResultFunc(getParams(map), getStackTrace())).subscribeOn(RxSchedulers.io());
    }

    public Observable<VcardData> deleteVcard(long cardId){
        // cardId is sent under the key carId.
        Map<String, String> map = new HashMap<>();
        map.put("uuid", MD5Util.getUUID());
        map.put("token", UserSP.getInstance().getToken());
        map.put("carId", String.valueOf(cardId));

        String sign = getSign(map, getTicket());
        map.put("sign", sign);


        String methodName = Thread.currentThread().getStackTrace()[1].getMethodName();
        boolean valid = ApiRateLimiter.getInstance().doVerify(methodName, map.toString());
        if (!valid) return Observable.just(null);

        return mApiService.deleteVcard(map).map(new ApiResultFunc(getParams(map), getStackTrace())).subscribeOn(RxSchedulers.io());
    }

    /**
     * 根据UID批量获取电子名片数据
     * @param uidList
     * @return
     */
    public Observable<VcardListData> queryContactVcard(List<Long> uidList){
        // uidList is iterated directly, so null throws NullPointerException and an empty list
        // sends [].
        Map<String, String> map = new HashMap<>();
        map.put("uuid", MD5Util.getUUID());
        map.put("token", UserSP.getInstance().getToken());

        JSONArray jsonArray = new JSONArray();
        for(Long uid : uidList){
            jsonArray.put(uid);
        }
        map.put("uids", jsonArray.toString());

        String sign = getSign(map, getTicket());
        map.put("sign", sign);


        String methodName = Thread.currentThread().getStackTrace()[1].getMethodName();
        boolean valid = ApiRateLimiter.getInstance().doVerify(methodName, map.toString());
        if (!valid) return Observable.just(null);

        return mApiService.queryContactVcard(map).map(new ApiResultFunc(getParams(map), getStackTrace())).subscribeOn(RxSchedulers.io());
    }

    /**
     * 根据cube批量查询电子名片
     * @param cubes
     * @return
     */
    public Observable<VcardListData> queryContactVcardByCube(List<String> cubes){
        // Same list handling as queryContactVcard, with strings instead of numbers.
        Map<String, String> map = new HashMap<>();
        map.put("uuid", MD5Util.getUUID());
        map.put("token", UserSP.getInstance().getToken());

        JSONArray jsonArray = new JSONArray();
        for(String cube : cubes){
            jsonArray.put(cube);
        }
        map.put("cubes", jsonArray.toString());

        String sign = getSign(map, getTicket());
        map.put("sign", sign);


        String methodName = Thread.currentThread().getStackTrace()[1].getMethodName();
        boolean valid = ApiRateLimiter.getInstance().doVerify(methodName, map.toString());
        if (!valid) return Observable.just(null);

        return mApiService.queryContactVcardByCubes(map).map(new ApiResultFunc(getParams(map), getStackTrace())).subscribeOn(RxSchedulers.io());
    }

    /**
     * 获取文件下载url
     * @param fileKey
     * @return
     */
    public Observable<FileDownloadData> getFileDownload(String fileKey){
        // The key is URL-decoded as UTF-8 first, so a%2Fb becomes a/b. UTF-8 is a charset every
        // Java platform supports, so the catch does not fire in practice.
        try {
            fileKey = URLDecoder.decode(fileKey, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        String methodName = Thread.currentThread().getStackTrace()[1].getMethodName();
        boolean valid = ApiRateLimiter.getInstance().doVerify(methodName, fileKey);
        if (!valid) return Observable.just(null);

        // ?info is appended, and the call goes straight to the service with no map, signature or
        // ApiResultFunc mapping.
        return mApiService.getFileDownload(fileKey+"?info").subscribeOn(RxSchedulers.io());
    }

    /**
     * 一键添加好友
     * @param userIds ,拼接
     * @return
     */
    public Observable<BaseData> aKeyToAdd(String userIds){
        // from is fixed to 1, and userIds is the caller's joined string, sent under uids.
        Map<String, String> map = new HashMap<>();
        map.put("uuid", MD5Util.getUUID());
        map.put("token", UserSP.getInstance().getToken());
        map.put("from", "1");
        map.put("uids", userIds);

        String sign = getSign(map, getTicket());
        map.put("sign", sign);


        String methodName = Thread.currentThread().getStackTrace()[1].getMethodName();
        boolean valid = ApiRateLimiter.getInstance().doVerify(methodName, map.toString());
        if (!valid) return Observable.just(null);

        return mApiService.aKeyToAdd(map).map(new ApiResultFunc(getParams(map), getStackTrace())).subscribeOn(RxSchedulers.io());
    }

    /**
     * 邀请
     * @param mobiles
     * @return
     */
    public Observable<InviteData> aKeyToInvite(String mobiles){
        // mobiles is the caller's joined string, sent unchanged.
        Map<String, String> map = new HashMap<>();
        map.put("uuid", MD5Util.getUUID());
        map.put("token", UserSP.getInstance().getToken());
        map.put("mobiles", mobiles);

        String sign = getSign(map, getTicket());
        map.put("sign", sign);


        String methodName = Thread.currentThread().getStackTrace()[1].getMethodName();
        boolean valid = ApiRateLimiter.getInstance().doVerify(methodName, map.toString());
        if (!valid) return Observable.just(null);

        return mApiService.aKeyToInvite(map).map(new ApiResultFunc(getParams(map), getStackTrace())).subscribeOn(RxSchedulers.io());
    }
    
    /**
     * 新邮件提醒
     * @param messageId
     * @param from
     * @param tos
     * @param title
     * @param summary
     * @return
     */
    public Observable<BaseData> isMailnotify(long messageId, String from,JSONArray tos, String title, String summary){
        // No uuid is put here. tos travels as its JSON text and also feeds the messageId.
        Map<String, String> map = new HashMap<>();
        map.put("token", UserSP.getInstance().getToken());
        map.put("from",from);
        map.put("tos", tos.toString());
        map.put("title", title);
        map.put("summary", summary);
        String strTos ="";
        // Joins the recipients with +, so ["a","b"] becomes a+b; optString yields an empty string
        // for a missing slot.
        for(int j = 0;j < tos.length(); j++){
             if(j == 0){
                 strTos = tos.optString(j);
             }else{
                 strTos = strTos +"+"+tos.optString(j);
             }
        }
        // messageId is EncryptUtil's md5 of date=<day>&subject=<title>&from=<from>&to=<joined>.
        // The long argument contributes only the date string that DateUtil derives from it.
        String xMessageId = EncryptUtil.md5("date="+ DateUtil.getMailDateTodayByTime(messageId)+"&subject="+title+"&from="+from+"&to="+strTos);
        map.put("messageId",xMessageId );
        LogUtil.i("messageId  ="+"date="+ DateUtil.getMailDateTodayByTime(messageId)+"&subject="+title+"&from="+from+"&to="+strTos);
        String sign = getSign(map, getTicket());
        map.put("sign", sign);

        String methodName = Thread.currentThread().getStackTrace()[1].getMethodName();
        boolean valid = ApiRateLimiter.getInstance().doVerify(methodName, map.toString());
        if (!valid) return Observable.just(null);

        return mApiService.IsMailnotify(map).map(new ApiResultFunc(getParams(map), getStackTrace())).subscribeOn(RxSchedulers.io());

    }

    /**
     * 客服信息
     * @return
     */
    public Observable<CustomerGetData> customerGet(){
        // Session-only request with no extra fields.
        Map<String, String> map = new HashMap<>();
        map.put("uuid", MD5Util.getUUID());
        map.put("token", UserSP.getInstance().getToken());

        String sign = getSign(map, getTicket());
        map.put("sign", sign);


        String methodName = Thread.currentThread().getStackTrace()[1].getMethodName();
        boolean valid = ApiRateLimiter.getInstance().doVerify(methodName, map.toString());
        if (!valid) return Observable.just(null);

        return mApiService.customerGet(map).map(new ApiResultFunc(getParams(map), getStackTrace())).subscribeOn(RxSchedulers.io());
    }


    /**
     * 二维码-重置个人二维码
     * @return
     */
    public Observable<UserData> qrCodeResetUser(){
        // Session-only request; the reply is UserData.
        Map<String, String> map = new HashMap<>();
        map.put("uuid", MD5Util.getUUID());
        map.put("token", UserSP.getInstance().getToken());

        String sign = getSign(map, getTicket());
        map.put("sign", sign);


        String methodName = Thread.currentThread().getStackTrace()[1].getMethodName();
        boolean valid = ApiRateLimiter.getInstance().doVerify(methodName, map.toString());
        if (!valid) return Observable.just(null);

        return mApiService.qrCodeResetUser(map).map(new ApiResultFunc(getParams(map), getStackTrace())).subscribeOn(RxSchedulers.io());
    }

    /**
     * 二维码-重置群二维码
     * @param groupId：群id
     * @return
     */
    public Observable<QrCodeResetGroupData> qrCodeResetGroup(String groupId){
        // Sends only groupId besides the session fields.
        Map<String, String> map = new HashMap<>();
        map.put("uuid", MD5Util.getUUID());
        map.put("token", UserSP.getInstance().getToken());
        map.put("groupId", groupId);

        String sign = getSign(map, getTicket());
        map.put("sign", sign);


        String methodName = Thread.currentThread().getStackTrace()[1].getMethodName();
        boolean valid = ApiRateLimiter.getInstance().doVerify(methodName, map.toString());
        if (!valid) return Observable.just(null);

        return mApiService.qrCodeResetGroup(map).map(new ApiResultFunc(getParams(map), getStackTrace())).subscribeOn(RxSchedulers.io());
    }

    /**
     * 二维码-个人、群二维码信息
     * @param type true：群二维码信息；false：个人二维码信息
     * @param uid ：群id或用户uid
     * @return
     */
    public Observable<GetQrCodeInfoData> getQrCodeInfo(boolean type, String uid){
        // type true sends the id under groupId; false sends it under uid.
        Map<String, String> map = new HashMap<>();
        map.put("uuid", MD5Util.getUUID());
        map.put("token", UserSP.getInstance().getToken());

        if(type){
            map.put("groupId", uid);
        }else{
            map.put("uid",uid);
        }


        String sign = getSign(map, getTicket());
        map.put("sign", sign);


        String methodName = Thread.currentThread().getStackTrace()[1].getMethodName();
        boolean valid = ApiRateLimiter.getInstance().doVerify(methodName, map.toString());
        if (!valid) return Observable.just(null);

        return mApiService.getQrCodeInfo(map).map(new ApiResultFunc(getParams(map), getStackTrace())).subscribeOn(RxSchedulers.io());
    }


    /**
     * 面对面建群
     * @param code：面对面建群、扫一扫创建群的二维码
     * @param lon：经度
     * @param lat：纬度
     * @return
     */
    public Observable<FaceToFaceData> creatFaceToFace(int code, Double lon, Double lat){
        // lon and lat are boxed Doubles: String.valueOf turns a null into the text null, and
        // values print in Double's decimal form, for example 120.5.
        Map<String, String> map = new HashMap<>();
        map.put("uuid", MD5Util.getUUID());
        map.put("token", UserSP.getInstance().getToken());

        map.put("code",String.valueOf(code));
        map.put("lon",String.valueOf(lon));
        map.put("lat",String.valueOf(lat));


        String sign = getSign(map, getTicket());
        map.put("sign", sign);


        String methodName = Thread.currentThread().getStackTrace()[1].getMethodName();
        boolean valid = ApiRateLimiter.getInstance().doVerify(methodName, map.toString());
        if (!valid) return Observable.just(null);

        return mApiService.creatFaceToFace(map).map(new ApiResultFunc(getParams(map), getStackTrace())).subscribeOn(RxSchedulers.io());
    }

    /**
     * 面对面建群刷新
     * @param ffId：面对面建群ID
     * @return
     */
    public Observable<FaceToFaceData> refreshFaceToFace(String ffId){
        // Sends only ffId besides the session fields.
        Map<String, String> map = new HashMap<>();
        map.put("uuid", MD5Util.getUUID());
        map.put("token", UserSP.getInstance().getToken());

        map.put("ffId",ffId);

        String sign = getSign(map, getTicket());
        map.put("sign", sign);


        String methodName = Thread.currentThread().getStackTrace()[1].getMethodName();
        boolean valid = ApiRateLimiter.getInstance().doVerify(methodName, map.toString());
        if (!valid) return Observable.just(null);

        return mApiService.refreshFaceToFace(map).map(new ApiResultFunc(getParams(map), getStackTrace())).subscribeOn(RxSchedulers.io());
    }

    /**
     * 面对面添加群功能
     * @param ffId：面对面建群ID
     * @return
     */
    public Observable<JoinFaceToFaceData> joinFaceToFace(String ffId){
        // Same fields as refreshFaceToFace, sent to the join endpoint.
        Map<String, String> map = new HashMap<>();
        map.put("uuid", MD5Util.getUUID());
        map.put("token", UserSP.getInstance().getToken());

        map.put("ffId",ffId);

        String sign = getSign(map, getTicket());
        map.put("sign", sign);


        String methodName = Thread.currentThread().getStackTrace()[1].getMethodName();
        boolean valid = ApiRateLimiter.getInstance().doVerify(methodName, map.toString());
        if (!valid) return Observable.just(null);

        return mApiService.joinFaceToFace(map).map(new ApiResultFunc(getParams(map), getStackTrace())).subscribeOn(RxSchedulers.io());
    }

    /**
     * 退出面对面建群
     * @param ffId：面对面建群ID
     * @return
     */
    public Observable<BaseData> quitFaceToFace(String ffId){
        // Same fields as refreshFaceToFace, sent to the quit endpoint.
        Map<String, String> map = new HashMap<>();
        map.put("uuid", MD5Util.getUUID());
        map.put("token", UserSP.getInstance().getToken());

        map.put("ffId",ffId);

        String sign = getSign(map, getTicket());
        map.put("sign", sign);


        String methodName = Thread.currentThread().getStackTrace()[1].getMethodName();
        boolean valid = ApiRateLimiter.getInstance().doVerify(methodName, map.toString());
        if (!valid) return Observable.just(null);

        return mApiService.quitFaceToFace(map).map(new ApiResultFunc(getParams(map), getStackTrace())).subscribeOn(RxSchedulers.io());
    }


    /**
     * Fixed signing key for requests made without a user session, such as login, registration, SMS
     * code requests, qrCancel and oneKeyLogin. It is also the fallback in refreshToken and
     * uploadDeviceToken.
     */
    private String getDefaultTicket(){
        return "YOUR_DEFAULT_TICKET";
    }

    /**
     * 获取分享文件的url
     */
    public Observable<ShareFileUrlData>getShareFileUrl(String name,String size,String fileId){
        // size is a String passed through unchanged, next to name and fileId.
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
            return Observable.just(null);
        }

        return mApiService.getShareFileUrl(map)
                .map(new ApiResultFunc<>(getParams(map), getStackTrace()))
                .subscribeOn(RxSchedulers.io());
    }

    /**
     * 使用统计（usage/count）
     * @param timestamp
     */
    public Observable<BaseData>analysisUsageCount(String content, long timestamp){
        // Statistics request with no uuid, token or signature. It sends a fixed adoptToken, the
        // stored user id as masterId, the version, channel and appDeviceType, then content and
        // timestamp, to the statistics URL plus /usage/count on StatisticsApiService.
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

        return StatisticsApiService.analysisUsageCount(AppManager.getStatisticsUrl() + "/usage/count", map)
                .map(new ApiResultFunc<>(getParams(map), getStackTrace()))
                .subscribeOn(RxSchedulers.io());
    }

    /**
     * 使用统计（usage/time）
     * @param timestamp
     */
    public Observable<BaseData>analysisUsageTime(String content, long timestamp){
        // Same fields as analysisUsageCount, posted to the statistics URL plus /usage/time.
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
        // page and pageSize are sent as decimal text.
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

    public Observable<AppletMyListData> getAppletMyList(long timestamp) {
        // The applet requests from here on sign with the session ticket but skip the rate limiter,
        // and map with a bare ApiResultFunc on the plain io scheduler.
        Map<String, String> map = new HashMap<>();
        //通用参数
        map.put("uuid", MD5Util.getUUID());
        map.put("token", UserSP.getInstance().getToken());

        //请求参数
        map.put("timestamp", timestamp + "");
        //签名
        map.put("sign", getSign(map, getTicket()));

        return mApiService.getAppletMyList(map)
                .map(new ApiResultFunc<AppletMyListData>())
                .subscribeOn(Schedulers.io());
    }

    public Observable<AppletSummaryListData> getAppletHotList() {
        // Session-only request with no extra fields.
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
        // aid is sent as decimal text.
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
        // Same fields as removeApplet, sent to the add endpoint.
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
        // aid is sent as decimal text.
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


    public Observable<AppletDetailsData> getAppletDetailsData(int aid) {
        // aid is sent as decimal text.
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
        // Takes a brand id, bid, rather than an applet id.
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
        // Returned unmapped, so the service's own type reaches the subscriber without
        // ApiResultFunc. spOId goes under sp_o_id through String.valueOf.
        Map<String, String> map = new HashMap<>();
        //通用参数
        map.put("uuid", MD5Util.getUUID());
        map.put("token", UserSP.getInstance().getToken());

        //请求参数
        map.put("aid", aid + "");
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
        // No token, uuid or signature. plat is fixed, and timestamp is the request time stored in
        // LoginSP. The request is posted to the release URL plus /terminal/new and returned
        // unmapped.
        Map<String, String> map = new HashMap<>();
        //通用参数
        map.put("plat", "1");
        map.put("timestamp", LoginSP.getInstance().getVersionHistoryRequestTime()+"");

        return mApiService.requestVersionIntroduceNum(AppManager.getReleaseUrl() + "/terminal/new", map)
                .subscribeOn(Schedulers.io());
    }

    /**
     * 获取禁问列表
     * @param updateTime
     */
    public Observable<ForbiddenListData> getForbiddenList(long updateTime) {
        // updateTime is always sent, 0 included; no rate check.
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
        // key names the field and value holds its id. An empty key leaves only uuid and token, so
        // the request names no target.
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
        // Same rule as addForbidden: type is the field name and id its value.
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
        // msgId is sent under the key cube, and the raw String body stream is returned.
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
        // No signing: the spapId from UserSP and a fixed string constant are passed straight to
        // the service, against the test host in debug builds and the release host otherwise, at
        // /secret/get/agreement.
        String spapId = String.valueOf(UserSP.getInstance().getSpapID());
        if (AppManager.isDebug()) {
            return mApiService.getArgumentUpdateBeta(AppManager.getReleaseTestUrl() + "/secret/get/agreement", "5FB1DD8B32DCD487BF230CFB3C34C2A2B7DDC5DE2D0BC8C135C3388779FA14242CB8CA",spapId)
                    .subscribeOn(Schedulers.io());
        }else {
            return mApiService.getArgumentUpdate(AppManager.getReleaseUrl() + "/secret/get/agreement", "5FB1DD8B32DCD487BF230CFB3C34C2A2B7DDC5DE2D0BC8C135C3388779FA14242CB8CA",spapId)
                    .subscribeOn(Schedulers.io());
        }
    }

    /**
     * 新特性上线新的接口接口
     */
    public Observable<ArgumentNew> getArgumentNew() {
        // Same arguments as getArgumentUpdate, at /secret/main/agreement.
        String spapId = String.valueOf(UserSP.getInstance().getSpapID());
        if (AppManager.isDebug()) {
            return mApiService.getArgumentNewBeta(AppManager.getReleaseTestUrl() + "/secret/main/agreement", "5FB1DD8B32DCD487BF230CFB3C34C2A2B7DDC5DE2D0BC8C135C3388779FA14242CB8CA",spapId)
                    .subscribeOn(Schedulers.io());
        }else {
            return mApiService.getArgumentNew(AppManager.getReleaseUrl() + "/secret/main/agreement", "5FB1DD8B32DCD487BF230CFB3C34C2A2B7DDC5DE2D0BC8C135C3388779FA14242CB8CA",spapId)
                    .subscribeOn(Schedulers.io());
        }
    }

    /**
     * 验证状态
     *
     * @param token
     */
    public Observable<VerifyStatusData> verifyStatus(String token) {
        // Takes the token as an argument instead of reading UserSP, yet signs with the stored
        // ticket; platName is added besides the usual device fields.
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
        // Same fields as verifyStatus plus mobileVerifyToken.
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
        // No stored token is used: the login token goes under youmengToken, and the map is signed
        // with the default ticket.
        Map<String, String> map = new HashMap<>();
        //通用参数
        map.put("uuid", MD5Util.getUUID());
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
        // Takes the token as an argument and signs with the stored ticket, with the full device
        // field set.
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
        // Same fields as getInviteCode plus inviteCode; the reply is LoginData.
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
        String bluetoothname = "";
        try {
            ContentResolver cr = Utils.getApp().getContentResolver();
            bluetoothname = Settings.Secure.getString(cr, "bluetooth_name");
        } catch (Exception e) {

        }
        TextUtils.isEmpty(bluetoothname);

        // Adds imei from DeviceUtils.getUniqueDeviceId besides the device fields used in
        // verifyStatus; signed with the stored ticket.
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
        // Sends the full device field set, imei included, with the token read from UserSP.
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
