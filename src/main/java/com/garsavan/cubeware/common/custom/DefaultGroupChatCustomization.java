/*
 * Chat customization for group chats; unlike the anonymous, unregistered and service variants it
 * assigns no typ, so ChatCustomization's own value applies.
 */
package com.garsavan.cubeware.common.custom;

import android.app.Activity;
import android.content.Intent;

import com.garsavan.cubeware.ui.chat.ChatCustomization;

/**
 * 群聊自定义
 */
public class DefaultGroupChatCustomization extends ChatCustomization {
    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        // Passes results straight to the superclass with no group-specific handling.
        super.onActivityResult(activity, requestCode, resultCode, data);
    }
}
