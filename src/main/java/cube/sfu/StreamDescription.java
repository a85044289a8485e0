/*
 * Holds one conference media stream: metadata from a JSON stream record and its attributes, plus
 * the WebRTC PeerConnection, tracks and render view set on it. All SDP work runs on a
 * single-thread executor owned by this instance, which init creates; until then, negotiation calls
 * do nothing. createOffer or createAnswer ask the PeerConnection for a description, and the
 * observers hand the result to setLocalDescription, which rewrites it and applies it once. The
 * local observer then passes it to the events listener. Remote answers get only the bandwidth
 * rewrite. close queues asyncClose on the same executor to release everything.
 */
package cube.sfu;

import android.view.View;
import android.view.ViewGroup;

import cube.impl.sfu.IStreamDescription;
import cube.service.CubeEngine;
import cube.service.conference.StreamType;
import cube.utils.UIHandler;
import cube.utils.log.LogUtil;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;
import org.webrtc.AudioTrack;
import org.webrtc.MediaConstraints;
import org.webrtc.PeerConnection;
import org.webrtc.SdpObserver;
import org.webrtc.SessionDescription;
import org.webrtc.SurfaceViewRenderer;
import org.webrtc.VideoSink;
import org.webrtc.VideoTrack;

public class StreamDescription extends IStreamDescription {

    private static final String TAG = "StreamDescription";


    private PeerConnection mPc; // StreamDescription 维护的 PeerConnection

    private AudioTrack mAudioTrack; // 音频流 track

    private VideoTrack mVideoTrack; // 视频流 track

    private VideoSink mVideoSink; // 视频流 sink

    /**
     * Webrtc 会话描述监听。
     */
    private SdpObserver mLocalSdpObserver;

    private SdpObserver mRemoteSdpObserver;

    /**
     * The rewritten local description. Null means none has been applied yet, which lets
     * setLocalDescription accept only the first description after it is cleared.
     */
    private SessionDescription localSdp;

    private MediaConstraints mMediaConstraints;

    private PeerConnectionEvents mEvents; // StreamDescription 事件监听器

    private SurfaceViewRenderer mView; // StreamDescription 绑定视图

    /**
     * Runs all SDP work for this stream in order. It is null until init and again after
     * asyncClose, and every method that queues work does nothing while it is null.
     */
    private ExecutorService executor;


    /**
     * Flags default to audio, video and data true and screen false, and a screen flag selects the
     * Screen type over Camera.
     */
    public StreamDescription(JSONObject streamInfo, boolean isLocal) {
        this.isLocal = isLocal;
        this.mAudio = streamInfo.optBoolean("audio", true);
        this.mVideo = streamInfo.optBoolean("video", true);
        this.mData = streamInfo.optBoolean("data", true);
        this.mScreen = streamInfo.optBoolean("screen", false);
        this.streamType = mScreen ? StreamType.Screen : StreamType.Camera;
        this.mStreamId = streamInfo.optString("id");
        this.mLabel = streamInfo.optString("label");
        this.mConnectionId = streamInfo.optString("connectionId");
        this.mErizoId = streamInfo.optString("erizoId");

        // 解析 attributes
        JSONObject attr = streamInfo.optJSONObject("attributes");
        this.streamObject = streamInfo;
        // Attributes must be applied before the key is built, because the key uses the
        // conferenceId and cubeId taken from them.
        setAttributes(attr);

        // The key joins conferenceId, cubeId, stream type and stream id with colons.
        this.setStreamKey(
                mConferenceId + ":" +
                        mCubeId + ":" +
                        streamType + ":" +
                        mStreamId);
    }

    @Override
    public void setAttributes(JSONObject attrs) {
        // A null attributes object leaves all earlier values untouched. Missing flags default to
        // enabled, and a missing createTime defaults to the current time.
        if (null != attrs) {
            this.mAttributes = attrs;
            this.mCubeId = attrs.optString("cubeId");
            this.mConferenceId = attrs.optString("conferenceId");
            this.videoEnabled = attrs.optBoolean("videoEnabled", true);
            this.audioEnabled = attrs.optBoolean("audioEnabled", true);
            this.mPlatform = attrs.optString("platform");
            this.createTime = attrs.optLong("createTime", System.currentTimeMillis());
        }
    }

