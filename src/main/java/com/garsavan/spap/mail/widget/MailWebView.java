package com.garsavan.spap.mail.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * 写邮件正文编辑器
 * <p>
 * A WebView holding one contenteditable element (id "editor") in which the mail body is written
 * as HTML. setHtml puts HTML in (also before the page has loaded: it is applied once the page is
 * ready); getHtml returns the body as last set or as last typed, without waiting for the page,
 * so a screen or service can read it at once. Typing is reported through the page's bridge and
 * OnTextChangeListener. Remote content is not loaded by the editor page itself; links are not
 * followed inside the editor.
 */
public class MailWebView extends WebView {

    private static final String BRIDGE_NAME = "MailEditorBridge";

    private static final String EDITOR_PAGE = "<!DOCTYPE html><html><head>"
            + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\">"
            + "<meta charset=\"utf-8\">"
            + "<style>html,body{margin:0;padding:0;}"
            + "#editor{min-height:200px;padding:8px 12px;outline:0;font-size:15px;color:#26242a;"
            + "word-wrap:break-word;-webkit-user-select:auto;}"
            + "#editor img{max-width:100%;height:auto;}</style></head><body>"
            + "<div id=\"editor\" contenteditable=\"true\"></div>"
            + "<script>"
            + "var editor=document.getElementById('editor');"
            + "function setHtml(h){editor.innerHTML=h;}"
            + "function notify(){" + BRIDGE_NAME + ".onTextChange(editor.innerHTML);}"
            + "editor.addEventListener('input',notify);"
            + "editor.addEventListener('keyup',notify);"
            + "editor.addEventListener('blur',notify);"
            + "</script></body></html>";

    public interface OnTextChangeListener {
        void onTextChange(String text);
    }

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private String mContents = "";
    private boolean isReady = false;
    private OnTextChangeListener mTextChangeListener;

    public MailWebView(Context context) {
        this(context, null);
    }

    public MailWebView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.webViewStyle);
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    public MailWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setVerticalScrollBarEnabled(false);
        setHorizontalScrollBarEnabled(false);
        getSettings().setJavaScriptEnabled(true);
        getSettings().setAllowFileAccess(true);
        getSettings().setDefaultTextEncodingName("utf-8");
        addJavascriptInterface(new EditorBridge(), BRIDGE_NAME);
        setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                isReady = true;
                applyContents();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // the editor page stays; links in the body are not opened while writing
                return true;
            }
        });
        loadDataWithBaseURL("file:///android_asset/", EDITOR_PAGE, "text/html", "utf-8", null);
    }

    public void setOnTextChangeListener(OnTextChangeListener listener) {
        mTextChangeListener = listener;
    }

    public void setHtml(String contents) {
        mContents = contents == null ? "" : contents;
        if (isReady) {
            applyContents();
        }
    }

    public String getHtml() {
        return mContents;
    }

    /** Puts the cursor into the editor. */
    public void focusEditor() {
        requestFocus();
        exec("javascript:editor.focus();");
    }

    private void applyContents() {
        try {
            String encoded = URLEncoder.encode(mContents, "UTF-8").replace("+", "%20");
            exec("javascript:setHtml(decodeURIComponent('" + encoded + "'));");
        } catch (UnsupportedEncodingException e) {
            throw new AssertionError(e);
        }
    }

    private void exec(final String trigger) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            evaluateJavascript(trigger, null);
        } else {
            mainHandler.post(() -> evaluateJavascript(trigger, null));
        }
    }

    private class EditorBridge {
        @JavascriptInterface
        public void onTextChange(final String html) {
            mainHandler.post(() -> {
                mContents = html == null ? "" : html;
                if (mTextChangeListener != null) {
                    mTextChangeListener.onTextChange(mContents);
                }
            });
        }
    }
}
