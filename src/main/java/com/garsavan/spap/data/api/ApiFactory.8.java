package com.garsavan.spap.data.api;

import android.text.TextUtils;
import com.rensavio.rx.RxSchedulers;
import com.drasalia.utils.DateUtil;
import com.drasalia.utils.MD5Util;
import com.drasalia.utils.log.LogUtil;
import com.garsavan.spap.base.BaseData;
import com.garsavan.spap.data.model.response.CustomerGetData;
import com.garsavan.spap.data.model.response.FaceToFaceData;
import com.garsavan.spap.data.model.response.FileDownloadData;
import com.garsavan.spap.data.model.response.GetQrCodeInfoData;
import com.garsavan.spap.data.model.response.InviteData;
import com.garsavan.spap.data.model.response.JoinFaceToFaceData;
import com.garsavan.spap.data.model.response.QrCodeResetGroupData;
import com.garsavan.spap.data.model.response.UserData;
import com.garsavan.spap.data.model.response.VcardData;
import com.garsavan.spap.data.model.response.VcardListData;
import com.garsavan.spap.data.sp.UserSP;
import com.garsavan.spap.limiter.ApiRateLimiter;
import com.garsavan.spap.mail.data.model.reponse.MailAccountData;
import com.garsavan.spap.utils.EncryptUtil;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONArray;

import rx.Observable;

/**
 * Builds the signed parameter maps for each API call and hands them to ApiService. Every method
 * follows the same order: fill the map, sign it, run the rate-limit check, then send. Calls run on
 * the io scheduler.
 */
public class ApiFactory {
    private ApiService mApiService = ApiManager.getInstance().getApiService();

    /**
     * 修改邮箱更新时间
     * @param mailBoxName
     * @return
     */
    public Observable<BaseData> resetMailTime(String mailBoxName, long lastTime) {
        Map<String, String> map = new HashMap<>();
        map.put("token", UserSP.getInstance().getToken());
        map.put("time", String.valueOf(lastTime));
        map.put("mailboxName", mailBoxName);

        // The sign is taken over the map before "sign" itself is put, so the signature never
        // covers its own value. Any key added after this line would be sent but not signed.
        String sign = getSign(map, getTicket());
        map.put("sign", sign);


        // Frame [1] of the current thread's stack is the method that is running, so the limiter
        // key is the method name, here "resetMailTime". Copying this block into a helper would
        // change that frame and report the helper's name instead.
        String stackTrace = Thread.currentThread().getStackTrace()[1].getMethodName();
        // The limiter sees map.toString() after "sign" is added, so the signature is part of what
        // it compares.
        boolean valid = ApiRateLimiter.getInstance().doVerify(stackTrace, map.toString());
        // When the limiter refuses, no request is sent and subscribers get a single null item
        // instead of an error, so callers must check for null.
        if (!valid) return Observable.just(null);

        return mApiService.resetMailTime(map).map(new ApiResultFunc(getParams(map), getStackTrace())).subscribeOn(RxSchedulers.io());
    }


