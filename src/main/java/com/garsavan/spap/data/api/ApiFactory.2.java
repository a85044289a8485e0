package com.garsavan.spap.data.api;

import android.text.TextUtils;

import com.rensavio.rx.RxSchedulers;
import com.drasalia.utils.MD5Util;
import com.drasalia.utils.log.LogUtil;
import com.garsavan.spap.base.BaseData;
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
import com.garsavan.spap.data.model.response.UserData;
import com.garsavan.spap.data.model.response.UserOnlineDeviceData;
import com.garsavan.spap.data.sp.UserSP;
import com.garsavan.spap.limiter.ApiRateLimiter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;

import rx.Observable;

/**
 * api工厂
 */
public class ApiFactory {
    /**
     * The service is fetched once, when this factory is created; every method here shares it.
     */
    private ApiService mApiService = ApiManager.getInstance().getApiService();

    /*--------------------------------------------------     以下部分为接口     ----------------------------------------------*/

    /**
     * 查询群成员
     *
     * @return
     */
    public Observable<GroupMemberBatchData> queryGroupMember(String groupCube, String memCubes) {
        Map<String, String> params = new HashMap<>();
        // A fresh uuid goes into every request before signing, so two identical calls still
        // produce different params and signs.
        params.put("uuid", MD5Util.getUUID());
        params.put("token", UserSP.getInstance().getToken());
        params.put("groupCube", groupCube);
        JSONArray jsonArray = new JSONArray();
        // The whole memCubes string becomes one element, so the server always receives a one-item
        // array, e.g. "a,b" is sent as ["a,b"] and not as ["a","b"].
        jsonArray.put(memCubes);
        params.put("memCubes", jsonArray.toString());
        // The sign is computed over the map as it stands, so every request field must be put
        // before this point; a field added after getSign is sent without being covered by the
        // sign.
        String ticket = getTicket();
        String sign = getSign(params, ticket);
        // The sign is added last and is not part of its own input. Any field put after this line
        // is sent outside the signature.
        params.put("sign", sign);
        // The limiter key comes from stack frame [1], which is this method's own frame when
        // getStackTrace is called here; moving the check into a helper would key every endpoint
        // under the helper's name. The second argument is the params map already holding its sign.
        if (!ApiRateLimiter.getInstance().doVerify(Thread.currentThread().getStackTrace()[1].getMethodName(), params.toString())) {
            // A rejected call still returns an Observable, but it emits a single null instead of
            // an error, so subscribers must handle a null item and nothing reaches the server.
            return Observable.just(null);
        }
        // The io scheduler is applied only to the request chain; observeOn is left to the caller.
        return mApiService.queryGroupMemberByCube(params)
                .map(new ApiResultFunc<>(getParams(params), getStackTrace()))
                .subscribeOn(RxSchedulers.io());
    }

    /**
     * 获取在线设备列表
     */
    public Observable<OnlineListData> getOnlineList() {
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
        Map<String, String> params = new HashMap<>();
        params.put("uuid", MD5Util.getUUID());
        params.put("token", UserSP.getInstance().getToken());
        // Unlike queryContactList, this reads uid without a null check, so a null list throws
        // here. An empty list leaves "uid" out of both the request and the sign.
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
        Map<String, String> params = new HashMap<>();
        params.put("uuid", MD5Util.getUUID());
        params.put("token", UserSP.getInstance().getToken());
        // A null or empty list omits the "uid" key entirely rather than sending "[]".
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
        Map<String, String> params = new HashMap<>();
        params.put("uuid", MD5Util.getUUID());
        params.put("token", UserSP.getInstance().getToken());
        params.put("cgId", String.valueOf(cgId));
        // Zero means "not given": count and nextUid are only sent when non-zero, so the server
        // default applies, and an id of 0 can never be requested as a page start.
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
        // The method this calls is queryContactBymoblie; the spelling must match ApiService.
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
        Map<String, String> params = new HashMap<>();
        params.put("uuid", MD5Util.getUUID());
        params.put("token", UserSP.getInstance().getToken());
        // The server key is "uid" although the argument is named spapId.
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
        Map<String, String> params = new HashMap<>();
        params.put("uuid", MD5Util.getUUID());
        params.put("token", UserSP.getInstance().getToken());
        // Zero for count or nextUid means "not given" and leaves the key out. The two update times
        // are always sent, even when 0.
        if (count != 0) {
            params.put("count", String.valueOf(count));
        }
        if (nextUid != 0) {
            params.put("nextUid", String.valueOf(nextUid));
        }
        params.put("categoryUpdateTime", String.valueOf(categoryUpdateTime));
        // The server key is contactsUpdateTime, while the parameter is individualUpdateTime.
        params.put("contactsUpdateTime", String.valueOf(individualUpdateTime));
        // incre is always "1" for this call; callers cannot request a non-incremental sync through
        // it.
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
        Map<String, String> params = new HashMap<>();
        params.put("uuid", MD5Util.getUUID());
        params.put("token", UserSP.getInstance().getToken());
        // Both null and "" skip nextGid. String.valueOf has no effect on a value that is already a
        // String.
        if (!TextUtils.isEmpty(nextGid)) {
            params.put("nextGid", String.valueOf(nextGid));
        }
        if (count != 0) {
            params.put("count", String.valueOf(count));
        }
        // updateTime is always sent, so a first sync passes whatever the caller gives, such as 0.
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
        // This searches groups by groupNum despite the method name, and it returns group summary
        // data.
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
        Map<String, String> params = new HashMap<>();
        params.put("uuid", MD5Util.getUUID());
        params.put("token", UserSP.getInstance().getToken());
        JSONArray jsonArray = new JSONArray();
        // Unlike the other list calls, "keys" is always sent: a null or empty phone list yields
        // "[]", and that literal is signed.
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
        Map<String, String> params = new HashMap<>();
        params.put("uuid", MD5Util.getUUID());
        params.put("mobile", mobile);
        params.put("mobileCode", mobileCode);
        // These verify-code calls run before a login token exists, so no token is put and the sign
        // uses getDefaultTicket instead of the session ticket.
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
        Map<String, String> params = new HashMap<>();
        params.put("uuid", MD5Util.getUUID());
        params.put("mobile", mobile);
        params.put("mobileCode", mobileCode);
        // Same as compareVerifyCode: there is no token, and the default ticket is used for the
        // sign.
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
        Map<String, String> params = new HashMap<>();
        params.put("uuid", MD5Util.getUUID());
        params.put("mobile", mobile);
        params.put("mobileCode", mobileCode);
        // Same as compareVerifyCode: there is no token, and the default ticket is used for the
        // sign.
        String sign = getSign(params, getDefaultTicket());
        params.put("sign", sign);
        if (!ApiRateLimiter.getInstance().doVerify(Thread.currentThread().getStackTrace()[1].getMethodName(), params.toString())) {
            return Observable.just(null);
        }
        return mApiService.compareSmsLoginVerifyCode(params)
                .map(new ApiResultFunc<BaseData>(getParams(params), getStackTrace()))
                .subscribeOn(RxSchedulers.io());
    }
}
