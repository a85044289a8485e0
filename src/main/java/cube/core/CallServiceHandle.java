/*
 * Drives the client side of a call: it receives signaling events (invite, ringing, progress,
 * in-call, reverse call, end, failure) and RTC errors, updates the shared CallSession singleton,
 * and forwards each event to the call service's listeners on the UI thread through UIHandler. It
 * also owns four one-shot timeout tasks scheduled with ThreadUtil, and a heartbeat loop that sends
 * a signaling-heartbeat action while the session's media is ready. The two end handlers and
 * notifyCallFailed close RTCService and finish with resetCallState, which stops the heartbeat and
 * responder and resets the session and the Cube worker. registerListeners must run before events
 * can arrive, and unregisterListeners undoes the same four registrations.
 */
package cube.core;

import android.text.TextUtils;

import cube.impl.rtc.RTCService;
import cube.impl.signaling.SignalingWorker;
import cube.service.CubeEngine;
import cube.service.CubeError;
import cube.service.CubeErrorCode;
import cube.service.call.CallAction;
import cube.service.call.CallDirection;
import cube.service.call.CallListener;
import cube.service.call.CallState;
import cube.service.call.ResponseState;
import cube.utils.CubePreferences;
import cube.utils.DeviceUtil;
import cube.utils.ThreadUtil;
import cube.utils.TimeUtils;
import cube.utils.UIHandler;
import cube.utils.log.LogUtil;

import java.util.List;

import org.json.JSONObject;

/**
 * 通话服务处理类
 * 负责处理呼叫相关的逻辑和状态管理
 */
public class CallServiceHandle extends SignalingCallAdapter {
    private static final String TAG = "CallServiceHandle";

    // 心跳间隔时间（毫秒）
    private static final long HEARTBEAT_INTERVAL_MS = 3000;

    // 呼叫超时时间（毫秒）
    private final long callTimeoutMillis = 50_000;

    // 接听超时时间（毫秒）
    private final long answerTimeoutMillis = 10_000;

    // 终止呼叫超时时间（毫秒）
    private final long terminateTimeoutMillis = 10_000;

    // 响铃超时时间（毫秒）
    private final long ringTimeoutMillis = 50_000;

    // 是否正在进行心跳
    private volatile boolean heartbeating = false;

    // 响铃超时任务
    private RingTimeoutTask ringTimeoutTask = null;

    // 呼叫超时任务
    private CallTimeoutTask callTimeoutTask = null;

    // 接听超时任务
    private AnswerTimeoutTask answerTimeoutTask = null;

    // 终止呼叫超时任务
    private TerminateTimeoutTask terminateTimeoutTask = null;

    // 构造函数
    public CallServiceHandle() {
    }

    /**
     * 注册监听器
     */
    public void registerListeners() {
        // 添加信令监听器
        SignalingAgent.getInstance().addCubeListener(this);
        // RTCService is registered as a mode listener in addition to this handler's own Cube
        // listener registration.
        SignalingAgent.getInstance().addModeListener(RTCService.getInstance());
        // RTCService takes the invite's SDP, the answer and the candidates from the Cube worker
        SignalingAgent.getInstance().addCubeListener(RTCService.getInstance());
        // 添加RTC监听器
        RTCService.getInstance().addListener(this);
    }

    /**
     * 取消注册监听器
     */
    public void unregisterListeners() {
        // 移除信令监听器
        SignalingAgent.getInstance().removeCubeListener(this);
        // Mirrors registerListeners one for one, so any registration added there needs its
        // matching removal here.
        SignalingAgent.getInstance().removeModeListener(RTCService.getInstance());
        SignalingAgent.getInstance().removeCubeListener(RTCService.getInstance());
        // 移除RTC监听器
        RTCService.getInstance().removeListener(this);
    }

    /**
     * 获取呼叫监听器列表
     */
    public List<CallListener> getCallListeners() {
        // The cast ties this handler to CallServiceImpl: a different call service implementation
        // would throw ClassCastException. The list is fetched fresh by each notification below.
        return ((CallServiceImpl) CubeEngine.getInstance().getCallService()).getListeners();
    }

