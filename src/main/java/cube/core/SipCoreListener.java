/*
 * Receives callbacks from the SIP core and turns them into SipWorker state changes and
 * SignalingListener events. Registration callbacks read the core's registration state and pass an
 * AccountState to the worker. Signaling callbacks read the call status and drive onInvite,
 * onRinging, onProgress, onInCall, onEnd and onRenegotiateCall. Between callbacks the listener
 * keeps the last call state, callee, SDP and direction, because the hang-up branch needs them to
 * choose a CallAction. It also writes the worker's calling flag directly.
 */
package cube.core;

import android.text.TextUtils;

import cube.impl.signaling.sip.CubeSipCore;
import cube.impl.signaling.sip.CubeSipCoreListener;
import cube.service.account.AccountState;
import cube.service.call.CallAction;
import cube.service.call.CallDirection;
import cube.utils.CubePreferences;
import cube.utils.log.LogUtil;

public final class SipCoreListener implements CubeSipCoreListener {

    private final static String LOG_TAG = "fldysip";

    private SipWorker worker;

    protected boolean registered = false;

    /**
     * Last call status seen. It is reset to 0 after a hang-up or an error, and the hang-up branch
     * checks whether it was 3 to tell an answered call from one that never connected.
     */
    int callState = 0;
    String calleeNumber = null;
    String sdp = null;
    CallDirection callDirection = CallDirection.None;

    public SipCoreListener(SipWorker worker) {
        this.worker = worker;
    }

    @Override
    public void registrationStateCallback(CubeSipCore core, String reason) {
        // Registration states 1 to 4 map to progress, success, the offline case and failure. Any
        // other value falls through the switch and leaves registered and the worker untouched.
        int state = core.getRegistrationState();
        LogUtil.i(LOG_TAG, "SIPCoreListener:" + state + " reaseon:" +reason);

        switch (state) {
            case 2:
                this.registered = true;
                this.worker.notifyRegistrationState(AccountState.LoginSucceed, reason);
                break;
            case 1:
                this.registered = false;
                this.worker.notifyRegistrationState(AccountState.LoginProgress, reason);
                break;
            case 3://掉线
                this.registered = false;
                this.worker.notifyRegistrationState(AccountState.None, reason);
                break;
            case 4:
                this.registered = false;
                this.worker.notifyRegistrationState(AccountState.LoginFailed, reason);
                break;
        }
    }

    /**
     * Replaces every occurrence of the "UDP/TLS/RTP/SAVPF" profile with "RTP/SAVPF". For example,
     * "m=audio 9 UDP/TLS/RTP/SAVPF 111" becomes "m=audio 9 RTP/SAVPF 111". A null input is
     * returned as null.
     */
    public static String normalizeProtocol(String protocol) {
        if (protocol == null) {
            return null;
        }

        protocol = protocol.replace("UDP/TLS/RTP/SAVPF", "RTP/SAVPF");
        return protocol;
    }

    @Override
    public void sipSignalingCallback(CubeSipCore core) {
        int state = core.getCallStatus();
        LogUtil.i(LOG_TAG, "sipSignalingCallback: callState" + state);
        switch (state) {
            case 0://邀请
                this.callState = state;
                this.worker.calling = true;
                this.calleeNumber = core.getCalleeNumber();
                // When the core's direction is 2, the call is treated as outgoing and the local
                // SDP is reported. Any other direction is treated as incoming and the remote SDP
                // is used.
                this.sdp = core.getCallDirection() == 2 ? core.getLocalSDP() : core.getRemoteSDP();
                this.callDirection = core.getCallDirection() == 2 ? CallDirection.Outgoing : CallDirection.Incoming;
                this.worker.listener.onInvite(this.worker, this.callDirection, this.calleeNumber, this.sdp);
                return;
            case 1://振铃
                this.callState = state;
                this.calleeNumber = core.getCalleeNumber();
                this.worker.listener.onRinging(this.worker, this.calleeNumber);
                return;
            case 2:
                this.callState = state;
                this.calleeNumber = core.getCalleeNumber();
                this.worker.listener.onProgress(this.worker, this.calleeNumber);

                return;
            case 3://应答
                this.callState = state;
                this.worker.calling = true;
                this.calleeNumber = core.getCalleeNumber();
                this.sdp = core.getRemoteSDP();
                this.callDirection = core.getCallDirection() == 2 ? CallDirection.Outgoing : CallDirection.Incoming;
                this.worker.listener.onInCall(this.worker, this.callDirection, this.calleeNumber, this.sdp);
                return;
            case 4://挂断
                this.calleeNumber = core.getCalleeNumber();
                CallAction action = null;
                // An answered call (state 3) ends as BYE and anything earlier ends as CANCEL, with
                // the _ACK form chosen when the stored direction is Outgoing. For example,
                // outgoing and answered gives BYE_ACK, while incoming and still ringing gives
                // CANCEL.
                if (this.callState == 3) {
                    action = this.callDirection == CallDirection.Outgoing ? CallAction.BYE_ACK : CallAction.BYE;
                }
                else {
                    action = this.callDirection == CallDirection.Outgoing ? CallAction.CANCEL_ACK : CallAction.CANCEL;
                }
                // onEnd runs before the cached fields and calling are cleared, so listeners still
                // see the call as active while handling it.
                this.worker.listener.onEnd(this.worker, this.calleeNumber, action);
                this.worker.calling = false;
                this.callDirection = CallDirection.None;
                this.calleeNumber = null;
                this.callState = 0;
                // When no FS server is configured, the worker is stopped after every call ends,
                // which discards its core and credentials.
                if (TextUtils.isEmpty(CubePreferences.getFSServer())) {
                    this.worker.stop();
                }
                return;
            case 5:
                this.worker.calling = false;
                this.calleeNumber = core.getCalleeNumber();
                int error = core.getStateCode();
                // The core's status code goes to handleCallError, which clears the worker's
                // working flag as well when the code converts to a transport error.
                this.worker.handleCallError(this.calleeNumber, error);
                this.callDirection = CallDirection.None;
                this.calleeNumber = null;
                callState = 0;
                if (TextUtils.isEmpty(CubePreferences.getFSServer())) {
                    this.worker.stop();
                }
                return;
            // Renegotiation only refreshes the remote SDP; callState, direction and calling keep
            // their values.
            case 6:
                // 重新协商
                this.sdp = core.getRemoteSDP();
                this.worker.listener.onRenegotiateCall(this.worker, this.sdp);
        }
    }

    @Override
    public void monitorStartCallback(CubeSipCore core) {
        // Forwards to the worker, whose onMonitorStarted has an empty body.
        this.worker.onMonitorStarted();
    }

    @Override
    public void messageReceivedCallback(CubeSipCore core, String from, String message) { }
}
