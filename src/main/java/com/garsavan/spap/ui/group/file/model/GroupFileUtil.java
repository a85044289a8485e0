/*
 * Answers download questions about a FileMessage, such as progress, local file, path and state, by
 * two routes. A GroupFileMessage is judged by its attached OkGo Progress. Any other message is
 * judged by the FileMessage's own processed count, file and status. The state checks return false
 * or 0 when the message or its Progress is null.
 */
package com.garsavan.spap.ui.group.file.model;

import com.lzy.okgo.model.Progress;
import com.lzy.okserver.download.DownloadTask;
import com.garsavan.cubeware.utils.QueueDownloadUtil;

import cube.service.message.FileMessage;
import cube.service.message.FileMessageStatus;

import java.io.File;

public class GroupFileUtil {

    /**
     * 获取文件进度
     */
    public static long getDownPrecessedFromMsg(FileMessage msg) {
        // For a group message the byte count comes from the live download task found by URL, not
        // from the stored Progress; no task yields 0.
        if (msg instanceof GroupFileMessage) {
            Progress progress = getProgress(msg.getUrl());
            return progress == null ? 0 : progress.currentSize;
        }
        return msg.getProcessed();
    }

    /**
     * Returns the Progress of the queued download task for this URL, or null when there is no task
     * or the task has no Progress.
     */
    public static Progress getProgress(String url) {
        DownloadTask task = QueueDownloadUtil.getTask(url);
        Progress progress = null;
        if (task != null && task.progress != null) {
            progress = task.progress;
        }
        return progress;
    }

    public static File getFile(FileMessage msg) {
        if (msg instanceof GroupFileMessage) {
            GroupFileMessage groupMsg = (GroupFileMessage) msg;
            return groupMsg.getProcess() != null ? new File(groupMsg.getProcess().filePath) : null;
        }
        return msg.getFile();
    }

    public static String getFilePath(FileMessage msg) {
        // Any exception, for example from a null message or a null file, is printed and turns into
        // a null result.
        try {
            if (msg instanceof GroupFileMessage) {
                GroupFileMessage groupMsg = (GroupFileMessage) msg;
                return groupMsg.getProcess() != null ? groupMsg.getProcess().filePath : null;
            }

            return msg.getFile().getAbsolutePath();
        }catch (Exception e){
            e.printStackTrace();
        }
       return null;
    }

    public static boolean isDownloading(FileMessage msg) {
        if (msg == null) {
            return false;
        }
        if (msg instanceof GroupFileMessage) {
            Progress progress = ((GroupFileMessage) msg).getProcess();
            if (progress == null) {
                return false;
            }
            //返回下载状态，不包括下载失败和下载等待的状态
            return progress.status == 2;
        }
        return msg.getFileStatus() == FileMessageStatus.Downloading;
    }

    /**
     * 获取文件是否处于暂停或失败状态
     */
    public static boolean isPauseOrFaild(FileMessage msg) {
        if (msg == null) {
            return false;
        }
        if (msg instanceof GroupFileMessage) {
            Progress progress = ((GroupFileMessage) msg).getProcess();
            if (progress == null) {
                return false;
            }
            // Besides status 3 or 4, status 0 matches only if currentSize is above 0, so a file
            // with no bytes yet does not count.
            return progress.status == 3
                    || progress.status == 4
                    || progress.status == 0 && progress.currentSize > 0;
        }
        return msg.getProcessed() > 0 && msg.getFileStatus() != FileMessageStatus.Downloading;
    }

    public static int getProgress(FileMessage msg) {
        if (msg == null) {
            return 0;
        }
        float processed;
        long totalSize;
        if (msg instanceof GroupFileMessage) {
            Progress progress = ((GroupFileMessage) msg).getProcess();
            if (progress == null) {
                return 0;
            }
            processed = 1.0f * progress.currentSize;
            totalSize = progress.totalSize;
        }else {
            processed = 1.0f * msg.getProcessed();
            totalSize = msg.getFileSize();
        }
        // Percent rounded down by the int cast: 512 of 2048 bytes gives 0.25 * 100 = 25.
        return (int) (processed / totalSize * 100);
    }

    /**
     * 判断文件是否存在本地
     */
    public static boolean isFileExist(FileMessage msg) {
        if (msg == null) {
            return false;
        }
        if (msg instanceof GroupFileMessage) {
            Progress progress = ((GroupFileMessage) msg).getProcess();
            if (progress == null) {
                return false;
            }
            // A group file counts as local only when its Progress has status 5 and the file at its
            // filePath is present on disk.
            return progress.status == 5 && new File(progress.filePath).exists();
        }
        return msg.getFile() != null && msg.getFile().exists();
    }
}
