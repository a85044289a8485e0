/*
 * Runs a WebRTC call by wrapping a PeerConnectionClient and passing its events on to registered
 * RTCListeners. open() turns a CubeConfig into an RTCParameter, then builds the client and its
 * factory, the two SurfaceViewRenderers and the camera capturer, and the peer connection. It then
 * either creates an offer or applies the stored remote offer and creates an answer. Frames reach
 * the renderers through two ProxyVideoSink objects whose targets are set in initVideoView. Media
 * and signalling calls are forwarded to the client and do nothing while it is null, as it is after
 * close(). Client callbacks are turned into strings, JSON or maps and handed to each listener in
 * list order.
 */
package cube.rtc;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.hardware.Camera;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cube.impl.rtc.RTCListener;
import cube.impl.rtc.RTCParameter;
import cube.impl.rtc.RTCService;
import cube.impl.rtc.RtcType;
import cube.service.CubeConfig;
import cube.utils.UIHandler;

import java.net.NetworkInterface;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.webrtc.Camera1Enumerator;
import org.webrtc.Camera2Enumerator;
import org.webrtc.CameraEnumerator;
import org.webrtc.CameraVideoCapturer;
import org.webrtc.EglBase;
import org.webrtc.IceCandidate;
import org.webrtc.PeerConnection;
import org.webrtc.PeerConnectionFactory;
import org.webrtc.RendererCommon;
import org.webrtc.SessionDescription;
import org.webrtc.StatsReport;
import org.webrtc.SurfaceViewRenderer;
import org.webrtc.VideoCapturer;
import org.webrtc.VideoFrame;
import org.webrtc.VideoSink;

