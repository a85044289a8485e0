/*
 * Thin wrappers around the OkDownload singleton that create, look up and pause download tasks by
 * tag, so repeated calls with one tag reach the same task.
 */
package com.garsavan.cubeware.utils;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okserver.OkDownload;
import com.lzy.okserver.download.DownloadListener;
import com.lzy.okserver.download.DownloadTask;

import java.io.File;

/**
 * 下载队列(OkDownload)：任务按 tag 管理，同一 tag 只下载一次
 */
public class QueueDownloadUtil {

    private QueueDownloadUtil() {
    }

    /**
     * 加入下载任务并开始；已有同 tag 的任务时只注册监听并继续
     *
     * @param tag      任务标记
     * @param url      下载地址
     * @param folder   保存目录
     * @param listener 下载监听
     */
    public static DownloadTask addDownloadTask(String tag, String url, String folder, DownloadListener listener) {
        // An existing task is reused as is: url and folder are then ignored, and only the listener
        // is added.
        DownloadTask task = OkDownload.getInstance().getTask(tag);
        if (task == null) {
            GetRequest<File> request = OkGo.<File>get(url);
            // save() stores the task record before it starts.
            task = OkDownload.request(tag, request).folder(folder).save();
        }
        if (listener != null) {
            task.register(listener);
        }
        // Called on every add, so adding again with the tag of a paused task resumes it.
        task.start();
        return task;
    }

    public static DownloadTask getTask(String tag) {
        return OkDownload.getInstance().getTask(tag);
    }

    public static void pauseTask(String tag) {
        DownloadTask task = OkDownload.getInstance().getTask(tag);
        if (task != null) {
            task.pause();
        }
    }
}
