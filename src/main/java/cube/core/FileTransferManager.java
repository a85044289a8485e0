/*
 * Keeps two concurrent maps of file messages being uploaded and downloaded, keyed by the decimal
 * string of each message's serial number, and serves as the file manager service's listener so its
 * transfer callbacks can be matched back to those messages. Start, resume, pause and cancel calls
 * update the message state, persist it through the message service, then hand the serial number to
 * the file manager service. The later callbacks look the message up again, update status and
 * progress, save it and, in most cases, notify every registered message listener, some directly
 * and some through UIHandler. A message must be in the right map before its transfer runs, because
 * callbacks for an unmapped serial number are dropped, and pause, completion and failure callbacks
 * remove the entry. Finished downloads are moved into a per-type resource directory under a
 * collision-free name, and zip transfers are handled as directories.
 */
package cube.core;

import android.text.TextUtils;

import cube.service.CubeEngine;
import cube.service.CubeError;
import cube.service.CubeErrorCode;
import cube.service.file.FileInfo;
import cube.service.file.FileManagerListener;
import cube.service.message.CubeCompressType;
import cube.service.message.CubeFileType;
import cube.service.message.FileMessage;
import cube.service.message.FileMessageStatus;
import cube.service.message.FileStatusInfo;
import cube.service.message.FileStatusListener;
import cube.service.message.ImageMessage;
import cube.service.message.MessageListener;
import cube.service.message.MessageStatus;
import cube.service.message.MessageType;
import cube.service.message.VideoClipMessage;
import cube.utils.CubePreferences;
import cube.utils.FileUtil;
import cube.utils.UIHandler;
import cube.utils.ZipUtils;
import cube.utils.log.LogUtil;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

// 跟踪文件消息的上传与下载，并把传输回调转发给消息监听器
public class FileTransferManager implements FileManagerListener {

    /**
     * Holder idiom: the JVM creates the single instance when this nested class is first
     * initialised, which happens on the first getInstance call, and class initialisation is
     * serialised so concurrent first calls share one instance.
     */
    static class SingletonHolder {
        private static FileTransferManager instance = new FileTransferManager();

        private SingletonHolder() {}
    }

    public static FileTransferManager getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * The only constructor is private, so both maps exist before any caller can reach the instance
     * through getInstance.
     */
    private FileTransferManager() {
        uploadingMessages = new ConcurrentHashMap<>();
        downloadingMessages = new ConcurrentHashMap<>();
    }

    /**
     * Messages whose upload was started or resumed here, keyed by String.valueOf(serialNumber),
     * the same key passed to the file manager service; upload callbacks find their message only
     * through this map.
     */
    private ConcurrentHashMap<String, FileMessage> uploadingMessages;

    /**
     * Download counterpart of uploadingMessages with the same key format; entries are added by
     * resumeDownload2 and by the non-paused branch of startDownload, and removed when a download
     * pauses, completes or fails.
     */
    private ConcurrentHashMap<String, FileMessage> downloadingMessages;

    /**
     * Holds the listener passed to the most recent queryFileStatus call; each call replaces it,
     * and the field is shared by all callers of the singleton.
     */
    private FileStatusListener statusListener;

    /**
     * 询问指定消息的文件传输情况。
     *
     * @param sn
     * @param statusListener
     */
    public void queryFileStatus(final long sn, FileStatusListener statusListener) {

        this.statusListener = statusListener;

        FileManagerServiceImpl fileManagerService = (FileManagerServiceImpl) CubeEngine.getInstance().getFileManagerService();
        // 获取指定文件序列号的状态
        FileStatusInfo info = fileManagerService.getFileStatus(sn);

        // Info is enriched only when its serial number is non-zero and present in
        // downloadingMessages; otherwise it reaches the listener exactly as the service returned
        // it.
        FileMessage fileMessage = downloadingMessages.get(String.valueOf(info.getSn()));
        if (info.getSn() != 0 && fileMessage != null) {
            info.setFileSize(fileMessage.getFileSize());
            // The path and name reported are what resolveSaveFile picks at this moment, the next
            // non-existing name in the type's directory, so a later query can report a different
            // name once that file exists.
            File file = resolveSaveFile(fileMessage);
            info.setFileSavePath(file.getPath());
            info.setFileName(file.getName());
        }
        // The listener is called synchronously on the caller's thread.
        statusListener.fileStatusInfo(info);
    }