    /**
         * 处理被叫邀请
         */
        @Override
        public void onInvite(SignalingWorker worker, CallDirection direction, String cubeId, String sdp) {
            // Runs for both call directions; the direction decides who owns the ring timer and
            // whose SDP sets the video flag.
            LogUtil.d(TAG, "onInvite");
            // 取消终止呼叫超时
            cancelTerminateTimeout();
            // Media is marked ready and the state set to RINGING on the signaling thread, before
            // the UI work is queued. As a result, the heartbeat started below sees mediaReady as
            // true and does not exit on its first pass.
            CallSession.getInstance().setMediaReady(true);
//===========================更新通话状态=============================
            CallSession.getInstance().setState(CallState.RINGING);

            UIHandler.run(new Runnable() {
                @Override
                public void run() {
                    // Only the callee schedules a ring timeout, and only if none is pending, so a
                    // repeated invite does not start a second 50 s timer.
                    if (direction == CallDirection.Incoming) {
                        // 作为被叫，启动响铃超时
                        if (ringTimeoutTask == null) {
                            ringTimeoutTask = new RingTimeoutTask();
                            ThreadUtil.schedule(ringTimeoutTask, ringTimeoutMillis);
                        }
                        // 开启心跳
                        startHeartbeat();
                        //===========================更新通话状态=============================
                        // 更新通话状态
                        CallSession.getInstance().setCallActive(true);
                        CallSession.getInstance().setDirection(direction);
                        CallSession.getInstance().getPeer().setCubeId(cubeId);
                        // Without an SDP the call cannot be set up: the ring timer is cancelled,
                        // listeners get a failure (which also resets call state), and the peer is
                        // sent a terminate. Returning skips the onNewCall notification.
                        if (null == sdp) {
                            cancelRingTimeout();
                            notifyCallFailed(new CubeError(CubeErrorCode.WorkerStateException.getCode(), "No SDP"));
                            worker.sendTerminate(cubeId, CubeErrorCode.WorkerStateException.getCode(), "No SDP");
                            return;
                        }
                        // The peer's video flag comes from a substring test on the offer; for
                        // example, an SDP with only an m=audio section yields false.
                        CallSession.getInstance().getPeer().setVideoEnabled(hasVideoSdp(sdp));
                    } else if (direction == CallDirection.Outgoing) {
                        // 更新通话状态
                        CallSession.getInstance().setCallActive(true);
                        CallSession.getInstance().setDirection(direction);

                        // Same No SDP handling as the incoming branch, except there is no ring
                        // timer to cancel on the caller side.
                        if (null == sdp) {
                            notifyCallFailed(new CubeError(CubeErrorCode.WorkerStateException.getCode(), "No SDP"));
                            worker.sendTerminate(cubeId, CubeErrorCode.WorkerStateException.getCode(), "No SDP");
                            return;
                        }
                        // For the caller, the local session's video flag follows the SDP.
                        CubeEngine.getInstance().getSession().setVideoEnabled(hasVideoSdp(sdp));
                        // The responder is started off the UI thread with the host of the first
                        // ICE server; if the licence lists no ICE servers, nothing is started.
                        ThreadUtil.request(new Runnable() {
                            @Override
                            public void run() {
                                List<CubeLicense.IceServer> list = CubeLicense.getInstance().getIceServers();
                                if (null != list && !list.isEmpty()) {
                                    ResponderService.getInstance().start(list.get(0).getHost());
                                }
                            }
                        });
                    } else {
                        // An unknown direction is only logged; execution still falls through to
                        // the video flag and the onNewCall notification.
                        LogUtil.e(TAG, "Call direction error!");
                    }

                    // 主叫取本端会话的视频设置，被叫取对端的视频设置
                    boolean enabled =  (direction == CallDirection.Outgoing) ? CubeEngine.getInstance().getSession().getVideoEnabled():CallSession.getInstance().getPeer().getVideoEnabled();

                    // For an outgoing call this writes back the value just read, so only the
                    // incoming case actually changes the session's video flag.
                    CubeEngine.getInstance().getSession().setVideoEnabled(enabled);    
                    
                    // 通知通话监听器
                    List<CallListener> callListeners = getCallListeners();
                    if (callListeners.size() > 0) {
                        for (int i = 0; i < callListeners.size(); ++i) {
                            callListeners.get(i).onNewCall(direction, CubeEngine.getInstance().getSession());
                        }
                    }
                }
            });
        }

