/*
 * Realm record that tracks one file transfer, keyed by the message serial number. setMessage
 * copies the url, serial number and size from a FileMessage. Failures are recorded through setCode
 * and updateFaildTime, and isCheckReDownload then reports true only within 20 seconds of the last
 * failure when code is 1001. addOperateTime counts attempts.
 */
package com.garsavan.cubeware.data.model;

import cube.service.message.FileMessage;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.util.Date;

public class FileState extends RealmObject{

    /**
     * Primary key: at most one stored state per message serial number.
     */
    @PrimaryKey
    private long messageSn;  //文件唯一id
    private int operateType; //任务类型0, 下载任务 1, 上传任务
    private int code; //错误代码
    private String desc; //错误描述
    private int operateTimes; //操作次数
    private String fileUrl; //文件路径
    /**
     * Time of the latest failure in milliseconds since the epoch; 0 until updateFaildTime runs.
     */
    private long faildTime;
    private long fileSize;

    public FileState() {
    }

    public int getOperateType() {
        return operateType;
    }

    public void setOperateType(int operateType) {
        this.operateType = operateType;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public long getMessageSn() {
        return messageSn;
    }

    public void setMessageSn(long messageSn) {
        this.messageSn = messageSn;
    }

    public int getOperateTimes() {
        return operateTimes;
    }

    public void setOperateTimes(int operateTimes) {
        this.operateTimes = operateTimes;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public long getFaildTime() {
        return faildTime;
    }

    /**
     * Only moves the time forward: if the clock reads earlier than the stored value, the stored
     * value is kept. Call it when a failure happens so that isCheckReDownload measures from that
     * moment.
     */
    public void updateFaildTime() {
        long lastTime = new Date().getTime();
        if (lastTime > this.faildTime){
            this.faildTime = lastTime;
        }
    }

    /**
     * Also writes messageSn, the primary key, so it belongs on an object before Realm stores it.
     */
    public void setMessage(FileMessage fileMessage) {
        this.fileUrl = fileMessage.getUrl();
        this.messageSn = fileMessage.getSerialNumber();
        this.fileUrl = fileMessage.getUrl();
        this.fileSize = fileMessage.getFileSize();
    }

    /**
     * Example: with code 1001 and a failure 15000 ms ago it returns true; at 25000 ms, or with any
     * other code, it returns false. With faildTime still 0 the gap is the whole clock value, so
     * the result is false.
     */
    public boolean isCheckReDownload() {
        long checkTime = new Date().getTime() - this.faildTime;
        boolean isReDownload = false;
        if (checkTime <= 20 * 1000 && this.code == 1001) { //20s 内
            isReDownload = true;
        }
        return isReDownload;
    }

    /**
     * Adds one to operateTimes with no upper bound or reset.
     */
    public void addOperateTime() {
        this.operateTimes++;
    }

    public long getFileSize() {
        return fileSize;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    @Override
    public String toString() {
        return "FileState{" +
                "messageSn=" + messageSn +
                ", operateType=" + operateType +
                ", code=" + code +
                ", desc='" + desc + '\'' +
                ", operateTimes=" + operateTimes +
                ", fileUrl='" + fileUrl + '\'' +
                ", faildTime=" + faildTime +
                ", fileSize=" + fileSize +
                '}';
    }
}
