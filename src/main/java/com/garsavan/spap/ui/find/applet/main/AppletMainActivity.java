/*
 * Hosts a locally stored applet package inside a Tencent X5 WebView and drives how it is found,
 * downloaded, unpacked and opened. initData reads the applet id from the intent, sets up the
 * WebView and its JavaScript bridge, and asks the presenter for the applet record. The
 * queryAppletInfo callback then either downloads the package or calls loadApp directly. Download
 * and unzip callbacks post messages to mHandler, which loads the app, closes the screen, or runs a
 * timed reconnect overlay. loadApp reads the package's app.json to colour the toolbar, may start a
 * new download when the manifest version differs from the record, and otherwise opens the bundled
 * SDK page with the package path and manifest as a URL-encoded parameter.
 */
package com.garsavan.spap.ui.find.applet.main;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rensavio.rx.RxBus;
import com.drasalia.download.DownloadFileApi;
import com.drasalia.utils.NetworkUtil;
import com.drasalia.utils.ToastUtil;
import com.drasalia.utils.glide.GlideUtil;
import com.drasalia.utils.log.LogUtil;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lzy.okserver.OkDownload;
import com.lzy.okserver.download.DownloadTask;
import com.garsavan.cubeware.ui.chat.activity.forward.ForwardActivity;
import com.garsavan.cubeware.widgets.bottomPopupDialog.BottomPopupDialog;
import com.garsavan.expression.utils.ZipUtils;
import com.garsavan.spap.R;
import com.garsavan.spap.base.BaseActivity;
import com.garsavan.spap.data.db.DatabaseFactory;
import com.garsavan.spap.data.model.dbmodel.AppletDBModel;
import com.garsavan.spap.data.model.mine.DistrictModel;
import com.garsavan.spap.data.model.response.AppletAuthCodeData;
import com.garsavan.spap.ui.find.applet.AppletConstants;
import com.garsavan.spap.ui.find.applet.main.bridging.SPBridging;
import com.garsavan.spap.ui.find.applet.main.bridging.SPBridgingAction;
import com.garsavan.spap.utils.StringUtil;
import com.garsavan.spap.widget.CustomLoadingDialog;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.wang.avi.AVLoadingIndicatorView;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

public class AppletMainActivity extends BaseActivity<AppletMainPresenter> implements AppletMainContract.View {

    /**
     * Log tag passed to every LogUtil call in this class.
     */
    private static final String TAG = "applet";

    /**
     * Handler message codes for the reconnect overlay. SHOW_CONNECT shows it and schedules
     * HIDE_CONNECT 5000 ms later; HIDE_CONNECT hides it and queries the applet again. Codes 1 and
     * 2 are posted by DownloadListener.
     */
    private static final int SHOW_CONNECT = 100;
    private static final int HIDE_CONNECT = 101;
    /**
     * 文件下载监听
     */
    private DownloadFileApi.DownloadFileListener mDownLoadFileListener = null;
    /**
     * Task returned by downloadApplet. It is removed after a successful unzip, on a download
     * error, and in removeDownloadTask during onDestroy.
     */
    private DownloadTask mDownloadTask = null;
    private WebView mWebView;
    private SPBridging mBridging;
    private SPBridgingAction mBridgingAction;
    private TextView mTitleTv;
    private ImageView mMoreIv;
    private ImageView mCloseIv;
    private ImageView mBackIv;
    /**
     * Applet id taken from the intent (0 when the extra is missing). It is reused on every retry
     * of presenter.queryAppletInfo.
     */
    private int aid;
    private String name;
    /**
     * Record delivered by the presenter. It stays null until the first non-null queryAppletInfo
     * callback, which is why several methods check it before use.
     */
    private AppletDBModel mAppInfo;
    private CustomLoadingDialog mLoadingDialog;
    /**
     * Cached district lists for the area picker. decideShowAreaPicker shows the picker only after
     * both of these lists are non-empty.
     */
    private List<DistrictModel> mProvinces = new ArrayList<>();
    private List<ArrayList<DistrictModel>> mCities = new ArrayList<>();
    private AVLoadingIndicatorView mIndicatorView;
    private LinearLayout mReconnectLl;
    private LinearLayout mLoadingLayout;
    private ImageView mAppIconIv;
    private TextView mAppNameTv;
    private RelativeLayout mToolRootView;
    /**
     * Set from the brightness of the manifest's window background colour in loadApp.
     */
    private boolean mTitleIsDark = false;
    private AVLoadingIndicatorView mLoadIndicatorView;
    /**
     * Created on the UI thread during construction, so download and unzip callbacks can pass UI
     * work here. Cases 1 and 2 come from DownloadListener; the other two form the reconnect cycle.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1://加载应用
                    loadApp();
                    break;
                case 2://出错
                    finish();
                    break;
                case SHOW_CONNECT://显示
                    showReconnectView();
                    // The overlay stays up for 5000 ms before HIDE_CONNECT triggers the retry.
                    mHandler.sendEmptyMessageDelayed(HIDE_CONNECT, 5000);
                    break;
                case HIDE_CONNECT://隐藏
                    hideReconnectView();
                    // Retries the lookup with the same aid; the result arrives again in
                    // queryAppletInfo.
                    mPresenter.queryAppletInfo(aid);
                    break;

            }
        }
    };

    /**
     * Kept in a field so that a new network error dialog can dismiss one that is still showing.
     */
    private AlertDialog mNetErrorDialog = null;

