/*
 * Runs the signaling side of one call at a time over the "CubeSignaling" talk channel. Outgoing
 * requests (invite, answer, terminate, candidate, negotiate, consult) are built as JSON parameters
 * and sent with NucleusManager.sendAction. Server actions arrive through dialogue(), which hands
 * each one to a process method that updates the shared call fields (state, direction, peerNumber,
 * answerSdp, remoteSdp) and notifies the single SignalingListener. start() must run before any
 * action is received, and a listener set before start() also gets onStarted. Losing the channel
 * arms a 20-second timer that ends the call locally unless the channel reconnects first.
 */
package cube.core;

import android.content.Context;
import android.text.TextUtils;

import cube.impl.rtc.RTCService;
import cube.impl.signaling.SignalingWorker;
import cube.service.CubeCallback;
import cube.service.CubeEngine;
import cube.service.CubeError;
import cube.service.CubeErrorCode;
import cube.service.DeviceInfo;
import cube.service.call.CallAction;
import cube.service.call.CallDirection;
import cube.service.call.ResponseState;
import cube.utils.CubePreferences;
import cube.utils.ThreadUtil;
import cube.utils.log.LogUtil;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import net.norvatix.talk.Primitive;
import net.norvatix.talk.TalkListener;
import net.norvatix.talk.TalkService;
import net.norvatix.talk.TalkServiceFailure;
import net.norvatix.talk.dialect.ActionDialect;
import net.norvatix.talk.dialect.Dialect;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Tracks a single call. The outgoing path is None to Invite (sendInvite), then Ringing
 * (invite-ack), then InCall (answer). The incoming path is None to Invite (invite), then InCall
 * (answer-ack). Terminate, bye, cancel, reportError, dispose and stop each return the state to
 * None.
 */
public final class SimpleSignalingWorker implements SignalingWorker, TalkListener {

    /**
     * Candidates sent in the current call. Together with receivedCandidateCount it is zeroed by
     * sendInvite, sendAnswer, sendTerminate and processInvite, and it is only written to the log.
     */
    private int sentCandidateCount = 0;
    private int receivedCandidateCount = 0;
    private final static String TAG = "SimpleSignalingWorker";

    private SignalingListener listener;
    /**
     * Volatile because DisposeTask reads and writes it on the java.util.Timer background thread,
     * while the send methods and dialogue callbacks also change it.
     */
    private volatile CallState2 state;
    private volatile CallDirection direction;
    /**
     * Remote number of the current call. It is set by sendInvite, processInvite and
     * processReverseCall, and by processCancel when it is still null. sendAnswer and sendTerminate
     * compare their argument against it before acting.
     */
    private String peerNumber;
    private Context context;
    private boolean active;
    /**
     * Volatile so the double-checked null test in startDisposeTimer sees a timer created on
     * another thread.
     */
    private volatile Timer disposeTimer;
    /**
     * Armed by sendReply and cancelled by processReply; at most one instance exists at a time.
     */
    private Timer noAnswerTimer;
    private CubeCallback<List<DeviceInfo>> devicesCallback;
    /**
     * Local answer SDP kept by sendAnswer. The answer-ack is not read for an SDP, so
     * processAnswerAck passes this stored value to onInCall.
     */
    private String answerSdp;
    /**
     * Remote SDP from the last invite or reverse-call; reset() clears it.
     */
    private String remoteSdp;

    /**
     * Starts idle, with no context and no listener; nothing arrives through dialogue() until
     * start() registers the worker.
     */
    public SimpleSignalingWorker() {
        this.state = CallState2.None;
        this.direction = CallDirection.None;
        this.peerNumber = null;
        this.context = null;
        this.active = false;
        this.answerSdp = null;
        this.remoteSdp = null;
    }

    @Override
    public boolean start(Context context) {
        this.context = context;

        NucleusManager.getInstance().addListener2(this);

        if (null != this.listener) {
            this.listener.onStarted(this);
        }

        return true;
    }

    @Override
    public void stop() {
        // Unregisters before clearing the state, so no further server action can move the state
        // off None after the reset.
        NucleusManager.getInstance().removeListener2(this);
        this.state = CallState2.None;
        direction = CallDirection.None;
        // The listener is dropped after onStopped, so setListener must be called again before a
        // later start() if callbacks are wanted.
        if (null != this.listener) {
            this.listener.onStopped(this);
            this.listener = null;
        }
    }

    @Override
    public boolean isCalling() {
        // True in Invite and Ringing as well as InCall, so a call that is still only ringing
        // counts as calling.
        return (this.state != CallState2.None);
    }

    @Override
    public boolean isWorking() {
        // Reports whether the talk service has the "CubeSignaling" channel up. The same test
        // guards sendAnswer, sendCandidate, sendMediaConsult, sendReply and the reply-ack echo.
        return TalkService.getInstance().isCalled("CubeSignaling");
    }

    public void setListener(SignalingListener listener) {
        // Only one listener is held; a second call replaces the first.
        this.listener = listener;
    }

    public void clearListener(SignalingListener listener) {
        this.listener = null;
    }

