// Stand-in for OkServer's upload manager (com.lzy.okserver), which no registry serves.
// Keeps the upload tasks by tag; each task sends its request through okhttp.
package com.lzy.okserver;

import com.lzy.okgo.request.base.Request;
import com.lzy.okserver.upload.UploadTask;
import com.lzy.okserver.upload.UploadThreadPool;

import java.util.LinkedHashMap;
import java.util.Map;

public class OkUpload {
    private static final OkUpload INSTANCE = new OkUpload();

    private final UploadThreadPool threadPool = new UploadThreadPool();
    private final Map<String, UploadTask<?>> taskMap = new LinkedHashMap<>();

    private OkUpload() {
    }

    public static OkUpload getInstance() {
        return INSTANCE;
    }

    /** The task of tag, made from request when there is none yet. */
    @SuppressWarnings("unchecked")
    public static <T> UploadTask<T> request(String tag, Request<T, ? extends Request> request) {
        synchronized (INSTANCE) {
            UploadTask<T> task = (UploadTask<T>) INSTANCE.taskMap.get(tag);
            if (task == null) {
                task = new UploadTask<>(tag, request);
                INSTANCE.taskMap.put(tag, task);
            }
            return task;
        }
    }

    public UploadThreadPool getThreadPool() {
        return threadPool;
    }

    public synchronized UploadTask<?> getTask(String tag) {
        return taskMap.get(tag);
    }

    public synchronized boolean hasTask(String tag) {
        return taskMap.containsKey(tag);
    }

    public synchronized Map<String, UploadTask<?>> getTaskMap() {
        return new LinkedHashMap<>(taskMap);
    }

    public synchronized UploadTask<?> removeTask(String tag) {
        return taskMap.remove(tag);
    }
}
