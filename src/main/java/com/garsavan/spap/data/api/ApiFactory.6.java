package com.garsavan.spap.data.api;
import android.text.TextUtils;
import com.rensavio.rx.RxSchedulers;
import com.drasalia.utils.DateUtil;
import com.drasalia.utils.EmptyUtil;
import com.drasalia.utils.GsonUtil;
import com.drasalia.utils.MD5Util;
import com.drasalia.utils.log.LogUtil;
import com.garsavan.cubeware.rx.OnFileRepositorySubcriber;
import com.garsavan.spap.AppManager;
import com.garsavan.spap.base.BaseData;
import com.garsavan.spap.data.model.response.GroupCardData;
import com.garsavan.spap.data.model.response.GroupFileRecycleData;
import com.garsavan.spap.data.sp.UserSP;
import com.garsavan.spap.limiter.ApiRateLimiter;
import com.garsavan.spap.ui.group.file.model.response.GroupFileCreateSuccessData;
import com.garsavan.spap.ui.group.file.model.response.GroupFileData;
import com.garsavan.spap.ui.group.file.model.response.GroupFileListData;
import com.garsavan.spap.ui.group.file.model.response.GroupFileRecordsListData;
import com.garsavan.spap.ui.group.file.model.response.GroupFileRecycleDeleteData;
import com.garsavan.spap.ui.group.file.model.response.GroupFileRegainData;
import com.garsavan.spap.ui.group.file.model.response.GroupFileTotalData;
import com.garsavan.spap.ui.group.file.model.response.GroupFileUrlData;
import com.garsavan.spap.ui.report.ImageModel;
import com.garsavan.spap.utils.HttpUtil;

import java.io.File;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONArray;

import rx.Observable;

public class ApiFactory {
    /**
     * The service instance comes from the ApiManager singleton when this object is constructed.
     */
    private ApiService mApiService = ApiManager.getInstance().getApiService();

    //删除回收站中的文件
    public Observable<GroupFileRecycleDeleteData> deleteRecycleGroupFile(List<String> fileIds) {
        Map<String, String> params = new HashMap<>();
        // Each request gets a new uuid from MD5Util.getUUID, and that uuid is part of the signed
        // set.
        params.put("uuid", MD5Util.getUUID());
        params.put("token", UserSP.getInstance().getToken());
        // When the list is null or empty, fileIds is left out of the request entirely rather than
        // sent as an empty array.
        if (EmptyUtil.isNotEmpty(fileIds)) {
            JSONArray jsonArray = new JSONArray();
            for (String item : fileIds) {
                jsonArray.put(item);
            }
            params.put("fileIds", jsonArray.toString());
        }
        // The sign is computed last, over every parameter put before it. Any parameter added after
        // this line is sent unsigned, and any parameter added before it changes the signature.
        params.put("sign", getSign(params, getTicket()));
        // Index 1 of the stack trace is the frame of this method itself, so the limiter keys on
        // the method name "deleteRecycleGroupFile" together with the full parameter map, including
        // the sign. Renaming the method changes the limiter key.
        if (!ApiRateLimiter.getInstance().doVerify(Thread.currentThread().getStackTrace()[1].getMethodName(), params.toString())) {
            // When the limiter rejects a call, the caller gets an Observable that emits null
            // instead of an error, so subscribers must null-check the result before using it.
            return Observable.just(null);
        }
        return mApiService.deleteRecycleGroupFile(params)
                .map(new ApiResultFunc<>(getParams(params), getStackTrace()))
                .subscribeOn(RxSchedulers.io());
    }

    //从回收站恢复文件
    public Observable<GroupFileRegainData> regainRecycleGroupFile(String groupId, List<String> fileIds) {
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
        // groupId is put after fileIds; HashMap order does not matter as long as getSign treats
        // the map as a set.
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
        // Holding the class lock makes the uuid, sign and limiter check for concurrent file
        // creations run one at a time across all ApiFactory instances. The lock is released once
        // the Observable is returned, before the request runs.
        synchronized (ApiFactory.class) {
            Map<String, String> params = new HashMap<>();
            params.put("uuid", MD5Util.getUUID());
            params.put("token", UserSP.getInstance().getToken());
            params.put("groupId", groupId);
            params.put("key", key);
            params.put("fileName", fileName);
            params.put("fileSize", String.valueOf(size));
            params.put("parentId", parentId);
            // fileMd5 is sent only when it is non-empty; an empty hash would otherwise become part
            // of the signed parameters.
            if (!TextUtils.isEmpty(fileMd5)) {
                params.put("fileMd5", fileMd5);
            }
            params.put("sn", String.valueOf(sn));
            params.put("sign", getSign(params, getTicket()));
            LogUtil.i("请求的时间==" + DateUtil.dateToString(new Date(System.currentTimeMillis()), "yyyy-MM-dd HH:mm:ss"));
            LogUtil.i("UUID==>>" + params.get("uuid") + ",fileKey===" + params.get("key"));
            if (!ApiRateLimiter.getInstance().doVerify(Thread.currentThread().getStackTrace()[1].getMethodName(), params.toString())) {
                return Observable.just(null);
            }
            // File creation goes through UpdataFileManager's service rather than mApiService, so
            // it may use a different client configuration from the other calls.
            return UpdataFileManager.getInstance().getApiService().createGroupFile(params)
                    .map(new ApiResultFunc<>(getParams(params), getStackTrace()))
                    .subscribeOn(RxSchedulers.io());
        }
    }

