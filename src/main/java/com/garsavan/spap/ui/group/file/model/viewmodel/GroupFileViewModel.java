/*
 * Models one group file or folder on the client. Server fields (ids, parent, path, size, uploader,
 * times, download url with its expiry) sit beside local state for upload and download progress,
 * pause, failure and recall. It can also link the chat FileMessage whose serial number matches.
 * getTarget exposes fileName to the BaseIndexPinyinBean base, and setMessageEntity fills in
 * fileMessage from a list of messages.
 */
package com.garsavan.spap.ui.group.file.model.viewmodel;

import com.garsavan.cubeware.widgets.indexbar.bean.BaseIndexPinyinBean;

import cube.service.message.FileMessage;
import cube.service.message.MessageEntity;

import java.io.Serializable;
import java.util.List;

/**
 * 群文件
 */

public class GroupFileViewModel extends BaseIndexPinyinBean implements Serializable {
    public String fileId;
    public String fileKey;
    public String fileName;
    public String mimeType;
    public String path;
    public String localPath;

    /**
     * Used by GroupFileDataList to decide which folder level a list of files belongs to, so it
     * must be set on every entry placed there.
     */
    public String parentId;
    public String md5;
    public String url;
    public String thumbUrl;
    public String fromCube;
    public String groupCube;
    public String groupId;
    public String uploader;

    /**
     * Number of entries in a folder; GroupFileDataList.moveFiles raises or lowers it by the number
     * of files moved.
     */
    public int fileCount;
    /**
     * A value of 1 marks a folder, which is the test used by GroupFileData.getFloderFiles and
     * isParentFloder.
     */
    public int module;
    public int downCount;
    public int postfixNum;
    public int permission;

    public long uploaderId;
    public long fileSize;
    public long fromId; // 来自用户id
    public long expires; // 下载地址有效期
    public long createTime;    //添加时间
    public long updateTime;    //更新时间
    /**
     * Compared with MessageEntity.getSerialNumber in setMessageEntity to find the matching
     * message.
     */
    public long serialNumber;
    public long progress;
    public long upLoadProgress;
    public long upLoadTotal;
    public long downloadProgress;
    public long downloadTotal;

    public boolean uploadFailed;
    public boolean isDownloading;
    public boolean isPaused;
    public boolean isReCall;

    /**
     * Stays null until setMessageEntity finds a FileMessage with the same serial number.
     */
    public FileMessage fileMessage;


    /**
     * Returns fileName as the value the BaseIndexPinyinBean base works from; a null name is passed
     * through unchanged.
     */
    @Override
    public String getTarget() {
        return fileName;
    }

    /**
     * Leaves out uploadFailed, isReCall and fileMessage.
     */
    @Override
    public String toString() {
        return "GroupFileViewModel{" +
                "fileId='" + fileId + '\'' +
                ", fileKey='" + fileKey + '\'' +
                ", fileName='" + fileName + '\'' +
                ", mimeType='" + mimeType + '\'' +
                ", path='" + path + '\'' +
                ", localPath='" + localPath + '\'' +
                ", parentId='" + parentId + '\'' +
                ", md5='" + md5 + '\'' +
                ", url='" + url + '\'' +
                ", thumbUrl='" + thumbUrl + '\'' +
                ", fromCube='" + fromCube + '\'' +
                ", groupCube='" + groupCube + '\'' +
                ", groupId='" + groupId + '\'' +
                ", uploader='" + uploader + '\'' +
                ", fileCount=" + fileCount +
                ", module=" + module +
                ", downCount=" + downCount +
                ", postfixNum=" + postfixNum +
                ", permission=" + permission +
                ", uploaderId=" + uploaderId +
                ", fileSize=" + fileSize +
                ", fromId=" + fromId +
                ", expires=" + expires +
                ", createTime=" + createTime +
                ", updateTime=" + updateTime +
                ", progress=" + progress +
                ", upLoadProgress=" + upLoadProgress +
                ", upLoadTotal=" + upLoadTotal +
                ", downloadProgress=" + downloadProgress +
                ", downloadTotal=" + downloadTotal +
                ", isDownloading=" + isDownloading +
                ", isPaused=" + isPaused +
                '}';
    }

    /**
     * Scans the whole list with no early exit, so if several FileMessages share the serial number,
     * the last one wins. A matching entity that is not a FileMessage is ignored, and with no match
     * fileMessage keeps its old value. The list must not be null.
     */
    public void setMessageEntity(List<MessageEntity> messages) {
        for (MessageEntity messageEntity : messages) {
            if (this.serialNumber == messageEntity.getSerialNumber()) {
                if (messageEntity instanceof FileMessage) {
                    this.fileMessage = (FileMessage) messageEntity;
                }
            }
        }
    }
}
