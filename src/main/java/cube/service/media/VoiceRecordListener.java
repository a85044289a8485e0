/*
 * Callbacks for a voice clip recording: start, stop with file and duration, discard, failure and
 * volume changes.
 */
package cube.service.media;

import cube.service.CubeError;

import java.io.File;

public interface VoiceRecordListener {

    void onVoiceRecordStart();

    void onVoiceRecordStop(File voiceFile, int duration);

    void onDiscardVoiceRecord();

    void onVoiceRecordFailed(CubeError error);

    void onVoiceVolumeChange(int volume);
}
