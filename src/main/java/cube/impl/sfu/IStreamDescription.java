/*
 * Defines the shared state of one media stream in a conference and the operations each concrete
 * stream must supply. Callers get instances from createInstance, which loads the implementing
 * class by name at run time, so the SFU layer only ever holds this abstract type. Identity,
 * ownership, track flags, subscription state and the raw JSON description are plain fields with
 * getters and setters. Offer, answer, remote SDP, rendering view, attributes and mirroring are
 * left abstract, because they depend on the concrete media engine.
 */
package cube.impl.sfu;

import android.view.View;

import cube.service.conference.StreamType;
import cube.utils.log.LogUtil;

import java.lang.reflect.Constructor;

import org.json.JSONObject;

/**
 * 多媒体流描述。
 */
public abstract class IStreamDescription {

    // 流标签
    protected String mLabel;

    // 流所在的终端名
    protected String mPlatform;

    // 流所在的 Cube Id
    protected String mCubeId;

    // 流所在的会议号
    protected String mConferenceId;

    // 创建时间
    protected long createTime;

    // 是否包含数据通道
    protected boolean mData;

    // 是否包含视频通道
    protected boolean mVideo;

    // 是否包含音频通道
    protected boolean mAudio;

    // 是否是屏幕共享流
    protected boolean mScreen;

    // 原始流 ID
    protected String mStreamId;

    // 流的键
    protected String streamKey;

    // 关联的连接号
    protected String mConnectionId;

    // Erizo 服务器标识
    protected String mErizoId;

    // 自定义属性
    protected JSONObject mAttributes;

    // 提供流的描述对象
    protected JSONObject streamObject;

    // 视频使能
    protected boolean videoEnabled;

    // 音频使能
    protected boolean audioEnabled;

    // 是否是本地流
    protected boolean isLocal;

    // 是否正在重启流
    protected boolean isRestarting;

    // 流类型
    protected StreamType streamType;

    // 流状态
    protected StreamState streamState;

    /**
     * Bandwidth settings for the stream as raw JSON; nothing here reads or validates it, and
     * toString leaves it out.
     */
    protected JSONObject bandwidth;

    /**
     * 通过反射创建一个流描述实例，失败时返回 null。
     */
    public static IStreamDescription createInstance(JSONObject jsonStream, boolean local) {
        // Any failure is caught below: class not found, no matching constructor, an exception
        // inside the constructor, or a failed cast.
        try {
            // The class is looked up by its fully qualified name, so renaming or moving it breaks
            // creation at run time, not at compile time.
            Class<?> clazz = Class.forName("cube.sfu.StreamDescription");
            // The constructor must be public and take exactly (JSONObject, boolean), in that
            // order; the primitive boolean.class is required, and Boolean.class would not match.
            Constructor<?> constructor =
                    clazz.getConstructor(new Class[]{JSONObject.class, boolean.class});

            // The stream JSON and the local flag are passed through unchanged to the
            // implementation.
            return (IStreamDescription) constructor.newInstance(jsonStream, local);
        }
        catch (Exception e) {
            // The error is only logged, so callers must check for a null result.
            LogUtil.e(e.getMessage(), e);
        }
        return null;
    }

    public JSONObject getStreamObject() {
        return streamObject;
    }

    public JSONObject getAttributes() {
        return mAttributes;
    }

    /**
     * Each implementation decides how the new attributes are stored and applied; the base class
     * keeps them in mAttributes.
     */
    public abstract void setAttributes(JSONObject attributes);

    public boolean isScreen() {
        return mScreen;
    }

    public void setScreen(boolean screen) {
        this.mScreen = screen;
    }

    /**
     * Starts building a local SDP offer for this stream; how the result is sent on is up to the
     * implementation.
     */
    public abstract void createOffer();

    public abstract void createAnswer();

    /**
     * Takes the SDP text received from the other side for this stream.
     */
    public abstract void setRemoteDescription(String sdp);

    public String getLabel() {
        return mLabel;
    }

    public void setLabel(String label) {
        this.mLabel = label;
    }

    public String getCubeId() {
        return mCubeId;
    }

    public void setCubeId(String cubeId) {
        this.mCubeId = cubeId;
    }