    /**
     * Launches this screen. The aid, name and icon extras are read back in initData.
     */
    public static void start(Context context, int aid, String name, String icon) {
        Intent intent = new Intent(context, AppletMainActivity.class);
        intent.putExtra("aid", aid);
        intent.putExtra("name", name);
        intent.putExtra("icon", icon);
        context.startActivity(intent);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_applet_main;
    }

    @Override
    protected AppletMainPresenter createPresenter() {
        return new AppletMainPresenter(this, this);
    }

    @Override
    protected void initView() {
        super.initView();

        //显示进度框
        mLoadingDialog = new CustomLoadingDialog(this);
        mLoadingDialog.setCanceledOnTouchOutside(false);

        mBackIv = findViewById(R.id.back_iv);
        mMoreIv = findViewById(R.id.more_iv);
        mTitleTv = findViewById(R.id.title_tv);
        mCloseIv = findViewById(R.id.close_iv);
        mWebView = findViewById(R.id.webview);
        mReconnectLl = findViewById(R.id.reconnect_ll);
        mToolRootView = findViewById(R.id.title_rl);

        mIndicatorView = findViewById(R.id.loading_avprogress);
        // This indicator belongs to the reconnect overlay. It is separate from mLoadIndicatorView,
        // which is the splash shown while the page starts.
        mIndicatorView.setIndicator("BallSpinFadeLoaderIndicator");
        mIndicatorView.setIndicatorColor(mContext.getResources().getColor(R.color.white));
        mIndicatorView.setBackgroundColor(mContext.getResources().getColor(R.color.transparent));
        mReconnectLl.setVisibility(View.GONE);

        mLoadingLayout = findViewById(R.id.loading_ll);
        mAppIconIv = findViewById(R.id.icon_iv);
        mAppNameTv = findViewById(R.id.applet_name_tv);
        mLoadIndicatorView = findViewById(R.id.indicatorView);

        // INVISIBLE keeps the back button's space in the title bar. setBackViewStatus shows it
        // once the applet reports that it can go back.
        mBackIv.setVisibility(View.INVISIBLE);
    }

    @Override
    protected void initData() {
        super.initData();

        aid = getIntent().getIntExtra("aid", 0);
        name = getIntent().getStringExtra("name");
        String icon = getIntent().getStringExtra("icon");

        // String.valueOf turns a missing name into the text "null" instead of throwing.
        mAppNameTv.setText(String.valueOf(name));
        if (!TextUtils.isEmpty(icon)) {
            GlideUtil.loadImage(icon, this, mAppIconIv, -1);
        }

        // Must run before the query because it creates mBridging and mBridgingAction.
        // queryAppletInfo and loadApp both use these objects.
        setWebViewConfig();

        showLoadingView();
        //获取小程序的详细信息
        mPresenter.queryAppletInfo(aid);
    }

