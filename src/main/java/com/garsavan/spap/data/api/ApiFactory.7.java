package com.garsavan.spap.data.api;

import android.text.TextUtils;
import com.rensavio.rx.RxSchedulers;
import com.drasalia.utils.GsonUtil;
import com.drasalia.utils.MD5Util;
import com.garsavan.spap.base.BaseData;
import com.garsavan.spap.data.model.response.GroupTaskData;
import com.garsavan.spap.data.model.response.GroupTaskListData;
import com.garsavan.spap.data.model.response.GroupTaskTimestamp;
import com.garsavan.spap.data.model.servicenum.ServicehistoryModel;
import com.garsavan.spap.data.model.servicenum.ServicenumberModel;
import com.garsavan.spap.data.model.servicenum.ServiseFocusListModel;
import com.garsavan.spap.data.sp.UserSP;
import com.garsavan.spap.limiter.ApiRateLimiter;
import com.garsavan.spap.mail.data.model.reponse.EmaliContactData;
import com.garsavan.spap.mail.data.model.reponse.MailAccountData;
import com.garsavan.spap.mail.data.model.reponse.MailAccountListData;
import com.garsavan.spap.mail.data.model.reponse.MailConfigData;
import com.garsavan.spap.mail.data.model.reponse.MailGroupData;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;

import rx.Observable;

/**
 * Builds parameter maps for the mail, group task and service number endpoints and wraps each
 * request in the same pipeline. Each method maps the result through ApiResultFunc and subscribes
 * on the io scheduler. Most methods also sign the map and check it against ApiRateLimiter before
 * sending.
 */
public class ApiFactory {
    /**
     * Mail and group task requests go through mApiService. Service number requests use the
     * separate service number client below, and those requests carry no uuid or sign.
     */
    private ApiService mApiService = ApiManager.getInstance().getApiService();
    private ApiService mServiceNumberApiService = ServiceNumberApiManager.getInstance().getApiService();

