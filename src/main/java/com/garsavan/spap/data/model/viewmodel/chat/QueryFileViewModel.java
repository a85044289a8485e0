package com.garsavan.spap.data.model.viewmodel.chat;

import com.garsavan.cubeware.data.model.CubeMessage;

import java.io.Serializable;

/**
 * 聊天文件（文件、图片、视频）查询列表项
 * <p>
 * Built by the query presenters from one file, image or video CubeMessage: its name, size, sender,
 * time, paths and the message itself, so a row can open, download, forward or delete it. checked is
 * the selection state while the list is in multi-select mode.
 */
public class QueryFileViewModel implements Serializable {

    private int fileMessageStatus;//文件消息状态
    private String displayName;//文件名
    private long fileSize;//文件大小
    private String fromName;//发送者名称
    private long time;//消息时间
    private int duration;//音视频时长
    private String urlPath;//文件url
    private String filePath;//本地路径
    private String thumbPath;//缩略图本地路径
    private String thumbUrl;//缩略图url
    private String fileType;//消息类型 CubeMessageType.getType()
    private long messageSn;//消息sn
    private String groupId;//群组id
    private CubeMessage cubeMessage;//原消息
    private boolean checked;//是否选中

    public int getFileMessageStatus() {
        return fileMessageStatus;
    }

    public void setFileMessageStatus(int fileMessageStatus) {
        this.fileMessageStatus = fileMessageStatus;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public long getFileSize() {
        return fileSize;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public String getFromName() {
        return fromName;
    }

    public void setFromName(String fromName) {
        this.fromName = fromName;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public String getUrlPath() {
        return urlPath;
    }

    public void setUrlPath(String urlPath) {
        this.urlPath = urlPath;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getThumbPath() {
        return thumbPath;
    }

    public void setThumbPath(String thumbPath) {
        this.thumbPath = thumbPath;
    }

    public String getThumbUrl() {
        return thumbUrl;
    }

    public void setThumbUrl(String thumbUrl) {
        this.thumbUrl = thumbUrl;
    }

    public String getFileType() {
        return fileType;
    }

    public void setFileType(String fileType) {
        this.fileType = fileType;
    }

    public long getMessageSn() {
        return messageSn;
    }

    public void setMessageSn(long messageSn) {
        this.messageSn = messageSn;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public CubeMessage getCubeMessage() {
        return cubeMessage;
    }

    public void setCubeMessage(CubeMessage cubeMessage) {
        this.cubeMessage = cubeMessage;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
    /**
     * Whether the file was sent in a group chat: told by the message itself, or by the group id
     * when no message is attached.
     */
    public boolean isGroupMessage() {
        if (cubeMessage != null) {
            return cubeMessage.isGroupMessage();
        }
        return groupId != null && !groupId.isEmpty();
    }
}
