/*
 * Sends files as fixed 2048-byte chunks over the TalkService "CubeMessaging" channel and writes
 * incoming chunks back into files, reporting progress to the message service's listeners on the UI
 * thread. sendFile and receiveFile queue messages and start at most one background worker per
 * direction. The upload worker registers each message in fileMessages under its file name and
 * streams it through uploadFile. onProgress then looks the message up by that name to report
 * upload progress. Incoming chunks arrive through dialogue, which passes them to receiveChunk, and
 * each chunk is appended to the target file.
 */
package cube.core;

import android.os.SystemClock;

import cube.service.CubeEngine;
import cube.service.CubeError;
import cube.service.CubeErrorCode;
import cube.service.message.FileMessage;
import cube.service.message.FileMessageStatus;
import cube.service.message.ImageMessage;
import cube.service.message.MessageListener;
import cube.service.message.MessageStatus;
import cube.service.message.MessageType;
import cube.service.message.VideoClipMessage;
import cube.utils.CubePreferences;
import cube.utils.ThreadUtil;
import cube.utils.UIHandler;
import cube.utils.log.LogUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;

import net.norvatix.talk.Primitive;
import net.norvatix.talk.TalkListener;
import net.norvatix.talk.TalkService;
import net.norvatix.talk.TalkServiceFailure;
import net.norvatix.talk.dialect.ChunkDialect;
import net.norvatix.talk.dialect.ChunkListener;
import net.norvatix.talk.dialect.Dialect;

/**
 * 分片文件传输管理
 */
public class FileTransferManager2 implements FileTransporter, TalkListener, ChunkListener{
    private final static String						logTag							= "FileNucleusTransferManager";
    /**
     * Created eagerly by the static initializer below, so getInstance normally returns this object
     * without entering the synchronized block.
     */
    private static FileTransferManager2 instance;

    /**
     * Each flag is set before its worker is requested and cleared by that worker when its queue
     * drains, so new messages only start a worker when none is marked as running.
     */
    private boolean										uploadRunning            = false;
    private boolean										downloadRunning          = false;
    private MessageQueue uploadQueue;//上传消息队列
    private MessageQueue downloadQueue;//下载消息队列
    /**
     * Keyed by file name and filled by both workers. onProgress reads it with the chunk's file
     * name, and receiveChunk reads it with the chunk's sign.
     */
    private HashMap<String, FileMessage>				fileMessages;

    /**
     * Per message serial number, the time in milliseconds of the last upload progress callback.
     * onProgress uses it to throttle callbacks, and the entry is removed once the upload
     * completes.
     */
    private HashMap<Long, Long>                         lastProgressTimes;
    private final int									maxPending					= 8192;
    /**
     * Counts chunks handed to TalkService that have not yet had an onProgress callback. uploadFile
     * blocks once it passes maxPending.
     */
    private volatile int									pendingChunks				= 0;
    /**
     * Time of the most recent chunk sent. The back-pressure loop in uploadFile measures its
     * timeout from this value.
     */
    private long lastChunkTime = 0;

    static {
        instance = new FileTransferManager2();
    }

    protected FileTransferManager2() {
        this.uploadQueue = new MessageQueue();
        this.downloadQueue = new MessageQueue();
        this.fileMessages = new HashMap<String, FileMessage>();
        this.lastProgressTimes = new HashMap<Long, Long>();
    }

    public static FileTransferManager2 getInstance() {
        if (null == FileTransferManager2.instance) {
            synchronized (FileTransferManager2.class) {
                if (null == FileTransferManager2.instance)
                    FileTransferManager2.instance = new FileTransferManager2();
            }
        }
        return FileTransferManager2.instance;
    }

    /**
     * Must be called before incoming chunks can reach dialogue. The hasListener check keeps
     * repeated calls from adding this object twice.
     */
    public void registerListener(){
        if (!TalkService.getInstance().hasListener(this)) {
            TalkService.getInstance().addListener(this);
        }
    }


    /**
     * 上传文件
     */
    @Override
    public boolean sendFile(FileMessage message) {
        // The message is queued before the flag check, so a worker that is already running will
        // pick it up in its loop.
        uploadQueue.enqueue(message);
        if(!uploadRunning) {
            synchronized (this){
                if(!uploadRunning){
                    uploadRunning = true;
                    startUploadWorker();
                }
            }
        }
        return true;
    }

    @Override
    public boolean receiveFile(FileMessage message) {
        // Same pattern as sendFile, but for the download queue and worker.
        downloadQueue.enqueue(message);
        if(!downloadRunning) {
            synchronized (this){
                if(!downloadRunning){
                    downloadRunning = true;
                    startDownloadWorker();
                }
            }
        }
        return true;
    }

