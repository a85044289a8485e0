/*
 * Two-way message channel between native code and a page in a WebView, built on a pull model.
 * sendRequest queues a PendingRequest under a serial number. The page fetches the queue as a JSON
 * array through getCommands and answers by calling setResult with that serial, which fires the
 * stored callback. In the other direction, the page calls require with a command name and JSON
 * text, and the handler registered for that name returns a value at once. pendingRequests and
 * pendingCommands are shared with the WebView's bridge thread and guarded by the JsBridge instance
 * lock.
 */
package cube.core;

import android.os.Bundle;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import cube.utils.JSONUtil;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 双向消息通道。
 */
class JsBridge {

    /**
     * JavaScript 接口桥接名称。
     */
    private static final String BRIDGE_NAME = "__AndroidJavascriptBridge__";

    /**
     * Static, so serials are unique across every bridge in the process; the pre-increment makes
     * the first serial 1.
     */
    private static long serialCounter = 0;

    /**
     * 序列号分配。
     */
    private static long nextSerial() {
        return ++serialCounter;
    }

    /**
     * Each request sits in pendingCommands until the page polls, and in pendingRequests until the
     * page answers its serial.
     */
    class PendingRequest {
        long serial;
        String command;
        Bundle params;
        ResponseCallback callback;

        public PendingRequest() {
            this.serial = JsBridge.nextSerial();
        }

        public PendingRequest(String command, Bundle params, ResponseCallback callback) {
            this();

            this.command = command;
            this.params = params;
            this.callback = callback;
        }

        @Override
        public String toString() {
            JSONObject json = new JSONObject();
            try {
                json.put("cmd", command);
                json.put("serial", serial);

                JSONObject param = JSONUtil.bundleToJSON(params);
                json.put("params", param);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            return json.toString();
        }

        public void clear() {
            this.serial = 0;
            this.command = null;
            this.params = null;
            this.callback = null;
        }
    }

    /**
     * 回调函数。
     */
    public interface ResponseCallback {
        void onResult(JSONObject result, String cmd, Bundle params);
    }

    public interface NativeHandler {
        Object handle(JSONObject param);
    }

    private HashMap<Long, PendingRequest> pendingRequests = new HashMap<>();
    private ArrayList<PendingRequest> pendingCommands = new ArrayList<>();

    private HashMap<String, NativeHandler> handlers = new HashMap<>();

    class JsInterface {
        @JavascriptInterface
        public String getCommands() {
            // The list is swapped under the lock, so requests added while the old list is
            // serialized go into the fresh one; an empty queue yields "[]".
            ArrayList<PendingRequest> snapshot;
            synchronized (JsBridge.this) {
                snapshot = pendingCommands;

                pendingCommands = new ArrayList<>();
            }

            String json = snapshot.toString();
            // This only empties the list; the same requests stay in pendingRequests until
            // setResult arrives for their serials.
            snapshot.clear();

            return json;
        }

        @JavascriptInterface
        public void setResult(long serial, String result) {
            PendingRequest request;
            synchronized (JsBridge.this) {
                // An unknown serial, or one already answered, finds nothing and the call is
                // ignored.
                request = pendingRequests.remove(serial);
            }
            if (null == request) {
                return;
            }

            if (null != request.callback) {
                // A null or empty result skips the callback; text that fails to parse reaches the
                // callback as a null JSONObject.
                if (null != result && !result.isEmpty()) {
                    JSONObject json = null;
                    try {
                        json = new JSONObject(result);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    request.callback.onResult(json, request.command, request.params);
                }
            }
            // Runs after the callback, so the callback still sees command and params.
            request.clear();
        }

        @JavascriptInterface
        public Object require(String cmd, String param) {
            NativeHandler handler = handlers.get(cmd);
            if (null != handler) {
                try {
                    JSONObject paramsJson = new JSONObject(param);
                    return handler.handle(paramsJson);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            return null;
        }
    }

    /**
     * 创建消息通道。
     *
     * @param webView WebView 实例。
     */
    public JsBridge(WebView webView) {
        // The page reaches JsInterface under this global name; an interface added this way takes
        // effect on the next page load.
        webView.addJavascriptInterface(new JsInterface(), BRIDGE_NAME);
    }

    /**
     * Holds the same lock as getCommands and setResult, so a request is added to both collections
     * before any poll can see it.
     */
    public synchronized void sendRequest(String command, Bundle params, ResponseCallback callback) {
        PendingRequest request = new PendingRequest(command, params, callback);
        pendingRequests.put(request.serial, request);
        pendingCommands.add(request);
    }

    public void registerHandler(String cmd, NativeHandler handler) {
        handlers.put(cmd, handler);
    }

}