    /**
     * 处理呼叫响铃
     */
    @Override
    public void onRinging(SignalingWorker worker, String cubeId) {
        // State and heartbeat are updated on the signaling thread, and only the listener callbacks
        // are posted to the UI thread. No timer is started here.
        LogUtil.d(TAG, "onRinging");
        //===========================更新通话状态=============================
        CallSession.getInstance().setState(CallState.RINGING);

        // 开启心跳
        startHeartbeat();

        UIHandler.run(new Runnable() {
            @Override
            public void run() {
                List<CallListener> callListeners = getCallListeners();
                if (callListeners.size() > 0) {
                    for (int i = 0; i < callListeners.size(); ++i) {
                        callListeners.get(i).onCallRinging(CubeEngine.getInstance().getSession());
                    }
                }
            }
        });
    }

    /**
     * 处理通话中
     */
    @Override
    public void onInCall(SignalingWorker worker, CallDirection direction, String cubeId, String sdp) {
        // Connecting clears every pending timeout, including the ring and answer timers, before
        // the state becomes CALLED.
        LogUtil.d(TAG, "onInCall");
        // 取消所有超时任务
        cancelAllTimers();
        //===========================更新通话状态=============================
        CallSession.getInstance().setState(CallState.CALLED);

        UIHandler.run(new Runnable() {
            @Override
            public void run() {
                CallSession.getInstance().getPeer().setCubeId(cubeId);

                // 对端号码为四位时延迟 1.5s 通知已连接
                long myDelaySwitchConnected = 0;
                // The check counts characters, not digits: "1234" gives a 1500 ms delay, while
                // "12345" or a null id gives 0.
                if (null != cubeId && cubeId.length() == 4)
                {
                    myDelaySwitchConnected = 1500;
                }
                
                
                // The delayed notification waits on a ThreadUtil timer and then hops back onto the
                // UI thread, so listeners still get onCallConnected on the UI thread after the
                // delay.
                ThreadUtil.schedule(new Runnable() {
                    @Override
                    public void run() {
                        UIHandler.run(new Runnable() { 
                            @Override
                            public void run() {
                                // 通知通话已连接
                                List<CallListener> callListeners = getCallListeners();
                                if (callListeners.size() > 0) {
                                    for (int i = 0; i < callListeners.size(); ++i) {
                                        callListeners.get(i).onCallConnected(CubeEngine.getInstance().getSession());
                                    }
                                }
                            }
                        });
                    }
                }, myDelaySwitchConnected);


                // The callee starts the responder here, matching the caller, which starts it in
                // onInvite.
                if (direction == CallDirection.Incoming) {
                    ThreadUtil.request(new Runnable() {
                        @Override
                        public void run() {
                            List<CubeLicense.IceServer> list = CubeLicense.getInstance().getIceServers();
                            if (null != list && !list.isEmpty()) {
                                ResponderService.getInstance().start(list.get(0).getHost());
                            }
                        }
                    });
                }

                // 如果SDP中没有视频信息，禁用视频
                if (direction == CallDirection.Incoming && !hasVideoSdp(sdp)) {
                    // 在通知已连接后再延迟 1.5s 关闭视频
                    ThreadUtil.schedule(new Runnable() {
                        @Override
                        public void run() {
                            // Video is switched off after myDelaySwitchConnected + 1500 ms. That
                            // is 3000 ms for a four-character peer id and 1500 ms otherwise, so it
                            // always lands after the connected notification.
                            CubeEngine.getInstance().getMediaService().setVideoEnabled(false);
                        }
                    }, myDelaySwitchConnected + 1500);        
                }
            }
        });
    }

