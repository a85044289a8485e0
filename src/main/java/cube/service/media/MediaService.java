package cube.service.media;

import android.content.Intent;
import android.view.View;

import cube.service.CubeCallback;
import cube.service.message.VideoClipMessage;
import cube.service.message.VoiceClipMessage;

import java.util.List;

public interface MediaService {

    /**
     * 添加媒体监听器。
     *
     * @param listener
     */
    void addMediaListener(MediaListener listener);

    /**
     * 移除媒体监听器。
     *
     * @param listener
     */
    void removeMediaListener(MediaListener listener);

    /**
     * 修改本地视频捕获宽度、高度及帧率。
     */
    void changeCaptureFormat(int width, int height, int frameRate);

    /**
     * 设置音频输出模式。
     *
     * @param type
     */
    void setSpeakerMode(AudioType type);

    /**
     * 是否正在启用音频。
     *
     * @return
     */
    boolean isAudioEnabled();

    /**
     * 指定是否激活音频。
     *
     * @param activated
     */
    void setAudioEnabled(boolean activated);

    /**
     * 查看指定用户的音频是否已启用。
     *
     * @param user
     * @return
     */
    boolean isAudioEnabled(String user);

    /**
     * 启用或关闭对应用户的音频。
     *
     * @param user
     * @param activated
     */
    void setAudioEnabled(String user, boolean activated);

    /**
     * 是否正在启用视频。
     *
     * @return
     */
    boolean isVideoEnabled();

    /**
     * 指定是否激活视频。
     *
     * @param activated
     */
    void setVideoEnabled(boolean activated);

    /**
     * 查看指定用户的视频是否已启用。
     *
     * @param user
     * @return
     */
    boolean isVideoEnabled(String user);

    /**
     * 启用或关闭对应用户的视频。
     *
     * @param user
     * @param activated
     */
    void setVideoEnabled(String user, boolean activated);

    /**
     * 是否启用扬声器。
     *
     * @return
     */
    boolean isSpeakerEnabled();

    /**
     * 指定是否开启说话者的扬声器。
     *
     * @param enabled
     */
    void setSpeakerEnabled(boolean enabled);

    /**
     * 设置屏幕录制使用的 Intent。
     *
     * @param intent
     */
    void setMediaProjectionIntent(Intent intent);

    /**
     * 开启摄像头。
     */
    void startVideoSource();

    /**
     * 关闭摄像头。
     */
    void stopVideoSource();

    /**
     * 重新协商通话。
     *
     * @param fast
     */
    void renegotiateCall(boolean fast);

    /**
     * 获取所有媒体的平均质量。
     */
    MediaQuality getMediaQuality();

    /**
     * 获取媒体质量。
     *
     * @param callback 返回媒体质量。
     */
    void getMediaQuality(CubeCallback<CubeMediaQuality> callback);

    /**
     * 设置闪光灯模式。
     *
     * @param flashModeName
     */
    boolean setFlashMode(String flashModeName);

    /**
     * 切换摄像机。
     */
    void switchCamera();

    /**
     * 获取当前视频编码名称。
     *
     * @return
     */
    String getVideoCodec();

    /**
     * 获取指定用户的显示视图。
     *
     * @param userId
     * @return
     */
    List<View> getSurfaceView(String userId);

    /**
     * Returns whether recording began; the clip result comes from stopVoiceClipRecording, or
     * nothing comes if the clip is discarded.
     */
    boolean startVoiceClipRecording(VoiceRecordListener listener);

    void discardVoiceClipRecording();

    VoiceClipMessage stopVoiceClipRecording();

    /**
     * Returns whether recording began; the clip result comes from stopVideoClipRecording.
     */
    boolean startVideoClipRecording(VideoRecordListener listener);

    /**
     * newFacing is the camera facing code; the listener receives it back through onSwitchCamera.
     */
    boolean switchVideoClipCamera(int newFacing);

    void discardVideoClipRecording();

    VideoClipMessage stopVideoClipRecording();

    /**
     * Returns whether the capture was started; the file arrives later through the listener.
     */
    boolean takePicture(TakePictureListener listener);

    View getVideoClipView(int facing);

    View getVideoClipView();
}