    /**
     * 上传设备token
     * @param deviceToken
     * @return
     */
    public Observable<BaseData> uploadDeviceToken(String deviceToken) {
        Map<String, String> map = new HashMap<>();
        map.put("uuid", MD5Util.getUUID());
        map.put("token", UserSP.getInstance().getToken());
        map.put("deviceToken", deviceToken);
        // This value is sent as the decimal string "100".
        map.put("deviceTokenType", String.valueOf(100));

        // When no ticket is stored yet, the default ticket is used, so a device token can be
        // signed before the normal ticket exists.
        String ticket = getTicket();
        if(TextUtils.isEmpty(ticket)){
            ticket = getDefaultTicket();
        }
        String sign = getSign(map, ticket);
        map.put("sign", sign);


        String stackTrace = Thread.currentThread().getStackTrace()[1].getMethodName();
        boolean valid = ApiRateLimiter.getInstance().doVerify(stackTrace, map.toString());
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
        Map<String, String> map = new HashMap<>();
        map.put("uuid", MD5Util.getUUID());
        map.put("token", UserSP.getInstance().getToken());
        map.put("mailboxId", String.valueOf(uid));
        // Optional fields are left out of the map, and so out of the sign, when they are null or
        // empty.
        if(!TextUtils.isEmpty(password)) map.put("mailboxPwd", password);
        if(!TextUtils.isEmpty(pop3)) map.put("pop3", pop3);
        if(!TextUtils.isEmpty(imap)) map.put("imap", imap);
        if(!TextUtils.isEmpty(smpt)) map.put("smtp", smpt);
        if(!TextUtils.isEmpty(senderName)) map.put("senderName", senderName);
        // Unlike the fields above, the signature is sent whenever it is non-null, so an empty
        // string is still put and signed.
        if(signatrue != null) map.put("signature", signatrue);

        String sign = getSign(map, getTicket());
        map.put("sign", sign);


        String stackTrace = Thread.currentThread().getStackTrace()[1].getMethodName();
        boolean valid = ApiRateLimiter.getInstance().doVerify(stackTrace, map.toString());
        if (!valid) return Observable.just(null);

        return mApiService.updateSettings(map).map(new ApiResultFunc(getParams(map), getStackTrace())).subscribeOn(RxSchedulers.io());
    }

    /**
     * 启动次数
     * @return
     */
    public Observable<BaseData> startNum(String date) {
        Map<String, String> map = new HashMap<>();
        map.put("uuid", MD5Util.getUUID());
        map.put("token", UserSP.getInstance().getToken());
        map.put("record", date);

        String sign = getSign(map, getTicket());
        map.put("sign", sign);


        String stackTrace = Thread.currentThread().getStackTrace()[1].getMethodName();
        boolean valid = ApiRateLimiter.getInstance().doVerify(stackTrace, map.toString());
        if (!valid) return Observable.just(null);

        return mApiService.startNum(map).map(new ApiResultFunc(getParams(map), getStackTrace())).subscribeOn(RxSchedulers.io());
    }

