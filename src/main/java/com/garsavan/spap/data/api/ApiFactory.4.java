package com.garsavan.spap.data.api;

import android.text.TextUtils;
import com.rensavio.rx.RxSchedulers;
import com.drasalia.utils.GsonUtil;
import com.drasalia.utils.MD5Util;
import com.google.gson.Gson;
import com.garsavan.cubeware.utils.StringUtil;
import com.garsavan.spap.AppManager;
import com.garsavan.spap.base.BaseData;
import com.garsavan.spap.data.model.response.AppVersionData;
import com.garsavan.spap.data.model.response.ScheduleCountListData;
import com.garsavan.spap.data.model.response.ScheduleData;
import com.garsavan.spap.data.model.response.ScheduleIdListData;
import com.garsavan.spap.data.model.response.ScheduleListData;
import com.garsavan.spap.data.model.response.ScheduleTimeListData;
import com.garsavan.spap.data.model.response.ShareScheduleURLData;
import com.garsavan.spap.data.sp.UserSP;
import com.garsavan.spap.limiter.ApiRateLimiter;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.schedulers.Schedulers;

/**
 * Builds and sends API requests for schedules, check codes, feedback and version info.
 * Each method assembles signed parameters and returns an observable on the io scheduler.
 */
public class ApiFactory {
    /**
     * This service is taken once, when the factory is built. The schedule methods use it, while
     * the check-code and feedback methods ask ApiManager again on every call.
     */
    private ApiService mApiService = ApiManager.getInstance().getApiService();

    /**
     * 比对验证码
     *
     * @param checkCode 验证码
     * @return 比对结果
     */
    public Observable<BaseData> compareCheckCode(String checkCode) {
        Map<String, String> map = new HashMap<>();
        map.put("code", checkCode);
        map.put("uuid", MD5Util.getUUID());
        map.put("token", UserSP.getInstance().getToken());
        // The sign is computed over the map as it stands, so it must stay the last entry added.
        // Any parameter put after this line would go out unsigned.
        map.put("sign", getSign(map, getTicket()));

        // The same map goes to getParams for ApiResultFunc. What it receives is exactly the signed
        // request, sign included.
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
        Map<String, String> map = new HashMap<>();
        map.put("newMobile", mobile);
        map.put("newCode", checkCode);
        map.put("code", oldCheckCode);
        map.put("uuid", MD5Util.getUUID());
        map.put("token", UserSP.getInstance().getToken());
        // The sign must follow all three codes, uuid and token, or the server-side signature would
        // not cover them.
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
        Map<String, String> map = new HashMap<>();
        map.put("uuid", MD5Util.getUUID());
        map.put("token",UserSP.getInstance().getToken());
        map.put("mobile", mobile);
        // The mobile is added before the sign so that the signature covers it.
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
        Map<String, String> map = new HashMap<>();
        map.put("code", checkCode);
        map.put("uuid", MD5Util.getUUID());
        map.put("token",UserSP.getInstance().getToken());
        map.put("mobile", mobile);
        // The sign comes last here too. Reordering the put calls is harmless because all of them
        // happen before it.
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
        // The version check sends a fixed token and no uuid or sign, unlike the other requests in
        // this class.
        stringMap.put("token", "YOUR_UPDATE_APP_TOKEN");
        long spapId = UserSP.getInstance().getSpapID();
        // A spapId of 0 is treated as "not stored", and the key is then left out entirely rather
        // than sent as "0".
        if (spapId != 0) {
            stringMap.put("spapId", String.valueOf(spapId));
        }
        stringMap.put("appPlatId", String.valueOf(4));
        stringMap.put("appId", String.valueOf(34));
        // Debug builds query getAppNewInfoBete, while release builds query getAppNewInfo, with the
        // same parameters.
        if (AppManager.isDebug()) {
            return UpdataApiManager.getInstance().getApiService().getAppNewInfoBete(stringMap)
                    .map(new ApiResultFunc<>(getParams(stringMap), getStackTrace()))
                    .subscribeOn(RxSchedulers.io());
        }
        return UpdataApiManager.getInstance().getApiService().getAppNewInfo(stringMap)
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
        Map<String, String> map = new HashMap<>();
        map.put("uuid", MD5Util.getUUID());
        map.put("token",UserSP.getInstance().getToken());
        map.put("content", content);
        map.put("startTime", String.valueOf(startTime));
        // An endTime of 0 means no deadline, and the key is omitted.
        if(endTime!=0){
            map.put("endTime", String.valueOf(endTime));
        }
        if (!StringUtil.isEmpty(remindType)) {
            // remindType is wrapped as a list literal. For example, "1,3" is sent as "[1,3]". An
            // empty or null value sends no key.
            map.put("remindType", "[" + remindType + "]");
        }
        map.put("sign", getSign(map, getTicket()));
        // The limiter key is this method's name, read from the current thread's stack, paired with
        // the full map text.
        String methodName = Thread.currentThread().getStackTrace()[1].getMethodName();

        // When the limiter refuses, no request is made. The observable emits a single null, so
        // subscribers must handle a null ScheduleData.
        if (!ApiRateLimiter.getInstance().doVerify(methodName, map.toString())) {
            return Observable.just(null);
        }
        return mApiService.createSchedule(map)
                .map(new ApiResultFunc<>(getParams(map), getStackTrace()))
                .subscribeOn(RxSchedulers.io());
    }


