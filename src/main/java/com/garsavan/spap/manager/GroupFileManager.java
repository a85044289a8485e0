/*
 * Static helpers for group file transfer. Uploads go out as group file messages, and the file is
 * registered with the server once the upload completes. Downloads use one of two routes: files
 * with a positive serial number go through the message layer. Other files, known only by URL, go
 * through the queue downloader, which reports progress to listeners kept in the static URL-to-tag
 * map. Each download callback looks the map up at the moment of the event, so a listener added
 * after the download starts still receives the later events. The rest of the class deletes local
 * records and server-side group files.
 */
package com.garsavan.spap.manager;

import android.content.Context;

import com.rensavio.rx.RxSchedulers;
import com.drasalia.utils.EmptyUtil;
import com.drasalia.utils.log.LogUtil;
import com.lzy.okgo.model.Progress;
import com.lzy.okserver.download.DownloadListener;
import com.garsavan.cubeware.CubeUI;
import com.garsavan.cubeware.data.model.enmu.CubeSessionType;
import com.garsavan.cubeware.manager.MessageManager;
import com.garsavan.cubeware.service.message.FileMessageDownloadListener;
import com.garsavan.cubeware.service.message.FileMessageUploadListener;
import com.garsavan.cubeware.service.message.MessageHandle;
import com.garsavan.cubeware.utils.QueueDownloadUtil;
import com.garsavan.spap.application.SpapApplication;
import com.garsavan.spap.data.api.ApiFactory;
import com.garsavan.spap.data.api.ApiSubscriber;
import com.garsavan.spap.data.db.DatabaseFactory;
import com.garsavan.spap.data.sp.ConfigSP;
import com.garsavan.spap.data.sp.UserSP;
import com.garsavan.spap.ui.group.file.failed.GroupFileTransportFailed;
import com.garsavan.spap.ui.group.file.model.GroupFileMessage;
import com.garsavan.spap.ui.group.file.model.db.GroupFileDBModel;
import com.garsavan.spap.ui.group.file.model.db.GroupFileUploadDBModel;
import com.garsavan.spap.ui.group.file.model.repository.GroupFileRepository;
import com.garsavan.spap.ui.group.file.model.response.GroupFileListData;

import cube.service.CubeError;
import cube.service.CubeState;
import cube.service.message.FileMessage;
import cube.service.message.MessageEntity;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import rx.Observable;
import rx.functions.Func1;

/**
 * Description：文件管理层
 */
public class GroupFileManager {
    private static final String TAG = GroupFileManager.class.getSimpleName();

    /**
     * Outer key is the download URL and inner key is the caller's tag. It holds only listeners for
     * URL-based downloads; listeners for serial-numbered files are held by MessageHandle instead.
     */
    private static Map<String, Map<String, FileMessageDownloadListener>> downloadListenerMap = new HashMap<>();


    private GroupFileManager() {
    }

    /**
     * A null listener is ignored. The first tag for a URL creates its inner map, and a repeated
     * tag replaces the earlier listener for that URL. The put back into the outer map matters only
     * when the inner map was just created.
     */
    private static void addDownloadListener(String url, String tag, FileMessageDownloadListener listener) {
        if (listener == null) {
            return;
        }
        Map<String, FileMessageDownloadListener> listenerMap = downloadListenerMap.get(url);
        if (listenerMap == null) {
            listenerMap = new ConcurrentHashMap<>();
        }
        listenerMap.put(tag, listener);
        downloadListenerMap.put(url, listenerMap);
    }

    /**
     * 删除一个文件下载监听
     */
    public static void removeDownloadListener(long serialNumber, String tag) {
        Map<String, FileMessageDownloadListener> messageDownloadListenerMap = downloadListenerMap.get(serialNumber);
        if (EmptyUtil.isNotEmpty(messageDownloadListenerMap)) {
            if (messageDownloadListenerMap.containsKey(tag)) {
                messageDownloadListenerMap.remove(tag);
            }
        }
    }

