/*
 * Moves file data over plain HTTP: it posts camera captures and file messages to a server as
 * multipart bodies, and it downloads file messages with byte-range resume into a temporary file
 * that is renamed once complete. Uploads and downloads start from a resume offset and check
 * records in the FileHttpTransferManager singleton between chunks so they can stop early. Static
 * state is shared across calls: the multipart boundary, the two server URLs set by
 * updateServerConfig, and triedMessages, which allows one retry per send timestamp through the
 * FileTransporter. Listener callbacks are handed to UIHandler instead of being called on the
 * transfer thread.
 */
package cube.core;

import android.graphics.Bitmap;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;

import cube.service.CubeCallback;
import cube.service.CubeEngine;
import cube.service.CubeError;
import cube.service.CubeErrorCode;
import cube.service.message.FileMessage;
import cube.service.message.FileMessageStatus;
import cube.service.message.ImageMessage;
import cube.service.message.MessageEntity;
import cube.service.message.MessageListener;
import cube.service.message.MessageStatus;
import cube.service.message.MessageType;
import cube.service.message.VideoClipMessage;
import cube.utils.CubePreferences;
import cube.utils.FileUtil;
import cube.utils.ThreadUtil;
import cube.utils.UIHandler;
import cube.utils.log.LogUtil;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

/**
 * HTTP 文件发送、下载。
 */
public class HttpFileTransfer {

    public static final int MODE_NONE = 0;
    public static final int MODE_UPLOAD = 1;
    public static final int MODE_DOWNLOAD = 2;

    public static final int FLAG_EIGHT = 8;
    public static final int FLAG_SIXTEEN = 16;

    public final static boolean ENABLED = true;

    private static final String TAG = "CubeHttp";

    private static final String METHOD_POST = "POST";
    private static final String METHOD_GET = "GET";

    private static final String ENCODING_UTF8 = "UTF-8";

    /**
     * Read timeout for capture uploads, and both connect and read timeout for downloads;
     * openConnection sets its own connect timeout of the same length.
     */
    private static final int TIMEOUT_MS = 10 * 1000;

    /**
     * Chunk size for each file read and socket write, in both directions.
     */
    private static final int BUFFER_SIZE = 32 * 1024;

    /**
     * Each multipart part opens with this prefix plus the boundary plus CRLF, and the body ends
     * with prefix, boundary and the prefix again.
     */
    private final static String BOUNDARY_PREFIX = "--";
    private final static String CRLF = "\r\n";
    private final static String MULTIPART_TYPE = "multipart/form-data";

    /**
     * Used during downloads as the minimum gap between two progress callbacks, not as a retry
     * delay.
     */
    private final static long RETRY_INTERVAL_MS = 1500;

    /**
     * Replaced with a new random UUID when each upload starts; that one value must appear in the
     * request's Content-Type header and in every delimiter of its body, or the server cannot split
     * the parts.
     */
    private static String boundary = UUID.randomUUID().toString();

    /**
     * Default upload endpoint; updateServerConfig replaces it with one built from the license.
     */
    private static String uploadUrl = "http://203.0.113.10:8001/message/upload/";

    /**
     * Default capture endpoint; updateServerConfig keeps this value when the license has no
     * conference section.
     */
    private static String conferenceCaptureUrl = "http://203.0.113.10:8080/conference/capture";

    /**
     * Keyed by send timestamp; a key that is present means the single retry has already been used.
     * Upload and download failures share this map.
     */
    private static HashMap<Long, FileMessage> triedMessages = new HashMap<>();

