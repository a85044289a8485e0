package com.garsavan.spap.data.api;

import android.text.TextUtils;

import com.rensavio.rx.RxSchedulers;
import com.drasalia.utils.MD5Util;
import com.garsavan.cubeware.data.model.enmu.CubeSessionType;
import com.garsavan.spap.base.BaseData;
import com.garsavan.spap.data.model.response.BingUserData;
import com.garsavan.spap.data.model.response.GroupData;
import com.garsavan.spap.data.model.response.InvitedGroupData;
import com.garsavan.spap.data.model.response.InvitedGroupListData;
import com.garsavan.spap.data.model.response.SystemNotificationData;
import com.garsavan.spap.data.model.response.UserData;
import com.garsavan.spap.data.model.response.VerificationData;
import com.garsavan.spap.data.model.response.VerificationHistoryData;
import com.garsavan.spap.data.model.response.VerificationUnreadData;
import com.garsavan.spap.data.sp.UserSP;
import com.garsavan.spap.limiter.ApiRateLimiter;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONArray;

import rx.Observable;

/**
 * 工厂类
 */
public class ApiFactory {
    private ApiService mApiService = ApiManager.getInstance().getApiService();

    public Observable<UserData> shareQrUserCode(Long id, List<String> cubeIds, String path) {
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
        Map<String, String> map = new HashMap<>();
        map.put("uuid", MD5Util.getUUID());
        map.put("token", UserSP.getInstance().getToken());
        map.put("sign", getSign(map, getTicket()));
        return ApiManager.getInstance().getApiService().unbindNowEmail(map).map(new ApiResultFunc<>(getParams(map), getStackTrace())).subscribeOn(RxSchedulers.io());
    }

    public Observable<BaseData> getBindCheckCode() {
        Map<String, String> map = new HashMap<>();
        map.put("uuid", MD5Util.getUUID());
        map.put("token", UserSP.getInstance().getToken());
        map.put("sign", getSign(map, getTicket()));
        return ApiManager.getInstance().getApiService().getBindCheckCode(map).map(new ApiResultFunc<>(getParams(map), getStackTrace())).subscribeOn(RxSchedulers.io());
    }
}
