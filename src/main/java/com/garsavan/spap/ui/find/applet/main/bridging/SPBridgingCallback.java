/*
 * Sends native results back into the page. It builds a javascript: script that calls the page's
 * SPBridgingCallback.dispatch or SPBridgingCallback.call with the callback key and an argument,
 * and runs it through WebView.evaluateJavascript. successCallback and errorCallback shape that
 * argument, either a [false, data] array or an SPBridgingError object, and hand it to
 * dispatchCallback. Those two are reached through the single shared instance from getInstance,
 * while the dispatch and call helpers are static. An empty key is dropped with a log entry.
 */
package com.garsavan.spap.ui.find.applet.main.bridging;

import android.text.TextUtils;

import com.drasalia.utils.log.LogUtil;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebView;

public class SPBridgingCallback {
    private static SPBridgingCallback mInstance = new SPBridgingCallback();
    private static final String TAG = "SPBridgingC";

    private SPBridgingCallback(){

    }

    public static SPBridgingCallback getInstance(){
        return mInstance;
    }

    /**
     * callbackKey and params are pasted into the script unquoted, so both must already be valid
     * JavaScript. Key "7" with params "[false]" gives
     * javascript:SPBridgingCallback.dispatch(7,[false]). The page's result goes to the caller's
     * ValueCallback, and this method itself always returns an empty string.
     */
    public static String dispatchCallback(WebView webView, String callbackKey, String params, ValueCallback<String> callback) {
        if(TextUtils.isEmpty(callbackKey)){
            LogUtil.i(TAG, "-#-loadJavaScriptMethod()  callbackKey is null");
            return "";
        }
        if (webView != null) {
            String script = "javascript:SPBridgingCallback.dispatch(" + callbackKey + "," + params + ")";
            LogUtil.i(TAG, "---script--" + script);
            // 以下方式用于异步返回函数执行结果
            webView.evaluateJavascript(script, callback);
        }
        return "";
    }

    /**
     * Variant without a caller callback: an EvaluateCallback collects the page's result, and
     * whatever it holds when evaluateJavascript returns is returned.
     */
    public static String dispatchCallback(WebView webView, String callbackKey, String params) {
        if(TextUtils.isEmpty(callbackKey)){
            LogUtil.i(TAG, "-#-loadJavaScriptMethod()  callbackKey is null");
            return "";
        }
        if (webView != null) {
            String script = "javascript:SPBridgingCallback.dispatch(" + callbackKey + "," + params + ")";
            LogUtil.i(TAG, "---script--" + script);
            // 以下方式用于异步返回函数执行结果
            EvaluateCallback callback = new EvaluateCallback();
            webView.evaluateJavascript(script,callback);
            return callback.getValue();
        }
        return "";
    }

    /**
     * Same as dispatchCallback, but it targets SPBridgingCallback.call on the page.
     */
    public static String callCallback(WebView webView, String callbackKey, String params) {
        if(TextUtils.isEmpty(callbackKey)){
            LogUtil.i(TAG, "-#-loadJavaScriptMethod()  callbackKey is null");
            return "";
        }
        if (webView != null) {
            String script = "javascript:SPBridgingCallback.call(" + callbackKey + "," + params + ")";
            LogUtil.i(TAG, "-----script(call)------" + script);
            EvaluateCallback callback = new EvaluateCallback();
            webView.evaluateJavascript(script, callback);
            return callback.getValue();
        }
        return "";
    }

    public static String callCallback(WebView webView, String callbackKey, String params, ValueCallback<String> callback) {
        if(TextUtils.isEmpty(callbackKey)){
            LogUtil.i(TAG, "-#-loadJavaScriptMethod()  callbackKey is null");
            return "";
        }
        if (webView != null) {
            String script = "javascript:SPBridgingCallback.call(" + callbackKey + "," + params + ")";
            LogUtil.i(TAG, "-----script(call)------" + script);
            webView.evaluateJavascript(script, callback);
        }
        return "";
    }

    /**
     * For key 7, code 1000 and message "cancel", the page receives
     * dispatch(7,{"__sp_proto__":"SPBridgingError","code":"1000","message":"cancel"}).
     */
    public void errorCallback(WebView webView, int callbackKey, int errorCode, String nMsg){
        SPBridgingError error = new SPBridgingError(errorCode,nMsg);
        String errorMsg = error.toString();

        dispatchCallback(webView,String.valueOf(callbackKey), errorMsg);
    }

    /**
     * String-keyed twin of the method above; the key is inserted as text, so it must already be a
     * bare JavaScript value.
     */
    public void errorCallback(WebView webView, String callbackKey, int errorCode, String nMsg){
        SPBridgingError error = new SPBridgingError(errorCode,nMsg);
        String errorMsg = error.toString();

        dispatchCallback(webView,String.valueOf(callbackKey), errorMsg);
    }

    /**
     * Data {"id":1} becomes [false,{"id":1}], and null data sends just [false]; the leading false
     * is always present.
     */
    public void successCallback(WebView webView, int callbackKey, JsonObject data){
        JsonArray array = new JsonArray();
        array.add(false);
        if(data != null){
            array.add(data);
        }
        dispatchCallback(webView,String.valueOf(callbackKey), array.toString());
    }

    /**
     * Same as the int-keyed version, for the string keys SPBridging hands to the action.
     */
    public void successCallback(WebView webView, String callbackKey, JsonObject data){
        JsonArray array = new JsonArray();
        array.add(false);
        if(data != null){
            array.add(data);
        }
        dispatchCallback(webView,String.valueOf(callbackKey), array.toString());
    }

    /**
     * Keeps only the most recent value from evaluateJavascript and logs each one it receives.
     */
    private static class EvaluateCallback implements ValueCallback<String> {
        private String mValue;

        @Override
        public void onReceiveValue(String value) {
            this.mValue = value;
            LogUtil.i(TAG, "-#-callback-receiveValue:" + value);
        }

        public String getValue() {
            return mValue;
        }
    }
}
