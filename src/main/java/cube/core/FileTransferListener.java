/*
 * Download callbacks keyed by URL for progress, completion, failure and pause;
 * FileManagerServiceImpl implements them and relays each to its listeners.
 */
package cube.core;

import cube.service.CubeError;

import java.io.File;

public interface FileTransferListener {

    void onDownloading2(String url, long complete, long total);

    void onDownloadCompleted2(String url, File path);

    void onDownloadFailed(String url, CubeError error);

    void onDownloadPaused(String url, long complete, long total);
}
