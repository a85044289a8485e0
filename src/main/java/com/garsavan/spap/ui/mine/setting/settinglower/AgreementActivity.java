/*
 * Shows a web page for a given title and URL in a WebView under a toolbar with a back button.
 * start packs both values into a "data" bundle, and the activity reads that bundle when the layout
 * id is requested. It then sets up the WebView in initView, loads the URL in initData and shows
 * the title in initToolBar.
 */
package com.garsavan.spap.ui.mine.setting.settinglower;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.garsavan.cubeware.common.ToolBarOptions;
import com.garsavan.cubeware.widgets.toolbar.ICubeToolbar;
import com.garsavan.spap.R;
import com.garsavan.spap.base.BaseActivity;
import com.garsavan.spap.base.BasePresenter;

public class AgreementActivity extends BaseActivity {
    private WebView mWebView;

    private String mTitle;
    private String mUrl;

    public static void start(Context context, String title, String url) {
        Intent intent = new Intent(context, AgreementActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("url", url);
        intent.putExtra("data", bundle);
        context.startActivity(intent);
    }

    /**
     * Expects the bundle put there by start; if the activity is started any other way, bundle is
     * null and the reads throw.
     */
    private void getArguments() {
        Bundle bundle = getIntent().getBundleExtra("data");
        mTitle = bundle.getString("title");
        mUrl = bundle.getString("url");
    }

    @Override
    protected int getContentViewId() {
        getArguments();
        return R.layout.activity_agreement;
    }

    @Override
    protected BasePresenter createPresenter() {
        // Returns no presenter; nothing in this class calls mPresenter.
        return null;
    }

    @SuppressLint({"SetJavaScriptEnabled", "NewApi"})
    @Override
    protected void initView() {
        mWebView = (WebView) findViewById(R.id.webView);

        WebSettings webSettings = mWebView.getSettings();
        // 可用JS
        webSettings.setJavaScriptEnabled(true);

//       将图片调整到适合WebView的大小
        webSettings.setUseWideViewPort(true);
//       缩放至屏幕的大小
        webSettings.setLoadWithOverviewMode(true);
        // 打开缓存
        webSettings.setAppCacheEnabled(true);
        // Zoom is allowed, but no built-in zoom controls are turned on here.
        webSettings.setSupportZoom(true);

        webSettings.setDomStorageEnabled(true);
    }

    @Override
    protected void initData() {
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every link opens inside this same WebView; returning true means the WebView does
                // not hand the link elsewhere.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Any certificate error cancels that load instead of going on with it.
                handler.cancel();
            }
        });
        mWebView.loadUrl(mUrl);
    }

    @Override
    protected void initToolBar() {
        ToolBarOptions options = new ToolBarOptions();
        options.setBackIcon(R.drawable.selector_title_back);
        options.setBackVisible(true);
        options.setTitle(mTitle);

        options.setOnTitleClickListener(new ICubeToolbar.OnTitleItemClickListener() {
            @Override
            public void onTitleItemClick(View view) {
                // Only the back item closes the screen; other title clicks are ignored.
                if (view.getId() == R.id.back) {
                    finish();
                }
            }
        });

        super.setToolBar(options);
    }
}