    /**
     * 处理反向呼叫
     */
    @Override
    public void onReverseCall(SignalingWorker worker, String calleeNumber, String sdp) {
        LogUtil.i(TAG, "onReverseCall==> calleeNumber=" + calleeNumber + "; sdp =" + sdp);

        // A reverse call is handled only while the Cube worker reports it is calling; otherwise
        // the event is ignored apart from the log line.
        if (SignalingAgent.getInstance().getCubeWorker().isCalling()) {
            // 取消所有超时任务
            cancelAllTimers();

            // The existing RTC connection is closed before the session is switched to an incoming
            // call from calleeNumber.
            UIHandler.run(new Runnable() {
                @Override
                public void run() {
                    // 关闭RTC服务
                    RTCService.getInstance().close();

                    // 更新通话状态
                    CallSession.getInstance().setCallActive(true);
                    CallSession.getInstance().setDirection(CallDirection.Incoming);
                    CallSession.getInstance().getPeer().setCubeId(calleeNumber);

                    // With an SDP the call is answered at once; without one, listeners get a
                    // failure and a terminate is sent back.
                    if (null != sdp) {
                        CallSession.getInstance().getPeer().setVideoEnabled(hasVideoSdp(sdp));

                        // 反向呼叫时直接接听
                        CubeEngine.getInstance().getCallService().answerCall();
                    } else {
                        notifyCallFailed(new CubeError(CubeErrorCode.WorkerStateException.getCode(), "No SDP"));
                        LogUtil.d(TAG, "===onReverseCall发生挂断");
                        worker.sendTerminate(calleeNumber, CubeErrorCode.WorkerStateException.getCode(),  "No SDP");
                    }
                }
            });
        }
    }

    /**
     * 处理另一个呼叫到来
     */
    @Override
    public void onAnotherCall(SignalingWorker worker, String caller, String displayname, boolean isvideo) {
        // Only forwards the second caller's details to listeners; session state and timers are
        // left untouched.
        LogUtil.i(TAG, "onAnotherCall==> caller=" + caller + "displayname=" + displayname + "isVideo=" + isvideo);

        UIHandler.run(new Runnable() {
            @Override
            public void run() {
                List<CallListener> callListeners = getCallListeners();
                if (callListeners.size() > 0) {
                    for (int i = 0; i < callListeners.size(); ++i) {
                        callListeners.get(i).onAnotherCall(caller, displayname, isvideo);
                    }
                }
            }
        });
    }

    /**
     * 处理呼叫结束（带额外状态）
     */
    @Override
    public void onEnd(SignalingWorker worker, String cubeId, CallAction action, ResponseState state) {
        // Both onEnd overloads share the same teardown; they differ only in which onCallEnded
        // overload listeners receive.
        LogUtil.d(TAG, "onEnd");
        handleCallEndedWithState(action, state);
    }

    /**
     * 处理呼叫结束
     */
    @Override
    public void onEnd(SignalingWorker worker, String cubeId, CallAction action) {
        LogUtil.d(TAG, "onEnd");
        handleCallEnded(action);
    }

    /**
     * 处理呼叫流程中的中间状态
     */
    @Override
    public void onProgress(SignalingWorker worker, String cubeId) {
        LogUtil.d(TAG, "onProgress");
        // The listener list is read on the signaling thread and captured by the Runnable; if it is
        // empty, nothing is posted. Unlike the other handlers, this one leaves CallState
        // unchanged.
        final List<CallListener> callListeners = getCallListeners();
        if (callListeners.size() > 0) {
            UIHandler.run(new Runnable() {
                @Override
                public void run() {
                    for (int i = 0; i < callListeners.size(); ++i) {
                        callListeners.get(i).onInProgress(CubeEngine.getInstance().getSession());
                    }
                }
            });
        }
    }

    /**
     * 处理信令失败
     */
    @Override
    public void onSignalingFailed(SignalingWorker worker, String cubeId, CubeError error) {
        LogUtil.d(TAG, "onSignalingFailed");
        // fireCallFailed records cubeId as the peer only if no peer id is set yet.
        fireCallFailed(cubeId, error);
    }

