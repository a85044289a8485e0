/*
 * Implements the one-to-one call service. It checks login, signaling and network state before a
 * call and records the call's progress in the shared CallSession singleton. It opens and closes
 * the RTC media path through RTCService. A CallServiceHandle (stateTracker) sends failure notices
 * and runs the call, answer, terminate and ring timeouts; the call, answer and terminate paths
 * stop early with true when the tracker's timeout start returns true. start() has to run before
 * calls so the tracker's listeners and the default call listeners are in place, and stop() undoes
 * both.
 */
package cube.core;

import android.content.Context;
import android.view.View;

import cube.impl.rtc.RTCService;
import cube.impl.rtc.VideoType;
import cube.service.CubeEngine;
import cube.service.CubeError;
import cube.service.CubeErrorCode;
import cube.service.account.AccountState;
import cube.service.call.CallDirection;
import cube.service.call.CallListener;
import cube.service.call.CallService;
import cube.service.call.CallState;
import cube.utils.CubePreferences;
import cube.utils.UIHandler;
import cube.utils.log.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class CallServiceImpl implements ServiceLifecycle, CallService {

    private final static String LOG_TAG = "CallService";

    /**
     * Listeners kept in insertion order; addCallListener keeps null and duplicate entries out, and
     * getListeners hands out this same list object, not a copy.
     */
    private List<CallListener> listeners = new ArrayList<>();

    /**
     * Shared by every entry point for failure notifications and the per-operation timeouts; its
     * own listener registration follows start() and stop().
     */
    private CallServiceHandle stateTracker = new CallServiceHandle();

    private CubeLicense config;

    /**
     * 构造方法。
     *
     * @param context
     */
    public CallServiceImpl(Context context) {
        LogUtil.i(LOG_TAG, "CallService:new");
    }

    @Override
    public void setConfig(CubeLicense config) {
        this.config = config;
    }

    @Override
    public void start() {
        // The tracker is registered before the three default listeners are added; on a second
        // start() the getInstance() listeners are rejected as duplicates by addCallListener.
        this.stateTracker.registerListeners();

        // 添加默认的监听器。
        this.addCallListener(FileHttpTransferManager.getInstance());
        this.addCallListener(NucleusManager.getInstance());
        this.addCallListener(new CallLogListener());
    }

    @Override
    public void stop() {
        this.stateTracker.unregisterListeners();
        // Clearing also drops the default listeners, so the next start() adds them again.
        this.listeners.clear();
    }

    @Override
    public void addCallListener(CallListener listener) {
        // Membership is tested with equals(), so adding the same listener twice leaves one entry,
        // and null is ignored silently.
        if (null != listener && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    @Override
    public void removeCallListener(CallListener listener) {
        if (null != listener) {
            // Removal also uses equals(); removing a listener that is not present leaves the list
            // unchanged.
            listeners.remove(listener);
        }
    }

    public List<CallListener> getListeners() {
        // Callers that add to this list directly skip the null and duplicate checks in
        // addCallListener.
        return this.listeners;
    }

    @Override
    public boolean makeCall(final String callee, final boolean enableVideo) {
        // The checks run in a fixed order and the first failure decides the error: not logged in
        // gives UnRegister, a call already running gives AlreadyInCalling, and a nucleus that is
        // not ready gives NetworkNotReachable. Example: logged out while another call runs reports
        // only UnRegister.
        if (CubeEngine.getInstance().getSession().getAccountState() != AccountState.LoginSucceed) {
            // 未注册
            stateTracker.notifyCallFailed(new CubeError(CubeErrorCode.UnRegister.getCode(), "UnRegister"));
            return false;
        }

        if (SignalingAgent.getInstance().getCubeWorker().isCalling()) {
            LogUtil.i(LOG_TAG, "working:"+ SignalingAgent.getInstance().isWorking() + " calling:true RegistrationState:" + CubeEngine.getInstance().getSession().getAccountState());
            // 已呼叫
            stateTracker.notifyCallFailed(new CubeError(CubeErrorCode.AlreadyInCalling.getCode(), "AlreadyInCalling"));
            return false;
        }

        if (!NucleusManager.getInstance().isCubeReady()) {
            stateTracker.notifyCallFailed(new CubeError(CubeErrorCode.NetworkNotReachable.getCode(),
                    "NetworkNotReachable"));
            return false;
        }

        // A null callee returns false without a failure notice, unlike the three checks above.
        if (null == callee) {
            return false;
        }


        // When the tracker reports true, makeCall returns true before touching the session,
        // signaling mode, media backend or RTC.
        if (stateTracker.startCallTimeout()) {
            return true;
        }

        LogUtil.i(LOG_TAG, "makeCall==> callee=" + callee + " enableVideo=" + enableVideo);

        // Session fields are set before RTC opens; setCallActive(true) also marks media ready, and
        // INVITING with Outgoing marks this side as the caller.
        CallSession.getInstance().setCallActive(true);
        CallSession.getInstance().setState(CallState.INVITING);
        CallSession.getInstance().setDirection(CallDirection.Outgoing);

        // 视频开启状态
        CubeEngine.getInstance().getSession().setVideoEnabled(enableVideo);
        // 同步通话方
        CallSession.getInstance().getPeer().setCubeId(callee);
        // 设置信令模式
        SignalingAgent.getInstance().switchMode(2);

        ((MediaServiceImpl) CubeEngine.getInstance().getMediaService()).setMediaBackend(MediaBackend.RTC);

        // 配置 ICE 服务器
        configureIceServers(true);

        UIHandler.run(new Runnable() {
            @Override
            public void run() {
                LogUtil.i(LOG_TAG, "rtcWorker.startTask");

                // The posted task checks isCalling again; if the engine session no longer reports
                // a call by then, it logs and opens nothing.
                if (!CubeEngine.getInstance().getSession().isCalling()) {
                    LogUtil.i(LOG_TAG, "cancel call");
                    return;
                }

                // 启动 RTC，并根据流程生成 Offer 或 Answer
                RTCService.getInstance().open(callee, VideoType.CAMERA.type, enableVideo,
                        false, true, CubeEngine.getInstance().getCubeConfig());
            }
        });

        return true;
    }

    /**
     * Takes the ICE list from preferences (the call list when isCall is true, else the other list)
     * and falls back to the license's servers when that list is null or empty. If both are empty,
     * RTCService keeps its current servers. Otherwise they are cleared and each entry is added,
     * with its host and port passed twice along with its username and password.
     */
    private void configureIceServers(boolean isCall) {

        List<CubeLicense.IceServer> iceServer;

        if (isCall) {
            iceServer = CubePreferences.getICEServer();
        } else {
            iceServer = CubePreferences.getOtherICEServer();
        }

        if (null == iceServer || iceServer.isEmpty()) {
            iceServer = CubeLicense.getInstance().getIceServers();
        }

        // Returning before the clear keeps the servers from an earlier configuration in
        // RTCService.
        if (null == iceServer || iceServer.isEmpty()) {
            return;
        }

        // 清空
        RTCService.getInstance().clearICEServer();

        final int size = iceServer.size();
        for (int i = 0; i < size; ++i) {
            LogUtil.i(LOG_TAG, "isCall:" + isCall + "iceServer:" + iceServer.get(i).getHost() + " = " + iceServer.get(i).getPort());
            // 设置到 WebRTC
            RTCService.getInstance().addICEServer(iceServer.get(i).getHost(), iceServer.get(i).getPort(), iceServer.get(i).getHost(), iceServer.get(i).getPort(), iceServer.get(i).getUsername(), iceServer.get(i).getPassword());
        }
    }

    @Override
    public boolean answerCall() {
        // When the answer timeout start reports true, answerCall returns true at once; otherwise
        // the ring timeout is cancelled before signaling is checked.
        if (stateTracker.startAnswerTimeout()) {
            return true;
        }

        LogUtil.i(LOG_TAG, "answerCall");
        stateTracker.cancelRingTimeout();

        // Only while signaling is working does it load the non-call ICE list, mark the session
        // ANSWERING and open RTC without the caller flag; otherwise it cancels the answer timeout
        // and returns false.
        if (SignalingAgent.getInstance().isWorking()) {
            // 需要配置 ICE 服务器
            this.configureIceServers(false);

            CallSession.getInstance().setCallActive(true);
            CallSession.getInstance().setState(CallState.ANSWERING);

            ((MediaServiceImpl) CubeEngine.getInstance().getMediaService()).setMediaBackend(MediaBackend.RTC);

            UIHandler.run(new Runnable() {
                @Override
                public void run() {
                    // Peer id and video flag are read from the shared session when the task runs,
                    // not when answerCall is called.
                    boolean video = CallSession.getInstance().getPeer().getVideoEnabled();
                    String callee = CallSession.getInstance().getPeer().getCubeId();
                    // 启动 RTC，并根据流程生成 Offer 或 Answer
                    RTCService.getInstance().open(callee, VideoType.CAMERA.type, video,
                            false, false, CubeEngine.getInstance().getCubeConfig());
                }
            });

            return true;
        }

        stateTracker.cancelAnswerTimeout();
        return false;
    }

    @Override
    public boolean terminateCall() {
        LogUtil.i(LOG_TAG, "terminateCall");

        // With no call running, or in a conference session, nothing is sent; every path of this
        // method returns true, so the result does not show whether a terminate went out.
        if (CubeEngine.getInstance().getSession().isCalling()) {
            if (CubeEngine.getInstance().getSession().isConference()) {
                return true;
            } else {
                if (stateTracker.startTerminateTimeout()) {
                    return true;
                }

                LogUtil.i(LOG_TAG, "terminateCall --> updateCalling");

                // The call is marked inactive and ENDING before terminate is sent to the stored
                // peer id.
                CallSession.getInstance().setCallActive(false);
                CallSession.getInstance().setState(CallState.ENDING);

                SignalingAgent.getInstance().sendTerminate(CallSession.getInstance().getPeer().getCubeId());
            }
        }

        return true;
    }

    @Override
    public View getLocalView() {
        return RTCService.getInstance().getLocalView();
    }

    @Override
    public View getRemoteView() {
        return RTCService.getInstance().getRemoteView();
    }

    @Override
    public boolean terminateCall(int code, String desc) {
        // Unlike the no-argument form, the timeout starts before the calling check and conference
        // sessions are not skipped; code and desc are sent with the terminate.
        if (stateTracker.startTerminateTimeout()) {
            return true;
        }

        LogUtil.i(LOG_TAG, "terminateCall");

        if (CubeEngine.getInstance().getSession().isCalling()) {
            CallSession.getInstance().setCallActive(false);
            CallSession.getInstance().setState(CallState.ENDING);

            SignalingAgent.getInstance().sendTerminate(CallSession.getInstance().getPeer().getCubeId(),
                    code,
                    desc);
        }

        return true;
    }
}
