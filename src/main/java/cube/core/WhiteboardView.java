/*
 * Hosts an HTML whiteboard page in a WebView and drives it from native code. The constructor
 * configures the WebView, registers the handlers the page calls through JsBridge, and then loads
 * the page from the cache directory, or extracts it from a packaged asset zip on a background
 * task. Most commands are dropped until the page reports onReady through the WBListener handler;
 * they reach the page either as javascript: URLs or as bridge requests that the page pulls.
 * Two-finger gestures go to a scale detector that sends throttled zoom requests while no drawing
 * tool is selected.
 */
package cube.core;

import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cube.service.CubeCallback;
import cube.service.CubeEngine;
import cube.service.CubeError;
import cube.service.CubeErrorCode;
import cube.service.whiteboard.WhiteboardSlide;
import cube.utils.CubePreferences;
import cube.utils.UIHandler;
import cube.utils.Utils;
import cube.utils.ZipUtils;
import cube.utils.log.LogUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 白板组件，基于 WebView 实现。
 */
class WhiteboardView extends WebView {

    private final static String TAG = "fldywb";

    /**
     * When true, loadLocalHtml opens the page straight from the assets folder instead of the cache
     * directory.
     */
    private boolean useAssetsHtml = false;

    private WebSettings settings = null;

    private JsBridge bridge = null;
    private Context context = null;
    private WhiteboardListener2 listener = null;

    private String cubeId = null;
    private String whiteboardId = null;
    /**
     * Set by extractAndLoad before its background task starts, so the worker thread can read it.
     */
    private String cacheDir = null;
    private String zipName = "whiteboard.zip";
    private String assetsName = "whiteboard";
    /**
     * Filled by loadLocalHtml even when it returns false; unzipAssets later reads it to find the
     * extracted page, so loadLocalHtml must run first.
     */
    private String htmlPath = "";
    // 页面通知 onReady 后 ready 会设置为 true
    private boolean ready = false;
    /**
     * Stored even before the page is ready, because the configWhiteboard reply sends the current
     * value.
     */
    private String backgroundColor = "#ffffff";
    /**
     * Last zoom ratio the page reported; getZoomRatio returns it right away and the page's answer
     * updates it later.
     */
    Float zoomRatio = 1.0f;
    /**
     * Set by the pencil, text, rect and ellipse tools and cleared by unselect; while true, pinches
     * go to the WebView instead of the scale detector.
     */
    boolean toolSelected = false;

    /**
     * Set when a second finger lands and cleared 100 ms after a finger lifts, through
     * messageHandler.
     */
    boolean scaling = false;