    /**
     * Sends one bitmap as a JPEG file part to the capture URL and returns true only for HTTP 200.
     * A null bitmap produces a body with only the closing delimiter. The bitmap is recycled after
     * encoding, so callers must not draw it afterwards, and IOExceptions reach the caller.
     */
    public static boolean uploadCapture(String account, String groupId, Bitmap bitmap) throws IOException {
        DataOutputStream outputStream;
        // New boundary, so this request's header and body delimiters match.
        boundary = UUID.randomUUID().toString();

        // account and groupId are appended to the query string as given, with raw=true added.
        String url = conferenceCaptureUrl + "?name=" + account + "&group=" + groupId + "&raw=true";
        URL streamUrl = new URL(url);
        HttpURLConnection conn = (HttpURLConnection) streamUrl.openConnection();
        conn.setReadTimeout(TIMEOUT_MS);
        conn.setDoInput(true);
        conn.setDoOutput(true);
        conn.setUseCaches(false);
        conn.setRequestMethod(METHOD_POST);
        conn.setRequestProperty("Connection", "keep-alive");
        conn.setRequestProperty("Charset", ENCODING_UTF8);
        conn.setRequestProperty("Content-Type", MULTIPART_TYPE + ";boundary=" + boundary);
        // The part's file name is the current time in milliseconds with a .jpg extension.
        String fileName = System.currentTimeMillis() + ".jpg";
        outputStream = new DataOutputStream(conn.getOutputStream());
        boolean isSucceed = true;
            if (bitmap != null) {
                LogUtil.i("fldy" + bitmap.getByteCount());

                String contentDisposition = "Content-Disposition: form-data; " + "name=\"file\"; " + "filename=\"" + fileName + "\"" + CRLF;
                StringBuilder imgMid = new StringBuilder();
                imgMid.append(BOUNDARY_PREFIX).append(boundary).append(CRLF);
                imgMid.append(contentDisposition);
                imgMid.append("Content-Type: " + MULTIPART_TYPE + "; charset=" + ENCODING_UTF8 + CRLF);
                imgMid.append(CRLF);
                // The part header is written first in UTF-8; the image bytes must follow the blank
                // line appended just above.
                outputStream.write(imgMid.toString().getBytes(ENCODING_UTF8));

                // Encodes at quality 50 directly into the request stream, so no separate byte
                // array for the JPEG is built.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 50, outputStream);

                // CRLF ends the file part before the closing delimiter.
                outputStream.write(CRLF.getBytes());
                // Frees the pixel memory; the bitmap cannot be used after this.
                bitmap.recycle();
            }
            // The trailing "--" after the boundary marks the end of the multipart body.
            outputStream.write((BOUNDARY_PREFIX + boundary + BOUNDARY_PREFIX + CRLF).getBytes());
            outputStream.flush();


        // Reading the status code finishes sending the request and waits for the server's answer.
        int responseCode = conn.getResponseCode();
        LogUtil.i("fldy", "upload:" + responseCode + " url:" + streamUrl);
        isSucceed = responseCode == HttpURLConnection.HTTP_OK;

            outputStream.close();
            conn.disconnect();

        return isSucceed;
    }

