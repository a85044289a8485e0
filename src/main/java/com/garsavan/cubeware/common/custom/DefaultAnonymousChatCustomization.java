/*
 * Chat customization for anonymous chats: it tags itself with the anonymous status type and leaves
 * activity-result handling to ChatCustomization.
 */
package com.garsavan.cubeware.common.custom;

import android.app.Activity;
import android.content.Intent;

import com.garsavan.cubeware.ui.chat.ChatCustomization;

/**
 * 匿名自定义
 */
public class DefaultAnonymousChatCustomization extends ChatCustomization {
    public DefaultAnonymousChatCustomization() {
        // Set here so every instance reports the Anonymous type from construction on.
        typ = ChatStatusType.Anonymous;
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        super.onActivityResult(activity, requestCode, resultCode, data);
    }
}
