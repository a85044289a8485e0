/*
 * Builds HTTP requests for the Cube servers and hands them to HttpClient, either blocking through
 * execute or in the background through sendAsync or connectAsync. A single eagerly created
 * instance holds three base URLs that updateBaseUrls derives from a CubeLicense, and the endpoint
 * helpers append fixed paths to them, so updateBaseUrls must run before any of them. Message and
 * conference calls go to the Cube server URL, uploads go to the storage server URL, and notify
 * settings and device registration go to the HTTPS gateway with the license token attached. The
 * blocking POST helpers refuse to run on the main thread.
 */
package cube.core;

import cube.utils.CubePreferences;
import cube.utils.UIHandler;
import cube.utils.log.LogUtil;

import java.io.File;
import java.util.Map;

public class ApiService {

    /**
     * Created when the class loads, so getInstance never returns null and every caller shares the
     * same URL fields.
     */
    private static ApiService instance = new ApiService();

    public static final String SETTING_PATH = "/setting";

    public static final String NOTIFY_PATH = "/notify";

    /**
     * Cube server root used by the message and smart conference helpers; it stays null until a
     * license with a Cube server is applied, and string concatenation then yields URLs that start
     * with the text null.
     */
    private String baseUrl;

    /**
     * Storage server root, used only by uploadToFileServer.
     */
    private String fileBaseUrl;

    /**
     * HTTPS gateway root for the notify setting and device registration helpers.
     */
    private String gatewayUrl;

    private ApiService() {

    }

    public static ApiService getInstance() {
        return instance;
    }

    /**
     * Each of the three URLs is replaced only when the license has the matching server entry, so a
     * missing entry keeps the earlier value. Any exception, including one from a null license, is
     * logged and swallowed, which can leave the URLs set before the failure updated and the rest
     * unchanged.
     */
    public void updateBaseUrls(CubeLicense cubeLicense) {
        try {
            CubeLicense.CubeServer cubeServer = cubeLicense.getCubeServer();
            if (cubeServer != null) {
                this.baseUrl = String.format("http://%s:%s", cubeServer.getHost(), cubeServer.getHttpPort());
            }

            CubeLicense.StorageServer storageServer = cubeLicense.getStorageServer();
            if (storageServer != null) {
                this.fileBaseUrl = String.format("http://%s:%s", storageServer.getHost(), storageServer.getHttpPort());
            }

            CubeLicense.HttpApiGateway httpApiGateway = cubeLicense.getHttpApiGateway();
            if(httpApiGateway != null){
                // Unlike the other two roots, the gateway uses the https scheme with its HTTPS
                // port.
                this.gatewayUrl = String.format("https://%s:%s",httpApiGateway.getHost(),httpApiGateway.getHttpsPort());
            }

            LogUtil.d("baseUrl: " + this.baseUrl + "\n baseGatewayUrl: " + this.gatewayUrl);
        } catch (Exception e) {
            LogUtil.e("updateLicense: " + e);
        }
    }

    public HttpResponse requestSync(Map<String, String> params, String url) {
        // Fails fast with Android's NetworkOnMainThreadException instead of blocking the UI thread
        // on network I/O.
        if (UIHandler.isMainThread()) {
            throw new android.os.NetworkOnMainThreadException();
        }

        HttpRequest request = new HttpRequest(url, HttpRequest.METHOD_POST);
        request.setParams(params);
        return HttpClient.execute(request);
    }

    /**
     * Same blocking POST as requestSync, but it also attaches the license token stored in
     * CubePreferences and sets a retry count of two; the gateway POST helpers go through here.
     */
    public HttpResponse requestSyncWithToken(Map<String, String> params, String url){
        if (UIHandler.isMainThread()) {
            throw new android.os.NetworkOnMainThreadException();
        }

        HttpRequest request = new HttpRequest(url, HttpRequest.METHOD_POST);
        request.setParams(params);
        request.setToken(CubePreferences.getLicenseToken());
        request.setRetryCount(2);
        return HttpClient.execute(request);
    }

    /**
     * Returns at once; the outcome reaches listener through HttpClient.sendAsync.
     */
    public void requestAsync(Map<String, String> params, String url, HttpRequestListener listener) {
        HttpRequest request = new HttpRequest(url, HttpRequest.METHOD_POST);
        request.setParams(params);
        request.setListener(listener);
        HttpClient.sendAsync(request);
    }

    /**
     * Blocking GET with the license token; unlike the POST helpers it neither checks for the main
     * thread nor sets a retry count, so callers must keep it off the UI thread themselves.
     */
    public HttpResponse getWithToken(Map<String, String> params, String url) {
        HttpRequest request = new HttpRequest(url, HttpRequest.METHOD_GET);
        request.setParams(params);
        request.setToken(CubePreferences.getLicenseToken());
        return HttpClient.execute(request);
    }

    public void postAsync(String url, HttpRequestListener listener) {
        HttpRequest request = new HttpRequest(url, HttpRequest.METHOD_POST);
        request.setListener(listener);
        HttpClient.sendAsync(request);
    }