    @Override
    public synchronized boolean sendInvite(String callee, String sdp) {
        if (this.state == CallState2.None && null != callee) {
            LogUtil.i(TAG, "sendInvite:" + this.state);
            sentCandidateCount = receivedCandidateCount = 0;
            JSONObject param = new JSONObject();

            try {
                param.put("callee", callee);
                param.put("sdp", sdp);
                // The ICE server string from preferences travels under the "ICEServers" key, which
                // is the same key processInvite reads and stores with setOtherICEServer on the
                // receiving side.
                param.put("ICEServers", CubePreferences.getICEServerString());
            } catch (JSONException e) {
                e.printStackTrace();
            }

            boolean ret = NucleusManager.getInstance().sendAction(
                    "CubeSignaling", "invite", param);
            // Direction, state and peer are set before the send result is checked. After a failed
            // send the worker stays in Invite with this callee, and sendTerminate(callee) is what
            // returns it to None.
            this.direction = CallDirection.Outgoing;
            this.state = CallState2.Invite;
            this.peerNumber = callee;
            if (ret) {
                if (null != this.listener) {
                    this.listener.onInvite(this, this.direction, this.peerNumber, sdp);
                }
                return true;
            } else {
                if (null != this.listener) {
                    this.listener.onSignalingFailed(this, callee, new CubeError(CubeErrorCode.NetworkNotReachable.getCode(), "NetworkNotReachable"));
                }
                LogUtil.i(TAG, "sendInvite fail");
            }
        } else {
            LogUtil.i(TAG, "sendInvite:" + this.state + " target:" + callee);
            // A second invite to the peer of a pending outgoing invite is turned into
            // onReverseCall with the new SDP. For example, with an invite to "1001" pending,
            // sendInvite("1001", sdp2) reports onReverseCall("1001", sdp2), sends nothing and
            // returns false.
            if (this.state == CallState2.Invite && !TextUtils.isEmpty(callee) && callee.equals(peerNumber)) {
                if (null != this.listener) {
                    this.listener.onReverseCall(this, this.peerNumber, sdp);
                }
            }
        }

        return false;
    }

