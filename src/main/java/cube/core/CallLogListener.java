/*
 * Implements CallListener by writing one info-level log line per call event under the tag
 * "CallListener" and doing nothing else, so it can be registered to trace a call's lifecycle.
 */
package cube.core;

import cube.service.CubeError;
import cube.service.Session;
import cube.service.call.CallAction;
import cube.service.call.CallDirection;
import cube.service.call.CallListener;
import cube.service.call.ResponseState;
import cube.utils.log.LogUtil;

public class CallLogListener implements CallListener {
    private final static String TAG = "CallListener";

    public CallLogListener() {}

    @Override
    public void onNewCall(CallDirection callDirection, Session session) {
        // The session is logged through string concatenation, so a null session prints as "null"
        // rather than failing.
        LogUtil.i(TAG, "onNewCall --> session:" + session);
    }

    @Override
    public void onAnotherCall(String caller, String displayName, boolean isVideo) {
        // The second argument is logged as displayName, and the video flag is not logged.
        LogUtil.i(TAG, "onAnotherCall --> caller:" + caller + " displayName:" + displayName);
    }

    @Override
    public void onInProgress(Session session) {
        LogUtil.i(TAG, "onInProgress");
    }

    @Override
    public void onCallRinging(Session session) {
        LogUtil.i(TAG, "onCallRinging");
    }

    @Override
    public void onCallConnected(Session session) {
        LogUtil.i(TAG, "onCallConnected");
    }

    @Override
    public void onCallEnded(Session session, CallAction action) {
        LogUtil.i(TAG, "onCallEnded --> action:" + action);
    }

    @Override
    public void onCallEnded(Session session, CallAction action, ResponseState reason) {
        // The response state is left out, so both onCallEnded overloads produce identical log
        // lines.
        LogUtil.i(TAG, "onCallEnded --> action:" + action);
    }

    @Override
    public void onCallFailed(Session session, CubeError error) {
        LogUtil.i(TAG, "onCallFailed --> session:" + session + " error:" + error);
    }
}
