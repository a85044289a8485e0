/*
 * Receives download and upload events for the file manager. Downloads are keyed by file code and
 * uploads by an identifier, the same keys given to FileManagerService. Progress, pause and resume
 * callbacks report the progress value against the total.
 */
package cube.service.file;

import cube.service.CubeError;

import java.io.File;

public interface FileManagerListener {

    void onDownloadCompleted(String fileCode, File file);

    void onDownloading(String fileCode, long total, long progress);

    void onFileDownloadPaused(String fileCode, long total, long progress);

    void onFileDownloadFailed(String fileCode, CubeError error);

    void onFileUploading(String identifier, long total, long progress);

    void onFileUploadCompleted(String identifier, FileInfo fileInfo);

    void onFileUploadFailed(String identifier, CubeError error);

    void onFileUploadPaused(String identifier, long total, long progress);

    void onFileResumed(String identifier, long total, long progress);

}