    /**
     * 上传文件消息。
     */
    protected static synchronized boolean uploadFileMessage(final FileMessage message, final FileTransporter transporter) {


        // Resume offset stored by the transfer manager under the file's MD5 and the serial number;
        // the file part below carries only the bytes from this offset onward. For example, an
        // offset of 65536 skips the first two 32 KB chunks.
        long uploadProcessSize = queryProcessedSize(message);

        // A pending record means the message was paused and is now resuming: the record is
        // cleared, progress is set to the offset, and every listener gets onResumed on the UI
        // handler.
        if (FileHttpTransferManager.getInstance().isPending(message.getSerialNumber())) {
            FileHttpTransferManager.getInstance().removePendingRecord(message);
            message.setProcessed(uploadProcessSize);
            UIHandler.getInstance().post(new Runnable() {
                @Override
                public void run() {
                    List<MessageListener> listeners = ((CubeMessageService) CubeEngine.getInstance().getMessageService()).getMessageListeners();
                    for (MessageListener listener : listeners) {
                        listener.onResumed(message);
                    }
                }
            });
        }
        LogUtil.i("fldyHttp", "uploadFileMessage ==> uploadFileMessage=" + uploadProcessSize);
        try {
            DataOutputStream dos = null;


            // Being synchronized, this method runs one file upload at a time, so the shared
            // boundary is not replaced in the middle of a body.
            boundary = UUID.randomUUID().toString();
            HttpURLConnection conn = null;
            boolean isSucceed = false;
            // Failures here are only logged. When openConnection throws, conn stays null and the
            // getOutputStream call below throws into the outer catch, which returns false.
            try {
                conn = openConnection(uploadUrl, METHOD_POST);
                conn.setRequestProperty("Content-Type", String.format("multipart/form-data; boundary=%s", boundary));
                conn.connect();
            } catch (SocketTimeoutException e) {
                LogUtil.e("fldy", "error:" + e.getMessage());
            } catch (Exception e) {
                LogUtil.e("fldy", "error:" + e.getMessage());
            }

            String fileName = message.getFileName();
            String fromName = message.getSender().getCubeId();
            String toName = message.getReceiver().getCubeId();
            dos = new DataOutputStream(conn.getOutputStream());
            String str = boundary;


            // First form field, "tracker": the sender and receiver cube ids joined by a comma.
            str = BOUNDARY_PREFIX + str + CRLF + "Content-Disposition: form-data; name=\"tracker\"" + CRLF + CRLF + fromName + ","
                    + toName + CRLF;
            dos.write(str.getBytes("UTF-8"));


            String contentType = "application/octet-stream";
            // Second field, "type", always the octet-stream content type.
            String str2 = BOUNDARY_PREFIX + boundary + CRLF + "Content-Disposition: form-data; name=\"type\"" + CRLF + CRLF
                    + contentType
                    + CRLF;
            dos.write(str2.getBytes("UTF-8"));


            // Third field, "name", which carries the sender's cube id.
            str2 = BOUNDARY_PREFIX + boundary + CRLF + "Content-Disposition: form-data; name=\"name\"" + CRLF + CRLF + fromName
                    + CRLF;
            dos.write(str2.getBytes("UTF-8"));


            //用于传送文件
            str = BOUNDARY_PREFIX + boundary + CRLF + "Content-Disposition: form-data; name=\"file\"; filename=\"" + fileName + "\"" + CRLF;
            // Header of the file part, named after the message's file; the raw bytes start right
            // after the blank line.
            StringBuilder imgMid = new StringBuilder();
            imgMid.append(str);
            imgMid.append("Content-Type: application/octet-stream" + CRLF + CRLF);
            dos.write(imgMid.toString().getBytes(ENCODING_UTF8));


            int count = 0;
            message.getFile().length();
            final File file = message.getFile();
            byte[] buffer = new byte[BUFFER_SIZE];
            RandomAccessFile raf = new RandomAccessFile(file, "rw");
            // Skips the bytes the server already has, so a resumed upload sends only the rest.
            raf.seek(uploadProcessSize);
            SystemClock.sleep(200);

            // Between chunks, an uploading record for this serial number is treated as a stop: the
            // record is removed and the loop ends. The body is still closed and sent below with
            // the bytes written so far.
            while ((count = raf.read(buffer)) != -1) {
                if (FileHttpTransferManager.getInstance().isUploading(message.getSerialNumber())) {
                    FileHttpTransferManager.getInstance().removeUploadRecord(message);
                    break;
                }


                dos.write(buffer, 0, count);
            }

            LogUtil.i("fldyhttp", "uploadFileMessage ==> sn:" + message.getSerialNumber() + "write over");
            raf.close();
            // CRLF ends the file part, then the closing delimiter ends the body.
            dos.write(CRLF.getBytes());
            dos.writeBytes(BOUNDARY_PREFIX + boundary + "--" + CRLF + CRLF);


            // Flushing and closing the stream completes the chunked body; getResponseCode below
            // only returns after that.
            dos.flush();
            dos.close();


            int responseCode = conn.getResponseCode();
            // Only 200 counts as success; every other code, 206 included, is a failure.
            isSucceed = responseCode == HttpURLConnection.HTTP_OK;
            LogUtil.i("fldyhttp", "uploadFileMessage response code" + responseCode);


            String body = null;
            // A timestamp already in triedMessages means this run was the retry, so the response
            // body is read for the log. For codes of 400 and above
            // HttpURLConnection.getInputStream throws, and that case ends in the outer catch
            // returning false.
            if (!isSucceed) {
                if (triedMessages.containsKey(message.getSendTimestamp())) {
                    final StringBuilder sb = new StringBuilder();
                    BufferedReader reader = new BufferedReader(new InputStreamReader(conn.getInputStream(), ENCODING_UTF8));
                    String line;
                    while (null != (line = reader.readLine())) {
                        sb.append(String.format("%s%s", line, CRLF));
                    }
                    body = sb.toString();

                } else {
                    //首次失败时重试一次
                    if (!FileHttpTransferManager.getInstance().isUploading(message.getSerialNumber())) {
                        LogUtil.i("fldy", "tryOnces===>:" + responseCode + " message.getSerialNumber():" + message.getSerialNumber());
                        triedMessages.put(message.getSendTimestamp(), message);

                        transporter.sendFile(message);

                    }
                }
            }

            LogUtil.i("fldy", "sendfile===>:" + responseCode + " body:" + body);

            conn.disconnect();
            return isSucceed;


        } catch (Exception e) {
            LogUtil.i("fldy", "message upload failed:" + e.getMessage());
            return false;
        }
    }

    /**
     * The serial number is turned into a String because the manager looks up progress by MD5 and
     * serial-number string.
     */
    private static long queryProcessedSize(FileMessage message) {

        long processedSize = FileHttpTransferManager.getInstance().getFileSize(message.getMd5(), "" + message.getSerialNumber());


        return processedSize;
    }

    /**
     * Joins serial number and file name without a separator; serial 42 and "a.jpg" give "42a.jpg".
     */
    private static String buildFileKey(FileMessage message, String fileName) {

        return message.getSerialNumber() + fileName;
    }