    @Override
    protected void initListener() {
        super.initListener();

        mBackIv.setOnClickListener(this);
        mMoreIv.setOnClickListener(this);
        mCloseIv.setOnClickListener(this);

        // Relays "select_contacts" bus events to the bridge action, but only after
        // setWebViewConfig has created it.
        mRxManager.on("select_contacts", new Action1<Object>() {
            @Override
            public void call(Object o) {
                if (mBridgingAction != null) {
                    mBridgingAction.onEventCall("select_contacts", o);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        switch (v.getId()) {
            case R.id.back_iv:
                //小程序返回
                mWebView.evaluateJavascript("javascript:sp.router.back()", null);
                break;
            case R.id.close_iv:
                finish();
                break;
            case R.id.more_iv:
                showBottomDialog();
                break;
        }
    }

    /**
     * Requires mAppInfo to be set. It can run twice for one launch: first from queryAppletInfo,
     * and again through message 1 after a download caused by a version change.
     */
    private void loadApp() {
        mBridging.setAppInfo(mAppInfo);

        // The manifest lives at APPLET_PATH + appId + "/app.json", inside the folder that
        // DownloadListener unzips into.
        File file = new File(AppletConstants.APPLET_PATH + mAppInfo.realmGet$appId() + "/app.json");
        JsonObject jsonObj = null;
        try {
            FileInputStream fileInputStream = new FileInputStream(file);
            InputStreamReader inputStreamReader = new InputStreamReader(fileInputStream, "UTF-8");
            BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
            String line;
            StringBuilder stringBuilder = new StringBuilder();
            // readLine strips line endings, so they are added back before the text is parsed.
            while ((line = bufferedReader.readLine()) != null) {
                stringBuilder.append(line + "\n");
            }
            jsonObj = new JsonParser().parse(stringBuilder.toString()).getAsJsonObject();
            if (jsonObj != null && jsonObj.has("window")) {
                JsonObject obj = jsonObj.get("window").getAsJsonObject();
                // Reads window.backgroundColor, which Color.parseColor accepts in forms such as
                // "#RRGGBB" or "#AARRGGBB". Any exception here is caught below, so the toolbar
                // keeps its default colour.
                String color = obj.get("backgroundColor").getAsString();
                mToolRootView.setBackgroundColor(Color.parseColor(color));

                //titleColor change
                mTitleIsDark = StringUtil.isColorDark(Color.parseColor(color));
                // On a dark background, code 0 sets the ic_more image on the more button.
                if (mTitleIsDark) {
                    notifyChangeTitle(0);
                }
            }
        } catch (Exception e) {
            // If the file is missing or cannot be parsed, jsonObj stays null. checkAndUpdate then
            // shows the failure toast and loading continues without a manifest.
            e.printStackTrace();
        }
        //检测更新
        boolean isUpdate = checkAndUpdate(jsonObj);
        // When a download has started, the page is not loaded now. The unzip success path posts
        // message 1, which calls loadApp again with the new files.
        if (isUpdate) return;

        // Builds the launch parameter, for example
        // {"path":"<APPLET_PATH>abc","manifest":{...},"args":""} for appId "abc". It is
        // URL-encoded so it survives as a single query value.
        String rootUrl = AppletConstants.APPLET_PATH + mAppInfo.realmGet$appId();
        JsonObject paramJson = new JsonObject();
        paramJson.addProperty("path", rootUrl);
        paramJson.add("manifest", jsonObj);
        paramJson.addProperty("args", "");

        String params = null;
        try {
            params = URLEncoder.encode(paramJson.toString(), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is supported on every Java platform, so this catch is not expected to run.
            e.printStackTrace();
        }

        // Remote WebView debugging is turned on only when the app is built as debuggable.
        WebView.setWebContentsDebuggingEnabled((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        //解决跨域问题
        try {
            if (Build.VERSION.SDK_INT >= 16) {
                Class<?> clazz = mWebView.getSettings().getClass();
                Method method = clazz.getMethod("setAllowFileAccessFromFileURLs", boolean.class);
                if (method != null) {
                    method.invoke(mWebView.getSettings(), true);   //意思为开启 设置可以访问文件
                }
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
        // The SDK page comes from the app's assets and receives the encoded package path and
        // manifest.
        String url = "file:///android_asset/appkit-sdk/app_mobile.html?params=" + params;
        mWebView.loadUrl(url);
    }

    /**
     * 小程序检查更新
     *
     * @param jsonObj
     */
    private boolean checkAndUpdate(JsonObject jsonObj) {
        if (jsonObj == null) {
            ToastUtil.showToast(AppletMainActivity.this, "加载小程序失败.");
            return false;
        }
        // Compares the manifest's version with the version stored in the record. For example,
        // manifest "1.0.2" and record "1.0.3" with network available start downloadApplet and
        // return true.
        String newVersion = jsonObj.get("version").getAsString();
        String oldVersion = mAppInfo.realmGet$version();
        LogUtil.i(TAG, "nv:" + oldVersion + "  ov:" + newVersion);
        if (!TextUtils.isEmpty(oldVersion) && !TextUtils.isEmpty(oldVersion)) {
            //版本不一致
            //需要下载  离线的时候不需要更新
            if (!newVersion.equals(oldVersion) && NetworkUtil.isNetAvailable(AppletMainActivity.this)) {
                downloadApplet(mAppInfo);
                return true;
            }
        }
        return false;
    }

    /**
     * 查询小程序的详细信息回调
     *
     * @param appletInfo
     */
    @Override
    public void queryAppletInfo(AppletDBModel appletInfo) {
        if (appletInfo != null) {
            mAppInfo = appletInfo;
            if (mBridgingAction != null) {
                mBridgingAction.setAppletInfo(appletInfo);
            }
            // A download is needed when the record has no stored path, or when AppletConstants
            // rejects the local folder for this appId.
            if (TextUtils.isEmpty(appletInfo.realmGet$appletPath())
                    || !AppletConstants.checkAppletValied(appletInfo.realmGet$appId())) {
                //本地需要下载的资源不存在
                if (!NetworkUtil.isNetAvailable(this)) {
                    // Offline with no usable local package: the dialog's button starts the
                    // reconnect cycle, which repeats this query.
                    showNetworkErrorDialog();
                    return;
                }
                LogUtil.w(TAG, "--##--local applet isn't exist.need download.");
                downloadApplet(appletInfo);
            } else {
                loadApp();
            }
        } else {
            ToastUtil.showToast(mContext, "小程序启动失败！");
            finish();
        }
    }

    /**
     * 下载小程序
     *
     * @param appletInfo
     */
    private void downloadApplet(AppletDBModel appletInfo) {
        DownloadFileApi downloadFileApi = DownloadFileApi.getInstance("applet/");
        mDownLoadFileListener = new DownloadListener(appletInfo.realmGet$downloadUrl());
        mDownloadTask = downloadFileApi.downloadApplet(appletInfo.realmGet$downloadUrl(), mDownLoadFileListener);
    }

    @Override
    public void onError() {
        // Presenter failure: clears the progress dialog and closes the applet.
        hideLoading();
        ToastUtil.showToast(mContext, "小程序启动失败！");
        finish();
    }

    @Override
    public void getAuthCodeSuccess(AppletAuthCodeData data, String authScope) {
        hideLoading();
        mBridgingAction.showAppletAuthDialog(mAppInfo, data, authScope);

        if (mWebView == null || data == null || data.data == null) {
            ToastUtil.showToast(AppletMainActivity.this, "获取数据失败");
            finish();
        }
    }

    @Override
    public void getAuthCodeFailed(String msg) {
        hideLoading();

        ToastUtil.showToast(AppletMainActivity.this, "获取数据失败.");
        finish();
    }

    @Override
    public void getProvincesSuccess(List<DistrictModel> provinces, String originalProvinceCode, String originalCityCode, String originalAreaCode) {
        mProvinces = provinces;
        decideShowAreaPicker(originalProvinceCode, originalCityCode, originalAreaCode);
    }

    @Override
    public void getCitiesSuccess(List<ArrayList<DistrictModel>> cities, String originalProvinceCode, String originalCityCode, String originalAreaCode) {
        mCities = cities;
        decideShowAreaPicker(originalProvinceCode, originalCityCode, originalAreaCode);
    }

    /**
     * Configures the WebView and creates the bridge objects. It must run before any call to
     * loadApp.
     */
    private void setWebViewConfig() {
        mWebView.setWebChromeClient(new WebChromeClient());
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                LogUtil.i(TAG, "url-->" + view.getUrl());
                return super.shouldOverrideUrlLoading(view, request);
            }

            @Override
            public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
                super.onPageStarted(webView, s, bitmap);
                // The splash is removed as soon as the page starts loading, not when it finishes.
                // The title is reset to the intent's name.
                mTitleTv.setText(String.valueOf(name));

                hideLoadingView();
            }

            @Override
            public void onPageFinished(WebView webView, String s) {
                super.onPageFinished(webView, s);

            }
        });

        WebSettings webSettings = mWebView.getSettings();
        //支持javascript
        webSettings.setJavaScriptEnabled(true);
        // 不支持缩放
        webSettings.setSupportZoom(false);
        // 缩放工具
        webSettings.setBuiltInZoomControls(false);
        webSettings.setDisplayZoomControls(true);
        //扩大比例的缩放
        webSettings.setUseWideViewPort(true);
        //自适应屏幕
        webSettings.setLoadWithOverviewMode(true);

        //缓存机制
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setDefaultTextEncodingName("utf-8");

        webSettings.setAllowContentAccess(true);
        webSettings.setDomStorageEnabled(true);
        // 1024 * 1024 * 8 = 8,388,608 bytes, an 8 MiB app cache in the app's cache directory.
        webSettings.setAppCacheMaxSize(1024 * 1024 * 8);
        String appCachePath = getCacheDir().getAbsolutePath();
        webSettings.setAppCachePath(appCachePath);
        webSettings.setAllowFileAccess(true);
        webSettings.setAppCacheEnabled(true);

        //修改默认UA
        String ua = webSettings.getUserAgentString();
        // Appends ";spap" to the default user agent so the page can detect this host.
        ua += ";spap";
        webSettings.setUserAgentString(ua);

        if (Build.VERSION.SDK_INT >= 19) {
            webSettings.setMediaPlaybackRequiresUserGesture(true);
        }

        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // The action object performs the native work; SPBridging is exposed to page scripts under
        // the global name "SPBridging".
        mBridgingAction = new SPBridgingAction(this, mWebView);
        mBridging = new SPBridging(this, mWebView, mBridgingAction);
        mWebView.addJavascriptInterface(mBridging, "SPBridging");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        if (mBridgingAction != null) {
            mBridgingAction.onDestroy();
        }

        removeDownloadTask();

        mWebView.clearCache(true);
        mWebView.clearFormData();
        mWebView.clearSslPreferences();
        mWebView.clearHistory();
        mWebView.destroy();
        mWebView = null;
    }

    /**
     * Removes the OkDownload task by the record's URL, removes the locally held task, and
     * unregisters the listener from the same "applet/" DownloadFileApi instance that registered
     * it.
     */
    private void removeDownloadTask() {
        if (mAppInfo != null) {
            OkDownload.getInstance().removeTask(mAppInfo.realmGet$downloadUrl());
        }
        if (mDownloadTask != null) {
            mDownloadTask.remove();
        }
        //反注册监听
        if (mDownLoadFileListener != null) {
            DownloadFileApi.getInstance("applet/").unregisterDownloadListener(mDownLoadFileListener);
        }
    }

    /**
     * 显示进度
     */
    @Override
    public void showLoading() {
        if (mLoadingDialog != null && !mLoadingDialog.isShowing()) {
            mLoadingDialog.show();
        }
    }

    /**
     * 隐藏进度框
     */
    @Override
    public void hideLoading() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            // hide() rather than dismiss() keeps the same dialog object for a later showLoading.
            mLoadingDialog.hide();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes results from activities started by the bridge back to it.
        if (mBridgingAction != null) {
            mBridgingAction.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * 检查登录状态
     */
    public void checkLoginIsShowDilog(String authScope) {
        if (mPresenter != null && mAppInfo != null) {
            //拿到aid去检查当前的登录状态
            if (!NetworkUtil.isNetAvailable(this)) {
                showNetworkErrorDialog();
                return;
            }

            mPresenter.getAuthCode(mAppInfo.realmGet$aid(), authScope);
        }
    }

    /**
     * 设置返回按钮的显示状态
     */
    public void setBackViewStatus(int status) {
        if (mBackIv != null) {
            mBackIv.setVisibility((status == 0) ? View.INVISIBLE : View.VISIBLE);
        }
    }

    /**
     * 获取省市区之后去显示地址选择器
     *
     * @param provinceId
     * @param cityId
     * @param districtId
     */
    public void notifyShowAreaPicker(String provinceId, String cityId, String districtId) {
        if (decideShowAreaPicker(provinceId, cityId, districtId)) return;

        //获取省市区
        if (mPresenter != null) {
            mPresenter.getProvinces(this, provinceId, cityId, districtId);
            mPresenter.getCities(this, provinceId, cityId, districtId);
        }
    }

    /**
     * Returns true whenever both cached lists are non-empty, even when the bridge action is
     * missing and no picker is shown.
     */
    private boolean decideShowAreaPicker(String provinceId, String cityId, String districtId) {
        //展示省市区的数据选择器
        if (mProvinces != null && mProvinces.size() > 0
                && mCities != null && mCities.size() > 0) {
            if (mBridgingAction != null) {
                //展示
                mBridgingAction.showAreaPickerView(mProvinces, mCities, provinceId, districtId);
            }
            return true;
        }
        return false;
    }

    /**
     * @desc  【小程序】分享或者关于按钮
     */
    private void showBottomDialog() {
        List<String> items = new ArrayList<>();
        items.add(getString(R.string.forward_s));
        //关于 + app名字
        if (mAppInfo != null) {
            items.add("关于 " + mAppInfo.realmGet$name());
        } else {
            items.add("关于");
        }

        final BottomPopupDialog bottomPopupDialog = new BottomPopupDialog(this, items);
        bottomPopupDialog.show();
        bottomPopupDialog.setCancelable(true);
        bottomPopupDialog.showCancelBtn(true);
        bottomPopupDialog.setOnItemClickListener(new BottomPopupDialog.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (mAppInfo != null) {
                    if (position == 0) {
                        ForwardActivity.startAppletShareForward(AppletMainActivity.this,
                                mAppInfo.realmGet$aid(),
                                mAppInfo.realmGet$name(),
                                mAppInfo.realmGet$slogan(),
                                mAppInfo.realmGet$icon());
                        // Slides the forward screen in from the bottom while this screen stays in
                        // place.
                        overridePendingTransition(R.anim.in_bottom, R.anim.anim_stay);
                        bottomPopupDialog.dismiss();
                    } else if (position == 1) {
                        AppletAboutActivity.start(AppletMainActivity.this, mAppInfo);
                        bottomPopupDialog.dismiss();
                    }
                } else {
                    ToastUtil.showToast(AppletMainActivity.this, "params error.");
                    return;
                }
            }
        });
    }

    /**
     * @desc 【小程序】网络异常弹窗
     */
    private void showNetworkErrorDialog() {
        // Dismisses any dialog that is still showing so that only one is on screen.
        if (mNetErrorDialog != null && mNetErrorDialog.isShowing()) {
            mNetErrorDialog.dismiss();
            mNetErrorDialog = null;
        }

        View dialogView = getLayoutInflater().inflate(R.layout.dialog_common_stand, null);
        TextView messageTv = dialogView.findViewById(R.id.cancel_tv);
        TextView submitTv = dialogView.findViewById(R.id.confirm_tv);
        View lineView = dialogView.findViewById(R.id.vertical_line_view);
        // Reuses the shared two-button layout with the confirm button and its divider hidden, so
        // cancel_tv becomes the only "reconnect" button.
        submitTv.setVisibility(View.GONE);
        lineView.setVisibility(View.GONE);

        messageTv.setText("重新连接");
        mNetErrorDialog = new AlertDialog.Builder(AppletMainActivity.this).create();
        mNetErrorDialog.setView(dialogView);
        mNetErrorDialog.setCanceledOnTouchOutside(false);
        mNetErrorDialog.show();

        // Removing a pending HIDE_CONNECT before sending SHOW_CONNECT gives one fresh 5000 ms
        // overlay, not overlapping timers. After onDestroy the handler is null, so the query is
        // issued directly instead.
        messageTv.setOnClickListener(v -> {

            mNetErrorDialog.dismiss();

            //发送重连的消息
            if (mHandler != null) {
                mHandler.removeMessages(HIDE_CONNECT);
                mHandler.sendEmptyMessage(SHOW_CONNECT);
            } else if (mPresenter != null) {
                mPresenter.queryAppletInfo(aid);
            }
        });
    }

    /**
     * 设置title的值
     *
     * @param name
     */
    public void setTitle(String name) {
        if (mTitleTv != null) {
            mTitleTv.setText(name);
        }
    }

    /**
     * 显示loading的框
     */
    private void showLoadingView() {
        mLoadingLayout.setVisibility(View.VISIBLE);
        mLoadIndicatorView.show();
    }

    /**
     * 隐藏loading的框
     */
    private void hideLoadingView() {
        mLoadIndicatorView.hide();
        mLoadingLayout.setVisibility(View.GONE);
    }

    /**
     * 显示连接中界面
     */
    private void showReconnectView() {
        mIndicatorView.show();
        mReconnectLl.setVisibility(View.VISIBLE);
    }

    /**
     * 隐藏连接中界面
     */
    private void hideReconnectView() {
        mIndicatorView.hide();
        mReconnectLl.setVisibility(View.GONE);
    }

    /**
     * 更新小程序的顶部标题色值
     */
    public void notifyChangeTitle(int code) {
        mMoreIv.setTag(code);
        switch (code) {
            case 0:
                mMoreIv.setImageResource(R.drawable.ic_more);
                break;
            case 1:
                mMoreIv.setImageResource(R.drawable.top_location_dark_icon);
                break;
            case 2:
                mMoreIv.setImageResource(R.drawable.top_voice_dark_icon);
                break;
        }
    }

    /**
     * 下载返回监听
     */
    class DownloadListener extends DownloadFileApi.DownloadFileListener {

        public DownloadListener(String url) {
            super(url);
        }

        @Override
        public void onStart(float progress) {
            Message message = mHandler.obtainMessage();
            message.what = 0;
            mHandler.sendMessage(message);
        }

        @Override
        public void onFinish(String filePath) {
            try {
                // The finished file is complete on disk, so the download manager's entry is
                // dropped.
                OkDownload.getInstance().removeTask(getUrl());

                // The target folder is created before unzipping into it.
                File file = new File(AppletConstants.APPLET_PATH + mAppInfo.realmGet$appId());
                if (!file.exists()) {
                    file.mkdirs();
                }

                //回调解压通知
                ZipUtils.getInstance().init(new ZipUtils.ZipResult() {
                    @Override
                    public void zipOnSuccess() {
                        // Marks the applet as the user's and stores its folder, so the next
                        // queryAppletInfo goes straight to loadApp. The record is then saved and
                        // the list screens are told to refresh.
                        mAppInfo.realmSet$isMy(true);
                        mAppInfo.realmSet$appletPath(AppletConstants.APPLET_PATH + mAppInfo.realmGet$appId());
                        //插入表记录
                        DatabaseFactory.getAppletDao().insertOrUpdate(mAppInfo).subscribe();
                        //通知解压成功
                        RxBus.getInstance().post("event_refresh_applet_list");

                        // Message 1 makes the handler call loadApp on the UI thread with the new
                        // files.
                        Message message = mHandler.obtainMessage();
                        message.what = 1;
                        mHandler.sendMessage(message);

                        if (mDownloadTask != null) {
                            mDownloadTask.remove();
                        }

                        //删除没用的zip包
                        File file = new File(filePath);
                        if (file.exists()) {
                            file.delete();
                        }
                    }

                    @Override
                    public void zipOnFail() {
                        // A failed unzip sends message 2, which closes the screen.
                        mHandler.sendEmptyMessage(2);
                    }
                }).unzipFile(filePath, AppletConstants.APPLET_PATH + mAppInfo.realmGet$appId());
            } catch (IOException e) {
                e.printStackTrace();
                // Setup errors before unzipping also close the screen through message 2.
                mHandler.sendEmptyMessage(2);
            }
        }

        @Override
        public void onError(float progress) {
            // A failed download closes the screen and discards both the manager's entry and the
            // held task.
            Message message = mHandler.obtainMessage();
            message.what = 2;
            mHandler.sendMessage(message);

            OkDownload.getInstance().removeTask(getUrl());

            if (mDownloadTask != null) {
                mDownloadTask.remove();
            }
        }
    }
}
