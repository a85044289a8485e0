/*
 * Queues file downloads by serial number, runs at most six at a time, and reports progress, pause,
 * completion and failure to one listener. download and resumeDownload add records to pendingQueue
 * and call startIfReady, which starts a single QueueRunner guarded by isDownload. QueueRunner
 * hands each record to startRealDownload on a worker thread. startRealDownload resumes from the
 * size of any existing temp file and maps the serial number to its HttpRequest. Completion,
 * failure, pause and cancel each free a slot by decrementing activeCount under the wrapper's lock,
 * and download state is persisted through saveFileInfo.
 */
package cube.core;

import android.text.TextUtils;

import cube.service.CubeError;
import cube.service.CubeErrorCode;
import cube.service.file.FileInfo;
import cube.service.message.FileMessageStatus;
import cube.service.message.FileStatusInfo;
import cube.utils.CubePreferences;
import cube.utils.ThreadUtil;
import cube.utils.TimeUtils;
import cube.utils.log.LogUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;

public class FileDownloadWrapper {

    /**
     * Shared instance created lazily by getInstance; the public constructor still allows separate
     * instances with their own queues and counters.
     */
    private static FileDownloadWrapper instance;

    /**
     * Receives every progress, pause, completion and failure event; when null, events are only
     * logged and persisted.
     */
    private FileTransferListener listener;

    /**
     * Records waiting for a free slot, filled by download and resumeDownload and drained by
     * QueueRunner; cancelDownload can also remove a waiting entry.
     */
    private ConcurrentLinkedQueue<FileInfo> pendingQueue;

    /**
     * 最大下载数
     */
    private final int maxConcurrent = 6;

    /**
     * 下载数
     */
    private int activeCount;

    /**
     * 是否正在下载
     */
    private volatile boolean isDownload;

    /**
     * 下载超时时间
     */
    public static long downloadTimeout = 1000 * 60 * 3;

    private String tag = FileDownloadWrapper.class.getSimpleName();

    /**
     * In-flight requests keyed by serial number, so pauseDownload and cancelDownload can find and
     * cancel them; finish, transport error, pause and cancel remove the entry.
     */
    private ConcurrentHashMap<String, HttpRequest> requests;
    /**
     * Latest progress per serial number, read by pauseDownload so the pause event can report bytes
     * done and total size.
     */
    private ConcurrentHashMap<String, FileInfo> progressInfos;

    public FileDownloadWrapper() {
        this.pendingQueue = new ConcurrentLinkedQueue<FileInfo>();
        this.requests = new ConcurrentHashMap<>();
        this.progressInfos = new ConcurrentHashMap<>();
    }

    /**
     * Double-checked creation: the unsynchronized test skips the lock once the instance exists,
     * and the second test stops two racing threads from both creating one.
     */
    public static FileDownloadWrapper getInstance() {
        if (instance == null) {
            synchronized (FileDownloadWrapper.class) {
                if (instance == null)
                    instance = new FileDownloadWrapper();
            }
        }
        return instance;
    }

    public void setListener(FileTransferListener listener) {
        this.listener = listener;
    }

    /**
     * @description 下载文件
     */
    public void download(String sn, String url) {
        LogUtil.i(tag, "download --> identifier:" + sn + " url:" + url);
        if (TextUtils.isEmpty(sn) || TextUtils.isEmpty(url)) {
            return;
        }
        // When the DAO returns a stored record, that record is queued instead of a new one, so the
        // url argument is not applied to it.
        FileInfo dbFileInfo = DaoProvider.getFileInfoIdDao().findOrCreate(FileInfo.class, sn);
        FileInfo fileInfo = new FileInfo();
        if (dbFileInfo != null) {
            pendingQueue.offer(dbFileInfo);
            DaoProvider.getFileInfoIdDao().putInstance(FileInfo.class, sn);
        } else {
            fileInfo.setSn(sn);
            fileInfo.setUrl(url);
            pendingQueue.offer(fileInfo);
        }
        startIfReady();
    }

    /**
     * @description 启动下载
     */
    private void startIfReady() {
        // Double-checked on the volatile flag so only one QueueRunner drains the queue at a time,
        // without locking on every call.
        if (!isDownload) {
            synchronized (this) {
                if (!isDownload) {
                    //执行入队出队操作
                    isDownload = true;
                    ThreadUtil.request(new QueueRunner());
                }
            }
        }
    }

