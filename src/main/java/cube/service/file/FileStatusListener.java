/*
 * Follows one file through start, progress and completion, or failure; because it extends
 * Serializable, implementations should keep serializable state.
 */
package cube.service.file;

import cube.service.CubeError;

import java.io.Serializable;

public interface FileStatusListener extends Serializable {
    void onStarted(FileInfo fileInfo);
    void onProgress(FileInfo fileInfo, long total, long progress);
    void onCompleted(FileInfo fileInfo);
    void onFileStatusFailed(CubeError error);
}
