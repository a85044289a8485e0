/*
 * Chat customization for service-number chats: it tags itself with the ServiceNumber status type
 * and defers activity results to ChatCustomization.
 */
package com.garsavan.cubeware.common.custom;

import android.app.Activity;
import android.content.Intent;

import com.garsavan.cubeware.ui.chat.ChatCustomization;

/**
 * 服务号自定义
 */
public class ServiceChatCustomization extends ChatCustomization {
    public ServiceChatCustomization() {
        // Set here so every instance reports the ServiceNumber type from construction on.
        typ = ChatStatusType.ServiceNumber;
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        super.onActivityResult(activity, requestCode, resultCode, data);
    }
}
