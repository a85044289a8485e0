/*
 * One shared instance holds a single OkHttpClient and a main-thread Handler for every download.
 * downloadApp checks the FileInfo, builds the request and enqueues it. save then runs on OkHttp's
 * worker thread, and every listener callback passes through post(), so it reaches the main thread.
 */
package com.garsavan.spap.utils;

import android.os.Handler;
import android.os.Looper;

import com.garsavan.spap.data.model.viewmodel.FileInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 安装包下载
 * <p>
 * downloadApp fetches FileInfo.url into the folder FileInfo.path under FileInfo.name (the folder
 * is made when missing, an older file of that name is replaced). The bytes go to "name.tmp" first
 * and the file is renamed once it is complete, so a broken download never looks like a finished
 * one. Every listener call arrives on the main thread: onStartDownload, onDownloading(current,
 * total) as the bytes come in, then onDownloadSuccess(file) or onDownloadFailed(e).
 */
public class DownloadUtil {

    /**
     * volatile, so a thread that sees the instance as non-null also sees its fully built fields
     * under double-checked locking.
     */
    private static volatile DownloadUtil instance;

    private final OkHttpClient mClient;
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    private DownloadUtil() {
        // Connecting may take up to 15 s; the 60 s read timeout applies to each wait for data, not
        // to the whole download.
        mClient = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .build();
    }

    public static DownloadUtil getInstance() {
        if (instance == null) {
            synchronized (DownloadUtil.class) {
                if (instance == null) {
                    instance = new DownloadUtil();
                }
            }
        }
        return instance;
    }

    public void downloadApp(final FileInfo fileInfo, final OnDownloadListener listener) {
        // listener must not be null: even invalid input is reported through it as a failure.
        if (fileInfo == null || fileInfo.url == null || fileInfo.path == null || fileInfo.name == null) {
            post(() -> listener.onDownloadFailed(new IllegalArgumentException("file info is incomplete")));
            return;
        }
        final Request request;
        try {
            // Request.Builder.url throws IllegalArgumentException for a URL it cannot parse; this
            // is reported as a failure before any network work.
            request = new Request.Builder().url(fileInfo.url).build();
        } catch (IllegalArgumentException e) {
            post(() -> listener.onDownloadFailed(e));
            return;
        }
        // Posted before the call is enqueued, so it is queued ahead of any progress or result
        // posted from the worker thread.
        post(listener::onStartDownload);
        mClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                post(() -> listener.onDownloadFailed(e));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    File file = save(response, fileInfo, listener);
                    post(() -> listener.onDownloadSuccess(file));
                } catch (IOException e) {
                    post(() -> listener.onDownloadFailed(e));
                } finally {
                    // Runs on both success and failure, so the response and its connection are
                    // always released.
                    response.close();
                }
            }
        });
    }

    private File save(Response response, FileInfo fileInfo, OnDownloadListener listener) throws IOException {
        ResponseBody body = response.body();
        // A non-2xx reply fails the download, for example HTTP 404 gives "download failed: HTTP
        // 404".
        if (!response.isSuccessful() || body == null) {
            throw new IOException("download failed: HTTP " + response.code());
        }
        File dir = new File(fileInfo.path);
        if (!dir.exists() && !dir.mkdirs()) {
            throw new IOException("can not create " + dir);
        }
        File target = new File(dir, fileInfo.name);
        File temp = new File(dir, fileInfo.name + ".tmp");
        // OkHttp gives -1 when the length is unknown; see the progress call below.
        final long total = body.contentLength();
        long current = 0;
        byte[] buffer = new byte[8192];
        try (InputStream in = body.byteStream(); FileOutputStream out = new FileOutputStream(temp)) {
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
                current += read;
                // A final copy of the running count is needed, because the lambda cannot capture
                // current, which keeps changing.
                final long progress = current;
                // One post per chunk of up to 8192 bytes. With an unknown length, total is
                // reported as the bytes so far, for example onDownloading(8192, 8192) after the
                // first full chunk.
                post(() -> listener.onDownloading(progress, total > 0 ? total : progress));
            }
            out.flush();
        }
        // The old file is removed first, because File.renameTo is not guaranteed to overwrite an
        // existing target.
        if (target.exists() && !target.delete()) {
            throw new IOException("can not replace " + target);
        }
        if (!temp.renameTo(target)) {
            throw new IOException("can not rename " + temp);
        }
        return target;
    }

    private void post(Runnable runnable) {
        // Runs at once when already on the main thread, which keeps the call order for failures
        // reported before enqueuing; otherwise it queues on the main Handler.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            mMainHandler.post(runnable);
        }
    }

    public interface OnDownloadListener {
        void onStartDownload();

        void onDownloading(long current, long total);

        void onDownloadSuccess(File file);

        void onDownloadPause(long current, long total);

        void onDownloadCancel(File file);

        void onDownloadFailed(Exception e);
    }
}
