// Stand-in for OkGo's download table (com.lzy.okgo.db), which no registry serves.
// The progress of each download task by tag, kept in memory for the life of the process
// (OkGo keeps it in SQLite; here a restart starts without saved downloads).
package com.lzy.okgo.db;

import com.lzy.okgo.model.Progress;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class DownloadManager {
    private static final DownloadManager INSTANCE = new DownloadManager();

    private final Map<String, Progress> mProgress = new LinkedHashMap<>();

    private DownloadManager() {
    }

    public static DownloadManager getInstance() {
        return INSTANCE;
    }

    public synchronized Progress get(String tag) {
        return tag == null ? null : mProgress.get(tag);
    }

    public synchronized List<Progress> getAll() {
        return new ArrayList<>(mProgress.values());
    }

    /** Inserts or replaces the progress stored under its tag. */
    public synchronized boolean replace(Progress progress) {
        if (progress == null || progress.tag == null) return false;
        mProgress.put(progress.tag, progress);
        return true;
    }

    public synchronized boolean update(Progress progress) {
        if (progress == null || progress.tag == null || !mProgress.containsKey(progress.tag)) return false;
        mProgress.put(progress.tag, progress);
        return true;
    }

    public synchronized void delete(String tag) {
        mProgress.remove(tag);
    }
}
