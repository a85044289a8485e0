/*
 * Records microphone audio to a timestamped file in the voice directory and reports volume and
 * duration to a listener through a Handler polling loop. startRecording requests transient audio
 * focus and uses Bluetooth SCO with the voice-communication source when a Bluetooth audio profile
 * is connected. It then posts message 1 every 100 ms; each tick smooths the recorder's amplitude
 * into a 0 to 100 level and ends the recording after five minutes. stopRecording builds a
 * VoiceClipMessage once and returns it on later calls, while discardRecording releases the
 * recorder and deletes the file. All state is static, and a second start while recording only
 * swaps the listener.
 */
package cube.core;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.media.AudioManager;
import android.media.MediaRecorder;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;

import cube.service.CubeError;
import cube.service.CubeErrorCode;
import cube.service.media.VoiceRecordListener;
import cube.service.message.VoiceClipMessage;
import cube.utils.CubePreferences;

import java.io.File;
import java.io.IOException;

public class VoiceRecorder {

    /**
     * Weight of the newest amplitude reading in the moving average; the previous volume keeps the
     * remaining 0.3.
     */
    private static final double NEW_SAMPLE_WEIGHT = 0.7;

    private static double volume;

    /**
     * -1 until the first start; every duration is whole seconds since this value.
     */
    private static long startTime = -1;

    private static int durationSeconds;

    private static int volumeIntervalMs = 100;

    private static long maxDurationSeconds = 5 * 60;

    private static AudioManager am;

    /**
     * Set only when startRecording turned SCO on, so stopBluetoothSco undoes only what was started
     * here.
     */
    private static boolean scoStarted;

    private static MediaRecorder mediaRecorder;

    private static File voiceFile;

    private static VoiceRecordListener recordListener;

    /**
     * Finished clip, cleared by startRecording; while set, stopRecording returns it with only the
     * receiver changed.
     */
    private static VoiceClipMessage clipMessage;

    /**
     * Message 1 drives the loop. It updates the volume when a recorder and listener exist,
     * recomputes whole seconds since startTime, and re-posts itself every 100 ms until 300
     * seconds, when it stops the recording instead. stopRecording and discardRecording remove
     * pending messages to end the loop.
     */
    private static Handler volumeHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    if (null != mediaRecorder && null != recordListener) {
                        updateVolume();
                    }
                    // Integer division truncates, so 2999 ms counts as 2 seconds.
                    durationSeconds = (int) ((System.currentTimeMillis() - startTime) / 1000);

