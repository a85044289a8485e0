package com.garsavan.spap.widget.jsbrig;

import android.content.Context;
import android.util.AttributeSet;

/**
 * WebView with the JS bridge of the H5 pages (window.WebViewJavascriptBridge): the work of the
 * bridge (messages, callbacks, putting the bridge script into the page) is JsBridge's BridgeWebView,
 * this adds registerHandler / callHandler for the app's own BridgeHandler and CallBackFunction.
 */
public class BridgeWebView extends com.github.lzyzsd.jsbridge.BridgeWebView {

    public BridgeWebView(Context context) {
        super(context);
    }

    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BridgeWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Lets the page call handler by handlerName.
     */
    public void registerHandler(String handlerName, final BridgeHandler handler) {
        if (handler == null) {
            return;
        }
        super.registerHandler(handlerName, (data, function) -> handler.handler(data, function::onCallBack));
    }

    /**
     * Calls the page's handler handlerName with data; callBack gets its answer (may be null).
     */
    public void callHandler(String handlerName, String data, final CallBackFunction callBack) {
        super.callHandler(handlerName, data, callBack == null ? null : callBack::onCallBack);
    }
}
