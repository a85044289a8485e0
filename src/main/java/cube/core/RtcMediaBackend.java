/*
 * Backs the media service with the RTCService singleton. It overrides codec, capture format, audio
 * and video switches, camera switching, renegotiation and the video source; calls it does not
 * override keep the base class's no-op defaults.
 */
package cube.core;

import cube.impl.rtc.RTCService;
import cube.service.CubeEngine;
import cube.utils.UIHandler;

/**
 * 基于 WebRTC 实现的 Media 服务。
 */
public class RtcMediaBackend extends DefaultMediaService {

    @Override
    public String getVideoCodec() {
        return RTCService.getInstance().getVideoCodec();
    }

    @Override
    public void changeCaptureFormat(int width, int height, int framerate) {
        RTCService.getInstance().changeCaptureFormat(width, height, framerate);
    }

    @Override
    public boolean isVideoEnabled() {
        return RTCService.getInstance().isVideoEnabled();
    }

    @Override
    public void setVideoEnabled(boolean enable) {
        // Video is toggled only when the session has video enabled and the peer has a cube id.
        // Otherwise the call does nothing.
        if (CubeEngine.getInstance().getSession().getVideoEnabled()) {
            CallSession session = CallSession.getInstance();
            String cubeId = session.getPeer().getCubeId();
            if (null != cubeId) {
                // Local video changes first, then the peer is sent OPEN_VIDEO or CLOSE_VIDEO. A
                // receiving onMediaConsult applies such a message to its own RTC video and
                // listeners.
                RTCService.getInstance().setVideoEnabled(enable);

                // 发送视频状态
                SignalingAgent.getInstance().sendMediaConsult(cubeId, enable ? MediaOperation.OPEN_VIDEO : MediaOperation.CLOSE_VIDEO);
            }
        }
    }

    @Override
    public boolean isAudioEnabled() {
        return RTCService.getInstance().isAudioEnabled();
    }

    @Override
    public void setAudioEnabled(boolean enable) {
        RTCService.getInstance().setAudioEnabled(enable);
    }

    @Override
    public void switchCamera() {
        // Camera switching is posted to the UI thread, so it completes after this method returns.
        UIHandler.run(new Runnable() {
            @Override
            public void run() {
                RTCService.getInstance().switchCamera();
            }
        });
    }

    @Override
    public void renegotiateCall(boolean restartPerformed) {
        RTCService.getInstance().renegotiateCall(restartPerformed);
    }

    @Override
    public void startVideoSource() {
        // Outside an active call, start and stop requests are ignored.
        if (CubeEngine.getInstance().getSession().isCalling()) {
            RTCService.getInstance().startVideoSource();
        }
    }

    @Override
    public void stopVideoSource() {
        if (CubeEngine.getInstance().getSession().isCalling()) {
            RTCService.getInstance().stopVideoSource();
        }
    }
}
