/*
 * Represents a file message whose name, size, modification time and MD5 come either from values
 * preset by presetInfo or from a local File. Getters prefer preset values. They fall back to the
 * live file only when a preset is missing (a null name, or a size or time of zero or less) and the
 * file exists. setFile and the file-taking constructors call initMd5, which fills md5 once and
 * never overwrites it. The three JSON builders share one "file" object layout, and toString adds
 * transfer state such as fileStatus and processed.
 */
package cube.service.message;

import android.text.TextUtils;

import cube.utils.MD5Util;
import cube.utils.log.LogUtil;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 文件消息。
 */
public class FileMessage extends MessageEntity {

    private static final long serialVersionUID = 6809051717209957707L;

    /**
     * 文件类型
     */
    public int fileType;

    /**
     * 压缩类型
     */
    public int compressType;

    /**
     * 压缩后文件路径
     */
    public String compressPath;

    /**
     * Inserted before the last extension by getThumbName.
     */
    protected String THUMB_SUFFIX = ".thumb";

    private File file = null;

    private String fileName = null;

    private long fileSize = 0;

    private long lastModified = 0;

    private String url;

    private String thumbUrl;

    private boolean isUrl = false;

    /**
     * Transfer progress; the JSON builders write it only when non-zero, but toString always
     * includes it.
     */
    private long processed = 0;

    private boolean isThumb = false;

    private String md5 = null;
    private String key = null;

    /**
     * Starts at None; change it through setFileStatus so the parent message status follows.
     */
    private FileMessageStatus fileStatus = FileMessageStatus.None;

    public FileMessage() {
        super(MessageType.File, 0);
    }

    public FileMessage(long serialNumber) {
        super(MessageType.File, serialNumber);
    }

    /**
     * Lets subclasses such as ImageMessage choose their own MessageType while sharing the file and
     * MD5 setup.
     */
    protected FileMessage(MessageType type, File file, Receiver receiver, Sender sender, long serialNumber) {
        super(type, receiver, sender, serialNumber);
        this.file = file;
        initMd5();
    }

    /**
     * 构造函数。
     *
     * @param file     指定文件对象。
     */
    public FileMessage(File file) {
        super(MessageType.File, 0);
        this.file = file;
        initMd5();
    }

    public FileMessage(File file, Receiver receiver, Sender sender, long serialNumber) {
        super(MessageType.File, receiver, sender, serialNumber);
        this.file = file;
        initMd5();
    }

    public FileMessage(File file, String receiverId, String senderId) {
        super(MessageType.File, new Receiver(receiverId), new Sender(senderId), 0L);
        this.file = file;
        initMd5();
    }


    /**
     * Stores metadata known without a local file. initMd5 skips when md5 is already set, and
     * setFile only fills empty fields. So calling this first keeps these values over ones read
     * from a file set later.
     */
    public void presetInfo(String fileName, long fileSize, long lastModified, String md5, String key) {

        this.fileName = fileName;
        this.fileSize = fileSize;
        this.lastModified = lastModified;
        this.md5 = md5;
        this.key = key;
    }

    /**
     * 设置文件。
     *
     * @param file 指定文件对象。
     */
    public void setFile(File file) {
        // A null file is ignored, leaving the current file and metadata untouched.
        if (null == file) {
            return;
        }
        this.file = file;

        // Only empty metadata is filled from an existing file: a name that is null or empty, and a
        // size or time of zero or less; preset values win.
        if (this.file.exists()) {
            if (TextUtils.isEmpty(this.fileName)) {
                this.fileName = this.file.getName();
            }

            if (this.fileSize <= 0) {
                this.fileSize = this.file.length();
            }

            if (this.lastModified <= 0) {
                this.lastModified = this.file.lastModified();
            }
        }

        initMd5();
    }

    /**
     * 获取文件。
     *
     * @return
     */
    public File getFile() {
        return this.file;
    }