    /**
     * The no-argument Handler binds to the looper of the thread that builds the view; message 1
     * ends the scaling phase.
     */
    Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    scaling = false;
                    break;
            }
        }
    };

    private long lastScaleTime = 0;

    class ScaleListener implements ScaleGestureDetector.OnScaleGestureListener {

        private ScaleListener() {
        }

        @Override
        public boolean onScale(ScaleGestureDetector scaleGestureDetector) {
            // Scale events closer than 20 ms to the last zoom are dropped. With a zoom at t=100,
            // an event at 115 is skipped and one at 125 zooms.
            long currentTime = System.currentTimeMillis();
            long diff = currentTime - lastScaleTime;
            if (diff > 20) {
                zoom(scaleGestureDetector.getScaleFactor());
                lastScaleTime = System.currentTimeMillis();
            }

            // Returning false leaves the event unhandled, so the detector keeps measuring from the
            // last handled event, here the start of the gesture.
            return false;
        }

        @Override
        public boolean onScaleBegin(ScaleGestureDetector scaleGestureDetector) {
            // Refreshes the cached ratio from the page; returning true lets the detector go on
            // with the gesture.
            getZoomRatio();
            return true;
        }

        @Override
        public void onScaleEnd(ScaleGestureDetector scaleGestureDetector) {
        }
    }

    private ScaleGestureDetector scaleDetector = null;

    /**
     * 创建控件。
     *
     * @param context
     * @param whiteboardId 指定默认的白板 ID 。
     */
    public WhiteboardView(final Context context, String whiteboardId) {
        // whiteboardId and context are assigned before initWebView because its handlers and the
        // scale detector use them, and the bridge must exist before initResource starts the page
        // load.
        super(context);
        this.whiteboardId = whiteboardId;
        // 赋值上下文
        this.context = context;

        scaleDetector = new ScaleGestureDetector(this.context, new ScaleListener());
        initWebView();
        initResource(this.context);
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);

        // Only VISIBLE and INVISIBLE are handled; GONE falls through both branches. WebView timers
        // are paused for every WebView in the process, not only this one.
        if (View.VISIBLE == visibility) {
            super.onResume();
            super.resumeTimers();
        } else if (View.INVISIBLE == visibility) {
            super.onPause();
            super.pauseTimers();
        }
    }

    /**
     * cubeId is read once here, so later configWhiteboard replies keep this value.
     */
    private void initWebView() {
        // 获取自己的 ID
        this.cubeId = CubeEngine.getInstance().getSession().getCubeId();

        // 清除缓存
        settings = getSettings();
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // 开启 JavaScript
        settings.setJavaScriptEnabled(true);
        // 开启 JavaScript 可以调用 Window.Open
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        // 支持文件
        settings.setAllowFileAccess(true);
        // 支持缩放
        settings.setSupportZoom(true);
        // 支持缩放
        settings.setBuiltInZoomControls(true);
        // 支持 dom Storage
        settings.setDomStorageEnabled(true);
        // 支持数据库
        settings.setDatabaseEnabled(true);
        // 隐藏缩放按钮
        settings.setDisplayZoomControls(false);
        settings.setPluginState(WebSettings.PluginState.ON);

        setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // 仅在白板内加载本地页面的定向 URL
                if (null != url && "file".equalsIgnoreCase(Uri.parse(url).getScheme())) {
                    view.loadUrl(url);
                } else {
                    LogUtil.i(TAG, "ignore url loading: " + url);
                }
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // Runs after every finished load, including reloads, and each time asks the page
                // for its version.
                super.onPageFinished(view, url);

                // 读取页面的白板版本号并保存
                bridge.sendRequest("version", null, new JsBridge.ResponseCallback() {
                    @Override
                    public void onResult(JSONObject result, String cmd, Bundle params) {
                        try {
                            if(result.has("version")) {
                                String version = result.getString("version");
                                if (version != null) {
                                    // Dots are removed before parsing, so "2.0.1" is stored as
                                    // 201. loadLocalHtml compares this stored number on the next
                                    // construction.
                                    int nVersionWB = Integer.valueOf(version.replace(".", ""));
                                    CubePreferences.setVersionWB(nVersionWB);
                                    LogUtil.i("fldywb", "version:" + version + "=v:" + nVersionWB);
                                }
                            }
                        } catch (JSONException e) {
                            LogUtil.e(TAG, "" + e.getMessage());
                        }

                    }
                });
            }
        });

        // A WebChromeClient is needed for JavaScript alert dialogs, such as the one from alert(),
        // to show.
        setWebChromeClient(new WebChromeClient());

        setHorizontalScrollBarEnabled(false);
        setVerticalScrollBarEnabled(false);

        // The bridge registers its JavaScript interface here, before initResource loads the page,
        // so the page can see it.
        bridge = new JsBridge(this);
        // The page calls this through require. The same values also go back as a queued
        // configWhiteboardCallBack request that the page picks up on its next poll.
        bridge.registerHandler("configWhiteboard", new JsBridge.NativeHandler() {
            @Override
            public Object handle(JSONObject param) {
                Bundle result = new Bundle();
                result.putString("userName", cubeId);
                result.putString("whiteboardId", whiteboardId);
                result.putString("backgroundColor", backgroundColor);
                result.putString("deviceName", "Android");

                bridge.sendRequest("configWhiteboardCallBack", result, null);

                return result;
            }
        });

        bridge.registerHandler("WBListener", new JsBridge.NativeHandler() {
            @Override
            public Object handle(final JSONObject object) {
                // Bridge calls arrive off the UI thread, so the listener and the ready flag are
                // touched on the UI thread instead.
                UIHandler.run(new Runnable() {
                    @Override
                    public void run() {

                        try {
                            if (object.has("onSlide")) {
                                JSONObject obj = object.getJSONObject("onSlide");
                                if (null != listener) {
                                    // Missing keys default to null for the strings and 0 for the
                                    // page counts.
                                    String name = obj.has("docName") ? obj.getString("docName") : null;
                                    int currentPage = obj.has("currentPage") ? obj.getInt("currentPage") : 0;
                                    int numPages = obj.has("numPages") ? obj.getInt("numPages") : 0;
                                    // 如果有 from
                                    String from = obj.has("from") ? obj.getString("from") : null;
                                    String group = obj.has("group") ? obj.getString("group") : null;

                                    WhiteboardSlide slide = new WhiteboardSlide(name, currentPage, numPages, from, group);
                                    listener.onSlide(slide);
                                }
                            } else if (object.has("onReady")) {
                                // Once set, it is never cleared here; it opens the gate on most
                                // commands below.
                                ready = true;
                            }
                        } catch (JSONException e) {
                            LogUtil.e(TAG, "" + e.getMessage());
                        }
                    }
                });
                // Returned before the posted work runs, whatever the object held.
                return "{result:result}";
            }
        });

        bridge.registerHandler("sendWhiteboard", new JsBridge.NativeHandler() {
            @Override
            public Object handle(JSONObject object) {
                LogUtil.i(TAG,"sendWhiteboard:"+object);
                if (null != object) {
                    try {
                        // Without a data object nothing is sent. With one, it is forwarded to
                        // sendVgCommand whether or not it carries a command key.
                        JSONObject obj = object.has("data") ? object.getJSONObject("data") : null;
                        if (null != obj) {
                            if (obj.has("command")) {
                                ((WhiteboardServiceImpl)
                                        CubeEngine.getInstance().getWhiteboardService()).sendVgCommand(obj);
                            } else {
                                LogUtil.i(TAG,"sendRestrain:");
                                //同步原生白板操作权限
                                ((WhiteboardServiceImpl)
                                        CubeEngine.getInstance().getWhiteboardService()).sendVgCommand(obj);
                            }
                        }
                    } catch (JSONException e) {
                        LogUtil.e(TAG, "" + e.getMessage());
                    }
                }

                Bundle ret = new Bundle();
                // The page always gets code 200, even when forwarding threw.
                ret.putInt("code", 200);

                return ret;
            }
        });

        // Queued before any page has loaded; it waits in the bridge queue until the page first
        // polls.
        Bundle params = new Bundle();
        params.putBoolean("debug", CubePreferences.isDebug());
        bridge.sendRequest("debug", params, null);
    }

    protected void setListener(WhiteboardListener2 listener) {
        this.listener = listener;
    }

    /**
     * 初始化资源。先尝试从缓存目录加载页面，失败时从 Assets 解压资源包。
     */
    private void initResource(Context context) {
        // 先尝试直接从缓存加载，如果加载失败再解压资源
        if (!loadLocalHtml(context)) {
            // Extraction runs only when no usable page was found in the cache directory.
            extractAndLoad(context);
        }
    }

    /**
     * 载入记录数据。
     */
    protected void loadRecordData(String data, boolean isRemote) {
        if (!this.ready) {
            return;
        }

        Bundle param = new Bundle();
        param.putString("data", data);
        // isRemote goes to the page under the key cover.
        param.putBoolean("cover", isRemote);
        bridge.sendRequest("loadRecordData", param, null);
    }

    /**
     * 执行远程 VG 控制指令。
     * @param cmd
     * @param from
     * @param cuid
     */
    protected void loadVGCommand(String cmd, String from, String cuid) {
        if (!this.ready) {
            return;
        }

        Bundle param = new Bundle();
        param.putString("command", cmd);
        // Note the mapping: from is sent as whiteboardId and cuid as from.
        param.putString("whiteboardId", from);
        param.putString("from", cuid);
        bridge.sendRequest("loadVGCommand", param, null);
    }

    protected void resize() {
        // Unlike most commands, this runs without waiting for ready.
        this.loadUrl("javascript:window.app.resize()");
    }

    protected void selectPencil() {
        if (!this.ready) {
            return;
        }

        this.toolSelected = true;
        this.loadUrl("javascript:window.app.selectPencil()");
    }

    protected void selectText() {
        if (!this.ready) {
            return;
        }

        this.toolSelected = true;
        this.loadUrl("javascript:window.app.selectText()");
    }

    protected void selectRect() {
        if (!this.ready) {
            return;
        }

        this.toolSelected = true;
        this.loadUrl("javascript:window.app.selectRect()");
    }

    protected void selectEllipse() {
        if (!this.ready) {
            return;
        }

        this.toolSelected = true;
        this.loadUrl("javascript:window.app.selectEllipse()");
    }

    protected void selectArrow() {
        if (!this.ready) {
            return;
        }

        // The arrow tool leaves toolSelected unchanged, so pinch zoom keeps its current mode.
        this.loadUrl("javascript:window.app.selectArrow()");
    }

    protected void unselect() {
        if (!this.ready) {
            return;
        }

        // Clearing the flag lets two-finger gestures reach the scale detector again.
        this.toolSelected = false;
        this.loadUrl("javascript:window.app.unselect()");
    }

    protected void undo() {
        if (!this.ready) {
            return;
        }

        this.loadUrl("javascript:window.app.undo()");
    }

    protected void redo() {
        if (!this.ready) {
            return;
        }

        this.loadUrl("javascript:window.app.redo()");
    }

    protected void erase() {
        if (!this.ready) {
            return;
        }

        this.loadUrl("javascript:window.app.erase()");
    }

    protected void cleanup() {
        if (!this.ready) {
            return;
        }

        this.loadUrl("javascript:window.app.cleanup()");
    }

    protected void setLineWeight(int weight) {
        if (!this.ready) {
            return;
        }

        Bundle param = new Bundle();
        param.putInt("weight", weight);
        // The weight and color setters share the configLine command, and each sends only its own
        // key.
        bridge.sendRequest("configLine", param, null);
    }

    protected void setLineColor(String color) {
        if (!this.ready) {
            return;
        }

        Bundle param = new Bundle();
        param.putString("color", color);
        bridge.sendRequest("configLine", param, null);
    }

    protected void nextPage() {
        if (!this.ready) {
            return;
        }

        this.loadUrl("javascript:window.app.nextPage()");
    }

    protected void prevPage() {
        if (!this.ready) {
            return;
        }

        this.loadUrl("javascript:window.app.prevPage()");
    }

    protected void gotoPage(int page) {
        if (!this.ready) {
            return;
        }

        // The page number is passed quoted, so page 3 becomes gotoPage('3').
        this.loadUrl("javascript:window.app.gotoPage('" + page + "')");
    }

    protected void zoom(float ratio) {
        if (!this.ready) {
            return;
        }

        Bundle param = new Bundle();
        // The factor is sent as text; 1.5f becomes "1.5".
        param.putString("ratio", String.valueOf(ratio));
        bridge.sendRequest("zoom", param, null);
    }

    protected float getZoomRatio() {
        if (!ready) {
            // Before ready, no request is made and the cached ratio is returned.
            return zoomRatio;
        }
        // The request is only queued, so the value returned below is the earlier cached ratio; the
        // page's answer updates it for later calls.
        bridge.sendRequest("getZoomRatio", null, new JsBridge.ResponseCallback() {
            @Override
            public void onResult(JSONObject result, String cmd, Bundle params) {
                try {
                    if(result.has("ratio")){
                        zoomRatio = Float.valueOf(result.getString("ratio"));
                    }

                } catch (JSONException e) {
                    LogUtil.e(TAG, "" + e.getMessage());
                }
            }
        });
        return zoomRatio;
    }

    protected void queryRecords(String cuid, boolean force, long when) {
        if (!this.ready) {
            return;
        }

        Bundle param = new Bundle();
        // The user id goes as name, force as cover and the time as startTime; querySharedRecords
        // sends the same keys under a different command.
        param.putString("name", cuid);
        param.putBoolean("cover", force);
        param.putLong("startTime", when);
        bridge.sendRequest("queryRecords", param, null);
    }

    protected void querySharedRecords(String cuid, boolean force, long when) {
        if (!this.ready) {
            return;
        }

        Bundle param = new Bundle();
        param.putString("name", cuid);
        param.putBoolean("cover", force);
        param.putLong("startTime", when);
        bridge.sendRequest("querySharedRecords", param, null);
    }

    protected void setOffline(boolean offline) {
        if (!this.ready) {
            return;
        }

        // The boolean is written straight into the script, as setOffline(true) or
        // setOffline(false).
        this.loadUrl("javascript:window.app.setOffline(" + offline + ")");
    }

    /**
     * 导出白板内容，这与导出记录功能不一样。这里导出的内容是经过操作之后的内容，导入后可以直接显示。
     */
    protected void exportContent(final CubeCallback<String> callback) {
        if (!this.ready) {
            // When not ready, the callback is never invoked.
            return;
        }

        bridge.sendRequest("exportContent", null, new JsBridge.ResponseCallback() {
            @Override
            public void onResult(JSONObject result, String cmd, Bundle params) {
                if (null != callback) {
                    String data = null;
                    try {
                        // A data key gives success. Without it, failure is reported with code 0;
                        // an empty or absent page response calls neither method.
                        if (result.has("data")) {
                            data = result.getString("data");
                            callback.onSucceed(data);
                        } else {
                            callback.onFailed(new CubeError(0, "exportContent null"));
                        }
                    } catch (JSONException e) {
                        LogUtil.e(TAG, "" + e.getMessage());
                        callback.onFailed(new CubeError(0, e.getMessage()));
                    }
                }
            }
        });
    }

    /**
     * 导入白板内容。
     *
     * @param data
     * @param callback
     */
    protected void importContent(String data, final CubeCallback<Boolean> callback) {
        if (!this.ready) {
            return;
        }

        Bundle params = new Bundle();
        params.putString("data", data);

        bridge.sendRequest("importContent", params, new JsBridge.ResponseCallback() {
            @Override
            public void onResult(JSONObject result, String cmd, Bundle params) {
                try {
                    // Success is reported only when the page returns a boolean key; without one,
                    // neither callback method runs.
                    if (result.has("boolean")) {
                        boolean response = result.getBoolean("boolean");
                        callback.onSucceed(response);
                        LogUtil.i(TAG, result.getString("boolean"));
                    }
                } catch (JSONException e) {
                    LogUtil.e(TAG, "" + e.getMessage());
                    callback.onFailed(new CubeError(0, e.getMessage()));
                }
            }
        });
    }

    protected void shareFile(String data){
        // Sent without a ready check, and the page's response is ignored.
        LogUtil.i(TAG,"shareFile:"+data);
        Bundle params = new Bundle();
        params.putString("file",data);
        bridge.sendRequest("shareFile", params, new JsBridge.ResponseCallback() {
            @Override
            public void onResult(JSONObject result, String cmd, Bundle params) {

            }
        });
    }

    /**
     * 使用内联 JavaScript 提示信息。
     *
     * @param msg
     */
    private void alert(String msg) {
        // Shown through the WebChromeClient set in initWebView.
        this.loadUrl("javascript:alert('" + msg + "')");
    }

    protected void setBackgroundColor(String backgroundColor) {
        // The color is saved first, so the configWhiteboard reply carries it even if the page is
        // not yet ready.
        this.backgroundColor = backgroundColor;
        if (!this.ready) {
            return;
        }
        if (null != backgroundColor) {
            Bundle param = new Bundle();
            param.putString("backgroundColor", backgroundColor);
            bridge.sendRequest("setBackgroundColor", param, null);
        }
    }

    protected void createWhiteboard(String whiteboardId) {
        // Unlike switchWhiteboard, this does not change the stored whiteboardId.
        if (null != whiteboardId) {
            Bundle param = new Bundle();
            param.putString("whiteboardId", whiteboardId);
            bridge.sendRequest("createWhiteboard", param, null);
        }
    }

    protected void switchWhiteboard(String whiteboardId) {
        if (null != whiteboardId) {
            // Storing the id means later configWhiteboard replies report the switched board.
            this.whiteboardId = whiteboardId;

            Bundle param = new Bundle();
            param.putString("whiteboardId", whiteboardId);
            bridge.sendRequest("switchWhiteboard", param, null);
        }
    }

    protected String getWhiteboardId() {
        return this.whiteboardId;
    }

    /**
     * 本地是否存在可用的 HTML 资源。
     *
     * @param context
     * @return
     */
    private boolean loadLocalHtml(Context context) {
        if (useAssetsHtml) {
            // 直接使用 Assets 中的页面
            htmlPath = "/android_asset/whiteboard.html";
            // Files under /android_asset/ are served from the app's assets when opened through a
            // file: URL.
            this.loadUrl("file://" + new File(htmlPath).getAbsolutePath());
            return useAssetsHtml;
        }

        // 使用缓存目录中的页面
        File dir = context.getCacheDir();
        htmlPath = dir.getAbsolutePath() + "/whiteboard.html";
        File htmlFile = new File(htmlPath);
        // 版本低于 12730 时需要重新解压资源
        int versionWB = CubePreferences.getVersionWB();
        // A stored page version below 12730 forces re-extraction even if the HTML file is present.
        if (versionWB < 12730) {
            LogUtil.i(TAG, "update_wb");
            return false;
        } else {
            // 如果 HTML 文件存在，则加载
            if (htmlFile.exists()) {
                this.loadUrl("file://" + htmlFile.getAbsolutePath());
            }
            // Returns true only when a load was started, and false sends initResource to
            // extraction.
            return htmlFile.exists();
        }
    }

    /**
     * 数据资源包解压。
     *
     * @param context
     */
    private void extractAndLoad(final Context context) {
        cacheDir = context.getCacheDir().getAbsolutePath();
        // doInBackground runs on a worker thread and onPostExecute on the UI thread, so loadHtml
        // can touch the view.
        AsyncTask task = new AsyncTask<String, Integer, File>() {

            @Override
            protected File doInBackground(String... strings) {
                return unzipAssets(strings);
            }

            @Override
            protected void onPostExecute(File file) {
                loadHtml(file);
            }

            protected File unzipAssets(String... strings) {
                File whiteboard = null;
                try {
                    // 解压缩后的 HTML 文件
                    File zip = new File(cacheDir + File.separator + zipName);
                    // Any leftover zip is deleted and recreated, then filled, unzipped into
                    // cacheDir and deleted, so the cache holds only the extracted files.
                    if (zip.exists()) {
                        //删除缓存
                        zip.delete();
                    }
                    zip.createNewFile();

                    // 复制资源
                    copyAssetToFile(context, zip);

                    // 解压缩
                    ZipUtils.unZipFile(zip, cacheDir);

                    // 删除 ZIP 文件
                    zip.delete();

                    whiteboard = new File(htmlPath);
                } catch (Exception e) {
                    LogUtil.e(TAG, "" + e.getMessage());

                    // 提示
                    UIHandler.run(new Runnable() {
                        @Override
                        public void run() {
                            if (null != listener) {
                                listener.onError(new CubeError(CubeErrorCode.LostAssets.getCode(), "initResource LostAssets"));
                            }
                        }
                    });
                    whiteboard = null;
                }

                // The result is non-null only if the file named by htmlPath exists after
                // extraction.
                return (null != whiteboard && whiteboard.exists()) ? whiteboard : null;
            }

            protected void loadHtml(File htmlFile) {
                if (null != htmlFile && htmlFile.exists()) {
                    //如果 HTML 文件存在，则加载
                    WhiteboardView.this.loadUrl("file://" + htmlFile.getAbsolutePath());
                } else {
                    // 提示
                    if (null != listener) {
                        listener.onError(new CubeError(CubeErrorCode.LostAssets.getCode(), "LostAssets"));
                    }
                    alert("cube-whiteboard-v*.ast not exist! Or init error.");
                }
            }
        };

        // The directory argument is passed, but the task reads cacheDir from the field.
        task.execute(new String[]{cacheDir});
    }

    /**
     * 拷贝 Asset 包中的 ZIP 数据包到可写目录。
     *
     * @param context
     * @param file
     * @throws IOException
     */
    private void copyAssetToFile(final Context context, final File file) throws IOException {
        // Copies the packaged asset into the given file in 2048-byte chunks, after skipping a
        // leading marker as long as the bytes of "CUBE".
        final byte[] b = new byte[2048];
        // 从 Assets 中读取资源包
        InputStream is = context.getAssets().open(Utils.findAssetsFile(context, assetsName));
        byte[] flag = "CUBE".getBytes();
        OutputStream os = new FileOutputStream(file);
        // 跳过标志字节
        is.read(new byte[flag.length], 0, flag.length);
        int length = 0;
        // The loop ends when read returns -1 at end of stream.
        while ((length = is.read(b)) > 0) {
            os.write(b, 0, length);
        }
        os.flush();
        os.close();
        is.close();
    }

    protected void onMessage(String message) {

    }

    protected void onReady() {

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // Masking drops the pointer index bits, so a second or later finger still matches
        // ACTION_POINTER_DOWN.
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN: {
                // 先偏移再还原 scrollY，以触发一次滚动回调
                int last_scrollY= getScrollY();
                scrollTo(getScrollX(),getScrollY() + 1);
                // The net scroll position is unchanged after the two calls.
                scrollTo(getScrollX(), last_scrollY);
                break;
            }
            case MotionEvent.ACTION_POINTER_DOWN:
                // Only the second finger starts scaling; a third finger leaves the flag as it is.
                if(event.getPointerCount()==2){
                    scaling = true;
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // Each lifted finger queues one delayed message that clears scaling after 100 ms.
                messageHandler.sendEmptyMessageDelayed(1, 100);
                break;
        }
        // While scaling with no tool selected, events go only to the scale detector and the
        // WebView does not see them.
        if (scaleDetector != null && !toolSelected && scaling) {
            return scaleDetector.onTouchEvent(event);
        }
        return super.onTouchEvent(event);
    }

    @Deprecated
    protected void onScrollChanged(int l, int t) {
    }
}
