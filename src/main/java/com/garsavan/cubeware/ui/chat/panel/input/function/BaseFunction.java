package com.garsavan.cubeware.ui.chat.panel.input.function;

import android.app.Activity;

import com.garsavan.cubeware.data.model.enmu.CubeSessionType;
import com.garsavan.cubeware.ui.chat.ChatContainer;
import com.garsavan.cubeware.ui.chat.panel.input.InputPanel;

/**
 * One entry of the function panel under the chat input (call, picture, file, task, shake ...): an
 * icon, a title and what a tap does. The input panel hands each entry its chat (setContainer)
 * before showing it.
 */
public abstract class BaseFunction {
    private final int mIconResId;
    private final int mTitleResId;
    private ChatContainer mContainer;
    private InputPanel mInputPanel;

    protected BaseFunction(int iconResId, int titleResId) {
        this.mIconResId = iconResId;
        this.mTitleResId = titleResId;
    }

    public int getIconResId() {
        return mIconResId;
    }

    public int getTitleResId() {
        return mTitleResId;
    }

    public void setContainer(ChatContainer container) {
        this.mContainer = container;
    }

    public void setInputPanel(InputPanel inputPanel) {
        this.mInputPanel = inputPanel;
    }

    public ChatContainer getChatContainer() {
        return mContainer;
    }

    public InputPanel getInputPanel() {
        return mInputPanel;
    }

    public Activity getActivity() {
        return mContainer == null ? null : mContainer.mChatActivity;
    }

    public String getChatId() {
        return mContainer == null ? null : mContainer.mChatId;
    }

    public CubeSessionType getChatType() {
        return mContainer == null ? null : mContainer.mSessionType;
    }

    /**
     * The entry was tapped.
     */
    public abstract void onClick();
}