    /**
     * 下载文件消息。
     */
    protected static void downloadFileMessage(final FileMessage message, final FileTransporter transporter) {


        // Downloads a file message into "<saveDir>/<serial><name>", resuming from that temp file's
        // length with a Range header. When the byte count reaches the server's total, the file is
        // renamed to a free name, the message is marked Succeeded, and it is saved. A 416 answer
        // with a full temp file also counts as done. Failed connections, expired URLs and bad
        // codes go to notifyFileMessageFailed or to handleDownloadError.
        try {

            String url = null;
            String filename = null;
            boolean isThumb = false;
            String saveDir = null;//文件或缩略图保存的文件夹地址

            url = message.getUrl();
            filename = message.getFileName();
            LogUtil.i(TAG, "downloadFileMessage --> sn:" + message.getSerialNumber() + " fileName:" + filename);
            // 如果消息类型是图片或视频，url、保存路径等需要区分对待
            if (message.getType() == MessageType.Image) {
                if (!((ImageMessage) message).isThumb()) {
                    saveDir = CubePreferences.getImageResourcePath();
                } else {// 缩略图
                    saveDir = CubePreferences.getThumbResourcePath();
                    url = (((ImageMessage) message).getThumbUrl());
                    filename = (message).getThumbName();
                    isThumb = true;
                }
            } else if (message.getType() == MessageType.VoiceClip) {
                saveDir = CubePreferences.getVoiceResourcePath();
            }
            else if (message.getType() == MessageType.File) {
                saveDir = CubePreferences.getFileResourcePath();
            } else if (message.getType() == MessageType.VideoClip) {//视频
                if (!((VideoClipMessage) message).isThumb()) {
                    saveDir = CubePreferences.getVideoResourcePath();
                } else {// 缩略图
                    saveDir = CubePreferences.getThumbResourcePath();
                    url = (((VideoClipMessage) message).getThumbUrl());
                    filename = (message).getThumbName();
                    isThumb = true;
                }

            } else if (message.getType() == MessageType.Whiteboard) {//白板
                saveDir = CubePreferences.getWBResourcePath();
            }

            if (filename != null) {
                // 只取文件名本身，去掉其中的目录部分
                filename = new File(filename).getName();
                // 文件名过长时省略中间部分
                int nameLength = filename.length();
                // Long names are cut to exactly 56 characters: the first 26, a three-character
                // ellipsis, then the last 27, which keeps the extension. A 60-character name loses
                // characters 26 to 32.
                if (nameLength > 56) {
                    filename = filename.substring(0, 26) + "···" + filename.substring(nameLength - 27);
                }
            } else {
                // Caught by the outer catch, which hands it to handleDownloadError with code 0.
                throw new IllegalArgumentException("下载文件的文件名不能为空");
            }


            // 临时文件名加上消息序号，防止缩略图与原图冲突
            String filePath = saveDir + File.separator + buildFileKey(message, filename);
            // The temp file is created empty when missing, so its length below is 0 for a new
            // download and the bytes already saved for a resumed one.
            File file = new File(filePath);
            if (!TextUtils.isEmpty(filePath)) {
                if (!file.exists()) {
                    file.createNewFile();
                }
            }
            long hasDownloadSize = file.length();
            // A pending record means a paused download is resuming: the record is cleared,
            // progress is set to the bytes on disk, and listeners get onResumed.
            if (FileHttpTransferManager.getInstance().isPending(message.getSerialNumber())) {

                LogUtil.i(TAG, "downloadFileMessage --> sn:" + message.getSerialNumber() + " 消息isResume");
                FileHttpTransferManager.getInstance().removePendingRecord(message);

                message.setProcessed(hasDownloadSize);
                UIHandler.getInstance().post(new Runnable() {
                    @Override
                    public void run() {
                        List<MessageListener> listeners = ((CubeMessageService) CubeEngine.getInstance().getMessageService()).getMessageListeners();
                        for (MessageListener listener : listeners) {
                            listener.onResumed(message);
                        }
                    }
                });
            }


            // When the message knows its size, progress is reported right away, so the UI shows
            // the bytes already saved before the first new chunk arrives.
            if (message.getFileSize() > 0) {
                message.setProcessed(hasDownloadSize);
                UIHandler.run(new Runnable() {
                    @Override
                    public void run() {
                        List<MessageListener> listeners = ((CubeMessageService) CubeEngine.getInstance().getMessageService()).getMessageListeners();
                        for (int i = 0; i < listeners.size(); ++i) {
                            listeners.get(i).onDownloading(message, message.getProcessed(), message.getFileSize());
                        }
                    }
                });
            }
            LogUtil.i(TAG, "downloadFileMessage --> sn:" + message.getSerialNumber() + " hasDownloadSize:" + hasDownloadSize);
            URL downloadUrl = new URL(url);


            HttpURLConnection connection = null;
            try {
                connection = (HttpURLConnection) downloadUrl.openConnection();
                connection.setRequestMethod(METHOD_GET);
                connection.setConnectTimeout(TIMEOUT_MS);
                connection.setReadTimeout(TIMEOUT_MS);
                connection.setDefaultUseCaches(false);
                connection.addRequestProperty("Connection", "close");
                // Asks only for the remaining bytes; with 1000 bytes on disk the header is
                // "bytes=1000-" and the server can answer 206 with the rest.
                if (hasDownloadSize > 0)
                    connection.setRequestProperty("Range", "bytes=" + hasDownloadSize + "-");
                connection.connect();
            } catch (SocketTimeoutException e) {
                LogUtil.e(TAG, "downloadFileMessage --> sn:" + message.getSerialNumber(), e);
                notifyFileMessageFailed(message, new CubeError(CubeErrorCode.FileMessageDownloadTimeout.getCode(), "FileMessageDownloadTimeout" + e.getMessage()));
                return;
            } catch (Exception e) {
                LogUtil.e(TAG, "downloadFileMessage --> sn:" + message.getSerialNumber(), e);
                notifyFileMessageFailed(message, new CubeError(CubeErrorCode.FileMessageDownloadFailed.getCode(), "FileMessageDownloadFailed" + e.getMessage()));
                return;
            }

            // Fetched once and used by every callback below, including those posted to the UI
            // handler.
            final List<MessageListener> listeners = ((CubeMessageService) CubeEngine.getInstance().getMessageService()).getMessageListeners();

            // The server signals an expired download URL with this header, whose value is compared
            // to the DynamicUrlExpire code; that case fails at once with no retry.
            String excpiredStatus = connection.getHeaderField("x-css-file-status");
            if (!TextUtils.isEmpty(excpiredStatus) && excpiredStatus.equals("" + CubeErrorCode.DynamicUrlExpire.code)) {
                LogUtil.e(TAG, "downloadFileMessage --> sn:" + message.getSerialNumber() + " 下载URL已过期");
                notifyFileMessageFailed(message, new CubeError(CubeErrorCode.DynamicUrlExpire.code, "FileMessageDownloadFailed: 下载URL已过期"));
                connection.disconnect();
                return;
            }


            // The total size comes from the part after "/" in Content-Range, so "bytes
            // 1000-4999/5000" gives 5000. Without that header, Content-Length is used, which
            // HttpURLConnection reports as -1 when it is unknown.
            String strFileSize = connection.getHeaderField("Content-Range");
            final long totalLength;
            if (strFileSize != null) {
                String lenSet = strFileSize.split("/")[1];
                totalLength = Long.parseLong(lenSet);
            } else {
                totalLength = connection.getContentLength();
            }

            int responseCode = connection.getResponseCode();
            LogUtil.i(TAG, "downloadFileMessage --> sn:" + message.getSerialNumber() + " responseCode:" + responseCode + " totalLength:" + totalLength);
            if (responseCode == HttpURLConnection.HTTP_OK || responseCode == HttpURLConnection.HTTP_PARTIAL) {
                SystemClock.sleep(300);//延迟300ms后调用更新状态为已接受接口

                // Marked receipted as soon as the server answers with data, before any bytes are
                // written.
                message.setReceipted(true);

                InputStream inputStream = connection.getInputStream();
                if (!file.exists()) {
                    file.mkdirs();
                }
                RandomAccessFile raf = new RandomAccessFile(file, "rw");

                // Writing resumes at the end of the bytes already saved.
                if (hasDownloadSize > 0) {
                    raf.seek(hasDownloadSize);
                }
                byte[] buffer = new byte[BUFFER_SIZE];
                int count = 0;
                LogUtil.i(TAG, "downloadFileMessage --> sn:" + message.getSerialNumber() + " start read data.");
                long lastNotifyTime = 0;
                // Each read ends in one of four ways: end of stream; an uploading record, which
                // removes that record and stops; a downloading record, which pauses; or the chunk
                // is written and counted.
                while (true) {
                    count = inputStream.read(buffer);
                    if (count == -1) {
                        break;
                    } else if (FileHttpTransferManager.getInstance().isUploading(message.getSerialNumber())) {
                        FileHttpTransferManager.getInstance().removeUploadRecord(message);
                        break;
                    } else if (FileHttpTransferManager.getInstance().isDownloading(message.getSerialNumber())) {


                        FileHttpTransferManager.getInstance().removeDownloadRecord(message);
                        // A pause stores the bytes counted so far and saves the message; the temp
                        // file stays on disk so a later call resumes from its length.
                        message.setProcessed(hasDownloadSize);

                        CubeEngine.getInstance().getMessageService().saveMessage(message);

                        UIHandler.getInstance().post(new Runnable() {
                            @Override
                            public void run() {

                                for (MessageListener l : listeners) {
                                }
                            }
                        });


                        break;


                    } else {
                        raf.write(buffer, 0, count);
                        hasDownloadSize += count;

                        // Progress is throttled: it is reported when more than 1.5 s have passed
                        // since the last report, or on the final chunk. lastNotifyTime starts at
                        // 0, so the first chunk always reports; a chunk 1 s later is skipped and
                        // one 1.6 s later reports.
                        if (listeners != null && listeners.size() > 0 && hasDownloadSize <= totalLength) {
                            long currentMs = System.currentTimeMillis();

                            if (currentMs - RETRY_INTERVAL_MS > lastNotifyTime || hasDownloadSize == totalLength) {
                                message.setProcessed(hasDownloadSize);
                                // Copied to a final local so the posted Runnable sees the value of
                                // this chunk, not a later one.
                                final long process = hasDownloadSize;
                                UIHandler.run(new Runnable() {
                                    @Override
                                    public void run() {
                                        for (int i = 0; i < listeners.size(); ++i) {
                                            listeners.get(i).onDownloading(message, process, totalLength);
                                        }
                                    }
                                });
                                lastNotifyTime = currentMs;
                            }
                        }

                        // Stops once the declared size is reached, even if the stream has not yet
                        // reported its end.
                        if (hasDownloadSize == totalLength) {
                            LogUtil.i(TAG, "downloadFileMessage --> sn:" + message.getSerialNumber() + " 下载完成");
                            break;
                        }

                    }
                }

                LogUtil.i(TAG, "downloadFileMessage --> sn:" + message.getSerialNumber() + " process:" + hasDownloadSize + " total:" + totalLength + " isThumb:" + isThumb);
                raf.close();
                inputStream.close();

                // Finished only when a nonzero total equals the bytes on disk. The temp file gets
                // the real name, or the first free "name(n).ext": if "a.jpg" and "a(1).jpg" both
                // exist it becomes "a(2).jpg".
                if (totalLength != 0 && hasDownloadSize == totalLength) {
                    //将下载好的文件重命名成文件原名
                    File newFile = new File(saveDir, filename);
                    int defIndex = 1;
                    while (newFile.exists()) {
                        String nameStr = buildIndexedName(filename, defIndex);
                        newFile = new File(saveDir, nameStr);
                        defIndex++;
                    }
                    file.renameTo(newFile);
                    // A thumbnail download sets only the thumbnail file. A full image or video
                    // sets the main file and, when no thumbnail file exists yet, takes one from
                    // MediaFileHelper by the thumbnail name.
                    if ((message.getType() == MessageType.Image)) {
                        if (isThumb) {
                            ((ImageMessage) message).setThumbFile(newFile);
                        } else {
                            ImageMessage imgMsg = (ImageMessage) message;
                            File thumbFile = imgMsg.getThumbFile();
                            if (thumbFile == null || !thumbFile.exists()) {
                                imgMsg.setThumbFile(MediaFileHelper.getMessageFile(MessageType.Image, message.getThumbName()));
                            }
                            message.setFile(newFile);
                        }
                    } else if ((message.getType() == MessageType.VideoClip)) {
                        if (isThumb) {
                            ((VideoClipMessage) message).setThumbFile(newFile);
                        } else {
                            VideoClipMessage videoMsg = (VideoClipMessage) message;
                            File thumbFile = videoMsg.getThumbFile();
                            if (thumbFile == null || !thumbFile.exists()) {
                                videoMsg.setThumbFile(MediaFileHelper.getMessageFile(MessageType.VideoClip, message.getThumbName()));
                            }
                            message.setFile(newFile);
                        }
                    } else {
                        message.setFile(newFile);
                    }
                    // Statuses are set and the message saved before listeners are told it is
                    // complete.
                    message.setFileStatus(FileMessageStatus.Succeed);
                    message.setStatus(MessageStatus.Succeed);
                    CubeEngine.getInstance().getMessageService().saveMessage(message);
                    if (listeners != null && listeners.size() > 0) {
                        final long process = totalLength;
                        UIHandler.run(new Runnable() {
                            @Override
                            public void run() {
                                // Progress is set to the total inside the UI Runnable, right
                                // before onDownloadCompleted.
                                message.setProcessed(process);
                                for (int i = 0; i < listeners.size(); ++i) {
                                    listeners.get(i).onDownloadCompleted(message);
                                }
                            }
                        });
                    }

                } else {
                    // An incomplete download counts as canceled only while an uploading record
                    // exists for the serial number; in any other case nothing is reported here.
                    if (FileHttpTransferManager.getInstance().isUploading(message.getSerialNumber())) {
                        message.setFileStatus(FileMessageStatus.Failed);
                        if (listeners != null && listeners.size() > 0) {
                            final long process = totalLength;
                            UIHandler.run(new Runnable() {
                                @Override
                                public void run() {
                                    message.setProcessed(process);
                                    for (int i = 0; i < listeners.size(); ++i) {
                                        listeners.get(i).onMessageCanceled(message);
                                    }
                                }
                            });
                        }
                    }
                }

            } else if (responseCode == 416) {

                if (hasDownloadSize == totalLength) {

                    File newFile = new File(saveDir, filename);
                    int defIndex = 1;
                    while (newFile.exists()) {
                        String nameStr = buildIndexedName(filename, defIndex);
                        newFile = new File(saveDir, nameStr);
                        defIndex++;
                    }
                    file.renameTo(newFile);
                    if ((message.getType() == MessageType.Image)) {
                        if (isThumb) {
                            ((ImageMessage) message).setThumbFile(newFile);
                        } else {
                            ImageMessage imgMsg = (ImageMessage) message;
                            File thumbFile = imgMsg.getThumbFile();
                            if (thumbFile == null || !thumbFile.exists()) {
                                imgMsg.setThumbFile(MediaFileHelper.getMessageFile(MessageType.Image, message.getThumbName()));
                            }
                            message.setFile(newFile);
                        }


                    } else if ((message.getType() == MessageType.VideoClip)) {
                        if (isThumb) {
                            ((VideoClipMessage) message).setThumbFile(newFile);
                        } else {

                            VideoClipMessage videoMsg = (VideoClipMessage) message;
                            File thumbFile = videoMsg.getThumbFile();
                            if (thumbFile == null || !thumbFile.exists()) {
                                videoMsg.setThumbFile(MediaFileHelper.getMessageFile(MessageType.VideoClip, message.getThumbName()));
                            }
                            message.setFile(newFile);
                        }
                    } else {

                        message.setFile(newFile);
                    }


                    message.setFileStatus(FileMessageStatus.Succeed);
                    message.setStatus(MessageStatus.Succeed);
                    CubeEngine.getInstance().getMessageService().saveMessage(message);
                    if (listeners != null && listeners.size() > 0) {
                        final long process = hasDownloadSize;
                        UIHandler.run(new Runnable() {
                            @Override
                            public void run() {
                                message.setProcessed(process);
                                for (int i = 0; i < listeners.size(); ++i) {
                                    listeners.get(i).onDownloadCompleted(message);
                                }
                            }
                        });
                    }

                }
                else {
                    // A partial file with a 416 answer is reported as a failure carrying the HTTP
                    // status text.
                    notifyFileMessageFailed(message, new CubeError(416, "FileMessageDownloadFailed" + connection.getResponseMessage()));
                }


            } else {
                // Any other status goes to the shared retry-once handling.
                handleDownloadError(message, transporter, responseCode);
            }
            connection.disconnect();
        } catch (Exception e) {
            LogUtil.e(TAG, "downloadFileMessage --> sn:" + message.getSerialNumber() + " download failed", e);
            // Exceptions use response code 0 in the failure message.
            handleDownloadError(message, transporter, 0);
        }
    }