    /**
     * 删除所有回调
     */
    public static void removeAllDownloadListener() {
        // This affects only the URL-based listeners in this class; listeners registered through
        // MessageHandle stay in place.
        downloadListenerMap.clear();
    }

    /**
     * 群发送文件发送文件
     */
    public static void sendGroupFile(Context context, String groupId, final String sessionId, String parentId, final ArrayList<String> filePaths) {
        // A null or empty list does nothing. Each path is sent as its own group file message, and
        // each message gets an upload listener under this class's TAG, keyed by that message's
        // serial number.
        if (EmptyUtil.isNotEmpty(filePaths)) {
            LogUtil.i("上传文件中========上传的文件总数量：" + filePaths.size());
            for (String filePath : filePaths) {
                final MessageEntity messageEntity = MessageManager.getInstance().sendFileMessage(context,
                        CubeSessionType.Group, sessionId, filePath);

                //检查cube当前的初始化的状态
                if (CubeUI.getInstance().getCubeWorkerState().name().equals(CubeState.START.name())) {
                    // When the worker state name equals START, the entity is passed to the
                    // send-error handler. The upload listener is still registered afterwards.
                    MessageHandle.getInstance().fileMessageSendError(messageEntity);
                }

                MessageHandle.getInstance().addUploadListener(messageEntity.getSerialNumber(), TAG, new FileMessageUploadListener() {
                    @Override
                    public void onUploadCompleted(FileMessage file) {
                        LogUtil.d("zzx_upload", "上传成功：" + file);
                        // On completion the message is converted again and registered on the
                        // server under the parentId given to sendGroupFile.
                        upGroupFileInfo2Service(convertFileModel(file, groupId), parentId);
                    }

                    @Override
                    public void onUploadStart(FileMessage file) {
                        GroupFileUploadDBModel fileDBModel = convertFileModel(file, groupId);
                        // Saving the local record at upload start means it exists before the
                        // server registration in onUploadCompleted. Failed, paused and progress
                        // events are not acted on here.
                        GroupFileRepository.getInstance().updateLocalFile(fileDBModel);
                    }

                    @Override
                    public void onUploadFailed(FileMessage file, CubeError cubeError) {
                    }

                    @Override
                    public void onUploadPause(FileMessage file) {
                    }

                    @Override
                    public void onUploading(FileMessage file, long current, long total) {

                    }
                });
            }
        }
    }

    /**
     * A null message yields null. Progress and total start at 0, the paused and failed flags start
     * false, the creation time is now, and the uploader is the current user from UserSP.
     */
    private static GroupFileUploadDBModel convertFileModel(FileMessage fileMessage, String groupId) {
        if (fileMessage != null) {
            GroupFileUploadDBModel localGroupFileDBModel = new GroupFileUploadDBModel();
            //发送端存储本地文件
            localGroupFileDBModel.realmSet$serialNumber(fileMessage.getSerialNumber());
            localGroupFileDBModel.realmSet$fileKey(fileMessage.getKey());
            localGroupFileDBModel.realmSet$fileName(fileMessage.getFileName());
            localGroupFileDBModel.realmSet$localPath(fileMessage.getFile().getAbsolutePath());
            localGroupFileDBModel.realmSet$md5(fileMessage.getMd5());
            localGroupFileDBModel.realmSet$fromCube(fileMessage.getSender().getCubeId());
            localGroupFileDBModel.realmSet$groupCube(fileMessage.getGroupId());
            localGroupFileDBModel.realmSet$groupId(groupId);
            localGroupFileDBModel.realmSet$uploaderId(UserSP.getInstance().getUserID());
            localGroupFileDBModel.realmSet$fileSize(fileMessage.getFileSize());
            localGroupFileDBModel.realmSet$upLoadProgress(0L);
            localGroupFileDBModel.realmSet$upLoadTotal(0L);
            localGroupFileDBModel.realmSet$createTime(System.currentTimeMillis());
            localGroupFileDBModel.realmSet$isPaused(false);
            localGroupFileDBModel.realmSet$uploadFailed(false);
            localGroupFileDBModel.realmSet$fileKey(fileMessage.getKey());
            localGroupFileDBModel.realmSet$thumbUrl(fileMessage.getThumbUrl());
            return localGroupFileDBModel;
        }
        return null;
    }

