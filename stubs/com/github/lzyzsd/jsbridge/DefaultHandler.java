// Stand-in for JsBridge (com.github.lzyzsd.jsbridge), which no registry serves.
package com.github.lzyzsd.jsbridge;

/** Answers messages sent without a handler name. */
public class DefaultHandler implements BridgeHandler {
    @Override
    public void handler(String data, CallBackFunction function) {
        if (function != null) {
            function.onCallBack("DefaultHandler response data");
        }
    }
}