    /**
     * 在后台线程下载文件到指定目录。
     *
     * @param fileName
     *         保存的文件名。
     * @param saveDir
     *         保存的文件夹。
     * @param url
     *         下载地址。
     * @param callback
     *         下载结果回调。
     */
    public static void downloadFile(String fileName, String saveDir, String url, CubeCallback<File> callback) {

        // Copied into final locals so the anonymous Runnable can capture them.
        final String tempfileName = fileName;
        final String tempUrl = url;
        final String tempSaveDir = saveDir;
        final CubeCallback tempCallback = callback;
        // Runs the whole request inside the Runnable given to ThreadUtil.request. The callback is
        // called from inside that Runnable, with no posting to the UI thread.
        ThreadUtil.request(new Runnable() {
            @Override
            public void run() {
                try {
                    URL downloadUrl = new URL(tempUrl);
                    HttpURLConnection connection = (HttpURLConnection) downloadUrl.openConnection();
                    connection.setRequestMethod(METHOD_GET);
                    connection.setConnectTimeout(TIMEOUT_MS);
                    connection.setReadTimeout(TIMEOUT_MS);
                    connection.setDefaultUseCaches(false);
                    connection.addRequestProperty("Connection", "close");
                    connection.connect();
                    // Here the total size is used only in the log line.
                    String strFileSize = connection.getHeaderField("Content-Range");
                    long totalLength = 0;
                    if (strFileSize != null) {
                        String lenSet = strFileSize.split("/")[1];
                        totalLength = Long.parseLong(lenSet);
                    } else {
                        totalLength = connection.getContentLength();
                    }

                    int responseCode = connection.getResponseCode();
                    LogUtil.i(TAG, "downloadFileMessage --> url:" + tempUrl + " responseCode:" + responseCode + " totalLength:" + totalLength);
                    if (responseCode == HttpURLConnection.HTTP_OK || responseCode == HttpURLConnection.HTTP_PARTIAL) {
                        InputStream input = connection.getInputStream();
                        // No Range header is sent and FileOutputStream truncates the file, so each
                        // call writes the whole file from the start.
                        File file = new File(tempSaveDir, tempfileName);
                        FileUtil.createOrExistsFile(file);
                        OutputStream output = new FileOutputStream(file);
                        byte[] buffer = new byte[BUFFER_SIZE];
                        int count = 0;
                        while (true) {
                            count = input.read(buffer);
                            if (count == -1) {
                                break;
                            }
                            output.write(buffer, 0, count);
                        }
                        tempCallback.onSucceed(file);
                        input.close();
                        output.close();
                    } else {
                        // Any status other than 200 or 206 reaches the callback with that code and
                        // the server's status text.
                        tempCallback.onFailed(new CubeError(responseCode, connection.getResponseMessage()));
                    }
                } catch (Exception e) {
                    LogUtil.e(TAG, "downloadFile --> url:" + tempUrl, e);
                    // Exceptions reach the callback with code 0 and the exception message.
                    tempCallback.onFailed(new CubeError(0, e.getMessage()));
                }
            }
        });
    }