    /**
     * 上传文件服务器
     */
    public static void upGroupFileInfo2Service(GroupFileUploadDBModel model, String parentId) {
        // model must be non-null, since toString is called on it before anything else.
        LogUtil.i("zzx_upload", "上传文件参数：==" + model.toString());
        // The request is subscribed on the IO scheduler. Success is only logged, while an error
        // opens the transport-failed screen with argument 0.
        GroupFileRepository.getInstance().createGroupFile(model, parentId)
                .subscribeOn(RxSchedulers.io())
                .subscribe(new ApiSubscriber<Boolean>(SpapApplication.getContext()) {
                    @Override
                    protected void _onNext(Boolean aBoolean) {
                        LogUtil.d("zzx_upload", "上传成功信息：" + aBoolean);
                    }

                    @Override
                    protected void _onError(String message, int code) {
                        LogUtil.i("上传文件失败结束时间===上传文件参数：==" + model.toString()
                                + ",时间==" + System.currentTimeMillis());
                        GroupFileTransportFailed.start(SpapApplication.getContext(), 0);
                    }

                    @Override
                    protected void _onCompleted() {
                    }
                });

    }

    /**
     * A positive serial number is paused through the message layer. Zero or a negative number
     * falls back to pausing the queue task by URL, as with the -1 that covertProcess sets.
     */
    public static void pauseGroupFile(long serialNumber, String url) {
        if (serialNumber > 0) {
            MessageManager.pauseMessage(serialNumber);
        } else {
            QueueDownloadUtil.pauseTask(url);
        }
    }

    /**
     * The same split as pauseGroupFile applies: a positive serial number goes to MessageHandle,
     * and anything else goes into the local URL map read by downloadGroupFile's callbacks.
     */
    public static void addGroupFileDownloadListener(long serialNumber, String url, String tag,
                                                    FileMessageDownloadListener listener) {
        if (serialNumber > 0) {
            MessageHandle.getInstance().addDownloadListener(serialNumber, tag, listener);
        } else {
            addDownloadListener(url, tag, listener);
        }
    }

    /**
     * Wraps a queue Progress as a FileMessage so queue downloads reach the same listener
     * interface. The serial number of -1 sends this message down the URL branch if it is passed
     * back to pauseGroupFile or addGroupFileDownloadListener.
     */
    private static FileMessage covertProcess(Progress progress) {
        GroupFileMessage message = new GroupFileMessage();
        message.setProcess(progress);
        message.resetSerialNumber(-1L);
        message.setFileName(progress.fileName);
        message.setProcessed(progress.currentSize);
        message.setUrl(progress.url);
        return message;
    }