    private void startUploadWorker() {
        ThreadUtil.request(new UploadWorker());
    }

    private void startDownloadWorker() {
        ThreadUtil.request(new DownloadWorker());
    }
    /**
     * Uploads queued messages one at a time on a ThreadUtil thread. A slow or blocked uploadFile
     * delays every message queued behind it.
     */
    class UploadWorker implements Runnable {
        protected UploadWorker() {
        }

        @Override
        public void run() {
            uploadRunning = true;
            while (!uploadQueue.isEmpty()) {
                FileMessage message = (FileMessage) uploadQueue.dequeue();
                // The message is registered before its upload starts, so onProgress can find it
                // from the first acknowledged chunk.
                fileMessages.put(message.getFileName(), message);
                FileTransferManager2.this.uploadFile(message);
                LogUtil.i(logTag, "===>uploadWorker" + message.getFileName());
            }
            uploadRunning = false;
        }
    }

    /**
     * Drains the download queue only to register each message in fileMessages. Chunk data is
     * written later by receiveChunk when it arrives through dialogue.
     */
    class DownloadWorker implements Runnable {
        protected DownloadWorker() {
        }

        @Override
        public void run() {
            downloadRunning = true;
            while (!downloadQueue.isEmpty()) {
                FileMessage message = (FileMessage) downloadQueue.dequeue();
                fileMessages.put(message.getFileName(), message);
                LogUtil.i(logTag, "===>downloadWorker" + message.getFileName());
            }
            downloadRunning = false;
        }
    }

