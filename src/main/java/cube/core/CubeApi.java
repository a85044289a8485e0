/*
 * Turns typed arguments into string key/value maps or HttpRequest objects and hands each one to
 * the ApiService singleton. Methods returning HttpResponse take their result straight from
 * ApiService, while void methods report through the HttpRequestListener they pass along. Many
 * requests carry the license token from CubePreferences; others identify the client by
 * CubePreferences.getTag() or by cube id and app id instead. The block-upload methods
 * (createFileRecord, uploadFileBlock, checkFileBlocks, removeFile) build their address by
 * appending FileApiPaths constants after BLOCK_PATH to a base url the caller supplies. Beyond its
 * single eagerly created instance, the class keeps no state.
 */
package cube.core;

import android.text.TextUtils;

import cube.service.CubeEngine;
import cube.utils.CubePreferences;
import cube.utils.JSONUtil;
import cube.utils.log.LogUtil;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CubeApi {

    /**
     * Created when the class initializes and never reassigned; the private constructor below
     * leaves getInstance as the only way to reach it.
     */
    private static CubeApi INSTANCE = new CubeApi();

    private CubeApi() {
    }

    public static CubeApi getInstance() {
        return INSTANCE;
    }

    /**
     * version and lastUpdateTime are added together or not at all, so an empty version also drops
     * lastUpdateTime; for version "" and appKey null the map holds only appid, platform and token.
     */
    public void reportAppVersion(String version, String appKey, String appID, long lastUpdateTime, String tag, HttpRequestListener listener) {
        Map<String,String> keyValue = new HashMap<>();
        if (!TextUtils.isEmpty(version)) {
            keyValue.put("version", version);
            keyValue.put("lastUpdateTime", String.valueOf(lastUpdateTime));
        }
        if (!TextUtils.isEmpty(appKey)) {
            keyValue.put("appkey", appKey);
        }
        // appid is put even when null, since HashMap accepts null values.
        keyValue.put("appid", appID);//所有app都带appId
        keyValue.put("platform", "android");
        keyValue.put("token",CubePreferences.getLicenseToken());
        // tag goes in the same argument position that createFileRecord and removeFile use for the
        // request URL.
        ApiService.getInstance().requestAsync(keyValue, tag, listener);

    }

    /**
     * 查询图表数据
     */
    public HttpResponse queryChartRecords(String chartId,long start, long end, int offset, int count) {
        Map<String, String> keyValue = new HashMap<String, String>();
        keyValue.put("chartId", chartId);
        keyValue.put("since", String.valueOf(start));
        keyValue.put("until", String.valueOf(end));
        keyValue.put("offset", String.valueOf(offset));
        keyValue.put("count", String.valueOf(count));
        // The order is fixed to descending, and numeric bounds go out as decimal text, so a start
        // of 0 becomes "0".
        keyValue.put("order", "desc");
        keyValue.put("token",CubePreferences.getLicenseToken());
        return ApiService.getInstance().getMessageHistory(keyValue);
    }

    public HttpResponse querySessionRecords(String sessionId, long startTime, long endTime, int count) {
        Map<String,String> keyValue = new HashMap<>();
        keyValue.put("sessionId",sessionId);
        keyValue.put("startTime",String.valueOf(startTime));
        keyValue.put("endTime",String.valueOf(endTime));
        keyValue.put("count",String.valueOf(count));
        // Identifies the client by the stored tag rather than the license token, as the other
        // tag-based queries below also do.
        keyValue.put("tag", CubePreferences.getTag());

        return ApiService.getInstance().pullMessageHistory(keyValue);
    }

    public HttpResponse fetchSnsInfo(List<Long> seqs) throws JSONException {
        Map<String, String> keyValue = new HashMap<String, String>();
        keyValue.put("tag", CubePreferences.getTag());
        // The sequence list is serialized to JSON text here; a JSONException from that propagates
        // to the caller instead of being caught, unlike in queryConferenceGroups.
        keyValue.put("sns", JSONUtil.toJson(seqs));
        keyValue.put("token", "<ADMIN_TOKEN>");
        return ApiService.getInstance().pullMessages(keyValue);
    }

    public HttpResponse queryTimeRange(long startTime, long endTime, int count) {
        Map<String, String> keyValue = new HashMap<String, String>();
        keyValue.put("tag", CubePreferences.getTag());
        keyValue.put("startTime", String.valueOf(startTime));
        keyValue.put("endTime", String.valueOf(endTime));
        keyValue.put("count", String.valueOf(count));
        return ApiService.getInstance().pullOfflineMessages(keyValue);
    }

    public HttpResponse queryReceiptNotices(long startTime, long endTime, long timestamp, int count) {
        Map<String, String> keyValue = new HashMap<String, String>();
        keyValue.put("tag", CubePreferences.getTag());
        keyValue.put("startTime", String.valueOf(startTime));
        keyValue.put("endTime", String.valueOf(endTime));
        keyValue.put("timestamp", String.valueOf(timestamp));
        keyValue.put("count", String.valueOf(count));
        // receiptNotify is always sent as the string "false".
        keyValue.put("receiptNotify", String.valueOf(false));
        return ApiService.getInstance().pullOfflineMessagesV2(keyValue);
    }

    /**
     * Like queryDetail, queryProgress, queryHistory, queryMembers, queryTasks, queryRecords,
     * queryConfig, queryNotices and queryCounters, this adds no parameters or token and only
     * forwards the url, so the caller's url must already carry whatever the server needs.
     */
    public void queryStatus(String url, HttpRequestListener listener) {
        ApiService.getInstance().postAsync(url, listener);
    }

    public void queryDetail(String url, HttpRequestListener listener) {
        ApiService.getInstance().postAsync(url, listener);
    }

    /**
     * 上传文件流
     * @param fileObj 需要上传的文件
     * @param uploadUrl 上传地址
     */
    public HttpRequest uploadFile(File fileObj, String uploadUrl, HttpRequestListener listener, FileTransferListener2 fileListener) {
        // The returned HttpRequest is the handle ApiService built for the transfer; progress goes
        // to fileListener and the outcome to listener.
        return ApiService.getInstance().uploadFileAsync(fileObj, uploadUrl, listener, fileListener);
    }

    /**
     * 下载文件流
     * @param downloadUrl 下载url， 下载地址
     */
    public HttpRequest downloadFile(String downloadUrl, HttpRequestListener listener, FileTransferListener2 fileListener) {
        // Downloads from the start through submitRequest; resumeDownload is the variant that also
        // passes a start position.
        return ApiService.getInstance().submitRequest(downloadUrl, listener, fileListener);
    }

    public void queryProgress(String url, HttpRequestListener listener) {
        ApiService.getInstance().postAsync(url, listener);
    }

    public void queryHistory(String url, HttpRequestListener listener) {
        ApiService.getInstance().postAsync(url, listener);
    }

    public void queryMembers(String url, HttpRequestListener listener) {
        ApiService.getInstance().postAsync(url, listener);
    }

    public void queryTasks(String url, HttpRequestListener listener) {
        ApiService.getInstance().postAsync(url, listener);
    }

    public void queryRecords(String url, HttpRequestListener listener) {
        ApiService.getInstance().postAsync(url, listener);
    }

    public void queryConfig(String url, HttpRequestListener listener) {
        ApiService.getInstance().postAsync(url, listener);
    }

    public void queryNotices(String url, HttpRequestListener listener) {
        ApiService.getInstance().postAsync(url, listener);
    }

    public void queryCounters(String url, HttpRequestListener listener) {
        ApiService.getInstance().postAsync(url, listener);
    }

    /**
     * 向服务器申请上传（创建文件记录）
     * @param url 调用的服务器API服务地址
     * @param fileId 文件名
     * @param fileMd5 文件Md5
     * @param length 文件的总长度
     */
    public void createFileRecord(String url, String fileId, String fileMd5, String length,
                                 HttpRequestListener listener) {
        // The base url is joined to BLOCK_PATH and then PRECREATE_PATH by plain concatenation with
        // no separator added, and length is forwarded as the caller's string without parsing.
        String reqUrl = url + FileApiPaths.BLOCK_PATH + FileApiPaths.PRECREATE_PATH;
        Map<String, String> kv = new HashMap<String, String>();
        kv.put("token", CubePreferences.getLicenseToken());
        kv.put("name", fileId);
        kv.put("md5", fileMd5);
        kv.put("size", length);
        ApiService.getInstance().requestAsync(kv, reqUrl, listener);
    }

    /**
     * 上传文件块到服务器
     */
    public HttpRequest uploadFileBlock(String url, String fileId, String blockMd5, File block
            , HttpRequestListener listener, FileTransferListener2 fileListener) {
        // Same base-url joining as createFileRecord, ending in UPLOAD_PATH.
        String uploadUrl = url + FileApiPaths.BLOCK_PATH + FileApiPaths.UPLOAD_PATH;
        HttpRequest request = new HttpRequest(uploadUrl, HttpRequest.METHOD_POST);
        // MODE_MULTIPART is set before any parameters are added. The block is attached both as a form
        // field and as the upload file, and the two must refer to the same file.
        request.setMode(HttpRequest.MODE_MULTIPART);
        request.addParam("token", CubePreferences.getLicenseToken());
        request.addParam("fileId", fileId);
        request.addParam("blockMd5", blockMd5);
        request.addFileParam("blockFile", block);
        request.setUploadFile(block);
        // Sent through sendRequestWithCallbacks so fileListener can follow the block transfer
        // while listener gets the result.
        ApiService.getInstance().sendRequestWithCallbacks(request, listener, fileListener);
        // The caller gets back the same request object that was sent.
        return request;
    }

    /**
     * 通知服务器
     */
    public void checkFileBlocks(String url, String fileId, JSONArray blockIds,
                                HttpRequestListener listener) {
        String checkUrl = url + FileApiPaths.BLOCK_PATH + FileApiPaths.CREATE_PATH;
        HttpRequest request = new HttpRequest(checkUrl, HttpRequest.METHOD_POST);
        request.addParam("token", CubePreferences.getLicenseToken());
        request.addParam("fileId", fileId);
        // JSONArray.toString() yields compact JSON text, so block ids a and b go out as ["a","b"].
        request.addParam("blockMd5s", blockIds.toString());
        // Unlike uploadFileBlock, this uses sendRequest with no file listener and returns nothing.
        ApiService.getInstance().sendRequest(request, listener);

    }

    /**
     * 取消
     */
    public void removeFile(String url, String fileId, HttpRequestListener listener) {
        // Joins the base url with BLOCK_PATH and CANCEL_PATH; only the token and fileId are sent.
        String cancelUrl = url + FileApiPaths.BLOCK_PATH + FileApiPaths.CANCEL_PATH;
        Map<String, String> keyValuePairs = new HashMap<String, String>();
        keyValuePairs.put("token", CubePreferences.getLicenseToken());
        keyValuePairs.put("fileId", fileId);
        ApiService.getInstance().requestAsync(keyValuePairs, cancelUrl, listener);
    }

    /**
     * 下载文件断点续传
     */
    public HttpRequest resumeDownload(String path, long position, HttpRequestListener listener,
                                      FileTransferListener2 fileListener) {
        // position is handed on as the offset to continue the download from.
        return ApiService.getInstance().submitFileRequest(path, position, listener, fileListener);

    }

    public HttpResponse queryByTime(long sendTime) {
        Map<String, String> keyValue = new HashMap<String, String>();
        keyValue.put("tag", CubePreferences.getTag());
        // sendTime goes out under the key time as decimal text.
        keyValue.put("time", String.valueOf(sendTime));
        return ApiService.getInstance().sendOfflineReceipt(keyValue);
    }

    public void uploadFileWithName(File file, HttpRequestListener listener) {
        Map<String, String> map = new HashMap<>();
        map.put("token",CubePreferences.getLicenseToken());
        // getName() keeps only the last path segment, so /a/b/photo.jpg is sent as photo.jpg; a
        // null file throws NullPointerException here, before any request is made.
        map.put("fileName", file.getName());
        ApiService.getInstance().uploadToFileServer(map, file, listener);
    }

    public HttpResponse setNoticeSetting(JSONObject jsonObject) {
        Map<String, String> map = new HashMap<>();
        // The whole object is serialized into the single json_key entry, the same shape that
        // queryJsonData and submitJsonData use.
        map.put("json_key", jsonObject.toString());
        LogUtil.d("setNoticeSetting: " + jsonObject);
        return ApiService.getInstance().getNotifySetting(map);
    }

    public HttpResponse setPolicy(String info,String type,String arg) {
        Map<String,String> args = new HashMap<>();
        args.put("cube",CubePreferences.getCubeId());
        // If CubeEngine's getCubeConfig() returns null, getAppId() throws NullPointerException
        // before any request is built.
        args.put("appId",CubeEngine.getInstance().getCubeConfig().getAppId());
        args.put("env",info);
        args.put("policyType",type);
        args.put("policyTo",arg);
        return ApiService.getInstance().queryNotifySetting(args);
    }

    public HttpResponse queryUpdates(String env,long update,int page) {
        Map<String, String> args = new HashMap<>();
        args.put("cube",CubePreferences.getCubeId());
        args.put("appId",CubeEngine.getInstance().getCubeConfig().getAppId());
        args.put("env",env);
        // Concatenation with "" converts the numbers, so an update of 1700 and page 2 become
        // "1700" and "2".
        args.put("updatedTime","" + update);
        args.put("page","" + page);
        return ApiService.getInstance().syncNotifySetting(args);
    }
    public HttpResponse queryJsonData(JSONObject jsonObject) {
        Map<String, String> map = new HashMap<>();
        map.put("json_key", jsonObject.toString());
        return ApiService.getInstance().registerDevice(map);
    }
    public HttpResponse submitJsonData(JSONObject jsonObject){
        Map<String, String> map = new HashMap<>();
        map.put("json_key", jsonObject.toString());
        return ApiService.getInstance().unregisterDevice(map);
    }

    public void queryConferenceGroups(List<String> groups, List<String> types, List<String> sessions,
                                      HttpRequestListener listener) {
        Map<String, String> map = new HashMap<>();
        try {
            // If any toJson call throws, the remaining puts in this block are skipped, but the
            // token is still added and the request still sent; a failure on types, for example,
            // leaves only groupIds from this block.
            map.put("groupIds", JSONUtil.toJson(groups));
            map.put("conferenceType", JSONUtil.toJson(types));
            map.put("conferenceIds", JSONUtil.toJson(sessions));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        map.put("token", CubePreferences.getLicenseToken());
        ApiService.getInstance().querySmartConference(map, listener);
    }

    public void queryConferenceMembers(List<String> conferenceIds, List<String> memberIds,
                                       HttpRequestListener listener) {
        Map<String, String> map = new HashMap<>();
        try {
            // If serialization fails, the map is left partly filled as in queryConferenceGroups,
            // and the token and request still follow.
            map.put("conferenceIds", JSONUtil.toJson(conferenceIds));
            map.put("memberIds", JSONUtil.toJson(memberIds));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        map.put("token", CubePreferences.getLicenseToken());
        ApiService.getInstance().queryConferenceMembers(map, listener);
    }

}
