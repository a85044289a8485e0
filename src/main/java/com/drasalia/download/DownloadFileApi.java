/*
 * Downloads files by url through the OkGo download service and fans each task's events out to
 * caller listeners. getInstance creates a single instance, which creates the save folder, sets the
 * pool's core size and restores saved tasks; folder names passed on later calls are ignored.
 * downloadFile and downloadApplet register the caller's DownloadFileListener under its url in
 * mDownloadListeners. They then attach an InnerDownloadFileListener tagged with that url, whose
 * callbacks look the list up and forward progress as a percentage. downloadFileCallByAppletBridge
 * instead attaches the caller's library listener straight to the task.
 */
package com.drasalia.download;

import android.util.Log;

import com.drasalia.utils.FileUtil;
import com.drasalia.utils.SDCardUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.db.DownloadManager;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okserver.OkDownload;
import com.lzy.okserver.download.DownloadListener;
import com.lzy.okserver.download.DownloadTask;

import java.io.File;
import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class DownloadFileApi {
    private static final String TAG = DownloadFileApi.class.getSimpleName();

    private static DownloadFileApi mDownloadFile;
    /**
     * Maps a url to its listeners. Entries are weak, so a listener gets callbacks only while the
     * caller keeps its own reference to it. Copy-on-write lists let dispatch iterate while a
     * listener is removed.
     */
    private ConcurrentHashMap<String, List<WeakReference<DownloadFileListener>>> mDownloadListeners
            = new ConcurrentHashMap<>();

    private DownloadFileApi(String folderName) {
        initDownloadFile(folderName);
    }

    /**
     * Only the first call's folderName takes effect; every later call returns the same instance
     * whatever folder it names.
     */
    public static DownloadFileApi getInstance(String folderName) {
        if (mDownloadFile == null) {
            synchronized (DownloadFileApi.class) {
                if (mDownloadFile == null) {
                    mDownloadFile = new DownloadFileApi(folderName);
                }
            }
        }
        return mDownloadFile;
    }

    private void initDownloadFile(String folderName) {
        SDCardUtil.creatSDDir(folderName);
        //设置文件保存的文件夹
        OkDownload.getInstance().setFolder(SDCardUtil.getFilePath(folderName, ""));
        //设置同时下载数
        OkDownload.getInstance().getThreadPool().setCorePoolSize(3);
        // Loads every progress record saved in the download database back into tasks, so getTask
        // finds downloads from earlier runs by their url.
        OkDownload.restore(DownloadManager.getInstance().getAll());
    }

    /**
     * 是否已下载该url的文件
     */
    public boolean hasDownloaded(String url) {
        // True only when a task exists for the url and its status is FINISH; paused, failed or
        // unknown urls give false.
        DownloadTask task = OkDownload.getInstance().getTask(url);
        if (task != null && task.progress != null) {
            if (task.progress.status == Progress.FINISH) {
                return true;
            }
        }
        return false;
    }

    /**
     * @return 根据url找到对应的下载文件路径
     */
    public String getDownloadPath(String url) {
        DownloadTask task = OkDownload.getInstance().getTask(url);
        if (task != null && task.progress != null) {
            if (task.progress.status == Progress.FINISH) {
                return task.progress.filePath;
            }
        }
        // Callers get an empty string, not null, when the url has no finished task.
        return "";
    }

    /**
     * 注册下载回调
     */
    public synchronized void registerDownloadListener(String url, DownloadFileListener listener) {
        // An empty url, a null listener, or a listener already marked registered is ignored, so
        // one listener object is never added twice, even under another url.
        if (url.isEmpty() || listener == null || listener.hasRegistered()) {
            return;
        }
        // The flag is set before adding; unregisterDownloadListener clears it so the listener can
        // be registered again.
        listener.setHasRegistered(true);

        List<WeakReference<DownloadFileListener>> urlListeners;
        if (mDownloadListeners.get(url) != null) {
            urlListeners = mDownloadListeners.get(url);
        } else {
            urlListeners = new CopyOnWriteArrayList<>();
        }
        urlListeners.add(new WeakReference<>(listener));
        // For a new url this stores the fresh list; for a known url it puts back the same list.
        mDownloadListeners.put(url, urlListeners);
    }

    /**
     * 取消注册下载回调
     */
    public synchronized void unregisterDownloadListener(DownloadFileListener listener) {
        // The listener is looked up under its own url, so it is found only if that equals the url
        // it was registered with.
        if (listener == null || listener.getUrl().isEmpty()) {
            return;
        }
        List<WeakReference<DownloadFileListener>> urlListeners
                = mDownloadListeners.get(listener.getUrl());
        if (urlListeners != null) {
            for (WeakReference<DownloadFileListener> l : urlListeners) {
                if (l != null) {
                    DownloadFileListener downloadListener = l.get();
                    if (downloadListener != null) {
                        if (downloadListener == listener) {
                            Log.d(TAG, "unregisterDownloadListener, url=" + listener.getUrl());
                            listener.setHasRegistered(false);
                            // Removing from a copy-on-write list during iteration is allowed. The
                            // break stops at the first match, which is the only one because
                            // registration rejects a listener already marked registered.
                            urlListeners.remove(l);
                            break;
                        }
                    }
                }
            }
        }
    }

    public void downloadFile(String url, Serializable text, DownloadFileListener listener) {
        // Always ends with a fresh task: any existing task for the url is removed first, then a
        // new one is saved with text as extra1 and started.
        registerDownloadListener(url, listener);

        DownloadTask task = OkDownload.getInstance().getTask(url);
        if (task == null) {
            GetRequest<File> request = OkGo.get(url);
            // A new priority from 0 to 99 is drawn for each call, so the order among queued
            // downloads is random.
            int priority = new Random().nextInt(100);
            // save() stores the task in the download database, which is what initDownloadFile
            // restores from on a later run.
            OkDownload.request(url, request)
                    .priority(priority)
                    .extra1(text)
                    .save();

            task = OkDownload.getInstance().getTask(url);
            // The inner listener's tag is the url, the key dispatch uses to find the registered
            // listeners.
            task.register(new InnerDownloadFileListener(url));
            task.start();
        } else {
            // 已有任务时先移除，再重新下载
            if (task != null) {
                task.remove();
            }
            GetRequest<File> request = OkGo.get(url);
            int priority = new Random().nextInt(100);
            OkDownload.request(url, request)
                    .priority(priority)
                    .extra1(text)
                    .save();
            task = OkDownload.getInstance().getTask(url);
            task.register(new InnerDownloadFileListener(url));
            task.start();
        }
    }

    //通过url地址下载文件
    public DownloadTask downloadApplet(String url, DownloadFileListener listener) {
        // The saved progress record decides whether the existing task is resumed, restarted or
        // replaced by a new one.
        registerDownloadListener(url, listener);
        DownloadTask task = OkDownload.getInstance().getTask(url);
        // progress comes from the download database, apart from the task held by OkDownload.
        Progress progress = DownloadManager.getInstance().get(url);
        if (progress != null) {
            // Example: a FINISH record whose file was deleted removes the task and its file, so
            // task becomes null and a new download is created below. A FINISH record whose file
            // still exists keeps the task, which then restarts in the else branch.
            if (progress.status == Progress.FINISH || progress.status == Progress.ERROR) {
                // 下载完成或出错时，检查文件是否还存在
                if (!FileUtil.isFileExists(progress.filePath)) {
                    // 文件不存在了，移除任务以重新下载
                    if (task != null) {
                        task.remove(true);
                        task = null;
                    }
                }
            } else {
                // 恢复未结束的下载任务
                OkDownload.restore(progress);
            }
        }
        // task is null here when none existed or when the stale one was removed above.
        if (task == null) {
            @SuppressWarnings("unchecked") GetRequest request = OkGo.get(url).tag(url);
            // 生成随机优先级，优先级高的会优先执行做下载
            int priority = new Random().nextInt(100);
            OkDownload.request(url, request).priority(priority).save();

            task = OkDownload.getInstance().getTask(url);
            task.register(new InnerDownloadFileListener(url));
            task.start();

            return task;
        } else {
            // Only a paused download whose file is still on disk resumes with start; any other
            // status, or a missing file, goes through restart.
            if (progress.status == Progress.PAUSE) {// 当前为暂停状态
                if (FileUtil.isFileExists(progress.filePath)) {// 文件存在，继续下载
                    // Resumes the paused download; an inner listener under the same url tag
                    // replaces any one the task already holds.
                    task.register(new InnerDownloadFileListener(url));
                    task.start();
                } else {// 文件不存在，重新下载
                    task.register(new InnerDownloadFileListener(url));
                    task.restart();
                }
            } else {
                task.register(new InnerDownloadFileListener(url));
                task.restart();
            }

            return task;
        }

    }

    /*
     * 使用传入的请求头下载文件到指定目录，回调直接注册到下载任务上
     * */
    public void downloadFileCallByAppletBridge(String url, Map<String, String> headerMap, String path,final DownloadListener listener) {
        // The caller's listener goes straight onto the task, so mDownloadListeners is not used;
        // the request carries headerMap and saves under path.
        DownloadTask task = OkDownload.getInstance().getTask(url);
        HttpHeaders headerList = new HttpHeaders();
        for (int i = 0; i < headerMap.size(); i++) {
            for (Map.Entry<String, String> entry : headerMap.entrySet()) {
                headerList.put(entry.getKey(), entry.getValue());
            }
        }
        // Both branches end with a new task; an existing one is removed first.
        if (task == null) {
            @SuppressWarnings("unchecked") GetRequest request = OkGo.get(url).headers(headerList);
            // This folder applies only to this task, in place of the one set in initDownloadFile.
            OkDownload.request(url, request).folder(SDCardUtil.getFilePath(path, "")).save();
            task = OkDownload.getInstance().getTask(url);

            task.register(listener);
            task.start();
        } else {
            // 已有任务时先移除，再重新下载
            if (task != null) {
                // remove(true) also deletes the downloaded file, so the new task starts from
                // nothing.
                task.remove(true);
            }
            @SuppressWarnings("unchecked") GetRequest request = OkGo.get(url).headers(headerList);
            OkDownload.request(url, request).folder(SDCardUtil.getFilePath(path, "")).save();
            task = OkDownload.getInstance().getTask(url);

            task.register(listener);
            task.start();
        }

    }

    /**
     * Forwards library callbacks to every listener in mDownloadListeners under this listener's
     * tag, the url, skipping references already cleared.
     */
    private class InnerDownloadFileListener extends DownloadListener {
        public InnerDownloadFileListener(Object tag) {
            super(tag);
        }

        @Override
        public void onStart(Progress progress) {
            dispathOnStart(progress);
        }

        private void dispathOnStart(Progress progress) {
            List<WeakReference<DownloadFileListener>> urlListeners
                    = mDownloadListeners.get(this.tag);;
            if (urlListeners != null) {
                for (WeakReference<DownloadFileListener> l : urlListeners) {
                    if (l != null) {
                        DownloadFileListener downloadListener = l.get();
                        if (downloadListener != null) {
                            // fraction runs from 0 to 1, so listeners get a percentage: 0.25
                            // arrives as 25.
                            downloadListener.onStart(progress.fraction * 100);
                        }
                    }
                }
            }
        }

        @Override
        public void onProgress(Progress progress) {
            dispathOnProgress(progress);
        }

        private void dispathOnProgress(Progress progress) {
            List<WeakReference<DownloadFileListener>> urlListeners
                    = mDownloadListeners.get(this.tag);;
            if (urlListeners != null) {
                for (WeakReference<DownloadFileListener> l : urlListeners) {
                    if (l != null) {
                        DownloadFileListener downloadListener = l.get();
                        if (downloadListener != null) {
                            downloadListener.onProgress(progress.fraction * 100);
                        }
                    }
                }
            }
        }

        @Override
        public void onError(Progress progress) {
            // The stack trace is printed before dispatch; listeners get only the fraction reached,
            // not the exception.
            Throwable throwable = progress.exception;
            if (throwable != null)
                throwable.printStackTrace();
            dispathOnError(progress);
        }

        private void dispathOnError(Progress progress) {
            List<WeakReference<DownloadFileListener>> urlListeners
                    = mDownloadListeners.get(this.tag);;
            if (urlListeners != null) {
                for (WeakReference<DownloadFileListener> l : urlListeners) {
                    if (l != null) {
                        DownloadFileListener downloadListener = l.get();
                        if (downloadListener != null) {
                            downloadListener.onError(progress.fraction * 100);
                        }
                    }
                }
            }
        }

        @Override
        public void onFinish(File file, Progress progress) {
            dispathOnFinish(file, progress);
        }

        private void dispathOnFinish(File file, Progress progress) {
            List<WeakReference<DownloadFileListener>> urlListeners
                    = mDownloadListeners.get(this.tag);
            if (urlListeners != null) {
                for (WeakReference<DownloadFileListener> l : urlListeners) {
                    if (l != null) {
                        DownloadFileListener downloadListener = l.get();
                        if (downloadListener != null) {
                            // Listeners get progress.filePath, the saved file's path, rather than
                            // the File object.
                            downloadListener.onFinish(progress.filePath);
                        }
                    }
                }
            }
        }

        @Override
        public void onRemove(Progress progress) {
            dispathOnRemove(progress);
        }

        private void dispathOnRemove(Progress progress) {
            List<WeakReference<DownloadFileListener>> urlListeners
                    = mDownloadListeners.get(this.tag);;
            if (urlListeners != null) {
                for (WeakReference<DownloadFileListener> l : urlListeners) {
                    if (l != null) {
                        DownloadFileListener downloadListener = l.get();
                        if (downloadListener != null) {
                            downloadListener.onRemove(progress.fraction * 100);
                        }
                    }
                }
            }
        }
    }

    /**
     * Callers subclass this and override the callbacks they need. getUrl must equal the url it was
     * registered under for unregistering to find it, and hasRegistered blocks a second
     * registration.
     */
    public static class DownloadFileListener {
        private String url;
        private boolean hasRegistered;

        public DownloadFileListener(String url) {
            this.url = url;
        }

        public String getUrl() {
            return url;
        }

        public boolean hasRegistered() {
            return hasRegistered;
        }

        public void setHasRegistered(boolean hasRegistered) {
            this.hasRegistered = hasRegistered;
        }

        public void onStart(float fraction) {
        }

        public void onProgress(float fraction) {
        }

        public void onError(float fraction) {
        }

        public void onFinish(String path) {
        }

        public void onRemove(float fraction) {
        }
    }
}
