/*
 * Opens a chat message list for an ordinary session. It reuses MessageFragment's behaviour but
 * permits every message to be sent. It ignores activity results that are not OK. Its factory
 * clears the service-number flag that ServiceNumberFragment's factory sets.
 */
package com.garsavan.cubeware.ui.chat.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.garsavan.cubeware.AppConstants;
import com.garsavan.cubeware.data.model.CubeMessage;
import com.garsavan.cubeware.data.model.enmu.CubeSessionType;

/**
 * 普通聊天信息列表
 */
public class PrivateFragment extends MessageFragment {

    /**
     * The caller's bundle is used directly as the arguments rather than copied, so it must be
     * non-null, and it ends up holding "chat_type" too.
     */
    public static PrivateFragment newInstance(CubeSessionType chatType, Bundle bundle) {
        AppConstants.mIsIntoServiceNumberMessageList = false;
        PrivateFragment fragment = new PrivateFragment();
        Bundle args = bundle;
        args.putSerializable("chat_type", chatType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public boolean onMessageSend(CubeMessage messsage) {
        return super.onMessageSend(messsage);
    }

    @Override
    public boolean isAllowSendMessage(CubeMessage message) {
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results stop here and never reach the base class handling.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

}
