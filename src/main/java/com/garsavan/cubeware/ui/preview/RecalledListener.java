/*
 * Callback for preview screens, invoked with the message once it is recalled.
 */
package com.garsavan.cubeware.ui.preview;

import cube.service.message.MessageEntity;

/**
 * 预览图片页面，如果收到消息被撤销时，会回调 onRecall方法
 */
public interface RecalledListener {
    void onRecall(MessageEntity messageEntity);
}
