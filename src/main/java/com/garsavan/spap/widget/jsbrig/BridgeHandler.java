package com.garsavan.spap.widget.jsbrig;

/**
 * A native handler the page calls by name (window.WebViewJavascriptBridge.callHandler); it answers
 * through function.
 */
public interface BridgeHandler {
    void handler(String data, CallBackFunction function);
}