    /**
     * Allows one retry per send timestamp: the first failure records the timestamp and calls
     * transporter.receiveFile, unless an uploading record marks the transfer as stopped. Later
     * failures and stopped transfers are reported as FileMessageDownloadFailed with the given
     * code. Because uploads record into the same map, a timestamp that already used its upload
     * retry also counts here.
     */
    private static void handleDownloadError(FileMessage message, FileTransporter transporter, int responseCode) {
        if (!triedMessages.containsKey(message.getSendTimestamp())) {
            if (!FileHttpTransferManager.getInstance().isUploading(message.getSerialNumber())) {

                LogUtil.e(TAG, "tryOnces");
                triedMessages.put(message.getSendTimestamp(), message);
                transporter.receiveFile(message);
            } else {
                notifyFileMessageFailed(message, new CubeError(CubeErrorCode.FileMessageDownloadFailed.getCode(), "FileMessageDownloadFailed responseCode:" + responseCode));
            }
        } else {
            notifyFileMessageFailed(message, new CubeError(CubeErrorCode.FileMessageDownloadFailed.getCode(), "FileMessageDownloadFailed responseCode:" + responseCode));
        }
    }


    /**
     * Inserts "(n)" before the last dot, so "report.pdf" with 2 gives "report(2).pdf" and
     * "archive.tar.gz" with 1 gives "archive.tar(1).gz"; a name with no dot gets the suffix at the
     * end, and an index of 0 leaves the name as it is.
     */
    private static String buildIndexedName(String filename, int defIndex) {
        if (defIndex != 0) {
            int lastDotIndex = filename.lastIndexOf(".");
            if (lastDotIndex != -1) {
                //Endindex默认为 filename.length ,这里 substring(lastDotIndex, filename.length()));不写第二个参数
                filename = filename.substring(0, lastDotIndex) + "(" + defIndex + ")" + filename.substring(lastDotIndex);
            } else {//else 是无文件名后缀的情况
                filename = filename + "(" + defIndex + ")";
            }
        }
        return filename;
    }


