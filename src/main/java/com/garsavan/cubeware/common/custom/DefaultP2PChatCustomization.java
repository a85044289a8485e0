/*
 * Chat customization for one-to-one chats; it assigns no typ, so ChatCustomization's own value
 * applies.
 */
package com.garsavan.cubeware.common.custom;

import android.app.Activity;
import android.content.Intent;

import com.garsavan.cubeware.ui.chat.ChatCustomization;

/**
 * P2P个人聊天自定义
 */
public class DefaultP2PChatCustomization extends ChatCustomization {
    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        // Passes results straight to the superclass with no extra handling.
        super.onActivityResult(activity, requestCode, resultCode, data);
    }
}