    /**
     * A positive serial number downloads through the message layer. Otherwise the URL is queued
     * and saved under ConfigSP's file path.
     */
    public static void downloadGroupFile(long serialNumber, final String url) {
        if (serialNumber > 0) {
            MessageManager.downloadMessage(serialNumber);
        } else {
            // The URL is passed as both of the first two arguments.
            QueueDownloadUtil.addDownloadTask(url, url, ConfigSP.getFilePath(), new DownloadListener(url) {
                @Override
                public void onStart(Progress progress) {
                    Map<String, FileMessageDownloadListener> listenerMap = downloadListenerMap.get(url);
                    if (EmptyUtil.isNotEmpty(listenerMap)) {
                        for (Map.Entry<String, FileMessageDownloadListener> entry : listenerMap.entrySet()) {
                            // A fresh FileMessage is built for every listener on every event.
                            entry.getValue().onDownloadStart(covertProcess(progress));
                        }
                    }
                }

                @Override
                public void onProgress(Progress progress) {
                    Map<String, FileMessageDownloadListener> listenerMap = downloadListenerMap.get(url);
                    if (EmptyUtil.isNotEmpty(listenerMap)) {
                        for (Map.Entry<String, FileMessageDownloadListener> entry : listenerMap.entrySet()) {
                            entry.getValue().onDownloading(covertProcess(progress), progress.currentSize,
                                    progress.totalSize);
                        }
                    }
                }

                @Override
                public void onError(Progress progress) {
                    Map<String, FileMessageDownloadListener> listenerMap = downloadListenerMap.get(url);
                    if (EmptyUtil.isNotEmpty(listenerMap)) {
                        for (Map.Entry<String, FileMessageDownloadListener> entry : listenerMap.entrySet()) {
                            entry.getValue().onDownloadFailed(covertProcess(progress));
                        }
                    }
                }

                @Override
                public void onFinish(File file, Progress progress) {
                    Map<String, FileMessageDownloadListener> listenerMap = downloadListenerMap.get(url);
                    if (EmptyUtil.isNotEmpty(listenerMap)) {
                        for (Map.Entry<String, FileMessageDownloadListener> entry : listenerMap.entrySet()) {
                            entry.getValue().onDownloadCompleted(covertProcess(progress));
                        }
                    }
                }

                @Override
                public void onRemove(Progress progress) {
                    Map<String, FileMessageDownloadListener> listenerMap = downloadListenerMap.get(url);
                    if (EmptyUtil.isNotEmpty(listenerMap)) {
                        for (Map.Entry<String, FileMessageDownloadListener> entry : listenerMap.entrySet()) {
                            // Removal of the queue task is reported to listeners as a pause.
                            entry.getValue().onDownloadPause(covertProcess(progress));
                        }
                    }
                }
            });
        }
    }


    /**
     * 删除本地文件
     */
    public static void deleteLocalFile(List<String> serialNumbers) {
        // subscribe() with no handlers starts the deletion and ignores its result.
        DatabaseFactory.getGroupFileDao().deleteLocalFile(serialNumbers).subscribe();
    }

    /**
     * 删除本地文件
     */
    public static void deleteLocalFile(String serialNumber) {
        // The single serial number is wrapped in a list so the list-based DAO call can be reused.
        List<String> serialNumbers = new ArrayList<>();
        serialNumbers.add(serialNumber);
        DatabaseFactory.getGroupFileDao().deleteLocalFile(serialNumbers).subscribe();
    }

    /**
     * 删除群文件
     */
    public static Observable<GroupFileListData> deleteGroupFile(MessageEntity messageEntity) {
        // The local record is deleted by serial number, given as a string. If the DAO emits the
        // deleted model, the server is asked to delete that model's fileId in its groupId;
        // otherwise a single null item is emitted.
        return DatabaseFactory.getGroupFileDao().deleteFileBySN(messageEntity.getSerialNumber() + "")
                .flatMap(new Func1<GroupFileDBModel, Observable<GroupFileListData>>() {
                    @Override
                    public Observable<GroupFileListData> call(GroupFileDBModel groupFileDBModel) {
                        if (groupFileDBModel != null) {
                            List<String> fileIds = new ArrayList<>();
                            fileIds.add(groupFileDBModel.realmGet$fileId());
                            return ApiFactory.getInstance().deleteGroupFile(groupFileDBModel.realmGet$groupId(),
                                    fileIds);
                        }
                        return Observable.just(null);
                    }
                });
    }

    /**
     * 删除群文件
     */
    public static void deleteGroupFile(String groupId, String fileId, String uploadUserId) {
        List<String> serialNumbers = new ArrayList<>();
        serialNumbers.add(fileId);
        // The fileId is the only list entry, and the third argument is null.
        GroupFileRepository.getInstance().deleteGroupFile(groupId, serialNumbers, null).subscribe();
    }

}
