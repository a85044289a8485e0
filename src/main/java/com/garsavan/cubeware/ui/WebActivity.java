/*
 * Four start overloads funnel into one that packs the arguments into Intent extras; onCreate reads
 * back only the title and address, builds the whole view tree in code and loads the page. A
 * WebChromeClient drives the thin progress bar and fills in the title from the page. The back key
 * and the on-screen back button walk the WebView's history before leaving, and onDestroy releases
 * the WebView.
 */
package com.garsavan.cubeware.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.garsavan.cubeware.R;
import com.garsavan.cubeware.data.model.CubeMessage;
import com.garsavan.cubeware.data.model.enmu.ActivityFuntionType;

/**
 * Web page opened from a chat (a link in a message, a card, a service-number article or menu): a
 * title bar (the page's title when none is given) over the page. Links stay in the screen; back
 * goes back in the page first. An address without scheme gets "http://".
 */
public class WebActivity extends AppCompatActivity {
    /**
     * Keys of the Intent extras written by the six-argument start.
     */
    private static final String TITLE = "title";
    private static final String URL = "url";
    private static final String FUNCTION_TYPE = "function_type";
    private static final String ARTICLE_ID = "article_id";
    private static final String MESSAGE = "message";

    private WebView mWebView;
    private TextView mTitleTv;
    private ProgressBar mProgressBar;
    /**
     * The title passed in; while it is empty, onReceivedTitle shows the page's own title instead.
     */
    private String mTitle;

    /**
     * Each shorter overload passes ActivityFuntionType.None and a null id or message, as far as it
     * lacks them, to the six-argument start.
     */
    public static void start(Context context, String title, String url) {
        start(context, title, url, ActivityFuntionType.None, null, null);
    }

    /**
     * @param message the message the link is in (kept for forwarding the page)
     */
    public static void start(Context context, String title, String url, CubeMessage message) {
        start(context, title, url, ActivityFuntionType.None, null, message);
    }

    public static void start(Context context, String title, String url, ActivityFuntionType type, CubeMessage message) {
        start(context, title, url, type, null, message);
    }

    /**
     * @param type what opened the page (a service number's article ...)
     * @param id   the article's id, for service numbers
     */
    public static void start(Context context, String title, String url, ActivityFuntionType type, String id, CubeMessage message) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra(TITLE, title);
        intent.putExtra(URL, url);
        // The type travels as its enum name so it can be turned back with valueOf, and a null type
        // is stored as None.
        intent.putExtra(FUNCTION_TYPE, type == null ? ActivityFuntionType.None.name() : type.name());
        intent.putExtra(ARTICLE_ID, id);
        // Only the message's serial number is stored, not the message itself; with no message the
        // extra is absent.
        if (message != null) {
            intent.putExtra(MESSAGE, message.getMessageSN());
        }
        // Starting an activity from a context that is not an Activity, such as the application,
        // needs FLAG_ACTIVITY_NEW_TASK, or startActivity throws.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Converts dp to px, rounding to nearest: at density 2.75, dp(48) = 48 × 2.75 + 0.5 = 132.5,
     * which becomes 132 px.
     */
    private int dp(float dp) {
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The screen draws its own title bar, so the theme's action bar is hidden.
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
        mTitle = getIntent().getStringExtra(TITLE);
        String url = getIntent().getStringExtra(URL);

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout bar = new LinearLayout(this);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.setBackgroundColor(getResources().getColor(R.color.cube_primary_bg));
        TextView back = new TextView(this);
        back.setText(R.string.chat_msg_back);
        back.setPadding(dp(12), 0, dp(12), 0);
        // Back goes through onBackPressed so it steps back in the page history first; close
        // finishes the screen at once.
        back.setOnClickListener(v -> onBackPressed());
        bar.addView(back, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        TextView close = new TextView(this);
        close.setText("关闭");
        close.setPadding(dp(4), 0, dp(12), 0);
        close.setOnClickListener(v -> finish());
        bar.addView(close, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mTitleTv = new TextView(this);
        mTitleTv.setGravity(Gravity.CENTER);
        mTitleTv.setSingleLine(true);
        mTitleTv.setTextColor(Color.BLACK);
        mTitleTv.setText(mTitle);
        // Width 0 with weight 1 gives the title all the bar's width left beside the two buttons.
        bar.addView(mTitleTv, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        root.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(48)));
        mProgressBar = new ProgressBar(this, null, android.R.attr.progressBarStyleHorizontal);
        mProgressBar.setMax(100);
        root.addView(mProgressBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(3)));
        mWebView = new WebView(this);
        // Height 0 with weight 1 lets the page fill what the 48 dp bar and the 3 dp progress bar
        // leave.
        root.addView(mWebView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);

        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // With a WebViewClient set, links load inside this WebView instead of being handed to
        // another app.
        mWebView.setWebViewClient(new WebViewClient());
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                mProgressBar.setProgress(newProgress);
                // The bar hides once loading reaches 100 and shows again when a new load reports
                // less.
                mProgressBar.setVisibility(newProgress >= 100 ? android.view.View.GONE : android.view.View.VISIBLE);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                // A title given to start always wins over the page's.
                if (TextUtils.isEmpty(mTitle)) {
                    mTitleTv.setText(title);
                }
            }
        });
        if (!TextUtils.isEmpty(url)) {
            if (!url.contains("://")) {
                url = "http://" + url;
            }
            mWebView.loadUrl(url);
        }
    }

    @Override
    public void onBackPressed() {
        // Leaves the screen only when the WebView has no earlier page.
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // The WebView is destroyed before super.onDestroy so its resources are freed along with
        // the screen.
        if (mWebView != null) {
            mWebView.destroy();
        }
        super.onDestroy();
    }
}
