package com.garsavan.spap.data.api;
import android.text.TextUtils;
import com.rensavio.rx.RxSchedulers;
import com.drasalia.utils.EmptyUtil;
import com.drasalia.utils.MD5Util;
import com.drasalia.utils.log.LogUtil;
import com.garsavan.spap.base.BaseData;
import com.garsavan.spap.data.model.response.CreateGroupData;
import com.garsavan.spap.data.model.response.GroupAliasData;
import com.garsavan.spap.data.model.response.GroupData;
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
import com.garsavan.spap.data.sp.UserSP;
import com.garsavan.spap.limiter.ApiRateLimiter;
import com.garsavan.spap.ui.group.file.model.response.GroupFileData;
import com.garsavan.spap.ui.group.file.model.response.GroupFileListData;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONArray;

import rx.Observable;
import rx.schedulers.Schedulers;

/**
 * Wraps each server call with the same steps. It adds the common "uuid" and "token" fields, signs
 * the map, checks the rate limiter, then maps the result through ApiResultFunc and subscribes on
 * an IO scheduler. Callers get an Observable that emits null instead of a result when the limiter
 * refuses the call.
 */
public class ApiFactory {

    /**
     * Resolved once when the factory is built, so every method here uses the same ApiService
     * instance. The two updateGroupHead overloads fetch the service again from ApiManager instead.
     */
    private ApiService mApiService = ApiManager.getInstance().getApiService();
    
    /*=================================日程相关====================================*/
    
    /**
     * 日程未读变更数目查询
     */
    public Observable<ScheduleChangeCount> unReadScheduleCount(long updateTimestamp) {
        Map<String, String> params = new HashMap<>();
        params.put("uuid", MD5Util.getUUID());
        params.put("token", UserSP.getInstance().getToken());
        params.put("updateTimestamp", String.valueOf(updateTimestamp));
        // The sign is computed over the map as it stands, so it must stay the last put. A field
        // added after this line is sent but not covered by the signature.
        params.put("sign", getSign(params, getTicket()));

        //限流校验
        StackTraceElement[] stackTraceElements = Thread.currentThread().getStackTrace();
        // The limiter key is the method name read from a fixed stack index. This code relies on
        // being inline in the public method. Moving it into a shared helper adds a frame and
        // changes which name is read, so different endpoints could share one key.
        String mehodName = stackTraceElements[1].getMethodName();
        // The second argument is the full map text, including the fresh sign. The limiter
        // therefore sees the exact request being sent, and two calls with the same fields can
        // still differ if the uuid, token or sign differ.
        if (!ApiRateLimiter.getInstance().doVerify(mehodName, params.toString())) {
            // A refused call still returns an Observable, but it emits a single null item and no
            // error. Subscribers must handle a null value rather than expect onError.
            return Observable.just(null);
        }

        // The first four schedule endpoints map with a plain ApiResultFunc and subscribe on rx
        // Schedulers.io(). The later methods pass the request text and the call stack to
        // ApiResultFunc and use RxSchedulers.io() instead.
        return mApiService.unReadScheduleCount(params)
                .map(new ApiResultFunc<>())
                .subscribeOn(Schedulers.io());
    }


