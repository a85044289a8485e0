/*
 * Supplies empty bodies for the SignalingListener and RTCListener callbacks listed here, so a
 * subclass such as ConferenceCallHandler overrides only the events it handles. Each body ignores
 * its arguments, so calling super from an override adds no behaviour. The class is abstract and
 * has no fields.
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
 * 信令监听适配器。
 */
public abstract class SignalingListenerAdapter implements SignalingListener, RTCListener {

    @Override
    public void onStarted(SignalingWorker worker) {

    }

    @Override
    public void onStopped(SignalingWorker worker) {

    }

    @Override
    public void onInvite(SignalingWorker worker, CallDirection callDirection, String tag, String sdp) {

    }

    @Override
    public void onInCall(SignalingWorker worker, CallDirection callDirection, String tag, String sdp) {

    }

    @Override
    public void onRinging(SignalingWorker worker, String tag) {

    }

    @Override
    public void onProgress(SignalingWorker worker, String tag) {

    }

    /**
     * Two onEnd overloads exist; overriding one does not catch calls made through the other, which
     * stay empty.
     */
    @Override
    public void onEnd(SignalingWorker worker, String tag, CallAction callAction) {

    }

    @Override
    public void onEnd(SignalingWorker worker, String tag, CallAction callAction, ResponseState responseState) {

    }

    @Override
    public void onAnotherCall(SignalingWorker worker, String from, String tag, boolean onVideoConf) {

    }

    @Override
    public void onCandidate(SignalingWorker worker, String tag, JSONObject jsonObject) {

    }

    @Override
    public void onRenegotiateCall(SignalingWorker worker, String tag) {

    }

    @Override
    public void onReverseCall(SignalingWorker worker, String tag, String sdp) {

    }

    @Override
    public void onMediaConsult(SignalingWorker worker, String tag, MediaConsult mediaConsult) {

    }

    /**
     * ConferenceCallHandler overrides this to end the conference when the failing id belongs to
     * it.
     */
    @Override
    public void onSignalingFailed(SignalingWorker worker, String tag, CubeError cubeError) {

    }

    @Override
    public void onRtcOpened(RtcType rtcType) {

    }

    @Override
    public void onRtcClosed() {

    }

    @Override
    public void onSdpOffer(String sdp) {

    }

    @Override
    public void onSdpAnswer(String sdp) {

    }

    @Override
    public void onCandidateCreated(JSONObject candidate) {

    }

    @Override
    public void onCandidateCompleted(boolean success) {

    }

    @Override
    public void onCandidatesRemoved(List<JSONObject> candidates) {

    }

    /**
     * ConferenceCallHandler overrides this to report conference errors; other subclasses get no
     * reaction to RTC errors by default.
     */
    @Override
    public void onRtcError(String error) {

    }

    @Override
    public void onRtcStatsReady(String callId, String direction, Map<String, String> statsMap) {

    }

    @Override
    public void onConnected() {

    }

    @Override
    public void onDisconnected() {

    }
}