    public Observable<BaseData> usageTime(String date) {
        Map<String, String> map = new HashMap<>();
        map.put("uuid", MD5Util.getUUID());
        map.put("token", UserSP.getInstance().getToken());
        map.put("record", date);

        String sign = getSign(map, getTicket());
        map.put("sign", sign);


        String stackTrace = Thread.currentThread().getStackTrace()[1].getMethodName();
        boolean valid = ApiRateLimiter.getInstance().doVerify(stackTrace, map.toString());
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
        Map<String, String> map = new HashMap<>();
        map.put("uuid", MD5Util.getUUID());
        map.put("token", UserSP.getInstance().getToken());
        map.put("chName", chName);
        map.put("job", job);
        map.put("company", company);
        // Only the optional fields are checked. chName, job and company are always put, even when
        // they are null.
        if(!TextUtils.isEmpty(enName)) map.put("enName", enName);
        if(!TextUtils.isEmpty(mobile)) map.put("mobile", mobile);
        if(!TextUtils.isEmpty(email)) map.put("email", email);
        if(!TextUtils.isEmpty(address)) map.put("address", address);
        if(!TextUtils.isEmpty(website)) map.put("website", website);

        String sign = getSign(map, getTicket());
        map.put("sign", sign);

        String stackTrace = Thread.currentThread().getStackTrace()[1].getMethodName();
        boolean valid = ApiRateLimiter.getInstance().doVerify(stackTrace, map.toString());
        if (!valid) return Observable.just(null);

        // The logo goes as a multipart "logo" part only when a path is given. The file is read
        // when OkHttp writes the body, so a missing file fails on send, not here. The logo is
        // never part of the sign.
        if(!TextUtils.isEmpty(logoPath)){
            File logoFile = new File(logoPath);
            // The part is always labelled image/jpeg, whatever the file actually holds.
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
        Map<String, String> map = new HashMap<>();
        map.put("uuid", MD5Util.getUUID());
        map.put("token", UserSP.getInstance().getToken());
        // cardId is sent as its decimal string, for example 42 becomes "42".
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


        String stackTrace = Thread.currentThread().getStackTrace()[1].getMethodName();
        boolean valid = ApiRateLimiter.getInstance().doVerify(stackTrace, map.toString());
        if (!valid) return Observable.just(null);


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
        Map<String, String> map = new HashMap<>();
        map.put("uuid", MD5Util.getUUID());
        map.put("token", UserSP.getInstance().getToken());
        // The uid comes from the stored user, not from a parameter, so the list always belongs to
        // the logged-in account.
        map.put("uid", String.valueOf(UserSP.getInstance().getUserID()));

        String sign = getSign(map, getTicket());
        map.put("sign", sign);


        String stackTrace = Thread.currentThread().getStackTrace()[1].getMethodName();
        boolean valid = ApiRateLimiter.getInstance().doVerify(stackTrace, map.toString());
        if (!valid) return Observable.just(null);

        return mApiService.queryVcardList(map).map(new ApiResultFunc(getParams(map), getStackTrace())).subscribeOn(RxSchedulers.io());
    }

    public Observable<VcardData> setDefaultVcard(long cardId){
        Map<String, String> map = new HashMap<>();
        map.put("uuid", MD5Util.getUUID());
        map.put("token", UserSP.getInstance().getToken());
        map.put("carId", String.valueOf(cardId));

        String sign = getSign(map, getTicket());
        map.put("sign", sign);


        String stackTrace = Thread.currentThread().getStackTrace()[1].getMethodName();
        boolean valid = ApiRateLimiter.getInstance().doVerify(stackTrace, map.toString());
        if (!valid) return Observable.just(null);

        return mApiService.setDefaultVcard(map).map(new ApiResultFunc(getParams(map), getStackTrace())).subscribeOn(RxSchedulers.io());
    }

    public Observable<VcardData> getVcardById(long cardId){
        Map<String, String> map = new HashMap<>();
        map.put("uuid", MD5Util.getUUID());
        map.put("token", UserSP.getInstance().getToken());
        map.put("cardId", String.valueOf(cardId));

        String sign = getSign(map, getTicket());
        map.put("sign", sign);


        String stackTrace = Thread.currentThread().getStackTrace()[1].getMethodName();
        boolean valid = ApiRateLimiter.getInstance().doVerify(stackTrace, map.toString());
        if (!valid) return Observable.just(null);

        return mApiService.getVcardById(map).map(new ApiResultFunc(getParams(map), getStackTrace())).subscribeOn(RxSchedulers.io());
    }

    public Observable<VcardData> deleteVcard(long cardId){
        Map<String, String> map = new HashMap<>();
        map.put("uuid", MD5Util.getUUID());
        map.put("token", UserSP.getInstance().getToken());
        map.put("carId", String.valueOf(cardId));

        String sign = getSign(map, getTicket());
        map.put("sign", sign);


        String stackTrace = Thread.currentThread().getStackTrace()[1].getMethodName();
        boolean valid = ApiRateLimiter.getInstance().doVerify(stackTrace, map.toString());
        if (!valid) return Observable.just(null);

        return mApiService.deleteVcard(map).map(new ApiResultFunc(getParams(map), getStackTrace())).subscribeOn(RxSchedulers.io());
    }

    /**
     * 根据UID批量获取电子名片数据
     * @param uidList
     * @return
     */
    public Observable<VcardListData> queryContactVcard(List<Long> uidList){
        Map<String, String> map = new HashMap<>();
        map.put("uuid", MD5Util.getUUID());
        map.put("token", UserSP.getInstance().getToken());

        // The ids are sent as one JSON array string, for example [3, 7] becomes "[3,7]". An empty
        // list sends "[]", and a null list throws before any request is built.
        JSONArray jsonArray = new JSONArray();
        for(Long uid : uidList){
            jsonArray.put(uid);
        }
        map.put("uids", jsonArray.toString());

        String sign = getSign(map, getTicket());
        map.put("sign", sign);


        String stackTrace = Thread.currentThread().getStackTrace()[1].getMethodName();
        boolean valid = ApiRateLimiter.getInstance().doVerify(stackTrace, map.toString());
        if (!valid) return Observable.just(null);

        return mApiService.queryContactVcard(map).map(new ApiResultFunc(getParams(map), getStackTrace())).subscribeOn(RxSchedulers.io());
    }

    /**
     * 根据cube批量查询电子名片
     * @param cubes
     * @return
     */
    public Observable<VcardListData> queryContactVcardByCube(List<String> cubes){
        Map<String, String> map = new HashMap<>();
        map.put("uuid", MD5Util.getUUID());
        map.put("token", UserSP.getInstance().getToken());

        // The cubes are sent as a JSON array string of quoted values, for example ["a","b"]. An
        // empty list sends "[]".
        JSONArray jsonArray = new JSONArray();
        for(String cube : cubes){
            jsonArray.put(cube);
        }
        map.put("cubes", jsonArray.toString());

        String sign = getSign(map, getTicket());
        map.put("sign", sign);


        String stackTrace = Thread.currentThread().getStackTrace()[1].getMethodName();
        boolean valid = ApiRateLimiter.getInstance().doVerify(stackTrace, map.toString());
        if (!valid) return Observable.just(null);

        return mApiService.queryContactVcardByCubes(map).map(new ApiResultFunc(getParams(map), getStackTrace())).subscribeOn(RxSchedulers.io());
    }

    /**
     * 获取文件下载url
     * @param fileKey
     * @return
     */
    public Observable<FileDownloadData> getFileDownload(String fileKey){
        // The key is URL-decoded first, so both the limiter key and the request path use the
        // decoded form. If UTF-8 were not supported, the key would be kept as given. A null key
        // makes decode throw.
        try {
            fileKey = URLDecoder.decode(fileKey, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        // This call has no map or sign. The limiter compares the decoded file key alone.
        String stackTrace = Thread.currentThread().getStackTrace()[1].getMethodName();
        boolean valid = ApiRateLimiter.getInstance().doVerify(stackTrace, fileKey);
        if (!valid) return Observable.just(null);

        // "?info" is added to the key to form the path, and the result is not passed through
        // ApiResultFunc.
        return mApiService.getFileDownload(fileKey+"?info").subscribeOn(RxSchedulers.io());
    }

    /**
     * 一键添加好友
     * @param userIds ,拼接
     * @return
     */
    public Observable<BaseData> aKeyToAdd(String userIds){
        Map<String, String> map = new HashMap<>();
        map.put("uuid", MD5Util.getUUID());
        map.put("token", UserSP.getInstance().getToken());
        // "from" is always the fixed string "1" for this call.
        map.put("from", "1");
        // userIds is passed through as given, expected as one comma-joined string.
        map.put("uids", userIds);

        String sign = getSign(map, getTicket());
        map.put("sign", sign);


        String stackTrace = Thread.currentThread().getStackTrace()[1].getMethodName();
        boolean valid = ApiRateLimiter.getInstance().doVerify(stackTrace, map.toString());
        if (!valid) return Observable.just(null);

        return mApiService.aKeyToAdd(map).map(new ApiResultFunc(getParams(map), getStackTrace())).subscribeOn(RxSchedulers.io());
    }

    /**
     * 邀请
     * @param mobiles
     * @return
     */
    public Observable<InviteData> aKeyToInvite(String mobiles){
        Map<String, String> map = new HashMap<>();
        map.put("uuid", MD5Util.getUUID());
        map.put("token", UserSP.getInstance().getToken());
        map.put("mobiles", mobiles);

        String sign = getSign(map, getTicket());
        map.put("sign", sign);


        String stackTrace = Thread.currentThread().getStackTrace()[1].getMethodName();
        boolean valid = ApiRateLimiter.getInstance().doVerify(stackTrace, map.toString());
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
        Map<String, String> map = new HashMap<>();
        map.put("token", UserSP.getInstance().getToken());
        map.put("from",from);
        // "tos" is sent as the JSON text of the array. The same entries are joined below for the
        // message id. A null array throws here.
        map.put("tos", tos.toString());
        map.put("title", title);
        map.put("summary", summary);
        String strTos ="";
        for(int j = 0;j < tos.length(); j++){
             if(j == 0){
                 strTos = tos.optString(j);
             }else{
                 strTos = strTos +"+"+tos.optString(j);
             }
        }
        // The message id is the MD5 of "date=...&subject=...&from=...&to=...", built from the date
        // derived from messageId. The same inputs always give the same id. The raw messageId is
        // not sent.
        String xMessageId = EncryptUtil.md5("date="+ DateUtil.getMailDateTodayByTime(messageId)+"&subject="+title+"&from="+from+"&to="+strTos);
        map.put("messageId",xMessageId );
        LogUtil.i("messageId  ="+"date="+ DateUtil.getMailDateTodayByTime(messageId)+"&subject="+title+"&from="+from+"&to="+strTos);
        // messageId is put before signing, so it is covered by the sign.
        String sign = getSign(map, getTicket());
        map.put("sign", sign);

        String stackTrace = Thread.currentThread().getStackTrace()[1].getMethodName();
        boolean valid = ApiRateLimiter.getInstance().doVerify(stackTrace, map.toString());
        if (!valid) return Observable.just(null);

        return mApiService.IsMailnotify(map).map(new ApiResultFunc(getParams(map), getStackTrace())).subscribeOn(RxSchedulers.io());

    }

    /**
     * 客服信息
     * @return
     */
    public Observable<CustomerGetData> customerGet(){
        Map<String, String> map = new HashMap<>();
        map.put("uuid", MD5Util.getUUID());
        map.put("token", UserSP.getInstance().getToken());

        String sign = getSign(map, getTicket());
        map.put("sign", sign);


        String stackTrace = Thread.currentThread().getStackTrace()[1].getMethodName();
        boolean valid = ApiRateLimiter.getInstance().doVerify(stackTrace, map.toString());
        if (!valid) return Observable.just(null);

        return mApiService.customerGet(map).map(new ApiResultFunc(getParams(map), getStackTrace())).subscribeOn(RxSchedulers.io());
    }


    /**
     * 二维码-重置个人二维码
     * @return
     */
    public Observable<UserData> qrCodeResetUser(){
        Map<String, String> map = new HashMap<>();
        map.put("uuid", MD5Util.getUUID());
        map.put("token", UserSP.getInstance().getToken());

        String sign = getSign(map, getTicket());
        map.put("sign", sign);


        String stackTrace = Thread.currentThread().getStackTrace()[1].getMethodName();
        boolean valid = ApiRateLimiter.getInstance().doVerify(stackTrace, map.toString());
        if (!valid) return Observable.just(null);

        return mApiService.qrCodeResetUser(map).map(new ApiResultFunc(getParams(map), getStackTrace())).subscribeOn(RxSchedulers.io());
    }

    /**
     * 二维码-重置群二维码
     * @param groupId：群id
     * @return
     */
    public Observable<QrCodeResetGroupData> qrCodeResetGroup(String groupId){
        Map<String, String> map = new HashMap<>();
        map.put("uuid", MD5Util.getUUID());
        map.put("token", UserSP.getInstance().getToken());
        map.put("groupId", groupId);

        String sign = getSign(map, getTicket());
        map.put("sign", sign);


        String stackTrace = Thread.currentThread().getStackTrace()[1].getMethodName();
        boolean valid = ApiRateLimiter.getInstance().doVerify(stackTrace, map.toString());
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
        Map<String, String> map = new HashMap<>();
        map.put("uuid", MD5Util.getUUID());
        map.put("token", UserSP.getInstance().getToken());

        // type picks the key: true sends the id as "groupId", false sends it as "uid". Only one of
        // the two is ever present.
        if(type){
            map.put("groupId", uid);
        }else{
            map.put("uid",uid);
        }


        String sign = getSign(map, getTicket());
        map.put("sign", sign);


        String stackTrace = Thread.currentThread().getStackTrace()[1].getMethodName();
        boolean valid = ApiRateLimiter.getInstance().doVerify(stackTrace, map.toString());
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
        Map<String, String> map = new HashMap<>();
        map.put("uuid", MD5Util.getUUID());
        map.put("token", UserSP.getInstance().getToken());

        // code is sent as its decimal string.
        map.put("code",String.valueOf(code));
        // lon and lat are boxed, so a null value is sent as the text "null" rather than being left
        // out.
        map.put("lon",String.valueOf(lon));
        map.put("lat",String.valueOf(lat));


        String sign = getSign(map, getTicket());
        map.put("sign", sign);


        String stackTrace = Thread.currentThread().getStackTrace()[1].getMethodName();
        boolean valid = ApiRateLimiter.getInstance().doVerify(stackTrace, map.toString());
        if (!valid) return Observable.just(null);

        return mApiService.creatFaceToFace(map).map(new ApiResultFunc(getParams(map), getStackTrace())).subscribeOn(RxSchedulers.io());
    }

    /**
     * 面对面建群刷新
     * @param ffId：面对面建群ID
     * @return
     */
    public Observable<FaceToFaceData> refreshFaceToFace(String ffId){
        Map<String, String> map = new HashMap<>();
        map.put("uuid", MD5Util.getUUID());
        map.put("token", UserSP.getInstance().getToken());

        map.put("ffId",ffId);

        String sign = getSign(map, getTicket());
        map.put("sign", sign);


        String stackTrace = Thread.currentThread().getStackTrace()[1].getMethodName();
        boolean valid = ApiRateLimiter.getInstance().doVerify(stackTrace, map.toString());
        if (!valid) return Observable.just(null);

        return mApiService.refreshFaceToFace(map).map(new ApiResultFunc(getParams(map), getStackTrace())).subscribeOn(RxSchedulers.io());
    }

    /**
     * 面对面添加群功能
     * @param ffId：面对面建群ID
     * @return
     */
    public Observable<JoinFaceToFaceData> joinFaceToFace(String ffId){
        Map<String, String> map = new HashMap<>();
        map.put("uuid", MD5Util.getUUID());
        map.put("token", UserSP.getInstance().getToken());

        map.put("ffId",ffId);

        String sign = getSign(map, getTicket());
        map.put("sign", sign);


        String stackTrace = Thread.currentThread().getStackTrace()[1].getMethodName();
        boolean valid = ApiRateLimiter.getInstance().doVerify(stackTrace, map.toString());
        if (!valid) return Observable.just(null);

        return mApiService.joinFaceToFace(map).map(new ApiResultFunc(getParams(map), getStackTrace())).subscribeOn(RxSchedulers.io());
    }

    /**
     * 退出面对面建群
     * @param ffId：面对面建群ID
     * @return
     */
    public Observable<BaseData> quitFaceToFace(String ffId){
        Map<String, String> map = new HashMap<>();
        map.put("uuid", MD5Util.getUUID());
        map.put("token", UserSP.getInstance().getToken());

        map.put("ffId",ffId);

        String sign = getSign(map, getTicket());
        map.put("sign", sign);


        String stackTrace = Thread.currentThread().getStackTrace()[1].getMethodName();
        boolean valid = ApiRateLimiter.getInstance().doVerify(stackTrace, map.toString());
        if (!valid) return Observable.just(null);

        return mApiService.quitFaceToFace(map).map(new ApiResultFunc(getParams(map), getStackTrace())).subscribeOn(RxSchedulers.io());
    }

}