    /**
     * @return List<String>
     * @description 获取正在下载的fileInfo
     */
    public static List<String> getDownloadingIdentifiers() {
        // Entries count as running only if they were marked Downloading within the timeout; with
        // the default 180000 ms and a current time of 1,000,000, only createTime values above
        // 820,000 match.
        long invalidTime = TimeUtils.currentTimeMillis() - downloadTimeout;
        List<String> runningIdentifiers = new ArrayList<>();
        List<FileInfo> downloadingFiles = DaoProvider.getFileInfoIdDao().queryBuilder(FileInfo.class)
                .where("fileStatus", "=", FileMessageStatus.Downloading.status)
                .and("createTime", ">", invalidTime).find();
        if (downloadingFiles != null && downloadingFiles.size() > 0) {
            for (int i = 0; i < downloadingFiles.size(); i++) {
                runningIdentifiers.add(downloadingFiles.get(i).getSn());
            }
        }
        return runningIdentifiers;
    }

    /**
     * Drains pendingQueue, starting downloads while activeCount is below maxConcurrent; at the
     * limit the loop keeps re-checking until a completion, failure, pause or cancel lowers the
     * count.
     */
    class QueueRunner implements Runnable {
        protected QueueRunner() {
        }

        @Override
        public void run() {
            isDownload = true;
            while (!pendingQueue.isEmpty()) {
                // This locks the wrapper, so it excludes startIfReady, pauseDownload,
                // cancelDownload and the completion callbacks that also change activeCount.
                synchronized (FileDownloadWrapper.this) {
                    // 控制并发下载线程数量
                    if (activeCount < maxConcurrent) {
                        LogUtil.i(tag, "u count:" + activeCount);
                        final FileInfo fileInfo = pendingQueue.poll();
                        ThreadUtil.request(new Runnable() {
                            @Override
                            public void run() {
                                startRealDownload(fileInfo);
                            }
                        });
                        // The count rises under the same lock as the check, so the next pass sees
                        // the new slot as taken before the worker thread has even started.
                        activeCount++;
                    }
                }
            }
            // The queue is checked again after the flag is cleared, covering records offered after
            // the loop ended; those saw isDownload still true and started no runner.
            isDownload = false;
            LogUtil.i(tag, "isDownload " + isDownload);
            if (!pendingQueue.isEmpty()) {
                startIfReady();
            }
        }
    }