    /**
     * 处理RTC错误
     */
    @Override
    public void onRtcError(String reason) {
        LogUtil.e(TAG, "onRtcError==>:" + reason);
        // The error is reported only when there is at least one listener and a peer id is known;
        // otherwise it is just logged.
        List<CallListener> list = getCallListeners();
        // 处理呼叫错误
        if (list.size() > 0
                && CubeEngine.getInstance().getSession() != null
                && CallSession.getInstance().getPeer() != null
                && CallSession.getInstance().getPeer().getCubeId() != null

        ) {
            // The code is chosen by DeviceUtil.isMicAvailability(): true gives NotSupportUserMedia
            // and false gives WorkerStateException. The message is then picked by comparing
            // against that code.
            int code = (DeviceUtil.isMicAvailability() ? CubeErrorCode.NotSupportUserMedia
                    : CubeErrorCode.WorkerStateException).code;
            String message = CubeErrorCode.NotSupportUserMedia.code == code ? "NotSupportUserMedia"
                    : "rtc error didErrorWithMessage";

            // 通知呼叫失败
            notifyCallFailed(new CubeError(code, message));
            // 挂断语音
            CubeEngine.getInstance().getCallService().terminateCall(code, reason);
        }
    }

    /**
     * 检查SDP中是否包含视频信息
     */
    private boolean hasVideoSdp(String sdp) {
        // Plain substring test with no SDP parsing; a null sdp returns false instead of throwing.
        return sdp != null && sdp.contains("m=video");
    }

    /**
     * 开启心跳
     */
    private void startHeartbeat() {
        LogUtil.i(TAG, "startHeart--> 启动心跳");
        // The flag is checked again under the lock. heartbeating itself becomes true only once
        // HeartbeatTask starts running on the ThreadUtil worker.
        if (!heartbeating) {
            synchronized (this) {
                if (!heartbeating) {
                    ThreadUtil.request(new HeartbeatTask());
                }
            }
        }
    }

    /**
     * 停止心跳
     */
    private void stopHeartbeat() {
        LogUtil.i(TAG, "stopHeart--> 停止心跳");
        // Only clears the flag; the HeartbeatTask loop notices on its next iteration, within about
        // one 100 ms sleep.
        heartbeating = false;
    }

    /**
     * 发送P2P心跳包
     * 
     * @return 如果发送成功则为true，否则false
     */
    private boolean sendP2pHeartbeat() {
        LogUtil.i(TAG, "发送P2P心跳包");
        // Sends an empty JSON payload; the boolean result decides whether the heartbeat loop keeps
        // going.
        return NucleusManager.getInstance().sendAction("CubeSignaling", "signaling-heartbeat", new JSONObject());
    }

    /**
     * 通知呼叫错误
     **/
    private void notifyCallError(final CubeError error) {
        // Used by the heartbeat loop. With no listeners, nothing is reported and the timers are
        // not cancelled. The peer id is read on the UI thread when the report runs.
        final List<CallListener> callListeners = getCallListeners();
        if (!callListeners.isEmpty()) {
            UIHandler.run(new Runnable() {
                @Override
                public void run() {
                    String otherCubeId = CallSession.getInstance().getPeer().getCubeId();
                    fireCallFailed(otherCubeId, error);
                }
            });
        }
    }

    /**
     * 处理通话结束
     * 
     * @param action 呼叫动作
     */
    private void handleCallEnded(final CallAction action) {
        // Timers are cancelled and the state set to ENDED synchronously, before the UI-thread
        // teardown is queued.
        cancelAllTimers();
        //===========================更新通话状态=============================
        CallSession.getInstance().setState(CallState.ENDED);

        UIHandler.run(new Runnable() {
            @Override
            public void run() {
                // 关闭RTC服务
                RTCService.getInstance().close();
                // 设置通话为非活动状态
                CallSession.getInstance().setCallActive(false);

                // 通知呼叫已结束
                if (CubeEngine.getInstance().getSession().getCubeId() != null) {
                    // Listeners hear of the end only while the engine session has a cube id, but
                    // resetCallState runs either way.
                    List<CallListener> callListeners = getCallListeners();
                    if (callListeners.size() > 0) {
                        for (int i = 0; i < callListeners.size(); ++i) {
                            callListeners.get(i).onCallEnded(CubeEngine.getInstance().getSession(), action);
                        }
                    }
                }
                // 重置呼叫状态
                resetCallState();
            }
        });
    }

