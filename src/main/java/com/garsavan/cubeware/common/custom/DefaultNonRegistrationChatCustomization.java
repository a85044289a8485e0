/*
 * Chat customization for chats with unregistered users: it tags itself with the NonRegistration
 * status type and leaves activity results to ChatCustomization.
 */
package com.garsavan.cubeware.common.custom;

import android.app.Activity;
import android.content.Intent;

import com.garsavan.cubeware.ui.chat.ChatCustomization;

/**
 * 未注册自定义
 */
public class DefaultNonRegistrationChatCustomization extends ChatCustomization {
    public DefaultNonRegistrationChatCustomization() {
        // Set here so every instance reports the NonRegistration type from construction on.
        typ = ChatStatusType.NonRegistration;
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        super.onActivityResult(activity, requestCode, resultCode, data);
    }
}
