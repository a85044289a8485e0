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
    public void onInvite(SignalingWorker worker, CallDirection callDirection, String s, String s1) {

    }

    @Override
    public void onInCall(SignalingWorker worker, CallDirection callDirection, String s, String s1) {

    }

    @Override
    public void onRinging(SignalingWorker worker, String s) {

    }

    @Override
    public void onProgress(SignalingWorker worker, String s) {

    }

    @Override
    public void onEnd(SignalingWorker worker, String s, CallAction callAction) {

    }

    @Override
    public void onEnd(SignalingWorker worker, String s, CallAction callAction, ResponseState responseState) {

    }

    @Override
    public void onAnotherCall(SignalingWorker worker, String s, String s1, boolean b) {

    }

    @Override
    public void onCandidate(SignalingWorker worker, String s, JSONObject jsonObject) {

    }

    @Override
    public void onRenegotiateCall(SignalingWorker worker, String s) {

    }

    @Override
    public void onReverseCall(SignalingWorker worker, String s, String s1) {

    }

    @Override
    public void onMediaConsult(SignalingWorker worker, String s, MediaConsult mediaConsult) {

    }

    @Override
    public void onSignalingFailed(SignalingWorker worker, String s, CubeError cubeError) {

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
