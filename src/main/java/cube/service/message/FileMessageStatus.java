/*
 * Lists file transfer states, each tied to a fixed integer code that FileMessage.toString writes
 * and parse reads back.
 */
package cube.service.message;

/**
 * 文件消息状态。
 */
public enum FileMessageStatus {
    None(0),
    Uploading(1),
    Downloading(2),
    Failed(3),
    Succeed(4),
    Pause(5);

    public int status;

    FileMessageStatus(int status) {
        this.status = status;
    }

    /**
     * Unknown codes fall back to None, e.g. parse(9) returns None.
     */
    public static FileMessageStatus parse(int code) {
        for (FileMessageStatus s : FileMessageStatus.values()) {
            if (s.getStatusCode() == code) {
                return s;
            }
        }
        return None;
    }

    public int getStatusCode() {
        return this.status;
    }
}