    public void init() {
        // A second call keeps the existing executor, so tasks already queued stay in order.
        if (null == executor) {
            LogUtil.d("init executor");
            this.executor = Executors.newSingleThreadExecutor();
        }
    }

    public void initEvent(MediaConstraints mediaConstraints, PeerConnectionEvents events) {
        LogUtil.d(TAG, "initEvent --> cubeId:" + mCubeId);

        // New observers are made on each call. This must run before createOffer, createAnswer or
        // setRemoteDescription, which pass these observers and constraints to the PeerConnection.
        this.mLocalSdpObserver = new LocalSdpObserver();
        this.mRemoteSdpObserver = new RemoteSdpObserver();

        this.mMediaConstraints = mediaConstraints;
        this.mEvents = events;
    }

    public void setPC(PeerConnection pc) {
        mPc = pc;
    }

    public PeerConnection getPc() {
        return mPc;
    }

    /**
     * Synchronized like asyncClose, so a track is not toggled while teardown clears it. A missing
     * track is ignored.
     */
    synchronized public void setAudioTrackEnabled(boolean enable) {
        if (null != mAudioTrack) {
            mAudioTrack.setEnabled(enable);
        }
    }

    synchronized public void setVideoTrackEnabled(boolean enable) {
        if (null != this.mVideoTrack) {
            mVideoTrack.setEnabled(enable);
        }
    }

    synchronized public boolean isVideoTrackEnabled() {
        // Returns false when no track is set, whatever the videoEnabled attribute says.
        return null != mVideoTrack && mVideoTrack.enabled();
    }

    synchronized public boolean isAudioTrackEnabled() {
        return null != mAudioTrack && mAudioTrack.enabled();
    }

    public ExecutorService getExecutor() {
        return this.executor;
    }

    public void setVideoSink(VideoSink sink) {
        mVideoSink = sink;
    }

    public VideoSink getVideoSink() {
        return mVideoSink;
    }

    public void bindView(SurfaceViewRenderer view) {
        mView = view;
    }

    @Override
    public void setMirror(boolean mirror) {
        if (null != mView) {
            mView.setMirror(mirror);
        }
    }

    public boolean hasView() {
        return null != mView;
    }

    @Override
    public View getSurfaceView() {
        return mView;
    }

    public void setVideoTrack(VideoTrack vt) {
        // A new track at once takes the enabled state from the videoEnabled attribute, not its own
        // default.
        mVideoTrack = vt;

        if (null != mVideoTrack) {
            mVideoTrack.setEnabled(this.videoEnabled);
        }
    }

    public AudioTrack getAudioTrack() {
        return this.mAudioTrack;
    }

    public VideoTrack getVideoTrack() {
        return mVideoTrack;
    }

    public void setAudioTrack(AudioTrack at) {
        // As with video, the new track follows the audioEnabled attribute as soon as it is set.
        mAudioTrack = at;

        if (null != mAudioTrack) {
            mAudioTrack.setEnabled(this.audioEnabled);
        }
    }