public class RTCServiceImpl extends RTCService implements
        PeerConnectionClient.PeerConnectionEvents {

    private static final String TAG = "fldyrtcserviceimpl";
    private Context mContext;
    //实例化WebRTC
    private PeerConnectionClient pc;
    /**
     * Static, so it is shared by every instance. open() sets it from the config, and the answering
     * side only picks H264 when it is true.
     */
    public static boolean isSupportH264 = false;

    // Peer connection parameters.
    private PeerConnectionClient.PeerConnectionParameters mPeerConnectionParameters;

    // Video renderers.
    private SurfaceViewRenderer localRender;
    private SurfaceViewRenderer remoteRender;

    // Video capturer
    private VideoCapturer videoCapturer;
    /**
     * Holds the remote proxy sink. initVideoView appends to it and createPeerConnection hands it
     * to the client as the list of remote sinks.
     */
    private final List<VideoSink> remoteRenderers = new ArrayList<>();

    /**
     * Filled by addICEServer and emptied by clearICEServer. createPeerConnection passes it to the
     * client unless rtcIceDisabled is set, in which case it passes an empty list.
     */
    private List<PeerConnection.IceServer> iceServers = new ArrayList<>();

    // Proxy
    private final ProxyVideoSink remoteProxyVideoSink = new ProxyVideoSink();
    /**
     * The proxies are final, so the client always holds the same sink objects. Only their targets
     * change, in initVideoView.
     */
    private final ProxyVideoSink localProxyVideoSink = new ProxyVideoSink();

    public RTCServiceImpl() {
        super();
    }

    @Override
    public void init(Context context) {
        mContext = context;
    }

    /**
     * Expects init() to have set mContext. The order of the three setup calls matters:
     * initVideoView reads pc.getRenderContext(), so the client must exist first.
     * createPeerConnection uses videoCapturer, which initVideoView creates.
     */
    @Override
    public synchronized void open(String target, String type, boolean aod, boolean isMux, boolean initiator
            , CubeConfig config) {
        this.initiator = initiator;
        this.negotiate = false;
        this.target = target;
        this.videoType = type;
        this.isMux = isMux;
        RTCParameter rtcParameter = new RTCParameter();
        if(config != null){ //为null 没有配置视频参数
            isSupportH264 = config.isSupportH264();
            rtcParameter.videoCodecHwAcceleration = config.isHardwareDecoding();
            if (initiator) {
                rtcParameter.videoCodec = config.getVideoCodec();
            }else {//设置视频解码器 遵循发起方sdp中最靠前的编码
                // On the answering side the codec follows the caller's offer: whichever of the
                // tokens " 96 ", " 98 " and " 100 " (named vp8, vp9 and h264 here) appears first
                // in remoteSdp wins. With an empty remoteSdp, videoCodec stays unset.
                if (!TextUtils.isEmpty(remoteSdp)) {
                    int vp8 = remoteSdp.indexOf( " 96 " );
                    int vp9 = remoteSdp.indexOf( " 98 ");

                    int h264 = remoteSdp.indexOf( " 100 " );

                    // indexOf gives -1 for a missing token, and -1 is smaller than any found
                    // index. Example: vp8=150, vp9=120, h264=200 picks VP9. With vp8=-1 and
                    // vp9=120, the test vp9<vp8 fails and the code falls through to VP8.
                    if(vp9>0&&(vp9<vp8)&&(vp9<h264) ){
                        rtcParameter.videoCodec = "VP9";
                    }else if( (h264 >0) && (h264 < vp8) && (h264 < vp9) && isSupportH264 ){//仅在支持H264时使用
                        rtcParameter.videoCodec = "H264 High";
                    }else{
                        rtcParameter.videoCodec = "VP8";
                    }
                    Log.i(TAG, "follow initiator:" + rtcParameter.videoCodec+" vp8:"+vp8+" vp9:"+vp9+" h264:"+h264);
                }
            }



            // Only the offering side forces an audio codec; the answerer leaves it null.
            rtcParameter.audioCodec = initiator ? config.getAudioCodec() : null;
            rtcParameter.videoFps = config.getVideoFps();
            // With no camera on the device, the call is forced to audio only, whatever aod asked
            // for.
            if(Camera.getNumberOfCameras() <= 0){
                aod = false;
            }
            rtcParameter.videoCallEnabled = aod;
            // Falls back to the back camera when the device has fewer cameras than the configured
            // id, or has just one. The fallback is written back into config, so later reads of the
            // config see it too.
            if (Camera.getNumberOfCameras() < config.getCameraId() || Camera.getNumberOfCameras() == 1) {
                config.setCameraId(Camera.CameraInfo.CAMERA_FACING_BACK);
            }
            rtcParameter.videoMaxBitrate = config.getVideoMaxBitrate();
            rtcParameter.videoMinBitrate = config.getVideoMinBitrate();
            rtcParameter.cameraId = config.getCameraId();
            cameraId = config.getCameraId();
            // Only a positive width and height trigger a preview size lookup. Otherwise videoW and
            // videoH keep their current values, which close() resets to 0.
            if(config.getVideoWidth() > 0 && config.getVideoHeight() > 0){
                Point point = findAdaptationVideoPreview(cameraId , config.getVideoWidth() , config.getVideoHeight());
                videoW = point.x;
                videoH = point.y;
            }
            rtcParameter.videoWidth = videoW;
            rtcParameter.videoHeight = videoH;
        }
        //为null 没有配置参数 不配置音频码率
        if (config != null) {
            // The audio start bitrate is taken from the configured minimum audio bitrate.
            rtcParameter.audioStartBitrate = config.getAudioMinBitrate();
        }
        //初始化WebRTC
        createPeerConnectionFactory(rtcParameter);
        //视频初始化
        initVideoView();
        //连接
        createPeerConnection(target, aod , initiator);

        // The offerer creates an offer. The answerer must already hold the caller's offer in
        // remoteSdp: it applies that as the remote OFFER, then creates the answer.
        if (this.initiator) {
            createOffer();
        } else {
            if (pc != null && remoteSdp != null)
                pc.setRemoteDescription(new SessionDescription(
                        SessionDescription.Type.OFFER, remoteSdp));
            createAnswer();
        }
    }

    /**
     * Tears down in a set order: detach and release both renderers, close the client, then reset
     * the camera id to front and the capture size to 0 so the next open() starts from defaults.
     * The renderers are released at once, while removing them from their parents is posted through
     * UIHandler.
     */
    @Override
    public synchronized void close() {
        if (localRender != null) {
            ViewGroup parent = (ViewGroup) localRender.getParent();
            if (parent != null) {
                // A local copy is needed because the lambda runs later, and by then localRender
                // has already been set to null.
                View localView = localRender;
                UIHandler.run(() -> parent.removeView(localView));
            }
            localRender.release();
            localRender = null;
        }
        if (remoteRender != null) {
            ViewGroup parent = (ViewGroup) remoteRender.getParent();
            if (parent != null) {
                View remoteView = remoteRender;
                UIHandler.run(() -> parent.removeView(remoteView));
            }
            remoteRender.release();
            remoteRender = null;
        }
        if (pc != null) {
            pc.close();
            pc = null;
        }
        cameraId = Camera.CameraInfo.CAMERA_FACING_FRONT;
        videoW = 0;
        videoH = 0;
    }

    @Override
    public void addListener(RTCListener listener) {
        // A listener that is already registered is not added again, so each callback reaches it
        // once.
        if (!listeners.contains(listener))
            listeners.add(listener);
    }

    @Override
    public void removeListener(RTCListener listener) {
        listeners.remove(listener);
    }

    @Override
    public void switchCamera() {
        if (pc != null) {
            Log.i(TAG, "switchCamera");
            pc.switchCamera(localRender);
        }
    }

    /**
     * A width or height of 0 or less keeps the last videoW and videoH. Otherwise the request is
     * first fitted to a supported preview size for the current camera.
     */
    @Override
    public void changeCaptureFormat(int width, int height, int fps){
        if (pc != null){
            if (width > 0 && height > 0) {
                Point point = findAdaptationVideoPreview(cameraId, width, height);
                videoW = point.x;
                videoH = point.y;
            }
            pc.changeCaptureFormat(videoW, videoH, fps);
        }
    }

    @Override
    public void setVideoEnabled(boolean enable) {
        if (pc != null) {
            pc.setVideoEnabled(enable);
        }
    }

    @Override
    public boolean isVideoEnabled() {
        // Reports false when no client exists, for example before open() or after close().
        if (pc != null)
            return pc.isVideoEnabled();
        return false;
    }

    @Override
    public void setAudioEnabled(boolean enable) {
        if (pc != null) {
            pc.setAudioEnabled(enable);
        }
    }

    @Override
    public boolean isAudioEnabled() {
        if (pc != null)
            return pc.isAudioEnabled();
        return false;
    }

    /**
     * Detaches the renderer from any current parent so the caller can add it to a new layout.
     * Before open() or after close() it returns a red placeholder TextView instead.
     */
    @Override
    public View getLocalView() {
        if (localRender != null) {
            ViewGroup parent = (ViewGroup) localRender.getParent();
            if (parent != null)
                parent.removeView(localRender);
            return localRender;
        }
        TextView warning = new TextView(mContext);
        warning.setText("No Local Camera ?");
        warning.setGravity(Gravity.CENTER);
        warning.setTextColor(Color.RED);
        return warning;
    }

    @Override
    public View getRemoteView() {
        // Same as getLocalView, but for the remote renderer.
        if (remoteRender != null) {
            ViewGroup parent = (ViewGroup) remoteRender.getParent();
            if (parent != null)
                parent.removeView(remoteRender);
            return remoteRender;
        }
        TextView warning = new TextView(mContext);
        warning.setText("No Remote Video Source ?");
        warning.setGravity(Gravity.CENTER);
        warning.setTextColor(Color.RED);
        return warning;
    }

    @Override
    public boolean negotiate(String callId, String sdp, String candidates, String packets) {
        // The initiator flag is recomputed from packets: it is true only when packets equals
        // "answer". The call returns false when no client exists.
        initiator = "answer".equals(packets);
        negotiate = true;
        return pc != null && pc.negotiate(callId, sdp, candidates, packets);
    }

    @Override
    public void renegotiateCall(boolean isVideoCall) {
        // Nothing happens when the current video state already matches the request. Because
        // isVideoEnabled() is false without a client, a request for audio only also returns here
        // in that case.
        if (this.isVideoEnabled() == isVideoCall) {
            return;
        }
        if (mPeerConnectionParameters != null) {
            mPeerConnectionParameters.videoCallEnabled = isVideoCall;
        }
        if (pc != null)
            pc.renegotiateCall(isVideoCall);
    }

    @Override
    public boolean sendDTMF(String signal) {
        return pc != null && pc.sendDTMF(signal);
    }

    //视频界面左右翻转
    public void setLocalViewMirror(boolean mirror){
        if(this.localRender != null){
            this.localRender.setMirror(mirror);
        }
    }

    public void setRemoteViewMirror(boolean mirror){
        if(this.remoteRender != null){
            this.remoteRender.setMirror(mirror);
        }
    }

    @Override
    public void setStatsReadyEnabled(boolean statsReady , long statsReadyTime) {
        // statsReadyTime is cast to int, so a long value beyond the int range wraps.
        if (pc != null)
            pc.enableStatsEvents(statsReady , (int)statsReadyTime);
    }

    @Override
    public void addICEServer(String stunIP , int stunPort ,
                             String turnIP , int turnPort ,
                             String handle , String password) {
        // Each call appends two entries: "stun:<ip>:<port>" with no credentials, and
        // "turn:<ip>:<port>" with handle and password. Repeated calls add more entries rather than
        // replacing the old ones.
        String stunUrl = "stun:" + stunIP + ":" + stunPort;
        String turnUrl = "turn:" + turnIP + ":" + turnPort;
        iceServers.add(PeerConnection.IceServer.builder(stunUrl).createIceServer());
        iceServers.add(PeerConnection.IceServer.builder(turnUrl).setUsername(handle).setPassword(password).createIceServer());
    }

    @Override
    public void clearICEServer() {
        iceServers.clear();
    }

    protected void createOffer() {
        if (pc != null)
            pc.createOffer();
    }

    protected void createAnswer() {
        if (pc != null)
            pc.createAnswer();
    }

    /**
     * Dereferences pc without a check, so createPeerConnectionFactory must have created the client
     * first. Both renderers share the client's render context. The capturer is created last, using
     * the cameraId set in open().
     */
    protected void initVideoView() {
        //本地视频
        localRender = new SurfaceViewRenderer(mContext);
        //初始化SurfaceViewRenderer
        localRender.init(pc.getRenderContext(), null);
        // Puts the local preview surface above the remote one when they overlap.
        localRender.setZOrderMediaOverlay(true); //设置视频View在Z轴的位置:在最上面
        localRender.setEnableHardwareScaler(true);
        localRender.setScalingType(RendererCommon.ScalingType.SCALE_ASPECT_FILL);

        //远端视频
        remoteRender = new SurfaceViewRenderer(mContext);
        remoteRender.init(pc.getRenderContext(), null);
        // Remote video is fitted whole when isMux is set, and otherwise scaled to fill the view
        // with cropping.
        remoteRender.setScalingType(isMux ?
                RendererCommon.ScalingType.SCALE_ASPECT_FIT :
                RendererCommon.ScalingType.SCALE_ASPECT_FILL);
        remoteRender.setEnableHardwareScaler(false /* enabled */);
        remoteRenderers.add(remoteProxyVideoSink);

        //代理
        localProxyVideoSink.setTarget(localRender);
        remoteProxyVideoSink.setTarget(remoteRender);
        // The local preview is mirrored and the remote view is not; setLocalViewMirror and
        // setRemoteViewMirror can change this later.
        localRender.setMirror(true);
        remoteRender.setMirror(false);

        videoCapturer = createVideoCapturer();
    }

    protected void createPeerConnectionFactory(RTCParameter rtcParameter) {
        // A new client, with a new EglBase, is built only when none exists. After close() sets pc
        // to null, the next open() rebuilds it.
        if (pc == null) {
            mPeerConnectionParameters =
                    new PeerConnectionClient.PeerConnectionParameters(rtcParameter.videoCallEnabled,
                            rtcParameter.loopback, rtcParameter.tracing, rtcParameter.videoWidth,
                            rtcParameter.videoHeight, rtcParameter.videoFps, rtcParameter.videoMaxBitrate,
                            rtcParameter.videoMinBitrate, rtcParameter.videoCodec, rtcParameter.videoCodecHwAcceleration,
                            rtcParameter.videoFlexfecEnabled, rtcParameter.audioStartBitrate, rtcParameter.audioCodec,
                            rtcParameter.noAudioProcessing, rtcParameter.aecDump, rtcParameter.saveInputAudioToFile,
                            rtcParameter.useOpenSLES, rtcParameter.disableBuiltInAEC, rtcParameter.disableBuiltInAGC,
                            rtcParameter.disableBuiltInNS, rtcParameter.disableWebRtcAGCAndHPF,
                            rtcParameter.enableRtcEventLog, false, null);
            pc = new PeerConnectionClient(mContext, EglBase.create(), mPeerConnectionParameters, this);
        }
        if (pc != null) {
            PeerConnectionFactory.Options options = new PeerConnectionFactory.Options();
            // For loopback calls, networkIgnoreMask is set to 0 so no network type is ignored.
            if (rtcParameter.loopback) {
                options.networkIgnoreMask = 0;
            }
            // The factory is created only when the client reports that it does not already have
            // one.
            if (!pc.getisalreadyhave()) {
                pc.createPeerConnectionFactory(options);
            }
        }
    }

    protected void createPeerConnection(String callId , boolean aod , boolean initiator) {
        if (pc != null) {
            pc.createPeerConnection( videoType ,
                    localProxyVideoSink , remoteRenderers, videoCapturer ,
                    rtcIceDisabled ? new ArrayList<>() : iceServers);
        }
        // Every listener gets onRtcOpened(NORMAL) even when pc is null and nothing was created.
        for (int i = 0; i < listeners.size(); i++)
            listeners.get(i).onRtcOpened(RtcType.NORMAL);
    }

    @Override
    protected void setRemoteDescription(String sdp) {
        if (pc != null && sdp != null) {
            Log.i(TAG, "setRemoteDescription:\n" + sdp);
            pc.setRemoteDescription(new SessionDescription(
                    SessionDescription.Type.ANSWER, sdp));
        }
    }

    @Override
    protected void addRemoteIceCandidate(JSONObject candidate){
        if(pc != null) {
            // parseJSONObject returns null for malformed JSON, and that null is passed to the
            // client unchanged.
            pc.addRemoteIceCandidate(parseJSONObject(candidate));
        }
    }

    @Override
    protected void removeRemoteIceCandidates(List<JSONObject> candidates) {
        if (pc != null) {
            pc.removeRemoteIceCandidates(parseJSONObjects(candidates));
        }
    }

    @Override
    protected String getLocalSdp() {
        if (pc != null) {
            return pc.getLocalSdp();
        }
        return null;
    }

    @Override
    public String getVideoCodec() {
        if (pc != null) {
            return pc.getVideoCodec();
        }
        return null;
    }

    @Override
    protected Point findAdaptationVideoPreview(int camId, int w, int h) {
        return CameraUtil.findAdaptationVideoPreview(camId, w, h);
    }

    @Override
    public void startVideoSource() {
        if (pc != null) {
            pc.startVideoSource();
        }
    }

    @Override
    public void stopVideoSource() {
        if (pc != null) {
            pc.stopVideoSource();
        }
    }

    /**
     * Applies the configured video bitrate range before the SDP goes out, but only when the
     * maximum is positive.
     */
    @Override
    public void onLocalDescription(SessionDescription sdp) {
        if (pc != null && pc.getPeerConnectionParameters() != null
                && pc.getPeerConnectionParameters().videoMaxBitrate > 0) {
            pc.setVideoBitrateRange(pc.getPeerConnectionParameters().videoMinBitrate,
                    pc.getPeerConnectionParameters().videoMaxBitrate);
        }

        for (int i = 0; i < listeners.size(); i++) {
            // Only an OFFER goes to onSdpOffer; every other type reaches listeners through
            // onSdpAnswer.
            if (sdp.type == SessionDescription.Type.OFFER) {
                listeners.get(i).onSdpOffer(sdp.description);
            } else {
                listeners.get(i).onSdpAnswer(sdp.description);
            }
        }
    }

    @Override
    public void onIceCandidate(final IceCandidate candidate) {
        Log.i(TAG, "onIceCandidate:" + candidate.toString());
        for (int i = 0; i < listeners.size(); i++)
            listeners.get(i).onCandidateCreated(parseIceCandidate(candidate));
    }

    @Override
    public void onIceCandidatesRemoved(final IceCandidate[] candidates) {
        for (int i = 0; i < listeners.size(); i++)
            listeners.get(i).onCandidatesRemoved(parseIceCandidates(candidates));
    }

    @Override
    public void onIceConnected() {
        for (int i = 0; i < listeners.size(); i++)
            listeners.get(i).onConnected();
    }

    @Override
    public void onIceCompleted(boolean first) {
        if (pc != null) {
            // Caches the client's local SDP in localSdp when ICE gathering completes, before
            // listeners are told.
            this.localSdp = getLocalSdp();
        }
        for (int i = 0; i < listeners.size(); i++)
            listeners.get(i).onCandidateCompleted(first);
    }

    @Override
    public void onIceDisconnected() {
        for (int i = 0; i < listeners.size(); i++)
            listeners.get(i).onDisconnected();
    }

    @Override
    public void onPeerConnectionClosed() {
        for (int i = 0; i < listeners.size(); i++)
            listeners.get(i).onRtcClosed();
    }

    @Override
    public void onPeerConnectionStatsReady(StatsReport[] reports) {
        Log.i(TAG, "onPeerConnectionStatsReady:" + Arrays.toString(reports));
        // Each report is sent to each listener separately, as type, id and a name-to-value map.
        for (StatsReport report : reports) {
            for (int i = 0; i < listeners.size(); i++)
                listeners.get(i).onRtcStatsReady(report.type,report.id ,
                        getReportMap(report));
        }
    }

    @Override
    public void onPeerConnectionError(String description) {
        Log.e(TAG, "onPeerConnectionError:" + description);
        for (int i = 0; i < listeners.size(); i++)
            listeners.get(i).onRtcError(description);
    }

    /**
     * Uses the same three keys that parseJSONObject reads, so a candidate can make the round trip
     * through JSON. On a JSONException the error is logged and a partly filled object is returned.
     */
    private static JSONObject parseIceCandidate(IceCandidate candidate) {
        JSONObject json = new JSONObject();
        try {
            json.put("sdpMid", candidate.sdpMid);
            json.put("sdpMLineIndex", candidate.sdpMLineIndex);
            json.put("sdp", candidate.sdp);
        } catch (JSONException e) {
            Log.e(TAG, e.getMessage());
        }
        return json;
    }

    private static List<JSONObject> parseIceCandidates(IceCandidate[] candidates) {
        List<JSONObject> list = new ArrayList<>();
        for (IceCandidate candidate : candidates) {
            list.add(parseIceCandidate(candidate));
        }
        return list;
    }

    /**
     * Any missing or wrongly typed key yields null rather than an exception.
     */
    private static IceCandidate parseJSONObject(JSONObject json) {
        IceCandidate candidate = null;
        try {
            String sdpMid = json.getString("sdpMid");
            int sdpMLineIndex = json.getInt("sdpMLineIndex");
            String sdp = json.getString("sdp");
            candidate = new IceCandidate(sdpMid, sdpMLineIndex, sdp);
        } catch (JSONException e) {
            Log.e(TAG, e.getMessage());
        }
        return candidate;
    }

    private static IceCandidate[] parseJSONObjects(List<JSONObject> list) {
        // The array is the same length as the list, with null at the position of each entry that
        // failed to parse.
        IceCandidate[] array = new IceCandidate[list.size()];
        for (int i = 0; i < list.size(); ++i) {
            array[i] = parseJSONObject(list.get(i));
        }
        return array;
    }

    private Map<String, String> getReportMap(StatsReport report) {
        Map<String, String> reportMap = new HashMap<String, String>();
        for (StatsReport.Value value : report.values) {
            reportMap.put(value.name, value.value);
        }
        return reportMap;
    }

    private VideoCapturer createVideoCapturer() {
        final VideoCapturer videoCapturer;
        // Camera2 is used whenever the device supports it. In the camera1 branch,
        // captureToTexture() equals useCamera2() and so passes false.
        if (useCamera2()) {
            if (!captureToTexture()) {
                return null;
            }

            Log.d(TAG, "Creating capturer using camera2 API.");
            videoCapturer = createCameraCapturer(new Camera2Enumerator(mContext));
        } else {
            Log.d(TAG, "Creating capturer using camera1 API.");
            videoCapturer = createCameraCapturer(new Camera1Enumerator(captureToTexture()));
        }
        // Returns null when no camera could be opened; the null is still handed to
        // createPeerConnection.
        if (videoCapturer == null) {
            return null;
        }
        return videoCapturer;
    }

    private boolean useCamera2() {
        return Camera2Enumerator.isSupported(mContext);
    }

    private boolean captureToTexture() {
        return useCamera2();
    }

    /**
     * Tries three passes in turn, returning the first capturer that is not null. First comes a
     * device whose name equals String.valueOf(cameraId): for example, cameraId 1 matches a device
     * named "1". Then the first front-facing device, then the first device that is not
     * front-facing. Returns null when every device fails or none exists.
     */
    private VideoCapturer createCameraCapturer(CameraEnumerator enumerator) {
        final String[] deviceNames = enumerator.getDeviceNames();

        // First, try the configured camera id
        Log.d(TAG, "Looking for front facing cameras."+deviceNames.length+"+"+Arrays.asList(deviceNames).toString());
        for (String deviceName : deviceNames) {
            if (String.valueOf(cameraId).equals(deviceName)) {
                Log.d(TAG, "Custom Creating camera capturer.");
                CameraVideoCapturer videoCapturer = enumerator.createCapturer(deviceName, null);

                if (videoCapturer != null) {
                    return videoCapturer;
                }
            }
        }
        // Then, try to find front facing camera
        for (String deviceName : deviceNames) {
            if (enumerator.isFrontFacing(deviceName)) {
                Log.d(TAG, "Creating front facing camera capturer.");
                CameraVideoCapturer videoCapturer = enumerator.createCapturer(deviceName, null);

                if (videoCapturer != null) {
                    return videoCapturer;
                }
            }
        }

        // Front facing camera not found, try something else
        Log.d(TAG, "Looking for other cameras.");
        for (String deviceName : deviceNames) {
            if (!enumerator.isFrontFacing(deviceName)) {
                Log.d(TAG, "Creating other camera capturer.");
                CameraVideoCapturer videoCapturer = enumerator.createCapturer(deviceName, null);

                if (videoCapturer != null) {
                    return videoCapturer;
                }
            }
        }

        return null;
    }

    @Override
    public void setMirror(View view, boolean state) {
        // Only SurfaceViewRenderer views are changed; the placeholder TextViews from getLocalView
        // and getRemoteView are ignored.
        if (view != null && view instanceof SurfaceViewRenderer) {
            ((SurfaceViewRenderer) view).setMirror(state);
        }
    }

    private void setSwappedFeeds(boolean isSwappedFeeds) {
    }

    // Forwards frames to a replaceable target sink.
    static class ProxyVideoSink implements VideoSink {
        /**
         * Null until setTarget is called; frames that arrive while it is null are dropped.
         */
        private VideoSink target;

        private ProxyVideoSink() {
        }

        /**
         * Synchronized with setTarget, so a frame is never delivered while the target is being
         * swapped.
         */
        @Override
        synchronized public void onFrame(VideoFrame frame) {
            if (target == null) {
                Log.d(TAG, "Dropping frame in proxy because target is null.");
                return;
            }
            target.onFrame(frame);
        }

        synchronized public void setTarget(VideoSink target) {
            this.target = target;
        }
    }

    /**
     * Checks only interfaces that are up and have at least one address. It returns true at the
     * first one named "tun0" or "ppp0". A null enumeration, or any Throwable, which is logged,
     * gives false.
     */
    public static boolean isVpnUsed() {
        try {
            Enumeration<NetworkInterface> niList = NetworkInterface.getNetworkInterfaces();
            if(niList != null) {
                for (NetworkInterface ni : Collections.list(niList)) {
                    if(!ni.isUp() || ni.getInterfaceAddresses().size() == 0) {
                        continue;
                    }
                    Log.d(TAG,"isVpnUsed() NetworkInterface Name: " + ni.getName());
                    if ("tun0".equals(ni.getName()) || "ppp0".equals(ni.getName())){
                        return true;
                    }

                }
            }
        } catch (Throwable e) {
            Log.e(TAG,"isVpnUsed:" + e.getMessage());
        }
        return false;
    }
}
