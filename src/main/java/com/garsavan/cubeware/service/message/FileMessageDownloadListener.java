/*
 * Callbacks tracking one file message's download: start, progress against a total, completion,
 * failure and pause.
 */
package com.garsavan.cubeware.service.message;

import cube.service.message.FileMessage;

/**
 * 文件下载监听
 */

public interface FileMessageDownloadListener {

    void onDownloadStart(FileMessage fileMessage);

    void onDownloading(FileMessage fileMessage, long progress, long total);

    void onDownloadCompleted(FileMessage fileMessage);

    void onDownloadFailed(FileMessage fileMessage);

    void onDownloadPause(FileMessage fileMessage);
}
