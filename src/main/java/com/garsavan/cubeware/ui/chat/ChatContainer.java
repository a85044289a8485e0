package com.garsavan.cubeware.ui.chat;

import android.app.Activity;

import com.garsavan.cubeware.data.model.enmu.CubeSessionType;
import com.garsavan.cubeware.ui.chat.panel.input.InputPanelProxy;
import com.rensavio.rx.RxManager;

/**
 * What the panels of one chat screen share: the activity, the chat (id, name, session type), the
 * proxy to the fragment that holds the panels (null for the read-only history) and the fragment's
 * RxManager.
 */
public class ChatContainer {
    public final Activity mChatActivity;
    public final String mChatId;
    public String mChatName;
    public final CubeSessionType mSessionType;
    public final InputPanelProxy mPanelProxy;
    public final RxManager mRxManager;

    public ChatContainer(Activity activity, String chatId, String chatName, CubeSessionType sessionType, InputPanelProxy proxy, RxManager rxManager) {
        this.mChatActivity = activity;
        this.mChatId = chatId;
        this.mChatName = chatName;
        this.mSessionType = sessionType;
        this.mPanelProxy = proxy;
        this.mRxManager = rxManager;
    }
}
