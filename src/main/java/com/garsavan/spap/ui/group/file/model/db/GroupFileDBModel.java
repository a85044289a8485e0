/*
 * Persists one group file's metadata and transfer state as a Realm object. The class implements
 * Realm's generated proxy interface itself, giving every field a realmGet$/realmSet$ pair that
 * touches the plain field. The public convenience getters and setters and toString go through
 * those pairs rather than the fields. A managed proxy subclass overrides the pairs, so routing
 * access through them is what lets reads and writes reach the stored row; direct field access
 * bypasses them.
 */
package com.garsavan.spap.ui.group.file.model.db;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.com_garsavan_spap_ui_group_file_model_db_GroupFileDBModelRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

import java.io.Serializable;

public class GroupFileDBModel extends RealmObject implements Serializable,
        com_garsavan_spap_ui_group_file_model_db_GroupFileDBModelRealmProxyInterface {
    /**
     * serialNumber is the primary key, so Realm keeps at most one row per value; fileId is stored
     * as an ordinary column and need not match it.
     */
    @PrimaryKey
    public String serialNumber; //主键
    /**
     * fileId and fileKey are separate columns; only fileId has a public getter, and fileKey is
     * reached through realmGet$fileKey and realmSet$fileKey.
     */
    public String fileId;
    public String fileKey;
    public String fileName;
    public String mimeType;
    public String localPath;
    public String path;
    public String parentId;
    public String md5;
    public String url;
    public String thumbUrl;
    public String fromCube;
    public String groupCube;
    public long uploaderId;
    public String uploader; //上传者
    public int module;
    public int downCount; //下载次数
    public int postfixNum;
    public int permission; //权限
    public int fileNum; //文件数量
    /**
     * sn, fileSize, fromId, expires, createTime and updateTime are long values; toString prints
     * them without quotes, while String fields are wrapped in single quotes.
     */
    public long sn;
    public long fileSize;
    public long fromId;
    public String groupId;
    public long expires;
    /**
     * forward is stored and has proxy accessors but does not appear in the toString text.
     */
    public int forward;
    public long createTime;
    public long updateTime;
    /**
     * progress, isDownloading, downloadProgress and downloadTotal carry transfer state rather than
     * file description; setDownloading, setDownloadProgress and setDownloadTotal below write the
     * last three.
     */
    public long progress;
    public boolean isDownloading;
    public long downloadProgress;
    public long downloadTotal;

    /**
     * Realm builds managed instances through a proxy subclass whose construction runs this code.
     * The context injection happens only for such proxies, so a plain new GroupFileDBModel() stays
     * unmanaged.
     */
    public GroupFileDBModel() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    @Override
    public String toString() {
        // Reads each value through its realmGet$ accessor, so a managed proxy prints the stored
        // row instead of its own plain fields.
        return "GroupFileDBModel{" +
                "serialNumber='" + realmGet$serialNumber() + '\'' +
                ", fileId='" + realmGet$fileId() + '\'' +
                ", fileKey='" + realmGet$fileKey() + '\'' +
                ", fileName='" + realmGet$fileName() + '\'' +
                ", mimeType='" + realmGet$mimeType() + '\'' +
                ", localPath='" + realmGet$localPath() + '\'' +
                ", path='" + realmGet$path() + '\'' +
                ", parentId='" + realmGet$parentId() + '\'' +
                ", md5='" + realmGet$md5() + '\'' +
                ", url='" + realmGet$url() + '\'' +
                ", thumbUrl='" + realmGet$thumbUrl() + '\'' +
                ", fromCube='" + realmGet$fromCube() + '\'' +
                ", groupCube='" + realmGet$groupCube() + '\'' +
                ", uploaderId=" + realmGet$uploaderId() +
                ", uploader='" + realmGet$uploader() + '\'' +
                ", module=" + realmGet$module() +
                ", downCount=" + realmGet$downCount() +
                ", postfixNum=" + realmGet$postfixNum() +
                ", permission=" + realmGet$permission() +
                ", fileNum=" + realmGet$fileNum() +
                ", sn=" + realmGet$sn() +
                ", fileSize=" + realmGet$fileSize() +
                ", fromId=" + realmGet$fromId() +
                ", groupId='" + realmGet$groupId() + '\'' +
                ", expires=" + realmGet$expires() +
                ", createTime=" + realmGet$createTime() +
                ", updateTime=" + realmGet$updateTime() +
                ", progress=" + realmGet$progress() +
                ", isDownloading=" + realmGet$isDownloading() +
                ", downloadProgress=" + realmGet$downloadProgress() +
                ", downloadTotal=" + realmGet$downloadTotal() +
                '}';
    }

    /**
     * Getter half of the proxy interface: each realmGet$ here returns the plain field, which is
     * the value an unmanaged object holds.
     */
    @Override
    public long realmGet$createTime() {
        return createTime;
    }

    @Override
    public int realmGet$downCount() {
        return downCount;
    }

    @Override
    public long realmGet$downloadProgress() {
        return downloadProgress;
    }

    @Override
    public long realmGet$downloadTotal() {
        return downloadTotal;
    }

    @Override
    public long realmGet$expires() {
        return expires;
    }

    @Override
    public String realmGet$fileId() {
        return fileId;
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
    public int realmGet$fileNum() {
        return fileNum;
    }

    /**
     * fileSize is a long, so sizes beyond the int range fit; on the public side only setFileSize
     * is offered.
     */
    @Override
    public long realmGet$fileSize() {
        return fileSize;
    }

    @Override
    public int realmGet$forward() {
        return forward;
    }

    @Override
    public String realmGet$fromCube() {
        return fromCube;
    }

    @Override
    public long realmGet$fromId() {
        return fromId;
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
     * The field is named isDownloading, but its public setter is setDownloading and it has no
     * public getter, so reads use this method.
     */
    @Override
    public boolean realmGet$isDownloading() {
        return isDownloading;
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
    public String realmGet$mimeType() {
        return mimeType;
    }

    @Override
    public int realmGet$module() {
        return module;
    }

    @Override
    public String realmGet$parentId() {
        return parentId;
    }

    @Override
    public String realmGet$path() {
        return path;
    }

    @Override
    public int realmGet$permission() {
        return permission;
    }

    @Override
    public int realmGet$postfixNum() {
        return postfixNum;
    }

    @Override
    public long realmGet$progress() {
        return progress;
    }

    @Override
    public String realmGet$serialNumber() {
        return serialNumber;
    }

    @Override
    public long realmGet$sn() {
        return sn;
    }

    @Override
    public String realmGet$thumbUrl() {
        return thumbUrl;
    }

    @Override
    public long realmGet$updateTime() {
        return updateTime;
    }

    @Override
    public String realmGet$uploader() {
        return uploader;
    }

    @Override
    public long realmGet$uploaderId() {
        return uploaderId;
    }

    @Override
    public String realmGet$url() {
        return url;
    }

    /**
     * Setter half of the proxy interface: each realmSet$ stores straight into the plain field. On
     * a managed proxy, Realm writes the column instead, which requires an open write transaction.
     */
    @Override
    public void realmSet$createTime(long createTime) {
        this.createTime = createTime;
    }

    @Override
    public void realmSet$downCount(int downCount) {
        this.downCount = downCount;
    }

    @Override
    public void realmSet$downloadProgress(long downloadProgress) {
        this.downloadProgress = downloadProgress;
    }

    @Override
    public void realmSet$downloadTotal(long downloadTotal) {
        this.downloadTotal = downloadTotal;
    }

    @Override
    public void realmSet$expires(long expires) {
        this.expires = expires;
    }

    @Override
    public void realmSet$fileId(String fileId) {
        this.fileId = fileId;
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
    public void realmSet$fileNum(int fileNum) {
        this.fileNum = fileNum;
    }

    @Override
    public void realmSet$fileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    @Override
    public void realmSet$forward(int forward) {
        this.forward = forward;
    }

    @Override
    public void realmSet$fromCube(String fromCube) {
        this.fromCube = fromCube;
    }

    @Override
    public void realmSet$fromId(long fromId) {
        this.fromId = fromId;
    }

    @Override
    public void realmSet$groupCube(String groupCube) {
        this.groupCube = groupCube;
    }

    @Override
    public void realmSet$groupId(String groupId) {
        this.groupId = groupId;
    }

    @Override
    public void realmSet$isDownloading(boolean isDownloading) {
        this.isDownloading = isDownloading;
    }

    @Override
    public void realmSet$localPath(String localPath) {
        this.localPath = localPath;
    }

    @Override
    public void realmSet$md5(String md5) {
        this.md5 = md5;
    }

    @Override
    public void realmSet$mimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    @Override
    public void realmSet$module(int module) {
        this.module = module;
    }

    @Override
    public void realmSet$parentId(String parentId) {
        this.parentId = parentId;
    }

    @Override
    public void realmSet$path(String path) {
        this.path = path;
    }

    @Override
    public void realmSet$permission(int permission) {
        this.permission = permission;
    }

    @Override
    public void realmSet$postfixNum(int postfixNum) {
        this.postfixNum = postfixNum;
    }

    @Override
    public void realmSet$progress(long progress) {
        this.progress = progress;
    }

    /**
     * Writes the primary key field; keep it unique among stored GroupFileDBModel rows, since it
     * identifies the row.
     */
    @Override
    public void realmSet$serialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    @Override
    public void realmSet$sn(long sn) {
        this.sn = sn;
    }

    @Override
    public void realmSet$thumbUrl(String thumbUrl) {
        this.thumbUrl = thumbUrl;
    }

    @Override
    public void realmSet$updateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    @Override
    public void realmSet$uploader(String uploader) {
        this.uploader = uploader;
    }

    @Override
    public void realmSet$uploaderId(long uploaderId) {
        this.uploaderId = uploaderId;
    }

    @Override
    public void realmSet$url(String url) {
        this.url = url;
    }

    /**
     * The public wrappers start here. Each forwards to its realmSet$ or realmGet$ counterpart, so
     * callers get proxy behaviour without using the $ names. The download counters have setters
     * only and are read back through realmGet$downloadProgress and realmGet$downloadTotal.
     */
    public void setDownloadProgress(long downloadProgress) {
        realmSet$downloadProgress(downloadProgress);
    }

    public void setDownloadTotal(long downloadTotal) {
        realmSet$downloadTotal(downloadTotal);
    }

    /**
     * Only some fields have public wrappers. expires, fileName, fileNum, localPath and url have
     * both directions. fileId and module are read-only here. fileSize, path, postfixNum and
     * thumbUrl are write-only. Every other field uses the realmGet$/realmSet$ methods directly.
     */
    public long getExpires() {
        return realmGet$expires();
    }

    /**
     * expires round-trips through getExpires and setExpires with no conversion, so whatever unit
     * the caller uses is stored as is.
     */
    public void setExpires(long expires) {
        realmSet$expires(expires);
    }

    public String getFileId() {
        return realmGet$fileId();
    }

    public String getFileName() {
        return realmGet$fileName();
    }

    public void setFileName(String fileName) {
        realmSet$fileName(fileName);
    }

    public int getFileNum() {
        return realmGet$fileNum();
    }

    public void setFileNum(int fileNum) {
        realmSet$fileNum(fileNum);
    }

    public void setFileSize(long fileSize) {
        realmSet$fileSize(fileSize);
    }

    public String getLocalPath() {
        return realmGet$localPath();
    }

    public void setLocalPath(String localPath) {
        realmSet$localPath(localPath);
    }

    public int getModule() {
        return realmGet$module();
    }

    public void setPath(String path) {
        realmSet$path(path);
    }

    public void setPostfixNum(int postfixNum) {
        realmSet$postfixNum(postfixNum);
    }

    public void setThumbUrl(String thumbUrl) {
        realmSet$thumbUrl(thumbUrl);
    }

    public String getUrl() {
        return realmGet$url();
    }

    public void setUrl(String url) {
        realmSet$url(url);
    }

    /**
     * Writes isDownloading through the proxy setter; the method name drops the field's "is"
     * prefix.
     */
    public void setDownloading(boolean isDownloading) {
        realmSet$isDownloading(isDownloading);
    }
}