    /**
     * 处理带额外状态的通话结束
     * 
     * @param action 呼叫动作
     * @param state  响应状态
     */
    private void handleCallEndedWithState(final CallAction action, final ResponseState state) {
        // Same sequence as handleCallEnded; only the onCallEnded overload, which carries the
        // ResponseState, differs.
        cancelAllTimers();
        //===========================更新通话状态=============================
        CallSession.getInstance().setState(CallState.ENDED);

        UIHandler.run(new Runnable() {
            @Override
            public void run() {
                // 关闭RTC服务
                RTCService.getInstance().close();
                // 设置通话为非活动状态
                CallSession.getInstance().setCallActive(false);

                // 通知呼叫已结束
                if (CubeEngine.getInstance().getSession().getCubeId() != null) {
                    List<CallListener> callListeners = getCallListeners();
                    if (callListeners.size() > 0) {
                        for (int i = 0; i < callListeners.size(); ++i) {
                            callListeners.get(i).onCallEnded(CubeEngine.getInstance().getSession(), action, state);
                        }
                    }
                }
                // 重置呼叫状态
                resetCallState();
            }
        });
    }

    /**
     * 取消响铃超时任务
     */
    public synchronized void cancelRingTimeout() {
        // All cancel methods lock on this, and clearing the field lets the matching start method
        // schedule a new task.
        if (null != ringTimeoutTask) {
            ThreadUtil.cancelSchedule(ringTimeoutTask);
            ringTimeoutTask = null;
        }
    }

    /**
     * 取消呼叫超时任务
     */
    private synchronized void cancelCallTimeout() {
        if (null != callTimeoutTask) {
            ThreadUtil.cancelSchedule(callTimeoutTask);
            callTimeoutTask = null;
        }
    }

    /**
     * 取消终止呼叫超时任务
     */
    private synchronized void cancelTerminateTimeout() {
        if (null != terminateTimeoutTask) {
            ThreadUtil.cancelSchedule(terminateTimeoutTask);
            terminateTimeoutTask = null;
        }
    }

    /**
     * 取消接听超时任务
     */
    public synchronized void cancelAnswerTimeout() {
        if (null != answerTimeoutTask) {
            ThreadUtil.cancelSchedule(answerTimeoutTask);
            answerTimeoutTask = null;
        }
    }

    /**
     * 启动呼叫超时任务
     * 
     * @return 如果任务已存在则为true，否则false
     */
    public boolean startCallTimeout() {
        // Returns false when it schedules a new 50 s timer and true when one is already pending,
        // so callers can detect a repeated request.
        if (null == callTimeoutTask) {
            callTimeoutTask = new CallTimeoutTask();
            ThreadUtil.schedule(callTimeoutTask, callTimeoutMillis);
            return false;
        } else {
            LogUtil.i(TAG, "callTimeoutTask not null");
            return true;
        }
    }

    /**
     * 启动接听超时任务
     * 
     * @return 如果任务已存在则为true，否则false
     */
    public boolean startAnswerTimeout() {
        // Same contract as startCallTimeout, with a 10 s timer that reports AnswerTimeout.
        if (null == answerTimeoutTask) {
            answerTimeoutTask = new AnswerTimeoutTask();
            ThreadUtil.schedule(answerTimeoutTask, answerTimeoutMillis);
            return false;
        } else {
            LogUtil.e(TAG, "already answerCall:");
            return true;
        }
    }