    /**
     * Computes, without creating anything, the file a download of this message would be stored as:
     * the directory follows the message type, thumbnail images and video clips use the thumb
     * directory and thumb name, the name is cut to its last path segment and shortened, and an
     * index is added until the name is free.
     */
    public File resolveSaveFile(FileMessage fileMessage) {
        String fileName = fileMessage.getFileName();
        String savePath = null;

        if (fileMessage.getType() == MessageType.Image) {
            if (((ImageMessage) fileMessage).isThumb()) {
                savePath = CubePreferences.getThumbResourcePath();
                fileName = fileMessage.getThumbName();
            } else {
                savePath = CubePreferences.getImageResourcePath();
            }
        } else if (fileMessage.getType() == MessageType.VoiceClip) {
            savePath = CubePreferences.getVoiceResourcePath();
        } else if (fileMessage.getType() == MessageType.File) {
            savePath = CubePreferences.getFileResourcePath();
        } else if (fileMessage.getType() == MessageType.VideoClip) {
            if (((VideoClipMessage) fileMessage).isThumb()) {
                savePath = CubePreferences.getThumbResourcePath();
                fileName = fileMessage.getThumbName();
            } else {
                savePath = CubePreferences.getVideoResourcePath();
            }
        } else if (fileMessage.getType() == MessageType.Whiteboard) {
            savePath = CubePreferences.getWBResourcePath();
        }

        // For thumbnails this checks the thumb name, not the main file name.
        if (fileName == null) {
            throw new IllegalArgumentException("下载文件的文件名不能为空");
        }
        // Strips any directory part, so a name like dir/sub\a.png becomes a.png and the result
        // always lands directly inside savePath.
        fileName = baseFileName(fileName);

        int length = fileName.length();
        // Names over 56 characters keep the first 26 and last 27 characters around a
        // three-character ellipsis, giving exactly 56; a 60-character name loses the seven
        // characters at positions 26 to 32, and the extension survives when it fits in the last
        // 27.
        if (length > 56) {
            String head = fileName.substring(0, 26);
            String tail = fileName.substring(length - 27);
            fileName = head + "···" + tail;
        }

        // A null savePath, which occurs for message types not listed above, makes java.io.File
        // treat fileName as a path relative to the working directory.
        File dstFile = new File(savePath, fileName);
        int index = 1;
        // The index is applied to the name from the previous iteration, so names grow
        // cumulatively: if a.txt and a(1).txt both exist, the result is a(1)(2).txt.
        while (dstFile.exists()) {
            String aliasFileName = indexedFileName(dstFile.getName(), index);
            dstFile = new File(savePath, aliasFileName);
            ++index;
        }
        return dstFile;
    }

    /**
     * 取消上传
     *
     * @param message
     */
    public void cancelUpload2(FileMessage message) {
        // These control methods only forward the serial number to the file manager service; the
        // maps and message state change only if the service later calls the matching callback on
        // this listener.
        CubeEngine.getInstance().getFileManagerService().cancelUpload(String.valueOf(message.getSerialNumber()));
    }

    /**
     * 暂停上传
     *
     * @param message
     */
    public void pauseUpload2(FileMessage message) {
        // If the service then calls onFileUploadPaused, the message is marked Pause, saved and
        // dropped from uploadingMessages, which is why resumeUpload2 puts it back.
        CubeEngine.getInstance().getFileManagerService().pauseUpload(String.valueOf(message.getSerialNumber()));
    }

    /**
     * 取消下载
     *
     * @param message
     */
    public void cancelDownload2(FileMessage message) {
        // If the service answers with a failure carrying CubeErrorCode.FileCancelDownload,
        // onFileDownloadFailed reports it as onMessageCanceled rather than onFileMessageFailed.
        CubeEngine.getInstance().getFileManagerService().cancelDownload(String.valueOf(message.getSerialNumber()));
    }

    /**
     * 暂停下载
     *
     * @param message
     */
    public void pauseDownload2(FileMessage message) {
        CubeEngine.getInstance().getFileManagerService().pauseDownload(String.valueOf(message.getSerialNumber()));
    }

    /**
     * 文件序列号是否在上传
     *
     * @param sn
     * @return
     */
    public boolean isUploading(long sn) {
        // True only between the start or resume of an upload and its pause, completion or failure
        // callback, since those callbacks remove the entry.
        return uploadingMessages.get(String.valueOf(sn)) != null;
    }

