/*
 * Provides empty default bodies for the SignalingListener and RTCListener callbacks, so a subclass
 * such as CallServiceHandle overrides only the events it handles. Seven signaling callbacks are
 * re-declared abstract, which forces subclasses to implement ringing, progress, invite, in-call,
 * signaling failure and both onEnd variants.
 */
package cube.core;

import cube.impl.rtc.RTCListener;
import cube.impl.rtc.RtcType;
import cube.impl.signaling.SignalingWorker;
import cube.service.CubeError;
import cube.service.call.CallAction;
import cube.service.call.CallDirection;
import cube.service.call.ResponseState;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Every callback not declared abstract has an empty body here, so any event a subclass does not
 * override is silently dropped.
 */
public abstract class SignalingCallAdapter implements SignalingListener, RTCListener {

    @Override
    public void onStarted(SignalingWorker worker) {

    }

    @Override
    public void onStopped(SignalingWorker worker) {

    }

    @Override
    public abstract void onRinging(SignalingWorker worker, String callId);

    @Override
    public abstract void onProgress(SignalingWorker worker, String callId);

    @Override
    public abstract void onInvite(SignalingWorker worker, CallDirection direction, String cubeId, String sdp);

    @Override
    public abstract void onInCall(SignalingWorker worker, CallDirection direction, String cubeId, String sdp);

    /**
     * The default ignores reverse calls; CallServiceHandle overrides this to answer them.
     */
    @Override
    public void onReverseCall(SignalingWorker worker, String calleeNumber, String sdp) {

    }

    /**
     * Candidate and media consult events are ignored by default.
     */
    @Override
    public void onCandidate(SignalingWorker worker, String sdp, JSONObject candidate) {

    }

    @Override
    public void onMediaConsult(SignalingWorker worker, String callerNumber, MediaConsult mediaConsult) {

    }

    @Override
    public void onAnotherCall(SignalingWorker worker, String calleenumber, String reason, boolean reverseCall) {

    }

    @Override
    public void onRenegotiateCall(SignalingWorker worker, String calleeNumber) {

    }

    @Override
    public abstract void onSignalingFailed(SignalingWorker worker, String cubeId, CubeError error);

    @Override
    public abstract void onEnd(SignalingWorker worker, String cubeId, CallAction action, ResponseState state);

    @Override
    public abstract void onEnd(SignalingWorker worker, String cubeId, CallAction action);

    /**
     * The default ignores RTC errors; CallServiceHandle overrides this to fail and terminate the
     * call.
     */
    @Override
    public void onRtcError(String reason) {

    }

    @Override
    public void onConnected() {

    }

    @Override
    public void onDisconnected() {

    }

    /**
     * The RTC lifecycle, SDP and candidate callbacks below all default to doing nothing.
     */
    @Override
    public void onRtcOpened(RtcType type) {

    }

    @Override
    public void onRtcClosed() {

    }

    @Override
    public void onRtcStatsReady(String eventTimestamp, String type, Map<String, String> stats) {

    }

    @Override
    public void onSdpOffer(String offer) {

    }

    @Override
    public void onSdpAnswer(String answer) {

    }

    @Override
    public void onCandidateCreated(JSONObject candidate) {

    }

    @Override
    public void onCandidatesRemoved(List<JSONObject> candidates) {

    }

    @Override
    public void onCandidateCompleted(boolean completed) {

    }
}
