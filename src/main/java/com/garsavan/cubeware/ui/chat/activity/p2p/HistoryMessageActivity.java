/*
 * Shows one chat's history around a given message. start() puts the peer id, display name, message
 * and a default ChatCustomization into the launching Intent. buildFragment() reads them back,
 * keeps the message in historyMessage and passes all three to a HistoryMessageFragment placed in
 * message_fragment_container. The toolbar gets a close icon, and the camera and avatar callbacks
 * do nothing.
 */
package com.garsavan.cubeware.ui.chat.activity.p2p;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.garsavan.cubeware.R;
import com.garsavan.cubeware.common.ToolBarOptions;
import com.garsavan.cubeware.data.model.CubeMessage;
import com.garsavan.cubeware.ui.chat.ChatCustomization;
import com.garsavan.cubeware.ui.chat.activity.BaseChatActivity;
import com.garsavan.cubeware.ui.chat.fragment.HistoryMessageFragment;

/**
 * 历史消息界面
 */

public class HistoryMessageActivity extends BaseChatActivity {
    /**
     * No FLAG_ACTIVITY_NEW_TASK is added, so the context should be an Activity. The message is
     * read back with getSerializableExtra, so the keys here must match those in buildFragment.
     */
    public static void start(Context context, String toID, String sessionName, CubeMessage cubeMessage) {
        Intent intent = new Intent();
        intent.putExtra("chat_id", toID);
        intent.putExtra("chat_name", sessionName);
        intent.putExtra("chat_message", cubeMessage);
        intent.putExtra("chat_customization", new ChatCustomization());
        intent.setClass(context, HistoryMessageActivity.class);
        context.startActivity(intent);
    }

    /**
     * Stays null until buildFragment has read the launching Intent.
     */
    public CubeMessage historyMessage;

    public CubeMessage getHistoryMessage() {
        return historyMessage;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_p2p_chat;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected HistoryMessageFragment buildFragment(Bundle extras) {
        String chatName = getIntent().getStringExtra("chat_name");
        String chatId = getIntent().getStringExtra("chat_id");
        // The cast relies on start() having stored a CubeMessage under "chat_message"; a missing
        // extra leaves historyMessage null.
        historyMessage = (CubeMessage) getIntent().getSerializableExtra("chat_message");
        HistoryMessageFragment fragment = HistoryMessageFragment.newInstance(historyMessage, chatName, chatId);
        fragment.setContainerId(R.id.message_fragment_container);
        return fragment;
    }

    @Override
    public void onCameraListener() {
    }

    public String getChatId() {
        return mChatId;
    }

    @Override
    public void setToolBar(ToolBarOptions toolBarOptions) {
        super.setToolBar(toolBarOptions);
        // Runs after super.setToolBar, so the close icon is set last and that call cannot replace
        // it.
        getToolBar().setBackIcon(getResources().getDrawable(R.drawable.ic_close_normal));
    }

    @Override
    public void onAvatarClicked(Context context, CubeMessage message) {
    }

    @Override
    public void onAvatarLongClicked(Context context, CubeMessage message) {
    }

}