    /**
     * Same rule as isUploading, applied to downloadingMessages.
     */
    public boolean isDownloading(long sn) {
        return downloadingMessages.get(String.valueOf(sn)) != null;
    }

    /**
     * 继续上传
     *
     * @param message
     */
    public void resumeUpload2(FileMessage message) {
        LogUtil.i("MessageService", "resumeUpload:" + uploadingMessages.size());
        // A paused upload goes to the service's resumeUpload; any other status restarts it through
        // startUpload.
        if (message.getFileStatus() == FileMessageStatus.Pause) {
            message.setStatus(MessageStatus.Sending);
            message.setFileStatus(FileMessageStatus.Uploading);
            CubeEngine.getInstance().getMessageService().saveMessage(message);
            // Re-registering is needed because onFileUploadPaused removed the entry; without it
            // the service's progress and completion callbacks would be ignored.
            uploadingMessages.put(String.valueOf(message.getSerialNumber()), message);
            CubeEngine.getInstance().getFileManagerService().resumeUpload(String.valueOf(message.getSerialNumber()));
        } else
            startUpload(message);
    }

    public void resumeDownload2(FileMessage message) {
        // Only registers the message before resuming; unlike resumeUpload2, the status is neither
        // changed nor saved here.
        if (message.getFileStatus() == FileMessageStatus.Pause) {
            downloadingMessages.put(String.valueOf(message.getSerialNumber()), message);
            CubeEngine.getInstance().getFileManagerService().resumeDownload(String.valueOf(message.getSerialNumber()));
        } else
            startDownload(message);
    }

    public void startUpload(FileMessage message) {
        // The entry is added before the service is asked to upload, so callbacks that arrive at
        // once can already find the message.
        uploadingMessages.put(String.valueOf(message.getSerialNumber()), message);

        message.setFileStatus(FileMessageStatus.Uploading);
        message.setStatus(MessageStatus.Sending);
        CubeEngine.getInstance().getMessageService().saveMessage(message);
        CubeEngine.getInstance().getFileManagerService().upload(String.valueOf(message.getSerialNumber()), message.getFile());

        LogUtil.i("MessageService", "upload message " + uploadingMessages.size());
    }

    /**
     * Posts the service's upload call through UIHandler instead of making it on the current
     * thread; CompressUploadTask uses this once any zipping is done.
     */
    private void uploadInBackground(final String sn, final File file){
        UIHandler.run(new Runnable() {
            @Override
            public void run() {
                CubeEngine.getInstance().getFileManagerService().
                        upload(sn, file);
            }
        });
    }