    /**
     * Runs on a worker thread for one dequeued record; its callbacks update that record in place
     * and persist it, so the stored state follows the transfer.
     */
    private void startRealDownload(final FileInfo fileInfo) {
        LogUtil.i(tag, "realDownLoad --> fileInfo:" + fileInfo);

        FileDownloadListener progressListener = new FileDownloadListener() {

            @Override
            public void onCancel(long tag) {
                LogUtil.i(FileDownloadWrapper.this.tag, "realDownLoad --> onCancel sn:" + fileInfo.getSn());
                saveFileInfo(fileInfo);
            }

            @Override
            public void onStart(long tag, String absolutePath) {
                LogUtil.i(FileDownloadWrapper.this.tag, "realDownLoad --> onStart sn:" + fileInfo.getSn());
                //将此配置记录持久化
                fileInfo.setName(absolutePath);
                fileInfo.setFileStatus(FileMessageStatus.Downloading.status);
                // This start time is what getDownloadingIdentifiers compares against the timeout.
                fileInfo.setCreateTime(System.currentTimeMillis());
                saveFileInfo(fileInfo);
            }

            @Override
            public void onProgress(long tag, long numBytes, long totalBytes) {
                LogUtil.d(FileDownloadWrapper.this.tag, "realDownLoad --> onProgress sn:" + fileInfo.getSn() + " progress:" + numBytes + " length:" + totalBytes + " tag:" + tag);
                //数据保存到本地内存中
                fileInfo.setCurrentDownloadSize(numBytes);
                fileInfo.setSize(totalBytes);

                // Stores the record itself, so pauseDownload later reads the same byte counts just
                // set.
                progressInfos.put(fileInfo.getSn(), fileInfo);

                if (listener != null) {
                    listener.onDownloading2(fileInfo.getSn(), numBytes, totalBytes);
                }
            }

            @Override
            public void onFinish(long tag, File file) {
                LogUtil.i(FileDownloadWrapper.this.tag, "realDownLoad --> onFinish sn:" + fileInfo.getSn());
                fileInfo.setFileStatus(FileMessageStatus.Succeed.status);
                // Reports completion and frees the slot before the request mapping is removed and
                // the record saved.
                onDownloadComplete(fileInfo.getSn(), file);
                requests.remove(fileInfo.getSn());
                //文件记录成功
                fileInfo.setFileStatus(FileMessageStatus.Succeed.getStatusCode());
                fileInfo.setCurrentDownloadSize(0);
                saveFileInfo(fileInfo);
            }

            @Override
            public void onError(long tag, Exception exception) {
                LogUtil.w(FileDownloadWrapper.this.tag, "realDownLoad --> onError sn:" + fileInfo.getSn() + " Exception:" + exception.toString());
                //更改文件状态
                fileInfo.setFileStatus(FileMessageStatus.Failed.getStatusCode());
                saveFileInfo(fileInfo);
                // Saves the Failed status, then reports with code 1001 and frees a slot through
                // onDownloadFailed.
                onDownloadFailed(fileInfo.getSn(), new CubeError(1001, exception.toString()));
            }
        };

        //拼接下 判断是否存在此文件、如存在、读取文件大小
        if (!TextUtils.isEmpty(fileInfo.getName())) {
            // A temp file left by an earlier attempt supplies the resume offset; an empty or
            // missing file keeps the stored size.
            File isFindTemp = new File(tempPath(fileInfo.getName()));
            if (isFindTemp.exists() && isFindTemp.length() > 0) {
                fileInfo.setCurrentDownloadSize(isFindTemp.length());
            }
        }
        // The offset passed here is the current download size, so a record with size 0 downloads
        // from the beginning.
        HttpRequest httpRequest = CubeApi.getInstance()
                .resumeDownload(
                        fileInfo.getUrl(),
                        fileInfo.getCurrentDownloadSize(),
                        //断点下载
                        new EmptyUploadListener() {
                            @Override
                            public void onError(long identify, HttpRequest httpRequest, Exception exception) {
                                LogUtil.w(FileDownloadWrapper.this.tag, "realDownLoad --> onFailed sn:" + fileInfo.getSn() + " Exception:" + exception.toString());
                                fileInfo.setFileStatus(FileMessageStatus.Failed.getStatusCode());
                                // This path persists the failed status, drops the mapped request
                                // and frees a slot through onDownloadFailed.
                                saveFileInfo(fileInfo);
                                requests.remove(fileInfo.getSn());
                                onDownloadFailed(fileInfo.getSn(), new CubeError(0, exception.toString()));
                            }

                            @Override
                            public void onResponse(long tag, HttpResponse response) {
                                LogUtil.i(FileDownloadWrapper.this.tag, "realDownLoad --> onSucceed sn:" + fileInfo.getSn());
                            }
                        }
                        ,
                        //监听进度条进度
                        progressListener
                );

        // The request is mapped only after resumeDownload returns, so a pause or cancel arriving
        // before then finds no request and frees no slot.
        requests.put(fileInfo.getSn(), httpRequest);
    }

    /**
     * 暂停下载
     */
    public void pauseDownload(String identifier) {
        LogUtil.i(tag, "pauseDownload --> identifier:" + identifier);
        if (!TextUtils.isEmpty(identifier)) {
            // Removing before cancelling means a second pause or cancel for the same serial number
            // finds nothing and does not decrement activeCount again.
            HttpRequest req = requests.remove(identifier);
            if (null != req) {
                if (listener != null) {
                    FileInfo info = progressInfos.get(identifier);
                    if (null != info) {
                        listener.onDownloadPaused(identifier, info.getCurrentDownloadSize(), info.getSize());
                    } else {
                        listener.onDownloadPaused(identifier, 0, 0);
                    }
                }

                // The request is cancelled after the listener hears of the pause; the slot is then
                // returned to the runner.
                req.cancel();
                synchronized (this) {
                    activeCount--;
                }
            }
        }
    }

    /**
     * 恢复下载
     */
    public void resumeDownload(String identifier) {
        LogUtil.i(tag, "resumeDownload --> identifier:" + identifier);
        if (!TextUtils.isEmpty(identifier)) {
            FileInfo dbFileInfo = DaoProvider.getFileInfoIdDao().findOrCreate(FileInfo.class, identifier);
            if (dbFileInfo != null) {
                // Requeues the stored record; the next startRealDownload reads the temp file
                // length so the transfer continues from its previous offset.
                pendingQueue.offer(dbFileInfo);
                startIfReady();
                DaoProvider.getFileInfoIdDao().putInstance(FileInfo.class, identifier);
            } else {
                LogUtil.i(tag, "resumeDownload --> identifier:" + identifier + " fileInfo is null.");
            }
        }
    }

