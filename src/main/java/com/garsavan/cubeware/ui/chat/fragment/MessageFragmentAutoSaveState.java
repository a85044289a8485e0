/*
 * Copies the eight @AutoRestore fields of a MessageFragment into a Bundle and back, using the
 * field names as keys. Both methods must use the same keys and types, so any new @AutoRestore
 * field needs a line in each. Views and panels are not saved and must be rebuilt by parseIntent.
 */
package com.garsavan.cubeware.ui.chat.fragment;

import android.os.Bundle;

import com.google.gson.Gson;
import com.garsavan.cubeware.data.model.enmu.CubeSessionType;
import com.garsavan.cubeware.ui.chat.ChatCustomization;

/**
 * 帮助MessageFragment完成状态保存/恢复
 */
public class MessageFragmentAutoSaveState {
    static final Gson serializer = new Gson();

    static void onSaveInstanceState(MessageFragment target, Bundle outState) {
        // mSessionType and mChatCustomization are stored as Serializable, so both types must be
        // Serializable.
        outState.putString("mChatId",target.mChatId);outState.putString("mChatName",target.mChatName);outState.putLong("mChatMessageSn",target.mChatMessageSn);outState.putSerializable("mSessionType",target.mSessionType);outState.putSerializable("mChatCustomization",target.mChatCustomization);outState.putBoolean("isDisplaying",target.isDisplaying);outState.putBoolean("isSearch",target.isSearch);outState.putBoolean("isFuzzySearch",target.isFuzzySearch);
    }

    static void onRestoreInstanceState(MessageFragment target, Bundle savedInstanceState) {
        // A missing key reads back as null, 0 or false, not the field defaults such as -1.
        target.mChatId = savedInstanceState.getString("mChatId");target.mChatName = savedInstanceState.getString("mChatName");target.mChatMessageSn = savedInstanceState.getLong("mChatMessageSn");target.mSessionType = (CubeSessionType) savedInstanceState.getSerializable("mSessionType");target.mChatCustomization = (ChatCustomization) savedInstanceState.getSerializable("mChatCustomization");target.isDisplaying = savedInstanceState.getBoolean("isDisplaying");target.isSearch = savedInstanceState.getBoolean("isSearch");target.isFuzzySearch = savedInstanceState.getBoolean("isFuzzySearch");
    }
}