    /**
     * 启动终止呼叫超时任务
     * 
     * @return 如果任务已存在则为true，否则false
     */
    public boolean startTerminateTimeout() {
        if (null == terminateTimeoutTask) {
            // Returns false even when nothing was scheduled because the session is not calling; it
            // returns true only while a terminate timer is already pending.
            if (CubeEngine.getInstance().getSession().isCalling()) {
                terminateTimeoutTask = new TerminateTimeoutTask();
                ThreadUtil.schedule(terminateTimeoutTask, terminateTimeoutMillis);
            }
            return false;
        } else {
            LogUtil.i(TAG, "terminateCall is being handle");
            return true;
        }
    }

    /**
     * 向监听器触发呼叫失败
     * 
     * @param cubeId       呼叫方ID
     * @param nucleusError 错误信息
     */
    private void fireCallFailed(final String cubeId, CubeError nucleusError) {
        // A peer id that is already set keeps its value even if cubeId differs. All timers are
        // cancelled before the failure is reported.
        LogUtil.e(TAG, "fireCallFailed:" + nucleusError.toString(), 5);

//===========================更新通话状态=============================
        if (TextUtils.isEmpty(CallSession.getInstance().getPeer().getCubeId())) {
            CallSession.getInstance().getPeer().setCubeId(cubeId);
        }
        cancelAllTimers();
        notifyCallFailed(nucleusError);
    }

    /**
     * 通知呼叫失败
     * 
     * @param error 错误信息
     */
    public void notifyCallFailed(CubeError error) {
        LogUtil.e(TAG, "notifyCallFailed:" + error.toString(), 5);

        // 网络不可用时应该替换原来的错误对象
        if (!NucleusManager.getInstance().isNetworkAvailable() && error.code != CubeErrorCode.NetworkNotReachable.getCode()) {
            // While the network is down, any error is replaced with NetworkNotReachable; for
            // example, a CallTimeout raised offline is reported as NetworkNotReachable.
            error = new CubeError(CubeErrorCode.NetworkNotReachable.getCode(), "NetworkNotReachable");
        }

        // A separate final local is needed because the parameter is reassigned above, and the
        // anonymous Runnable can only capture effectively final variables.
        final CubeError errorToReport = error;
        UIHandler.run(new Runnable() {
            @Override
            public void run() {
                // Teardown order on the UI thread: close RTC, mark the call inactive, stamp the
                // end time, notify onCallFailed, then reset.
                RTCService.getInstance().close();
                CallSession.getInstance().setCallActive(false);
                CallSession.getInstance().setEndTime(TimeUtils.currentTimeMillis());

                List<CallListener> callListeners = getCallListeners();
                if (callListeners != null && callListeners.size() > 0) {
                    for (CallListener callListener : callListeners) {
                        callListener.onCallFailed(CubeEngine.getInstance().getSession(), errorToReport);
                    }
                }
                // 重置呼叫状态
                resetCallState();
            }
        });
    }

    /**
     * 重置呼叫状态
     */
    private void resetCallState() {
        // Stopping the responder is pushed to a ThreadUtil worker, while the heartbeat flag, the
        // session, the stored extra ICE server and the Cube worker are reset on the current
        // thread.
        ThreadUtil.request(new Runnable() {
            @Override
            public void run() {
                ResponderService.getInstance().stop();
            }
        });
        // 停止心跳
        stopHeartbeat();
        // 重置通话会话
        CallSession.getInstance().reset();
        CubePreferences.clearOtherICEServer();
        // 重置信令工作器
        SignalingAgent.getInstance().getCubeWorker().reset();
    }

    /**
     * 取消所有计时器
     */
    private void cancelAllTimers() {
        // Clears all four pending timeouts; each cancel does nothing when its task is already
        // null.
        cancelCallTimeout();
        cancelAnswerTimeout();
        cancelTerminateTimeout();
        cancelRingTimeout();
    }

    /**
     * 呼叫超时任务
     */
    class CallTimeoutTask implements Runnable {
        /**
         * Runs only if no connect, end or failure cancelled it within 50 s. It reports CallTimeout
         * on the UI thread and then clears its own field so a later call timeout can be started.
         */
        @Override
        public void run() {
            LogUtil.e(TAG, "Call timeout");
            UIHandler.run(new Runnable() {
                @Override
                public void run() {
                    fireCallFailed(CallSession.getInstance().getPeer().getCubeId(), new CubeError(CubeErrorCode.CallTimeout.getCode(), "CallTimeout"));
                }
            });
            // 取消呼叫超时任务
            cancelCallTimeout();
        }
    }

