package cube.core;

import cube.service.CubeError;
import cube.service.file.FileInfo;

/**
 * 文件传输回调
 */
public interface FileTransferCallback {

    /**
     * 正在发送或接收
     */
    void onProgress(String sn, long progress, long size);

    /**
     * 错误
     */
    void onError(String sn, CubeError error);

    /**
     * 传输成功
     */
    void onComplete(String sn, FileInfo fileInfo);

    /**
     * 发送或接收暂停
     */
    void onPaused(String sn, long progress, long size);

    /**
     * 发送或接收重新开始
     */
    void onResumed(String sn, long progress, long size);
}
