/*
 * Queues files for chunked upload and drives each one through three server steps: creating a file
 * record, uploading block by block, and a final check of the block hashes. Progress is persisted,
 * so a paused or failed file can restart at its last acknowledged offset. upload and resumeUpload
 * put FileInfo items into pendingQueue, and a background runner hands them out while uploadCount
 * is below maxUploadCount. The active file sits in currentFile and its in-flight request in
 * requestMap, which pauseUpload and removeUpload use to stop it. The complete, failed, paused and
 * cancel paths decrement uploadCount, freeing the slot the runner waits on.
 */
package cube.core;

import android.text.TextUtils;

import cube.service.CubeError;
import cube.service.CubeErrorCode;
import cube.service.file.FileInfo;
import cube.utils.MD5Util;
import cube.utils.ThreadUtil;
import cube.utils.UIHandler;
import cube.utils.log.LogUtil;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentLinkedQueue;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UploadManager {

    private String TAG = "FileUploadWrapper";
    /**
     * A concurrent queue, because upload, resumeUpload and removeUpload change it from caller
     * threads while the runner task polls it.
     */
    private ConcurrentLinkedQueue<FileInfo> pendingQueue;
    private final int maxUploadCount = 1;
    /**
     * Counts files handed to startUploadFile that have not yet reached a complete, failed, paused
     * or cancel outcome. The runner dispatches only while this is below maxUploadCount, so with a
     * limit of 1 only one file is in progress at a time.
     */
    private int uploadCount;
    /**
     * True while a queue runner is scheduled or looping; startQueueRunner checks it so that a
     * second runner is not started.
     */
    private boolean uploading;
    /**
     * The file being sent. Block callbacks read its pause and cancel flags, offset and md5 list
     * from here rather than from their own arguments.
     */
    private FileInfo currentFile;
    private String token;
    /**
     * The in-flight block request for each sn, kept so pauseUpload and removeUpload can cancel it.
     * An entry is removed when its block completes or errors.
     */
    private Map<String, HttpRequest> requestMap;
    private FileTransferCallback listener;
    private static UploadManager instance;

    public UploadManager() {
        pendingQueue = new ConcurrentLinkedQueue<>();
        requestMap = new HashMap<>();
    }

    /**
     * Creates the instance lazily with double-checked locking on the class. The constructor is
     * public, so this shared instance is not the only one that can exist.
     */
    public static UploadManager getInstance() {
        if(null == instance) {
            synchronized (UploadManager.class) {
                if(null == instance) {
                    instance = new UploadManager();
                }
            }
        }
        return instance;
    }

    public void setToken(String t) {
        this.token = t;
    }

    public void setListener(FileTransferCallback listener) {
        this.listener = listener;
    }

    /**
     * Queues a file under a caller-chosen identifier. A stored record with the same sn is queued
     * as it is, keeping its saved offset, block size and md5 list so the upload resumes; otherwise
     * a fresh FileInfo starts at offset zero. Either way, an identifier already waiting in
     * pendingQueue is not queued a second time.
     */
    public void upload(String identifier, File file) {
        LogUtil.i(TAG, "upload --> identifier:"+identifier);
        if(file == null || !file.exists() || file.length() <= 0) {
            // The file is rejected before any slot is taken, so only the listener is told and
            // uploadCount stays unchanged.
            notifyListenerError(identifier, new CubeError(CubeErrorCode.CubeStateLoadFileFailed.code, "当前文件不存在或者大小为0"));
            LogUtil.e(TAG, "file is error");
            return;
        }

        FileInfo dbFileInfo = DaoProvider.getFileInfoIdDao().findOrCreate(FileInfo.class, identifier);
        if(dbFileInfo != null && dbFileInfo.getSn().equals(identifier)) {
            if (!isInQueue(identifier)) {
                LogUtil.i(TAG, "upload --> db has identifier:"+identifier);
                pendingQueue.offer(dbFileInfo);
                startQueueRunner();
            }
        } else {
            FileInfo fileInfo = new FileInfo(file);
            if(!isInQueue(identifier)) {
                LogUtil.i(TAG, "upload --> db has not identifier:"+identifier);
                fileInfo.setSn(identifier);
                // The md5 list starts empty; each acknowledged block appends its hash and a comma.
                fileInfo.setMd5s("");
                pendingQueue.offer(fileInfo);
                startQueueRunner();
            }
        }
    }

    /**
     * uploading is set under the manager lock before the task is scheduled, so two callers that
     * both see false still start only one runner.
     */
    private void startQueueRunner() {
        if(!uploading) {
            synchronized (this){
                if(!uploading){
                    uploading = true;
                    ThreadUtil.request(new UploadQueueRunner());
                }
            }
        }
    }

    /**
     * Matches on sn and scans only pendingQueue, not the file currently being sent.
     */
    private boolean isInQueue(String filePath) {
        for(FileInfo info : pendingQueue) {
            if(info.getSn().equals(filePath)) {
                LogUtil.i(TAG,"当前文件已经在上传");
                return true;
            }
        }
        return false;
    }

    /**
     * Drains pendingQueue on a ThreadUtil task. While items remain, it keeps re-checking
     * uploadCount; when a slot is free, it polls one item and runs startUploadFile on a separate
     * task. The lock it takes is the runner object itself, not the manager. It exits once the
     * queue is empty and clears uploading, so the next upload or resumeUpload schedules a new
     * runner.
     */
    class UploadQueueRunner implements Runnable {
        protected UploadQueueRunner() {
        }

        @Override
        public void run() {
            uploading = true;
            while(!pendingQueue.isEmpty()){
                synchronized (this){
                    if(uploadCount < maxUploadCount){
                        LogUtil.i(TAG, "uploadCount:"+uploadCount);
                        // If removeUpload empties the queue after the isEmpty check, poll returns
                        // null; startUploadFile treats a null item as a failure, which frees the
                        // slot again.
                        FileInfo fileInfo = pendingQueue.poll();
                        ThreadUtil.request(new Runnable() {
                            @Override
                            public void run() {
                                startUploadFile(fileInfo);
                            }
                        });
                        // Each dispatch must later be matched by exactly one decrement in
                        // notifyUploadComplete, notifyUploadFailed or cancelUpload; otherwise this
                        // loop keeps waiting for a free slot.
                        uploadCount += 1;
                    }
                }
            }
            uploading = false;
            LogUtil.i(TAG, "isUpload " + uploading);
        }
    }

    /**
     * Picks the step to start from using the stored offset. Example: for a 10,000-byte file with
     * currentUploadSize 10,000, every block is acknowledged, so only the final block check runs.
     * With 8,192, blocks resume at byte 8,192 using the stored mobileBlockSize. With 0, a server
     * record is created first.
     */
    private void startUploadFile(FileInfo info) {
        if(info == null || info.getFile() == null || TextUtils.isEmpty(info.getFile().getName()) || !info.getFile().exists()) {
            // notifyUploadFailed accepts a null info, reports a null identifier and still frees
            // the slot taken by the runner.
            notifyUploadFailed(info, new CubeError(CubeErrorCode.FileInfoFile.code, CubeErrorCode.FileInfoFile.message));
            return;
        }
        LogUtil.i(TAG,"startUploadFile --> sn:"+info.getSn());
        // Set before any request is sent, because the response handlers work on currentFile rather
        // than on info.
        currentFile = info;
        info.setSn(info.getSn());
        if(info.getCurrentUploadSize() == info.getFile().length() && info.getFile().length() > 0) {
            LogUtil.i(TAG,"startUploadFile --> createUploadFile");
            createUploadFile(info);
        } else if(info.getCurrentUploadSize() > 0) {
            LogUtil.i(TAG,"startUploadFile --> uploadBlockFile");
            uploadBlockFile(info.getCurrentUploadSize(), info, info.getMobileBlockSize());
        } else {
            /*
             *上传之前会发送uploadPrepare请求，然后再进行文件分割上传
             */
            LogUtil.i(TAG,"startUploadFile --> uploadPrepare");
            // Sends the file name, whole-file MD5 and byte length. The reply supplies the block
            // size and a fileInfo carrying the fileId and the secondUpload flag.
            CubeApi.getInstance().createFileRecord(token, info.getFile().getName(),
                    MD5Util.md5(info.getFile()), String.valueOf(info.getFile().length()), new EmptyUploadListener() {
                        @Override
                        public void onResponse(long id, HttpResponse response) {
                            LogUtil.i(TAG,"startUploadFile --> onSucceed sn:"+info.getSn());
                            handleUploadPrepareResponse(info, response);
                        }

                        @Override
                        public void onError(long id, HttpRequest request, Exception exception) {
                            LogUtil.i(TAG,"startUploadFile --> onFailed sn:"+info.getSn()+" exception:"+exception);
                            notifyUploadFailed(info, new CubeError(CubeErrorCode.FileUploadExecption.code, CubeErrorCode.FileUploadExecption.message+exception.toString()));
                        }
                    });
        }
    }

    /**
     * Applies the record reply. parseFileInfo writes the server's fileId, size and other fields
     * into currentFile itself, so newInfo and currentFile are the same object. If secondUpload is
     * set, the file is reported complete without sending any blocks; otherwise blocks start at the
     * current offset with the server's mobileBlockSize.
     */
    private void handleUploadPrepareResponse(FileInfo info, HttpResponse response) {
        try {
            LogUtil.i(TAG,"realBlockUpload --> sn:"+info.getSn());
            // A body without "state" and a JSON parse failure are both reported as upload
            // failures, which frees the slot.
            JSONObject responseJson = new JSONObject(response.getBody());
            if (responseJson.has("state")) {
                JSONObject state = responseJson.getJSONObject("state");
                int code = state.getInt("code");
                if (code == BaseDialect.STATUS_OK) {
                    JSONObject data = responseJson.getJSONObject("data");
                    /*
                     *在获取到mobileBlockSize属性之后查询当前文件是否支持秒传
                     */
                    int mobileBlockSize = data.getInt("mobileBlockSize");
                    JSONObject fileInfoJObj = data.optJSONObject("fileInfo");
                    FileInfo newInfo = parseFileInfo(currentFile, fileInfoJObj);
                    // The block size is kept on the file, so that a later resume through
                    // startUploadFile and saveToDb reuses it.
                    currentFile.setMobileBlockSize(mobileBlockSize);
                    if(newInfo.isSecondUpload()) {
                        LogUtil.i(TAG,"realBlockUpload --> sn:"+info.getSn()+" 已经秒传成功");
                        notifyUploadComplete(info, newInfo);
                        return;
                    }

                    LogUtil.i(TAG,"realBlockUpload --> uploadBlockFile");
                    currentFile.setSn(info.getSn());
                    uploadBlockFile(currentFile.getCurrentUploadSize(), info, mobileBlockSize);
                } else {
                    notifyUploadFailed(info, new CubeError(code, state.optString("desc")));
                }
            } else {
                notifyUploadFailed(info, new CubeError(CubeErrorCode.FileUploadExecption.code, CubeErrorCode.FileUploadExecption.message));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            notifyUploadFailed(info, new CubeError(CubeErrorCode.FileUploadExecption.code, CubeErrorCode.FileUploadExecption.message+e.toString()));
        }
    }

    /**
     * Skips the bytes that were already acknowledged. If the file cannot be opened, the upload is
     * reported as failed.
     */
    private void uploadBlockFile(long read, FileInfo info, int mobileBlockSize) {
        LogUtil.i(TAG,"uploadBlockFile --> sn:"+info.getSn()+" skipPosition:"+read + " mobileBlockSize:"+mobileBlockSize);
        //跳过已经上传过的文件长度
        FileInputStream fileInputStream = null;
        try {
            File originFile = new File(info.getPath());
            if (originFile.exists()) {
                fileInputStream = new FileInputStream(originFile);
                // skip positions the stream at the first unacknowledged byte. From then on, the
                // stream's own position carries the offset from block to block, because
                // sendTempFile keeps reading from this same stream.
                fileInputStream.skip(read);
            }
        } catch (Exception e) {
            LogUtil.e(TAG,"uploadBlockFile --> sn:"+info.getSn(), e);
            IoUtil.closeQuietly(fileInputStream);
            fileInputStream = null;
        }
        // The stream is null either when the file is missing or when opening or skipping threw.
        if (fileInputStream == null) {
            notifyUploadFailed(info, new CubeError(CubeErrorCode.FileInfoFile.code, CubeErrorCode.FileInfoFile.message));
            return;
        }
        LogUtil.i(TAG,"sendTempFile --> sn:"+info.getSn());
        sendTempFile(fileInputStream, info, mobileBlockSize);
    }

    /**
     * Sends one block under the manager lock. The block is the smaller of mobileBlockSize and the
     * bytes left. Example: a 10,000-byte file with block size 4,096 and 8,192 bytes sent has 1,808
     * left, which is at most 4,096, so size is 1,808 and endPosition is 10,000. The block is
     * written to a temporary file, hashed and uploaded.
     */
    private synchronized void sendTempFile(final FileInputStream fileInputStream, final FileInfo info, final int mobileBlockSize) {
        // currentFile is null once a completion, failure or pause has cleared it, so a late
        // continuation sends nothing.
        if(currentFile == null){
            return;
        }
        /*
         *将读取到的字节流写入临时文件，然后对临时文件文件进行上传
         */
        int size = mobileBlockSize;
        if(currentFile.getFile().length() - currentFile.getCurrentUploadSize() <= size){
            size = (int) (currentFile.getFile().length() - currentFile.getCurrentUploadSize());
        }
        long endPosition = currentFile.getCurrentUploadSize() + size;
        File fileTmp = writeTempBlock(endPosition, currentFile, fileInputStream, size);
        // The block's own MD5 is sent with it and later appended to the list used by
        // createUploadFile.
        final String md5 = MD5Util.md5(fileTmp);
        final int writtenSize = size;
        final HttpRequest request = requestBlockUpload(fileInputStream, info, mobileBlockSize, endPosition, fileTmp, md5, writtenSize, new FileTransferListener2() {
            @Override
            public void onStart(long id) {
                LogUtil.i(TAG,"onCancel===>: onCancel");
                cancelUpload(info.getSn());
                if (fileInputStream != null) {
                    try {
                        fileInputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onProgress(long id, long n, long total) {
                // Reports progress over the whole file as the block's start plus the bytes sent so
                // far. With endPosition 10,000 and writtenSize 1,808, the block starts at 8,192,
                // so n = 1,000 reports 9,192 of getSize().
                notifyProgress(info.getSn(), endPosition - writtenSize + n, currentFile.getSize());
                LogUtil.i(TAG, "Process===>: "+ (endPosition - writtenSize + n) + " " + currentFile.getSize() + " " + n);
            }

            @Override
            public void onComplete(long id, File dst) {
                requestMap.remove(info.getSn());
                LogUtil.i(TAG,"mRequestMap===>: " + requestMap.size());
            }

            @Override
            public void onResult(long id, String result) {
                LogUtil.i(TAG,"onStart===>: onStart");
            }

            @Override
            public void onError(long id, Exception e) {
                LogUtil.i(TAG, "onError===>: " + e.toString());
            }
        });
        // Stored under sn after the call returns; pauseUpload and removeUpload find the request
        // here.
        requestMap.put(info.getSn(), request);
        LogUtil.i(TAG,"mRequestMap===>: " + requestMap.size());
    }

    /**
     * Uploads the temporary block against the server fileId and handles the reply. On success it
     * records the block's MD5 and advances the offset. After the last block it asks for the final
     * check; otherwise it saves progress and sends the next block from the same stream. The pause
     * and cancel flags set by pauseUpload and removeUpload are checked when a block's reply or
     * error arrives.
     */
    private HttpRequest requestBlockUpload(final FileInputStream fileInputStream, final FileInfo info, final int mobileBlockSize, final long endPosition, final File fileTmp, final String md5, final int writtenSize, FileTransferListener2 fileTransferListener2) {
        LogUtil.i(TAG,"mRequestMap===>: " + requestMap.size());
        return CubeApi.getInstance().uploadFileBlock(token, info.getFileId(), md5, fileTmp, new EmptyUploadListener() {
            @Override
            public void onResponse(long id, HttpResponse response) {
                try {
                    JSONObject responseJson = new JSONObject(response.getBody());
                    if (responseJson.has("state")) {
                        JSONObject state = responseJson.getJSONObject("state");
                        int code = state.getInt("code");
                        // The temporary block is deleted once a state is present, whether or not
                        // the block succeeded; writeTempBlock recreates the same path for the next
                        // block.
                        fileTmp.delete();
                        if (code == BaseDialect.STATUS_OK) {
                            // A flag set during this block takes effect after the server
                            // acknowledged it but before its MD5 and size are recorded. On resume,
                            // that block is therefore sent again.
                            if(currentFile.isCancel() || currentFile.isPause()) {
                                LogUtil.i(TAG,"pauseUpload:"+currentFile.isPause());
                                cancelUpload(info.getSn());
                            } else {
                                /*
                                 *将当前 块的md5字串记录下来，等待所有的块都上传完成之后，将这些记录传到服务器，
                                 */
                                currentFile.setMd5s(currentFile.getMd5s() + md5 + ",");
                                /*
                                 *每上传成功一个块（mobileBlockSize），将以上传的块大小换算成字节大小，
                                 * 上传失败之后，下次从头开始上传时，跳过已经成功上传的部分，
                                 */
                                currentFile.setCurrentUploadSize(currentFile.getCurrentUploadSize() + writtenSize);
                                // Compares with getSize(), the stored or server-reported size. For
                                // example, endPosition 10,000 on a 10,000-byte file means every
                                // block has been acknowledged.
                                if (endPosition == currentFile.getSize()) {
                                    /*
                                     *当前文件已经上传完毕，将每一块的md5字串以逗号分割传到服务器，等待服务器回调当前文件上传成功
                                     */
                                    info.setMd5s(currentFile.getMd5s());
                                    createUploadFile(info);
                                } else {
                                    LogUtil.i(TAG,"sendTempFile:"+currentFile.getSn()+" "+currentFile.isPause());
                                    /*
                                     *以上没有上传完毕，继续循环当前的操作，将文件一块一块的发送
                                     */
                                    saveToDb(currentFile);
                                    // Progress is saved before each next block, so a resume starts
                                    // after the last acknowledged block. The stream continues from
                                    // where the previous read stopped.
                                    sendTempFile(fileInputStream, info, mobileBlockSize);
                                }
                            }
                        } else {
                            LogUtil.i(TAG,"uploadFail:"+code + " " + state.optString("desc"));
                            notifyUploadFailed(info, new CubeError(code, state.optString("desc")));
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // A malformed reply closes the stream and fails the file; a later attempt
                    // reopens the file in uploadBlockFile.
                    IoUtil.closeQuietly(fileInputStream);
                    notifyUploadFailed(info, new CubeError(CubeErrorCode.FileUploadExecption.code, CubeErrorCode.FileUploadExecption.message+e.toString()));
                }
            }

            @Override
            public void onError(long id, HttpRequest request, Exception exception) {
                LogUtil.i(TAG,"onFailed:"+exception.toString()+" "+currentFile.isPause());
                // Progress is saved before branching, so both a pause and a failure leave a
                // resumable offset. The failed block was never counted, so it is sent again on
                // resume.
                saveToDb(currentFile);
                if(currentFile.isPause()){
                    cancelUpload(currentFile.getSn());
                } else{
                    notifyUploadFailed(info, new CubeError(CubeErrorCode.FileUploadExecption.code, CubeErrorCode.FileUploadExecption.message+exception.toString()));
                }
                requestMap.remove(info.getSn());
            }
        }, fileTransferListener2);
    }

    /**
     * Copies the next block from the shared stream into a sibling file named after the source path
     * plus an underscore, replacing any earlier copy. A single read fills the buffer, and the
     * length it returns sets how many bytes are written. When endPosition reaches the file size,
     * the input stream is closed, because no further block reads from it. An IOException is only
     * printed, and the temporary file is returned in every case.
     */
    private File writeTempBlock(long endPosition, FileInfo info, FileInputStream fileInputStream, int size) {
        File fileTmp = new File(info.getFile().getPath() + "_");
        try {
            if (fileTmp.exists()) {
                fileTmp.delete();
            }
            fileTmp.createNewFile();
            BufferedOutputStream fos = new BufferedOutputStream(new FileOutputStream(fileTmp));
            byte[] bytesTmp = new byte[size];
            int len = fileInputStream.read(bytesTmp);
            fos.write(bytesTmp, 0, len);
            fos.flush();
            fos.close();
            if (endPosition == info.getSize()) {
                fileInputStream.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return fileTmp;
    }

    /**
     * Sends the ordered block MD5s so the server can confirm the file. String.split drops trailing
     * empty strings, so a stored list ending in a comma, such as h1,h2, followed by a comma,
     * yields exactly two entries.
     */
    private void createUploadFile(final FileInfo info) {
        List<String> md5ArrayList = Arrays.asList(info.getMd5s().split(","));
        JSONArray jsonArray = new JSONArray();
        for (int i = 0; i < md5ArrayList.size(); i++) {
            jsonArray.put(md5ArrayList.get(i));
        }
        LogUtil.i(TAG, "create file===>:" + jsonArray.toString());
        CubeApi.getInstance().checkFileBlocks(token, info.getFileId(), jsonArray, new EmptyUploadListener() {
            @Override
            public void onResponse(long id, HttpResponse response) {
                LogUtil.i(TAG, "create file===>:" + response.getBody() + " url:" + response.getUrl() + " " + info.getFileId());
                try {
                    JSONObject responseJson = new JSONObject(response.getBody());
                    if (responseJson.has("state")) {
                        JSONObject state = responseJson.getJSONObject("state");
                        int code = state.getInt("code");
                        if (code == BaseDialect.STATUS_OK) {
                            if(FileInfoIdDao.getInstance().findOrCreate(FileInfo.class, info.getSn()) != null){
                                FileInfoIdDao.getInstance().putInstance(FileInfo.class, info.getSn());
                            }

                            LogUtil.i(TAG, "=================文件上传成功 " + pendingQueue.size());
                            JSONObject data = responseJson.getJSONObject("data");
                            JSONObject fileInfoJObj = data.optJSONObject("fileInfo");
                            // A fresh FileInfo carries the server's reply, so the listener
                            // receives the final fileId and url separately from the local record
                            // in info.
                            FileInfo newInfo = new FileInfo();
                            parseFileInfo(newInfo, fileInfoJObj);
                            notifyUploadComplete(info, newInfo);
                        } else {
                            if(FileInfoIdDao.getInstance().findOrCreate(FileInfo.class, info.getSn()) != null){
                                FileInfoIdDao.getInstance().putInstance(FileInfo.class, info.getSn());
                            }
                            notifyUploadFailed(info, new CubeError(code, state.optString("desc")));
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    notifyUploadFailed(info, new CubeError(CubeErrorCode.FileUploadExecption.code, CubeErrorCode.FileUploadExecption.message+e.toString()));
                }
            }

            @Override
            public void onError(long id, HttpRequest request, Exception exception) {
                notifyUploadFailed(info, new CubeError(CubeErrorCode.FileUploadExecption.code, CubeErrorCode.FileUploadExecption.message+exception.toString()));
            }
        });
    }

    /**
     * Affects only the file in progress: it sets the pause flag and cancels the in-flight block
     * request. The pause completes when that block's reply or error reaches requestBlockUpload,
     * which calls cancelUpload to report onPaused and free the slot. For a queued file, nothing
     * but a log line happens.
     */
    public void pauseUpload(String sn) {
        if(currentFile != null && currentFile.getSn().equals(sn)) {
            currentFile.setPause(true);
            LogUtil.i(TAG, "pauseUpload ");
            if (requestMap.containsKey(sn)) {
                LogUtil.i(TAG, "pauseUpload " + requestMap.size());
                HttpRequest cancel = requestMap.get(sn);
                cancel.cancel();
            }
        } else{
            LogUtil.i(TAG,"not belong to current upload queue "+ requestMap.size() + " " + sn);
        }
    }

    /**
     * Re-queues a stored record so it restarts at its saved offset, and reports onResumed at once
     * with that offset and size, before any bytes are sent. Nothing happens when the identifier is
     * the current upload or when the DAO returns null.
     */
    public void resumeUpload(String sn) {
        LogUtil.i(TAG, "upload --> resume identifier:"+sn);
        FileInfo dbFileInfo = DaoProvider.getFileInfoIdDao().findOrCreate(FileInfo.class, sn);
        if(dbFileInfo != null) {
            if(currentFile != null) {
                if (!currentFile.getSn().equals(sn)) {
                    pendingQueue.offer(dbFileInfo);
                    startQueueRunner();
                    notifyResumed(dbFileInfo.getSn(), dbFileInfo.getCurrentUploadSize(), dbFileInfo.getSize());
                } else {
                    LogUtil.i(TAG, "当前正在上传");
                }
            } else{
                pendingQueue.offer(dbFileInfo);
                startQueueRunner();
                notifyResumed(dbFileInfo.getSn(), dbFileInfo.getCurrentUploadSize(), dbFileInfo.getSize());
            }
        }
    }

    public void removeUpload(final String sn) {
        LogUtil.i(TAG,"identifier: " + sn);
        synchronized (this){
            if(TextUtils.isEmpty(sn)){
                return;
            }
            // The active file cannot be removed until it has a server fileId; queued items can be
            // removed at any time.
            if(currentFile != null && currentFile.getSn().equals(sn) && TextUtils.isEmpty(currentFile.getFileId())){
                return;
            }

            // Only the first queued match is removed. It is reported through onError with code
            // 1004, the same code cancelUpload uses for a successful cancel.
            if (currentFile == null || !currentFile.getSn().equals(sn)) {
                Iterator<FileInfo> it = pendingQueue.iterator();
                while (it.hasNext()) {
                    FileInfo info = it.next();
                    if (info.getSn().equals(sn)) {
                        it.remove();
                        if (listener != null) {
                            listener.onError(sn, new CubeError(1004, sn + "取消上传成功"));
                        }
                        LogUtil.i(TAG,"remove: " + sn);
                        break;
                    }
                }
            } else {
                // For the active file, the in-flight request is cancelled and the cancel flag is
                // set. requestBlockUpload acts on that flag when a successful block reply arrives,
                // calling cancelUpload to remove the server file.
                if (requestMap.get(sn) != null) {
                    HttpRequest cancel = requestMap.get(sn);
                    cancel.cancel();
                    LogUtil.i(TAG,"remove: current " + sn);
                }
                currentFile.setCancel(true);
            }
        }
    }


    /**
     * Ends the current file's transfer in one of two ways. When paused, it reports onPaused with
     * the saved offset, clears the flag, persists progress and frees the slot at once. Otherwise
     * it asks the server to remove the file by fileId and frees the slot when the reply or error
     * arrives; a successful removal is reported as onError with code 1004.
     */
    private void cancelUpload(String identifier) {
        LogUtil.i(TAG, "cancelUpload: "+currentFile.isPause());
        if (currentFile.isPause()) {
            if (null != listener) {
                listener.onPaused(currentFile.getSn(), currentFile.getCurrentUploadSize(), currentFile.getSize());
            }

            // The flag is cleared so that, if this FileInfo is queued again, requestBlockUpload
            // does not read its next block reply as another pause.
            currentFile.setPause(false);
            saveToDb(currentFile);
            uploadCount--;
            currentFile = null;
        } else {
            // removeFile needs the server fileId, which removeUpload requires to be set before it
            // cancels the active file.
            CubeApi.getInstance().removeFile(token, currentFile.getFileId(), new EmptyUploadListener() {
                @Override
                public void onResponse(long id, HttpResponse response) {
                    try {
                        JSONObject responseJson = new JSONObject(response.getBody());
                        if (responseJson.has("state")) {
                            JSONObject state = responseJson.getJSONObject("state");
                            int code = state.getInt("code");
                            if (code == BaseDialect.STATUS_OK) {
                                if (listener != null) {
                                    if (null != listener) {
                                        listener.onError(identifier, new CubeError(1004, identifier + "取消上传成功"));
                                    }
                                }
                                currentFile = null;
                                uploadCount--;

                            } else {
                                if (listener != null) {
                                    listener.onError(identifier, new CubeError(code, state.get("desc").toString()));
                                }
                                uploadCount--;
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(long id, HttpRequest request, Exception exception) {
                    LogUtil.i(TAG, "cancel fail "+exception);
                    if (listener != null) {
                        listener.onError(identifier,  new CubeError(request.getCode(), exception != null ? exception.getMessage() : null));
                    }
                    uploadCount--;
                }
            });
        }
    }

    /**
     * Overwrites seven fields of the given object from the server JSON and returns that same
     * object. The opt getters turn absent keys into empty strings, 0 or false, so a reply without
     * secondUpload goes on to block upload.
     */
    private FileInfo parseFileInfo(FileInfo fileInfo, JSONObject fileInfoObj) {
        fileInfo.setFileId(fileInfoObj.optString("fileId"));
        fileInfo.setName(fileInfoObj.optString("name"));
        fileInfo.setSize(fileInfoObj.optLong("size"));
        fileInfo.setUrl(fileInfoObj.optString("url"));
        fileInfo.setCreateTime(fileInfoObj.optLong("createTime"));
        fileInfo.setExpires(fileInfoObj.optLong("expires"));
        fileInfo.setSecondUpload(fileInfoObj.optBoolean("secondUpload"));
        return fileInfo;
    }

    /**
     * Calls the listener on the current thread, unlike failures, which are posted through
     * UIHandler. It then clears currentFile and frees the runner's slot.
     */
    private void notifyUploadComplete(FileInfo info, FileInfo resultUrl) {
        if(null != listener){
            listener.onComplete(info.getSn(), resultUrl);
        }
        LogUtil.i(TAG,"Complete size："+pendingQueue.size());
        currentFile = null;
        uploadCount--;
    }

    /**
     * Reports the failure through the UI-thread path, clears currentFile and frees the slot. It is
     * also used for failures before any request is made, which keeps uploadCount balanced for
     * files the runner dispatched.
     */
    private void notifyUploadFailed(FileInfo info, CubeError error) {
        LogUtil.i(TAG,"notifyFileUploadFail --> size："+pendingQueue.size() + " " +error.toString(), 2);
        notifyListenerError(info != null ? info.getSn() : null, error);
        currentFile = null;
        uploadCount--;
    }

    /**
     * The listener is read when the posted task runs, so a listener replaced in the meantime
     * receives the error.
     */
    private void notifyListenerError(final String identifier, final CubeError error) {
       UIHandler.run(new Runnable() {
           @Override
           public void run() {
               if(null != listener){
                   listener.onError(identifier, error);
               }
           }
       });
    }

    private void notifyProgress(String filePath, long progress, long total) {
        if(listener != null){
            listener.onProgress(filePath, progress, total);
        }
    }

    private void notifyResumed(String filePath, long progress, long total) {
        if(listener != null){
            listener.onResumed(filePath, progress, total);
        }
    }

    /**
     * Persists the FileInfo whose currentUploadSize, md5 list and block size let startUploadFile
     * continue later. It calls registerWithTags when findOrCreate returns a record and post
     * otherwise.
     */
    private void saveToDb(FileInfo info) {
        if(info != null) {

            LogUtil.i("saveToDB", info.getSn() + " " + info.getFile().length() + " " + info.getCurrentUploadSize());
            if (DaoProvider.getFileInfoIdDao().findOrCreate(FileInfo.class, info.getSn()) != null) {
                DaoProvider.getFileInfoIdDao().registerWithTags(info, new String[0]);
            } else {
                DaoProvider.getFileInfoIdDao().post(info);
            }
        }
    }
}
