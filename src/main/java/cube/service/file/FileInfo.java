/*
 * Records one file transfer, mapped through the Column annotations to table file_info with sn as
 * primary key, so an interrupted upload or download can be resumed from the stored counters.
 * Upload and download progress are kept as separate counters measured against size. The cancel and
 * pause flags carry no Column and are transient, so they are not stored: a record read back starts
 * neither cancelled nor paused. The File constructor fills name, path, size and createTime only;
 * sn, url, fileId and block data stay empty until set.
 */
package cube.service.file;

import cube.core.Column;
import cube.core.Table;

import java.io.File;

/**
 * A file being uploaded to or downloaded from the file server, stored (by sn) so transfers can be
 * resumed: where it is, its server id, size, block MD5s and how much is transferred.
 */
@Table(name = "file_info")
public class FileInfo {

    /**
     * The File constructor leaves sn null, so it must be set before the record is stored under
     * this key.
     */
    @Column(name = "sn", primaryKey = true)
    private String sn;

    @Column(name = "name")
    private String name;

    @Column(name = "path")
    private String path;

    @Column(name = "url")
    private String url;

    @Column(name = "fileId")
    private String fileId;

    /**
     * Kept as a single comma-separated string rather than a list, so the column is one text value.
     */
    @Column(name = "md5s")
    private String md5s;

    @Column(name = "size")
    private long size;

    /**
     * Amount transferred so far, in the same unit as size. For example, 512 against a size of 2048
     * is a quarter done.
     */
    @Column(name = "currentDownloadSize")
    private long currentDownloadSize;

    /**
     * Tracked apart from the download counter, so one record can show progress in either
     * direction.
     */
    @Column(name = "currentUploadSize")
    private long currentUploadSize;

    /**
     * A raw int with no meaning fixed by this class.
     */
    @Column(name = "fileStatus")
    private int fileStatus;

    /**
     * Milliseconds since the epoch when set by the File constructor.
     */
    @Column(name = "createTime")
    private long createTime;

    @Column(name = "expires")
    private long expires;

    @Column(name = "secondUpload")
    private boolean secondUpload;

    @Column(name = "mobileBlockSize")
    private int mobileBlockSize;

    /**
     * Volatile, so a flag set on one thread is seen by another thread polling it. Transient and
     * without a Column, so it is neither serialised nor stored.
     */
    private transient volatile boolean cancel;
    private transient volatile boolean pause;

    public FileInfo() {
    }

    /**
     * A record for uploading the file: name, path and size come from it.
     */
    public FileInfo(File file) {
        // File.length() returns 0 for a missing file, and the size is captured only once, here. A
        // file that changes later will no longer match this record.
        this.name = file.getName();
        this.path = file.getAbsolutePath();
        this.size = file.length();
        this.createTime = System.currentTimeMillis();
    }

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    /**
     * The local file at path; null when there is no path.
     */
    public File getFile() {
        // Builds a new File object on each call, so callers should not rely on getting the same
        // instance back.
        return null == path ? null : new File(path);
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getFileId() {
        return fileId;
    }

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }

    /**
     * MD5s of the uploaded blocks, comma separated.
     */
    public String getMd5s() {
        return md5s;
    }

    public void setMd5s(String md5s) {
        this.md5s = md5s;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public long getCurrentDownloadSize() {
        return currentDownloadSize;
    }

    public void setCurrentDownloadSize(long currentDownloadSize) {
        this.currentDownloadSize = currentDownloadSize;
    }

    public long getCurrentUploadSize() {
        return currentUploadSize;
    }

    public void setCurrentUploadSize(long currentUploadSize) {
        this.currentUploadSize = currentUploadSize;
    }

    public int getFileStatus() {
        return fileStatus;
    }

    public void setFileStatus(int fileStatus) {
        this.fileStatus = fileStatus;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public long getExpires() {
        return expires;
    }

    public void setExpires(long expires) {
        this.expires = expires;
    }

    /**
     * True when the server had the file already (instant upload).
     */
    public boolean isSecondUpload() {
        return secondUpload;
    }

    public void setSecondUpload(boolean secondUpload) {
        this.secondUpload = secondUpload;
    }

    public int getMobileBlockSize() {
        return mobileBlockSize;
    }

    public void setMobileBlockSize(int mobileBlockSize) {
        this.mobileBlockSize = mobileBlockSize;
    }

    public boolean isCancel() {
        return cancel;
    }

    public void setCancel(boolean cancel) {
        this.cancel = cancel;
    }

    public boolean isPause() {
        return pause;
    }

    public void setPause(boolean pause) {
        this.pause = pause;
    }

    @Override
    public String toString() {
        // Leaves out path, url and the block MD5s.
        return "FileInfo{sn='" + sn + "', name='" + name + "', fileId='" + fileId + "', size=" + size
                + ", download=" + currentDownloadSize + ", upload=" + currentUploadSize + ", status=" + fileStatus + "}";
    }
}
