/*
 * Gives empty defaults for most SignalingListener callbacks, so a subclass overrides only the
 * events it needs. onReverseCall and onAnotherCall have no default, so concrete subclasses must
 * still implement those two, which is why this class must be abstract.
 */
package cube.core;

import cube.impl.signaling.SignalingWorker;
import cube.service.CubeError;
import cube.service.call.CallAction;
import cube.service.call.CallDirection;
import cube.service.call.ResponseState;

import org.json.JSONObject;

public abstract class SignalingListenerAdapter2 implements SignalingListener {

    @Override
    public void onStarted(SignalingWorker worker) {

    }

    @Override
    public void onStopped(SignalingWorker worker) {

    }

    @Override
    public void onInvite(SignalingWorker worker, CallDirection direction, String tag, String sdp) {

    }

    @Override
    public void onRinging(SignalingWorker worker, String tag) {

    }

    @Override
    public void onInCall(SignalingWorker worker, CallDirection direction, String tag, String sdp) {

    }

    /**
     * Both onEnd overloads are no-ops; an agent calls one or the other depending on whether the
     * worker reported a response state.
     */
    @Override
    public void onEnd(SignalingWorker worker, String tag, CallAction action, ResponseState state) {

    }

    @Override
    public void onEnd(SignalingWorker worker, String tag, CallAction action) {

    }

    @Override
    public void onProgress(SignalingWorker worker, String tag) {

    }

    @Override
    public void onSignalingFailed(SignalingWorker worker, String tag, CubeError error) {

    }

    @Override
    public void onCandidate(SignalingWorker worker, String tag, JSONObject candidate) {

    }

    @Override
    public void onMediaConsult(SignalingWorker worker, String tag, MediaConsult mediaConsult) {

    }

    @Override
    public void onRenegotiateCall(SignalingWorker worker, String tag) {

    }
}
