/*
 * Shows the help centre page, whose address comes from AppManager, in a Tencent SDK WebView with
 * its own back and close buttons. initView reads the URL, wires the buttons and configures the
 * WebView; initData then loads that URL, so initView has to run first. The title starts as a fixed
 * caption and is replaced by the page title each time a page finishes loading. Back steps through
 * web history before leaving the screen, and onDestroy detaches the WebView, clears what it stored
 * and destroys it.
 */
package com.garsavan.spap.ui.mine.setting.helpcenter;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drasalia.utils.ToastUtil;
import com.garsavan.spap.AppManager;
import com.garsavan.spap.R;
import com.garsavan.spap.base.BaseActivity;
import com.garsavan.spap.base.BasePresenter;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

public class HelpDetailWebActivity extends BaseActivity {

    private WebView mWebView;

    private String mUrl;

    private LinearLayout mWebContainerLl;

    public static void start(Context context) {
        Intent intent = new Intent(context, HelpDetailWebActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected BasePresenter createPresenter() {
        // No presenter is used; this screen makes no repository calls of its own.
        return null;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.help_web;
    }

    @Override
    protected void initView() {
        mUrl = AppManager.getHelpCenterUrl();
        mWebContainerLl = (LinearLayout) findViewById(R.id.web_container_layout);
        // The back icon goes through onBackPressed, so it steps back in web history first. The
        // close icon finishes the screen at once.
        findViewById(R.id.ic_back).setOnClickListener(v -> onBackPressed());
        findViewById(R.id.ic_finish).setOnClickListener(v -> finish());
        final TextView titleTv = (TextView) findViewById(R.id.title_name);
        titleTv.setText("帮助中心");
        mWebView = (WebView) findViewById(R.id.webView);
        mWebView.setWebChromeClient(new WebChromeClient());
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView webView, String s) {
                super.onPageFinished(webView, s);
                // The title follows whichever page has just loaded, including pages reached
                // through links.
                String title = webView.getTitle();
                titleTv.setText(title);
            }
        });

        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        // A cached copy is used whenever one exists, even a stale one, and the network is used
        // only on a cache miss.
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setDefaultTextEncodingName("utf-8");
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
        webSettings.setAllowContentAccess(true);
        webSettings.setAppCacheEnabled(false);
        webSettings.setUserAgentString(webSettings.getUserAgentString() + ";" + "spap");
        if (Build.VERSION.SDK_INT >= 19) {
            webSettings.setMediaPlaybackRequiresUserGesture(true);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(1);
        }
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
    }

    @Override
    protected void initData() {
        //加载web资源
        mWebView.loadUrl(mUrl);
        // resumeTimers acts on every WebView in the process, so it restarts JavaScript timers that
        // were paused anywhere.
        mWebView.resumeTimers();
        mWebView.invalidate();
    }

    @Override
    public void onBackPressed() {
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The WebView is removed from its container first. clearCache(true) also deletes cached
        // files on disk, and the field is nulled after destroy.
        mWebContainerLl.removeAllViews();
        mWebView.clearCache(true);
        mWebView.clearFormData();
        mWebView.clearSslPreferences();
        //清除历史记录
        mWebView.clearHistory();
        mWebView.destroy();
        mWebView = null;
    }

    @Override
    public void onError(int errorCode, String errorMessage) {
        // Errors reported through the base view appear as a toast showing only the message.
        ToastUtil.showToast(mContext, errorMessage);
    }
}
