/*
 * Turns an authentication outcome into a single JSON string and passes it to an AuthListener at
 * most once. Both building methods put in resultCode (0 from reportSuccess, 1 from the failure
 * methods), resultMsg, resultData and operatorType, then call onResult and clear the listener, so
 * any later report returns without effect. reportFailure is reportFailureWithTraceId with an empty
 * trace id.
 */
package com.mobile.auth.session;

import android.text.TextUtils;

import com.mobile.auth.gatewayauth.ErrorReporter;
import com.mobile.auth.listener.AuthListener;
import com.mobile.auth.util.LogUtils;

import org.json.JSONObject;

public class ResultReporter {

    /**
     * Null both before setListener is called and after a result has been delivered.
     */
    private AuthListener listener = null;

    public void setListener(AuthListener listener) {
        try {
            this.listener = listener;
        } catch (Throwable t) {
            try {
                ErrorReporter.report(t);
            } catch (Throwable t1) {
                ErrorReporter.report(t1);
            }
        }
    }

    public void reportFailure(String resultMsg) {
        try {
            reportFailureWithTraceId(resultMsg, "");
        } catch (Throwable t) {
            try {
                ErrorReporter.report(t);
            } catch (Throwable t1) {
                ErrorReporter.report(t1);
            }
        }
    }

    public void reportSuccess(String resultMsg, String resultData) {
        try {
            try {
                // This is also the path taken once a result has already gone out.
                if (listener == null) {
                    return;
                }
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("resultCode", 0);
                jsonObject.put("resultMsg", resultMsg);
                // Non-empty data is nested as a JSON object rather than a string. Data that is not
                // valid JSON throws; the error is logged, nothing is delivered, and the listener
                // stays set.
                jsonObject.put("resultData", !TextUtils.isEmpty(resultData) ? (Object) new JSONObject(resultData) : "");
                jsonObject.put("operatorType", "");
                listener.onResult(jsonObject.toString());
                // Cleared only after onResult returns; if onResult throws, the listener stays set
                // and could be called again.
                listener = null;
            } catch (Exception e) {
                LogUtils.error(e.getMessage());
            }
        } catch (Throwable t) {
            try {
                ErrorReporter.report(t);
            } catch (Throwable t1) {
                ErrorReporter.report(t1);
            }
        }
    }

    public void reportFailureWithTraceId(String resultMsg, String traceId) {
        try {
            try {
                if (listener == null) {
                    return;
                }
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("resultCode", 1);
                jsonObject.put("resultMsg", resultMsg);
                jsonObject.put("resultData", "");
                // Only failure results carry this key; AuthSession fills it with the response's
                // data field.
                jsonObject.put("traceId", traceId);
                jsonObject.put("operatorType", "");
                listener.onResult(jsonObject.toString());
                // The same one-shot rule applies as in reportSuccess.
                listener = null;
            } catch (Exception e) {
                LogUtils.error(e.getMessage());
            }
        } catch (Throwable t) {
            try {
                ErrorReporter.report(t);
            } catch (Throwable t1) {
                ErrorReporter.report(t1);
            }
        }
    }

}
