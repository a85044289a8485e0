package cube.service.media;

public interface MediaListener {

    /**
     * 音、视频帧由于网络情况接收不到而导致卡顿
     * @param MediaService
     * @param width
     * @param height
     * @param frameRate
     */
    void onFrameRateWarning(MediaService MediaService, int width, int height, int frameRate);

    /**
     * 音、视频帧由卡顿恢复到正常状态
     * @param MediaService
     * @param width
     * @param height
     * @param frameRate
     */
    void onFrameRateRecovering(MediaService MediaService, int width, int height, int frameRate);

    /**
     * 远方视频帧帧率发生变化时触发
     * @param MediaService
     * @param index
     * @param width
     * @param height
     * @param frameRate
     */
    void onRemoteVideoFPS(MediaService MediaService, int index, int width, int height, int frameRate);

    void onVideoOpen();

    void onVideoClose();

    void onSpeakerChange(boolean opened, boolean useEarphone);

    /**
     * Reports the coarse quality level, which is a separate enum from the numeric
     * CubeMediaQuality.
     */
    void onMediaQuality(MediaQuality quality);
}