    public boolean uploadFile(FileMessage message) {
        File file = message.getFile();

        String fileTag = message.getSender().getCubeId();
        String mobile = message.getReceiver().getCubeId();

        // Chunk count is the length divided by 2048, rounded up, with at least one. For example,
        // 5000 bytes gives 2 full chunks plus a 904-byte remainder, so 3 chunks. 4096 bytes gives
        // exactly 2, and 100 bytes gives 1.
        long totalLength = file.length();
        int chunks = (totalLength <= 2048L) ? 1 : (int) Math
                .floor(totalLength / 2048L);
        if ((totalLength > 2048L) && (totalLength % 2048L != 0)) {
            chunks += 1;
        }
        String fileName = file.getName();
        // The sign is "senderId,receiverId". Every chunk of this upload carries it, and onProgress
        // uses the chunk's file name to look up the message in fileMessages.
        String sign = fileTag + "," + mobile;

        // The buffer is reused for every chunk, and length tells ChunkDialect how many of its
        // bytes are valid. For an empty file, read returns -1 at once, so no chunk is sent and the
        // method returns true.
        byte[] byteBuffer = new byte[2048];
        int chunkIndex = 0;
        int length = 0;
        FileInputStream fis = null;

        try {
            fis = new FileInputStream(file);

            while ((length = fis.read(byteBuffer)) > 0) {
                ChunkDialect dialect = new ChunkDialect(sign, fileName, totalLength, chunkIndex, chunks, byteBuffer,
                        length);
                dialect.setSpeed(NucleusManager.MEDIUM_CHUNK_QUOTA);
                dialect.setListener(this);
                // The index is incremented before talk, but the dialect has already captured the
                // zero-based value, so chunks go out as 0, 1, ... chunks-1.
                chunkIndex += 1;
                TalkService.getInstance().talk("CubeMessaging", dialect);
                lastChunkTime = System.currentTimeMillis();
                // Back-pressure: once more than maxPending chunks are unacknowledged, the loop
                // polls every second. If failedFileTimeout milliseconds pass since the last send
                // without the count falling, the upload is reported as timed out and abandoned.
                pendingChunks += 1;
                // 待确认分片过多时等待，超时则通知失败
                while (pendingChunks > maxPending){
                    SystemClock.sleep(1000);
                    if(System.currentTimeMillis() - lastChunkTime > CubeMessageService.failedFileTimeout){
                        notifyTimeout(message);
                        return false;
                    }
                }
            }

            return true;
        } catch (FileNotFoundException e) {
            LogUtil.e(e);
        } catch (IOException e) {
            LogUtil.e(e);
        } finally {
            if (null != fis) {
                try {
                    fis.close();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
            }
        }
        // Reached only after a FileNotFoundException or IOException. The stream is already closed
        // by finally, and listeners are not notified.
        return false;
    }
    /**
     * Uses the chunk's sign both as the fileMessages key and as the name of the output file.
     * Nothing is written when no message is registered under it.
     */
    public void receiveChunk(ChunkDialect dialect) {
        String sign = dialect.getSign();
        FileMessage message = fileMessages.get(sign);
        LogUtil.i(logTag, "receiveChunk:= fileName = :" + sign + " = " + message);
        if (message != null) {
            File file = message.getFile();
            // A target file is derived only when the message has none or it does not exist. The
            // sign must be a bare file name, so it cannot point outside the resource directory
            // chosen by message type and thumbnail flag.
            if (null == file || !file.exists()) {
                if (!isPlainFileName(sign)) {
                    LogUtil.i(logTag, "receiveChunk: invalid file name = " + sign);
                    return;
                }
                if (message.getType() == MessageType.VoiceClip) {
                    file = new File(CubePreferences.getVoiceResourcePath(), sign);
                } else if (message.getType() == MessageType.Image) {
                    if (((ImageMessage) message).isThumb()) {
                        file = new File(CubePreferences.getThumbResourcePath(), sign);
                    } else {
                        file = new File(CubePreferences.getImageResourcePath(), sign);
                    }
                } else if (message.getType() == MessageType.File) {
                    file = new File(CubePreferences.getFileResourcePath(), sign);
                } else if (message.getType() == MessageType.VideoClip) {
                    if (((VideoClipMessage) message).isThumb()) {
                        file = new File(CubePreferences.getThumbResourcePath(), sign);
                    } else {
                        file = new File(CubePreferences.getVideoResourcePath(), sign);
                    }
                } else {
                    file = new File(CubePreferences.getFileResourcePath(), sign);
                }
            }

            final long totalLength = dialect.getTotalLength();
            // Progress is the number of bytes received so far, assuming full 2048-byte chunks. For
            // example, with 5000 bytes in 3 chunks, chunk 0 gives 2048, chunk 1 gives 4096, and
            // the last chunk gives exactly 5000.
            int index = dialect.getChunkIndex() + 1;
            final long progress = index == dialect.getChunkNum() ? totalLength
                    : index * 2048;

            FileOutputStream fos = null;
            try {
                // Chunk 0 creates or truncates the file and later chunks append, so the file is
                // correct only if chunks are written in index order.
                fos = new FileOutputStream(file, dialect.getChunkIndex() > 0);

                byte[] byteBuffer = new byte[2048];
                int len = 0;
                // Copies the chunk payload in 2048-byte reads until the dialect returns no more
                // data. Write errors are printed, but processing continues with the progress
                // update below.
                while ((len = dialect.read(byteBuffer)) > 0) {
                    fos.write(byteBuffer, 0, len); // 写入byte块
                }
                fos.flush();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (fos != null) {
                    try {
                        fos.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            // For Image and VideoClip messages, only a thumbnail updates the message, through
            // setThumbFile. Every other type has its file replaced with the written file.
            if (MessageType.Image == message.getType()){
                ImageMessage imgMsg = (ImageMessage) message;
                if (imgMsg.isThumb()){
                    imgMsg.setThumbFile(file);
                }
            } else if(MessageType.VideoClip == message.getType()) {
                VideoClipMessage clipMsg = (VideoClipMessage) message;
                if (clipMsg.isThumb()){
                    clipMsg.setThumbFile(file);
                }
            } else {
                message.setFile(file);
            }
            message.setProcessed(progress);//更新message状态
            final List<MessageListener> listeners = ((CubeMessageService) CubeEngine.getInstance().getMessageService()).getMessageListeners();
            // On the last chunk the message is marked succeeded and saved before listeners run, so
            // it is persisted even when no listener is registered.
            if (progress == totalLength){
                message.setFileStatus(FileMessageStatus.Succeed);
                message.setStatus(MessageStatus.Succeed);
                CubeEngine.getInstance().getMessageService().saveMessage(message);
            }

            // Unlike uploads, download progress is not throttled: listeners get one callback per
            // received chunk, posted to the UI thread.
            if(listeners != null && listeners.size() > 0) {
                final FileMessage fileMessage = message;
                UIHandler.run(new Runnable() {
                    @Override
                    public void run() {
                        if (progress < totalLength) {
                            for (int i = 0; i < listeners.size(); i++) {
                                listeners.get(i).onDownloading(fileMessage, progress, totalLength);
                            }
                        } else if (progress == totalLength) {
                            fileMessage.setStatus(MessageStatus.Succeed);
                            for (int i = 0; i < listeners.size(); i++) {
                                listeners.get(i).onDownloadCompleted(fileMessage);
                            }
                        }
                    }
                });
            }

        }

    }

    /**
     * Accepts only a single non-empty path element. ".", "..", null and any name with a separator
     * are rejected, because for "a/b.txt" the result of getName is "b.txt", which does not match.
     */
    private static boolean isPlainFileName(String name) {
        return null != name && name.length() > 0 && !".".equals(name) && !"..".equals(name)
                && new File(name).getName().equals(name);
    }

    /**
     * Called by TalkService for each chunk sent. It is synchronized so the decrement of
     * pendingChunks cannot interleave with another callback, and the count never goes below zero.
     */
    @Override
    public synchronized void onProgress(String originID, ChunkDialect chunk) {
        if(pendingChunks > 0){
            pendingChunks-=1;
        }
        final FileMessage message = fileMessages.get(chunk.getFileName());
        if (message != null){
            synchronized (lastProgressTimes){
                // 总长度
                final long totalLength = chunk.getTotalLength();
                // 进度
                int index = chunk.getChunkIndex() + 1;
                // Same progress rule as receiveChunk: index times 2048 bytes, or the exact total
                // on the last chunk.
                final long progress = index == chunk.getChunkNum() ? totalLength
                        : index * 2048;
                long lastTime = 0;
                if(lastProgressTimes.get(message.getSerialNumber()) != null){
                    lastTime = lastProgressTimes.get(message.getSerialNumber());
                }
                final List<MessageListener> listeners = ((CubeMessageService) CubeEngine.getInstance().getMessageService()).getMessageListeners();
                if(listeners != null && listeners.size() > 0) {
                    // Throttles listener callbacks to at most one every 2000 ms per message, but
                    // the final chunk always gets through, so completion is never dropped.
                    if((System.currentTimeMillis() - lastTime > 2000) || (progress == totalLength)) {
                        lastProgressTimes.put(message.getSerialNumber(), System.currentTimeMillis());
                        UIHandler.run(new Runnable() {
                            @Override
                            public void run() {
                                if (progress < totalLength) {
                                    for (int i = 0; i < listeners.size(); i++) {
                                        listeners.get(i).onUploading(message, progress, totalLength);
                                    }
                                } else if (progress == totalLength) {
                                    // Removing the timestamp here, inside the UI runnable, clears
                                    // the throttle state for a message whose serial number is
                                    // reused.
                                    lastProgressTimes.remove(message.getSerialNumber());
                                    message.setFileStatus(FileMessageStatus.Succeed);

                                    for (int i = 0; i < listeners.size(); i++) {
                                        listeners.get(i).onUploadCompleted(message);
                                    }
                                }
                            }
                        });
                    }
                }
            }
        }

    }

    /**
     * A failed chunk does nothing here: pendingChunks is not decremented and listeners are not
     * told.
     */
    @Override
    public void onFailed(String originID, ChunkDialect chunk) {

    }

    /**
     * Completion is detected in onProgress by progress reaching the total length, so this callback
     * has nothing to do.
     */
    @Override
    public void onCompleted(String originID, ChunkDialect chunk) {
    }

    @Override
    public void contacted(String tag, String identifier) {
    }

    @Override
    public void quitted(String tag, String identifier) {
    }

    @Override
    public void failed(String tag, TalkServiceFailure failure) {
    }

    @Override
    public void talked(String tag, Primitive primitive) {
    }

    /**
     * Only dialectal primitives on the "CubeMessaging" tag that carry a ChunkDialect are written
     * to disk. Every other primitive is ignored.
     */
    @Override
    public void dialogue(String tag, Primitive primitive) {
        if (tag.equals("CubeMessaging")) {
            if (primitive.isDialectal()) {
                Dialect dialect = primitive.getDialect();
                if (dialect instanceof ChunkDialect) {
                    ChunkDialect chunkDialect = (ChunkDialect) dialect;
                    receiveChunk(chunkDialect);
                }
            }
        }
    }

    /**
     * Runs only when there are listeners. It removes the message from the service's uploading set
     * and, on the UI thread, marks the file failed and reports a MessageTimeout error to each
     * listener.
     */
    public void notifyTimeout(final FileMessage message){
        final List<MessageListener> listeners = ((CubeMessageService) CubeEngine.getInstance().getMessageService()).getMessageListeners();
        if(listeners != null && listeners.size() > 0) {
            ((CubeMessageService) CubeEngine.getInstance().getMessageService()).removeUploading(message.getSerialNumber());
            UIHandler.run(new Runnable() {
                @Override
                public void run() {
                    message.setFileStatus(FileMessageStatus.Failed);
                    for (int i = 0; i < listeners.size(); i++) {
                        listeners.get(i).onMessageFailed(message, new
                                CubeError(CubeErrorCode.MessageTimeout.getCode(), "MessageTimeout"));
                    }
                }
            });
        }
    }

}
