/*
 * Starts, pauses, resumes and cancels file downloads and uploads. Outcomes are reported to
 * registered FileManagerListener objects, keyed by the same file code or identifier passed here.
 */
package cube.service.file;

import java.io.File;

public interface FileManagerService {

    void addFileManagerListener(FileManagerListener listener);

    void removeFileManagerListener(FileManagerListener listener);

    void download(String fileCode, String localPath);

    void pauseDownload(String fileCode);

    void resumeDownload(String code);

    void cancelDownload(String fileCode);

    void upload(String identifier, File file);

    void pauseUpload(String identifier);

    void resumeUpload(String identifier);

    void cancelUpload(String identifier);

}