    /**
     * The stored name wins even if the file exists; with neither a stored name nor an existing
     * file, null is returned.
     */
    public String getFileName() {
        if (null != this.fileName) {
            return this.fileName;
        }

        if (null != this.file && this.file.exists()) {
            return this.file.getName();
        } else {
            return this.fileName;
        }
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    /**
     * A stored size of 0 or less counts as unset, so a preset size of 0 still reads the file
     * length when the file exists.
     */
    public long getFileSize() {
        if (this.fileSize > 0) {
            return this.fileSize;
        }

        if (null != this.file && this.file.exists()) {
            return this.file.length();
        } else {
            return this.fileSize;
        }
    }

    /**
     * Same fallback rule as getFileSize, applied to the modification time.
     */
    public long getFileLastModified() {
        if (this.lastModified > 0) {
            return this.lastModified;
        }

        if (null != this.file && this.file.exists()) {
            return this.file.lastModified();
        } else {
            return this.lastModified;
        }
    }

    public long getProcessed() {
        return this.processed;
    }

    public void setProcessed(long processed) {
        this.processed = processed;
    }

    public String getUrl() {
        return this.url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public boolean isUrl() {
        return this.isUrl;
    }

    /**
     * Overload of setUrl that sets the boolean flag rather than the url string.
     */
    public void setUrl(boolean isUrl) {
        this.isUrl = isUrl;
    }

    public String getKey() {
        return this.key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getThumbUrl() {
        return thumbUrl;
    }

    public void setThumbUrl(String thumbUrl) {
        this.thumbUrl = thumbUrl;
    }

    public int getFileType() {
        return fileType;
    }

    public void setFileType(int fileType) {
        this.fileType = fileType;
    }

    public int getCompressType() {
        return compressType;
    }

    public void setCompressType(int compressType) {
        this.compressType = compressType;
    }

    public String getCompressPath() {
        return compressPath;
    }

    public void setCompressPath(String compressPath) {
        this.compressPath = compressPath;
    }

    /**
     * Inserts the suffix before the last dot, e.g. "photo.jpg" has its dot at index 5 and becomes
     * "photo.thumb.jpg". A name without a dot is returned unchanged, as is one whose only dot is
     * at index 0, like ".bashrc".
     */
    public String getThumbName() {
        StringBuilder builder = new StringBuilder(this.fileName);
        int index = this.fileName.lastIndexOf(".");
        if (index > 0) {
            return builder.insert(index, THUMB_SUFFIX).toString();
        } else {
            return this.fileName;
        }
    }

    /**
     * 获取文件状态。
     *
     * @return
     */
    public FileMessageStatus getFileStatus() {
        return this.fileStatus;
    }

    /**
     * 设置文件状态。
     *
     * @param status
     */
    public void setFileStatus(FileMessageStatus status) {
        // UPLOADING / DOWNLOADING -> SENDING / RECEIVING
        if (status == FileMessageStatus.Downloading) {
            this.setStatus(MessageStatus.Receiving);
        } else if (status == FileMessageStatus.Uploading) {
            this.setStatus(MessageStatus.Sending);
        } else if (status == FileMessageStatus.Succeed) {
            this.setStatus(MessageStatus.Succeed);
        } else if (status == FileMessageStatus.Failed) {
            this.setStatus(MessageStatus.Failed);
        }

        // None and Pause match no branch above, so the message status is left as it was; the file
        // status itself is stored in every case.
        this.fileStatus = status;
    }

    public String getMd5() {
        return this.md5;
    }

    /**
     * A preset or earlier md5 is kept as is, and without an existing file md5 stays null.
     */
    private void initMd5() {
        if (null != this.md5) {
            return;
        }
        if (null != this.file && this.file.exists()) {
            this.md5 = MD5Util.md5(this.file);
        }
    }

    @Override
    public JSONObject toContentJSON() {
        JSONObject jsonObject = super.toContentJSON();
        try {
            JSONObject fileObj = new JSONObject();
            // With a file present, size and time are read from the file itself and the preset
            // values are ignored; "filePath" is written only in this branch.
            if (null != this.file) {
                fileObj.put("name", null == this.fileName ? this.file.getName() : this.fileName);
                fileObj.put("size", this.file.length());
                fileObj.put("modified", this.file.lastModified());
                fileObj.put("filePath", this.file.getAbsolutePath());
            } else {
                fileObj.put("name", this.fileName);
                fileObj.put("size", this.fileSize);
                fileObj.put("modified", this.lastModified);
            }
            if (null != this.md5) {
                fileObj.put("md5", this.md5);
            }
            if (null != this.key) {
                fileObj.put("key", this.key);
            }
            // The flag and the url string share the key "url"; when both are set, the later put of
            // the url string replaces the boolean.
            if (this.isUrl) {
                fileObj.put("url", this.isUrl);
            }
            if (null != this.url) {
                fileObj.put("url", this.url);
            }
            if (null != this.thumbUrl) {
                fileObj.put("thumb", this.thumbUrl);
            }
            if (this.processed != 0) {
                fileObj.put("processed", this.processed);
            }
            jsonObject.put("file", fileObj);
        } catch (JSONException e) {
            // A JSON error is only printed; the object is still returned, possibly without its
            // "file" entry.
            e.printStackTrace();
        }
        return jsonObject;
    }

    @Override
    public JSONObject toReplySourceJSON() {
        // Builds the same "file" object as toContentJSON, on top of the parent's reply-source
        // JSON.
        JSONObject jsonObject = super.toReplySourceJSON();
        try {
            JSONObject fileObj = new JSONObject();
            if (null != this.file) {
                fileObj.put("name", null == this.fileName ? this.file.getName() : this.fileName);
                fileObj.put("size", this.file.length());
                fileObj.put("modified", this.file.lastModified());
                fileObj.put("filePath", this.file.getAbsolutePath());
            } else {
                fileObj.put("name", this.fileName);
                fileObj.put("size", this.fileSize);
                fileObj.put("modified", this.lastModified);
            }
            if (null != this.md5) {
                fileObj.put("md5", this.md5);
            }
            if (null != this.key) {
                fileObj.put("key", this.key);
            }
            if (this.isUrl) {
                fileObj.put("url", this.isUrl);
            }
            if (null != this.url) {
                fileObj.put("url", this.url);
            }
            if (null != this.thumbUrl) {
                fileObj.put("thumb", this.thumbUrl);
            }
            if (this.processed != 0) {
                fileObj.put("processed", this.processed);
            }
            jsonObject.put("file", fileObj);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    @Override
    public JSONObject toJSON() {
        JSONObject jsonObject = super.toJSON();
        try {
            JSONObject fileObj = new JSONObject();
            if (null != this.file) {
                fileObj.put("name", null == this.fileName ? this.file.getName() : this.fileName);
                // Unlike the other two builders, a zero length falls back to the stored size.
                // java.io.File.length returns 0 for a missing file, so a preset size of 2048 is
                // kept for a file not yet on disk.
                fileObj.put("size", this.file.length() > 0 ? this.file.length() : this.fileSize);
                fileObj.put("modified", this.file.lastModified());
                fileObj.put("filePath", this.file.getAbsolutePath());
            } else {
                fileObj.put("name", this.fileName);
                fileObj.put("size", this.fileSize);
                fileObj.put("modified", this.lastModified);
            }
            if (null != this.md5) {
                fileObj.put("md5", this.md5);
            }
            if (null != this.key) {
                fileObj.put("key", this.key);
            }
            if (this.isUrl) {
                fileObj.put("url", this.isUrl);
            }
            if (null != this.url) {
                fileObj.put("url", this.url);
            }
            if (null != this.thumbUrl) {
                fileObj.put("thumb", this.thumbUrl);
            }
            if (this.processed != 0) {
                fileObj.put("processed", this.processed);
            }
            jsonObject.put("file", fileObj);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    @Override
    public String toString() {
        try {
            // Starts from the parent's string form reparsed as JSON, then replaces its "file"
            // entry with toJSON's file object. Because toJSON is virtual, subclass fields such as
            // image width and height are included too.
            JSONObject toJson = new JSONObject(super.toString());
            JSONObject jsonObj = toJSON().getJSONObject("file");
            // Stored as its numeric code, e.g. Downloading as 2.
            jsonObj.put("fileStatus", fileStatus.getStatusCode());
            if (null != this.url) {
                jsonObj.put("url", this.url);
            }
            if (null != this.thumbUrl) {
                jsonObj.put("thumb", this.thumbUrl);
            }
            jsonObj.put("processed", this.processed);
            // Re-puts filePath only for an existing file; toJSON has already written it for any
            // non-null file.
            if (null != getFile() && getFile().exists()) {
                jsonObj.put("filePath", getFile().getAbsolutePath());
            }
            toJson.put("file", jsonObj);
            return toJson.toString();
        } catch (JSONException e) {
            LogUtil.e(e);
            // Returns null, not an empty string, when any JSON step fails.
            return null;
        }
    }
}
