package com.garsavan.spap.widget.jsbrig;

/**
 * Receives the answer to a message sent over the JS bridge.
 */
public interface CallBackFunction {
    void onCallBack(String data);
}