    /**
     * Zips srcFilePath into desFileFullPath and returns a File for the destination; an IOException
     * is only printed, so callers check exists() on the result, and an empty source path returns
     * null.
     */
    private File zipToFile(String srcFilePath, String desFileFullPath){
        File zipFile = null;
        if (!TextUtils.isEmpty(srcFilePath)) {
            zipFile = new File(desFileFullPath);
            try {
                ZipUtils.zipFile(srcFilePath, desFileFullPath);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return zipFile;
    }

    /**
     * A paused message is switched back to Downloading and resumed on the service; any other
     * message is registered in downloadingMessages and downloaded from its URL.
     */
    public void startDownload(FileMessage message) {
        LogUtil.i("download message");

        // This branch does not add the message to downloadingMessages, so its callbacks are
        // matched only if an entry for this serial number is already present.
        if (message.getFileStatus() == FileMessageStatus.Pause) {
            message.setFileStatus(FileMessageStatus.Downloading);
            message.setStatus(MessageStatus.Receiving);
            CubeEngine.getInstance().getMessageService().saveMessage(message);
            notifyDownloadStart(message);
            CubeEngine.getInstance().getFileManagerService().resumeDownload(String.valueOf(message.getSerialNumber()));
        } else {
            downloadingMessages.put(String.valueOf(message.getSerialNumber()), message);
            // Thumbnail image and video messages download from the thumb URL, matching the thumb
            // directory chosen in resolveSaveFile and moveToStorage.
            String url = message.getUrl();
            if (message.getType() == MessageType.Image) {
                ImageMessage imageMessage = (ImageMessage) message;
                if (imageMessage.isThumb()) {
                    url = imageMessage.getThumbUrl();
                }
            }
            if (message.getType() == MessageType.VideoClip) {
                VideoClipMessage videoClipMessage = (VideoClipMessage) message;
                if (videoClipMessage.isThumb()) {
                    url = videoClipMessage.getThumbUrl();
                }
            }
            message.setFileStatus(FileMessageStatus.Downloading);
            message.setStatus(MessageStatus.Receiving);


            // Listeners hear onDownloadStart before the message is saved and before the service
            // call, all on the calling thread.
            notifyDownloadStart(message);
            CubeEngine.getInstance().getMessageService().saveMessage(message);
            CubeEngine.getInstance().getFileManagerService().download(String.valueOf(message.getSerialNumber()), url);
        }
    }

    @Override
    public void onFileUploading(String sn, long progress, long total) {
        // Progress goes to listeners on the service's calling thread; nothing is saved and no
        // progress is stored on the message here.
        FileMessage imFileMessage = uploadingMessages.get(sn);
        LogUtil.i("onFileUploading " + progress);
        if (sn != null && imFileMessage != null) {
            List<MessageListener> imListeners = ((CubeMessageService) CubeEngine.getInstance().
                    getMessageService()).getMessageListeners();
            for (int index = 0; index < imListeners.size(); index++) {
                // The status is set inside the loop, so with no listeners registered the message
                // keeps its previous status.
                imFileMessage.setFileStatus(FileMessageStatus.Uploading);
                imFileMessage.setStatus(MessageStatus.Sending);
                imListeners.get(index).onUploading(imFileMessage, progress, total);
            }
        }
    }

    @Override
    public void onFileUploadPaused(String sn, long progress, long total) {
        // The Pause state and progress are saved before listeners are told, so a listener reading
        // the stored message sees the paused state.
        FileMessage imFileMessage = uploadingMessages.get(sn);
        if (sn != null && imFileMessage != null) {
            List<MessageListener> imListeners = ((CubeMessageService) CubeEngine.getInstance().getMessageService()).getMessageListeners();
            imFileMessage.setFileStatus(FileMessageStatus.Pause);
            imFileMessage.setStatus(MessageStatus.Sending);
            imFileMessage.setProcessed(progress);
            CubeEngine.getInstance().getMessageService().saveMessage(imFileMessage);
            for (int index = 0; index < imListeners.size(); index++) {
                imListeners.get(index).onUploadPaused(imFileMessage);
            }
        }
        // The entry is removed even when no message was found, so the map never keeps this serial
        // number afterwards.
        uploadingMessages.remove(sn);
    }

    @Override
    public void onFileDownloadPaused(String sn, long progress, long total) {
        if (sn == null || (downloadingMessages.get(sn) == null)) {
            return;
        }
        final FileMessage imFileMessage = downloadingMessages.get(sn);
        if (imFileMessage != null) {
            imFileMessage.setFileStatus(FileMessageStatus.Pause);
            imFileMessage.setProcessed(progress);
            final List<MessageListener> imListeners = ((CubeMessageService) CubeEngine.getInstance().getMessageService()).getMessageListeners();
            CubeEngine.getInstance().getMessageService().saveMessage(imFileMessage);
            // Unlike the upload pause, listeners are called through UIHandler, while the save runs
            // on the callback's own thread.
            UIHandler.run(new Runnable() {
                @Override
                public void run() {
                    for (int index = 0; index < imListeners.size(); index++) {
                        imListeners.get(index).onDownloadPaused(imFileMessage);
                    }
                }
            });
            // Removed right after posting, possibly before listeners run; they receive the
            // captured message object, not the map entry.
            downloadingMessages.remove(sn);
        }
    }

    @Override
    public void onFileResumed(String sn, long progress, long total) {
        // Only uploadingMessages is searched, so a resumed download produces no onResumed call
        // here.
        FileMessage imFileMessage = uploadingMessages.get(sn);
        if (sn != null && imFileMessage != null) {
            List<MessageListener> imListeners = ((CubeMessageService) CubeEngine.getInstance().
                    getMessageService()).getMessageListeners();
            for (int index = 0; index < imListeners.size(); index++) {
                imListeners.get(index).onResumed(imFileMessage);
            }
        }
    }

    @Override
    public void onFileUploadCompleted(String sn, FileInfo fileInfo) {
        // Both completion callbacks synchronise on the singleton, so an upload completion and a
        // download completion are never processed at the same time.
        synchronized (this) {
            LogUtil.i("onFileUploadCompleted " + sn + " " + fileInfo.getUrl());
            FileMessage imFileMessage = uploadingMessages.get(sn);
            if (sn != null && imFileMessage != null) {
                imFileMessage.setFileStatus(FileMessageStatus.Succeed);
                // The service's URL and file id become the message's url and key before the
                // message service finalises it.
                imFileMessage.setUrl(fileInfo.getUrl());
                imFileMessage.setKey(fileInfo.getFileId());
                saveCompletedMessage(imFileMessage);
                uploadingMessages.remove(sn);
            }
        }
    }


    @Override
    public void onDownloading(String sn, long progress, long total) {
        // Stores progress on the message object for listeners to read but does not save it; pause
        // and completion are the points where state is persisted.
        FileMessage imFileMessage = downloadingMessages.get(sn);
        if (sn != null && imFileMessage != null) {
            imFileMessage.setProcessed(progress);
            imFileMessage.setFileStatus(FileMessageStatus.Downloading);
            List<MessageListener> imListeners = ((CubeMessageService) CubeEngine.getInstance().getMessageService()).getMessageListeners();
            for (int index = 0; index < imListeners.size(); index++) {
                imListeners.get(index).onDownloading(imFileMessage, progress, total);
            }
        }
    }

    @Override
    public void onDownloadCompleted(String sn, final File file) {
        synchronized (this) {
            LogUtil.i("onFileUploadCompleted " + sn + " " + file.getPath());
            final FileMessage imFileMessage = downloadingMessages.get(sn);
            if (sn != null && imFileMessage != null) {
                // The move and notification are posted through UIHandler while the entry is
                // removed at once, so later callbacks for this serial number are ignored even
                // before the file is in place.
                handleDownloadedFile(imFileMessage, file);
                downloadingMessages.remove(sn);
            }
        }
    }

    /**
     * Runs moveToStorage and then notifyDownloadCompleted in that order on the UIHandler, so
     * listeners hear of completion only once the message points at the moved file.
     */
    private void handleDownloadedFile(final FileMessage imFileMessage, final File file) {
        UIHandler.run(new Runnable() {
            @Override
            public void run() {
                FileMessage fileMessage = moveToStorage(imFileMessage, file);
                notifyDownloadCompleted(fileMessage);
            }
        });
    }

    /**
     * An empty target directory skips unzipping; an IOException is only printed, and
     * UnzipDownloadTask detects failure by checking that the expected directory exists afterwards.
     */
    private void unzipDownload(File zipFile, String desDir) {
        if (!TextUtils.isEmpty(desDir)) {
            try {
                ZipUtils.unZipFile(zipFile, desDir);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Marks both file and message status Succeed and saves before notifying, so listeners see the
     * final stored state.
     */
    private void notifyDownloadCompleted(FileMessage imFileMessage) {
        imFileMessage.setFileStatus(FileMessageStatus.Succeed);
        imFileMessage.setStatus(MessageStatus.Succeed);

        CubeMessageService messageManager = ((CubeMessageService) CubeEngine.getInstance().getMessageService());
        messageManager.saveMessage(imFileMessage);

        List<MessageListener> imListeners = messageManager.getMessageListeners();
        for (int index = 0; index < imListeners.size(); index++) {
            imListeners.get(index).onDownloadCompleted(imFileMessage);
        }
    }

    /**
     * Chooses the destination the same way as resolveSaveFile, then moves the downloaded file
     * there and points the message at it; the returned object is the same message that was passed
     * in.
     */
    private FileMessage moveToStorage(FileMessage fileMessage, File file) {
        String fileName = fileMessage.getFileName();
        String savePath = null;

        if (fileMessage.getType() == MessageType.Image) {
            if (((ImageMessage) fileMessage).isThumb()) {
                savePath = CubePreferences.getThumbResourcePath();
                fileName = fileMessage.getThumbName();
            } else {
                savePath = CubePreferences.getImageResourcePath();
            }
        } else if (fileMessage.getType() == MessageType.VoiceClip) {
            savePath = CubePreferences.getVoiceResourcePath();
        } else if (fileMessage.getType() == MessageType.File) {
            savePath = CubePreferences.getFileResourcePath();
        } else if (fileMessage.getType() == MessageType.VideoClip) {
            if (((VideoClipMessage) fileMessage).isThumb()) {
                savePath = CubePreferences.getThumbResourcePath();
                fileName = fileMessage.getThumbName();
            } else {
                savePath = CubePreferences.getVideoResourcePath();
            }
        } else if (fileMessage.getType() == MessageType.Whiteboard) {
            savePath = CubePreferences.getWBResourcePath();
        }

        if (fileName == null) {
            throw new IllegalArgumentException("下载文件的文件名不能为空");
        }
        fileName = baseFileName(fileName);

        int length = fileName.length();
        if (length > 56) {
            String head = fileName.substring(0, 26);
            String tail = fileName.substring(length - 27);
            fileName = head + "···" + tail;
        }

        File dstFile;
        // For zip transfers the item handed in by UnzipDownloadTask is an unpacked directory, so
        // the destination name is passed through FileUtil.getFileNameNoExtension.
        if (fileMessage.getCompressType() == CubeCompressType.CubeCompressTypeZip.getValue()) {
            dstFile = new File(savePath, FileUtil.getFileNameNoExtension(fileName));
        } else {
            dstFile = new File(savePath, fileName);
        }
        int index = 1;
        // Same cumulative indexing as in resolveSaveFile, so dstFile does not exist when the move
        // starts.
        while (dstFile.exists()) {
            String aliasFileName = indexedFileName(dstFile.getName(), index);
            dstFile = new File(savePath, aliasFileName);
            ++index;
        }

        // The replace listener answers false to any replace request, and in both branches the
        // source directory or file is deleted after the move.
        if (fileMessage.getCompressType() == CubeCompressType.CubeCompressTypeZip.getValue()) {
            FileUtil.moveDir(file, dstFile, new FileUtil.OnReplaceListener() {
                @Override
                public boolean onReplace() {
                    return false;
                }
            });
            FileUtil.deleteDir(file);
        } else {
            FileUtil.moveFile(file, dstFile, new FileUtil.OnReplaceListener() {
                @Override
                public boolean onReplace() {
                    return false;
                }
            });
            FileUtil.deleteFile(file);
        }
        // A thumb download sets only the thumb file; a full download also fills in a thumb file
        // from MediaFileHelper by thumb name when the current one is null or missing, then sets
        // the main file.
        if (fileMessage.getType() == MessageType.Image) {
            if (((ImageMessage) fileMessage).isThumb()) {
                ((ImageMessage) fileMessage).setThumbFile(dstFile);
            } else {
                File thumbFile = ((ImageMessage) fileMessage).getThumbFile();
                if (thumbFile == null || !thumbFile.exists()) {
                    ((ImageMessage) fileMessage).setThumbFile(MediaFileHelper.getMessageFile(MessageType.Image, fileMessage.getThumbName()));
                }
                fileMessage.setFile(dstFile);
            }
        } else if (fileMessage.getType() == MessageType.VideoClip) {
            if (((VideoClipMessage) fileMessage).isThumb()) {
                ((VideoClipMessage) fileMessage).setThumbFile(dstFile);
            } else {
                File thumbFile = ((VideoClipMessage) fileMessage).getThumbFile();
                if (thumbFile == null || !thumbFile.exists()) {
                    ((VideoClipMessage) fileMessage).setThumbFile(MediaFileHelper.getMessageFile(MessageType.VideoClip, fileMessage.getThumbName()));
                }
                fileMessage.setFile(dstFile);
            }
        } else {
            fileMessage.setFile(dstFile);
        }
        return fileMessage;
    }

    @Override
    public void onFileUploadFailed(final String sn, final CubeError error) {

        LogUtil.i("onFileUploadFailed " + error.toString());

        if (sn == null || (uploadingMessages.get(sn) == null)) {
            return;
        }

        final FileMessage fileMessage = uploadingMessages.get(sn);

        if (fileMessage != null) {
            LogUtil.i("onFileUploadFailed " + fileMessage.toString());

            final List<MessageListener> listeners = ((CubeMessageService) CubeEngine.getInstance().getMessageService()).getMessageListeners();

            // The message is saved with its current status; no failure status is set on this path.
            CubeEngine.getInstance().getMessageService().saveMessage(fileMessage);

            UIHandler.run(new Runnable() {
                @Override
                public void run() {
                    for (int index = 0; index < listeners.size(); index++) {

                        // Code 1004 is passed to listeners as a cancel; any other code, including
                        // the 1006 used by CompressUploadTask, hands the message to addUploading,
                        // once per registered listener because the call sits inside the loop.
                        if (error.code == 1004) {
                            listeners.get(index).onMessageCanceled(fileMessage);
                            LogUtil.i("onFileUploadCancel " + error.toString());
                        } else {
                            ((CubeMessageService) CubeEngine.getInstance().getMessageService()).addUploading(fileMessage.getSerialNumber(), fileMessage);
                        }
                    }
                }
            });
            // Removed after posting the runnable, which works on the captured message rather than
            // the map.
            uploadingMessages.remove(sn);
        }
    }

    @Override
    public void onFileDownloadFailed(String sn, CubeError error) {
        LogUtil.i("onFileDownloadFailed " + error.toString());

        if (sn == null || (downloadingMessages.get(sn) == null)) {
            return;
        }

        final FileMessage fileMessage = downloadingMessages.get(sn);

        if (fileMessage != null) {

            // Both branches mark the message Failed and save it on the callback thread; they
            // differ only in which listener method the UIHandler runnable calls.
            if (error.code == CubeErrorCode.FileCancelDownload.code) {
                // 取消下载失败的话需要去更新message的状态
                fileMessage.setFileStatus(FileMessageStatus.Failed);

                final List<MessageListener> listeners = ((CubeMessageService) CubeEngine.getInstance().getMessageService()).getMessageListeners();
                CubeEngine.getInstance().getMessageService().saveMessage(fileMessage);

                UIHandler.run(new Runnable() {
                    @Override
                    public void run() {
                        for (int index = 0; index < listeners.size(); index++) {
                            listeners.get(index).onMessageCanceled(fileMessage);
                        }
                    }
                });
            } else {
                fileMessage.setFileStatus(FileMessageStatus.Failed);

                final List<MessageListener> listeners = ((CubeMessageService) CubeEngine.getInstance().getMessageService()).getMessageListeners();
                CubeEngine.getInstance().getMessageService().saveMessage(fileMessage);

                UIHandler.run(new Runnable() {
                    @Override
                    public void run() {
                        for (int index = 0; index < listeners.size(); index++) {
                            listeners.get(index).onFileMessageFailed(false, fileMessage, error);
                        }
                    }
                });
            }

            downloadingMessages.remove(sn);
        }
    }

    /**
     * Hands the completed upload to the message service's finishFileMessage; this class calls no
     * listener itself when an upload completes.
     */
    private void saveCompletedMessage(FileMessage imFileMessage) {
        ((CubeMessageService) CubeEngine.getInstance().getMessageService()).finishFileMessage(imFileMessage);
    }

    /**
     * Sets Downloading before notifying, and a null listener list is skipped without error.
     */
    private void notifyDownloadStart(FileMessage fileMessage) {
        List<MessageListener> listeners = ((CubeMessageService) CubeEngine.getInstance().getMessageService()).getMessageListeners();

        fileMessage.setFileStatus(FileMessageStatus.Downloading);

        if (null != listeners) {
            for (int index = 0; index < listeners.size(); index++) {
                listeners.get(index).onDownloadStart(fileMessage);
            }
        }
    }

    /**
     * 根据索引号为文件名添加索引号，注意文件名并不包含路径，只是单纯的文件名。
     * <ul>
     * <li>当编号为0时，返回原文件名</li>
     * <li>当编号不为0时，在扩展名前插入"(编号)"</li>
     * </ul>
     *
     * @param rawFileName 文件名
     * @param index       索引号
     * @return 返回索引生成的文件名
     */
    private static String baseFileName(String fileName) {
        // Takes the text after the last forward or back slash, whichever comes later; with neither
        // present lastIndexOf gives -1 and the whole name is kept. Names ending in a slash, or
        // equal to . or .., are rejected, so a download cannot resolve to a directory or its
        // parent.
        int pos = Math.max(fileName.lastIndexOf('/'), fileName.lastIndexOf('\\'));
        String name = fileName.substring(pos + 1);
        if (name.isEmpty() || ".".equals(name) || "..".equals(name)) {
            throw new IllegalArgumentException("下载文件的文件名不能为空");
        }
        return name;
    }

    /**
     * Inserts (index) before the last dot, or appends it when there is none: report.pdf with 1
     * gives report(1).pdf, README with 2 gives README(2), and .bashrc with 1 gives (1).bashrc
     * because its only dot is at position 0; index 0 returns the name unchanged.
     */
    private static String indexedFileName(String rawFileName, int index) {
        String resultFileName = rawFileName;
        if (0 != index) {
            int pos = resultFileName.lastIndexOf(".");
            if (-1 != pos) {
                resultFileName = resultFileName.substring(0, pos) + "(" + index + ")" + resultFileName.substring(pos);
            } else {
                resultFileName = resultFileName + "(" + index + ")";
            }
        }
        return resultFileName;
    }

    /**
     * Prepares a downloaded file for storage: reads compression settings from the message headers,
     * unzips zip transfers into the compress path, and passes the resulting directory, or the
     * plain file, to handleDownloadedFile.
     */
    class UnzipDownloadTask implements Runnable{
        FileMessage message;
        File file;

        public UnzipDownloadTask(FileMessage message, File file) {
            this.message = message;
            this.file = file;
        }

        @Override
        public void run() {
            Map<String, Object> headers = message.getHeaders();
            // Once compressType is present, fileType must also be a numeric string, because both
            // values are cast to String and parsed with Integer.valueOf.
            if (headers.get("compressType")!=null){
                String compressType = (String)headers.get("compressType");
                String fileType = (String)headers.get("fileType");
                message.setCompressType(Integer.valueOf(compressType));
                message.setFileType(Integer.valueOf(fileType));
                message.setCompressPath(CubePreferences.getFileZIPResourcePath());
            }

            if(message.getCompressType() == CubeCompressType.CubeCompressTypeZip.getValue()){
                unzipDownload(this.file,message.getCompressPath()) ;
                // The unpacked folder must be named after the message's base file name without
                // extension, directly under the compress path; if that is not a directory, the
                // download is reported as failed with code 1006.
                File dir = new File(message.getCompressPath()+ File.separator + FileUtil.getFileNameNoExtension(baseFileName(message.getFileName())));
                if(dir.isDirectory()){
                    handleDownloadedFile(message,dir);
                }else {
                    // The failure reaches listeners only while downloadingMessages still holds
                    // this serial number, as onFileDownloadFailed returns early otherwise.
                    onFileDownloadFailed(String.valueOf(message.getSerialNumber()),new CubeError(1006, "压缩解压出错"));
                }
            }else {
                handleDownloadedFile(message,this.file);
            }
        }

    }


    /**
     * Chooses what to upload from the compression and file types: an uncompressed single file is
     * uploaded as is, a folder or any zip-compressed message is first zipped into the compress
     * path, and other combinations upload nothing.
     */
    class CompressUploadTask implements Runnable{
        FileMessage message;

        public CompressUploadTask(FileMessage message) {
            this.message = message;
        }

        @Override
        public void run() {
            if(message.getCompressType() == CubeCompressType.CubeCompressTypeNone.getValue()){
                if(message.getFileType() ==  CubeFileType.CubeFileTypeFile.getValue()){
                    uploadInBackground(String.valueOf(message.getSerialNumber()), message.getFile());
                }else if(message.getFileType() ==  CubeFileType.CubeFileTypeFolder.getValue()){
                    File file = zipToFile(message.getFile().getPath(), message.getCompressPath());
                    // zipToFile returns a File even when zipping threw, so existence separates
                    // success from failure; a failure goes to onFileUploadFailed with code 1006.
                    if (file != null && file.exists()) {
                        uploadInBackground(String.valueOf(message.getSerialNumber()), file);
                    } else {
                        onFileUploadFailed(String.valueOf(message.getSerialNumber()),new CubeError(1006, "压缩文件出错"));
                    }
                }
            }else if(message.getCompressType() == CubeCompressType.CubeCompressTypeZip.getValue()){
                // Same zip-then-upload path as the folder case above, taken whatever the file
                // type.
                File file = zipToFile(message.getFile().getPath(), message.getCompressPath());
                if (file != null && file.exists()) {
                    uploadInBackground(String.valueOf(message.getSerialNumber()), file);
                } else {
                    onFileUploadFailed(String.valueOf(message.getSerialNumber()),new CubeError(1006, "压缩文件出错"));
                }
            }
        }
    }
}
