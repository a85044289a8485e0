/*
 * Hosts a TBS WebView that shows a page given through intent extras, under a title bar with back,
 * close and optional share controls. The static start helpers fill in defaults, put the extras and
 * launch the activity. onCreate then runs initView (reads the flags and binds the views), initData
 * (reads the url, configures settings and the client, then loads) and initListener, in that order,
 * since each later step uses the views bound first. The page can close the activity through the
 * script bridge or by navigating to a marker URL, and both the back key and the back icon walk web
 * history before finishing.
 */
package com.garsavan.cubeware.ui.webview.tbs;

import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.drasalia.utils.NetworkUtil;
import com.drasalia.utils.log.LogUtil;
import com.garsavan.cubeware.CubeUI;
import com.garsavan.cubeware.R;
import com.garsavan.expression.utils.StatUtils;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

public class TbsWebView extends AppCompatActivity implements View.OnClickListener {

    public static final String URL_TYPE = "?type=Android";

    private WebView mWebView;
    private ImageView mBackIv;
    private ImageView mCloseIv;
    private TextView mTitleTv;
    private TextView shareMenu;
    private String mUrl;
    /**
     * Stays null when no title is passed, in which case the page's own title is shown after each
     * load.
     */
    private String title;
    private boolean isShowShareMenu;
    /**
     * Shows the close icon only once the web view also has history to go back to.
     */
    private boolean isShowClose;
    /**
     * Chooses between LOAD_DEFAULT and LOAD_NO_CACHE, and only when the network is available.
     */
    private boolean isLoadCache;

    public static void start(Context context, String url) {
        // Passes no title, no close icon and no share menu, and through the chained overloads lets
        // the cache be used.
        startWithArgus(context, url, false, false);
    }

    // The first string is used as the title, the second as the url
    public static void start(Context context, String title, String url, boolean isShowShareMenu) {
        startWithArgus(context, url, title, false, isShowShareMenu);
    }


    public static void start(Context context, String url, boolean isShowClose) {
        startWithArgus(context, url, isShowClose, false);
    }

    public static void startWithShareMenu(Context context, String url, boolean isShowClose) {
        startWithArgus(context, url, isShowClose, true);
    }

    public static void startWithShareMenu(Context context, String url, String title, boolean isShowClose) {
        startWithArgus(context, url, title, isShowClose, true);
    }

    /**
     * Each shorter overload funnels into the six-argument one, with a missing title passed as null
     * and isLoadCache as true.
     */
    public static void startWithArgus(Context context, String url, boolean isShowClose, boolean isShowShareMenu) {
        startWithArgus(context, url, null, isShowClose, isShowShareMenu);
    }

    public static void startWithArgus(Context context, String url, String title, boolean isShowClose, boolean isShowShareMenu) {
        startWithArgus(context, url, title, isShowClose, isShowShareMenu, true);
    }