    /**
     * 清除日程变动列表下标
     */
    public Observable<BaseData> removeScheduleChange(String id) {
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
        Map<String, String> params = new HashMap<>();
        params.put("uuid", MD5Util.getUUID());
        params.put("token", UserSP.getInstance().getToken());
        // groupId is already a String, so this stores the same text. A null groupId becomes the
        // string "null" here, where other methods would put a real null.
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
        String mehodName = stackTraceElements[1].getMethodName();
        // There is no param map here, so the raw url is both the limiter argument and the context
        // passed to ApiResultFunc. The request carries no uuid, token or sign.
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
        Map<String, String> params = new HashMap<>();
        params.put("uuid", MD5Util.getUUID());
        params.put("token", UserSP.getInstance().getToken());

        //群的名称
        if (!TextUtils.isEmpty(groupName)) {
            params.put("groupName", groupName);
        }
        //群成员ID
        JSONArray jsonArray = new JSONArray();
        // "members" is always sent. A null or empty list produces the JSON text "[]" rather than
        // omitting the field, and it is covered by the sign.
        if (memList != null && !memList.isEmpty()) {
            for (Long item : memList) {
                // Each Long is unboxed before it is added, so a null element in the list throws
                // here.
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
        Map<String, String> params = new HashMap<>();
        params.put("uuid", MD5Util.getUUID());
        params.put("token", UserSP.getInstance().getToken());
        params.put("groupId", groupId);
        if (!TextUtils.isEmpty(groupName)) {
            params.put("groupName", groupName);
        }
        // -1 is the "leave unchanged" value: the confirm field is sent only for other values,
        // including 0.
        if (confirm != -1) {
            params.put("confirm", String.valueOf(confirm));
        }

        // Three cases are handled. Normal text is sent as is. The marker "[空]" sends an empty
        // string, which clears the value. Null or empty input omits the field, which leaves the
        // value unchanged. This way an empty string from the caller is never mistaken for "clear".
        if (!TextUtils.isEmpty(content) && !TextUtils.equals(content, "[空]")) {
            params.put("content", content);
        } else if (TextUtils.equals(content, "[空]")) {
            params.put("content", "");
        }

        // Same three-way rule as content. Ordinary text is sent, the "[空]" marker becomes "", and
        // null or empty input is not sent.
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
        Map<String, String> params = new HashMap<>();
        params.put("uuid", MD5Util.getUUID());
        params.put("token", UserSP.getInstance().getToken());
        params.put("groupId", groupId);

        File file = new File(filePath);
        // The file is always labelled image/jpeg whatever its real type, and it is sent under the
        // form field "faceImage" with its own file name.
        RequestBody requestFile = RequestBody.create(MediaType.parse("image/jpeg"), file);
        MultipartBody.Part body = MultipartBody.Part.createFormData("faceImage", file.getName(), requestFile);
        // Only the text params are signed. The multipart image body travels beside the map and is
        // not part of the sign.
        params.put("sign", getSign(params, getTicket()));

        // This call goes straight to the service without the limiter check, so it never yields the
        // throttled null.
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
        Map<String, String> params = new HashMap<>();
        params.put("uuid", MD5Util.getUUID());
        params.put("token", UserSP.getInstance().getToken());
        params.put("groupId", groupId);
        // This overload picks one of the server's preset heads by id instead of uploading a file,
        // and it also skips the limiter check.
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
        Map<String, String> params = new HashMap<>();
        params.put("uuid", MD5Util.getUUID());
        params.put("token", UserSP.getInstance().getToken());

        // The id list is sent only when it has entries. A null or empty list sends no "groupIds"
        // field at all, unlike createGroup, which always sends its member list.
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
        Map<String, String> params = new HashMap<>();
        params.put("uuid", MD5Util.getUUID());
        params.put("token", UserSP.getInstance().getToken());
        params.put("groupId", groupId);
        // The list is converted as a whole collection with no empty check, so an empty list is
        // sent as "[]".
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
        Map<String, String> params = new HashMap<>();
        params.put("uuid", MD5Util.getUUID());
        params.put("token", UserSP.getInstance().getToken());
        params.put("groupId", groupId);

        JSONArray jsonArray = new JSONArray();
        // "managerIds" is omitted when the list is null or empty. The array is built before the
        // check but is only used inside it.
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
        Map<String, String> params = new HashMap<>();
        params.put("uuid", MD5Util.getUUID());
        params.put("token", UserSP.getInstance().getToken());
        params.put("groupId", groupId);

        JSONArray jsonArray = new JSONArray();
        // Same rule as groupManagerNew: no "managerIds" field is sent for a null or empty list.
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
        Map<String, String> params = new HashMap<>();
        params.put("uuid", MD5Util.getUUID());
        params.put("token", UserSP.getInstance().getToken());

        // The cubes are sent as a JSON string array, and only when the list has entries.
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

        // The service method name is singular while this factory method is plural. Both carry the
        // same "cubes" array.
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
        Map<String, String> params = new HashMap<>();
        params.put("uuid", MD5Util.getUUID());
        params.put("token", UserSP.getInstance().getToken());
        params.put("groupId", groupId);
        // The int is sent as given, and no range is checked here.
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
        Map<String, String> params = new HashMap<>();
        params.put("uuid", MD5Util.getUUID());
        params.put("token", UserSP.getInstance().getToken());
        // Only the common fields are signed, so every call differs from another only by uuid and
        // token.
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
        Map<String, String> params = new HashMap<>();
        params.put("uuid", MD5Util.getUUID());
        params.put("token", UserSP.getInstance().getToken());

        // File ids are added only when the list is non-empty. The groupId is put afterwards but
        // still before the sign, so both are covered by it.
        if (EmptyUtil.isNotEmpty(fileIds)) {
            JSONArray jsonArray = new JSONArray();
            for (String item : fileIds) {
                jsonArray.put(item);
            }
            params.put("fileIds", jsonArray.toString());
        }
        LogUtil.i("deleteGroupFile=="+fileIds.toString());
        // Put after the file list but before signing, which is the order that matters for the
        // signature.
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

}
