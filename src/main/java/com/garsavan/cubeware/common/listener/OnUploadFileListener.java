/*
 * Callbacks for a file upload in progress and for its completion with the resulting FileMessage.
 */
package com.garsavan.cubeware.common.listener;

import cube.service.message.FileMessage;

public interface OnUploadFileListener {
    void onUploading();
    void onUploadCompleted(FileMessage key);
}
