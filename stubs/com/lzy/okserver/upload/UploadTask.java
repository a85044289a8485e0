// Stand-in for OkServer's UploadTask (com.lzy.okserver), which no registry serves.
// Sends the request through okhttp, counting the bytes of its body for progress, and hands the
// response to the request's converter (the body text when none is set). Listeners are called on
// the main thread: onStart, onProgress, then onFinish(result) or onError, and onRemove.
package com.lzy.okserver.upload;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.convert.Converter;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.request.base.Request;
import com.lzy.okserver.OkUpload;
import com.lzy.okserver.task.PriorityRunnable;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;
import okio.Sink;

/**
 * The status moves from NONE, PAUSE or ERROR to WAITING when start() queues the task on OkUpload's
 * pool. upload() sets LOADING, and the run ends in FINISH, ERROR or PAUSE. pause() drops a task
 * that has not run yet and cancels the running call, and a failure that comes while paused is
 * reported as progress rather than as an error.
 */
public class UploadTask<T> {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public Progress progress;
    public final Map<Object, UploadListener<T>> listeners = Collections.synchronizedMap(new LinkedHashMap<Object, UploadListener<T>>());

    private final Request<T, ? extends Request> request;
    private PriorityRunnable priorityRunnable;
    private volatile Call call;

    public UploadTask(String tag, Request<T, ? extends Request> request) {
        this.request = request;
        progress = new Progress();
        progress.tag = tag;
        progress.url = request.getBaseUrl();
        progress.status = Progress.NONE;
        progress.totalSize = -1;
        progress.request = request;
    }

    public UploadTask<T> priority(int priority) {
        progress.priority = priority;
        return this;
    }

    public UploadTask<T> extra1(Serializable extra1) {
        progress.extra1 = extra1;
        return this;
    }

    public UploadTask<T> extra2(Serializable extra2) {
        progress.extra2 = extra2;
        return this;
    }

    public UploadTask<T> extra3(Serializable extra3) {
        progress.extra3 = extra3;
        return this;
    }

    /** Uploads are not stored across runs; kept for the OkServer call sequence. */
    public UploadTask<T> save() {
        return this;
    }

    public UploadTask<T> register(UploadListener<T> listener) {
        if (listener != null) {
            listeners.put(listener.tag, listener);
        }
        return this;
    }

    public void unRegister(UploadListener<T> listener) {
        if (listener != null) {
            listeners.remove(listener.tag);
        }
    }

    public synchronized UploadTask<T> start() {
        int status = progress.status;
        if (status == Progress.NONE || status == Progress.PAUSE || status == Progress.ERROR) {
            post(STATUS_START);
            progress.status = Progress.WAITING;
            post(STATUS_PROGRESS);
            priorityRunnable = new PriorityRunnable(progress.priority, new Runnable() {
                @Override
                public void run() {
                    upload();
                }
            });
            OkUpload.getInstance().getThreadPool().execute(priorityRunnable);
        }
        return this;
    }

    public void restart() {
        pause();
        progress.status = Progress.NONE;
        progress.currentSize = 0;
        progress.fraction = 0;
        progress.speed = 0;
        progress.exception = null;
        start();
    }

    public void pause() {
        if (priorityRunnable != null) {
            OkUpload.getInstance().getThreadPool().remove(priorityRunnable);
        }
        if (progress.status == Progress.WAITING) {
            progress.status = Progress.PAUSE;
            post(STATUS_PROGRESS);
        } else if (progress.status == Progress.LOADING) {
            progress.status = Progress.PAUSE;
            Call current = call;
            if (current != null) current.cancel();
        }
    }

    public UploadTask<T> remove() {
        pause();
        @SuppressWarnings("unchecked")
        UploadTask<T> task = (UploadTask<T>) OkUpload.getInstance().removeTask(progress.tag);
        final List<UploadListener<T>> current = snapshot();
        listeners.clear();
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                for (UploadListener<T> listener : current) listener.onRemove(progress);
            }
        });
        return task;
    }

    @SuppressWarnings("unchecked")
    private void upload() {
        progress.status = Progress.LOADING;
        progress.currentSize = 0;
        try {
            call = request.getRawCall(null, new Request.BodyWrapper() {
                @Override
                public RequestBody wrap(RequestBody body) {
                    return new CountingBody(body);
                }
            });
            Response response = call.execute();
            if (!response.isSuccessful()) {
                response.close();
                fail(new IOException("http response code is " + response.code()));
                return;
            }
            Converter<T> converter = request.getConverter();
            T result;
            if (converter != null) {
                result = converter.convertResponse(response);
            } else {
                try {
                    result = response.body() == null ? null : (T) response.body().string();
                } finally {
                    response.close();
                }
            }
            finish(result);
        } catch (Throwable e) {
            if (progress.status == Progress.PAUSE) {
                post(STATUS_PROGRESS);
            } else {
                fail(e);
            }
        } finally {
            call = null;
        }
    }

    private void fail(Throwable e) {
        progress.speed = 0;
        progress.status = Progress.ERROR;
        progress.exception = e;
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                for (UploadListener<T> listener : snapshot()) {
                    listener.onProgress(progress);
                    listener.onError(progress);
                }
            }
        });
    }

    private void finish(final T result) {
        progress.speed = 0;
        progress.fraction = 1.0f;
        progress.status = Progress.FINISH;
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                for (UploadListener<T> listener : snapshot()) {
                    listener.onProgress(progress);
                    listener.onFinish(result, progress);
                }
            }
        });
    }

    private static final int STATUS_START = 0;
    private static final int STATUS_PROGRESS = 1;

    private void post(final int what) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                for (UploadListener<T> listener : snapshot()) {
                    if (what == STATUS_START) {
                        listener.onStart(progress);
                    } else {
                        listener.onProgress(progress);
                    }
                }
            }
        });
    }

    private List<UploadListener<T>> snapshot() {
        synchronized (listeners) {
            return new ArrayList<>(listeners.values());
        }
    }

    /** Counts the bytes written of a request body into the progress. */
    private final class CountingBody extends RequestBody {
        private final RequestBody delegate;

        CountingBody(RequestBody delegate) {
            this.delegate = delegate;
        }

        @Override
        public MediaType contentType() {
            return delegate.contentType();
        }

        @Override
        public long contentLength() throws IOException {
            return delegate.contentLength();
        }

        @Override
        public void writeTo(BufferedSink sink) throws IOException {
            final long total = contentLength();
            Sink counting = new ForwardingSink(sink) {
                @Override
                public void write(Buffer source, long byteCount) throws IOException {
                    super.write(source, byteCount);
                    if (progress.addWritten(byteCount, total)) {
                        post(STATUS_PROGRESS);
                    }
                }
            };
            BufferedSink buffered = Okio.buffer(counting);
            delegate.writeTo(buffered);
            buffered.flush();
        }
    }
}