    //获得群文件上传返回结果
    public Observable<GroupFileCreateSuccessData> createApiGroupFile(String groupId, String key, String fileName, long size, String parentId, String fileMd5, long sn, String filePath) {
        // The lock here only covers building the Observable. createData runs later, on
        // subscription, outside the synchronized block.
        synchronized (ApiFactory.class) {
            // The sign and uuid are built inside createData, so each subscription produces a fresh
            // uuid and signature rather than reusing one made at creation time.
            return Observable.create(new OnFileRepositorySubcriber<GroupFileCreateSuccessData>() {
                @Override
                protected String createData() {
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
                    // This is a direct synchronous POST outside ApiService and the rate limiter,
                    // and its result skips ApiResultFunc. The raw JSON goes straight to get() for
                    // parsing.
                    String jsonData = HttpUtil.sendPost(AppManager.getBaseUrl() + "/s100/group/file/new", params);
                    LogUtil.i("群文件上传成功==：" + jsonData);
                    return jsonData;
                }

                @Override
                protected GroupFileCreateSuccessData get(String json) {
                    return GsonUtil.toBean(json, GroupFileCreateSuccessData.class);
                }
            }).subscribeOn(RxSchedulers.io());
        }
    }


    //创建目录
    public Observable<GroupFileData> createGroupFileFolder(String groupId, String folderName, String parentId) {
        Map<String, String> params = new HashMap<>();
        params.put("uuid", MD5Util.getUUID());
        params.put("token", UserSP.getInstance().getToken());
        // String.valueOf turns a null groupId into the text "null" instead of dropping the
        // parameter.
        params.put("groupId", String.valueOf(groupId));
        params.put("folderName", folderName);
        // An empty or null parentId is sent as "0", so the folder is created at the root.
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
        // parentId is the destination folder the listed files and folders are moved into.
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
        // An empty folderName or "/" means the root, and no dir parameter is sent.
        if (!TextUtils.isEmpty(folderName) && !folderName.equals("/")) {
            // If the name ends in "/", both the first and the last character are removed, assuming
            // a leading slash as well. For example, "/docs/" becomes "docs". A name without a
            // trailing slash is sent unchanged, leading slash and all.
            String fileName = folderName.substring(folderName.length() - 1, folderName.length()).equals("/") ? folderName.substring(1, folderName.length() - 1) : folderName;
            params.put("dir", fileName);
        }
        // nextFid is the paging cursor; a null value is still put into the map.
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
        Map<String, String> params = new HashMap<>();
        params.put("uuid", MD5Util.getUUID());
        params.put("token", UserSP.getInstance().getToken());
        params.put("groupId", groupId);
        // Gson serializes the list as a JSON array. Unlike the JSONArray branches above, an empty
        // or null list is still sent, as "[]" or "null".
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
     * Fetches the group file list keyed by timestamp, using only groupId besides the common
     * parameters.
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
        Map<String, String> params = new HashMap<>();
        params.put("uuid", MD5Util.getUUID());
        params.put("token", UserSP.getInstance().getToken());
        // nextId and count together drive paging of the file record list.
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
        Map<String, String> params = new HashMap<>();
        params.put("uuid", MD5Util.getUUID());
        params.put("token", UserSP.getInstance().getToken());
        params.put("groupId", groupId);
        params.put("uid", String.valueOf(uid));
        // Only non-empty card fields are sent, so this call cannot clear a field to an empty
        // value.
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
        Map<String, String> params = new HashMap<>();
        params.put("uuid", MD5Util.getUUID());
        params.put("token", UserSP.getInstance().getToken());
        // The sign covers only uuid and token. The image part is not included in the signature.
        params.put("sign", getSign(params, getTicket()));
        File file = new File(filePath);
        // Every file is labelled image/jpeg, whatever its real format.
        RequestBody requestBody = RequestBody.create(MediaType.parse("image/jpeg"), file);
        MultipartBody.Part part = MultipartBody.Part.createFormData("image", file.getName(), requestBody);
        // This upload does not go through the rate limiter.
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
        Map<String, String> params = new HashMap<>();
        params.put("uuid", MD5Util.getUUID());
        params.put("token", UserSP.getInstance().getToken());
        params.put("userId", userId);
        params.put("type", String.valueOf(type));
        params.put("complaintTypes", reportTypes);
        // groupId is optional here, for reports made outside a group.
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
        // The image URLs go as a JSON array string under "urls", and only when the list is
        // non-empty.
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
        Map<String, String> params = new HashMap<>();
        params.put("uuid", MD5Util.getUUID());
        params.put("token", UserSP.getInstance().getToken());
        params.put("groupId", groupId);
        params.put("type", String.valueOf(type));
        params.put("complaintTypes", reportTypes);
        // source and content are put without any empty check, so null values can reach the sign.
        // The empty check on content below then only repeats a put that has already happened.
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
        // Group reports are signed but are not passed through the rate limiter, unlike reportUser.
        params.put("sign", getSign(params, getTicket()));
        return mApiService.reportGroup(params)
                .map(new ApiResultFunc<>(getParams(params), getStackTrace()))
                .subscribeOn(RxSchedulers.io());
    }

}
