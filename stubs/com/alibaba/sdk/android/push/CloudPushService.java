// Stand-in for Aliyun push (com.alibaba.sdk.android.push), which no registry serves.
// The push service is not rebuilt: there is no device id, and binding an account fails.
package com.alibaba.sdk.android.push;

import android.os.Handler;
import android.os.Looper;

public class CloudPushService {
    /** Error code that the stand-in reports for every binding. */
    public static final String ERROR_NOT_AVAILABLE = "PUSH_NOT_AVAILABLE";

    /** No push channel is registered, so there is no device id. */
    public String getDeviceId() {
        return "";
    }

    public void bindAccount(String account, final CommonCallback callback) {
        fail(callback);
    }

    public void unbindAccount(final CommonCallback callback) {
        fail(callback);
    }

    private void fail(final CommonCallback callback) {
        if (callback == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onFailed(ERROR_NOT_AVAILABLE, "push service is not available");
            }
        });
    }
}
