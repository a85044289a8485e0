/*
 * Runs one authentication attempt in which a network request races a timer, and passes at most one
 * JSON result to the caller's listener. start builds a ResultReporter around the listener, arms a
 * single-thread scheduler with the timeout task, and then calls sendRequest, which makes a
 * per-request key and passes it to RequestManager. The response callback and the timeout task
 * share the reporter field and both lock on the AuthSession instance. Whichever runs first
 * reports, clears reporter and stops the scheduler, so the other finds null and returns without
 * reporting.
 */
package com.mobile.auth.session;

import android.content.Context;
import android.text.TextUtils;

import com.mobile.auth.crypto.EncryptUtils;
import com.mobile.auth.gatewayauth.ErrorReporter;
import com.mobile.auth.listener.AuthListener;
import com.mobile.auth.request.RequestCallback;
import com.mobile.auth.request.RequestManager;
import com.mobile.auth.util.LogUtils;
import com.mobile.auth.util.TraceUtils;

import java.net.URLDecoder;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

public class AuthSession {

    /**
     * Shared by the response callback and the timeout task; null means the current attempt has
     * already been reported.
     */
    private ResultReporter reporter;

    /**
     * Holds the timeout task; each start creates a new one and cancelTimeout throws it away.
     */
    private ScheduledExecutorService scheduler;

    /**
     * Key passed to RequestManager with the request; the callback later reads this same field to
     * decrypt the response data.
     */
    private String requestId;

    /**
     * shutdownNow also drops the timeout task if it has not run yet, and nulling the field makes a
     * repeat call do nothing.
     */
    private void cancelTimeout() {
        try {
            if (scheduler != null) {
                scheduler.shutdownNow();
                scheduler = null;
            }
        } catch (Exception e) {
            // failures while stopping the timer are ignored
        } catch (Throwable t) {
            try {
                ErrorReporter.report(t);
            } catch (Throwable t1) {
                ErrorReporter.report(t1);
            }
        }
    }

    private void sendRequest(final Context context, int authType) {
        try {
            TraceUtils.record(context, "", "");
            // Set before the request is issued because the response callback decrypts with
            // whatever this field holds when it runs.
            requestId = EncryptUtils.generateKey();
            RequestManager.getInstance().request(context, authType, requestId, new RequestCallback() {
                @Override
                public void onResult(int resultCode, String responseBody) {
                    try {
                        // Uses the same lock as the timeout task, so the null check and the
                        // reporting below cannot interleave with it.
                        synchronized (AuthSession.this) {
                            // The timeout has already reported this attempt, so the late response
                            // is dropped.
                            if (reporter == null) {
                                return;
                            }
                            // The response came in time, so the pending timeout is stopped before
                            // reporting.
                            cancelTimeout();
                            if (resultCode == 1) {
                                try {
                                    JSONObject json = new JSONObject(responseBody);
                                    String code = json.optString("code");
                                    String msg = json.optString("msg");
                                    String encAuthResult = json.optString("data");
                                    // In this branch the data field is decrypted with requestId,
                                    // URL-decoded as UTF-8 and parsed, its accessCode is recorded,
                                    // and the decoded JSON text becomes the success data.
                                    // Otherwise the data field is passed on as the trace id of a
                                    // failure.
                                    if ("".equals(code)) {
                                        // the payload is decrypted with the key sent along with the request
                                        String authResult = EncryptUtils.decrypt(encAuthResult, requestId);
                                        String decodeAuthResult = URLDecoder.decode(authResult, "UTF-8");
                                        JSONObject authData = new JSONObject(decodeAuthResult);
                                        String spapAccessCode = authData.optString("accessCode");
                                        TraceUtils.record(context, "", spapAccessCode);
                                        reporter.reportSuccess(msg, decodeAuthResult);
                                    } else {
                                        TraceUtils.record(context, "", "");
                                        reporter.reportFailureWithTraceId(msg, encAuthResult);
                                    }
                                } catch (Exception e) {
                                    // Any parse, decrypt or decode error becomes a failure that
                                    // carries the raw response body.
                                    reporter.reportFailure("" + responseBody + "");
                                }
                            } else {
                                // A null body is never passed on, because TextUtils.isEmpty treats
                                // null and empty alike and both map to the literal message.
                                if (TextUtils.isEmpty(responseBody)) {
                                    reporter.reportFailure("");
                                } else {
                                    reporter.reportFailure(responseBody);
                                }
                            }
                            // Cleared after reporting so that a timeout firing later finds nothing
                            // to report.
                            reporter = null;
                        }
                    } catch (Throwable t) {
                        try {
                            ErrorReporter.report(t);
                        } catch (Throwable t1) {
                            ErrorReporter.report(t1);
                        }
                    }
                }
            });
        } catch (Throwable t) {
            try {
                ErrorReporter.report(t);
            } catch (Throwable t1) {
                ErrorReporter.report(t1);
            }
        }
    }

    public void start(final Context context, int timeout, int authType, AuthListener authListener) {
        try {
            // Set before the timer and the request exist, so whichever path fires first has a
            // reporter to use.
            reporter = new ResultReporter();
            reporter.setListener(authListener);
            try {
                // Stops any timer left from an earlier start before a new scheduler replaces it.
                cancelTimeout();
                scheduler = Executors.newScheduledThreadPool(1);
                // reports a failure if no response has arrived once the timeout has passed
                scheduler.schedule(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // Reports only if the response callback has not already done so.
                            synchronized (AuthSession.this) {
                                if (reporter == null) {
                                    return;
                                }
                                TraceUtils.record(context, "", "");
                                reporter.reportFailure("");
                                reporter = null;
                                // The timeout has done its job, so the scheduler and its thread
                                // are released.
                                cancelTimeout();
                            }
                        } catch (Throwable t) {
                            try {
                                ErrorReporter.report(t);
                            } catch (Throwable t1) {
                                ErrorReporter.report(t1);
                            }
                        }
                    }
                }, timeout, TimeUnit.MILLISECONDS);

                // Sent only after the timer is armed, so a callback that runs at once still finds
                // a scheduler to cancel.
                sendRequest(context, authType);
            } catch (Exception e) {
                // If the timer cannot be created or scheduled, the request is never sent and the
                // listener gets nothing.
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
