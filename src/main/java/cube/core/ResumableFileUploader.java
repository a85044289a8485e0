/*
 * Uploads file messages to the server in resumable pieces over HTTP. uploadFileMessage asks the
 * progress endpoint how many bytes the server holds for the file's md5. A result of -1 hands the
 * message to the message service's sendMessage; otherwise realUpload copies the file into the app
 * cache directory and posts it from that offset to the fresh-upload or resume endpoint. In-flight
 * requests are tracked in uploadingTasks keyed by md5 so pauseUpload can cancel one before telling
 * the pause endpoint to stop. Outcomes reach the message service and its listeners through
 * onUploadCompleted or notifyUploadFailed, and updateBaseUrls rewrites the four shared static
 * endpoints.
 */
package cube.core;

import android.text.TextUtils;

import cube.service.CubeEngine;
import cube.service.CubeError;
import cube.service.CubeErrorCode;
import cube.service.message.FileMessage;
import cube.service.message.FileMessageStatus;
import cube.service.message.MessageEntity;
import cube.service.message.MessageListener;
import cube.service.message.MessageStatus;
import cube.utils.FileUtil;
import cube.utils.UIHandler;
import cube.utils.log.LogUtil;

import java.io.File;
import java.net.HttpURLConnection;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class ResumableFileUploader {

    private final static String LOG_TAG = "fldyMsgResume";

    /**
     * Default endpoint until updateBaseUrls replaces it; the four URLs are static, so every caller
     * shares them.
     */
    private static String uploadUrl = "http://203.0.113.10:8001/message/file/broken/upload/";

    private static String pauseUrl ="http://203.0.113.10:8001/message/file/broken/pause/";

    private static String resumeUrl ="http://203.0.113.10:8001/message/file/broken/resume/";

    private static String progressUrl ="http://203.0.113.10:8001/message/file/broken/progress/";

    /**
     * Maps a file md5 to its current request: either the placeholder reserved in uploadFileMessage
     * or the live upload stored by realUpload. A ConcurrentHashMap provides the atomic putIfAbsent
     * and the value-matched remove used across threads.
     */
    private ConcurrentHashMap<String,HttpRequest> uploadingTasks = new ConcurrentHashMap<String,HttpRequest>();

    /**
     * Md5s already re-sent once after a NoPullMessage reply; a second such reply for the same md5
     * is reported as a failure instead of re-sending. Entries are cleared in onUploadCompleted.
     */
    private HashMap<String, MessageEntity> resendMessages = new HashMap<>();
    private ResumableFileUploader() {}

    /**
     * Holder idiom: the single instance is created when InstanceHolder is first initialized.
     */
    public static ResumableFileUploader getInstance() {
        return ResumableFileUploader.InstanceHolder.instance;
    }

    public void updateBaseUrls(final CubeLicense license) {
        String baseUrl = "http://"+license.getCubeServer().getHost()+":"+license.getCubeServer().getHttpPort();
        uploadUrl = baseUrl+"/message/file/broken/upload/";
        pauseUrl = baseUrl+"/message/file/broken/pause/";
        resumeUrl = baseUrl +"/message/file/broken/resume/";
        progressUrl = baseUrl+"/message/file/broken/progress/";
    }

    public void uploadFileMessage(MessageEntity message) {
        LogUtil.i(LOG_TAG,"uploadFileMessage sn="+message.getSerialNumber());
        if (!isFileMessage(message)) {
            return;
        }
        final FileMessage fileMessage = (FileMessage) message;

        // The md5 is reserved together with the check, so two calls made close together cannot
        // both get past it. realUpload replaces the reservation with the real request.
        final HttpRequest reserved = new HttpRequest(uploadUrl, HttpRequest.METHOD_POST);
        // A non-null return means another call already holds this md5, so the duplicate returns
        // without sending anything.
        if (null != uploadingTasks.putIfAbsent(fileMessage.getMd5(), reserved)) {
            return;
        }

        try {
            // getProgress executes its request synchronously and reads the response, so this call
            // blocks until the server answers.
            long hasUploadSize = getProgress(message);

            // Only -1 (server code 1113) sends the whole message through the message service.
            // Every other negative code still reaches realUpload, which clamps it to offset 0 and
            // uploads from the start.
            if (-1 == hasUploadSize) {
                // Removed before sendMessage, matched against the reservation, so an entry holding
                // a different request is left alone.
                uploadingTasks.remove(fileMessage.getMd5(), reserved);
                CubeEngine.getInstance().getMessageService().sendMessage(message);
            }else {
                realUpload(message,hasUploadSize);
            }
        } finally {
            // The two-argument remove drops the entry only while it still holds the reservation.
            // After realUpload has stored its real request, that request stays tracked for
            // pauseUpload and for the listener's own removal.
            uploadingTasks.remove(fileMessage.getMd5(), reserved);
        }
    }

    public void pauseUpload(MessageEntity message) {
        LogUtil.i(LOG_TAG,"pauseUpload sn="+message.getSerialNumber());

        if (!isFileMessage(message)) {
            return;
        }

        final FileMessage fileMessage = (FileMessage) message;
        // Without an md5 there is no key to find the running request, and the pause request would
        // carry none.
        if (null == fileMessage.getMd5()) {
            LogUtil.e(LOG_TAG, "pauseUpload failed for file message have no md5");
            return;
        }
        // The entry may be the placeholder from uploadFileMessage or the live upload; either is
        // cancelled before the server is told to pause.
        final HttpRequest editTask = uploadingTasks.get(fileMessage.getMd5());
        if (null != editTask) {
            editTask.cancel();
        }

        // The pause request goes out even when no local request was found.
        stopUpload(fileMessage);
    }

    /**
     * Returns the server's byte count, or a negative code: -1 for a non-file message or server
     * code 1113, -2 for any other non-OK state, -3 for missing data, -4 for unparseable JSON, -5
     * for no or non-200 HTTP response, -6 for an empty body.
     */
    public long getProgress(MessageEntity message) {
        LogUtil.i(LOG_TAG,"getProgress sn="+message.getSerialNumber());
        if (!isFileMessage(message)) {
            return -1;
        }

        final FileMessage fileMessage = (FileMessage) message;
        HttpRequest progressRequest = new HttpRequest(progressUrl, HttpRequest.METHOD_POST);
        progressRequest.setRetryTimes(1);
        // Caching is disabled so each call reads the server's current offset rather than a stored
        // answer.
        progressRequest.setCacheEnabled(false);
        progressRequest.addParam("sn",String.valueOf(message.getSerialNumber()));
        progressRequest.addParam("md5",fileMessage.getMd5());
        final String key = fileMessage.getKey();
        if (!TextUtils.isEmpty(key)) {
            progressRequest.addParam("key",key);
        }
        progressRequest.addParam("cube",CubeEngine.getInstance().getSession().getCubeId());
        progressRequest.addParam("fileName",fileMessage.getFileName());
        HttpResponse response = HttpClient.execute(progressRequest);
        if (null == response || response.getCode() != HttpURLConnection.HTTP_OK) {
            LogUtil.e(LOG_TAG, "get progress return 0 for respone is null");
            return -5;
        }
        String respText = response.getBody();
        if (TextUtils.isEmpty(respText)) {
            LogUtil.e(LOG_TAG, "get progress return 0 for body is null");
            return -6;
        }
        try {
            JSONObject jsonResp = new JSONObject(respText);
            JSONObject state = jsonResp.getJSONObject("state");
            int code = state.getInt("code");
            String desc = state.getString("desc");

            if (code == 1113) {
                LogUtil.e(LOG_TAG, "get progress return -1 for code is 1113 ,code="+code+" desc="+desc);

                return -1;
            }

            // Tested after 1113 so that code maps to -1 rather than the generic -2.
            if (code != BaseDialect.STATUS_OK) {
                LogUtil.e(LOG_TAG, "get progress return 0 for code is not 200 ,code="+code+" desc="+desc);
                return -2;
            }

            JSONObject data = null;
            if (jsonResp.has("data")) {
                data = jsonResp.getJSONObject("data");
            }
            if (null == data) {
                LogUtil.e(LOG_TAG, "get progress return o for data is null");
                return -3;
            }

            // getLong throws JSONException when current is absent, which ends in the -4 return.
            long current = data.getLong("current");

            LogUtil.i(LOG_TAG,"get progress current = "+current);

            return current;
        } catch (JSONException e) {
            LogUtil.e(LOG_TAG, "get progress return o for parse data occur error ,error="+e);
        }

        return -4;
    }

    private void realUpload(MessageEntity message, long hasUploadSize) {
        // Negative error codes from getProgress are clamped to 0, so the file is sent from the
        // beginning.
        if (hasUploadSize < 0) {
            hasUploadSize = 0;
        }
        LogUtil.i(LOG_TAG,"realUpload message="+message.toString()+" hasUploadSize="+hasUploadSize+"url="+uploadUrl);

        if (!isFileMessage(message)) {
            return;
        }
        final FileMessage fileMessage = (FileMessage) message;

        // The file to upload
        final File file = fileMessage.getFile();
        if (null == file || !file.exists() || file.length() == 0) {
            LogUtil.i(LOG_TAG,"realUpload failed for file is null message="+message.toString()+" hasUploadSize="+hasUploadSize+"url="+uploadUrl);
            notifyUploadFailed(fileMessage,new CubeError(CubeErrorCode.UploadFailed.getCode(),"filemessage has no file"));
            return;
        }else if (file.length() == hasUploadSize) {
            LogUtil.i(LOG_TAG,"upload return for file size="+file.length()+" ;hasUploadSize ="+hasUploadSize);
            onUploadCompleted(fileMessage);
            return;
        }
        final String cacheDirPath = CubeEngine.getInstance().getContext().getCacheDir().getPath();
        // The copy is named serial number, underscore, original name, e.g. serial 42 and photo.jpg
        // give 42_photo.jpg. deleteCachedCopy rebuilds this name, so both places must stay in
        // step.
        final File cacheFile = new File(cacheDirPath, fileMessage.getSerialNumber() + "_" + file.getName());
        // Copy the file
        FileUtil.copyFile(file, cacheFile, new FileUtil.OnReplaceListener() {
            @Override
            public boolean onReplace() {
                return true;
            }
        });

        // 上传的Http请求，每个请求对应一个任务
        String tempUrl;
        // A positive offset selects the resume endpoint and also triggers onResumed for listeners;
        // zero uses the fresh-upload endpoint.
        if (hasUploadSize > 0) {
            tempUrl = resumeUrl;
        }else {
            tempUrl = uploadUrl;
        }
        final HttpRequest request = new HttpRequest(tempUrl, HttpRequest.METHOD_POST);
        request.setCacheEnabled(false);
        request.setRetryTimes(1);

        if (hasUploadSize > 0) {
            // Listener calls are posted through UIHandler rather than made on the calling thread.
            UIHandler.run(new Runnable() {
                @Override
                public void run() {
                    // Notify all the registered listeners.
                    List<MessageListener> listeners = ((CubeMessageService) CubeEngine.getInstance().getMessageService()).getMessageListeners();
                    for (MessageListener l : listeners) {
                        l.onResumed(fileMessage);
                    }
                }
            });
        }
        // The cached copy, not the original, is attached along with the server's offset, while
        // size reports the copy's full length.
        request.addFile(cacheFile,hasUploadSize);
        request.addParam("md5", fileMessage.getMd5());
        String key = fileMessage.getKey();
        if (!TextUtils.isEmpty(key)) {
            request.addParam("key",key);
        }
        request.addParam("cube",CubeEngine.getInstance().getSession().getCubeId());
        request.addParam("size",String.valueOf(cacheFile.length()));
        if (!TextUtils.isEmpty(fileMessage.getKey())) {
            request.addParam("key",fileMessage.getKey());
        }
        request.addParam("sn", String.valueOf(message.getSerialNumber()));
        request.setConnectTimeout(30 * 1000);
        // 20s per MB, at least 50s
        long timeLen = cacheFile.length() * 20 / (1024 * 1024);
        if (timeLen < 50 || timeLen > Integer.MAX_VALUE) {
            timeLen = 50;
        }
        request.setReadTimeout((int) (timeLen * 1000));
        request.setListener(new MyHttpRequestListener() {
            // Registers the message with the service as uploading once the request starts;
            // notifyUploadFailed removes it again.
            @Override
            public void onStart(long requestId) {
                LogUtil.i(LOG_TAG,"realUpload Response message sn="+fileMessage.getSerialNumber()+" onStart");
                ((CubeMessageService) CubeEngine.getInstance().getMessageService()).addUploading(fileMessage.getSerialNumber(), fileMessage);

            }

            @Override
            public void onResponse(long requestId, HttpResponse response) {
                // A null response is only logged; the message's status is not touched here.
                if (null == response) {
                    LogUtil.i(LOG_TAG,"realUpload Response message sn="+fileMessage.getSerialNumber()+" onSucceed response is null");
                    return;
                }else {
                    // The file request details
                    String body = response.getBody();
                    LogUtil.i(LOG_TAG,"realUpload Response message sn="+fileMessage.getSerialNumber()+" onSucceed response="+body);
                    try {
                        JSONObject json = new JSONObject(body);
                        JSONObject state = null;
                        JSONObject data = null;
                        if (json.has("state")) {
                            state = json.getJSONObject("state");
                        }
                        if (json.has("data")) {
                            data = json.getJSONObject("data");
                        }

                        // A body without state is ignored, reporting neither completion nor
                        // failure.
                        if (null != state) {
                            int code = state.getInt("code");
                            String desc = "";
                            if (state.has("desc")) {
                                desc = state.getString("desc");
                            }

                            // On success the cached copy is deleted first. Completion is recorded
                            // only when data is present, and a url or thumb missing from data is
                            // stored as null.
                            if (code == BaseDialect.STATUS_OK) {
                                // Delete the cached file
                                deleteCachedCopy(fileMessage,file);
                                if (null != data) {
                                    String fileUrl = null;
                                    String thumbUrl = null;
                                    if (data.has("url")) {
                                        fileUrl = data.getString("url");
                                    }

                                    if (data.has("thumb")) {
                                        thumbUrl = data.getString("thumb");
                                    }

                                    // Set the URL
                                    fileMessage.setUrl(fileUrl);
                                    fileMessage.setThumbUrl(thumbUrl);

                                    // Save the current message states
                                    onUploadCompleted(fileMessage);
                                }
                            } else if (code == CubeErrorCode.NoPullMessage.code &&
                                    !resendMessages.containsKey(fileMessage.getMd5())) {
                                // A NoPullMessage reply re-sends the message through the service
                                // once per md5. The md5 is recorded so that a repeat reply falls
                                // through to the failure branch.
                                LogUtil.i(LOG_TAG,"resend message for server response 1113:Not found this message");
                                CubeEngine.getInstance().getMessageService().sendMessage(message);
                                resendMessages.put(fileMessage.getMd5(), message);
                            } else {
                                // Failed
                                notifyUploadFailed(fileMessage,new CubeError(code,desc));
                            }

                        }
                    } catch (JSONException e) {
                        // An unparseable body deletes the cached copy and marks the message
                        // failed.
                        e.printStackTrace();
                        deleteCachedCopy(fileMessage,file);
                        notifyUploadFailed(fileMessage,new CubeError(CubeErrorCode.UploadFailed.getCode(),"invalid upload response"));
                    }
                }
            }

            @Override
            public void onError(long requestId, HttpRequest failedRequest, Exception e) {
                LogUtil.i(LOG_TAG,"realUpload  Response message sn="+message.getSerialNumber()+" onFailed");
                // Value-matched removal clears only this request's own entry.
                uploadingTasks.remove(fileMessage.getMd5(), request);

                deleteCachedCopy(fileMessage,file);
                notifyUploadFailed(fileMessage,new CubeError(CubeErrorCode.FileUploadError.getCode(),"FileUploadError1"+(null != e ? e.getMessage() : "FileUploadError1")));
            }

            @Override
            public void onRetry(long requestId) {

            }

            @Override
            public void onFinish(long requestId) {
                LogUtil.i(LOG_TAG,"realUpload  Response message sn="+message.getSerialNumber()+" onFinish");

               // Clears this request's entry and leaves any newer request stored under the same
               // md5 in place.
               uploadingTasks.remove(fileMessage.getMd5(), request);
            }
        });
        // Transfer callbacks only log; byte progress is not forwarded to listeners.
        request.setFileTransferListener(new FileTransferListener2() {
            @Override
            public void onStart(long requestId) {
            }

            @Override
            public void onResult(long requestId, String json) {
                LogUtil.i(LOG_TAG,"realUpload  HttpFileProcess message sn="+message.getSerialNumber()+" onStart");
            }

            @Override
            public void onProgress(long requestId, long sent, long total) {
                LogUtil.i(LOG_TAG,"realUpload  HttpFileProcess message sn="+message.getSerialNumber()+" onProgress progress="+sent+"length="+total);
            }

            @Override
            public void onComplete(long requestId, File filePath) {
                LogUtil.i(LOG_TAG,"realUpload  HttpFileProcess message sn="+message.getSerialNumber()+" onFinish");
            }

            @Override
            public void onError(long requestId, Exception exception) {
                LogUtil.i(LOG_TAG,"realUpload  HttpFileProcess message sn="+message.getSerialNumber()+" onError");
            }
        });
        // Stored before execution so pauseUpload can find and cancel it. This replaces the
        // reservation, so the finally block in uploadFileMessage no longer removes the entry.
        uploadingTasks.put(fileMessage.getMd5(), request);
        HttpClient.execute(request);
    }
    /**
     * Rebuilds the cache name from serial number and original file name, matching the copy made in
     * realUpload.
     */
    private void deleteCachedCopy(FileMessage fileMessage, File file) {
        final String cacheDirPath = CubeEngine.getInstance().getContext().getCacheDir().getPath();
        final File cacheFile = new File(cacheDirPath, fileMessage.getSerialNumber() + "_" + file.getName());
        FileUtil.deleteFile(cacheFile);
    }


    /**
     * Passes the message to the service's onUploadCompleted2 and clears any resend marker, so a
     * later NoPullMessage reply for the same md5 may re-send again.
     */
    private void onUploadCompleted(final FileMessage message){
        // Change status
        ((CubeMessageService) CubeEngine.getInstance().getMessageService()).onUploadCompleted2(message);

        if (resendMessages.containsKey(message.getMd5())) {
            resendMessages.remove(message.getMd5());
        }
    }

    private void stopUpload(final FileMessage fileMessage) {
        LogUtil.i(LOG_TAG, "realUpload  HttpFileProcess message sn="+fileMessage.getSerialNumber()+" onCancel");
        // Sent asynchronously with sendAsync; the pause outcome is only logged.
        HttpRequest stopRequest = new HttpRequest(pauseUrl, HttpRequest.METHOD_POST);
        stopRequest.setRetryTimes(1);
        stopRequest.setCacheEnabled(false);
        stopRequest.addParam("md5", fileMessage.getMd5());
        final String key = fileMessage.getKey();
        if (!TextUtils.isEmpty(key)) {
            stopRequest.addParam("key",key);
        }
        stopRequest.addParam("sn",String.valueOf(fileMessage.getSerialNumber()));
        stopRequest.addParam("cube",CubeEngine.getInstance().getSession().getCubeId());
        stopRequest.addParam("fileName",fileMessage.getFileName());

        stopRequest.setListener(new MyHttpRequestListener() {
            @Override
            public void onResponse(long requestId, HttpResponse response) {
                if (null != response && response.getCode() == HttpURLConnection.HTTP_OK) {
                    LogUtil.i(LOG_TAG, "stop upload  code ="+response.getCode()+" body ="+response.getBody());
                }else {
                    LogUtil.i(LOG_TAG, "stop upload failed for response code is not OK");
                }

                List<MessageListener> listeners = ((CubeMessageService) CubeEngine.getInstance().getMessageService()).getMessageListeners();
                for (MessageListener l : listeners) {
                }
            }

            @Override
            public void onStart(long requestId) {
            }

            @Override
            public void onError(long requestId, HttpRequest failedRequest, Exception e) {
            }

            @Override
            public void onRetry(long requestId) {
            }

            @Override
            public void onFinish(long requestId) {
            }
        });

        HttpClient.sendAsync(stopRequest);
    }

    protected static void startDownload(final FileMessage fileMessage) {
        // The request
        HttpRequest request = new HttpRequest(fileMessage.getUrl(), HttpRequest.METHOD_GET);

    }



    /**
     * Checked before every cast to FileMessage in this class.
     */
    private boolean isFileMessage(MessageEntity message) {
        if (null == message || !(message instanceof FileMessage)) {
            return false;
        }

        return true;
    }

    /**
     * Marks the file status Failed while setting the message status to Sending, then removes it
     * from the service's uploading set and saves it. Finally onMessageFailed is posted to each
     * listener through UIHandler; the list is fetched before posting, so the runnable iterates
     * that same list object.
     */
    private void notifyUploadFailed(final FileMessage fileMessage,final CubeError cubeError) {
        LogUtil.i(LOG_TAG,"notifyFileMessageFailed message="+fileMessage.getFileName()+"cubeError="+cubeError);
        fileMessage.setFileStatus(FileMessageStatus.Failed);
        fileMessage.setStatus(MessageStatus.Sending);
        final List<MessageListener> listeners = ((CubeMessageService) CubeEngine.getInstance().getMessageService()).getMessageListeners();
        ((CubeMessageService) CubeEngine.getInstance().getMessageService()).removeUploading(fileMessage.getSerialNumber());
        CubeEngine.getInstance().getMessageService().saveMessage(fileMessage);
        UIHandler.run(new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < listeners.size(); ++i) {
                    listeners.get(i).onMessageFailed(fileMessage,cubeError);
                }
            }
        });
    }

    /**
     * Class initialization runs on first access from getInstance, which defers creation and lets
     * the JVM serialize it.
     */
    static class InstanceHolder {
        // 只能通过getInstance()来调用构造函数。
        private static ResumableFileUploader instance = new ResumableFileUploader();

        private InstanceHolder() {}
    }

}
