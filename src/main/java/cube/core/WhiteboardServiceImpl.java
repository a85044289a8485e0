/*
 * Implements the whiteboard service. It keeps a map of boards keyed by id, one drawing view shared
 * by every board, and a list of listeners. Local calls become action messages sent through the
 * talk service, and incoming actions become listener callbacks. Tool, page and zoom calls are
 * forwarded to the view and are ignored while no view exists. Sharing a file is a chain of steps:
 * a GET to the upload-progress URL captures a session cookie, the request's onFinish posts the
 * file with that cookie, the upload's onStart starts a background task that polls progress and
 * then conversion, and the final poll result loads the converted file into the view. register must
 * run before incoming actions arrive, and unregister also destroys the view and every board.
 */
package cube.core;

import android.content.Context;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;

import cube.db.data.Message;
import cube.service.CubeCallback;
import cube.service.CubeEngine;
import cube.service.CubeError;
import cube.service.CubeErrorCode;
import cube.service.message.MessageType;
import cube.service.message.WhiteboardClipMessage;
import cube.service.message.WhiteboardFrameMessage;
import cube.service.whiteboard.Whiteboard;
import cube.service.whiteboard.WhiteboardFile;
import cube.service.whiteboard.WhiteboardListener;
import cube.service.whiteboard.WhiteboardPlayListener;
import cube.service.whiteboard.WhiteboardRecordListener;
import cube.service.whiteboard.WhiteboardService;
import cube.utils.CubePreferences;
import cube.utils.UIHandler;
import cube.utils.log.LogUtil;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.norvatix.talk.Primitive;
import net.norvatix.talk.TalkListener;
import net.norvatix.talk.TalkService;
import net.norvatix.talk.TalkServiceFailure;
import net.norvatix.talk.dialect.ActionDialect;
import net.norvatix.talk.dialect.Dialect;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WhiteboardServiceImpl implements ServiceLifecycle, WhiteboardService, TalkListener {

    private static final String TAG = "WhiteboardService";
    /**
     * Scheme put in front of every server address built here. It is public and static, so it must
     * be set before setConfig runs for the new value to reach baseUrl.
     */
    public static String httpPrefix="http://";

    /**
     * Registered listeners. addWhiteboardListener keeps nulls and duplicates out. Every
     * notification walks the list by index, so a listener added during a loop is also reached in
     * that loop.
     */
    private List<WhiteboardListener> listeners = new ArrayList<>();

    /**
     * License settings stored by setConfig. In this class they are read only there, to build
     * baseUrl.
     */
    private CubeLicense settings = null;

    /**
     * Board chosen by the last successful switchWhiteboard. It stays null until then and is the
     * board passed to onFileProgress and onWhiteboardSwitch.
     */
    private Whiteboard selectedWhiteboard = null;

    /**
     * The single view shared by every board. It is null before the first createWhiteboard and
     * again after destroyAllWhiteboard, which is why each view call below checks it first.
     */
    private WhiteboardView whiteboardView = null;

    /**
     * Boards keyed by whiteboard id. createWhiteboard and parseWhiteboard add to it, destroyView
     * removes single entries, and destroyAllWhiteboard empties it.
     */
    private Map<String, Whiteboard> whiteboards = new HashMap<>();

    /**
     * Polling task started by the most recent upload's onStart. A later upload replaces this
     * reference without stopping the earlier task.
     */
    private FileProcessTask processTask;
    /**
     * Shared poll counter and poll limit for FileProcessTask. The task resets the counter at the
     * start of each run, and the loop ends once the counter reaches the limit.
     */
    private int pollCount = 0;
    private int maxPollCount = 100;

    /**
     * JSESSIONID pair taken from the Set-Cookie header in shareFile, for example JSESSIONID=abc
     * out of JSESSIONID=abc; Path=/. It is sent as the cookie on the upload and on every poll, and
     * handleResult clears it when polling ends.
     */
    private String sessionCookie = null;

    /**
     * Server root used in front of every path below. setConfig replaces it with the scheme plus
     * the host and HTTP port from the license settings.
     */
    public static String baseUrl = httpPrefix + "e1.sharing.example:7030";

    /**
     * Upload target. uploadFile posts the file here with the query ?name= followed by the local
     * cube id.
     */
    public static String uploadPath = "/sharing/uploadfile";

    /**
     * Progress endpoint. shareFile hits it first only to obtain the session cookie, and
     * FileProcessTask then polls it while the upload runs.
     */
    public static String uploadProcessPath = "/sharing/uploadprocess";

    /**
     * Endpoint the poller switches to once a poll reports converting as true.
     */
    public static String convertProcessPath = "/sharing/convertprocess";

    public static String fileUrlListPath = "/sharing/fileurllist";

    /**
     * List endpoint, queried by listSharedFile with ?name= followed by the local cube id.
     */
    public static String listPath = "/sharing/list";

    /**
     * Search endpoint, queried by searchSharedFile with the cube id and the URL-encoded key.
     */
    public static String searchPath = "/sharing/search";

    /**
     * Only logs. The context argument is not stored; the view later takes its context from the
     * engine singleton.
     */
    public WhiteboardServiceImpl(Context context){
        LogUtil.i(TAG, "WhiteboardService:new");
    }

    /**
     * Rebuilds baseUrl from the license's HTTP server. For example, host h with port 7030 gives
     * httpPrefix followed by h:7030. baseUrl is static, so every URL built after this call uses
     * the new root, while a FileProcessTask that already exists keeps the URL it built when it was
     * constructed.
     */
    @Override
    public void setConfig(CubeLicense settings) {
        this.settings = settings;
        baseUrl = httpPrefix + settings.getCubeHttpServer().getHost() + ":" + settings.getCubeHttpServer().getHttpPort();
    }

    /**
     * Adds this object as a talk listener on the nucleus manager. Without this call, dialogue
     * never receives incoming whiteboard actions.
     */
    @Override
    public void register() {
        NucleusManager.getInstance().addListener2(this);
    }

    /**
     * Stops receiving actions, then destroys the view and clears every board. A later
     * createWhiteboard therefore builds a new view.
     */
    @Override
    public void unregister() {
        NucleusManager.getInstance().removeListener2(this);
        destroyAllWhiteboard();
    }


    /**
     * Ignores null and listeners already present, so a listener added twice is notified once.
     */
    @Override
    public void addWhiteboardListener(WhiteboardListener listener) {
        if (null != listener && !this.listeners.contains(listener)) {
            this.listeners.add(listener);
        }
    }

    /**
     * Removing a listener that is not in the list leaves the list unchanged.
     */
    @Override
    public void removeWhiteboardListener(WhiteboardListener listener) {
        if (null != listener) {
            this.listeners.remove(listener);
        }
    }

    /**
     * Creates a board with the given name; the board's id comes from the Whiteboard constructor.
     * The board is stored but not selected, so getSelectedWhiteboard stays unchanged until
     * switchWhiteboard is called with the new id. Listeners receive onCreate later, on the UI
     * handler.
     */
    @Override
    public void createWhiteboard(final String name) {
        final Whiteboard whiteboard = new Whiteboard(name);
        // A single view is shared by all whiteboards. It is created for the first board, and later
        // boards are created in it. The view is created before the board is stored.
        if (null == whiteboardView) {
            whiteboardView = new WhiteboardView(CubeEngine.getInstance().getContext(), whiteboard.getWhiteboardId());
        } else {
            whiteboardView.createWhiteboard(whiteboard.getWhiteboardId());
        }
        this.whiteboards.put(whiteboard.getWhiteboardId(), whiteboard);
        // 发送通知
        if (listeners.size() > 0) {
            UIHandler.run(new Runnable() {
                @Override
                public void run() {
                    if (listeners.size() > 0) {
                        for (int i = 0; i < listeners.size(); ++i) {
                            WhiteboardListener listener = listeners.get(i);
                            listener.onCreate(whiteboard);
                        }
                    }
                }
            });
        }
    }

    /**
     * Sends a share action with the board id and name. It sends only for a board in the local map,
     * and only when the talk service reports the whiteboard identity as called; otherwise nothing
     * is sent and no listener is told. The result returns as share-ack and is handled by
     * handleShareAck.
     */
    @Override
    public void shareWhiteboard(String whiteboardId) {
        final Whiteboard whiteboard = this.whiteboards.get(whiteboardId);
        if (null == whiteboard) {
            LogUtil.i(TAG, "no wb to share");
            return;
        }
        if (TalkService.getInstance().isCalled("CubeWhiteboard")) {
            JSONObject param = new JSONObject();
            // A JSON error is only logged, so the action is still sent with whatever fields were
            // set before the error.
            try {
                param.put("whiteboardId", whiteboard.getWhiteboardId());
                param.put("name", whiteboard.getName());
            } catch (JSONException e) {
                LogUtil.e(TAG, e.getMessage());
            }
            ActionDialect action = new ActionDialect();
            action.setAction("share");
            action.appendParam("param", param);
            TalkService.getInstance().talk("CubeWhiteboard", action);
        }
    }

    /**
     * Same guards as shareWhiteboard, but the action is revoke and it carries only the id. A
     * revoke-ack reply reaches handleRevokeAck.
     */
    @Override
    public void revokeSharing(String whiteboardId) {
        final Whiteboard whiteboard = this.whiteboards.get(whiteboardId);
        if (null == whiteboard) {
            return;
        }
        if (TalkService.getInstance().isCalled("CubeWhiteboard")) {
            JSONObject param = new JSONObject();
            try {
                param.put("whiteboardId", whiteboard.getWhiteboardId());
            } catch (JSONException e) {
                LogUtil.e(TAG, e.getMessage());
            }
            ActionDialect action = new ActionDialect();
            action.setAction("revoke");
            action.appendParam("param", param);
            TalkService.getInstance().talk("CubeWhiteboard", action);
        }
    }

    /**
     * Sends invite-wb with the board id, the invitees as a JSON array and the local cube id as
     * from. An empty list sends an empty array. The reply arrives as invite-wb-ack and lists,
     * under success, the invitees that were reached.
     */
    @Override
    public void inviteWhiteboard(String whiteboardId, List<String> invitees) {
        final Whiteboard whiteboard = this.whiteboards.get(whiteboardId);
        if (null == whiteboard) {
            return;
        }

        if (TalkService.getInstance().isCalled("CubeWhiteboard")) {
            JSONObject param = new JSONObject();
            JSONArray array = new JSONArray();
            try {
                param.put("whiteboardId", whiteboard.getWhiteboardId());
                for (String invitee : invitees) {
                    array.put(invitee);
                }
                param.put("invited", array);
                param.put("from", CubeEngine.getInstance().getSession().getCubeId());
            } catch (JSONException e) {
                LogUtil.e(TAG, e.getMessage());
            }
            ActionDialect action = new ActionDialect();
            action.setAction("invite-wb");
            action.appendParam("param", param);
            TalkService.getInstance().talk("CubeWhiteboard", action);
        }
    }

    /**
     * Sends reject-wb with the board id and the local cube id as from, using the same guards as
     * the other share calls.
     */
    @Override
    public void rejectWhiteboard(String whiteboardId) {
        final Whiteboard whiteboard = this.whiteboards.get(whiteboardId);
        if (null == whiteboard) {
            return;
        }

        if (TalkService.getInstance().isCalled("CubeWhiteboard")) {
            JSONObject param = new JSONObject();

            try {
                param.put("whiteboardId", whiteboard.getWhiteboardId());
                param.put("from", CubeEngine.getInstance().getSession().getCubeId());
            } catch (JSONException e) {
                LogUtil.e(TAG, e.getMessage());
            }
            ActionDialect action = new ActionDialect();
            action.setAction("reject-wb");
            action.appendParam("param", param);
            TalkService.getInstance().talk("CubeWhiteboard", action);
        }
    }

    /**
     * An unknown id returns false instead of throwing. For a known id the board's own shared flag
     * decides the result.
     */
    @Override
    public boolean isSharing(String whiteboardId) {
        if (this.whiteboards.containsKey(whiteboardId)) {
            return this.whiteboards.get(whiteboardId).isShared();
        } else {
            return false;
        }
    }

    /**
     * This method and the tool, undo, redo, erase, cleanup and zoom calls below pass straight to
     * the shared view. They have no effect before the first board is created or after
     * destroyAllWhiteboard.
     */
    @Override
    public void setLineWeight(int weight) {
        if (null != whiteboardView) {
            whiteboardView.setLineWeight(weight);
        }
    }

    /**
     * The color string is passed on unchanged; the view decides which formats it accepts.
     */
    @Override
    public void setLineColor(String color) {
        if (null != whiteboardView) {
            whiteboardView.setLineColor(color);
        }
    }

    @Override
    public void selectPencil() {
        if (null != whiteboardView) {
            whiteboardView.selectPencil();
        }
    }

    @Override
    public void selectText() {
        if (null != whiteboardView) {
            whiteboardView.selectText();
        }
    }

    @Override
    public void selectRect() {
        if (null != whiteboardView) {
            whiteboardView.selectRect();
        }
    }

    @Override
    public void selectEllipse() {
        if (null != whiteboardView) {
            whiteboardView.selectEllipse();
        }
    }

    @Override
    public void selectArrow() {
        if (null != whiteboardView) {
            whiteboardView.selectArrow();
        }
    }

    @Override
    public void unSelect() {
        if (null != whiteboardView) {
            whiteboardView.unselect();
        }
    }

    @Override
    public void undo() {
        if (null != whiteboardView) {
            whiteboardView.undo();
        }
    }

    @Override
    public void redo() {
        if (null != whiteboardView) {
            whiteboardView.redo();
        }
    }

    @Override
    public void erase() {
        if (null != whiteboardView) {
            whiteboardView.erase();
        }
    }

    @Override
    public void cleanup() {
        if (null != whiteboardView) {
            whiteboardView.cleanup();
        }
    }

    @Override
    public void zoom(float z) {
        if (null != whiteboardView) {
            whiteboardView.zoom(z);
        }
    }

    /**
     * Runs two separate steps. A file already marked as shared is shown in the view at once, and a
     * file whose local original exists is uploaded and converted. A file that meets both
     * conditions goes through both steps. A file that meets neither makes listeners receive
     * UploadFailed with the text file not exists.
     */
    @Override
    public void shareFile(final WhiteboardFile file) {
        // 如果已经被转换
        if (file.isSharedFile()) {
            if (null != whiteboardView) {
                whiteboardView.shareFile(file.toJSON());
            }
        }

        // 如果是原始文件那么提交转换
        if (null != file.getOriginFile() && file.getOriginFile().exists()) {

            // This GET sends no cookie. Only the Set-Cookie header of its response is used, to
            // open the server session that the upload and the progress polls then share.
            HttpRequest request = new HttpRequest(baseUrl + uploadProcessPath, HttpRequest.GET);
            request.setListener(new HttpRequestListener() {
                @Override
                public void onStart(long requestId) {

                }

                @Override
                public void onResponse(long requestId, HttpResponse response) {
                    // 获取 CookieID
                    List<String> cookies = response.getHeaders().get("Set-Cookie");
                    // Takes the first JSESSIONID pair found in any Set-Cookie value. For example,
                    // JSESSIONID=abc; Path=/ gives JSESSIONID=abc, and a value with no semicolon
                    // after the pair is taken to its end. A null entry gives a start of -1 and is
                    // skipped.
                    if (null != cookies) {
                        for (String cookie : cookies) {
                            int start = null != cookie ? cookie.indexOf("JSESSIONID=") : -1;
                            if (start >= 0) {
                                int end = cookie.indexOf(';', start);
                                sessionCookie = end < 0 ? cookie.substring(start) : cookie.substring(start, end);
                                break;
                            }
                        }
                    }
                }

                @Override
                public void onError(long requestId, HttpRequest request, Exception e) {
                    // Transport failures are reported to listeners as UploadFailed with the HTTP
                    // code in the text. The calls are made directly from this HTTP callback, not
                    // through UIHandler.
                    LogUtil.i(TAG, "" + (e != null ? e.getMessage() : e) + "responseCode:" + request.getResponseCode() + "\n:" + request.getUrl());
                    if (listeners.size()> 0) {
                        for (int i = 0; i < listeners.size(); ++i) {
                            WhiteboardListener listener = listeners.get(i);
                            listener.onWhiteboardFailed(new CubeError(CubeErrorCode.UploadFailed.getCode(), "UploadFailed http responseCode" + request.getResponseCode()));
                        }
                    }
                }
                @Override
                public void onFinish(long requestId) {
                    LogUtil.i(TAG,"cookie:" + (null != sessionCookie ? "set" : "null"));
                    // 上传
                    if (null != sessionCookie) {
                        uploadFile(sessionCookie, file.getOriginFile());
                    }
                }
                @Override
                public void onRetry(long requestId){

                }
            });
            HttpClient.sendAsync(request);
        } else if (!file.isSharedFile()) {
            // 提示失败
            UIHandler.run(new Runnable() {
                @Override
                public void run() {
                    if (listeners.size() > 0) {
                        for (int i = 0; i < listeners.size(); ++i) {
                            WhiteboardListener listener = listeners.get(i);
                            listener.onWhiteboardFailed(new CubeError(CubeErrorCode.UploadFailed.getCode(), "file not exists"));
                        }
                    }
                }
            });
        }
    }

    /**
     * Lists files shared by the local cube id. A 200 response with data gives success with the
     * entries of data.list. Transport errors go to the listeners and not to the callback, so in
     * that case the callback is never called.
     */
    @Override
    public void listSharedFile(final CubeCallback<List<WhiteboardFile>> callback) {
        String url = baseUrl + listPath +"?name="+ CubeEngine.getInstance().getSession().getCubeId();
        HttpRequest request = new HttpRequest(url, HttpRequest.GET);
        request.setListener(new HttpRequestListener() {
            @Override
            public void onStart(long requestId) {

            }
            @Override
            public void onResponse(long requestId, HttpResponse response) {
                List<WhiteboardFile> files = new ArrayList<WhiteboardFile>();
                // Non-200 answers and bodies without "data" are logged and reported to the
                // callback as failures.
                if(response.getCode() == HttpURLConnection.HTTP_OK ) {
                    try {
                        JSONObject res = new JSONObject(response.getBody());
                        if(res.has("data")){
                            JSONObject data = res.getJSONObject("data");
                            JSONArray dataArray;
                            // A data object without list counts as success with zero files; for
                            // example, a body whose data is an empty object gives an empty list.
                            if(data.has("list")){
                                dataArray = data.getJSONArray("list");
                            }else{
                                dataArray = new JSONArray();
                            }
                            for (int i = 0; i < dataArray.length(); i++) {
                                // A single malformed entry throws JSONException. The files parsed
                                // so far are then dropped and the callback gets a failure with the
                                // parser message.
                                files.add(new WhiteboardFile(dataArray.getJSONObject(i)));
                            }
                            if(callback != null){
                                callback.onSucceed(files);
                            }
                        }else if(callback != null){
                            // Error code 0 marks failures found in the body; the HTTP branch below
                            // uses the status code itself.
                            callback.onFailed(new CubeError(0, "" + response.getBody()));
                        }
                    } catch (JSONException e) {
                        LogUtil.i(TAG, ""+e.getMessage());
                        if(callback != null){
                            callback.onFailed(new CubeError(0,"" + e.getMessage()));
                        }
                    }
                }else{
                    LogUtil.i(TAG, response.getCode()+"\n"+response.getBody());
                    if(callback != null){
                        callback.onFailed(new CubeError(response.getCode(), "" + response.getBody()));
                    }
                }
            }
            @Override
            public void onError(long requestId, HttpRequest request, Exception e) {
                LogUtil.i(TAG, "" + (e != null ? e.getMessage() : e) + "responseCode:" + request.getResponseCode() + "\n" + request.getUrl());
                if (listeners.size()> 0) {
                    for (int i = 0; i < listeners.size(); ++i) {
                        WhiteboardListener listener = listeners.get(i);
                        listener.onWhiteboardFailed(new CubeError(request.getResponseCode(), "listSharedFile http responseCode" + request.getResponseCode()));
                    }
                }
            }
            @Override
            public void onFinish(long requestId) {
                LogUtil.i(TAG,"cookie:" + (null != sessionCookie ? "set" : "null"));
            }
            @Override
            public void onRetry(long requestId){

            }
        });
        HttpClient.sendAsync(request);
    }

    /**
     * Works like listSharedFile with an extra search key. The key is URL-encoded as UTF-8, so a
     * b&c is sent as a+b%26c.
     */
    @Override
    public void searchSharedFile(String key, final CubeCallback<List<WhiteboardFile>> callback) {

        String cubeId = CubeEngine.getInstance().getSession().getCubeId();
        String encodedKey = key;
        if (key != null) {
            try {
                // The Java platform requires UTF-8 support, so this catch only logs and leaves
                // encodedKey as the raw key.
                encodedKey = URLEncoder.encode(key, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                LogUtil.e(TAG, "" + e.getMessage());
            }
        }
        String url = baseUrl + searchPath + "?name=" + cubeId+"&key="+encodedKey;
        HttpRequest request = new HttpRequest(url, HttpRequest.GET);
        request.setListener(new HttpRequestListener() {
            @Override
            public void onStart(long requestId) {

            }
            @Override
            public void onResponse(long requestId, HttpResponse response) {
                List<WhiteboardFile> files = new ArrayList<WhiteboardFile>();
                // Handles the response the same way as listSharedFile: a 200 response with data
                // succeeds, and anything else fails with code 0 or the HTTP status.
                if(response.getCode() == HttpURLConnection.HTTP_OK ) {
                    try {
                        JSONObject res = new JSONObject(response.getBody());
                        if(res.has("data")){
                            JSONObject data = res.getJSONObject("data");
                            JSONArray dataArray;
                            if(data.has("list")){
                                dataArray = data.getJSONArray("list");
                            }else{
                                dataArray = new JSONArray();
                            }
                            for (int i = 0; i < dataArray.length(); i++) {
                                files.add(new WhiteboardFile(dataArray.getJSONObject(i)));
                            }
                            if(callback != null){
                                callback.onSucceed(files);
                            }
                        }else if(callback != null){
                            callback.onFailed(new CubeError(0, "" + response.getBody()));
                        }
                    } catch (JSONException e) {
                        LogUtil.i(TAG, ""+e.getMessage());
                        if(callback != null){
                            callback.onFailed(new CubeError(0,"" + e.getMessage()));
                        }
                    }
                }else{
                    LogUtil.i(TAG, response.getCode()+"\n"+response.getBody());
                    if(callback != null){
                        callback.onFailed(new CubeError(response.getCode(), "" + response.getBody()));
                    }
                }
            }
            @Override
            public void onError(long requestId, HttpRequest request, Exception e) {
                LogUtil.i(TAG, "" + (e != null ? e.getMessage() : e) + "responseCode:" + request.getResponseCode() + "\n" + request.getUrl());
                if (listeners.size()> 0) {

                    for (int i = 0; i < listeners.size(); ++i) {
                        WhiteboardListener listener = listeners.get(i);
                        listener.onWhiteboardFailed(new CubeError(request.getResponseCode(), "searchSharedFile http responseCode" + request.getResponseCode()));
                    }
                }
            }
            @Override
            public void onFinish(long requestId) {
                LogUtil.i(TAG,"cookie:" + (null != sessionCookie ? "set" : "null"));
            }
            @Override
            public void onRetry(long requestId){

            }
        });
        HttpClient.sendAsync(request);
    }

    /**
     * 上传文件
     */
    private void uploadFile(final String cookie, final File file){
        String cubeId = CubeEngine.getInstance().getSession().getCubeId();
        String url = WhiteboardServiceImpl.baseUrl + WhiteboardServiceImpl.uploadPath + "?name=" + cubeId;
        HttpRequest request = new HttpRequest(url, HttpRequest.POST);
        request.setFile(file);
        request.setCookie(cookie);
        request.setListener(new HttpRequestListener() {
            @Override
            public void onStart(long requestId) {
                processTask = new FileProcessTask();
                // Passes cookie, file name and size as strings; pollProcess reads only index 0,
                // the cookie.
                processTask.execute(new String[]{cookie, file.getName(), "" + file.length()});
            }

            @Override
            public void onResponse(long requestId, HttpResponse response) {
                // The upload response is only logged. Whether the share succeeds is decided by the
                // poller and handleResult.
                LogUtil.i(TAG,response.getCode()+" url:"+response.getUrl());
            }

            @Override
            public void onError(long requestId, HttpRequest request, Exception e) {
                // Upload transport errors reach listeners as UploadFailed, called directly from
                // this callback. The polling task that onStart may already have launched keeps
                // running.
                LogUtil.e(TAG,"ShareFile"+(e != null ? e.getMessage() : e) + "responseCode:" + request.getResponseCode() + "\n:" + request.getUrl());
                if (listeners.size()> 0) {
                    for (int i = 0; i < listeners.size(); ++i) {
                        WhiteboardListener listener = listeners.get(i);
                        listener.onWhiteboardFailed(new CubeError(CubeErrorCode.UploadFailed.getCode(), "UploadFailed http responseCode" + request.getResponseCode()));
                    }
                }
            }
            @Override
            public void onRetry(long requestId) {

            }
            @Override
            public void onFinish(long requestId) {

            }
        });
        HttpClient.sendAsync(request);
    }

    /**
     * AsyncTask for one upload. doInBackground polls on a worker thread, and onPostExecute passes
     * the last body, or the error text, to handleResult. It writes the outer fields pollCount and
     * sessionCookie and reads listeners and selectedWhiteboard.
     */
    class FileProcessTask extends AsyncTask{

        /**
         * Starts at the upload-progress URL, built from baseUrl when the task is constructed.
         * pollProcess replaces it with the conversion URL once the server reports that conversion
         * is running.
         */
        String processUrl = baseUrl + uploadProcessPath;
        /**
         * Latest server-reported file, kept as a field so the progress runnable posted to the UI
         * handler can read it.
         */
        WhiteboardFile convertedFile = null;
        /**
         * bytesRead starts at -1 and contentLength at 0, so the two cannot match and end polling
         * before the server has reported both values.
         */
        long bytesRead = -1;
        long contentLength = 0;

        private FileProcessTask() {
        }

        /**
         * The varargs array arrives as Object[] and is cast to the String[] that uploadFile passed
         * to execute.
         */
        @Override
        protected Object doInBackground(Object[] objects) {
            return pollProcess((String[]) objects);
        }

        /**
         * Runs on the UI thread with whatever pollProcess returned, which may be null.
         */
        @Override
        protected void onPostExecute(Object s) {
            handleResult((String) s);
        }

        /**
         * Runs on the AsyncTask worker thread and blocks it. After a one second pause it polls the
         * upload-progress URL. Once the server reports "converting" as true, it switches to the
         * conversion-progress URL. Polling stops on an empty or one-character body, a body without
         * "data", a finished upload with conversion off, a "conversion" value of 8 or more, any
         * exception, or after maxPollCount polls of this run. With a 3 second sleep
         * per round, 100 polls take about five minutes.
         */
        protected String pollProcess(String ... params){
            boolean keepPolling = true;
            String result = null;
            // Gives the upload a second to start before the first poll.
            SystemClock.sleep(1000);
            pollCount = 0;
            do {
                try {
                    // pollCount is a field of the outer service and is reset at the start of each
                    // run, so every upload gets its own count.
                    pollCount++;
                    // Each poll is a blocking request carrying the same cookie, so the server
                    // links the progress to this upload's session.
                    HttpRequest request = new HttpRequest(processUrl);
                    request.setCookie(params[0]);
                    HttpResponse response = HttpClient.execute(request);
                    if (response != null) {
                        result = response.getBody();
                    } else {
                        result = null;
                    }
                    // A null or one-character body ends polling at once. handleResult then reports
                    // ProcessFailed, either because the text does not start with a brace or
                    // because it fails to parse.
                    if (result == null || result.length() <= 1) {
                        return result;
                    }
                    LogUtil.i(TAG,"===>:" + result);
                    JSONObject object = new JSONObject(result);
                    // A body without data is returned unchanged. handleResult parses it, finds no
                    // data, and then neither shows a file nor reports a failure.
                    if (!object.has("data")) {
                        return result;
                    }

                    JSONObject data = object.getJSONObject("data");
                    // Each field keeps its earlier value when a poll omits it, so every progress
                    // report carries the last known values.
                    if(data.has("file")){
                        JSONObject file = data.getJSONObject("file");
                        convertedFile = new WhiteboardFile(file);
                    }
                    if(data.has("bytesread")){
                        bytesRead = data.getLong("bytesread");
                    }
                    if(data.has("contentlength")){
                        contentLength = data.getLong("contentlength");
                    }
                    // The runnable reads the fields when it runs, not when it is posted, so it
                    // shows the values current at that moment.
                    if(listeners.size()> 0){
                        UIHandler.run(new Runnable() {
                            @Override
                            public void run() {
                                for (int i = 0; i < listeners.size(); ++i) {
                                    WhiteboardListener listener = listeners.get(i);
                                    listener.onFileProgress(selectedWhiteboard, convertedFile, bytesRead, contentLength);
                                }
                            }
                        });
                    }
                    // converting true switches later polls to the conversion URL. converting
                    // false, with bytes read equal to the length, for example 2048 of 2048, ends
                    // polling and returns this body.
                    if(data.has("converting")){
                        if(data.getBoolean("converting")){
                            processUrl = baseUrl + convertProcessPath;
                        } else if(bytesRead == contentLength){
                            keepPolling = false;
                            break;
                        }
                    }
                    // A conversion value of 8 or more ends polling and returns this body; a
                    // smaller value lets the loop sleep and poll again.
                    if(data.has("conversion")){
                        int conversion = data.getInt("conversion");
                        if(conversion >= 8) {
                            keepPolling = false;
                            break;
                        }
                    }
                } catch (Exception e) {
                    // The exception message becomes the result. handleResult treats it as a
                    // failure unless it happens to start with a brace.
                    result = e.getMessage();
                    keepPolling = false;
                }
                // Waits three seconds between polls. This wait also runs after a caught exception,
                // before the loop condition ends the loop.
                SystemClock.sleep(3000);
            }while(!(pollCount >=maxPollCount) && keepPolling);
            return result;
        }

        /**
         * Runs on the UI thread through onPostExecute. It clears the session cookie so that the
         * next shareFile must capture a fresh one, then shows data.file of the final body in the
         * view. Only a body that starts with a brace can lead to a shown file. Null or plain text
         * gives ProcessFailed, and malformed JSON gives ProcessFailed with the parser message.
         */
        protected void handleResult(String s){
            SystemClock.sleep(500);
            sessionCookie = null;
            LogUtil.i(TAG, s);
            if(s != null && s.startsWith("{")){
                try {
                    JSONObject result = new JSONObject(s);
                    if(result.has("data")){
                        JSONObject data = result.getJSONObject("data");
                        if(data.has("file")) {
                            JSONObject file = data.getJSONObject("file");
                            // The converted file is shown only while a view exists; without one,
                            // the result is not shown and no listener is told.
                            if(whiteboardView != null){
                                whiteboardView.shareFile(file.toString());
                            }
                        }
                    }
                } catch (JSONException e) {
                    LogUtil.i(TAG, s+" \n"+e.getMessage());
                    if(listeners.size()> 0){
                        for (int i = 0; i < listeners.size(); ++i) {
                            WhiteboardListener listener = listeners.get(i);
                            listener.onWhiteboardFailed(new CubeError(CubeErrorCode.ProcessFailed.getCode(), e.getMessage()));
                        }
                    }
                }
            }else{
                if(listeners.size()>0){
                    for (int i = 0; i<listeners.size();++i){
                        WhiteboardListener listener =listeners.get(i);
                        listener.onWhiteboardFailed(new CubeError(CubeErrorCode.ProcessFailed.getCode(),"ProcessFailed"));
                    }
                }
            }
        }
    }

    /**
     * Page navigation goes to the view, which defines the page numbering; nextPage, prevPage and
     * gotoPage do nothing while no view exists.
     */
    @Override
    public void nextPage() {
        if (null != this.whiteboardView) {
            this.whiteboardView.nextPage();
        }
    }

    @Override
    public void prevPage() {
        if (null != this.whiteboardView) {
            this.whiteboardView.prevPage();
        }
    }

    @Override
    public void gotoPage(int page) {
        if (null != this.whiteboardView) {
            this.whiteboardView.gotoPage(page);
        }
    }

    /**
     * Returns null for unknown ids, including boards removed by destroyView or cleared by
     * destroyAllWhiteboard.
     */
    @Override
    public Whiteboard getWhiteboard(String whiteboardId) {
        if (this.whiteboards.containsKey(whiteboardId)) {
            return this.whiteboards.get(whiteboardId);
        }

        return null;
    }

    /**
     * The selection changes even when no view exists, but the view switch and onWhiteboardSwitch
     * happen only when a view exists. An unknown id only logs and keeps the previous selection.
     */
    @Override
    public void switchWhiteboard(String whiteboardId) {
        if (this.whiteboards.containsKey(whiteboardId)) {
            this.selectedWhiteboard = this.whiteboards.get(whiteboardId);
            if (null != whiteboardView) {
                whiteboardView.switchWhiteboard(whiteboardId);
                UIHandler.run(new Runnable() {
                    @Override
                    public void run() {
                        if (listeners.size() > 0) {
                            for (int i = 0; i < listeners.size(); ++i) {
                                WhiteboardListener listener = listeners.get(i);
                                listener.onWhiteboardSwitch(selectedWhiteboard);
                            }
                        }
                    }
                });
            }
        } else {
            LogUtil.e(TAG, "switch error");
        }
    }

    /**
     * 获取当前白板。
     */
    @Override
    public Whiteboard getSelectedWhiteboard() {
        return this.selectedWhiteboard;
    }


    /**
     * 销毁所有白板。
     */
    @Override
    public void destroyAllWhiteboard() {
        List<Whiteboard> whiteboardList;
        if (whiteboards.size() > 0) {
            whiteboardList = new ArrayList<>(whiteboards.values());
        } else {
            whiteboardList = new ArrayList<>();
        }

        if (null != whiteboardView) {
            this.whiteboardView.destroy();
        }
        this.whiteboardView = null;

        whiteboards.clear();
    }

    /**
     * 获取白板视图。
     */
    @Override
    public View getView() {
        if (null != this.whiteboardView) {
            ViewGroup parent = (ViewGroup) this.whiteboardView.getParent();
            if (null != parent) {
                parent.removeView(this.whiteboardView);
            }
        }

        return this.whiteboardView;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void destroyView(String name) {
        if (this.whiteboards.containsKey(name)) {
            if (null != whiteboardView) {
                whiteboardView.onMessage(name);
            }
            this.whiteboards.remove(name);
        }
    }

    /**
     * Returns a new list on each call, so callers can change it without touching the map. The
     * order follows HashMap iteration and is not fixed.
     */
    @Override
    public List<Whiteboard> getWhiteboards() {
        List<Whiteboard> result;
        if (whiteboards.size() > 0) {
            result = new ArrayList<>(whiteboards.values());
        } else {
            result = new ArrayList<>();
        }

        return result;
    }

    @Override
    public void startRecording(boolean localOnly, WhiteboardRecordListener listener) {

    }

    @Override
    public void stopRecording() {

    }

    @Override
    public void startPlay(WhiteboardClipMessage message, WhiteboardPlayListener listener) {

    }

    @Override
    public void pausePlay() {

    }

    @Override
    public void resumePlay() {

    }

    @Override
    public void stopPlay() {

    }

    @Override
    public void shareFile(String file) {

    }

    /**
     * Wraps the view's exported content string in a frame message and passes view failures through
     * unchanged. With a null callback nothing is exported, and without a view the callback fails
     * with code 0.
     */
    @Override
    public void exportMessage(final CubeCallback<WhiteboardFrameMessage> callback) {
        if (null != callback) {
            if (null != this.whiteboardView) {

                this.whiteboardView.exportContent(new CubeCallback<String>() {
                    @Override
                    public void onSucceed(String content) {
                        WhiteboardFrameMessage entity = new WhiteboardFrameMessage(content);
                        callback.onSucceed(entity);
                    }

                    @Override
                    public void onFailed(CubeError error) {
                        callback.onFailed(error);
                    }
                });
            } else {
                callback.onFailed(new CubeError(0, "whiteboard view is not init"));
            }
        }
    }

    @Override
    public void importMessage(long messageId, final CubeCallback<Boolean> callback) {
        // Only stored messages of type Whiteboard that decode to a board are imported, and only
        // when a view exists. In every other case the callback receives a failure.
        Message message = DaoProvider.getMessageDao().findById(messageId);
        if (null != message) {
            if (MessageType.parse(message.getType()) == MessageType.Whiteboard) {
                // The cast depends on the type check above. decode is called before getWhiteboard
                // is read, and a null board makes the callback fail with whiteboard is null.
                WhiteboardFrameMessage wbMsg = (WhiteboardFrameMessage)message.getMessageEntity();
                wbMsg.decode();
                if (null != wbMsg.getWhiteboard()) {
                    if (null != whiteboardView) {
                        this.whiteboardView.importContent(wbMsg.getWhiteboard(), new CubeCallback<Boolean>() {
                            @Override
                            public void onSucceed(Boolean imported) {
                                callback.onSucceed(imported);
                            }

                            @Override
                            public void onFailed(CubeError error) {
                                callback.onFailed(error);
                            }
                        });
                    } else if (null != callback) {
                        callback.onFailed(new CubeError(0, "whiteboard view is not init"));
                    }
                } else if (null != callback) {
                    callback.onFailed(new CubeError(0, "whiteboard is null"));
                }
            } else {
                LogUtil.i(TAG, "is not whiteboard message");
                if (null != callback) {
                    callback.onFailed(new CubeError(0, "is not whiteboard message"));
                }
            }
        } else {
            LogUtil.i(TAG, "message is not exits");
            if (null != callback) {
                callback.onFailed(new CubeError(0, "message is not exits"));
            }
        }
    }

    @Override
    public void setOffline(boolean offline) {

    }

    @Override
    public void saveToServer() {

    }

    @Override
    public Float getZoomRatio() {
        return null;
    }

    /**
     * Accepts transparent in any letter case, or a string starting with # that is parsed by
     * Color.parseColor, for example #FF0000 for red. Any other value, including null, leaves the
     * background unchanged. A malformed # string makes parseColor throw IllegalArgumentException.
     */
    @Override
    public void setBackgroundColor(String color) {
        if(whiteboardView != null){
            if("transparent".equalsIgnoreCase(color) ){
                whiteboardView.setBackgroundColor(Color.TRANSPARENT);
            }else if(color != null && color.startsWith("#")) {
                whiteboardView.setBackgroundColor(android.graphics.Color.parseColor(color));
            }
        }
    }

    /**
     * Sends query-wb with the session cube id, or the stored preference id when the session has
     * none, together with the type and the start timestamp. handleQueryRecordAck loads the reply
     * into the view.
     */
    @Override
    public void queryRecords(String type, boolean range, long timestamp) {
        if (TalkService.getInstance().isCalled("CubeWhiteboard")) {
            String cubeId = CubeEngine.getInstance().getSession().getCubeId();
            if (null == cubeId) {
                cubeId = CubePreferences.getCubeId();
            }

            JSONObject param = new JSONObject();
            try {
                param.put("boardName", cubeId);
                param.put("shared", type);
                param.put("start", timestamp);
            } catch (JSONException e) {
                LogUtil.e(TAG, e.getMessage());
            }

            ActionDialect action = new ActionDialect();
            action.setAction("query-wb");
            action.appendParam("param", param);
            TalkService.getInstance().talk("CubeWhiteboard", action);
        }
    }

    /**
     * Builds the same payload as queryRecords but sends it as query-shared.
     * handleQuerySharedRecordAck loads the reply.
     */
    @Override
    public void querySharedRecords(String type, boolean range, long timestamp) {
        if (TalkService.getInstance().isCalled("CubeWhiteboard")) {
            String cubeId = CubeEngine.getInstance().getSession().getCubeId();
            if (null == cubeId) {
                cubeId = CubePreferences.getCubeId();
            }

            JSONObject param = new JSONObject();
            try {
                param.put("boardName", cubeId);
                param.put("shared", type);
                param.put("start", timestamp);
            } catch (JSONException e) {
                LogUtil.e(TAG, e.getMessage());
            }

            ActionDialect action = new ActionDialect();
            action.setAction("query-shared");
            action.appendParam("param", param);
            TalkService.getInstance().talk("CubeWhiteboard", action);
        }
    }

    /**
     *  发送VGCommand到服务器
     * @param json 矢量数据
     */
    public void sendVgCommand(JSONObject json){
        if(TalkService.getInstance().isCalled("CubeWhiteboard")){
            ActionDialect action = new ActionDialect();
            action.setAction("vg-cmd");
            try {
                json.put("from",CubeEngine.getInstance().getSession().getCubeId());
            } catch (JSONException e) {
                LogUtil.e(TAG, "vg:"+e.getMessage());
            }
            action.appendParam("param", json);
            TalkService.getInstance().talk("CubeWhiteboard", action);
        }
    }

    /**
     *  发送VGCommand到服务器
     * @param json 矢量数据
     */
    public void sendVgCommand(String json){
        if(TalkService.getInstance().isCalled("CubeWhiteboard")){
            ActionDialect action = new ActionDialect();
            action.setAction("vg-cmd");
            try {
                JSONObject param = new JSONObject(json);
                param.put("from",CubeEngine.getInstance().getSession().getCubeId());
                action.appendParam("param", param);
            } catch (JSONException e) {
                LogUtil.e(TAG, "vg:"+e.getMessage());
            }
            TalkService.getInstance().talk("CubeWhiteboard", action);
        }
    }

    /**
     *  发送restrain到服务器
     */
    public void sendRestrain(JSONObject json){
        if(TalkService.getInstance().isCalled("CubeWhiteboard")){
            ActionDialect action = new ActionDialect();
            action.setAction("restrain");
            action.appendParam("param", json);
            TalkService.getInstance().talk("CubeWhiteboard", action);
        }
    }

//--------------------------------------------------------------------------------------------------
    /* TalkListener 接口实现 */
    // TalkService talk消息处理
    @Override
    public void dialogue(String identity, Primitive primitive) {
        if (!identity.equals("CubeWhiteboard")) {
            return;
        }

        if (primitive.isDialectal()) {
            Dialect d = primitive.getDialect();
            if (d instanceof ActionDialect) {
                ActionDialect action = (ActionDialect) d;
                switch (action.getAction()) {
                    case "share":
                        handleShare(action);
                        break;
                    case "share-ack":
                        handleShareAck(action);
                        break;
                    case "revoke":
                        handleRevoke(action);
                        break;
                    case "revoke-ack":
                        handleRevokeAck(action);
                        break;
                    case "invite-wb":
                        handleInvite(action);
                        break;
                    case "invite-wb-ack":
                        handleInviteAck(action);
                        break;
                    case "reject-wb":
                        handleReject(action);
                        break;
                    case "reject-wb-ack":
                        handleRejectAck(action);
                        break;
                    case "vg-cmd":
                        handleVgCommand(action);
                        break;
                    case "vg-cmd-ack":
                        handleVgCommandAck(action);
                        break;
                    case "query-wb":
                        handleQueryRecord(action);
                        break;
                    case "query-wb-ack":
                        handleQueryRecordAck(action);
                        break;
                    case "query-shared":
                        handleQuerySharedRecord(action);
                        break;
                    case "query-shared-ack":
                        handleQuerySharedRecordAck(action);
                        break;
                    case "restrain":
                        handleRestrain(action);
                        break;
                    case "restrain-ack":
                        handleRestrainAck(action);
                        break;
                    default:
                        break;
                }
            }
        }
    }

    @Override
    public void talked(String identity, Primitive primitive) {

    }

    @Override
    public void contacted(String identity, String tag) {

    }

    @Override
    public void quitted(String identity, String tag) {

    }

    @Override
    public void failed(String identity, TalkServiceFailure failure) {

    }

//--------------------------------------------------------------------------------------------------
    protected void handleShare(ActionDialect dialect) {
        LogUtil.i(TAG, "processShare:" + dialect.getParamNames().toString());

        try {
            JSONObject state = dialect.getParamAsJSON("data");
            LogUtil.i(TAG, "processShare:" + state.toString());

            JSONObject wbJson = (state.has("whiteboard")) ? state.getJSONObject("whiteboard") : new JSONObject();
            final Whiteboard whiteboard = parseWhiteboard(wbJson);

            final String sharer = (state.has("from")) ? state.getString("from") : null;

            if (null != whiteboard) {
                UIHandler.run(new Runnable() {
                    @Override
                    public void run() {
                        if (listeners.size() > 0) {
                            for (int i = 0; i < listeners.size(); ++i) {
                                WhiteboardListener listener = listeners.get(i);
                                listener.onShared(whiteboard, sharer);
                            }
                        }
                    }
                });
            }
        } catch (JSONException e) {
            LogUtil.e(TAG, "" + e.getMessage());
        }
    }

    /**
     * Acts only when state.code equals STATUS_OK; a missing code is read as 0 and compared the
     * same way. On success the board is registered, shown in the view when the view is on a
     * different board, and then announced through onShared.
     */
    protected void handleShareAck(ActionDialect dialect) {
        LogUtil.i(TAG, "processShareAck:" + dialect.getParamNames().toString());

        try {
            JSONObject state = dialect.getParamAsJSON("state");
            int code = state.has("code") ? state.getInt("code") : 0;
            if (code == BaseDialect.STATUS_OK) {
                // 成功

                JSONObject resultData = dialect.getParamAsJSON("data");
                LogUtil.i(TAG, "processShareAck:" + resultData.toString());
                JSONObject wbJson = (resultData.has("whiteboard")) ? resultData.getJSONObject("whiteboard") : new JSONObject();
                final Whiteboard whiteboard = parseWhiteboard(wbJson);

                final String sharer = (resultData.has("from")) ? resultData.getString("from") : null;

                if (null != whiteboard) {
                    // The view creates and switches to the board only when the ids differ, so an
                    // ack for the board already displayed leaves the view alone.
                    // selectedWhiteboard is not changed here.
                    if (null != whiteboardView && null != whiteboard.getWhiteboardId()) {
                        if (!whiteboard.getWhiteboardId().equals(whiteboardView.getWhiteboardId())) {
                            whiteboardView.createWhiteboard(whiteboard.getWhiteboardId());
                            whiteboardView.switchWhiteboard(whiteboard.getWhiteboardId());
                        }
                    }

                    UIHandler.run(new Runnable() {
                        @Override
                        public void run() {
                            if (listeners.size() > 0) {
                                for (int i = 0; i < listeners.size(); ++i) {
                                    WhiteboardListener listener = listeners.get(i);
                                    listener.onShared(whiteboard, sharer);
                                }
                            }
                        }
                    });
                }
            }
        } catch (JSONException e) {
            LogUtil.e(TAG, "" + e.getMessage());
        }
    }

    /**
     * Mirrors handleShare but calls onRevoked. The board stays in the map, because parseWhiteboard
     * only ever adds entries.
     */
    protected void handleRevoke(ActionDialect dialect) {
        LogUtil.i(TAG, "processRevoke:" + dialect.getParamNames().toString());

        try {
            JSONObject state = dialect.getParamAsJSON("data");
            LogUtil.i(TAG, "processRevoke:" + state.toString());

            JSONObject wbJson = (state.has("whiteboard")) ? state.getJSONObject("whiteboard") : new JSONObject();
            final Whiteboard whiteboard = parseWhiteboard(wbJson);

            final String sharer = (state.has("from")) ? state.getString("from") : null;

            if (null != whiteboard) {
                UIHandler.run(new Runnable() {
                    @Override
                    public void run() {
                        if (listeners.size() > 0) {
                            for (int i = 0; i < listeners.size(); ++i) {
                                WhiteboardListener listener = listeners.get(i);
                                listener.onRevoked(whiteboard, sharer);
                            }
                        }
                    }
                });
            }
        } catch (JSONException e) {
            LogUtil.e(TAG, "" + e.getMessage());
        }
    }

    /**
     * On STATUS_OK, notifies onRevoked in the same way as handleRevoke. Any other code is dropped
     * without a log.
     */
    protected void handleRevokeAck(ActionDialect dialect) {
        LogUtil.i(TAG, "processRevokeAck:" + dialect.getParamNames().toString());

        try {
            JSONObject state = dialect.getParamAsJSON("state");
            int code = state.has("code") ? state.getInt("code") : 0;
            if (code == BaseDialect.STATUS_OK) {
                // 成功

                JSONObject resultData = dialect.getParamAsJSON("data");
                LogUtil.i(TAG, "processRevokeAck:" + resultData.toString());
                JSONObject wbJson = (resultData.has("whiteboard")) ? resultData.getJSONObject("whiteboard") : new JSONObject();
                final Whiteboard whiteboard = parseWhiteboard(wbJson);

                final String sharer = (resultData.has("from")) ? resultData.getString("from") : null;

                if (null != whiteboard) {
                    UIHandler.run(new Runnable() {
                        @Override
                        public void run() {
                            if (listeners.size() > 0) {
                                for (int i = 0; i < listeners.size(); ++i) {
                                    WhiteboardListener listener = listeners.get(i);
                                    listener.onRevoked(whiteboard, sharer);
                                }
                            }
                        }
                    });
                }
            }
        } catch (JSONException e) {
            LogUtil.e(TAG, "" + e.getMessage());
        }
    }

    /**
     * Reads data.whiteboard and data.from, registers the board when its id is new, and passes the
     * board and the inviter to onWhiteboardInvite on the UI handler.
     */
    protected void handleInvite(ActionDialect dialect) {
        LogUtil.i(TAG, "processInvite:" + dialect.getParamNames().toString());

        try {
            JSONObject state = dialect.getParamAsJSON("data");
            LogUtil.i(TAG, "processInvite:" + state.toString());

            JSONObject wbJson = (state.has("whiteboard")) ? state.getJSONObject("whiteboard") : new JSONObject();
            final Whiteboard whiteboard = parseWhiteboard(wbJson);

            final String inviter = (state.has("from")) ? state.getString("from") : null;

            if (null != whiteboard) {
                UIHandler.run(new Runnable() {
                    @Override
                    public void run() {
                        if (listeners.size() > 0) {
                            for (int i = 0; i < listeners.size(); ++i) {
                                WhiteboardListener listener = listeners.get(i);
                                listener.onWhiteboardInvite(whiteboard, inviter);
                            }
                        }
                    }
                });
            }
        } catch (JSONException e) {
            LogUtil.e(TAG, "" + e.getMessage());
        }
    }

    /**
     * On STATUS_OK, the strings in data.success become the invited list given to
     * onWhiteboardInviteResponded; for example, two ids in success give a list of two. Any other
     * code only logs the state.
     */
    protected void handleInviteAck(ActionDialect dialect) {
        LogUtil.i(TAG, "processInviteAck:" + dialect.getParamNames().toString());

        try {
            JSONObject state = dialect.getParamAsJSON("state");
            int code = state.has("code") ? state.getInt("code") : 0;
            if (code == BaseDialect.STATUS_OK) {
                // 成功

                JSONObject resultData = dialect.getParamAsJSON("data");
                LogUtil.i(TAG, "processInviteAck:" + resultData.toString());
                JSONObject wbJson = (resultData.has("whiteboard")) ? resultData.getJSONObject("whiteboard") : new JSONObject();
                final Whiteboard whiteboard = parseWhiteboard(wbJson);

                JSONArray successArr = (resultData.has("success")) ? resultData.getJSONArray("success") : new JSONArray();
                final List<String> invited = new ArrayList<>();
                for (int i = 0; i < successArr.length(); ++i) {
                    invited.add(successArr.getString(i));
                }

                final List<String> rejected = new ArrayList<>();

                if (null != whiteboard) {

                    UIHandler.run(new Runnable() {
                        @Override
                        public void run() {
                            if (listeners.size() > 0) {
                                for (int i = 0; i < listeners.size(); ++i) {
                                    WhiteboardListener listener = listeners.get(i);
                                    listener.onWhiteboardInviteResponded(whiteboard, invited, rejected);
                                }
                            }
                        }
                    });
                }
            } else {
                LogUtil.i(TAG, "state:" + state.toString());
            }
        } catch (JSONException e) {
            LogUtil.e(TAG, "" + e.getMessage());
        }
    }

    /**
     * Reads data.whiteboard and data.from and reports the rejecter through onWhiteboardReject.
     */
    protected void handleReject(ActionDialect dialect) {
        LogUtil.i(TAG, "processReject:" + dialect.getParamNames().toString());

        try {
            JSONObject state = dialect.getParamAsJSON("data");
            LogUtil.i(TAG, "processReject:" + state.toString());

            JSONObject wbJson = (state.has("whiteboard")) ? state.getJSONObject("whiteboard") : new JSONObject();
            final Whiteboard whiteboard = parseWhiteboard(wbJson);

            final String rejecter = (state.has("from")) ? state.getString("from") : null;

            if (null != whiteboard) {
                UIHandler.run(new Runnable() {
                    @Override
                    public void run() {
                        if (listeners.size() > 0) {
                            for (int i = 0; i < listeners.size(); ++i) {
                                WhiteboardListener listener = listeners.get(i);
                                listener.onWhiteboardReject(whiteboard, rejecter);
                            }
                        }
                    }
                });
            }
        } catch (JSONException e) {
            LogUtil.e(TAG, "" + e.getMessage());
        }
    }

    /**
     * On STATUS_OK, reports onWhiteboardReject in the same way as handleReject. Other codes are
     * dropped.
     */
    protected void handleRejectAck(ActionDialect dialect) {
        LogUtil.i(TAG, "processRejectAck:" + dialect.getParamNames().toString());

        try {
            JSONObject state = dialect.getParamAsJSON("state");
            int code = state.has("code") ? state.getInt("code") : 0;
            if (code == BaseDialect.STATUS_OK) {
                // 成功

                JSONObject resultData = dialect.getParamAsJSON("data");
                LogUtil.i(TAG, "processRejectAck:" + resultData.toString());
                JSONObject wbJson = (resultData.has("whiteboard")) ? resultData.getJSONObject("whiteboard") : new JSONObject();
                final Whiteboard whiteboard = parseWhiteboard(wbJson);

                final String rejecter = (resultData.has("from")) ? resultData.getString("from") : null;

                if (null != whiteboard) {
                    UIHandler.run(new Runnable() {
                        @Override
                        public void run() {
                            if (listeners.size() > 0) {
                                for (int i = 0; i < listeners.size(); ++i) {
                                    WhiteboardListener listener = listeners.get(i);
                                    listener.onWhiteboardReject(whiteboard, rejecter);
                                }
                            }
                        }
                    });
                }
            }
        } catch (JSONException e) {
            LogUtil.e(TAG, "" + e.getMessage());
        }
    }

    /**
     * Applies a remote drawing command to the view only when the board id is already in the local
     * map. Commands for any other board are logged and dropped. The sender id is passed to the
     * view with the command.
     */
    protected void handleVgCommand(ActionDialect dialect) {
        LogUtil.i(TAG, "processVGCommand:" + dialect.getParamNames().toString());

        try {
            JSONObject state = dialect.getParamAsJSON("data");
            LogUtil.i(TAG, "processVGCommand:" + state.toString());

            String whiteboardId = (state.has("whiteboardId")) ? state.getString("whiteboardId") : null;
            final String from = (state.has("from")) ? state.getString("from") : null;

            if(whiteboards.containsKey(whiteboardId)){
                String vgCommand = (state.has("command")) ? state.getString("command") : null;
                if(null != whiteboardView){
                    whiteboardView.loadVGCommand(vgCommand, whiteboardId, from);
                }
            }else{
                LogUtil.i(TAG, "Other User VGCommand:" + from + " " + whiteboardId);
            }
        } catch (JSONException e) {
            LogUtil.e(TAG, "" + e.getMessage());
        }
    }

    /**
     * Only logs. For a code other than STATUS_OK it also logs the message's param, or an empty
     * object when there is none.
     */
    protected void handleVgCommandAck(ActionDialect dialect) {
        LogUtil.i(TAG, "processVGCommandAck:" + dialect.getParamNames().toString());

        try {
            JSONObject state = dialect.getParamAsJSON("state");
            int code = state.has("code") ? state.getInt("code") : 0;
            if (code == BaseDialect.STATUS_OK) {
                // 成功

            } else {
                JSONObject resultData = dialect.existParam("param") ? dialect.getParamAsJSON("param") : new JSONObject();
                LogUtil.i(TAG, "param:" + resultData.toString());
            }

            LogUtil.i(TAG, "processVGCommandAck:" + state.toString());
        } catch (JSONException e) {
            LogUtil.e(TAG, "" + e.getMessage());
        }
    }

    /**
     * Logs the parameter names only; no state changes.
     */
    protected void handleQueryRecord(ActionDialect dialect) {
        LogUtil.i(TAG, "processQueryRecord:" + dialect.getParamNames().toString());
    }

    /**
     * On STATUS_OK, reads the data param as a raw string and loads it into the view with false as
     * the second argument. Without a view the data is dropped.
     */
    protected void handleQueryRecordAck(ActionDialect dialect) {
        LogUtil.i(TAG, "processQueryRecordAck:" + dialect.getParamNames().toString());

        try {
            JSONObject state = dialect.getParamAsJSON("state");
            int code = state.has("code") ? state.getInt("code") : 0;
            if (code == BaseDialect.STATUS_OK) {
                // 成功

                String recordData = dialect.getParamAsString("data");
                if (null != whiteboardView) {
                    whiteboardView.loadRecordData(recordData, false);
                }

            }
        } catch (JSONException e) {
            LogUtil.e(TAG, "" + e.getMessage());
        }
    }

    /**
     * Logs the parameter names only, like handleQueryRecord.
     */
    protected void handleQuerySharedRecord(ActionDialect dialect) {
        LogUtil.i(TAG, "processQuerySharedRecord:" + dialect.getParamNames().toString());
    }

    /**
     * Works like handleQueryRecordAck: on STATUS_OK the data string goes to the view with false,
     * and without a view it is dropped.
     */
    protected void handleQuerySharedRecordAck(ActionDialect dialect) {
        LogUtil.i(TAG, "processQuerySharedRecordAck:" + dialect.getParamNames().toString());

        try {
            JSONObject state = dialect.getParamAsJSON("state");
            int code = state.has("code") ? state.getInt("code") : 0;
            if (code == BaseDialect.STATUS_OK) {
                // 成功

                String recordData = dialect.getParamAsString("data");
                if (null != whiteboardView) {
                    whiteboardView.loadRecordData(recordData, false);
                }

            }
        } catch (JSONException e) {
            LogUtil.e(TAG, "" + e.getMessage());
        }
    }

    /**
     * Logs the parameter names only.
     */
    protected void handleRestrain(ActionDialect dialect) {
        LogUtil.i(TAG, "processRestrain:" + dialect.getParamNames().toString());
    }

    /**
     * On STATUS_OK, only logs the data param. Other codes are dropped.
     */
    protected void handleRestrainAck(ActionDialect dialect) {
        LogUtil.i(TAG, "processRestrainAck:" + dialect.getParamNames().toString());

        try {
            JSONObject state = dialect.getParamAsJSON("state");
            int code = state.has("code") ? state.getInt("code") : 0;
            if (code == BaseDialect.STATUS_OK) {
                // 成功

                JSONObject resultData = dialect.getParamAsJSON("data");
                LogUtil.i(TAG, "processRestrainAck:" + resultData);
            }
        } catch (JSONException e) {
            LogUtil.e(TAG, "" + e.getMessage());
        }
    }
//--------------------------------------------------------------------------------------------------
    /**
     * 当前白板是否已加载。
     */
    private boolean isWhiteboardLoaded(String whiteboardId) {
        return (this.whiteboards.containsKey(whiteboardId)) && (null != whiteboardView);
    }

    /**
     * Builds a board from whiteboardId, name and the shares array, bound to the current view, with
     * true as the last constructor argument. For example, shares holding two ids gives a list of
     * two. The board is put in the map only when its id is new, but the method always returns the
     * freshly built object. A JSON error while reading returns null, and the handlers then skip
     * notification.
     */
    private Whiteboard parseWhiteboard(JSONObject wbJson) {
        Whiteboard whiteboard = null;

        if (null != wbJson) {
            try {
                String wbId = wbJson.has("whiteboardId") ? wbJson.getString("whiteboardId") : null;
                String name = wbJson.has("name") ? wbJson.getString("name") : null;
                JSONArray array = wbJson.has("shares") ? wbJson.getJSONArray("shares") : new JSONArray();
                List<String> shares = new ArrayList<>();
                for (int i = 0, size = array.length(); i < size; ++i) {
                    shares.add(array.getString(i));
                }
                whiteboard = new Whiteboard(wbId, name, this.whiteboardView, shares, true);

                if (!this.whiteboards.containsKey(whiteboard.getWhiteboardId())) {
                    this.whiteboards.put(whiteboard.getWhiteboardId(), whiteboard);
                }
            } catch (JSONException e) {
                LogUtil.i(TAG, "parseWhiteboard error");
            }
        }

        return whiteboard;
    }



}
