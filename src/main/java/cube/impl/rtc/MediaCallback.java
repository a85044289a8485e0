/*
 * Callbacks carrying the actual frame rate with warning and recover thresholds, and per-renderer
 * remote video size and fps.
 */
package cube.impl.rtc;

public interface MediaCallback {

    void onFrameRateWarning(int actualFrameRate, int warningThreshold, int recoverThreshold);

    void onFrameRateRecovering(int actualFrameRate, int warningThreshold, int recoverThreshold);

    void onRemoteVideoFPS(int rendererId, int width, int height, int fps);

}