                    if (durationSeconds >= maxDurationSeconds) {
                        volumeHandler.removeMessages(1);
                        // Goes through the no-argument stopRecording, so audio focus is abandoned
                        // and the clip has no receiver.
                        stopRecording();
                        break;
                    }
                    volumeHandler.sendEmptyMessageDelayed(1, volumeIntervalMs);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * While a recorder exists, a call only replaces the listener and returns true without
     * restarting. The AudioManager is fetched once from the first context given and kept.
     */
    protected static synchronized boolean startRecording(Context context, VoiceRecordListener listener) {
        if(!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            // External storage is not available.
            return false;
        }

        if (null != mediaRecorder) {
            recordListener = listener;
            return true;
        }

        if (null == am) {
            am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        }

        am.requestAudioFocus(null, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);

        clipMessage = null;
        recordListener = listener;

        startTime = System.currentTimeMillis();
        String voiceFilename = startTime + ".amr";
        voiceFile = new File(CubePreferences.getVoiceResourcePath(), voiceFilename);

        if (!voiceFile.exists()) {
            try {
                voiceFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        mediaRecorder = new MediaRecorder();
        // Any value other than -1 means some Bluetooth audio profile is connected.
        int blueToothState = getBluetoothHeadsetState();
        if(blueToothState != -1) {
            am.setBluetoothScoOn(true);
            am.startBluetoothSco();
            scoStarted = true;
            mediaRecorder.setAudioSource(MediaRecorder.AudioSource.VOICE_COMMUNICATION);
        }
        else {
            mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        }

        mediaRecorder.setAudioSamplingRate(8000);

        // Format must be set after the source and before the encoder and output file, and prepare
        // must come before start.
        mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
        mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
        mediaRecorder.setOutputFile(voiceFile.getAbsolutePath());
        try {
            mediaRecorder.prepare();
            mediaRecorder.start();
            volume = 0;

        } catch (RuntimeException | IOException e) {
            System.out.print(e.getMessage());
            // releaseRecorder also stops SCO; the listener is not told, and only false reports the
            // failure.
            releaseRecorder();
            abandonAudioFocus();
            return false;
        }

        // The first tick is posted only after the recorder has started.
        volumeHandler.sendEmptyMessageDelayed(1, volumeIntervalMs);

        if(null != recordListener) {
            recordListener.onVoiceRecordStart();
        }

        return true;
    }

    /**
     * Abandons audio focus before delegating with a null receiver; stopRecording with a receiver
     * does not abandon focus on its success path.
     */
    protected static VoiceClipMessage stopRecording() {
        abandonAudioFocus();
        return stopRecording(null);
    }

    private static void abandonAudioFocus() {
        if(null != am) {
            am.abandonAudioFocus(null);
        }
    }

    private static void stopBluetoothSco() {
        if (scoStarted && null != am) {
            am.setBluetoothScoOn(false);
            am.stopBluetoothSco();
            scoStarted = false;
        }
    }

    private static void releaseRecorder() {
        if (null != mediaRecorder) {
            mediaRecorder.release();
            mediaRecorder = null;
        }
        stopBluetoothSco();
    }

    /**
     * Stops the polling loop and SCO first so no tick runs during the stop. A duration under one
     * second, for example 900 ms, discards the recording, reports VoiceClipTooShort and returns
     * null; 1500 ms counts as 1 and is kept. If no recorder exists, the listener still gets
     * onVoiceRecordStop and the null clip is returned.
     */
    protected static VoiceClipMessage stopRecording(String receiver) {
        volumeHandler.removeMessages(1);
        stopBluetoothSco();

        if(null != clipMessage) {
            clipMessage.setReceiver(receiver);
            return clipMessage;
        }

        durationSeconds = (int) ((System.currentTimeMillis() - startTime) / 1000);
        // A clip under one second is discarded and reported as failed, and no clip is returned.
        if (durationSeconds < 1){
            discardRecording();
            if(null != recordListener) {
                CubeError error = new CubeError(CubeErrorCode.VoiceClipTooShort.getCode(), "voice too short");
                recordListener.onVoiceRecordFailed(error);
            }
            return null;
        }

        if (null != mediaRecorder) {
            try {
                mediaRecorder.stop();
                mediaRecorder.release();
                mediaRecorder = null;

                // The clip is built only after stop succeeded, so a failed stop leaves clipMessage
                // null.
                clipMessage = new VoiceClipMessage(voiceFile);
                clipMessage.setDuration(durationSeconds);
            }
            catch (Exception e) {
                releaseRecorder();
                if(null != recordListener) {
                    recordListener.onVoiceRecordFailed(new CubeError(CubeErrorCode.VoiceClipError.getCode(), "VoiceClipError"));
                }
                return null;
            }
        }

        if(null != recordListener) {
            recordListener.onVoiceRecordStop(voiceFile, durationSeconds);
        }

        return clipMessage;
    }

    /**
     * Deletes the file only while a recorder is still live, so a file kept by a successful stop
     * survives. The listener is always notified and audio focus is abandoned.
     */
    protected static void discardRecording() {
        volumeHandler.removeMessages(1);
        stopBluetoothSco();

        if (null != mediaRecorder) {
            mediaRecorder.release();
            mediaRecorder = null;
            if (voiceFile.exists()) {
                voiceFile.delete();
            }
        }

        if (null != recordListener) {
            recordListener.onDiscardVoiceRecord();
        }

        abandonAudioFocus();
    }

    /**
     * Blends 70% of the new amplitude divided by 3300 with 30% of the last value, then multiplies
     * by 10 and caps the result at 100. Example: starting from 0, an amplitude of 3300 gives
     * volume 0.7 and level 7, and a steady 3300 moves toward level 10.
     */
    private static double updateVolume() {
        if (mediaRecorder != null) {
            volume = volume * (1.0 - NEW_SAMPLE_WEIGHT) + mediaRecorder.getMaxAmplitude() / 3300.0 * NEW_SAMPLE_WEIGHT;
        }

        int level = (int)(volume * 10);
        if(level > 100) {
            level = 100;
        }

        if(null != recordListener) {
            recordListener.onVoiceVolumeChange(level);
        }
        return level;
    }

    /**
     * Returns STATE_CONNECTED for the first connected profile among A2DP, HEADSET and HEALTH, or
     * -1 when Bluetooth is off, absent or none of them is connected.
     */
    public static int getBluetoothHeadsetState() {
        int result = -1;
        BluetoothAdapter ba = BluetoothAdapter.getDefaultAdapter();
        if (ba != null && ba.isEnabled()) {
            int a2dp = ba.getProfileConnectionState(BluetoothProfile.A2DP);
            int headset = ba.getProfileConnectionState(BluetoothProfile.HEADSET);
            int health = ba.getProfileConnectionState(BluetoothProfile.HEALTH);
            if (a2dp == BluetoothProfile.STATE_CONNECTED) {
                result = a2dp;
            } else if (headset == BluetoothProfile.STATE_CONNECTED) {
                result = headset;
            } else if (health == BluetoothProfile.STATE_CONNECTED) {
                result = health;
            }
        }

        return result;
    }
}
