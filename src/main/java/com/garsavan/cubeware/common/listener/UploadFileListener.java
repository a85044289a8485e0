/*
 * Upload progress and completion callbacks; current and total let the listener derive a fraction,
 * such as current 512 of total 2048 giving a quarter.
 */
package com.garsavan.cubeware.common.listener;

import cube.service.message.MessageEntity;

/**
 * 上传文件
 */
public interface UploadFileListener {
    void onUploading(MessageEntity message, long current, long total);
    void onUploadCompleted(MessageEntity message);
}
