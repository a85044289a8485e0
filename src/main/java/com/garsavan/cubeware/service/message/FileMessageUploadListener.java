/*
 * Callbacks following one file message's upload through start, progress against a total,
 * completion, pause and failure, the last carrying the CubeError.
 */
package com.garsavan.cubeware.service.message;

import cube.service.CubeError;
import cube.service.message.FileMessage;

/**
 * 文件上传监听
 */

public interface FileMessageUploadListener {

    void onUploadStart(FileMessage fileMessage);

    void onUploading(FileMessage fileMessage,long progress,long total);

    void onUploadCompleted(FileMessage fileMessage);

    void onUploadFailed(FileMessage fileMessage, CubeError cubeError);

    void onUploadPause(FileMessage fileMessage);
}
