// Stand-in for OkServer's DownloadTask (com.lzy.okserver), which no registry serves.
// A real download through okhttp into folder/fileName, resumed from the bytes already on disk
// (HTTP Range) after a pause. save() stores the progress in DownloadManager and must come before
// start(). Listeners are called on the main thread: onStart, onProgress (waiting, loading,
// pause), then onFinish(file) or onError, and onRemove when the task is removed.
package com.lzy.okserver.download;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.lzy.okgo.db.DownloadManager;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.request.base.Request;
import com.lzy.okserver.OkDownload;
import com.lzy.okserver.task.PriorityRunnable;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.io.Serializable;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class DownloadTask {
    private static final int BUFFER_SIZE = 8192;
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public Progress progress;
    public final Map<Object, DownloadListener> listeners = Collections.synchronizedMap(new LinkedHashMap<Object, DownloadListener>());

    private PriorityRunnable priorityRunnable;
    private volatile Call call;
    /** Id of the latest run; an older run that is still going stops writing. */
    private volatile int runId;

    public DownloadTask(String tag, Request<File, ? extends Request> request) {
        progress = new Progress();
        progress.tag = tag;
        progress.folder = OkDownload.getInstance().getFolder();
        progress.url = request.getBaseUrl();
        progress.status = Progress.NONE;
        progress.totalSize = -1;
        progress.request = request;
    }

    public DownloadTask(Progress progress) {
        this.progress = progress;
    }

    public DownloadTask folder(String folder) {
        if (folder != null && !TextUtils.isEmpty(folder.trim())) {
            progress.folder = folder;
        }
        return this;
    }

    public DownloadTask fileName(String fileName) {
        if (fileName != null && !TextUtils.isEmpty(fileName.trim())) {
            progress.fileName = fileName;
        }
        return this;
    }

    public DownloadTask priority(int priority) {
        progress.priority = priority;
        return this;
    }

    public DownloadTask extra1(Serializable extra1) {
        progress.extra1 = extra1;
        return this;
    }

    public DownloadTask save() {
        if (!TextUtils.isEmpty(progress.folder) && !TextUtils.isEmpty(progress.fileName)) {
            progress.filePath = new File(progress.folder, progress.fileName).getAbsolutePath();
        }
        DownloadManager.getInstance().replace(progress);
        return this;
    }

    public DownloadTask register(DownloadListener listener) {
        if (listener != null) {
            listeners.put(listener.tag, listener);
        }
        return this;
    }

    public void unRegister(DownloadListener listener) {
        if (listener != null) {
            listeners.remove(listener.tag);
        }
    }

    public void unRegister(String tag) {
        listeners.remove(tag);
    }

    public synchronized void start() {
        if (OkDownload.getInstance().getTask(progress.tag) == null || DownloadManager.getInstance().get(progress.tag) == null) {
            throw new IllegalStateException("you must call DownloadTask#save() before DownloadTask#start()！");
        }
        int status = progress.status;
        if (status == Progress.NONE || status == Progress.PAUSE || status == Progress.ERROR) {
            postOnStart();
            postWaiting();
            // Each start takes a new run id, and download() and its write loop stop once the id
            // has moved on, so an older run cannot keep writing; OkServer's task has no such
            // check.
            final int id = ++runId;
            priorityRunnable = new PriorityRunnable(progress.priority, new Runnable() {
                @Override
                public void run() {
                    download(id);
                }
            });
            OkDownload.getInstance().getThreadPool().execute(priorityRunnable);
        } else if (status == Progress.FINISH) {
            if (progress.filePath == null) {
                // Failures here are plain IOExceptions, where OkServer uses its own HttpException,
                // StorageException and OkGoException types.
                postOnError(new IOException("the file of the task with tag:" + progress.tag + " does not exist"));
            } else {
                File file = new File(progress.filePath);
                if (file.exists() && file.length() == progress.totalSize) {
                    postOnFinish(file);
                } else {
                    postOnError(new IOException("the file " + progress.filePath + " may be invalid or damaged, please call the method restart() to download again"));
                }
            }
        }
    }

    /** Deletes what was downloaded and starts again from the first byte. */
    public void restart() {
        pause();
        deleteFile(progress.filePath);
        progress.status = Progress.NONE;
        progress.currentSize = 0;
        progress.fraction = 0;
        progress.speed = 0;
        progress.exception = null;
        DownloadManager.getInstance().update(progress);
        start();
    }

    public void pause() {
        if (priorityRunnable != null) {
            OkDownload.getInstance().getThreadPool().remove(priorityRunnable);
        }
        int status = progress.status;
        if (status == Progress.WAITING) {
            postPause();
        } else if (status == Progress.LOADING) {
            progress.speed = 0;
            progress.status = Progress.PAUSE;
            // Cancelling the call ends a blocked read at once; OkServer's pause only sets the
            // status and lets the write loop notice it.
            Call current = call;
            if (current != null) {
                current.cancel();
            }
        }
    }

    /** Removes the task and its saved progress; the downloaded file stays. */
    public DownloadTask remove() {
        return remove(false);
    }

    public DownloadTask remove(boolean isDeleteFile) {
        pause();
        if (isDeleteFile) {
            deleteFile(progress.filePath);
        }
        DownloadManager.getInstance().delete(progress.tag);
        DownloadTask task = OkDownload.getInstance().removeTask(progress.tag);
        postOnRemove();
        return task;
    }

    private void download(int id) {
        if (id != runId) {
            return;
        }
        long startPosition = progress.currentSize;
        if (startPosition < 0) {
            postOnError(new IOException("breakpoint error! fileSize:" + startPosition));
            return;
        }
        // OkServer reports an error when the partial file is missing, where this stub starts again
        // from the first byte.
        if (startPosition > 0 && !TextUtils.isEmpty(progress.filePath) && !new File(progress.filePath).exists()) {
            // the partly downloaded file is gone: start from the first byte
            startPosition = 0;
            progress.currentSize = 0;
        }
        Request<?, ? extends Request> request = progress.request;
        if (request == null) {
            postOnError(new IOException("the task with tag:" + progress.tag + " has no request"));
            return;
        }
        Map<String, String> range = new LinkedHashMap<>();
        // OkServer sends a Range header on every run, bytes=0- included; here it is sent only when
        // resuming.
        if (startPosition > 0) {
            range.put("Range", "bytes=" + startPosition + "-");
        }
        Response response;
        try {
            call = request.getRawCall(range, null);
            response = call.execute();
        } catch (IOException e) {
            if (progress.status == Progress.PAUSE) {
                postPause();
            } else {
                postOnError(e);
            }
            return;
        }
        try {
            int code = response.code();
            if (code == 404 || code >= 500) {
                postOnError(new IOException("network error! http response code is " + code));
                return;
            }
            // Any other failing code is an error here, where OkServer stops only on 404 and on
            // codes from 500 up.
            if (!response.isSuccessful()) {
                postOnError(new IOException("http response code is " + code));
                return;
            }
            ResponseBody body = response.body();
            if (body == null) {
                postOnError(new IOException("response body is null"));
                return;
            }
            // OkServer has no such check for a 206 answer.
            if (startPosition > 0 && code != 206) {
                // the server sent the whole file: start over
                startPosition = 0;
                progress.currentSize = 0;
            }
            long contentLength = body.contentLength();
            if (progress.totalSize <= 0 || startPosition == 0) {
                progress.totalSize = contentLength < 0 ? -1 : startPosition + contentLength;
            }
            if (TextUtils.isEmpty(progress.fileName)) {
                progress.fileName = netFileName(response, progress.url);
            }
            if (TextUtils.isEmpty(progress.folder)) {
                progress.folder = OkDownload.getInstance().getFolder();
            }
            File folder = new File(progress.folder);
            if (!folder.isDirectory() && !folder.mkdirs()) {
                postOnError(new IOException("cannot create the folder " + progress.folder));
                return;
            }
            File file = new File(folder, progress.fileName);
            progress.filePath = file.getAbsolutePath();
            if (startPosition == 0 && file.exists()) {
                file.delete();
            }
            progress.status = Progress.LOADING;
            DownloadManager.getInstance().update(progress);
            try (RandomAccessFile out = new RandomAccessFile(file, "rw"); InputStream in = body.byteStream()) {
                // setLength drops any bytes past the resume point, where OkServer only seeks.
                out.setLength(startPosition);
                out.seek(startPosition);
                byte[] buffer = new byte[BUFFER_SIZE];
                int len;
                while (progress.status == Progress.LOADING && id == runId && (len = in.read(buffer)) != -1) {
                    out.write(buffer, 0, len);
                    if (progress.addWritten(len, progress.totalSize)) {
                        postLoading();
                    }
                }
            } catch (IOException e) {
                if (progress.status == Progress.PAUSE) {
                    postPause();
                } else {
                    postOnError(e);
                }
                return;
            }
            if (id != runId) {
                return;
            }
            if (progress.status == Progress.PAUSE) {
                postPause();
            } else if (progress.status == Progress.LOADING) {
                if (progress.totalSize < 0) {
                    progress.totalSize = file.length();
                }
                if (file.length() == progress.totalSize) {
                    postOnFinish(file);
                } else {
                    postOnError(new IOException("Unknown error! the file length " + file.length() + " differs from " + progress.totalSize));
                }
            }
        } finally {
            response.close();
            call = null;
        }
    }

    private static String netFileName(Response response, String url) {
        String disposition = response.header("Content-Disposition");
        if (disposition != null) {
            String lower = disposition.toLowerCase();
            int index = lower.indexOf("filename=");
            if (index != -1) {
                String name = disposition.substring(index + "filename=".length()).replace("\"", "").trim();
                int end = name.indexOf(';');
                if (end != -1) name = name.substring(0, end);
                try {
                    name = URLDecoder.decode(name, "UTF-8");
                } catch (Exception e) {
                    // keep the raw name
                }
                if (!TextUtils.isEmpty(name)) return name;
            }
        }
        String path = response.request().url().encodedPath();
        String name = path.substring(path.lastIndexOf('/') + 1);
        try {
            name = URLDecoder.decode(name, "UTF-8");
        } catch (Exception e) {
            // keep the raw name
        }
        if (TextUtils.isEmpty(name)) {
            name = "nofilename_" + System.currentTimeMillis();
        }
        return name;
    }

    private static void deleteFile(String path) {
        if (!TextUtils.isEmpty(path)) {
            File file = new File(path);
            if (file.isFile()) file.delete();
        }
    }

    private List<DownloadListener> snapshot() {
        synchronized (listeners) {
            return new ArrayList<>(listeners.values());
        }
    }

    private void postOnStart() {
        progress.speed = 0;
        progress.status = Progress.NONE;
        DownloadManager.getInstance().update(progress);
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                for (DownloadListener listener : snapshot()) listener.onStart(progress);
            }
        });
    }

    private void postWaiting() {
        progress.speed = 0;
        progress.status = Progress.WAITING;
        DownloadManager.getInstance().update(progress);
        postProgress();
    }

    private void postPause() {
        progress.speed = 0;
        progress.status = Progress.PAUSE;
        DownloadManager.getInstance().update(progress);
        postProgress();
    }

    private void postLoading() {
        DownloadManager.getInstance().update(progress);
        postProgress();
    }

    private void postProgress() {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                for (DownloadListener listener : snapshot()) listener.onProgress(progress);
            }
        });
    }

    private void postOnError(Throwable throwable) {
        progress.speed = 0;
        progress.status = Progress.ERROR;
        progress.exception = throwable;
        DownloadManager.getInstance().update(progress);
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                for (DownloadListener listener : snapshot()) {
                    listener.onProgress(progress);
                    listener.onError(progress);
                }
            }
        });
    }

    private void postOnFinish(final File file) {
        progress.speed = 0;
        progress.fraction = 1.0f;
        progress.currentSize = progress.totalSize;
        progress.status = Progress.FINISH;
        DownloadManager.getInstance().update(progress);
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                for (DownloadListener listener : snapshot()) {
                    listener.onProgress(progress);
                    listener.onFinish(file, progress);
                }
            }
        });
    }

    private void postOnRemove() {
        final List<DownloadListener> current = snapshot();
        // Listeners are cleared at once, before onRemove runs; OkServer clears them on the main
        // thread after calling onRemove.
        listeners.clear();
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                for (DownloadListener listener : current) listener.onRemove(progress);
            }
        });
    }
}