    /**
     * 取消下载
     */
    public void cancelDownload(String identifier) {
        LogUtil.i(tag, "cancelDownload --> identifier:" + identifier);
        if (!TextUtils.isEmpty(identifier)) {
            // An active request is cancelled and frees a slot; otherwise the first waiting entry
            // with this serial number is taken off the queue.
            HttpRequest req = requests.remove(identifier);
            if (null != req) {
                LogUtil.i(tag, "cancelDownload --> request is null");
                req.cancel();
                if (listener != null) {
                    listener.onDownloadFailed(identifier, new CubeError(CubeErrorCode.FileCancelDownload.code, CubeErrorCode.FileCancelDownload.message));
                }
                synchronized (this) {
                    activeCount--;
                }
            } else {
                // The iterator of a concurrent queue tolerates offers and polls from other threads
                // while this loop removes the entry.
                Iterator<FileInfo> iterator = pendingQueue.iterator();
                while (iterator.hasNext()) {
                    if (iterator.next().getSn().equals(identifier)) {
                        iterator.remove();
                        if (listener != null) {
                            listener.onDownloadFailed(identifier, new CubeError(CubeErrorCode.FileCancelDownload.code, CubeErrorCode.FileCancelDownload.message));
                        }
                        return;
                    }
                }
            }
        } else {
            if (listener != null) {
                // An empty identifier is reported to the listener as error code 103 rather than
                // ignored.
                listener.onDownloadFailed(identifier, new CubeError(103, "identifier \u4e3a\u7a7a"));
            }
        }
    }

    /**
     * 获取下载状态
     */
    public FileStatusInfo getDownloadStatus(long sn) {
        // The stored record is combined with the temp file on disk; if there is no record, only
        // the serial number is set.
        FileInfo fileInfo = DaoProvider.getFileInfoIdDao().findById(sn);
        FileStatusInfo fileStatusInfo = new FileStatusInfo();
        fileStatusInfo.setSn(sn);
        if (fileInfo != null) {
            //首先应该去检测本地目录文件是否存在
            if (!TextUtils.isEmpty(fileInfo.getName())) {
                File isFindTemp = new File(tempPath(fileInfo.getName()));
                if (isFindTemp.exists() && isFindTemp.length() > 0) {
                    fileInfo.setCurrentDownloadSize(isFindTemp.length());
                }
            }
            fileStatusInfo.setFileDownloadPath(tempPath(fileInfo.getName()));
            fileStatusInfo.setFileDownloadStatus(fileInfo.getFileStatus());
            fileStatusInfo.setDownloadProgress(fileInfo.getCurrentDownloadSize());
        }
        return fileStatusInfo;
    }

    /**
     * The temp file of a download: a stored absolute name is used as it is, any other name is
     * taken inside the resource directory.
     */
    private static String tempPath(String name) {
        // Example: "/sdcard/a.jpg" becomes "/sdcard/a.jpg.temp", while "a.jpg" becomes the
        // resource directory plus "/a.jpg.temp".
        return !TextUtils.isEmpty(name) && new File(name).isAbsolute() ? name + ".temp"
                : CubePreferences.getFileYunResourcePath() + File.separator + name + ".temp";
    }

    /**
     * 失败处理
     */
    private void onDownloadFailed(String sn, CubeError error) {
        // Shared by both error paths of startRealDownload; it notifies first, drops cached
        // progress, then frees the slot the runner took.
        if (null != listener) {
            listener.onDownloadFailed(sn, error);
        }
        progressInfos.remove(sn);
        LogUtil.i(tag, "download Fail " + pendingQueue.size());
        synchronized (this) {
            activeCount--;
        }
    }

    /**
     * 完成处理
     */
    private void onDownloadComplete(String sn, File fileName) {
        // Called from onFinish; the listener gets the downloaded file before the cached progress
        // is dropped and the slot returned.
        if (null != listener) {
            listener.onDownloadCompleted2(sn, fileName);
        }
        progressInfos.remove(sn);
        LogUtil.i(tag, "download Complete " + pendingQueue.size());
        synchronized (this) {
            activeCount--;
        }
    }

    /**
     * Called from every download callback; a record the DAO already returns is updated through
     * registerWithTags, otherwise it is registered as new.
     */
    public void saveFileInfo(FileInfo fileInfo) {
        if (null != fileInfo) {
            FileInfo localFileInfo = DaoProvider.getFileInfoIdDao().findOrCreate(FileInfo.class, fileInfo.getSn());
            if (localFileInfo != null) {
                LogUtil.i(tag, "saveToFileInfoDao --> update sn:" + fileInfo.getSn());
                DaoProvider.getFileInfoIdDao().registerWithTags(fileInfo, new String[0]);
            } else {
                LogUtil.i(tag, "saveToFileInfoDao --> save sn:" + fileInfo.getSn());
                DaoProvider.getFileInfoIdDao().register(fileInfo);
            }
        }
    }
}
