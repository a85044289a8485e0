/*
 * Sets up the online service chat screen. It has no option buttons and a Normal status, and it
 * registers itself for chat events, while both avatar handlers do nothing, so avatar taps in this
 * chat open no screen.
 */
package com.garsavan.spap.ui.message.chat.p2p;

import android.content.Context;

import com.garsavan.cubeware.CubeUI;
import com.garsavan.cubeware.data.model.CubeMessage;
import com.garsavan.cubeware.ui.chat.ChatCustomization;
import com.garsavan.cubeware.ui.chat.ChatEventListener;

/**
 * 在线客服会话界面的自定义扩展
 */
public class OnlineServiceChatCustomization extends ChatCustomization implements ChatEventListener {


    public OnlineServiceChatCustomization() {
        optionButtonList = null;
        typ = ChatStatusType.Normal;
        // Unlike the one-to-one customization, earlier listeners are not removed first, so each
        // new instance adds one more entry to the shared list.
        CubeUI.getInstance().addChatEventListener(this);
    }

    @Override
    public void onAvatarClicked(Context context, CubeMessage message) {

    }

    @Override
    public void onAvatarLongClicked(Context context, CubeMessage message) {

    }

}
