/*
 * Gives every method it declares a do-nothing body: void methods return at once, boolean methods
 * return false and the rest return null. Backends such as RtcMediaBackend extend it and override
 * only what they support. MediaServiceImpl keeps one instance as its backend and forwards calls to
 * it, so a call the backend does not override yields these defaults without any error.
 */
package cube.core;

import android.content.Intent;
import android.view.View;

import cube.service.CubeCallback;
import cube.service.media.AudioType;
import cube.service.media.CubeMediaQuality;
import cube.service.media.MediaListener;
import cube.service.media.MediaQuality;
import cube.service.media.MediaService;
import cube.service.media.TakePictureListener;
import cube.service.media.VideoRecordListener;
import cube.service.media.VoiceRecordListener;
import cube.service.message.VideoClipMessage;
import cube.service.message.VoiceClipMessage;

import java.util.List;

/**
 * 默认的 Media 服务实现，基类。
 */
public abstract class DefaultMediaService implements MediaService {

    @Override
    public void switchCamera() {

    }

    @Override
    public void changeCaptureFormat(int width, int height, int framerate) {

    }

    @Override
    public String getVideoCodec() {
        // A null codec means the backend reports none, so callers must check the value before
        // using it.
        return null;
    }

    @Override
    public boolean startVoiceClipRecording(VoiceRecordListener listener) {
        // The listener is never used here, so false means recording did not start and no callbacks
        // will follow.
        return false;
    }

    @Override
    public VoiceClipMessage stopVoiceClipRecording() {
        return null;
    }

    @Override
    public void discardVoiceClipRecording() {

    }

    @Override
    public View getVideoClipView() {
        return null;
    }

    @Override
    public View getVideoClipView(int cameraId) {
        return null;
    }

    @Override
    public boolean switchVideoClipCamera(int cameraId) {
        return false;
    }

    @Override
    public boolean setFlashMode(String mode) {
        return false;
    }

    @Override
    public boolean startVideoClipRecording(VideoRecordListener listener) {
        return false;
    }

    @Override
    public VideoClipMessage stopVideoClipRecording() {
        return null;
    }

    @Override
    public boolean takePicture(TakePictureListener listener) {
        return false;
    }

    @Override
    public void discardVideoClipRecording() {

    }

    @Override
    public MediaQuality getMediaQuality() {
        // Callers must handle a null quality. The callback variant below never invokes its
        // callback.
        return null;
    }

    @Override
    public void getMediaQuality(CubeCallback<CubeMediaQuality> callback) {

    }

    @Override
    public void renegotiateCall(boolean restartPerformed) {
    }

    @Override
    public List<View> getSurfaceView(String cubeId) {
        // Returns null rather than an empty list, so callers that iterate the views need a null
        // check first.
        return null;
    }

    @Override
    public void setMediaProjectionIntent(Intent data) {
    }

    @Override
    public boolean isVideoEnabled() {
        // Every stream reads as disabled until a subclass overrides these queries.
        return false;
    }

    @Override
    public void setVideoEnabled(boolean enable) {

    }

    @Override
    public boolean isAudioEnabled() {
        return false;
    }

    @Override
    public void setAudioEnabled(boolean enable) {

    }

    @Override
    public boolean isSpeakerEnabled() {
        return false;
    }

    @Override
    public void setSpeakerEnabled(boolean enable) {

    }

    @Override
    public void setSpeakerMode(AudioType type) {

    }

    /**
     * Listener registration is ignored here. MediaServiceImpl keeps its own listener list instead
     * of relying on the backend.
     */
    @Override
    public void addMediaListener(MediaListener listener) {

    }

    @Override
    public void removeMediaListener(MediaListener listener) {

    }

    @Override
    public boolean isVideoEnabled(String cubeId) {
        return false;
    }

    @Override
    public void setVideoEnabled(String cubeId, boolean enable) {

    }

    @Override
    public boolean isAudioEnabled(String cubeId) {
        return false;
    }

    @Override
    public void setAudioEnabled(String cubeId, boolean enable) {

    }
}