    /**
     * Sets up a connection for a request with a body: output on, caches off, a 10 s connect
     * timeout, and keep-alive.
     */
    private static HttpURLConnection openConnection(String url, String method) throws Exception {

        URL postUrl = new URL(url);
        HttpURLConnection conn = (HttpURLConnection) postUrl.openConnection();
        conn.setDoOutput(true);
        conn.setDoInput(true);
        conn.setUseCaches(false);
        conn.setConnectTimeout(10 * 1000);
        conn.setRequestMethod(method);

        conn.setRequestProperty("Connection", "keep-alive");

        // The User-Agent carries the device's Android release string.
        String userAgent = String.format("Mozilla/5.0 (Linux; U; Android %s;)", Build.VERSION.RELEASE);
        conn.setRequestProperty("User-Agent", userAgent);
        conn.setRequestProperty("Charset", "UTF-8");
        // With chunked streaming the body is sent as it is written, without being held in memory
        // and without a Content-Length header.
        conn.setChunkedStreamingMode(128 * 1024);    //分块传输，块是128KB
        return conn;

    }

    /**
     * Only later calls see the new URLs. The upload URL is rebuilt from the license's host and
     * HTTP port, while the capture URL changes only when the license has a conference section.
     */
    public static void updateServerConfig(CubeLicense license) {
        uploadUrl = "http://" + license.getCubeServer().getHost() + ":" + license.getCubeServer().getHttpPort() + "/message/upload/";
        conferenceCaptureUrl = null != license.getConference() ? license.getConference().getHttpCapture() : conferenceCaptureUrl;
        LogUtil.i("fldyCubeHttp", "updateLicense upload_message==>:" + uploadUrl + "; conference_capture==>" + conferenceCaptureUrl);
    }


    /**
     * 文件消息处理失败后，通知界面失败结果。
     *
     * @param message
     *         消息实体对象。
     * @param cubeError
     *         错误信息。
     */
    private static void notifyFileMessageFailed(final FileMessage message, final CubeError cubeError) {

        // Sets the file status to Failed and the message status to Succeed; the message is not
        // saved here. Listeners are read on the calling thread and told of the failure inside
        // UIHandler.run.
        LogUtil.i(TAG, "notifyFileMessageFailed message="+message.getFileName()+"cubeError="+cubeError);
        message.setFileStatus(FileMessageStatus.Failed);
        message.setStatus(MessageStatus.Succeed);
        final MessageEntity messageEntity = message;
        final List<MessageListener> listeners = ((CubeMessageService) CubeEngine.getInstance().getMessageService()).getMessageListeners();
        UIHandler.run(new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < listeners.size(); ++i) {
                    listeners.get(i).onMessageFailed(messageEntity, cubeError);
                }
            }
        });
    }
}
