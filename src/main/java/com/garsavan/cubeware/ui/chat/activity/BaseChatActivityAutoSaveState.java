/*
 * Copies a chat activity's id, name and customization into a Bundle and back, so these three
 * fields can be restored after the activity is recreated.
 */
package com.garsavan.cubeware.ui.chat.activity;

import android.os.Bundle;

import com.google.gson.Gson;
import com.garsavan.cubeware.ui.chat.ChatCustomization;

public class BaseChatActivityAutoSaveState {

    static final Gson serializer = new Gson();

    static void onSaveInstanceState(BaseChatActivity instance, Bundle state) {
        state.putString("mChatId", instance.mChatId);
        state.putString("mChatName", instance.mChatName);
        state.putSerializable("mChatCustomization", instance.mChatCustomization);
    }

    /**
     * Reads the same keys that onSaveInstanceState writes; a renamed key on either side would
     * restore null.
     */
    static void onRestoreInstanceState(BaseChatActivity instance, Bundle state) {
        instance.mChatId = state.getString("mChatId");
        instance.mChatName = state.getString("mChatName");
        instance.mChatCustomization = (ChatCustomization) state.getSerializable("mChatCustomization");
    }
}