    /**
     * This overload also sends an optional remark and the member ids. It maps without getParams
     * and subscribes on Schedulers.io instead of RxSchedulers.io.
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
        // The member list is always sent as JSON. For example, [3, 5] becomes "[3,5]".
        map.put("uids", GsonUtil.toJson(members));
        map.put("sign", getSign(map, getTicket()));
        // Both createSchedule overloads resolve to the same method name, so they share the limiter
        // key prefix.
        String methodName = Thread.currentThread().getStackTrace()[1].getMethodName();

        if (!ApiRateLimiter.getInstance().doVerify(methodName, map.toString())) {
            // A refused call emits null instead of an error.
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
        // This overload always sends every field, including endTime and remindType, even when they
        // are 0 or empty.
        Map<String, String> map = new HashMap<>();
        map.put("uuid", MD5Util.getUUID());
        map.put("token",UserSP.getInstance().getToken());
        map.put("scheduleId", String.valueOf(scheduleId));
        map.put("content", content);
        map.put("startTime", String.valueOf(startTime));
        map.put("endTime", String.valueOf(endTime));
        // The bracket wrapping is applied without an emptiness check, unlike the other schedule
        // methods.
        map.put("remindType", "[" + remindType + "]");
        map.put("sign", getSign(map, getTicket()));
        // A refused update emits null and sends nothing.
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
        // Only changed fields are sent. Empty strings, zero times and empty id lists leave their
        // keys out.
        Map<String, String> map = new HashMap<>();
        map.put("uuid", MD5Util.getUUID());
        map.put("token",UserSP.getInstance().getToken());
        map.put("scheduleId", String.valueOf(scheduleId));
        if (!TextUtils.isEmpty(content)) {
            map.put("content", content);
        }
        // A startTime of 0 means "unchanged", and the key is omitted.
        if(startTime!=0){
            map.put("startTime", String.valueOf(startTime));
        }
        // Any nonzero endTime is sent as given. This includes -1, which the next check then
        // overwrites.
        if(endTime!=0){
            map.put("endTime", String.valueOf(endTime));
        }
        // -1 requests clearing the deadline. The first check put "-1", and this replaces it with
        // "0", so the server sees endTime=0. The order of these two checks matters.
        if(endTime==-1){
            map.put("endTime", "0");
        }
        if (!TextUtils.isEmpty(remindType)) {
            map.put("remindType", "[" + remindType + "]");
        }
        if(!TextUtils.isEmpty(remark)){
            map.put("remark",remark);
        }
        // Added members go as a JSON array under newuids. For example, [7] becomes "[7]".
        if(addIds!=null&&addIds.size()>0){
            map.put("newuids",new Gson().toJson(addIds));
        }
        // Removed members go under deluids. A null or empty list sends nothing.
        if(delIds!=null&&delIds.size()>0){
            map.put("deluids",new Gson().toJson(delIds));
        }
        // The sign covers only the keys actually present, so optional fields change what is
        // signed.
        map.put("sign", getSign(map, getTicket()));
        // A refused update emits null.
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
        Map<String, String> map = new HashMap<>();
        map.put("uuid", MD5Util.getUUID());
        map.put("token",UserSP.getInstance().getToken());
        map.put("scheduleId", String.valueOf(scheduleId));
        // Only uuid, token and scheduleId are signed for a delete.
        map.put("sign", getSign(map, getTicket()));
        // A refused delete emits null and performs no request.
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
        Map<String, String> map = new HashMap<>();
        map.put("uuid", MD5Util.getUUID());
        map.put("token",UserSP.getInstance().getToken());
        map.put("scheduleId", String.valueOf(scheduleId));
        // The encoded id is sent alongside the plain id only when one is given.
        if(!TextUtils.isEmpty(enc)){
            map.put("scheduleIdEnc",enc);
        }
        map.put("sign", getSign(map, getTicket()));
        // A refused lookup emits null.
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
        Map<String, String> map = new HashMap<>();
        map.put("uuid", MD5Util.getUUID());
        map.put("token",UserSP.getInstance().getToken());
        // The lookup is by encoded id alone, with no plain scheduleId.
        map.put("scheduleIdEnc", enc);
        map.put("sign", getSign(map, getTicket()));
        // A refused lookup emits null.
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
        Map<String, String> map = new HashMap<>();
        map.put("uuid", MD5Util.getUUID());
        map.put("token",UserSP.getInstance().getToken());
        map.put("scheduleId", String.valueOf(scheduleId));
        // Only 0 and 1 are forwarded. Any other status sends the request with no status key.
        if (status == 0 || status == 1) {
            map.put("status", String.valueOf(status));
        }
        map.put("sign", getSign(map, getTicket()));
        // A refused mark emits null.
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
        Map<String, String> map = new HashMap<>();
        map.put("uuid", MD5Util.getUUID());
        map.put("token",UserSP.getInstance().getToken());
        // Both bounds are always sent, even when 0.
        map.put("startTime", String.valueOf(startTime));
        map.put("endTime", String.valueOf(endTime));
        map.put("sign", getSign(map, getTicket()));
        // A refused call emits null.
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
        Map<String, String> map = new HashMap<>();
        map.put("uuid", MD5Util.getUUID());
        map.put("token",UserSP.getInstance().getToken());
        // Both bounds are always sent here, unlike the search variant below.
        map.put("startTime", String.valueOf(startTime));
        map.put("endTime", String.valueOf(endTime));
        map.put("sign", getSign(map, getTicket()));
        // A refused call emits null.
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
        Map<String, String> map = new HashMap<>();
        map.put("uuid", MD5Util.getUUID());
        map.put("token",UserSP.getInstance().getToken());
        map.put("key", key);
        // A count of 0 leaves the key out, and nextId 0 means the first page. In both cases the
        // server receives no value for these keys.
        if(count!=0){
            map.put("count", String.valueOf(count));
        }
        if(nextId!=0){
            map.put("nextScheduleId", String.valueOf(nextId));
        }
        map.put("sign", getSign(map, getTicket()));
        // A refused search emits null.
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
        Map<String, String> map = new HashMap<>();
        map.put("uuid", MD5Util.getUUID());
        map.put("token",UserSP.getInstance().getToken());
        map.put("startTime", String.valueOf(startTime));
        map.put("endTime", String.valueOf(endTime));
        // A zero count, nextId or timestamp leaves out count, nextScheduleId or updateTimestamp
        // respectively.
        if(count!=0){
            map.put("count", String.valueOf(count));
        }
        if(nextId!=0){
            map.put("nextScheduleId", String.valueOf(nextId));
        }
        // updateTimestamp is sent only when nonzero.
        if(timeSTamp!=0){
            map.put("updateTimestamp",String.valueOf(timeSTamp));
        }
        map.put("sign", getSign(map, getTicket()));
        // A refused search emits null.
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
        Map<String, String> map = new HashMap<>();
        map.put("uuid", MD5Util.getUUID());
        map.put("token",UserSP.getInstance().getToken());
        // scheduleIds is passed through as a single string, with no formatting applied here.
        map.put("scheduleIds",scheduleIds);

        map.put("sign", getSign(map, getTicket()));
        // A refused search emits null.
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
        Map<String, String> map = new HashMap<>();
        map.put("uuid", MD5Util.getUUID());
        map.put("token",UserSP.getInstance().getToken());
        // Both bounds are always sent.
        map.put("startTime", String.valueOf(startTime));
        map.put("endTime", String.valueOf(endTime));
        map.put("sign", getSign(map, getTicket()));
        // A refused call emits null.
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
        Map<String, String> map = new HashMap<>();
        map.put("uuid", MD5Util.getUUID());
        map.put("token",UserSP.getInstance().getToken());
        // Forwarding identifies the schedule by its encoded id.
        map.put("scheduleIdEnc",enc);
        map.put("sign", getSign(map, getTicket()));
        // A refused forward emits null.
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
        Map<String, String> map = new HashMap<>();
        map.put("uuid", MD5Util.getUUID());
        map.put("token", UserSP.getInstance().getToken());
        // Here scheduleId arrives as a String and is sent unchanged.
        map.put("scheduleId", scheduleId);
        map.put("sign", getSign(map, getTicket()));
        // A refused call emits null.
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
        Map<String, String> map = new HashMap<>();
        map.put("uuid", MD5Util.getUUID());
        // The member ids go under "uid", not "uids" as in addMemberSchedule.
        map.put("uid", uuids);
        map.put("token", UserSP.getInstance().getToken());
        map.put("scheduleId", scheduleId);
        map.put("sign", getSign(map, getTicket()));
        // A refused edit emits null. The result is mapped without getParams and on Schedulers.io.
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
        Map<String, String> map = new HashMap<>();
        map.put("uuid", MD5Util.getUUID());
        map.put("token", UserSP.getInstance().getToken());
        // Joining uses the encoded schedule id.
        map.put("scheduleIdEnc", uuidEnc);
        map.put("sign", getSign(map, getTicket()));
        // A refused join emits null.
        if (!ApiRateLimiter.getInstance().doVerify(Thread.currentThread().getStackTrace()[1].getMethodName(), map.toString())) {
            return Observable.just(null);
        }
        return mApiService.memberJoinSchedule(map)
                .map(new ApiResultFunc<BaseData>())
                .subscribeOn(Schedulers.io());
    }


    /**
     * Adds members to an existing schedule. uuids is sent as given under "uids".
     */
    public Observable<ScheduleData> addMemberSchedule(String scheduleId, String uuids) {
        Map<String, String> map = new HashMap<>();
        map.put("uuid", MD5Util.getUUID());
        map.put("token", UserSP.getInstance().getToken());
        map.put("scheduleId", scheduleId);
        map.put("uids", uuids);
        map.put("sign", getSign(map, getTicket()));
        // A refused add emits null.
        if (!ApiRateLimiter.getInstance().doVerify(Thread.currentThread().getStackTrace()[1].getMethodName(), map.toString())) {
            return Observable.just(null);
        }
        return mApiService.addMemberSchedule(map)
                .map(new ApiResultFunc<ScheduleData>())
                .subscribeOn(Schedulers.io());
    }