    @Override
    public void createOffer() {
        LogUtil.d(TAG, "createOffer --> cubeId:" + mCubeId);
        if (null != executor) {
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    // Clearing localSdp lets setLocalDescription take the new offer. Otherwise it
                    // would ignore any description after the first.
                    localSdp = null;

                    if (null != mPc) {
                        mPc.createOffer(mLocalSdpObserver, mMediaConstraints);
                    }
                }
            });
        }
    }

    @Override
    public void createAnswer() {
        LogUtil.d(TAG, "createAnswer --> cubeId:" + mCubeId);
        if (null != executor) {
            executor.execute(() -> {
                if (null != mPc) {
                    // Unlike createOffer, localSdp is not cleared here, so the created answer is
                    // applied only if no local description is set yet.
                    mPc.createAnswer(mRemoteSdpObserver, mMediaConstraints);
                }
            });
        }
    }

    @Override
    public void setRemoteDescription(String sdp) {
        LogUtil.d(TAG, "setRemoteDescription --> cubeId:" + mCubeId);
        if (null != executor) {
            executor.execute(() -> {
                if (null != mPc) {
                    // 根据 config 修改 sdp 参数
                    String newSdp = updateVideoBandwidthToSDP(sdp, CubeEngine.getInstance().getCubeConfig().getVideoMaxBitrate());

                    LogUtil.d(TAG, "setRemoteDescription:" + newSdp);
                    // The remote text is always wrapped as type ANSWER, after only the video
                    // bandwidth line is added.
                    mPc.setRemoteDescription(mRemoteSdpObserver, new SessionDescription(SessionDescription.Type.ANSWER, newSdp));
                }
            });
        }
    }

    /**
     * 设置本地会话描述，如果会话描述已经存在，则不再修改上下文。
     *
     * @param sd
     */
    private void setLocalDescription(SessionDescription sd) {
        if (null != executor) {
            executor.execute(() -> {
                // The check runs on the executor, so after localSdp is cleared the first queued
                // description wins and later ones are dropped. The rewrites run in this order:
                // remove the orientation line, add the bandwidth line, then add simulcast if
                // enabled.
                if (null == localSdp && null != mPc) {
                    String newSdp = sd.description;

                    // 修改旋转屏问题
                    newSdp = updateRotateScreenToSDP(newSdp);

                    // 根据 config 修改 sdp 参数
                    newSdp = updateVideoBandwidthToSDP(newSdp, CubeEngine.getInstance().getCubeConfig().getVideoMaxBitrate());

                    if (CubeEngine.getInstance().getCubeConfig().isSimulcast()) {
                        // Two simulcast layers: the original SSRC pair plus one pair offset by
                        // 10000.
                        newSdp = setSimulcast(newSdp, 2);
                    }

                    LogUtil.d(TAG, "setLocalDescription:" + newSdp);
                    // It is stored before the PeerConnection call so that the local observer's
                    // onSetSuccess reports this rewritten description, not the one first created.
                    localSdp = new SessionDescription(sd.type, newSdp);

                    LogUtil.d(TAG, "setLocalDescription --> cubeId:" + mCubeId);
                    mPc.setLocalDescription(mLocalSdpObserver, localSdp);
                }
            });
        }
    }


    /**
     * Removes only the first line that mentions the video-orientation extension and joins the rest
     * with CRLF.
     */
    private String updateRotateScreenToSDP(String sdpDescription) {
        int videoStartIndex = 0;
        String[] lines = sdpDescription.split("\r\n");
        int index = 0;
        for (; index < lines.length; ++index) {
            String line = lines[index];
            if (line.contains("urn:3gpp:video-orientation")) {
                videoStartIndex = index;
                break;
            }
        }

        // Zero stands for no match. An SDP always starts with its version line, so no real match
        // can be at index 0.
        if (videoStartIndex != 0) {
            lines[videoStartIndex] = null;
        }

        StringBuilder newSdp = new StringBuilder();
        index = 0;
        for (; index < lines.length; ++index) {
            String line = lines[index];
            if (line != null) {
                // Each kept line, the last one included, ends with CRLF.
                newSdp.append(line).append("\r\n");
            }
        }
        return newSdp.toString();
    }

    /**
     * 添加视频最大传输码率。
     *
     * @param sdpDescription
     * @param maxBitrateKbps
     * @return
     */
    private String updateVideoBandwidthToSDP(String sdpDescription, int maxBitrateKbps) {
        // Inserts a b=AS line right after the m=video line; an SDP with no m=video is kept as is.
        int mLineIndex = sdpDescription.indexOf("m=video");
        if (mLineIndex < 0) {
            return sdpDescription;
        }

        // The search for CRLF starts at m=video, so it finds the end of that media line. Only the
        // first video section gets the bandwidth line.
        int lineIndex = sdpDescription.indexOf("\r\n", mLineIndex);

        int nextLineIndex = lineIndex + 2;

        String before = sdpDescription.substring(0, nextLineIndex);
        // For example, with 800 kbps, "m=video 9 ...\r\nc=IN ..." becomes "m=video 9
        // ...\r\nb=AS:800\r\nc=IN ...".
        String bandwidthSdpLine = String.format("b=AS:%s\r\n", maxBitrateKbps);
        String after = sdpDescription.substring(nextLineIndex);

        return before + bandwidthSdpLine + after;
    }

    private String updateAudioBandwidthToSDP(String sdpDescription, int maxBitrateKbps) {
        int mLineIndex = sdpDescription.indexOf("m=audio");

        int lineIndex = sdpDescription.indexOf("\r\n", mLineIndex);

        int nextLineIndex = lineIndex + 2;

        String before = sdpDescription.substring(0, nextLineIndex);
        String bandwidthSdpLine = String.format("b=AS:%s\r\n", maxBitrateKbps);
        String after = sdpDescription.substring(nextLineIndex);

        return before + bandwidthSdpLine + after;
    }

    public synchronized void close() {
        if (null != executor) {
            // Teardown is queued behind every SDP task already on the executor. With no executor,
            // nothing is released.
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    // The task takes the instance lock again, so teardown cannot overlap the
                    // synchronized track methods.
                    synchronized (StreamDescription.this) {
                        asyncClose();
                    }
                }
            });
        }
    }

    /**
     * 同步关闭。
     */
    public synchronized void asyncClose() {
        LogUtil.d(TAG, "close --> cubeId:" + mCubeId + " streamType:" + streamType);

        // 解绑视图
        if (null != mView) {
            ViewGroup parentVG = (ViewGroup) mView.getParent();
            if (null != parentVG) {
                // The view is kept in a local variable because mView is set to null below, before
                // the posted removal runs on the UI thread.
                View view = mView;
                UIHandler.run(() -> parentVG.removeView(view));

            }

            // The renderer is released here on the calling thread, while its removal from the
            // parent is posted to the UI thread.
            mView.release();
            mView = null;
        }

        // 关闭 PeerConnection
        if (null != mPc) {
            // The PeerConnection is disposed here. The tracks below are only dropped as
            // references.
            mPc.dispose();
            mPc = null;
        }

        // 释放 audio + video tracks 对象
        mAudioTrack = null;
        mVideoTrack = null;

        // 释放回调，描述对象
        mVideoSink = null;
        mLocalSdpObserver = null;
        mRemoteSdpObserver = null;
        mMediaConstraints = null;
        localSdp = null;

        mEvents = null;

        // 关闭线程池
        if (null != executor) {
            LogUtil.d(TAG, "close --> executor shutdown");
            // Once the executor is shut down and set to null, later negotiation calls and observer
            // callbacks do nothing. Tasks already queued still run, but they find mPc null and
            // skip.
            executor.shutdown();
            executor = null;
        }
    }

    /**
     * 为 SDP 添加 simulcast 流配置。
     */
    static public String setSimulcast(String sdp, int numberOfSimulcastStreams) {
        // a=ssrc-group:FID 533401624 911986539
        // a=ssrc:533401624 cname:b3AbqCXgQRw6AnvG
        // a=ssrc:533401624 msid:s4MJmXnH9eDhZXdQ5OC1OuWtEpTfHOXqGt2N 2177724e-aa9a-47db-af95-6997256e82d1
        // a=ssrc:533401624 mslabel:s4MJmXnH9eDhZXdQ5OC1OuWtEpTfHOXqGt2N
        // a=ssrc:533401624 label:2177724e-aa9a-47db-af95-6997256e82d1
        // a=ssrc:911986539 cname:b3AbqCXgQRw6AnvG
        // a=ssrc:911986539 msid:s4MJmXnH9eDhZXdQ5OC1OuWtEpTfHOXqGt2N 2177724e-aa9a-47db-af95-6997256e82d1
        // a=ssrc:911986539 mslabel:s4MJmXnH9eDhZXdQ5OC1OuWtEpTfHOXqGt2N
        // a=ssrc:911986539 label:2177724e-aa9a-47db-af95-6997256e82d1



        if (null == sdp || sdp.contains("a=ssrc-group:SIM")) {
            // Null input, or an SDP that already has a SIM group, is returned unchanged, so a
            // second pass changes nothing.
            return sdp;
        }

        String key = "a=ssrc-group:FID";
        // Only the first FID group in the SDP is used: its two SSRCs become the base numbers for
        // every layer.
        Pattern p = Pattern.compile(key + " ([0-9]*) ([0-9]*)\r?\n");
        Matcher m = p.matcher(sdp);
        if (!m.find()) {// 未匹配到 FID 分组
            return sdp;
        }

        // The base stream's SSRC; each added layer adds 10000 per step to it.
        long firstSSRC = Long.valueOf(m.group(1).trim());// 第一对SSRC第一个值

        long firstRTX = Long.valueOf(m.group(2).trim());// 第一对SSRC第二个值

        // The cname, msid and mslabel values in any other "ssrc" lines of that particular
        // codec also need to be obtained.
        Pattern p1 = Pattern.compile("a=ssrc:" + firstSSRC + " cname:(.*)\r?\n");
        Pattern p2 = Pattern.compile("a=ssrc:" + firstSSRC + " msid:(.*)\r?\n");
        Pattern p3 = Pattern.compile("a=ssrc:" + firstSSRC + " mslabel:(.*)\r?\n");
        Pattern p4 = Pattern.compile("a=ssrc:" + firstSSRC + " label:(.*)\r?\n");
        Matcher m1 = p1.matcher(sdp);
        // Each of the four attributes is taken from the first line that matches the base SSRC. If
        // there is no such line, the value stays null.
        String cname = null;
        if (m1.find()) {
            cname = m1.group(1);
        }
        Matcher m2 = p2.matcher(sdp);
        String msid = null;
        if (m2.find()) {
            msid = m2.group(1);
        }
        Matcher m3 = p3.matcher(sdp);
        String mslabel = null;
        if (m3.find()) {
            mslabel = m3.group(1);
        }
        Matcher m4 = p4.matcher(sdp);
        String label = null;
        if (m4.find()) {
            label = m4.group(1);
        }
        StringBuilder sb = new StringBuilder();
        // Build array with additional SSRC values (H264 simulcast)
        long[] ssrcs = new long[numberOfSimulcastStreams];
        ssrcs[0] = firstSSRC;
        long[] fid = new long[numberOfSimulcastStreams];
        fid[0] = firstRTX;
        for (int i = 1; i < numberOfSimulcastStreams; i++) {
            // Example: for the base pair 100/200 and two streams, the SSRCs are 100 and 10100 and
            // the paired values are 200 and 10200.
            ssrcs[i] = firstSSRC + 10000 * i;
            fid[i] = firstRTX + 10000 * i;
        }
        StringBuilder simulcastSsrcs = new StringBuilder();
        for (int i = 0; i < numberOfSimulcastStreams; i++) {
            simulcastSsrcs.append(" ").append(ssrcs[i]);
        }
        // The SIM group lists each layer's main SSRC. Each layer then gets its own FID pair and
        // copies of cname, msid, mslabel and label for both of its SSRCs.
        sb.append("a=ssrc-group:SIM").append(simulcastSsrcs.toString()).append("\r\n");
        for (int i = 0; i < numberOfSimulcastStreams; i++) {
            sb.append("a=ssrc-group:FID ").append(ssrcs[i]).append(" ").append(fid[i]).append("\r\n");
            // ... plus all the other ssrc lines matching that first one ...
            sb.append("a=ssrc:").append(ssrcs[i]).append(" cname:").append(cname).append("\r\n");
            sb.append("a=ssrc:").append(ssrcs[i]).append(" msid:").append(msid).append("\r\n");
            sb.append("a=ssrc:").append(ssrcs[i]).append(" mslabel:").append(mslabel).append("\r\n");
            sb.append("a=ssrc:").append(ssrcs[i]).append(" label:").append(label).append("\r\n");

            sb.append("a=ssrc:").append(fid[i]).append(" cname:").append(cname).append("\r\n");
            sb.append("a=ssrc:").append(fid[i]).append(" msid:").append(msid).append("\r\n");
            sb.append("a=ssrc:").append(fid[i]).append(" mslabel:").append(mslabel).append("\r\n");
            sb.append("a=ssrc:").append(fid[i]).append(" label:").append(label).append("\r\n");
        }
        // The generated block ends with a conference flag line and is inserted where the original
        // group was.
        sb.append("a=x-google-flag:conference\r\n");
        StringBuilder newSdp = new StringBuilder();
        // Lines are split on LF or CRLF and joined again with CRLF, whatever the input used.
        String[] lines = sdp.split("\r?\n");
        for (String line : lines) {
            boolean foundLine = false;
            if (line.startsWith("a=ssrc:")) {
                // Any ssrc attribute line that contains either base number as a substring is
                // dropped, because the generated block states it again.
                if (line.contains("" + firstSSRC)) {
                    continue;
                }
                if (line.contains("" + firstRTX)) {
                    continue;
                }
            } else if (line.startsWith("a=ssrc-group:FID")) {
                // Each FID line that mentions either base number is replaced by the whole
                // generated block.
                if (line.contains("" + firstSSRC) || line.contains("" + firstRTX)) {
                    // 用 simulcast 分组替换原 FID 分组
                    newSdp.append(sb.toString());
                    foundLine = true;
                }
            }
            if (!foundLine) {
                newSdp.append(line).append("\r\n");
            }
        }
        return newSdp.toString();
    }

    /**
     * RTC 实体描述对照的 SDP 信息事件通知对象。
     */
    public class LocalSdpObserver implements SdpObserver {
        @Override
        public void onCreateSuccess(SessionDescription sd) {
            LogUtil.d(TAG, "createOffer success --> cubeId:" + mCubeId);
            // A created offer goes to setLocalDescription, which applies it with this same
            // observer, so onSetSuccess below follows.
            setLocalDescription(sd);
        }

        @Override
        public void onSetSuccess() {
            if (null != executor) {
                // Reporting is queued on the executor, so it runs after the apply task and reads
                // the stored rewritten localSdp.
                executor.execute(() -> {
                    LogUtil.d(TAG, "Local SDP set success --> cubeId:" + mCubeId);

                    if (null != mEvents) {
                        mEvents.onLocalDescription(localSdp, StreamDescription.this);
                    }
                });
            }
        }

        @Override
        public void onCreateFailure(String s) {
            // Failures are only logged; mEvents is not told, so no event follows.
            LogUtil.e(TAG, "onCreateFailure: " + s);
        }

        @Override
        public void onSetFailure(String s) {
            LogUtil.e(TAG, "onSetFailure: " + s);
        }
    }

    /**
     * RTC 实体描述对照的 SDP 信息事件通知对象。
     */
    public class RemoteSdpObserver implements SdpObserver {
        @Override
        public void onCreateSuccess(SessionDescription sd) {
            LogUtil.d(TAG, "createAnswer success --> cubeId:" + mCubeId);
            // An answer takes the same rewrite path, but setLocalDescription applies it with the
            // local observer. The success report therefore still comes from LocalSdpObserver.
            setLocalDescription(sd);
        }

        @Override
        public void onSetSuccess() {
            // A remote description that was set raises no event; only the log records it.
            LogUtil.d(TAG, "Remote SDP set success --> cubeId:" + mCubeId);
        }

        @Override
        public void onCreateFailure(String s) {
            LogUtil.e(TAG, "onCreateFailure: " + s);
        }

        @Override
        public void onSetFailure(String s) {
            LogUtil.e(TAG, "onSetFailure: " + s);
        }
    }
}