    public static void startWithArgus(Context context, String url, String title, boolean isShowClose, boolean isShowShareMenu, boolean isLoadCache) {
        Intent intent = new Intent(context, TbsWebView.class);
        // These keys must match the ones read back in initView and initData.
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        intent.putExtra("isShowShareMenu", isShowShareMenu);
        intent.putExtra("isShowClose", isShowClose);
        intent.putExtra("isLoadCache", isLoadCache);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tbswebview);
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        initView();
        initData();
        initListener();
    }

    private void initView() {
        // The false defaults apply only when the activity is launched without these helpers.
        isShowClose = getIntent().getBooleanExtra("isShowClose", false);
        isShowShareMenu = getIntent().getBooleanExtra("isShowShareMenu", false);
        isLoadCache = getIntent().getBooleanExtra("isLoadCache", false);
        title = getIntent().getStringExtra("title");

        mBackIv = (ImageView) findViewById(R.id.tbs_back_iv);
        mCloseIv = (ImageView) findViewById(R.id.tbs_close_iv);
        mTitleTv = (TextView) findViewById(R.id.tbs_title_tv);
        mWebView = (WebView) findViewById(R.id.tbs_webview);
        shareMenu = findViewById(R.id.title_share);
        if (isShowShareMenu) {
            shareMenu.setVisibility(View.VISIBLE);
            // The share click listener is attached only here, when the menu is shown.
            shareMenu.setOnClickListener(this::onClick);
        }
        // A null title leaves the text empty until onPageFinished fills it in.
        mTitleTv.setText(title);
    }

    private void initData() {
        // The url extra must be non-null, because contains below dereferences it.
        mUrl = getIntent().getStringExtra("url");


        if (mUrl.contains("release.portal-a.example") || mUrl.contains("release.portal-b.example")) {
            mUrl += URL_TYPE;
        }

        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setUseWideViewPort(true); //将图片调整到适合webview的大小
        settings.setLoadWithOverviewMode(true);  //缩放至屏幕的大小
        settings.setAppCacheEnabled(true);
        settings.setSupportZoom(true);
        settings.setDomStorageEnabled(true);
        // 8 * 1024 * 1024 = 8,388,608 bytes of app cache, stored under the app's cache directory.
        settings.setAppCacheMaxSize(8 * 1024 * 1024L);
        settings.setAppCachePath(getCacheDir().getAbsolutePath());
        settings.setAllowFileAccess(true);
        // Pages see the platform's default agent string followed by ";spap".
        settings.setUserAgentString(settings.getUserAgentString() + ";spap");
        // Online, isLoadCache true gives LOAD_DEFAULT and false gives LOAD_NO_CACHE, while offline
        // always prefers cached copies.
        if (NetworkUtil.isNetAvailable(this)) {
            settings.setCacheMode(isLoadCache ? WebSettings.LOAD_DEFAULT : WebSettings.LOAD_NO_CACHE);
        } else {
            settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);//无网络时优先使用本地缓存
        }

        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView webView, String s) {
                super.onPageFinished(webView, s);
                // Because this runs after every load, a missing title extra lets the bar follow
                // the current page.
                if (TextUtils.isEmpty(title)) {
                    mTitleTv.setText(webView.getTitle());
                }
                // On the first page canGoBack is false, so the close icon stays hidden even when
                // isShowClose is set.
                if (mWebView.canGoBack() && isShowClose) {
                    mCloseIv.setVisibility(View.VISIBLE);
                } else {
                    mCloseIv.setVisibility(View.GONE);
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Navigating to the marker URL closes the activity instead of loading that URL.
                if (!TextUtils.isEmpty(url) && url.contains("www.exit-signal.example")) {
                    finish();
                    return true;
                }
                // Below API 26 every other navigation is loaded into this same view and reported
                // as handled.
                if (Build.VERSION.SDK_INT < 26) {
                    view.loadUrl(url);
                    return true;
                }
                // Returning false lets the web view load the URL itself.
                return false;
            }

            //SSL错误
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Any SSL error cancels the request, so such a page is not shown.
                handler.cancel();
            }

        });

        // Page script reaches the bridge as SPBridging, and only its @JavascriptInterface methods
        // can be called.
        mWebView.addJavascriptInterface(new JsBridgeOperation(), "SPBridging");
        // The client and the bridge are set up before this load, so the first page already has
        // both.
        mWebView.loadUrl(mUrl);

    }

    private void initListener() {
        mBackIv.setOnClickListener(this);
        mCloseIv.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // The share menu also arrives here, through the method reference set in initView.
        int i = view.getId();
        if (i == R.id.tbs_close_iv) {
            finish();

        } else if (i == R.id.tbs_back_iv) {
            // Behaves like the back key: it goes back in web history first and finishes only when
            // there is none.
            if (mWebView.canGoBack()) {
                mWebView.goBack();
            } else {
                finish();
            }

        } else if (i == R.id.title_share) {
            shareUrl();
        }
    }

    private void shareUrl() {
        StatUtils.onEvent(this, "A_C_Watch_Share", "114发现页-每日看点-分享");
        // Shares the current URL and page title, which can differ from the launch url and from the
        // title shown in the bar.
        String url = mWebView.getUrl();
        mWebView.getFavicon();
        CubeUI.getInstance().getCubeDataProvider().shareFeture(this, url, mWebView.getTitle(), null, "司派，因工作而生，为你而来！这是云帆所有伙伴倾心打造的专属个人的高效工作平台！工作，就要有工作的样子！工作，就要有专属于工作的产品平台。");
    }

    private class JsBridgeOperation {

        @JavascriptInterface
        public void closeWebView() {
            LogUtil.i("bridge", "--closewebview--");
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            });
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            // Back consumes the key while web history exists, and otherwise falls through to the
            // default handling, which closes the activity.
            if (mWebView.canGoBack()) {
                mWebView.goBack();
                return true;
            } else {
                return super.onKeyDown(keyCode, event);
            }
        }
        return super.onKeyDown(keyCode, event);
    }

}
