package com.garsavan.cubeware.ui.chat;

import cube.service.message.MessageEntity;

/**
 * 监听消息是否正在被输入
 */

public interface WriteEventListener {

    /**
     * 对方正在输入
     *
     * @param messageEntity 对方正在输入指令
     */
    void onWriting(MessageEntity messageEntity);

}
