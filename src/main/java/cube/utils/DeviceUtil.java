/*
 * Probes the microphone by briefly opening and starting a 44100 Hz mono 16-bit recorder, reading
 * success from the recorder's own state, then stopping and releasing it.
 */
package cube.utils;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

/**
 * Device checks of the engine.
 */
public final class DeviceUtil {

    private DeviceUtil() {
    }

    /**
     * True when the microphone can be opened for recording now (not held by another app and
     * permitted).
     */
    public static boolean isMicAvailability() {
        AudioRecord recorder = null;
        try {
            int size = AudioRecord.getMinBufferSize(44100, AudioFormat.CHANNEL_IN_MONO,
                    AudioFormat.ENCODING_PCM_16BIT);
            // getMinBufferSize reports unsupported parameters with a negative error code, so a
            // non-positive size means no usable recording setup.
            if (size <= 0) {
                return false;
            }
            recorder = new AudioRecord(MediaRecorder.AudioSource.MIC, 44100, AudioFormat.CHANNEL_IN_MONO,
                    AudioFormat.ENCODING_PCM_16BIT, size);
            if (recorder.getState() != AudioRecord.STATE_INITIALIZED) {
                return false;
            }
            recorder.startRecording();
            boolean ok = recorder.getRecordingState() == AudioRecord.RECORDSTATE_RECORDING;
            recorder.stop();
            return ok;
        } catch (RuntimeException e) {
            return false;
        } finally {
            // Runs on every exit path, including the early false returns, so the recorder's native
            // resources are always freed.
            if (null != recorder) {
                recorder.release();
            }
        }
    }
}