    /**
     * 自动获取邮箱配置信息
     */
    public Observable<MailConfigData> searchMailConfig(String domain) {
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("domain", domain);
        paramsMap.put("uuid", MD5Util.getUUID());
        paramsMap.put("token", UserSP.getInstance().getToken());
        // The signature is computed over every entry already in the map, so any parameter added
        // after this line is not covered by it; keep "sign" as the last entry put in.
        paramsMap.put("sign", getSign(paramsMap, getTicket()));

        // The rate limiter keys on the caller name plus the full parameter string. Element 1 of
        // the current thread's stack trace is the frame of this method, so the key carries this
        // method's name. The map includes the per-call uuid and sign, so two calls only match when
        // those values also match.
        if (!ApiRateLimiter.getInstance().doVerify(Thread.currentThread().getStackTrace()[1].getMethodName(), paramsMap.toString())) {
            // When the limiter rejects the call, no request is sent, and subscribers receive a
            // single null item instead of an error. Callers must handle a null result.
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
        HashMap<String, String> params = new HashMap<>();
        params.put("mailboxName", mailboxName);
        params.put("mailboxPwd", mailPassword);
        // The imap and pop3 keys are left out entirely when their values are null or empty, so the
        // signature covers only the protocols that were supplied. smtp is always put, even when it
        // is empty.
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
        // This request is not checked against the rate limiter, unlike most requests in this
        // class, so repeated add attempts are always sent.
        return mApiService.newAccount(params)
                .map(new ApiResultFunc<>(getParams(params), getStackTrace()))
                .subscribeOn(RxSchedulers.io());
    }

    /**
     * 邮箱账户列表
     */
    public Observable<MailAccountListData> getMailAccountListFromServer() {
        HashMap<String, String> params = new HashMap<>();
        params.put("uuid", MD5Util.getUUID());
        params.put("token", UserSP.getInstance().getToken());
        // The fixed flag "new" is part of the signed parameters, so it must stay in place before
        // the signature is computed.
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
        Map<String, String> params = new HashMap<>();

        params.put("uuid", MD5Util.getUUID());
        params.put("token", UserSP.getInstance().getToken());
        params.put("taskName", taskName);
        // A zero time is treated as "not set", and the key is omitted rather than sent as "0".
        if (startTime != 0) {
            params.put("startTime", String.valueOf(startTime));
        }

        if (endTime != 0) {
            params.put("endTime", String.valueOf(endTime));
        }
        // Member ids are sent as one JSON array string. For example, ids 3 and 7 become "[3,7]",
        // and an empty list becomes "[]". A null list throws a NullPointerException here before
        // any request is made.
        JSONArray array = new JSONArray();
        for (Long id : taskMemberIds) {
            array.put(id);
        }
        // String.valueOf turns a null address into the text "null", so the groupId key is always
        // present.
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
        Map<String, String> params = new HashMap<>();

        params.put("uuid", MD5Util.getUUID());
        params.put("token", UserSP.getInstance().getToken());
        params.put("taskId", taskId);
        params.put("taskName", taskName);
        // Only the end time can be changed here, and zero means it is left unchanged by omitting
        // the key.
        if (endTime != 0) {
            params.put("endTime", String.valueOf(endTime));
        }
        params.put("groupId", String.valueOf(groupMailAddr));
        params.put("desc", taskDesc);
        // Both the added and the removed id lists are always sent, as "[]" when empty. Neither
        // list may be null.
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
        Map<String, String> params = new HashMap<>();

        params.put("uuid", MD5Util.getUUID());
        params.put("token", UserSP.getInstance().getToken());
        params.put("groupId", String.valueOf(groupMailAddr));
        // Unlike the neighbouring methods, taskId is put as is, so a null id puts a null value
        // rather than the text "null".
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
        Map<String, String> params = new HashMap<>();

        params.put("uuid", MD5Util.getUUID());
        params.put("token", UserSP.getInstance().getToken());
        params.put("groupId", String.valueOf(groupMailAddr));
        // nextTaskId is a paging cursor. The page size is fixed at 50 tasks per request.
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
        Map<String, String> params = new HashMap<>();

        params.put("uuid", MD5Util.getUUID());
        params.put("token", UserSP.getInstance().getToken());
        params.put("groupId", String.valueOf(groupMailAddr));
        // Task ids are strings, so each element of this JSON array is a quoted string. For
        // example, ids a1 and b2 become "[\"a1\",\"b2\"]".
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
        Map<String, String> params = new HashMap<>();
        // Service number requests use a fixed service token rather than the user's session token,
        // and they carry no uuid or sign.
        params.put("token", "YOUR_SERVICE_TOKEN");
        params.put("cube", cube);

        if (!ApiRateLimiter.getInstance().doVerify(Thread.currentThread().getStackTrace()[1].getMethodName(), params.toString())) {
            return Observable.just(null);
        }

        return mServiceNumberApiService.getMenusList(params).map(new ApiResultFunc<>(getParams(params), getStackTrace())).subscribeOn(RxSchedulers.io());
    }


    /**
     * Fetches history messages for the fixed service id from the given time. This call and the
     * paged variant below skip the rate limiter.
     */
    public Observable<ServicehistoryModel> getServiseHistoryList(long time) {
        Map<String, String> params = new HashMap<>();
        params.put("token", "YOUR_SERVICE_TOKEN");
        // The time is sent as its decimal string, unchanged.
        params.put("time", String.valueOf(time));
        params.put("serviceId", "YOUR_SERVICE_ID");
        return mServiceNumberApiService.getHistoryList(params).map(new ApiResultFunc<>(getParams(params), getStackTrace())).subscribeOn(RxSchedulers.io());
    }


    /**
     *获取服务号分页历史消息
     */
    public Observable<ServicehistoryModel> getPageServiseHistoryList( int page,int count) {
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
        Map<String, String> params = new HashMap<>();
        params.put("token", "YOUR_SERVICE_TOKEN");
        // The cube list is serialized as one JSON string by GsonUtil and sent under the single key
        // "cubes".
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
        Map<String, String> params = new HashMap<>();
        params.put("token", "YOUR_SERVICE_TOKEN");
        params.put("cube", cube);
        // Both the refuse and receive settings apply to the fixed service id paired with the given
        // cube.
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
        Map<String, String> params = new HashMap<>();
        params.put("uuid", MD5Util.getUUID());
        params.put("token", UserSP.getInstance().getToken());
        // contacts is passed through as an already serialized string. This method and
        // getAddMailContacts differ only in the ApiService endpoint they call.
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
        Map<String, String> params = new HashMap<>();
        params.put("uuid", MD5Util.getUUID());
        params.put("token", UserSP.getInstance().getToken());
        // updateTime is sent unchanged. This request is not checked against the rate limiter, so
        // every call is sent.
        params.put("updateTime", String.valueOf(updateTime));
        params.put("sign", getSign(params, getTicket()));
        return mApiService.getAllMailGroup(params)
                .map(new ApiResultFunc<>(getParams(params), getStackTrace()))
                .subscribeOn(RxSchedulers.io());
    }

}
