/*
 * Front end for file uploads and downloads. updateServer builds a base URL from the license's
 * storage server host and port, takes the UploadManager and FileDownloadWrapper singletons, makes
 * this object the listener of both and gives the uploader that URL as its token. Upload and
 * download calls are passed straight to those two objects. Their progress, pause, resume,
 * completion and failure callbacks are relayed to each registered FileManagerListener. start
 * registers the FileTransferManager singleton as a listener; stop clears every listener.
 */
package cube.core;

import android.content.Context;

import cube.service.CubeError;
import cube.service.file.FileInfo;
import cube.service.file.FileManagerListener;
import cube.service.file.FileManagerService;
import cube.service.message.FileStatusInfo;
import cube.utils.UIHandler;
import cube.utils.log.LogUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class FileManagerServiceImpl
        implements FileTransferListener, FileTransferCallback, ServiceLifecycle, FileManagerService {
    private static final String TAG = "FileManagerService";
    private UploadManager fileUploader;
    private FileDownloadWrapper fileDownloader;

    private List<FileManagerListener> listeners = new ArrayList<FileManagerListener>();

    public FileManagerServiceImpl(Context context) {
        LogUtil.i(TAG,"FileManagerService:new");
    }

    @Override
    public void updateServer(CubeLicense license) {
         CubeLicense.StorageServer server = license.getStorageServer();

        // Without a storage server the uploader and downloader fields stay unset, so transfers
        // must wait for an updateServer whose license has one.
        if (server != null) {
            String token = "http://" + server.getHost() + ":" + server.getHttpPort();
            LogUtil.i(TAG,"FileManagerService:" + token);
            fileUploader = UploadManager.getInstance();
            fileDownloader = FileDownloadWrapper.getInstance();
            fileUploader.setListener(this);
            fileDownloader.setListener(this);
            fileUploader.setToken(token);
        }
    }

    @Override
    public void start() {
        addFileManagerListener(FileTransferManager.getInstance());
    }

    @Override
    public void stop() {
        listeners.clear();
    }

    @Override
    public void addFileManagerListener(FileManagerListener listener) {
        // Null listeners and ones already present by equals are ignored.
        if (null != listener) {
            if (!listeners.contains(listener)) {
                listeners.add(listener);
            }
        }
    }

    @Override
    public void removeFileManagerListener(FileManagerListener listener) {
        if (null != listener) {
            listeners.remove(listener);
        }
    }

    @Override
    public void upload(String url, File file) {
        fileUploader.upload(url, file);
    }

    @Override
    public void pauseUpload(String url) {
        fileUploader.pauseUpload(url);
    }

    @Override
    public void resumeUpload(String url) {
        fileUploader.resumeUpload(url);
    }
    @Override
    public void cancelUpload(String url)
    {
        // Cancelling an upload is carried out as removeUpload on the uploader.
        fileUploader.removeUpload(url);
    }

    @Override
    public void onError(String url, CubeError error) {
        // Upload callbacks are relayed on whatever thread calls them, not posted to the UI thread.
        for (int i = 0; i < listeners.size(); ++i) {
            FileManagerListener listener =
                    listeners.get(i);
            listener.onFileUploadFailed(url, error);
        }
    }

    @Override
    public void onProgress(String url, long completed, long total) {
        for (int i = 0; i < listeners.size(); ++i) {
            FileManagerListener listener =
                    listeners.get(i);
            listener.onFileUploading(url, completed, total);
        }
    }

    @Override
    public void onPaused(String url, long completed, long total) {
        for (int i = 0; i < listeners.size(); ++i) {
            FileManagerListener listener =
                    listeners.get(i);
            listener.onFileUploadPaused(url, completed, total);
        }
    }

    @Override
    public void onResumed(String url, long completed, long total) {
        for (int i = 0; i < listeners.size(); ++i) {
            FileManagerListener listener =
                    listeners.get(i);
            listener.onFileResumed(url, completed, total);
        }
    }

    @Override
    public void onComplete(String url, FileInfo info) {
        for (int i = 0; i < listeners.size(); ++i) {
            FileManagerListener listener =
                    listeners.get(i);
            listener.onFileUploadCompleted(url, info);
        }
    }

    @Override
    public void onDownloading2(final String url, final long complete, final long total) {
        // Only download progress is posted to the UI thread. The listener list is read when the
        // runnable runs, not when the progress arrived.
        UIHandler.run(new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < listeners.size(); ++i) {
                    FileManagerListener listener =
                            listeners.get(i);
                    listener.onDownloading(url, complete, total);
                }
            }
        });
    }

    /**
     * Completion, failure and pause of downloads are relayed directly on the calling thread.
     */
    @Override
    public void onDownloadCompleted2(String url, File path) {
        for (int i = 0; i < listeners.size(); ++i) {
            FileManagerListener listener =
                    listeners.get(i);
            listener.onDownloadCompleted(url, path);
        }
    }

    @Override
    public void onDownloadFailed(String url, CubeError error) {
        for (int i = 0; i < listeners.size(); ++i) {
            FileManagerListener listener =
                    listeners.get(i);
            listener.onFileDownloadFailed(url, error);
        }
    }

    @Override
    public void onDownloadPaused(String url, long complete, long total) {
        for (int i = 0; i < listeners.size(); ++i) {
            FileManagerListener listener =
                    listeners.get(i);
            listener.onFileDownloadPaused(url, complete, total);
        }
    }

    @Override
    public void download(String url, String dst) {
        fileDownloader.download(url, dst);
    }

    @Override
    public void pauseDownload(String url) {
        fileDownloader.pauseDownload(url);
    }

    @Override
    public void resumeDownload(String url) {
        fileDownloader.resumeDownload(url);
    }

    @Override
    public void cancelDownload(String url) {
        fileDownloader.cancelDownload(url);
    }

    /**
     * Looks up status by numeric id rather than by URL and is answered by the downloader; it is
     * not part of FileManagerService.
     */
    public FileStatusInfo getFileStatus(long id) {
       return fileDownloader.getDownloadStatus(id);
    }
}
