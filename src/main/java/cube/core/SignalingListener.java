/*
 * Callbacks that a signaling worker raises over a call's life, from start and stop through invite,
 * ringing, in-call, end and failure, plus candidates, renegotiation and media consults. Both
 * agents implement this interface to hear their workers and re-raise each event to their own
 * listeners, passing themselves as the worker.
 */
package cube.core;

import cube.impl.signaling.SignalingWorker;
import cube.service.CubeError;
import cube.service.call.CallAction;
import cube.service.call.CallDirection;
import cube.service.call.ResponseState;

import org.json.JSONObject;

public interface SignalingListener {

    public void onStarted(SignalingWorker worker);

    public void onStopped(SignalingWorker worker);

    public void onInvite(SignalingWorker worker, CallDirection direction, String tag, String sdp);

    public void onRinging(SignalingWorker worker, String tag);

    public void onInCall(SignalingWorker worker, CallDirection direction, String tag, String sdp);

    public void onReverseCall(SignalingWorker worker, String tag, String sdp);

    public void onEnd(SignalingWorker worker, String tag, CallAction action, ResponseState state);

    public void onEnd(SignalingWorker worker, String tag, CallAction action);

    public void onProgress(SignalingWorker worker, String tag);

    public void onSignalingFailed(SignalingWorker worker, String tag, CubeError error);

    public void onCandidate(SignalingWorker worker, String tag, JSONObject candidate);

    /**
     * Both agents pass the reporting worker here rather than themselves.
     */
    public void onAnotherCall(SignalingWorker worker, String from, String tag, boolean onVideoConf);

    public void onMediaConsult(SignalingWorker worker, String tag, MediaConsult mediaConsult);

    public void onRenegotiateCall(SignalingWorker worker, String tag);
}