    /**
     * 响铃超时任务
     */
    class RingTimeoutTask implements Runnable {
        /**
         * Instead of reporting a failure directly, it asks the call service to terminate the call
         * with RingingTimeoutTerminal.
         */
        @Override
        public void run() {
            LogUtil.e(TAG, "Ring timeout");
            UIHandler.run(new Runnable() {
                @Override
                public void run() {
                    LogUtil.d("===走到了这了吗？响铃超时去挂断");
                    // 挂断语音
                    CubeEngine.getInstance().getCallService().terminateCall(CubeErrorCode.RingingTimeoutTerminal.getCode(), "RingingTimeoutTerminal");
                }
            });
            // 取消响铃超时任务
            cancelRingTimeout();
        }
    }

    /**
     * 接听超时任务
     */
    class AnswerTimeoutTask implements Runnable {
        /**
         * Fires 10 s after startAnswerTimeout unless cancelled, and reports AnswerTimeout for the
         * current peer.
         */
        @Override
        public void run() {
            LogUtil.e(TAG, "Answer Call timeout1");
            UIHandler.run(new Runnable() {
                @Override
                public void run() {
                    fireCallFailed(CallSession.getInstance().getPeer().getCubeId(), new CubeError(CubeErrorCode.AnswerTimeout.getCode(), "AnswerTimeout"));
                }
            });
            // 取消接听超时任务
            cancelAnswerTimeout();
        }
    }

    /**
     * 终止呼叫超时任务
     */
    class TerminateTimeoutTask implements Runnable {
        /**
         * Fires 10 s after startTerminateTimeout unless cancelled, and reports TerminateTimeout
         * for the current peer.
         */
        @Override
        public void run() {
            LogUtil.e(TAG, "Terminate Call timeout");
            UIHandler.run(new Runnable() {
                @Override
                public void run() {
                    fireCallFailed(CallSession.getInstance().getPeer().getCubeId(), new CubeError(CubeErrorCode.TerminateTimeout.getCode(), "TerminateTimeout"));
                }
            });
            // 取消终止呼叫超时任务
            cancelTerminateTimeout();
        }
    }

    /**
     * 心跳任务
     */
    class HeartbeatTask implements Runnable {

        @Override
        public void run() {
            // Sets the flag itself on start, then polls roughly every 100 ms. It exits when media
            // is no longer ready, when stopHeartbeat clears the flag, or when a send fails.
            heartbeating = true;

            // 记录上次发送心跳的时间
            long lastTimestamp = 0;
            while (heartbeating) {
                long currentTimestamp = System.currentTimeMillis();
                boolean mediaReady = CallSession.getInstance().isMediaReady();
                if (!mediaReady) {
                    LogUtil.i(TAG, "通话结束，停止心跳");
                    break;
                }
                // 每隔一段时间发送一次心跳包，发送失败时通知错误并结束心跳
                if (currentTimestamp - lastTimestamp > HEARTBEAT_INTERVAL_MS) {
                    // lastTimestamp starts at 0, so the first pass sends at once. After that a
                    // send needs more than 3000 ms to have passed: a send at t=0 is followed by
                    // one at about t=3100, given the 100 ms steps.
                    if (sendP2pHeartbeat()) {
                        lastTimestamp = currentTimestamp;
                    } else {
                        notifyCallError(new CubeError(0, "发送P2P心跳包失败"));
                        break;
                    }
                }
                try {
                    // InterruptedException is swallowed, so an interrupt does not end the loop;
                    // only the flag, the media state or a failed send do.
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                }
                Thread.yield();
            }
            // Cleared on every exit path, including both breaks, so startHeartbeat can launch a
            // new task later.
            heartbeating = false;
            LogUtil.i(TAG, "P2P心跳已结束");
        }
    }
}
