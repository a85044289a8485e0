/*
 * Abstract base that links the media engine to signalling and leaves the engine-specific work to
 * abstract methods. getInstance loads the implementation by class name and registers it as a
 * listener. Local SDP reported through onSdpOffer, onSdpAnswer and onCandidateCompleted is sent
 * through the SignalingAgent singleton as an invite, answer, modify or negotiate request, chosen
 * by the initiator, negotiate and asyncCandidate flags. Remote SDP from onInCall and
 * onRenegotiateCall goes to setRemoteDescription. Remote candidates go to addRemoteIceCandidate,
 * and a callee buffers them until it is in a call. onResult switches between sending each
 * candidate and sending one complete SDP.
 */
package cube.impl.rtc;

import android.content.Context;
import android.graphics.Point;
import android.view.View;

import cube.core.ResultCallback3;
import cube.core.MediaConsult;
import cube.core.SdpType;
import cube.core.SignalingAgent;
import cube.core.SignalingListener;
import cube.impl.signaling.SignalingWorker;
import cube.service.CubeConfig;
import cube.service.CubeError;
import cube.service.call.CallAction;
import cube.service.call.CallDirection;
import cube.service.call.ResponseState;
import cube.utils.CubePreferences;
import cube.utils.log.LogUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public abstract class RTCService implements SignalingListener, RTCListener, ResultCallback3 {

    private static final String TAG = "RTCService";

    /**
     * volatile so that the double-checked lock in getInstance never shows another thread a partly
     * built instance.
     */
    private static volatile RTCService instance;

    /**
     * Static list shared by every instance; getInstance adds the singleton to it once.
     */
    protected static List<RTCListener> listeners = new ArrayList<RTCListener>();

    /**
     * Chooses which SDP callback sends: offers go out only when true and answers only when false.
     * It also decides whether incoming candidates are buffered. This class never assigns it,
     * target or negotiate.
     */
    protected boolean initiator = false;

    protected boolean isMux = false;

    /**
     * When true, offers and answers go out through sendNegotiate with the ICE server string and
     * the SDP type instead of as an invite or answer.
     */
    protected boolean negotiate = false;

    protected String localSdp;

    protected String remoteSdp;

    protected String target = null;

    protected String videoType;

    /**
     * true sends each local candidate as soon as it is created. false collects candidates and
     * sends the complete local SDP once gathering ends.
     */
    protected boolean asyncCandidate = true;

    protected boolean rtcIceDisabled = false;

    /**
     * Created lazily, and only filled when asyncCandidate is false.
     */
    private List<JSONObject> ices = null;

    /**
     * Remote candidates that reached a callee before onInCall. Closing and errors clear the list.
     */
    protected List<JSONObject> receiveCandidates = new ArrayList<>();

    /**
     * Set by onInCall; from then on, incoming candidates are applied at once instead of buffered.
     */
    protected boolean isInCall = false;

    protected int cameraId = 1;
    //默认视频宽高
    protected int videoW = 640;
    protected int videoH = 480;

    /**
     * 获取 RTC 引擎实例。
     *
     * @return
     */
    public static RTCService getInstance() {
        // The first check avoids locking once the instance exists; the second, inside the lock,
        // stops two threads from both creating it.
        if (null == instance) {
            synchronized (RTCService.class) {
                if (null == instance) {
                    try {
                        // Reflection needs an accessible no-argument constructor. On failure the
                        // error is logged, instance stays null, null is returned, and the next
                        // call tries again.
                        instance = (RTCService)Class.forName("cube.rtc.RTCServiceImpl").newInstance();
                    } catch (InstantiationException e) {
                        LogUtil.e(TAG, e);
                    } catch (IllegalAccessException e) {
                        LogUtil.e(TAG, e);
                    } catch (ClassNotFoundException e) {
                        LogUtil.e(TAG, e);
                    }
                }

                if (null != instance) {
                    // contains() keeps the instance from being registered twice.
                    if (!listeners.contains(instance)) {
                        listeners.add(instance);
                    }
                }
            }
        }

        return instance;
    }

    /**
     * 初始化 RTC 模块环境。
     *
     * @param context
     */
    public abstract void init(Context context);

    public void setAsyncCandidate(boolean async) {
        this.asyncCandidate = async;
    }

    public void setIceDisabled(boolean disabled) {
        this.rtcIceDisabled = disabled;
    }

    /**
     * 启动 RTC 呼叫。
     *
     * @param sessionId
     * @param target
     * @param audioEnabled
     * @param videoEnabled
     * @param mux
     */
    public abstract void open(final String sessionId, final String target, boolean audioEnabled, boolean videoEnabled, boolean mux, CubeConfig cubeConfig);

    /**
     * 关闭 RTC 呼叫。
     */
    public abstract void close();

    /**
     * 重新协商 RTC 呼叫。
     *
     * @param videoEnabled 是否打开视频
     */
    public abstract void renegotiateCall(boolean videoEnabled);

    /**
     * 添加 ICE 节点。
     *
     * @param host
     * @param port
     * @param user
     * @param type
     * @param credential
     */
    public abstract void addICEServer(String host, int port, String user, int type, String credential, String realm);

    /**
     * 移除所有 ICE 。
     */
    public abstract void clearICEServer();

    /**
     * 是否有视频捕捉视图被渲染。
     *
     * @return
     */
    public abstract boolean isVideoEnabled();

    /**
     * 是否打开音频通道。
     *
     * @return
     */
    public abstract boolean isAudioEnabled();

    /**
     * 启动视频捕捉。
     */
    public abstract void startVideoSource();

    /**
     * 停止视频捕捉。
     */
    public abstract void stopVideoSource();

    /**
     * 获取本地视频捕捉设备的视图句柄。
     *
     * @return
     */
    public abstract View getLocalView();

    /**
     * 获取远端视频捕捉的视图句柄。
     *
     * @return
     */
    public abstract View getRemoteView();

    /**
     * 切换前后摄像头。
     */
    public abstract void switchCamera();

    /**
     * 设置是否镜像。
     *
     * @param view
     * @param mirror
     */
    public abstract void setMirror(View view, boolean mirror);

    /**
     * 设置视频捕捉的格式。
     *
     * @param width
     * @param height
     * @param fps
     */
    public abstract void changeCaptureFormat(int width, int height, int fps);

    /**
     * 添加事件监听器。
     *
     * @param listener
     */
    public abstract void addListener(RTCListener listener);

    /**
     * Signalling mode change: mode 2 keeps ICE with asynchronous candidates, mode 1 disables ICE.
     */
    @Override
    public void onResult(int mode) {
        // Any other mode value leaves both flags unchanged.
        if (mode == SignalingAgent.MODE_CUBE) {
            setAsyncCandidate(true);
            setIceDisabled(false);
        } else if (mode == SignalingAgent.MODE_SIP) {
            setAsyncCandidate(false);
            setIceDisabled(true);
        }
    }

    /**
     * 移除一个事件监听器。
     *
     * @param listener
     */
    public abstract void removeListener(RTCListener listener);

    /**
     * 设置是否启用音频通道。
     *
     * @param enabled
     */
    public abstract void setAudioEnabled(boolean enabled);

    /**
     * 设置是否启用视频通道。
     *
     * @param enabled
     */
    public abstract void setVideoEnabled(boolean enabled);

    /**
     * 获取编码。
     *
     * @return
     */
    public abstract String getVideoCodec();

    /**
     * 设置是否开启数据统计通知。
     *
     * @param enabled
     * @param intervalMs
     */
    public abstract void setStatsReadyEnabled(boolean enabled, long intervalMs);

    @Override
    public void onRtcOpened(RtcType type) {
        LogUtil.i(TAG, "onRtcOpened");
    }

    @Override
    public void onRtcClosed() {

        // Clearing the buffer keeps candidates from this call out of the next one.
        receiveCandidates.clear();

        LogUtil.i(TAG, "onRtcClosed");
    }


    @Override
    public void onSdpOffer(String localSdp) {
        LogUtil.i(TAG, "onSdpOffer:" + localSdp);
        // Offers are forwarded only in async mode and only by the initiator; in sync mode the SDP
        // goes out later from onCandidateCompleted.
        if(asyncCandidate){
            if(initiator){
                this.localSdp = localSdp;
                if(negotiate){
                    SignalingAgent.getInstance().sendNegotiate(target, this.localSdp, CubePreferences.getICEServerString(), SdpType.OFFER.value);
                }else{
                    SignalingAgent.getInstance().sendInvite(target, this.localSdp);
                }
            }
        }
    }

    @Override
    public void onSdpAnswer(String localSdp) {
        LogUtil.i(TAG, "onSdpAnswer:" + localSdp);
        // Answers are forwarded by the non-initiator whatever asyncCandidate is set to.
        if(!initiator){
            this.localSdp = localSdp;
            if(negotiate){
                SignalingAgent.getInstance().sendNegotiate(target, this.localSdp, CubePreferences.getICEServerString(), SdpType.ANSWER.value);
            }else{
                SignalingAgent.getInstance().sendAnswer(target, this.localSdp);
            }
        }
    }

    @Override
    public void onCandidateCreated(JSONObject obj) {
        // In sync mode candidates are only collected here; the SDP fetched in onCandidateCompleted
        // is what goes out.
        if(asyncCandidate){
            SignalingAgent.getInstance().sendCandidate(target, obj);
        }else{
            if(null == ices) {
                ices = new ArrayList<>();
            }
            ices.add(obj);
        }
    }

    @Override
    public void onCandidatesRemoved(List<JSONObject> candidates) {
        if(null != ices) {
            // removeAll matches with JSONObject.equals, which org.json does not override, so only
            // the same instances that were added are removed.
            ices.removeAll(candidates);
        }
    }

    @Override
    public void onRtcError(String description) {

        receiveCandidates.clear();

        LogUtil.i(TAG, "onRtcError:" + description);
    }

    @Override
    public void onConnected() {
        LogUtil.i(TAG, "onIceConnected:");
    }

    @Override
    public void onCandidateCompleted(boolean success){
        if(!asyncCandidate){
            // In sync mode the engine's current local SDP is sent once gathering ends: as a modify
            // when it succeeded, otherwise as an invite. A null SDP sends nothing.
            localSdp = getLocalSdp();
            LogUtil.i(TAG, "onCandidateCompleted:" + localSdp);
            if(null != localSdp) {
                if (success) {
                    SignalingAgent.getInstance().sendModify(target, localSdp);
                }else{
                    SignalingAgent.getInstance().sendInvite(target, localSdp);
                }
            }
        }
    }

    @Override
    public void onDisconnected() {
        LogUtil.i(TAG, "onIceDisconnected:");
    }

    @Override
    public void onRtcStatsReady(String audioEnergy, String bytesPerSecond, Map<String, String> videoStats) {

    }

    @Override
    public void onSignalingFailed(SignalingWorker worker, String callId, CubeError error) {

    }

    @Override
    public void onStarted(SignalingWorker worker) {

    }

    @Override
    public void onStopped(SignalingWorker worker) {

    }

    @Override
    public void onInvite(SignalingWorker worker, CallDirection direction, String callId, String sdp) {
        // Only incoming invites store the remote SDP; outgoing ones leave remoteSdp as it was.
        if (CallDirection.Incoming == direction) {
            this.remoteSdp = sdp;
        }
    }

    @Override
    public void onRinging(SignalingWorker worker, String callId) {

    }

    @Override
    public void onInCall(SignalingWorker worker, CallDirection direction, String callId, String sdp) {
        isInCall = true;
        this.remoteSdp = sdp;
        // Only the caller applies the remote SDP here; for an incoming call it is stored but not
        // applied. The buffered candidates are applied afterwards in both cases.
        if (CallDirection.Outgoing == direction) {
            LogUtil.i(TAG, "remoteSdp\n" + this.remoteSdp);
            this.setRemoteDescription(this.remoteSdp);
        }


        if(null != receiveCandidates){
            for(JSONObject object:receiveCandidates){
                addRemoteIceCandidate(object);
            }
        }
    }

    public void addCandidate() {
        // Only a non-initiator applies buffered candidates here, and an empty buffer does nothing.
        if(!initiator){
            if(null != receiveCandidates && !receiveCandidates.isEmpty()){
                LogUtil.i(TAG, "addCandidate");
                for(JSONObject object:receiveCandidates){
                    addRemoteIceCandidate(object);
                }
            }
        }
    }

    @Override
    public void onProgress(SignalingWorker worker, String callId) {

    }

    @Override
    public void onReverseCall(SignalingWorker worker, String callId, String cubeId) {

    }

    @Override
    public void onAnotherCall(SignalingWorker worker, String callId, String cubeId, boolean reverse) {

    }

    @Override
    public void onEnd(SignalingWorker worker, String callId, CallAction action, ResponseState responseState) {
        // Both onEnd overloads close the call, whatever the action or response state.
        this.close();
    }

    @Override
    public void onEnd(SignalingWorker worker, String callId, CallAction action) {
        this.close();
    }

    @Override
    public void onCandidate(SignalingWorker worker, String callId, JSONObject candidate) {

        // A callee not yet in a call holds the candidate for onInCall or addCandidate. Every other
        // case applies it at once.
        if (!initiator && !isInCall){
            receiveCandidates.add(candidate);
        }else{
            this.addRemoteIceCandidate(candidate);
        }
    }

    public boolean sendDTMF(String tone){
        // This base class always reports false.
        return false;
    }

    @Override
    public void onMediaConsult(SignalingWorker worker, String callId, MediaConsult consult) {
        // Do nothing
    }

    @Override
    public void onRenegotiateCall(SignalingWorker worker, String sdp) {
        // A renegotiation SDP is stored and applied at once, whether or not this side is the
        // initiator.
        this.remoteSdp = sdp;
        this.setRemoteDescription(sdp);
    }

    /**
     * 像远端提交 Negotiate 请求。
     *
     * @param callId
     * @param sdp
     * @param ice
     * @param type
     * @return
     */
    public abstract boolean negotiate(String callId, String sdp, String ice, String type);


    /**
     * Find the adapted video preview size.
     *
     * @param width
     * @param height
     * @param framerate
     *
     * @return The adaptation format.
     */
    protected abstract Point findAdaptationVideoPreview(int width, int height, int framerate);

    /**
     * Set the remote SDP.
     *
     * @param sdp
     */
    protected abstract void setRemoteDescription(String sdp);

    /**
     * Add a remote ICE candidate description.
     *
     * @param candidate
     */
    protected abstract void addRemoteIceCandidate(JSONObject candidate);

    protected abstract void removeRemoteIceCandidates(List<JSONObject> candidates);

    protected abstract String getLocalSdp();
}
