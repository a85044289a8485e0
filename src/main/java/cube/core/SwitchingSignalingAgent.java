/*
 * Routes call signaling through one active worker chosen from a SIP worker and a cube worker, both
 * built along with the eagerly created singleton. Every send and query goes to activeWorker, and
 * switchMode repoints it and tells mode listeners. Events from either worker go to a single
 * listener list with no mode filtering and no call-state tracking. The only exception is an
 * incoming invite from the inactive worker: it is rejected while the active worker is calling, and
 * otherwise makes its own worker active.
 */
package cube.core;

import android.content.Context;

import cube.impl.signaling.SignalingWorker;
import cube.service.CubeError;
import cube.service.call.CallAction;
import cube.service.call.CallDirection;
import cube.service.call.ResponseState;
import cube.utils.log.LogUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class SwitchingSignalingAgent implements SignalingListener, SignalingWorker {

    private final static String LOG_TAG = "SignalingAgent";

    /**
     * Built during class initialization, so getInstance needs no locking.
     */
    private static SwitchingSignalingAgent instance = new SwitchingSignalingAgent();

    public final static int MODE_SIP = 1;

    public final static int MODE_CUBE = 2;

    /**
     * Mirrors which worker activeWorker points to, but can hold a value matching neither constant
     * if switchMode is given one.
     */
    private int mode = MODE_CUBE;

    private boolean started = false;

    private SipWorker sipWorker;

    private SimpleSignalingWorker cubeWorker;

    /**
     * Target of every send and query. It is never null, since it starts as the cube worker and
     * switchMode assigns only one of the two workers.
     */
    private SignalingWorker activeWorker;

    /**
     * Receives events from both workers; addListener ignores null and duplicates.
     */
    private List<SignalingListener> listeners = new ArrayList<>();

    private List<ResultCallback3> modeListeners = new ArrayList<>();

    private SwitchingSignalingAgent() {
        this.sipWorker = new SipWorker(null, 0);
        this.cubeWorker = new SimpleSignalingWorker();
        this.activeWorker = this.cubeWorker;

        LogUtil.i(LOG_TAG, "SignalingAgent:new");

        this.cubeWorker.setListener(this);
        this.sipWorker.setListener(this);
    }

    public static SwitchingSignalingAgent getInstance() {
        return instance;
    }

    public void addListener(SignalingListener listener) {
        if (null != listener && !this.listeners.contains(listener)) {
            this.listeners.add(listener);
        }
    }

    public void removeListener(SignalingListener listener) {
        if (null != listener) {
            this.listeners.remove(listener);
        }
    }

    public void addModeListener(ResultCallback3 listener) {
        if (null != listener && !this.modeListeners.contains(listener)) {
            this.modeListeners.add(listener);
        }
    }

    public void removeModeListener(ResultCallback3 listener) {
        if (null != listener) {
            this.modeListeners.remove(listener);
        }
    }

    /**
     * 切换信令 Worker 。
     */
    public void switchMode(int mode) {
        // No idle check is made. The mode field takes any value, but activeWorker moves and
        // listeners are told only for the two known constants. For example, switchMode(3) sets
        // mode to 3, keeps the current worker and notifies nobody; the next incoming invite then
        // differs from mode and switches to that invite's worker.
        LogUtil.i("Signaling agent switch mode:" + mode);
        this.mode = mode;

        if (mode == MODE_SIP) {
            this.activeWorker = this.sipWorker;
            this.notifyModeChanged(mode);
        } else if (mode == MODE_CUBE) {
            this.activeWorker = this.cubeWorker;
            this.notifyModeChanged(mode);
        }
    }

    private void notifyModeChanged(int mode) {
        if (null != this.modeListeners) {
            for (int i = 0; i < this.modeListeners.size(); ++i) {
                ResultCallback3 listener = this.modeListeners.get(i);
                listener.onResult(mode);
            }
        }
    }

    public SipWorker getSipWorker() {
        return this.sipWorker;
    }

    public SimpleSignalingWorker getCubeWorker() {
        return this.cubeWorker;
    }

    public boolean isStarted() {
        return this.started;
    }

    /**
     * 启动信令代理。
     */
    @Override
    public boolean start(Context context) {
        // Re-attaches this agent to both workers, since stop detaches it, then starts only the
        // cube worker and returns its result.
        this.started = true;
        this.sipWorker.setListener(this);
        this.cubeWorker.setListener(this);
        return this.cubeWorker.start(context);
    }

    /**
     * 停止信令代理。
     */
    @Override
    public void stop() {
        // Both workers are detached and stopped, regardless of which one is active.
        if (null != this.cubeWorker) {
            this.cubeWorker.clearListener(this);
            this.cubeWorker.stop();
        }

        if (null != this.sipWorker) {
            this.sipWorker.clearListener(this);
            this.sipWorker.stop();
        }

        this.started = false;
    }

    /**
     * 当前是否处于呼叫状态。
     */
    @Override
    public boolean isCalling() {
        // Reflects only the active worker.
        return this.activeWorker.isCalling();
    }

    /**
     * 检查信令代理是否正在工作。
     */
    @Override
    public boolean isWorking() {
        return this.activeWorker.isWorking();
    }

    @Override
    public boolean sendInvite(String to, String sdp) {
        LogUtil.i(LOG_TAG, "sendInvite:\n" + sdp);
        return this.activeWorker.sendInvite(to, sdp);
    }

    @Override
    public boolean sendAnswer(String from, String sdp) {
        return this.activeWorker.sendAnswer(from, sdp);
    }

    @Override
    public boolean sendTerminate(String to) {
        return this.activeWorker.sendTerminate(to);
    }

    @Override
    public boolean sendTerminate(String to, int code, String describe) {
        return this.activeWorker.sendTerminate(to);
    }

    @Override
    public boolean sendCandidate(String to, JSONObject candidate) {
        return this.activeWorker.sendCandidate(to, candidate);
    }

    @Override
    public boolean sendNegotiate(String to, String sdp, String context, String contact) {
        return this.activeWorker.sendNegotiate(to, sdp, context, contact);
    }

    @Override
    public boolean sendModify(String callId, String sdp) {
        return false;
    }

    @Override
    public boolean sendMediaConsult(String tag, MediaConsult mediaConsult) {
        return this.activeWorker.sendMediaConsult(tag, mediaConsult);
    }

    /**
     * 设置静音。
     */
    @Override
    public void setMuted(boolean mute) {
        // Only the active worker is muted; the other worker's setting is left alone.
        if (null != this.activeWorker) {
            this.activeWorker.setMuted(mute);
        }
    }

    @Override
    public void onStarted(SignalingWorker worker) {
        // Events are passed to listeners whichever worker raised them, with this agent given as
        // the worker.
        for (int i = 0; i < this.listeners.size(); ++i) {
            this.listeners.get(i).onStarted(this);
        }
    }

    @Override
    public void onStopped(SignalingWorker worker) {
        for (int i = 0; i < this.listeners.size(); ++i) {
            this.listeners.get(i).onStopped(this);
        }
    }

    @Override
    public void onInvite(SignalingWorker worker, CallDirection direction, String caller, String sdp) {
        // Any worker other than the cube worker counts as SIP.
        int currentMode = MODE_SIP;
        if (direction == CallDirection.Incoming) {
            if (worker instanceof SimpleSignalingWorker) {
                currentMode = MODE_CUBE;
            }

            // Handles an incoming invite from the inactive worker. If the active worker is
            // calling, the invite is terminated through the worker that delivered it and nothing
            // is dispatched. Otherwise switchMode makes that worker active and notifies mode
            // listeners before the invite is dispatched. Outgoing invites never switch.
            if (currentMode != this.mode) {
                if (this.activeWorker.isCalling()) {
                    // 正在通话中，挂断另一信令的来电
                    worker.sendTerminate(caller);
                    return;
                }

                this.switchMode(currentMode);
            }
        }

        if (null != this.listeners) {
            for (int i = 0; i < this.listeners.size(); ++i) {
                this.listeners.get(i).onInvite(this, direction, caller, sdp);
            }
        }
    }

    @Override
    public void onRinging(SignalingWorker worker, String remote) {
        if (null != this.listeners) {
            for (int i = 0; i < this.listeners.size(); ++i) {
                this.listeners.get(i).onRinging(this, remote);
            }
        }
    }

    @Override
    public void onInCall(SignalingWorker worker, CallDirection direction, String remote, String sdp) {
        // Call times on the shared CallSession are stamped here and in the end and failure
        // callbacks, before listeners run.
        CallSession.getInstance().setStartTime(System.currentTimeMillis());
        if (null != this.listeners) {
            for (int i = 0; i < this.listeners.size(); ++i) {
                this.listeners.get(i).onInCall(this, direction, remote, sdp);
            }
        }
    }

    @Override
    public void onReverseCall(SignalingWorker worker, String tag, String sdp) {
        if (null != this.listeners) {
            for (int i = 0; i < this.listeners.size(); ++i) {
                this.listeners.get(i).onReverseCall(this, tag, sdp);
            }
        }
    }

    @Override
    public void onAnotherCall(SignalingWorker worker, String remote, String action, boolean b) {
        if (null != this.listeners) {
            for (int i = 0; i < this.listeners.size(); ++i) {
                // Listeners get the reporting worker here, not this agent.
                this.listeners.get(i).onAnotherCall(worker, remote, action, b);
            }
        }
    }

    @Override
    public void onEnd(SignalingWorker worker, String remote, CallAction action, ResponseState state) {
        CallSession.getInstance().setEndTime(System.currentTimeMillis());
        if (null != this.listeners) {
            for (int i = 0; i < this.listeners.size(); ++i) {
                this.listeners.get(i).onEnd(this, remote, action, state);
            }
        }
    }

    @Override
    public void onEnd(SignalingWorker worker, String remote, CallAction action) {
        CallSession.getInstance().setEndTime(System.currentTimeMillis());
        if (null != this.listeners) {
            for (int i = 0; i < this.listeners.size(); ++i) {
                this.listeners.get(i).onEnd(this, remote, action);
            }
        }
    }

    @Override
    public void onProgress(SignalingWorker worker, String tag) {
        if (null != this.listeners) {
            for (int i = 0; i < this.listeners.size(); ++i) {
                this.listeners.get(i).onProgress(this, tag);
            }
        }
    }

    @Override
    public void onSignalingFailed(SignalingWorker worker, String remote, CubeError error) {
        CallSession.getInstance().setEndTime(System.currentTimeMillis());
        if (null != this.listeners) {
            for (int i = 0; i < this.listeners.size(); ++i) {
                this.listeners.get(i).onSignalingFailed(this, remote, error);
            }
        }
    }

    @Override
    public void onCandidate(SignalingWorker worker, String remote, JSONObject jsonObject) {
        if (null != this.listeners) {
            for (int i = 0; i < this.listeners.size(); ++i) {
                this.listeners.get(i).onCandidate(this, remote, jsonObject);
            }
        }
    }

    @Override
    public void onMediaConsult(SignalingWorker worker, String tag, MediaConsult mediaConsult) {
        if (null != this.listeners) {
            for (int i = 0; i < this.listeners.size(); ++i) {
                this.listeners.get(i).onMediaConsult(this, tag, mediaConsult);
            }
        }
    }

    @Override
    public void onRenegotiateCall(SignalingWorker worker, String tag) {
        if (null != this.listeners) {
            for (int i = 0; i < this.listeners.size(); ++i) {
                this.listeners.get(i).onRenegotiateCall(this, tag);
            }
        }
    }

    /**
     * Left empty; mode changes are reported through the mode listeners.
     */
    @Override
    public void onModeChanged(int mode) {

    }
}
