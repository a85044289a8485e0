/*
 * Hosts the account-cancellation web page in a JavaScript bridge WebView and ties it to the app's
 * login session. initData has the presenter register the bridge handlers, then builds the page URL
 * with "?system=android" and loads it through initWebView, so the handlers exist before the page
 * runs. Through the presenter the page can set the toolbar title, hide the loading dialog or end
 * the session with exitLogin. The native back button refreshes the token and closes the screen if
 * that succeeds, or clears data and returns to login on code 800. Session data goes to the page
 * only while its URL is on the cancellation origin.
 */
package com.garsavan.spap.ui.mine.setting.settinglower.cancellation;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rensavio.rx.RxSchedulers;
import com.drasalia.manager.ActivityManager;
import com.drasalia.utils.log.LogUtil;
import com.garsavan.spap.AppManager;
import com.garsavan.spap.R;
import com.garsavan.spap.base.BaseActivity;
import com.garsavan.spap.data.api.ApiSubscriber;
import com.garsavan.spap.data.model.dbmodel.UserDBModel;
import com.garsavan.spap.data.model.response.RefreshTokenData;
import com.garsavan.spap.data.repository.LoginRepository;
import com.garsavan.spap.data.sp.AppletSp;
import com.garsavan.spap.data.sp.LoginSP;
import com.garsavan.spap.data.sp.UserSP;
import com.garsavan.spap.sync.SyncDataTask;
import com.garsavan.spap.ui.login.LoginActivity;
import com.garsavan.spap.utils.AppUtil;
import com.garsavan.spap.widget.CustomLoadingDialog;
import com.garsavan.spap.widget.jsbrig.BridgeWebView;
import com.garsavan.spap.widget.jsbrig.CallBackFunction;

import org.json.JSONException;
import org.json.JSONObject;

public class CancellationH5Activity extends BaseActivity<H5Presenter> implements H5Contract.View {

    private RelativeLayout networkError;
    private ImageView title_back;
    private TextView changetitle;

    /**
     * Set to null in onDestroy, so any later caller must check it first.
     */
    public BridgeWebView mWebView;
    private String url;

    private CustomLoadingDialog mLoadingDialog = null;

