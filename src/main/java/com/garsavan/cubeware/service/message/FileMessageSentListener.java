/*
 * Single callback told when a file message has been sent.
 */
package com.garsavan.cubeware.service.message;

import cube.service.message.FileMessage;

/**
 * 文件消息发送监听
 */

public interface FileMessageSentListener {

    void onSent(FileMessage fileMessage);
}
