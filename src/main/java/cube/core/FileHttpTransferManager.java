/*
 * Tracks which file messages are queued, waiting or in progress for upload and download, and hands
 * the actual transfers to FileTransferManager's singleton. Each message is keyed by its serial
 * number in record maps, FIFO-style queues and in-progress maps. Worker runnables drain the
 * queues, put each message in an in-progress map and start its transfer on another thread.
 * Download concurrency is capped at four normally and one while a call is connected, switched by
 * the call lifecycle callbacks; uploads stay capped at one.
 */
package cube.core;

import cube.service.CubeCallback;
import cube.service.CubeEngine;
import cube.service.CubeError;
import cube.service.Session;
import cube.service.call.CallAction;
import cube.service.call.ResponseState;
import cube.service.message.FileMessage;
import cube.service.message.FileMessageStatus;
import cube.service.message.ImageMessage;
import cube.service.message.MessageEntity;
import cube.service.message.MessageListener;
import cube.service.message.MessageStatus;
import cube.service.message.VideoClipMessage;
import cube.utils.ThreadUtil;
import cube.utils.UIHandler;
import cube.utils.log.LogUtil;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public class FileHttpTransferManager extends BaseCubeManager implements FileTransporter {

    private final static String TAG = "FileHttpTransferManager";

    private final static String EMPTY_STRING = "";

    /**
     * Lazily created singleton; volatile so the double-checked lock in getInstance publishes a
     * fully constructed object to other threads.
     */
    private static volatile FileHttpTransferManager instance;

    /**
     * Set to true while an UploadWorker drains the queue and back to false once it finds the queue
     * empty.
     */
    private volatile boolean uploading = false;

    private volatile boolean downloading = false;

    private static int DEFAULT_MAX_COUNT = 4;

    /**
     * The upload cap is 1 under both setOneConcurrentLimit and resetConcurrentLimit; only the
     * download cap changes.
     */
    private static int maxUploadCount = 1;

    /**
     * Download cap: DEFAULT_MAX_COUNT (4) by default, dropped to 1 while a call is connected.
     */
    private static int maxDownloadCount = DEFAULT_MAX_COUNT;

    /**
     * Upload tasks submitted but not yet returned from startUpload: the worker increments it after
     * submitting, and the task decrements it when done.
     */
    private volatile int uploadCount = 0;

    private volatile int downloadCount = 0;

    /**
     * Keyed by serial number; isUploading reads it, and both worker loops use that check to decide
     * whether a dequeued message is cancelled instead of started.
     */
    private ConcurrentHashMap<Long, MessageEntity> uploadRecords = new ConcurrentHashMap<>();

    private ConcurrentHashMap<Long, MessageEntity> downloadRecords = new ConcurrentHashMap<>();

    private ConcurrentHashMap<Long, MessageEntity> pendingRecords = new ConcurrentHashMap<>();

    /**
     * Filled elsewhere and drained by the workers, which cast every dequeued entry to FileMessage.
     */
    private MessageQueue uploadQueue = new MessageQueue();

    private MessageQueue downloadQueue = new MessageQueue();

    /**
     * The list of downloading messages.
     */
    volatile HashMap<Long, MessageEntity> downloadingMap = new HashMap<>();

    /**
     * The list of uploading messages.
     */
    volatile HashMap<Long, MessageEntity> uploadingMap = new HashMap<>();

    protected FileHttpTransferManager() {
    }

    public static FileHttpTransferManager getInstance() {
        if (null == instance) {
            // The second null check inside the lock stops two threads that both saw null from each
            // creating an instance.
            synchronized (FileHttpTransferManager.class) {
                if (null == instance) {
                    instance = new FileHttpTransferManager();
                }
            }
        }
        return instance;
    }

    public boolean isUploading(long sn) {
        return uploadRecords.containsKey(sn);
    }

    public boolean isDownloading(long sn) {
        return downloadRecords.containsKey(sn);
    }

    public boolean isPending(long sn) {
        return pendingRecords.contains(sn);
    }

    /**
     * True if the message was dequeued and its start task has not yet removed it from
     * uploadingMap, or if it is still waiting in uploadQueue.
     */
    public boolean isUploadPending(MessageEntity messageEntity) {
        synchronized (uploadingMap) {
            if (uploadingMap.get(messageEntity.getSerialNumber()) != null) {
                return true;
            }
        }
        return uploadQueue.contains(messageEntity);
    }

    public boolean isDownloadPending(MessageEntity messageEntity) {
        // An in-progress entry counts only if its thumb flag matches. For example, a thumb
        // ImageMessage with serial 7 is downloading and a full-size serial 7 is queried: false is
        // returned at once and the queue is not checked.
        synchronized (downloadingMap) {
            if (downloadingMap.get(messageEntity.getSerialNumber()) != null) {
                return (isThumbMessage(messageEntity) == isThumbMessage(
                        downloadingMap.get(messageEntity.getSerialNumber())));
            }
        }
        return downloadQueue.contains(messageEntity);
    }

    /**
     * Returns the thumb flag of an ImageMessage or VideoClipMessage; any other type, or null,
     * gives false.
     */
    private boolean isThumbMessage(MessageEntity message) {
        boolean isThumb = false;
        if (message instanceof ImageMessage || message instanceof VideoClipMessage) {
            if (message instanceof ImageMessage) {
                ImageMessage imageMessage = (ImageMessage) message;
                isThumb = imageMessage.isThumb();
            } else if (message instanceof VideoClipMessage) {
                VideoClipMessage videoClipMessage = (VideoClipMessage) message;
                isThumb = videoClipMessage.isThumb();
            }
        }
        return isThumb;
    }

    /**
     * Logs the request and delegates to cancelUpload2; the cast throws ClassCastException for an
     * entity that is not a FileMessage.
     */
    public void cancel(MessageEntity messageEntity) {
        if (null == messageEntity) {
            return;
        }

        LogUtil.i(TAG, "cancel:" + messageEntity.getSerialNumber());

        FileTransferManager.getInstance().cancelUpload2((FileMessage) messageEntity);
    }

    /**
     * Delegates to FileTransferManager.cancelDownload2 with the same FileMessage cast as cancel.
     */
    public void pause(MessageEntity messageEntity) {
        if (null == messageEntity) {
            return;
        }

        FileTransferManager.getInstance().cancelDownload2((FileMessage) messageEntity);
    }

    public void removeUploadRecord(MessageEntity messageEntity) {
        if (null == messageEntity) {
            return;
        }

        LogUtil.i(TAG, "remove:" + messageEntity.getSerialNumber());

        uploadRecords.remove(messageEntity.getSerialNumber());
    }

    public void removePendingRecord(MessageEntity messageEntity) {
        if (null == messageEntity) {
            return;
        }
        this.pendingRecords.remove(messageEntity.getSerialNumber());
    }

    /**
     * Delegates to FileTransferManager.pauseDownload2.
     */
    public void resume(MessageEntity messageEntity) {
        if (null == messageEntity) {
            return;
        }

        FileTransferManager.getInstance().pauseDownload2((FileMessage) messageEntity);
    }

    /**
     * Delegates to FileTransferManager.resumeUpload2.
     */
    public void retry(MessageEntity messageEntity) {
        if (null == messageEntity) {
            return;
        }

        FileTransferManager.getInstance().resumeUpload2((FileMessage) messageEntity);
    }

    public void removeDownloadRecord(MessageEntity messageEntity) {
        if (null == messageEntity) {
            return;
        }

        downloadRecords.remove(messageEntity.getSerialNumber());
    }

    @Override
    public boolean sendFile(FileMessage message) {
        // Sets Sending and Uploading before handing the message straight to startUpload, so it
        // does not pass through uploadQueue or the worker's count limit; the result is true
        // regardless of what startUpload does.
        message.setStatus(MessageStatus.Sending);
        message.setFileStatus(FileMessageStatus.Uploading);
        FileTransferManager.getInstance().startUpload(message);
        return true;
    }

    @Override
    public boolean receiveFile(FileMessage message) {
        // Starts the download directly without changing any status and returns true.
        FileTransferManager.getInstance().startDownload(message);


        return true;
    }

    private void startUploadTask() {
        LogUtil.i(TAG, "startUploadTask");
        // Each call submits a new worker; the uploading flag is not consulted here.
        ThreadUtil.request(new UploadWorker());
    }

    private void startDownloadTask() {
        ThreadUtil.request(new DownloadWorker());
    }

    /**
     * Only the two record maps are cleared; pendingRecords, the queues and the in-progress maps
     * keep their contents.
     */
    public void clearRecords() {
        if (null != uploadRecords) {
            uploadRecords.clear();
        }

        if (null != downloadRecords) {
            downloadRecords.clear();
        }
    }

    public void restart(MessageEntity messageEntity) {
        FileTransferManager.getInstance().pauseUpload2((FileMessage) messageEntity);
    }

    /**
     * Null messages are ignored; callers hold the map's lock because HashMap is not thread-safe.
     */
    private void addToMap(HashMap<Long, MessageEntity> map, FileMessage message) {
        if (message == null) {
            return;
        }
        map.put(message.getSerialNumber(), message);
    }

    private void removeFromMap(HashMap<Long, MessageEntity> map, FileMessage message) {
        if (message == null) {
            return;
        }
        map.remove(message.getSerialNumber());
    }

    public static void setOneConcurrentLimit() {
        maxUploadCount = 1;
        maxDownloadCount = 1;
    }

    public static void resetConcurrentLimit() {
        maxUploadCount = 1;
        maxDownloadCount = DEFAULT_MAX_COUNT;
    }

    @Override
    public void onCallConnected(Session session) {
        super.onCallConnected(session);

        setOneConcurrentLimit();
        LogUtil.i(TAG, "onCallConnected");
    }

    @Override
    public void onCallEnded(Session session, CallAction callAction) {
        super.onCallEnded(session, callAction);

        resetConcurrentLimit();
        LogUtil.i(TAG, "onCallEnded");
    }

    @Override
    public void onCallEnded(Session session, CallAction callAction, ResponseState state) {
        super.onCallEnded(session, callAction, state);

        resetConcurrentLimit();
        LogUtil.i(TAG, "onCallEnded");
    }

    @Override
    public void onCallFailed(Session session, CubeError cubeError) {
        super.onCallFailed(session, cubeError);

        resetConcurrentLimit();
        LogUtil.i(TAG, "onCallFailed");
    }


    public void requestFileSize(String cid, String fileLabel, CubeCallback<Long>  callback){

    }

    public long getFileSize(String cid, String fileLabel){
        return 0;
    }


    /**
     * Drains uploadQueue, starting each message on its own thread while keeping at most
     * maxUploadCount started tasks.
     */
    class UploadWorker implements Runnable {

        protected UploadWorker() {
        }

        @Override
        public void run() {
            // Uploading message.
            uploading = true;


            // Fetch from the uploading queue.
            while (!uploadQueue.isEmpty()) {
                // Each pass holds the worker's own monitor. At the cap it continues, re-checking
                // the queue and count until a running task lowers uploadCount.
                synchronized (this) {

                    if (uploadCount >= maxUploadCount) {
                        continue;
                    }

                    LogUtil.i(TAG, "u count:" + uploadCount);

                    // Dequeued only after the count check, so a message stays queued while every
                    // slot is taken.
                    FileMessage message = (FileMessage) uploadQueue.dequeue();

                    synchronized (uploadingMap) {
                        // Add to uploading map.
                        addToMap(uploadingMap, message);
                    }

                    LogUtil.i(TAG, "upload msg sn" + message.getSerialNumber());

                    // Check if need cancel or not.
                    if (isUploading(message.getSerialNumber())) {
                        // A message found in uploadRecords is not started: it is marked Failed and
                        // every registered listener gets onMessageCanceled on the UI thread; its
                        // uploadingMap entry is left in place.
                        message.setFileStatus(FileMessageStatus.Failed);
                        final CubeMessageService messageService = (CubeMessageService) CubeEngine.getInstance().getMessageService();
                        final List<MessageListener> listeners = messageService.getMessageListeners();
                        // Call back.
                        if (null != listeners && listeners.size() > 0) {
                            UIHandler.run(new Runnable() {
                                @Override
                                public void run() {
                                    for (int i = 0; i < listeners.size(); ++i) {
                                        listeners.get(i).onMessageCanceled(message);
                                    }
                                }
                            });
                        }
                    }
                    else {
                        // The start task removes the message from uploadingMap and frees its slot
                        // only after startUpload returns.
                        ThreadUtil.request(new Runnable() {
                            @Override
                            public void run() {
                                message.setFileStatus(FileMessageStatus.Uploading);
                                FileTransferManager.getInstance().startUpload(message);

                                synchronized (uploadingMap) {
                                    removeFromMap(uploadingMap, message);
                                }
                                uploadCount--;
                            }
                        });
                        // Counted right after submission, so the next pass sees the slot taken
                        // before the task runs. With a cap of 1, the first message makes the count
                        // 1, and the next pass waits until the task brings it back to 0.
                        uploadCount++;
                    }

                }
            }

            // Reached only once the queue is empty, so a new worker is needed for later queued
            // messages.
            uploading = false;
            LogUtil.i(TAG, "isUpload " + uploading);
        }
    }

    /**
     * Download counterpart of UploadWorker, bounded by maxDownloadCount, which call callbacks can
     * change between passes.
     */
    class DownloadWorker implements Runnable {

        protected DownloadWorker() {
        }

        @Override
        public void run() {

            downloading = true;

            while (!downloadQueue.isEmpty()) {
                synchronized (this) {

                    // Spins at the cap until a started download task decrements downloadCount.
                    if (downloadCount >= maxDownloadCount) {
                        continue;
                    }

                    LogUtil.i(TAG, "current download count:" + downloadCount + " max count:" + maxDownloadCount);

                    // Dequeue the item.
                    FileMessage message = (FileMessage) downloadQueue.dequeue();

                    synchronized (downloadingMap) {
                        // Add to downloading map.
                        addToMap(downloadingMap, message);
                    }

                    // Check if need cancel or not.
                    if (isUploading(message.getSerialNumber())) {
                        // Same check as the upload path, using isUploading on the serial number: a
                        // match marks the message Failed and notifies listeners on the UI thread
                        // instead of starting it.
                        message.setFileStatus(FileMessageStatus.Failed);
                        final CubeMessageService messageService = (CubeMessageService) CubeEngine.getInstance().getMessageService();
                        final List<MessageListener> listeners = messageService.getMessageListeners();
                        if (null != listeners && listeners.size() > 0) {
                            UIHandler.run(new Runnable() {
                                @Override
                                public void run() {
                                    for (int i = 0; i < listeners.size(); ++i) {
                                        listeners.get(i).onMessageCanceled(message);
                                    }
                                }
                            });
                        }
                    }
                    else {
                        // The task sets Downloading, calls startDownload and then clears the
                        // downloadingMap entry, which is what isDownloadPending consults.
                        ThreadUtil.request(new Runnable() {
                            @Override
                            public void run() {
                                message.setFileStatus(FileMessageStatus.Downloading);
                                FileTransferManager.getInstance().startDownload(message);

                                synchronized (downloadingMap) {
                                    removeFromMap(downloadingMap, message);
                                }

                                downloadCount--;
                            }
                        });

                        // Incremented after submission, like uploadCount, so the slot is reserved
                        // before the task starts.
                        downloadCount++;
                    }

                }
            }

            // Cleared once the queue is empty; messages queued afterwards wait for another
            // DownloadWorker.
            downloading = false;
        }
    }
}
