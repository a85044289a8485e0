/*
 * Callbacks for a video clip recording: start, stop with file and duration, discard, camera switch
 * and failure.
 */
package cube.service.media;

import cube.service.CubeError;

import java.io.File;

public interface VideoRecordListener {

    void onVideoRecordStart();

    void onVideoRecordStop(File videoFile, int duration);

    void onDiscardVideoRecord();

    void onSwitchCamera(int facing);

    void onVideoRecordFailed(CubeError error);
}
