/*
 * Describes one group-space upload as a Realm row keyed by serialNumber. It carries the local
 * path, MD5 and size of the file, the target group and uploader, two progress counters, and paused
 * and failed flags. The counters and flags are the parts of the record that change; the rest
 * identifies the file and where it goes. Each getter/setter pair is what Realm's proxy overrides,
 * so on a managed object every get and set reaches the stored column and the public fields are not
 * used.
 */
package com.garsavan.spap.ui.group.file.model.db;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.com_garsavan_spap_ui_group_file_model_db_GroupFileUploadDBModelRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

import java.io.Serializable;

/**
 * 群空间上传文件表
 */
public class GroupFileUploadDBModel extends RealmObject implements Serializable,
        com_garsavan_spap_ui_group_file_model_db_GroupFileUploadDBModelRealmProxyInterface {

    /**
     * 序列号，主键
     */
    @PrimaryKey
    public long serialNumber;

    /**
     * 文件key
     */
    public String fileKey;

    /**
     * 文件名称
     */
    public String fileName;

    /**
     * 本地文件路径
     */
    public String localPath;

    /**
     * MD5
     */
    public String md5;

    /**
     * 源魔方文件key
     */
    public String fromCube;

    /**
     * 缩略图URL
     */
    public String thumbUrl;

    /**
     * 群空间id
     */
    public String groupId;

    /**
     * 上传者id
     */
    public long uploaderId;

    /**
     * 群空间魔方空间key
     */
    public String groupCube;

    /**
     * 文件大小
     */
    public long fileSize;

    /**
     * 上传进度
     */
    public long upLoadProgress;

    /**
     * 上传进度总大小
     */
    public long upLoadTotal;

    /**
     * 创建时间
     */
    public long createTime;

    /**
     * 是否暂停上传
     */
    public boolean isPaused;

    /**
     * 上传是否失败
     */
    public boolean uploadFailed;

    /**
     * Only a Realm-created proxy passes the instanceof check and injects its object context. An
     * instance built with new stays unmanaged until it is copied into a Realm.
     */
    public GroupFileUploadDBModel() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Uses the realmGet$ accessors so a managed object prints the database values, which the plain
     * fields of a proxy do not hold.
     */
    @Override
    public String toString() {
        return "GroupFileUploadDBModel{" +
                "serialNumber=" + realmGet$serialNumber() +
                ", fileKey='" + realmGet$fileKey() + '\'' +
                ", fileName='" + realmGet$fileName() + '\'' +
                ", localPath='" + realmGet$localPath() + '\'' +
                ", md5='" + realmGet$md5() + '\'' +
                ", fromCube='" + realmGet$fromCube() + '\'' +
                ", groupCube='" + realmGet$groupCube() + '\'' +
                ", groupId='" + realmGet$groupId() + '\'' +
                ", uploaderId=" + realmGet$uploaderId() +
                ", fileSize=" + realmGet$fileSize() +
                ", upLoadProgress=" + realmGet$upLoadProgress() +
                ", upLoadTotal=" + realmGet$upLoadTotal() +
                ", createTime=" + realmGet$createTime() +
                ", isPaused=" + realmGet$isPaused() +
                ", uploadFailed=" + realmGet$uploadFailed() +
                '}';
    }

    /**
     * On an unmanaged object every getter here returns its field directly. The managed proxy
     * subclass overrides it to read the stored column instead.
     */
    @Override
    public long realmGet$createTime() {
        return createTime;
    }

    @Override
    public String realmGet$fileKey() {
        return fileKey;
    }

    @Override
    public String realmGet$fileName() {
        return fileName;
    }

    @Override
    public long realmGet$fileSize() {
        return fileSize;
    }

    @Override
    public String realmGet$fromCube() {
        return fromCube;
    }

    @Override
    public String realmGet$groupCube() {
        return groupCube;
    }

    @Override
    public String realmGet$groupId() {
        return groupId;
    }

    /**
     * A boolean defaults to false, so a newly built record reads as neither paused nor failed
     * until one is set. Nothing here stops isPaused and uploadFailed from both being true.
     */
    @Override
    public boolean realmGet$isPaused() {
        return isPaused;
    }

    @Override
    public String realmGet$localPath() {
        return localPath;
    }

    @Override
    public String realmGet$md5() {
        return md5;
    }

    @Override
    public long realmGet$serialNumber() {
        return serialNumber;
    }

    @Override
    public String realmGet$thumbUrl() {
        return thumbUrl;
    }

    /**
     * Returned as stored, with no check against upLoadTotal, so progress is not kept at or below
     * the total and the total may be 0. For example, progress 512 with total 2048 gives one
     * quarter done to a caller dividing the two, while a total of 0 must be checked before
     * dividing.
     */
    @Override
    public long realmGet$upLoadProgress() {
        return upLoadProgress;
    }

    @Override
    public long realmGet$upLoadTotal() {
        return upLoadTotal;
    }

    @Override
    public boolean realmGet$uploadFailed() {
        return uploadFailed;
    }

    @Override
    public long realmGet$uploaderId() {
        return uploaderId;
    }

    @Override
    public void realmSet$createTime(long createTime) {
        this.createTime = createTime;
    }

    @Override
    public void realmSet$fileKey(String fileKey) {
        this.fileKey = fileKey;
    }

    @Override
    public void realmSet$fileName(String fileName) {
        this.fileName = fileName;
    }

    @Override
    public void realmSet$fileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    @Override
    public void realmSet$fromCube(String fromCube) {
        this.fromCube = fromCube;
    }

    @Override
    public void realmSet$groupCube(String groupCube) {
        this.groupCube = groupCube;
    }

    /**
     * groupId is held as a String in this table, while the totals table holds its groupId as a
     * long.
     */
    @Override
    public void realmSet$groupId(String groupId) {
        this.groupId = groupId;
    }

    @Override
    public void realmSet$isPaused(boolean isPaused) {
        this.isPaused = isPaused;
    }

    @Override
    public void realmSet$localPath(String localPath) {
        this.localPath = localPath;
    }

    @Override
    public void realmSet$md5(String md5) {
        this.md5 = md5;
    }

    /**
     * serialNumber is the primary key, and a long defaults to 0. Two new records whose number is
     * never set therefore share key 0, and copying the second with copyToRealmOrUpdate replaces
     * the first row.
     */
    @Override
    public void realmSet$serialNumber(long serialNumber) {
        this.serialNumber = serialNumber;
    }

    @Override
    public void realmSet$thumbUrl(String thumbUrl) {
        this.thumbUrl = thumbUrl;
    }

    @Override
    public void realmSet$upLoadProgress(long upLoadProgress) {
        this.upLoadProgress = upLoadProgress;
    }

    @Override
    public void realmSet$upLoadTotal(long upLoadTotal) {
        this.upLoadTotal = upLoadTotal;
    }

    @Override
    public void realmSet$uploadFailed(boolean uploadFailed) {
        this.uploadFailed = uploadFailed;
    }

    /**
     * Like every setter here, it only assigns the field. On a managed object the proxy override
     * writes the column instead, which Realm allows only inside a write transaction.
     */
    @Override
    public void realmSet$uploaderId(long uploaderId) {
        this.uploaderId = uploaderId;
    }
}