    public String getConferenceId() {
        return mConferenceId;
    }

    public void setConferenceId(String conferenceId) {
        this.mConferenceId = conferenceId;
    }

    public String getPlatform() {
        return mPlatform;
    }

    public void setPlatform(String platform) {
        this.mPlatform = platform;
    }

    public StreamType getStreamType() {
        return streamType;
    }

    public void setStreamType(StreamType streamType) {
        this.streamType = streamType;
    }

    /**
     * Returns the view that renders this stream, as built by the implementation.
     */
    public abstract View getSurfaceView();

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public boolean isData() {
        return mData;
    }

    public void setData(boolean data) {
        this.mData = data;
    }

    /**
     * mVideo tells whether the stream has a video channel, while videoEnabled is a separate flag;
     * changing one never updates the other.
     */
    public boolean isVideo() {
        return mVideo;
    }

    public void setVideo(boolean video) {
        this.mVideo = video;
    }

    /**
     * mAudio and audioEnabled are kept apart in the same way as the video pair.
     */
    public boolean isAudio() {
        return mAudio;
    }

    public void setAudio(boolean audio) {
        this.mAudio = audio;
    }

    public String getStreamId() {
        return mStreamId;
    }

    public void setStreamId(String streamId) {
        this.mStreamId = streamId;
    }

    public String getStreamKey() {
        return streamKey;
    }

    public void setStreamKey(String streamKey) {
        this.streamKey = streamKey;
    }

    /**
     * True for a stream this client publishes, false for a remote one; createInstance sets it from
     * its local argument.
     */
    public boolean isLocal() {
        return isLocal;
    }

    public void setLocal(boolean local) {
        isLocal = local;
    }

    public String getConnectionId() {
        return mConnectionId;
    }

    public void setConnectionId(String connectionId) {
        this.mConnectionId = connectionId;
    }

    public String getErizoId() {
        return mErizoId;
    }

    public void setErizoId(String erizoId) {
        this.mErizoId = erizoId;
    }

    public void setVideoEnabled(boolean videoEnabled) {
        this.videoEnabled = videoEnabled;
    }

    public void setAudioEnabled(boolean audioEnabled) {
        this.audioEnabled = audioEnabled;
    }

    public boolean isVideoEnabled() {
        return videoEnabled;
    }

    public boolean isAudioEnabled() {
        return audioEnabled;
    }

    /**
     * Per-stream restart flag, separate from the global one kept in RestartManager.
     */
    public boolean isRestarting() {
        return isRestarting;
    }

    public void setRestarting(boolean restarting) {
        isRestarting = restarting;
    }

    public StreamState getStreamState() {
        return streamState;
    }

    public void setStreamState(StreamState streamState) {
        this.streamState = streamState;
    }

    public JSONObject getBandwidth() {
        return bandwidth;
    }

    public void setBandwidth(JSONObject bandwidth) {
        this.bandwidth = bandwidth;
    }

    /**
     * Mirrors the rendered picture; how is up to the implementation.
     */
    public abstract void setMirror(boolean mirror);

    @Override
    public String toString() {
        // Prints every field except bandwidth, including the full attributes and stream JSON, so
        // the output can be long.
        return "IStreamDescription{" +
                "mLabel='" + mLabel + '\'' +
                ", mPlatform='" + mPlatform + '\'' +
                ", mCubeId='" + mCubeId + '\'' +
                ", mConferenceId='" + mConferenceId + '\'' +
                ", createTime=" + createTime +
                ", mData=" + mData +
                ", mVideo=" + mVideo +
                ", mAudio=" + mAudio +
                ", mScreen=" + mScreen +
                ", mStreamId='" + mStreamId + '\'' +
                ", streamKey='" + streamKey + '\'' +
                ", mConnectionId='" + mConnectionId + '\'' +
                ", mErizoId='" + mErizoId + '\'' +
                ", mAttributes=" + mAttributes +
                ", videoEnabled=" + videoEnabled +
                ", audioEnabled=" + audioEnabled +
                ", isLocal=" + isLocal +
                ", isRestarting=" + isRestarting +
                ", streamType=" + streamType +
                ", streamState=" + streamState +
                ", streamObject=" + streamObject +
                '}';
    }
}
