/*
 * Implements every MediaListener callback by writing one log line under the tag below and doing
 * nothing else; the MediaService argument is ignored. Low frame rate logs at warn level, recovery,
 * video open/close and speaker changes at info, and per-stream FPS and quality at debug.
 */
package cube.core;

import cube.service.media.MediaListener;
import cube.service.media.MediaQuality;
import cube.service.media.MediaService;
import cube.utils.log.LogUtil;

/**
 * The media service's own listener: logs the media events.
 */
public class DefaultMediaListener implements MediaListener {

    private static final String TAG = "DefaultMediaListener";

    @Override
    public void onFrameRateWarning(MediaService service, int width, int height, int frameRate) {
        // Dimensions and rate print as WIDTHxHEIGHT@RATE; for example 640, 480 and 15 give
        // "640x480@15".
        LogUtil.w(TAG, "frame rate low: " + width + "x" + height + "@" + frameRate);
    }

    @Override
    public void onFrameRateRecovering(MediaService service, int width, int height, int frameRate) {
        LogUtil.i(TAG, "frame rate recovering: " + width + "x" + height + "@" + frameRate);
    }

    @Override
    public void onRemoteVideoFPS(MediaService service, int index, int width, int height, int frameRate) {
        LogUtil.d(TAG, "remote video " + index + ": " + width + "x" + height + "@" + frameRate);
    }

    @Override
    public void onVideoOpen() {
        LogUtil.i(TAG, "video open");
    }

    @Override
    public void onVideoClose() {
        LogUtil.i(TAG, "video close");
    }

    @Override
    public void onSpeakerChange(boolean opened, boolean useEarphone) {
        LogUtil.i(TAG, "speaker " + opened + " earphone " + useEarphone);
    }

    @Override
    public void onMediaQuality(MediaQuality quality) {
        LogUtil.d(TAG, "media quality " + quality);
    }
}