    /**
     * Returns the request so the caller keeps a handle on the upload while progress goes to
     * fileListener and completion goes to listener.
     */
    public HttpRequest uploadFileAsync(File file, String url, HttpRequestListener listener,
                                       FileTransferListener2 fileListener) {
        HttpRequest request = new HttpRequest(url, HttpRequest.METHOD_POST);
        request.setListener(listener);
        request.setFileListener(fileListener);
        request.setFile(file);
        HttpClient.sendAsync(request);
        return request;
    }

    /**
     * Starts the request with connectAsync rather than sendAsync and sets no params or file; the
     * returned request is the caller's handle.
     */
    public HttpRequest submitRequest(String resUrl, HttpRequestListener listener,
                                     FileTransferListener2 fileListener) {
        HttpRequest request = new HttpRequest(resUrl, HttpRequest.METHOD_POST);
        request.setListener(listener);
        request.setFileListener(fileListener);
        HttpClient.connectAsync(request);
        return request;
    }

    public void postAsyncWithCallback(String url, HttpRequestListener listener,
                                      FileTransferListener2 fileListener) {
        HttpRequest request = new HttpRequest(url, HttpRequest.METHOD_POST);
        request.setListener(listener);
        request.setFileListener(fileListener);
        HttpClient.sendAsync(request);
    }


    public void uploadFile(Map<String, String> params, File file, String url,
                           HttpRequestListener listener) {
        HttpRequest request = new HttpRequest(url, HttpRequest.METHOD_POST);
        request.setParams(params);
        request.setFile(file);
        request.setListener(listener);
        HttpClient.sendAsync(request);
    }

    /**
     * The message helpers below are blocking POSTs on baseUrl through requestSync, so they inherit
     * its main-thread check; the trailing slashes are part of the URL sent.
     */
    public HttpResponse getMessageHistory(Map<String, String> params) {
        return requestSync(params, baseUrl + "/message/v1/history/");
    }

    public HttpResponse pullMessageHistory(Map<String, String> params) {
        return requestSync(params, baseUrl + "/message/v2/history/pull/");
    }

    public HttpResponse pullMessages(Map<String, String> params) {
        return requestSync(params, baseUrl + "/message/pull/");
    }

    public HttpResponse pullOfflineMessages(Map<String, String> params) {
        return requestSync(params, baseUrl + "/message/v1/offline/");
    }

    public HttpResponse pullOfflineMessagesV2(Map<String, String> params) {
        return requestSync(params, baseUrl + "/message/v2/offline/");
    }

    public HttpResponse sendOfflineReceipt(Map<String, String> params) {
        return requestSync(params, baseUrl + "/message/v2/offline/receipt/");
    }


    /**
     * Attaches both listeners to a request the caller built itself, then sends it with sendAsync.
     */
    public void sendRequestWithCallbacks(HttpRequest request, HttpRequestListener listener,
                                         FileTransferListener2 fileListener) {
        request.setListener(listener);
        request.setFileListener(fileListener);
        HttpClient.sendAsync(request);
    }

    public void sendRequest(HttpRequest request, HttpRequestListener listener) {
        request.setListener(listener);
        HttpClient.sendAsync(request);
    }

    /**
     * Uses the single-argument HttpRequest constructor, so no method is chosen here, and records
     * the expected size before connectAsync starts the request.
     */
    public HttpRequest submitFileRequest(String resURL, long fileSize,
                                         HttpRequestListener listener, FileTransferListener2 fileListener) {
        HttpRequest request = new HttpRequest(resURL);
        request.setFileSize(fileSize);
        request.setListener(listener);
        request.setFileListener(fileListener);
        HttpClient.connectAsync(request);
        return request;
    }


    /**
     * Builds the upload URL from fileBaseUrl and goes through the shared instance, which is this
     * same object.
     */
    public void uploadToFileServer(Map<String, String> params, File file, HttpRequestListener listener) {
        String url = fileBaseUrl + "/file/uploadFile";
        ApiService.getInstance().uploadFile(params, file, url, listener);
    }

    /**
     * Gateway POST through requestSyncWithToken, while the query and sync helpers below use GET
     * through getWithToken.
     */
    public  HttpResponse getNotifySetting(Map<String,String> params){
        return requestSyncWithToken(params , gatewayUrl + "/setting/notifysetting");
    }

    public HttpResponse queryNotifySetting(Map<String,String> params){
        return getWithToken(params, gatewayUrl + "/setting/notifysetting/query");
    }

    public HttpResponse syncNotifySetting(Map<String,String> params){
        return getWithToken(params,gatewayUrl + "/setting/notifysetting/sync");
    }

    public HttpResponse registerDevice(Map<String,String> params){
        return requestSyncWithToken(params , gatewayUrl + "/notify/device/regist");
    }

    public HttpResponse unregisterDevice(Map<String,String> params){
        return requestSyncWithToken(params,gatewayUrl + "/notify/device/unregist");
    }

    /**
     * Asynchronous POSTs to baseUrl, with results arriving on listener.
     */
    public void querySmartConference(Map<String, String> params, HttpRequestListener listener) {
        requestAsync(params, baseUrl + "/smart/conference/query", listener);
    }

    public void queryConferenceMembers(Map<String, String> params, HttpRequestListener listener) {
        requestAsync(params, baseUrl + "/smart/conference/member/query", listener);
    }
}
