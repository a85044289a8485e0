/*
 * Callback fired when a message is recalled, identified by its long message id.
 */
package com.garsavan.cubeware.common.listener;

/**
 * 消息撤回监听
 */
public interface OnMessageReCallListener {
    public void onReCall(long msgId);
}
