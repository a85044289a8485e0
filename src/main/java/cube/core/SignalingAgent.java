/*
 * Routes call signaling between two workers through a lazily created singleton: a cube worker that
 * always exists, and a SIP worker that is built only when the SIP preference is on. Outgoing send
 * calls go to the worker picked by the mode field. Worker callbacks come back through the
 * SignalingListener methods, and each event is passed on to the cube or SIP listener list only
 * when the reporting worker matches the current mode. Per-worker CallState2 fields follow each
 * call from Invite through Ringing and InCall to End and back to None, and switchMode refuses to
 * change mode unless those states are idle. An incoming invite can itself flip the mode, or be
 * rejected when the other side is busy.
 */
package cube.core;

import android.content.Context;

import cube.impl.signaling.SignalingWorker;
import cube.service.CubeError;
import cube.service.call.CallAction;
import cube.service.call.CallDirection;
import cube.service.call.ResponseState;
import cube.utils.CubePreferences;
import cube.utils.TimeUtils;
import cube.utils.log.LogUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class SignalingAgent implements SignalingListener, SignalingWorker {

    private final static String LOG_TAG = "fldyagent";

    /**
     * Volatile so that the double-checked lock in getInstance publishes a fully built agent to
     * other threads.
     */
    private static volatile SignalingAgent instance = null;

    public final static int MODE_SIP = 1;

    public final static int MODE_CUBE = 2;

    /**
     * Selects which worker the send and query methods use and which listener list receives events.
     * It starts as MODE_CUBE and changes only through switchMode or an incoming invite.
     */
    private int mode = MODE_CUBE;

    /**
     * Callbacks that are told the new mode value; addModeListener ignores null and duplicates.
     */
    private List<ResultCallback3> modeListeners = new ArrayList<>();

    private boolean started = false;

    private SipWorker sipWorker;

    private SimpleSignalingWorker cubeWorker;

    /**
     * Receive events reported by the cube worker while in cube mode, plus every candidate and
     * media-consult event from any worker.
     */
    private List<SignalingListener> cubeListeners = new ArrayList<>();

    /**
     * Receive events reported by the SIP worker, but only while in SIP mode.
     */
    private List<SignalingListener> sipListeners = new ArrayList<>();

    /**
     * Call progress of the cube worker, advanced only while mode is MODE_CUBE; None means idle.
     */
    private CallState2 cubeState;

    /**
     * Call progress of the SIP worker; it stays null until a SIP worker is built, either in the
     * constructor or in start.
     */
    private CallState2 sipState;

    /**
     * True when the SIP preference is off; it is read at construction and read again in start.
     */
    private boolean noSip = true;

    /**
     * Both branches build the cube worker and register this agent as its listener. Only with SIP
     * supported are the SIP worker and its idle state set up as well.
     */
    private SignalingAgent() {
        noSip = !CubePreferences.isSupportSip();
        if (noSip) {
            this.cubeState = CallState2.None;
            this.cubeWorker = new SimpleSignalingWorker();
            this.cubeWorker.setListener(this);
        }
        else {
            this.cubeState = CallState2.None;
            this.cubeWorker = new SimpleSignalingWorker();
            this.cubeWorker.setListener(this);
            this.sipState = CallState2.None;
            this.sipWorker = new SipWorker(null, 0);
            this.sipWorker.setListener(this);
        }
    }

    /**
     * The outer null check skips locking once the instance exists, and the inner check under the
     * class lock stops two threads from both constructing it.
     */
    public static SignalingAgent getInstance() {
        if (null == instance) {
            synchronized (SignalingAgent.class) {
                if (null == instance) {
                    LogUtil.i(LOG_TAG, "SignalingAgent:new");
                    instance = new SignalingAgent();
                }
            }
        }

        return instance;
    }

    /**
     * Mode may change only when no call is in progress. With SIP unsupported the argument is
     * ignored and MODE_CUBE is forced, so switchMode(MODE_SIP) returns true and stays in cube mode
     * while cube is idle. Otherwise both states must be None; for example, cubeState Ringing makes
     * the call return false with the mode unchanged. Listeners are notified on every success, even
     * when the mode was already the requested one.
     */
    public boolean switchMode(int mode) {
        if (this.noSip) {
            if (this.cubeState == CallState2.None) {
                this.mode = MODE_CUBE;
                this.notifyModeChanged(MODE_CUBE);
                return true;
            }
            else {
                return false;
            }
        }
        else {
            if (this.sipState == CallState2.None && this.cubeState == CallState2.None) {
                this.mode = mode;
                this.notifyModeChanged(mode);
                return true;
            }
            else {
                return false;
            }
        }
    }

    /**
     * Runs each mode listener in list order on the caller's thread.
     */
    private void notifyModeChanged(int mode) {
        if (this.modeListeners.size() > 0) {
            for (int i = 0; i < this.modeListeners.size(); ++i) {
                ResultCallback3 listener = this.modeListeners.get(i);
                listener.onResult(mode);
            }
        }
    }

    /**
     * Left empty; this agent reports mode changes through its mode listeners instead.
     */
    @Override
    public void onModeChanged(int mode) {

    }

    /**
     * 启动信令代理。
     */
    @Override
    public boolean start(Context context) {
        // Reread here so a preference change since construction is honoured; if SIP is now on but
        // was off at construction, the SIP worker and its state are built here.
        this.noSip = !CubePreferences.isSupportSip();
        this.started = true;
        if (this.noSip) {
            this.cubeWorker.setListener(this);
            return this.cubeWorker.start(context);
        } else {
            this.cubeWorker.setListener(this);
            if (null == this.sipWorker) {
                this.sipState = CallState2.None;
                this.sipWorker = new SipWorker(null, 0);
            }
            this.sipWorker.setListener(this);
            // The SIP worker gets this agent as its listener, but only the cube worker is started
            // here, and start returns that worker's result.
            return this.cubeWorker.start(context) ? true : false;
        }
    }

    /**
     * 停止信令代理。
     */
    @Override
    public void stop() {
        // Each existing worker has this agent detached as its listener before it is stopped.
        if (this.noSip) {
            if (null != this.cubeWorker) {
                this.cubeWorker.clearListener(this);
                this.cubeWorker.stop();
            }
        } else {
            if (null != this.cubeWorker) {
                this.cubeWorker.clearListener(this);
                this.cubeWorker.stop();
            }

            if (null != this.sipWorker) {
                this.sipWorker.clearListener(this);
                this.sipWorker.stop();
            }
        }

        this.started = false;
    }

    /**
     * 获取启动状态。
     */
    public boolean isStarted() {
        return this.started;
    }

    /**
     * 添加模式变化监听器。
     */
    public void addModeListener(ResultCallback3 listener) {
        if (null != listener && !this.modeListeners.contains(listener)) {
            this.modeListeners.add(listener);
        }
    }

    /**
     * 移除模式监听器。
     */
    public void removeModeListener(ResultCallback3 listener) {
        if (null != listener) {
            this.modeListeners.remove(listener);
        }
    }
    /**
     * 设置静音。
     */
    @Override
    public void setMuted(boolean muted) {
        // Muting goes to every worker that exists, not just the one for the current mode.
        if (this.noSip) {
            if (null != this.cubeWorker) {
                this.cubeWorker.setMuted(muted);
            }
        } else {
            if (null != this.cubeWorker) {
                this.cubeWorker.setMuted(muted);
            }

            if (null != this.sipWorker) {
                this.sipWorker.setMuted(muted);
            }
        }

    }

    /**
     * 当前是否处于呼叫状态。
     */
    @Override
    public boolean isCalling() {
        // Asks only the worker selected by mode; any other mode value reports false.
        switch (this.mode) {
            case MODE_CUBE:
                return this.cubeWorker.isCalling();

            case MODE_SIP:
                return this.sipWorker.isCalling();

            default:
                return false;
        }
    }

    /**
     * 检查信令代理是否正在工作。
     */
    @Override
    public boolean isWorking() {
        // Reflects only the cube worker, whatever the mode.
        return this.cubeWorker.isWorking();
    }

    /**
     * Ignores null and any listener already registered, so each listener receives a given event
     * once.
     */
    public void addCubeListener(SignalingListener listener) {
        if (null != listener && !this.cubeListeners.contains(listener)) {
            this.cubeListeners.add(listener);
        }
    }

    public void removeCubeListener(SignalingListener listener) {
        if (null != listener) {
            this.cubeListeners.remove(listener);
        }
    }

    /**
     * Same rules as the cube list: null and duplicates are ignored.
     */
    public void addSipListener(SignalingListener listener) {
        if (null != listener && !this.sipListeners.contains(listener)) {
            this.sipListeners.add(listener);
        }
    }

    public void removeSipListener(SignalingListener listener) {
        if (null != listener) {
            this.sipListeners.remove(listener);
        }
    }

    @Override
    public boolean sendInvite(String to, String sdp) {
        LogUtil.i("===", "sendInvite:\n" + sdp);
        // Routed by mode, like the other send methods; an unknown mode returns false without
        // sending anything.
        switch (this.mode) {
            case MODE_CUBE:
                return this.cubeWorker.sendInvite(to, sdp);

            case MODE_SIP:
                return this.sipWorker.sendInvite(to, sdp);

            default:
                return false;
        }
    }

    @Override
    public boolean sendAnswer(String caller, String sdp) {
        switch (this.mode) {
            case MODE_CUBE:
                return this.cubeWorker.sendAnswer(caller, sdp);

            case MODE_SIP:
                return this.sipWorker.sendAnswer(caller, sdp);

            default:
                return false;
        }
    }

    @Override
    public boolean sendTerminate(String participant) {
        switch (this.mode) {
            case MODE_CUBE:
                return this.cubeWorker.sendTerminate(participant);

            case MODE_SIP:
                return this.sipWorker.sendTerminate(participant);

            default:
                return false;
        }
    }

    @Override
    public boolean sendTerminate(String participant,int code,String reason) {
        switch (this.mode) {
            case MODE_CUBE:
                return this.cubeWorker.sendTerminate(participant, code, reason);

            case MODE_SIP:
                return this.sipWorker.sendTerminate(participant, code, reason);

            default:
                return false;
        }
    }

    @Override
    public boolean sendCandidate(String participant, JSONObject candidate) {
        switch (this.mode) {
            case MODE_CUBE:
                return this.cubeWorker.sendCandidate(participant, candidate);

            case MODE_SIP:
                return this.sipWorker.sendCandidate(participant, candidate);

            default:
                return false;
        }
    }

    @Override
    public boolean sendNegotiate(String target, String sdp, String direction, String description) {
        switch (this.mode) {
            case MODE_CUBE:
                return this.cubeWorker.sendNegotiate(target, sdp, direction, description);

            case MODE_SIP:
                return this.sipWorker.sendNegotiate(target, sdp, direction, description);

            default:
                return false;
        }
    }

    @Override
    public boolean sendMediaConsult(String target, MediaConsult consult) {
        // Media consults always go through the cube worker, even in SIP mode.
        return this.cubeWorker.sendMediaConsult(target, consult);
    }

    @Override
    public boolean sendModify(String callId, String sdp) {
        switch (this.mode) {
            case MODE_CUBE:
                return this.cubeWorker.sendModify(callId, sdp);

            case MODE_SIP:
                return this.sipWorker.sendModify(callId, sdp);

            default:
                return false;
        }
    }

    @Override
    public void onStarted(SignalingWorker worker) {
        // Start and stop events go to the listener list of the current mode, whichever worker
        // raised them, and listeners receive this agent as the worker.
        if (this.mode == MODE_CUBE) {
            for (int i = 0; i < this.cubeListeners.size(); ++i) {
                this.cubeListeners.get(i).onStarted(SignalingAgent.this);
            }
        }
        else if (this.mode == MODE_SIP) {
            for (int i = 0; i < this.sipListeners.size(); ++i) {
                this.sipListeners.get(i).onStarted(SignalingAgent.this);
            }
        }
    }

    @Override
    public void onStopped(SignalingWorker worker) {
        if (this.mode == MODE_CUBE) {
            for (int i = 0; i < this.cubeListeners.size(); ++i) {
                this.cubeListeners.get(i).onStopped(SignalingAgent.this);
            }
        }
        else if (this.mode == MODE_SIP) {
            for (int i = 0; i < this.sipListeners.size(); ++i) {
                this.sipListeners.get(i).onStopped(SignalingAgent.this);
            }
        }
    }

    @Override
    public void onInvite(SignalingWorker worker, CallDirection direction, String caller, String sdp) {
        // currentMode is the mode that the invite's worker belongs to; any worker other than the
        // cube worker counts as SIP.
        int currentMode = MODE_SIP;
        // Only incoming invites can reject a call or change mode; outgoing ones go straight to
        // dispatch.
        if (direction == CallDirection.Incoming) {
            if (worker instanceof SimpleSignalingWorker) {
                currentMode = MODE_CUBE;
            }

            // Busy check: in cube mode with a cube call that is not idle, a SIP invite is
            // terminated at once and nothing is dispatched. For example, with mode MODE_CUBE and
            // cubeState InCall, a SIP invite from caller x sends a terminate to x through the SIP
            // worker and returns.
            if (MODE_CUBE == this.mode && this.cubeState != CallState2.None) {
                if (worker instanceof SipWorker) {
                    // 挂断 SIP 来电
                    this.sipWorker.sendTerminate(caller);
                    return;
                }
            }
            else if (MODE_SIP == this.mode && this.sipState != CallState2.None) {
                if (worker instanceof SimpleSignalingWorker) {
                    // 挂断 CUBE 来电
                    this.cubeWorker.sendTerminate(caller);
                    return;
                }
            }

            // An invite that was not rejected pulls the mode to its worker's side; for example, a
            // SIP invite while in cube mode sets MODE_SIP and notifies mode listeners. This sets
            // the mode directly rather than through switchMode.
            if (currentMode != this.mode) {
                LogUtil.i("Signaling agent switch mode");
                this.mode = currentMode;
                this.notifyModeChanged(currentMode);
            }
        }

        // Dispatch happens only when the reporting worker matches the mode, and that worker's
        // state becomes Invite. After the switch above, this match holds for every incoming invite
        // that got this far. An outgoing invite from the other worker is dropped silently.
        if (worker instanceof SimpleSignalingWorker) {
            if (MODE_CUBE == this.mode) {
                this.cubeState = CallState2.Invite;
                for (int i = 0; i < this.cubeListeners.size(); ++i) {
                    this.cubeListeners.get(i).onInvite(SignalingAgent.this, direction, caller, sdp);
                }
            }
        }
        else {
            if (worker instanceof SipWorker) {
                if (MODE_SIP == this.mode) {
                    this.sipState = CallState2.Invite;
                    for (int i = 0; i < this.sipListeners.size(); ++i) {
                        this.sipListeners.get(i).onInvite(SignalingAgent.this, direction, caller, sdp);
                    }
                }
            }
        }
    }

    @Override
    public void onRinging(SignalingWorker worker, String remote) {
        if (worker instanceof SimpleSignalingWorker) {
            if (MODE_CUBE == this.mode) {
                this.cubeState = CallState2.Ringing;
                for (int i = 0; i < this.cubeListeners.size(); ++i) {
                    this.cubeListeners.get(i).onRinging(SignalingAgent.this, remote);
                }
            }
        }
        else {
            if (worker instanceof SipWorker) {
                if (MODE_SIP == this.mode) {
                    this.sipState = CallState2.Ringing;
                    for (int i = 0; i < this.sipListeners.size(); ++i) {
                        this.sipListeners.get(i).onRinging(SignalingAgent.this, remote);
                    }
                }
            }
        }
    }

    @Override
    public void onInCall(SignalingWorker worker, CallDirection direction, String remote, String sdp) {
        // The session start time is stamped before the mode check, so it is recorded even when the
        // event is not dispatched.
        CallSession.getInstance().setStartTime(TimeUtils.currentTimeMillis());
        if (worker instanceof SimpleSignalingWorker) {
            if (MODE_CUBE == this.mode) {
                this.cubeState = CallState2.InCall;
                for (int i = 0; i < this.cubeListeners.size(); ++i) {
                    this.cubeListeners.get(i).onInCall(SignalingAgent.this, direction, remote, sdp);
                }
            }
        }
        else {
            if (worker instanceof SipWorker) {
                if (MODE_SIP == this.mode) {
                    this.sipState = CallState2.InCall;
                    for (int i = 0; i < this.sipListeners.size(); ++i) {
                        this.sipListeners.get(i).onInCall(SignalingAgent.this, direction, remote, sdp);
                    }
                }
            }
        }
    }

    /**
     * Reverse calls are forwarded under the same worker-matches-mode rule, without changing any
     * call state.
     */
    @Override
    public void onReverseCall(SignalingWorker worker, String tag, String sdp) {
        if (worker instanceof SimpleSignalingWorker) {
            if (MODE_CUBE == this.mode) {
                for (int i = 0; i < this.cubeListeners.size(); ++i) {
                    this.cubeListeners.get(i).onReverseCall(SignalingAgent.this, tag, sdp);
                }
            }
        }
        else {
            if (worker instanceof SipWorker) {
                if (MODE_SIP == this.mode) {
                    for (int i = 0; i < this.sipListeners.size(); ++i) {
                        this.sipListeners.get(i).onReverseCall(SignalingAgent.this, tag, sdp);
                    }
                }
            }
        }
    }

    /**
     * Unlike the other events, listeners receive the reporting worker here rather than this agent.
     */
    @Override
    public void onAnotherCall(SignalingWorker worker, String remote, String action, boolean b) {
        if (worker instanceof SimpleSignalingWorker) {
            if (MODE_CUBE == this.mode) {
                for (int i = 0; i < this.cubeListeners.size(); ++i) {
                    this.cubeListeners.get(i).onAnotherCall(worker, remote, action, b);
                }
            }
        }
        else {
            if (worker instanceof SipWorker) {
                if (MODE_SIP == this.mode) {
                    for (int i = 0; i < this.sipListeners.size(); ++i) {
                        this.sipListeners.get(i).onAnotherCall(worker, remote, action, b);
                    }
                }
            }
        }
    }

    @Override
    public void onEnd(SignalingWorker worker, String remote, CallAction action, ResponseState state) {
        // The end time is stamped for every end event, whether or not it is dispatched.
        CallSession.getInstance().setEndTime(TimeUtils.currentTimeMillis());
        if (worker instanceof SimpleSignalingWorker) {
            if (MODE_CUBE == this.mode) {
                // The state is End while listeners run and returns to None afterwards, so the next
                // invite and switchMode see the worker as idle.
                this.cubeState = CallState2.End;
                for (int i = 0; i < this.cubeListeners.size(); ++i) {
                    this.cubeListeners.get(i).onEnd(SignalingAgent.this, remote, action, state);
                }
                this.cubeState = CallState2.None;
            }
        }
        else {
            if (worker instanceof SipWorker) {
                if (MODE_SIP == this.mode) {
                    this.sipState = CallState2.End;
                    for (int i = 0; i < this.sipListeners.size(); ++i) {
                        this.sipListeners.get(i).onEnd(SignalingAgent.this, remote, action, state);
                    }
                    this.sipState = CallState2.None;
                }
            }
        }
    }

    @Override
    public void onEnd(SignalingWorker worker, String remote, CallAction action) {
        CallSession.getInstance().setEndTime(TimeUtils.currentTimeMillis());
        if (worker instanceof SimpleSignalingWorker) {
            if (MODE_CUBE == this.mode) {
                this.cubeState = CallState2.End;
                for (int i = 0; i < this.cubeListeners.size(); ++i) {
                    this.cubeListeners.get(i).onEnd(SignalingAgent.this, remote, action);
                }
                this.cubeState = CallState2.None;
            }
        }
        else {
            if (worker instanceof SipWorker) {
                if (MODE_SIP == this.mode) {
                    this.sipState = CallState2.End;
                    for (int i = 0; i < this.sipListeners.size(); ++i) {
                        this.sipListeners.get(i).onEnd(SignalingAgent.this, remote, action);
                    }
                    this.sipState = CallState2.None;
                }
            }
        }
    }

    @Override
    public void onProgress(SignalingWorker worker, String tag) {
        if (worker instanceof SimpleSignalingWorker) {
            if (MODE_CUBE == this.mode) {
                for (int i = 0; i < this.cubeListeners.size(); ++i) {
                    this.cubeListeners.get(i).onProgress(SignalingAgent.this, tag);
                }
            }
        }
        else {
            // Here any worker that is not the cube worker counts as SIP; no SipWorker type check
            // is made.
            if (MODE_SIP == this.mode) {
                for (int i = 0; i < this.sipListeners.size(); ++i) {
                    this.sipListeners.get(i).onProgress(SignalingAgent.this, tag);
                }
            }
        }
    }

    @Override
    public void onSignalingFailed(SignalingWorker worker, String remote, CubeError error) {
        // A failure ends the call: the end time is stamped and the state goes straight back to
        // None before listeners are told.
        CallSession.getInstance().setEndTime(TimeUtils.currentTimeMillis());
        if (worker instanceof SimpleSignalingWorker) {
            if (MODE_CUBE == this.mode) {
                this.cubeState = CallState2.None;
                for (int i = 0; i < this.cubeListeners.size(); ++i) {
                    this.cubeListeners.get(i).onSignalingFailed(SignalingAgent.this, remote, error);
                }
            }
        }
        else {
            if (worker instanceof SipWorker) {
                if (MODE_SIP == this.mode) {
                    this.sipState = CallState2.None;
                    for (int i = 0; i < this.sipListeners.size(); ++i) {
                        this.sipListeners.get(i).onSignalingFailed(SignalingAgent.this, remote, error);
                    }
                }
            }
        }
    }

    /**
     * Candidates go to the cube listeners for any worker and in any mode.
     */
    @Override
    public void onCandidate(SignalingWorker worker, String remote, JSONObject jsonObject) {
        if (this.cubeListeners != null) {
            for (int i = 0; i < this.cubeListeners.size(); ++i) {
                this.cubeListeners.get(i).onCandidate(SignalingAgent.this, remote, jsonObject);
            }
        }
    }

    /**
     * Media consults likewise go only to the cube listeners, matching sendMediaConsult's use of
     * the cube worker.
     */
    @Override
    public void onMediaConsult(SignalingWorker worker, String tag, MediaConsult mediaConsult) {
        if (this.cubeListeners != null) {
            for (int i = 0; i < this.cubeListeners.size(); ++i) {
                this.cubeListeners.get(i).onMediaConsult(SignalingAgent.this, tag, mediaConsult);
            }
        }
    }

    /**
     * Renegotiation requests follow the worker-matches-mode rule and change no state.
     */
    @Override
    public void onRenegotiateCall(SignalingWorker worker, String tag) {
        if (worker instanceof SimpleSignalingWorker) {
            if (MODE_CUBE == this.mode) {
                for (int i = 0; i < this.cubeListeners.size(); ++i) {
                    this.cubeListeners.get(i).onRenegotiateCall(SignalingAgent.this, tag);
                }
            }
        }
        else {
            if (worker instanceof SipWorker) {
                if (MODE_SIP == this.mode) {
                    for (int i = 0; i < this.sipListeners.size(); ++i) {
                        this.sipListeners.get(i).onRenegotiateCall(SignalingAgent.this, tag);
                    }
                }
            }
        }
    }

    /**
     * Null until SIP support is seen, either at construction or in start.
     */
    public SipWorker getSipWorker() {
        return this.sipWorker;
    }

    public SimpleSignalingWorker getCubeWorker() {
        return this.cubeWorker;
    }
}