    /**
     * status is passed through unchecked, and the schedule is identified by its encoded id.
     */
    public Observable<BaseData> acceptOrRejectSchedule(String schedultIdEnc,String status) {
        Map<String, String> map = new HashMap<>();
        map.put("uuid", MD5Util.getUUID());
        map.put("token", UserSP.getInstance().getToken());
        map.put("scheduleIdEnc", schedultIdEnc);
        map.put("status", status);
        map.put("sign", getSign(map, getTicket()));
        // A refused accept or reject emits null.
        if (!ApiRateLimiter.getInstance().doVerify(Thread.currentThread().getStackTrace()[1].getMethodName(), map.toString())) {
            return Observable.just(null);
        }
        return mApiService.acceptOrRejectSchedule(map)
                .map(new ApiResultFunc<BaseData>())
                .subscribeOn(Schedulers.io());
    }

    /**
     * This request carries no parameters beyond uuid, token and sign.
     */
    public Observable<BaseData> clearScheduleChange() {
        Map<String, String> map = new HashMap<>();
        map.put("uuid", MD5Util.getUUID());
        map.put("token", UserSP.getInstance().getToken());
        map.put("sign", getSign(map, getTicket()));
        // A refused call emits null.
        if (!ApiRateLimiter.getInstance().doVerify(Thread.currentThread().getStackTrace()[1].getMethodName(), map.toString())) {
            return Observable.just(null);
        }
        return mApiService.clearScheduleChange(map)
                .map(new ApiResultFunc<BaseData>())
                .subscribeOn(Schedulers.io());
    }
}