    @Override
    public boolean sendAnswer(String caller, String sdp) {
        sentCandidateCount = receivedCandidateCount = 0;
        if (this.state == CallState2.Invite && null != this.peerNumber && this.peerNumber.equals(caller)) {
            LogUtil.i(TAG, "sendAnswer:" + this.state);
            if (TalkService.getInstance().isCalled("CubeSignaling")) {
                JSONObject param = new JSONObject();

                try {
                    param.put("caller", caller);
                    param.put("sdp", sdp);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // Stored before sending so that processAnswerAck can hand this SDP to onInCall
                // once the server confirms.
                this.answerSdp = sdp;

                // The method returns true once the channel check passes, whatever sendAction
                // returns.
                NucleusManager.getInstance().sendAction(
                        "CubeSignaling", "answer", param);
                return true;
            } else {
                LogUtil.e(TAG, "sendAnswer fail");
                return false;
            }
        } else {
            LogUtil.i(TAG, "sendAnswer:" + this.state + " peerNumber:" + this.peerNumber + " target:" + caller + " state:");
        }

        return false;
    }

    @Override
    public boolean sendModify(String target, String sdp) {
        return false;
    }

    @Override
    public boolean sendTerminate(String target) {
        sentCandidateCount = receivedCandidateCount = 0;
        // A matching target with state None falls through both branches: it returns false and
        // sends nothing, though answerSdp is still cleared.
        if (null != this.peerNumber && this.peerNumber.equals(target)) {
            LogUtil.i(TAG, "sendTerminate:" + this.state);
            answerSdp = null;

            if (CallState2.InCall == this.state) {
                // The fields are cleared before sendAction and onEnd, so the listener already sees
                // an idle worker during its callback.
                this.direction = CallDirection.None;
                this.peerNumber = null;
                this.state = CallState2.None;

                JSONObject param = new JSONObject();
                try {
                    param.put("call", target);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                NucleusManager.getInstance().sendAction("CubeSignaling", "bye", param);

                if (null != this.listener) {
                    this.listener.onEnd(this, target, CallAction.BYE_ACK);
                }

                return true;
            } else if (CallState2.Invite == this.state || CallState2.Ringing == this.state) {
                this.direction = CallDirection.None;
                this.peerNumber = null;
                this.state = CallState2.None;

                JSONObject param = new JSONObject();
                try {
                    param.put("call", target);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                NucleusManager.getInstance().sendAction("CubeSignaling", "cancel", param);

                if (null != this.listener) {
                    this.listener.onEnd(this, target, CallAction.CANCEL_ACK);
                }

                return true;
            }
        } else {
            // A target that does not match clears the call anyway but sends nothing to the server.
            // For example, with peerNumber "1001" and target "1002", the state becomes None, no
            // message goes out and the method returns false.
            LogUtil.i(TAG, "sendTerminate:" + this.state + " peerNumber:" + this.peerNumber + " target:" + target);
            this.direction = CallDirection.None;
            this.peerNumber = null;
            this.state = CallState2.None;
        }

        return false;
    }

    @Override
    public boolean sendTerminate(String target, int code, String reason) {
        sentCandidateCount = receivedCandidateCount = 0;
        // Built before the target check so the same object can be logged in the branch that does
        // not match.
        ResponseState reasonObject = new ResponseState();
        reasonObject.code = code;
        reasonObject.desc = reason;
        if (null != this.peerNumber && this.peerNumber.equals(target)) {
            LogUtil.i(TAG, "sendTerminate:" + reasonObject);
            answerSdp = null;

            if (CallState2.InCall == this.state) {
                direction = CallDirection.None;
                this.peerNumber = null;
                this.state = CallState2.None;

                JSONObject param = new JSONObject();
                try {
                    param.put("call", target);
                    param.put("code", code);
                    param.put("desc", reason);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                NucleusManager.getInstance().sendAction("CubeSignaling", "bye", param);

                if (null != this.listener) {
                    this.listener.onEnd(this, target, CallAction.BYE_ACK, reasonObject);
                }

                return true;
            } else if (CallState2.Invite == this.state || CallState2.Ringing == this.state) {
                direction = CallDirection.None;
                this.peerNumber = null;
                this.state = CallState2.None;

                JSONObject param = new JSONObject();
                try {
                    param.put("call", target);
                    param.put("code", code);
                    param.put("desc", reason);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                NucleusManager.getInstance().sendAction("CubeSignaling", "cancel", param);

                if (null != this.listener) {
                    this.listener.onEnd(this, target, CallAction.CANCEL_ACK, reasonObject);
                }

                return true;
            }
        } else {
            LogUtil.i(TAG, "sendTerminate:" + reasonObject + " peerNumber:" + this.peerNumber + " target:" + target);
            direction = CallDirection.None;
            this.peerNumber = null;
            this.state = CallState2.None;
        }
        return false;
    }

    /**
     * Sends "try-reinvite" with an empty parameter object. It returns false without sending when
     * the channel is down, and the matching ack is only logged.
     */
    private boolean tryReInvite() {
        if (TalkService.getInstance().isCalled("CubeSignaling")) {
            LogUtil.i(TAG, "===>tryReInvite:");
            NucleusManager.getInstance().sendAction("CubeSignaling", "try-reinvite", new JSONObject());

            return true;
        }

        return false;
    }

    @Override
    public boolean sendCandidate(String target, JSONObject candidateJson) {
        LogUtil.i(TAG, "sendCandidate==> candidateJson:" + candidateJson);
        if (TalkService.getInstance().isCalled("CubeSignaling")) {
            JSONObject param = new JSONObject();

            try {
                param.put("peer", target);
                param.put("candidate", candidateJson);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            NucleusManager.getInstance().sendAction("CubeSignaling", "candidate", param);
            sentCandidateCount++;
            LogUtil.e(TAG, "sendCandidate:" + System.currentTimeMillis());
            LogUtil.e(TAG, "sendCandidate:" + sentCandidateCount);

            return true;
        }

        return false;
    }

    @Override
    public boolean sendNegotiate(String target, String sdp, String iceServers, String type) {
        LogUtil.i(TAG, "sendNegotiate --> target:" + target + " type:" + type);

        JSONObject param = new JSONObject();
        try {
            param.put("callee", target);
            param.put("sdp", sdp);
            param.put("ICEServers", iceServers);
            param.put("type", type);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return NucleusManager.getInstance().sendAction("CubeSignaling", "negotiate", param);
    }

    @Override
    public boolean sendMediaConsult(String target, MediaConsult operate) {
        LogUtil.i(TAG, "sendMediaConsult==> target" + target + "mOperate=" + operate);
        if (TalkService.getInstance().isCalled("CubeSignaling")) {
            JSONObject param = new JSONObject();

            try {
                JSONObject paramsJson = new JSONObject();
                paramsJson.put("ver", operate.version);
                paramsJson.put("media", operate.media);
                paramsJson.put("operation", operate.operation);

                param.put("payload", paramsJson);
                param.put("peer", target);
            } catch (JSONException e) {
                LogUtil.e(TAG, e);
            }

            NucleusManager.getInstance().sendAction("CubeSignaling", "consult", param);
            if (null != this.listener) {
                this.listener.onMediaConsult(this, target, operate);
            }
            return true;
        }

        return false;
    }

    @Override
    public void dialogue(String name, Primitive primitive) {

        if (!name.equals("CubeSignaling"))
            return;

        if (primitive.isDialectal()) {
            Dialect dialect = primitive.getDialect();

            if (dialect instanceof ActionDialect) {
                ActionDialect actionDialect = (ActionDialect) dialect;
                String action = actionDialect.getAction();

                LogUtil.i(TAG, "通话服务指令:" + action);

                // Only invite, invite-ack, answer, answer-ack, bye, cancel, bye-ack, cancel-ack
                // and reverse-call change the call fields. The other actions forward data to the
                // listener or RTCService, or only log.
                switch (action) {
                    // 邀请
                    case "invite-ack":
                        processInviteAck(actionDialect);
                        break;
                    case "cancel-ack":
                        processCancelAck(actionDialect);
                        break;
                    case "invite":  // 收到邀请
                        processInvite(actionDialect);
                        break;
                    // 召回
                    case "reverse-call":      // 召回
                        processReverseCall(actionDialect);
                        break;
                    case "answer-ack":
                        processAnswerAck(actionDialect);
                        break;
                    // 应答
                    case "answer":
                        processAnswer(actionDialect);
                        break;
                    // 挂断
                    case "bye":
                        processBye(actionDialect);
                        break;
                    case "bye-ack":
                        processByeAck(actionDialect);
                        break;
                    // 取消
                    case "cancel":
                        processCancel(actionDialect);
                        break;
                    case "no-answer":
                        processNoAnswer(actionDialect);
                        break;
                    case "candidate":  // 对端的网络候选信息
                        processCandidate(actionDialect);
                        break;
                    case "candidate-ack":
                        processCandidateAck(actionDialect);
                        break;
                    case "consult":
                        processMediaConsult(actionDialect);
                        break;
                    case "consult-ack":
                        processMediaConsultAck(actionDialect);
                        break;
                    case "negotiate":   // 协商过程中对方最新的sdp信息。（在offer-answer协商模式下会多次交互信息）
                        processNegotiate(actionDialect);
                        break;
                    case "negotiate-ack":
                        processNegotiateAck(actionDialect);
                        break;
                    case "try-reinvite-ack":
                        processTryReInviteAck(actionDialect);
                        break;
                    case "reply":
                        processReply(actionDialect);
                        break;
                    case "reply-ack":
                        processReplyAck(actionDialect);
                        break;
                }
            }
        }
    }

    /**
     * Reports the caller, display name and video flag from the data block through onAnotherCall
     * and leaves the worker's own call untouched. If any of the three keys is missing, getString
     * or getBoolean throws and the callback is skipped.
     */
    private void processNoAnswer(ActionDialect actionDialect) {
        JSONObject params = null;
        try {
            params = actionDialect.getParamAsJSON("data");
            LogUtil.i(TAG, "processNoAnswer==> data=" + params);
            String remoteName = params.getString("caller");
            String displayName = params.getString("displayName");
            boolean isVideo = params.getBoolean("isVideo");
            if (null != this.listener) {
                this.listener.onAnotherCall(this, remoteName, displayName, isVideo);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Every field is optional here, and the ICE key is the lowercase "iceServers". Direction, peer
     * and remote SDP are replaced, but state is not touched, so a reverse-call that arrives during
     * a pending outgoing invite leaves the state at Invite.
     */
    private void processReverseCall(ActionDialect actionDialect) {
        JSONObject params = null;
        try {
            params = actionDialect.getParamAsJSON("data");
            LogUtil.i(TAG, "processReverseCall==> data=" + params);
            String remoteName = params.has("caller") ? params.getString("caller") : null;
            String sdp = params.has("sdp") ? params.getString("sdp") : null;
            String iceServer = params.has("iceServers") ? params.getString("iceServers") : null;

            if (iceServer != null) {
                CubePreferences.setOtherICEServer(iceServer);
            }

            // 设置当前通话方向
            this.direction = CallDirection.Incoming;
            // Every field is optional in the parsing above, so a missing caller leaves peerNumber
            // null.
            this.peerNumber = remoteName;
            this.remoteSdp = sdp;

            if (null != this.listener) {
                this.listener.onReverseCall(this, remoteName, sdp);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void contacted(String name, String s1) {
        // A reconnect on the signaling channel cancels any pending dispose, so a short drop does
        // not end the call.
        if (!name.equals("CubeSignaling"))
            return;

        cancelDisposeTimer();
    }

    @Override
    public void quitted(String name, String s1) {
        if (!name.equals("CubeSignaling"))
            return;

        LogUtil.d(TAG, "ssp quitted" + s1);
        startDisposeTimer();
    }

    @Override
    public void talked(String name, Primitive primitive) {

    }

    @Override
    public void failed(String name, TalkServiceFailure failure) {

    }

    /**
     * Ends the call locally when the channel stays down: it sends nothing to the server and does
     * nothing when already idle.
     */
    private void dispose() {
        LogUtil.i(TAG, "dispose==> state=" + state);
        if (state != CallState2.None) {
            if (null != this.listener) {
                this.listener.onEnd(this, this.peerNumber,
                        (this.state == CallState2.InCall) ? CallAction.BYE : CallAction.CANCEL);
            }
            this.state = CallState2.None;
            this.peerNumber = null;
            this.direction = CallDirection.None;
        }
    }

    /**
     * Handles the server's reply to our invite. Three cases are possible: OK moves to Ringing,
     * AlreadyInCalling is reported after a delay, and any other code except InviteAccept is
     * reported as an error after the same delay.
     */
    private void processInviteAck(ActionDialect dialect) {
        try {
            JSONObject status = dialect.getParamAsJSON("state");
            final int code = status.getInt("code");
            LogUtil.i(TAG, "processInviteAck --> " + status);

            if (code == BaseDialect.STATUS_OK) {
                LogUtil.e(TAG, "processInviteAck:" + code + " state:" + status);
                // An OK ack is acted on only for an outgoing call; otherwise it is ignored and the
                // state is left as it is.
                if (this.direction == CallDirection.Outgoing) {
                    JSONObject data = dialect.getParamAsJSON("data");
                    if (null != data) {
                        String remoteName = data.getString("callee");
                        String callData = data.getString("calleeData");
                        // getString throws when "callee" or "calleeData" is absent. The outer
                        // catch then logs it, and the state stays Invite with no onRinging.
                        if (callData != null) {
                            try {
                                JSONObject calleeDataJson = new JSONObject(callData);
                                if (calleeDataJson.has("displayName")) {
                                    String calleeName = calleeDataJson.getString("displayName");
                                    if (null != calleeName) {
                                        // The callee's display name goes to the CallSession peer
                                        // rather than to the listener.
                                        CallSession.getInstance().getPeer().setDisplayName(calleeName);
                                    }
                                }
                            } catch (JSONException e) {
                                LogUtil.e(TAG, "processInviteAck:" + e.getMessage());
                            }
                        }
                        this.state = CallState2.Ringing;
                        if (null != this.listener) {
                            this.listener.onRinging(this, remoteName);
                        }
                    }
                }
            } else if (code == CubeErrorCode.AlreadyInCalling.code) {
                // Reported one second later through ThreadUtil.schedule. reportError only acts if
                // the state is not None at that moment, so terminating the call within that second
                // suppresses the error.
                ThreadUtil.schedule(new Runnable() {
                    @Override
                    public void run() {
                        reportError(new CubeError(code, "AlreadyInCalling"));
                    }
                }, 1000L);
            } else {
                JSONObject data = dialect.getParamAsJSON("data");
                LogUtil.i(TAG, "processInviteAck: data" + data + "state=" + status);
                JSONObject reason = null;
                if (null != data) {
                    if (data.has("reason")) {
                        reason = data.getJSONObject("reason");
                    }
                }
                // The reason code comes from data.reason.code and falls back to 0. It becomes the
                // error's description text; for example, a reason {"code":5} with status code c
                // yields CubeError(c, "5").
                final int reasonCode = (null != reason && reason.has("code")) ? reason.getInt("code") : 0;
                if (CubeErrorCode.convert(code) != CubeErrorCode.InviteAccept) {
                    ThreadUtil.schedule(new Runnable() {
                        @Override
                        public void run() {
                            LogUtil.i(TAG, "reason22:" + reasonCode + "code:" + code);
                            reportError(new CubeError(code, "" + reasonCode));
                        }
                    }, 1000L);
                }
            }
        } catch (JSONException e) {
            LogUtil.e(TAG, "processInviteAck:" + e.getMessage());
        }
    }

    private synchronized void processInvite(ActionDialect dialect) {
        // Only an idle worker accepts an invite. Direction and state are claimed before the data
        // is parsed, so a parse failure leaves the worker in Invite with no peer and no onInvite.
        if (this.state == CallState2.None) {
            sentCandidateCount = receivedCandidateCount = 0;
            this.direction = CallDirection.Incoming;
            this.state = CallState2.Invite;

            try {
                JSONObject data = dialect.getParamAsJSON("data");
                LogUtil.i(TAG, "processInvite==>" + data);
                if (null != data) {
                    String caller = data.getString("caller");
                    String callerData = data.getString("callerData");
                    // Read under the same "ICEServers" key that sendInvite writes.
                    String iceServer = data.getString("ICEServers");

                    if (iceServer != null) {
                        CubePreferences.setOtherICEServer(iceServer);
                    }
                    if (callerData != null) {
                        try {
                            // The caller's display name goes into the CallSession peer, which is
                            // the same place processInviteAck puts the callee's name.
                            JSONObject calleeDataJson = new JSONObject(callerData);
                            if (calleeDataJson.has("displayName")) {
                                String calleeName = calleeDataJson.getString("displayName");
                                if (null != calleeName) {
                                    CallSession.getInstance().getPeer().setDisplayName(calleeName);
                                }
                            }
                        } catch (JSONException e) {
                            LogUtil.e(TAG, "processInviteAck:" + e.getMessage());
                        }
                    }
                    String sdp = data.getString("sdp");

                    this.peerNumber = caller.toString();
                    this.remoteSdp = sdp;

                    if (null != this.listener) {
                        this.listener.onInvite(this, this.direction, caller, sdp);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (this.direction == CallDirection.Incoming) {
            try {
                JSONObject data = dialect.getParamAsJSON("data");
                if (null != data) {
                    String caller = data.getString("caller");
                    //如果正在通话中，并且邀请的号码与通话中的号码不一致，则忽略该邀请
                    if (CubeEngine.getInstance().getSession().isCalling() && null != caller && !caller.equals(this.peerNumber)) {
                        LogUtil.e(TAG, "New inviting event received in calling");
                        return;
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Handles the server's confirmation of our answer. A non-OK status is reported through
     * reportError, which ends the call. If the status cannot be read, the error is only logged and
     * processing goes on to the data step.
     */
    private void processAnswerAck(ActionDialect dialect) {
        final int code;
        try {
            JSONObject status = dialect.getParamAsJSON("state");
            code = status.getInt("code");
            if (code != BaseDialect.STATUS_OK) {
                reportError(new CubeError(code, "answer error"));
                return;
            }
        } catch (JSONException e) {
            LogUtil.e(TAG, "processAnswerAck:" + e.getMessage());
        }

        // Only an incoming call moves to InCall here. onInCall gets the SDP stored by sendAnswer
        // rather than anything from the ack.
        if (this.direction == CallDirection.Incoming) {
            try {
                JSONObject data = dialect.getParamAsJSON("data");
                if (null != data) {
                    String remoteName = data.getString("caller");

                    this.state = CallState2.InCall;

                    if (null != this.listener) {
                        this.listener.onInCall(this, this.direction, remoteName, answerSdp);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            LogUtil.e(TAG, "processAnswerAck: fail");
        }
    }

    /**
     * Handles the peer's acceptance of our outgoing invite and passes the remote SDP to onInCall.
     */
    private void processAnswer(ActionDialect dialect) {
        LogUtil.i(TAG, "processAnswer==> state=" + this.state + "direction=" + direction);
        try {

            JSONObject data = dialect.getParamAsJSON("data");
            if (null != data) {
                LogUtil.i(TAG, "data==>" + data);
                String remoteName = data.getString("callee");
                String sdp = data.getString("sdp");

                // Lets an answer that arrives before the invite-ack, while the state is still
                // Invite, complete the call as long as CallSession has a peer. For example, state
                // Invite, direction Outgoing and a peer present lead to InCall.
                boolean settingOne = ((this.state == CallState2.Invite) && (null != CallSession.getInstance().getPeer()));

                if (((this.state == CallState2.Ringing) || settingOne) && this.direction == CallDirection.Outgoing) {
                    LogUtil.i(TAG, "processAnswer==>receive answer from " + remoteName);
                    this.state = CallState2.InCall;

                    if (null != this.listener) {
                        this.listener.onInCall(this, this.direction, remoteName, sdp);

                    }

                } else {
                    LogUtil.e(TAG, "processAnswer: fail");
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void processByeAck(ActionDialect dialect) {
        // Only the state is cleared; sendTerminate has already reset direction and peer and has
        // already told the listener.
        this.state = CallState2.None;
    }

    private void processCancelAck(ActionDialect dialect) {
        // Only the state is cleared; sendTerminate has already reset the rest and reported
        // CANCEL_ACK.
        this.state = CallState2.None;
    }

    private void processBye(ActionDialect dialect) {
        // A bye that arrives while idle is ignored, for example after a local terminate has
        // already reset the state.
        if (this.state == CallState2.None) {
            return;
        }

        try {
            JSONObject status = dialect.getParamAsJSON("state");
            JSONObject data = dialect.getParamAsJSON("data");
            int reasoncode = -1;


            // data may be missing, in which case no reason code or desc is read.
            if (null != data && data.has("code")) {
                reasoncode = data.getInt("code");
            }
            final String reasonDesc = (null != data && data.has("desc")) ? data.getString("desc") : null;
            ResponseState state = new ResponseState();
            state.desc = reasonDesc;
            state.code = reasoncode;
            // A missing state object is treated as code 0.
            int code = (null != status) ? status.getInt("code") : 0;
            if (code == BaseDialect.STATUS_OK) {
                if (null != this.listener) {
                    // The ResponseState variant of onEnd is used only when both a desc and a code
                    // other than -1 came with the bye. For example, data {"code":3,"desc":"x"}
                    // gives onEnd(..., BYE, state), while data with only a code gives plain
                    // onEnd(..., BYE).
                    if (reasonDesc != null && reasoncode != -1) {
                        this.listener.onEnd(this, this.peerNumber, CallAction.BYE, state);
                    } else
                        this.listener.onEnd(this, this.peerNumber, CallAction.BYE);
                }

            } else {
                String stateDesc = (null != status && status.has("desc")) ? status.getString("desc") : null;
                reportError(new CubeError(code, "server send bye error,desc:" + stateDesc));
            }
        } catch (JSONException e) {
            LogUtil.e(TAG, "processBye:" + e.getMessage());
        }
        // Reached even after a JSON error, so a bye always leaves the worker idle.
        reset();
    }

    private void processCancel(ActionDialect dialect) {
        // A cancel that arrives while idle is ignored.
        if (this.state == CallState2.None) {
            return;
        }

        try {
            JSONObject data = dialect.getParamAsJSON("data");
            String call = (null != data) ? data.getString("call") : null;
            int reasonCode = -1;
            if (null != data && data.has("code")) {
                reasonCode = data.getInt("code");
            }
            final String reasonDesc = (null != data && data.has("desc")) ? data.getString("desc") : null;
            LogUtil.i(TAG, "processCancel:" + call);
            // Fills in the peer from "call" when it is unset, so the onEnd calls below have a
            // number to report.
            if (null == this.peerNumber && null != call) {
                this.peerNumber = call;
            }
            ResponseState reasonObject = new ResponseState();
            reasonObject.desc = reasonDesc;
            reasonObject.code = reasonCode;

            JSONObject state = dialect.getParamAsJSON("state");
            JSONObject reason = dialect.getParamAsJSON("reason");
            // The status code comes from the "state" parameter, and the code that picks the end
            // action comes from a separate "reason" parameter. Both fall back to 0 when absent,
            // and a reason of 0 leads to plain CANCEL.
            int code = (null != state && state.has("code")) ? state.getInt("code") : 0;
            int reason2 = (null != reason && reason.has("code")) ? reason.getInt("code") : 0;
            if (code == BaseDialect.STATUS_OK) {
                if (null != this.listener) {
                    // 900 已被其他端接听，901 已被其他端取消
                    if (reason2 == 900) {
                        // The ResponseState is attached only when data carried both a desc and a
                        // code; the same rule applies in the two branches below.
                        if (reasonDesc != null && reasonCode != -1) {
                            this.listener.onEnd(this, this.peerNumber, CallAction.ANSWER_BY_OTHER, reasonObject);
                        } else
                            this.listener.onEnd(this, this.peerNumber, CallAction.ANSWER_BY_OTHER);
                    } else if (reason2 == 901) {
                        if (reasonDesc != null && reasonCode != -1) {
                            this.listener.onEnd(this, this.peerNumber, CallAction.CANCEL_BY_OTHER, reasonObject);
                        } else
                            this.listener.onEnd(this, this.peerNumber, CallAction.CANCEL_BY_OTHER);
                    } else {
                        if (reasonDesc != null && reasonCode != -1) {
                            this.listener.onEnd(this, this.peerNumber, CallAction.CANCEL, reasonObject);
                        } else
                            this.listener.onEnd(this, this.peerNumber, CallAction.CANCEL);
                    }
                }
            } else {
                String stateDesc = (null != state && state.has("desc")) ? state.getString("desc") : null;
                reportError(new CubeError(code, "server send cancel error. desc: " + stateDesc));
            }
        } catch (JSONException e) {
            LogUtil.e(TAG, "processCancel:" + e.getMessage());
        }
        // Runs after JSON errors too, so a cancel always leaves the worker idle.
        reset();
    }

    /**
     * Passes the peer's candidate to the listener with the current peerNumber. The outer catch of
     * Exception keeps anything thrown here, including by the listener, from escaping into
     * dialogue.
     */
    private void processCandidate(ActionDialect dialect) {
        try{
            JSONObject candidateJson = null;
            try {
                JSONObject data = dialect.getParamAsJSON("data");
                if (null != data) {
                    candidateJson = data.getJSONObject("candidate");
                }
            } catch (JSONException e) {
                LogUtil.e(TAG, "processCandidate:" + e.getMessage());
            }
            if (null != this.listener && null != candidateJson) {
                this.listener.onCandidate(this, this.peerNumber, candidateJson);
            }
            // Counted even when the data carried no candidate and nothing was forwarded.
            receivedCandidateCount++;
            LogUtil.e(TAG, "receivedCandidate:" + receivedCandidateCount);
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    private void processCandidateAck(ActionDialect dialect) {
        try {
            // The ack is only logged.
            LogUtil.i(TAG, "processCandidateAck==> data:" + dialect.getParamAsJSON("data"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Maps the media/operation pair in the payload to CLOSE_VIDEO or OPEN_VIDEO; any other pair is
     * dropped without a callback.
     */
    private void processMediaConsult(ActionDialect dialect) {
        MediaConsult consults = null;
        try {
            JSONObject data = dialect.getParamAsJSON("data");
            if (null != data) {
                JSONObject payload = data.getJSONObject("payload");
                String media = payload.getString("media");
                String operation = payload.getString("operation");
                if (MediaConsult.CLOSE_VIDEO.media.equals(media) && MediaConsult.CLOSE_VIDEO.operation.equals(operation))
                    consults = MediaConsult.CLOSE_VIDEO;
                else if (MediaConsult.OPEN_VIDEO.media.equals(media) && MediaConsult.OPEN_VIDEO.operation.equals(operation))
                    consults = MediaConsult.OPEN_VIDEO;
            }
        } catch (JSONException e) {
            LogUtil.e(TAG, "processMediaConsult:" + e.getMessage());
        }
        if (null != this.listener && null != consults) {
            this.listener.onMediaConsult(this, this.peerNumber, consults);
        }
    }

    private void processMediaConsultAck(ActionDialect dialect) {
        // The ack state is only logged.
        LogUtil.i(TAG, "processMediaConsultAck:" + dialect.getParamAsString("state"));
    }

    /**
     * Forwards the peer's negotiation step to RTCService.negotiate. Keys that are absent are
     * passed as null, and a missing data block skips the call entirely.
     */
    private void processNegotiate(ActionDialect dialect) {
        try {
            // 解析
            String target = null;
            String sdp = null;
            String iceServers = null;
            String type = null;
            JSONObject data = dialect.getParamAsJSON("data");
            if (null != data) {
                if (data.has("callee"))
                    target = data.getString("callee");
                if (data.has("sdp"))
                    sdp = data.getString("sdp");
                if (data.has("iceServers"))
                    iceServers = data.getString("iceServers");
                if (data.has("type"))
                    type = data.getString("type");
                LogUtil.i(TAG, "processNegotiate --> target:" + target + " type:" + type);
                RTCService.getInstance().negotiate(target, sdp, iceServers, type);

            }

        } catch (JSONException e) {
            LogUtil.e(TAG, "processNegotiate:" + e.getMessage(), e);
        }
    }

    private void processNegotiateAck(ActionDialect dialect) {
        try {
            // 解析
            String target = null;
            String sdp = null;
            String iceServers = null;
            String type = null;
            JSONObject data = dialect.getParamAsJSON("data");
            if (null != data) {
                if (data.has("callee"))
                    target = data.getString("callee");
                if (data.has("sdp"))
                    sdp = data.getString("sdp");
                if (data.has("iceServers"))
                    iceServers = data.getString("iceServers");
                if (data.has("type"))
                    type = data.getString("type");

                LogUtil.i(TAG, "processNegotiateAck --> target:" + target + " type:" + type);
                // Only an ack whose type matches SdpType.ANSWER's value triggers
                // RTCService.addCandidate; acks of other types are only logged.
                if (SdpType.ANSWER.value.equals(type)) {
                    RTCService.getInstance().addCandidate();
                }
            }
        } catch (JSONException e) {
            LogUtil.e(TAG, "processNegotiateAck:" + e.getMessage(), e);
        }
    }

    /**
     * 收到对端的 reply 指令
     */
    private void processReply(ActionDialect dialect) {
        // 主要是取消不应答的定时器
        cancelNoAnswerTimer();
    }

    /**
     * 收到 reply-ack 指令时向对端回送 reply-ack
     *
     * @param dialect
     */
    private void processReplyAck(ActionDialect dialect) {
        // Sent with TalkService.talk rather than NucleusManager.sendAction, with "to" and "from"
        // nested under one "param" entry. Nothing is sent while the channel is down.
        if (TalkService.getInstance().isCalled("CubeSignaling")) {
            // The sender's "from" becomes the "to" of the echo, and our own cube id goes back as
            // "from".
            String remote = dialect.getParamAsString("from");

            // 发送回执
            ActionDialect replyDialect = new ActionDialect();
            replyDialect.setAction("reply-ack");

            JSONObject param = new JSONObject();
            try {
                param.put("to", remote);
                param.put("from", CubeEngine.getInstance().getSession().getCubeId() + "");
            } catch (JSONException e) {
                e.printStackTrace();
            }

            replyDialect.appendParam("param", param);
            TalkService.getInstance().talk("CubeSignaling", replyDialect);
        }
    }

    public boolean sendReply() {
        // Needs both a live channel and a current peer. Sending the reply arms the no-answer
        // timer, which a later "reply" from the peer cancels through processReply.
        if (TalkService.getInstance().isCalled("CubeSignaling") && null != this.peerNumber) {
            ActionDialect dialect = new ActionDialect();
            dialect.setAction("reply");

            JSONObject param = new JSONObject();
            try {
                param.put("to", this.peerNumber);
                param.put("from", CubeEngine.getInstance().getSession().getCubeId() + "");
            } catch (JSONException e) {
                e.printStackTrace();
            }

            dialect.appendParam("param", param);
            TalkService.getInstance().talk("CubeSignaling", dialect);

            startNoAnswerTimer();

            return true;
        }

        return false;
    }

    private void processTryReInviteAck(ActionDialect dialect) {
        try {
            JSONObject state = dialect.getParamAsJSON("state");
            JSONObject data = dialect.getParamAsJSON("data");
            // The ack is only logged.
            LogUtil.i(TAG, "processTryReInviteAck:" + state.toString());
        } catch (JSONException e) {
            LogUtil.e(TAG, "processTryReInviteAck:" + e.getMessage());
        }
    }

    /**
     * Runs on the dispose Timer's own thread. It cancels its timer first so that disposeTimer is
     * null again and a later quitted can arm a new one.
     */
    class DisposeTask extends TimerTask {

        private DisposeTask() {
        }

        @Override
        public void run() {
            cancelDisposeTimer();
            dispose();
        }
    }

    private void startDisposeTimer() {
        // Double-checked under the worker's monitor, the same lock that sendInvite and
        // processInvite hold, so two quitted callbacks cannot create two timers. The delay is
        // 20000 ms.
        if (null == disposeTimer) {
            synchronized (this) {
                if (null == disposeTimer) {
                    disposeTimer = new Timer();
                    disposeTimer.schedule(new DisposeTask(), 20000);
                }
            }
        }
    }

    private void cancelDisposeTimer() {
        // Cancelling discards the pending DisposeTask. Nulling the field lets startDisposeTimer
        // create a fresh Timer, since a cancelled Timer cannot schedule again.
        if (null != disposeTimer) {
            disposeTimer.cancel();
            disposeTimer.purge();
            disposeTimer = null;
        }
    }

    private void startNoAnswerTimer() {
        // A second sendReply while a timer is pending does not restart the 20-second period.
        if (null == this.noAnswerTimer) {
            this.noAnswerTimer = new Timer();
            this.noAnswerTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                }
            }, 20 * 1000);
        }
    }

    private void cancelNoAnswerTimer() {
        // Cancel, purge and null, so the next sendReply can create a new Timer.
        if (null != this.noAnswerTimer) {
            this.noAnswerTimer.cancel();
            this.noAnswerTimer.purge();
            this.noAnswerTimer = null;
        }
    }

    private void reportError(CubeError error) {
        // Reports only while a call is active. An error that arrives after the call has already
        // ended, such as a delayed invite-ack error, is logged and otherwise dropped.
        LogUtil.e(TAG, "reportError:state:" + state + " error:" + (null != error ? error.code + error.desc : null));
        if (this.state != CallState2.None) {
            if (null != this.listener) {
                this.listener.onSignalingFailed(this, this.peerNumber, error);
            }
            // After onSignalingFailed the call fields are cleared, so the listener must not expect
            // the worker to keep the failed call.
            reset();
        }
    }

    public void reset() {
        // Clears the call fields only; the candidate counters and both timers are left as they
        // are.
        this.state = CallState2.None;
        this.direction = CallDirection.None;
        this.peerNumber = null;
        this.answerSdp = null;
        this.remoteSdp = null;
    }

    @Override
    public void setMode(int mode) {

    }

    @Override
    public void setEnabled(boolean enabled) {

    }
}
