// Stand-in for OkServer's download manager (com.lzy.okserver), which no registry serves.
// Keeps the download tasks by tag; each task downloads through okhttp into the folder.
package com.lzy.okserver;

import android.os.Environment;

import com.lzy.okgo.model.Progress;
import com.lzy.okgo.request.base.Request;
import com.lzy.okserver.download.DownloadTask;
import com.lzy.okserver.download.DownloadThreadPool;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class OkDownload {
    private static final OkDownload INSTANCE = new OkDownload();

    private String folder;
    private final DownloadThreadPool threadPool = new DownloadThreadPool();
    private final Map<String, DownloadTask> taskMap = new LinkedHashMap<>();

    private OkDownload() {
        File external = Environment.getExternalStorageDirectory();
        folder = (external != null ? external.getAbsolutePath() : "") + File.separator + "download" + File.separator;
    }

    public static OkDownload getInstance() {
        return INSTANCE;
    }

    /** The task of tag, made from request when there is none yet. */
    public static DownloadTask request(String tag, Request<File, ? extends Request> request) {
        synchronized (INSTANCE) {
            DownloadTask task = INSTANCE.taskMap.get(tag);
            if (task == null) {
                task = new DownloadTask(tag, request);
                INSTANCE.taskMap.put(tag, task);
            }
            return task;
        }
    }

    /** The task of a saved progress, made again when there is none. */
    public static DownloadTask restore(Progress progress) {
        synchronized (INSTANCE) {
            DownloadTask task = INSTANCE.taskMap.get(progress.tag);
            if (task == null) {
                task = new DownloadTask(progress);
                INSTANCE.taskMap.put(progress.tag, task);
            }
            return task;
        }
    }

    public static List<DownloadTask> restore(List<Progress> progressList) {
        List<DownloadTask> tasks = new ArrayList<>();
        if (progressList != null) {
            for (Progress progress : progressList) {
                tasks.add(restore(progress));
            }
        }
        return tasks;
    }

    public String getFolder() {
        return folder;
    }

    public OkDownload setFolder(String folder) {
        this.folder = folder;
        return this;
    }

    public DownloadThreadPool getThreadPool() {
        return threadPool;
    }

    public synchronized DownloadTask getTask(String tag) {
        return taskMap.get(tag);
    }

    public synchronized boolean hasTask(String tag) {
        return taskMap.containsKey(tag);
    }

    public synchronized Map<String, DownloadTask> getTaskMap() {
        return new LinkedHashMap<>(taskMap);
    }

    /** Forgets the task of tag (its download and file stay); returns it. */
    public synchronized DownloadTask removeTask(String tag) {
        return taskMap.remove(tag);
    }
}