    public static void start(Context context) {
        Intent intent = new Intent(context, CancellationH5Activity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_h5_base;
    }

    @Override
    protected H5Presenter createPresenter() {
        return new H5Presenter(this, this);
    }

    public BridgeWebView getBridgeWebView() {
        return mWebView;
    }

    @SuppressLint({"SetJavaScriptEnabled", "NewApi"})
    @Override
    public void initView() {
        networkError = findViewById(R.id.networkError);
        mWebView = findViewById(R.id.webview);
        title_back = findViewById(R.id.title_back);
        changetitle = findViewById(R.id.toolbar_title);
        // The back arrow does not close the screen directly; refreshToken decides what happens.
        title_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refreshToken(CancellationH5Activity.this);

            }
        });

        showLoading();

        // 实例化对话框
        initLoadingView();
    }

    /**
     * Requires a logged-in state; when logged out it returns early and the screen stays open.
     */
    public void refreshToken(Context context){
        //如果已经不是登录状态，就不请求Token
        if (!LoginSP.getInstance().getLoginStatus()) {
            return;
        }

        LoginRepository.getInstance()
                .refreshToken()
                .compose(RxSchedulers.io_main())
                .subscribe(new ApiSubscriber<RefreshTokenData>(context, "post_refresh_token") {
                    @Override
                    protected void _onNext(RefreshTokenData data) {
                        // With a fresh token, friend categories, groups and service numbers are
                        // synced before the screen closes.
                        SyncDataTask.syncFriendCategoryList();
                        SyncDataTask.syncGroupList();
                        SyncDataTask.syncServiceNumber();
                        finish();
                    }

                    @Override
                    protected void _onError(String message,int code) {
                        // Only code 800 ends the session: stored applet data is cleared, every
                        // activity is finished and login opens. Any other error leaves the screen
                        // as it is.
                        if(code==800) {
                            AppletSp.getInstance().exitClear();
                            ActivityManager.getInstance().finishAllActivity();
                            LoginActivity.start(CancellationH5Activity.this);
                        }
                    }

                    @Override
                    protected void _onCompleted() {

                    }
                });

    }

    @Override
    protected void initData() {
        super.initData();
        // Handlers are registered before loadUrl runs in initWebView, so the page can call them
        // from its first script.
        mPresenter.registerBridgeHandler(mWebView);

        url = AppManager.getCancellationURL()+ "?system=android";
        initWebView();
        initNetWorkError();
    }

    public void callTestBridgeHandler() {
        // Sends nothing unless the loaded page matches the cancellation origin, so session data
        // does not reach another site.
        if (mWebView == null || !isCancellationPage(mWebView.getUrl())) {
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("token", UserSP.getInstance().getToken());
            jsonObject.put("userId", UserSP.getInstance().getUserID());
            jsonObject.put("tel", UserSP.getInstance().getMobile());
            // Sends an empty nickname if no user info is cached.
            UserDBModel userInfo = UserSP.getInstance().getUserInfo();
            jsonObject.put("nickname", userInfo == null ? "" : userInfo.realmGet$nickname());
            jsonObject.put("ticket", UserSP.getInstance().getTicket());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The page's "login" handler receives the JSON, and its reply is only logged.
        mWebView.callHandler("login", jsonObject.toString(), new CallBackFunction() {
            @Override
            public void onCallBack(String data) {
                LogUtil.i("BridgeHandler", "Login data:" + data);
            }
        });
    }

    private static boolean isCancellationPage(String pageUrl) {
        if (pageUrl == null || AppManager.getCancellationURL() == null) {
            return false;
        }
        Uri page = Uri.parse(pageUrl);
        Uri base = Uri.parse(AppManager.getCancellationURL());
        return page.getScheme() != null && page.getScheme().equalsIgnoreCase(base.getScheme())
                && page.getHost() != null && page.getHost().equalsIgnoreCase(base.getHost())
                && page.getPort() == base.getPort();
    }

    private void initNetWorkError() {
        if (networkError != null) {

        }
    }

    @SuppressLint({"NewApi", "SetJavaScriptEnabled"})
    private void initWebView() {
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setAllowFileAccess(true);// 设置可以访问文件
        settings.setBuiltInZoomControls(true);//设置为动态缩放
        // Plugin state and hidden zoom buttons are set only from API 11; pinch zoom still works
        // through the built-in zoom.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
            settings.setPluginState(WebSettings.PluginState.ON);
            settings.setDisplayZoomControls(false);//将缩放的控制按钮，隐藏起来
        }

        settings.setSupportZoom(true);
        settings.setDomStorageEnabled(true);


        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);//提高渲染的优先级

        //适应屏幕大小
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        if (Build.VERSION.SDK_INT > 14) {
            settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        }

        // 加速
        settings.setBlockNetworkImage(false);
        // Every load goes to the network and skips the cache.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);


        if (android.os.Build.VERSION.SDK_INT >= 19) {
            // Compatibility mode lets some plain-http content load inside an https page.
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        // Remote debugging of the page contents is turned on only in debug builds.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && AppUtil.isApkInDebug(this)) {
            mWebView.setWebContentsDebuggingEnabled(true);
        }
        // Fixed text zoom of 100, together with the font scale reset in onResume, keeps the page's
        // text size apart from the system font setting.
        mWebView.getSettings().setTextZoom(100);

        mWebView.setLayerType(View.LAYER_TYPE_HARDWARE, null);

        mWebView.loadUrl(url);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        mWebView.onResume();
        Resources resources = this.getResources();
        Configuration configuration = resources.getConfiguration();
        // Forces a font scale of 1.0 on this activity's resources on each resume.
        configuration.fontScale = (float) 1.0;
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }

    @Override
    public void onPause() {
        super.onPause();
        mWebView.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches the WebView from its parent before destroying it, then clears the field so null
        // checks elsewhere see it gone.
        if (mWebView != null) {
            ((ViewGroup) mWebView.getParent()).removeView(mWebView);
            mWebView.destroy();
            mWebView = null;
        }
    }


    @Override
    public void showLoading() {
        if (mLoadingDialog != null && !mLoadingDialog.isShowing()) {
            // Nothing is shown once the activity is destroyed.
            if (isDestroyed()) return;

            mLoadingDialog.show();
        }
    }


    @Override
    public void hideLoading() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            if (isDestroyed()) return;

            // hide keeps the dialog object, so showLoading can show it again later.
            mLoadingDialog.hide();
        }
    }

    /**
     * 初始化加载提示框
     */
    private void initLoadingView() {
        mLoadingDialog = new CustomLoadingDialog(this);
        //设置点击空白位置不消失
        mLoadingDialog.setCanceledOnTouchOutside(false);
    }

    @Override
    public void onError(int code, String message) {
        super.onError(code, message);
    }

    @Override
    public void exitLogin() {
        // The same session teardown as the code 800 path in refreshToken; the presenter's back
        // handler calls it.
        AppletSp.getInstance().exitClear();
        ActivityManager.getInstance().finishAllActivity();
        LoginActivity.start(CancellationH5Activity.this);
    }

    @Override
    public void changetitle(String data) {
        // The page sets the toolbar title through the bridge's changetitle handler.
        changetitle.setText(data);
    }
}
