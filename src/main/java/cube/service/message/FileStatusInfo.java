/*
 * Holds one file's transfer snapshot: name, size, upload and download progress, a download status
 * code, and save and download paths. Every field is public and also has a getter and a setter,
 * with no checks on the values. toString prints all fields on one line.
 */
package cube.service.message;

/**
 * 文件状态信息。
 */
public class FileStatusInfo {
    public long sn;

    public String fileName;

    /**
     * Progress values are plain longs with no range enforced here, so their unit is set by whoever
     * fills them.
     */
    public long downloadProgress;

    public long uploadProgress;

    public int fileDownloadStatus;

    public long fileSize;

    /**
     * The save path and the download path are stored and set independently of each other.
     */
    public String fileSavePath;
    public String fileDownloadPath;

    public FileStatusInfo() {
    }

    public long getSn() {
        return sn;
    }

    public void setSn(long sn) {
        this.sn = sn;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public long getDownloadProgress() {
        return downloadProgress;
    }

    public void setDownloadProgress(long downloadProgress) {
        this.downloadProgress = downloadProgress;
    }

    public long getUploadProgress() {
        return uploadProgress;
    }

    public void setUploadProgress(long uploadProgress) {
        this.uploadProgress = uploadProgress;
    }

    public void setFileDownloadStatus(int fileDownloadStatus) {
        this.fileDownloadStatus = fileDownloadStatus;
    }

    public long getFileSize() {
        return fileSize;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public int getFileDownloadStatus() {
        return fileDownloadStatus;
    }

    public String getFileSavePath() {
        return fileSavePath;
    }

    public void setFileSavePath(String fileSavePath) {
        this.fileSavePath = fileSavePath;
    }

    public String getFileDownloadPath() {
        return fileDownloadPath;
    }

    public void setFileDownloadPath(String fileDownloadPath) {
        this.fileDownloadPath = fileDownloadPath;
    }

    @Override
    public String toString() {
        // String fields are wrapped in single quotes; a null field prints as null.
        return "FileStatusInfo{" +
                "sn=" + sn +
                ", fileName='" + fileName + '\'' +
                ", downloadProgress=" + downloadProgress +
                ", uploadProgress=" + uploadProgress +
                ", fileDownloadStatus=" + fileDownloadStatus +
                ", fileSize=" + fileSize +
                ", fileSavePath='" + fileSavePath + '\'' +
                ", fileDownloadPath='" + fileDownloadPath + '\'' +
                '}';
    }
}
