/*
 * Provides a MessageFragment variant, created through its own factory, which sets chat_type and
 * clears the global flag just as the base does. It drops any activity result whose code is not
 * RESULT_OK before the result reaches the input panel. Its other overrides either call the base
 * method or repeat its rule.
 */
package com.garsavan.cubeware.ui.chat.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.garsavan.cubeware.AppConstants;
import com.garsavan.cubeware.data.model.CubeMessage;
import com.garsavan.cubeware.data.model.enmu.CubeSessionType;

/**
 * 非注册成员使用的fragment
 */

public class NonRegistrationFragment extends MessageFragment
{
    public static NonRegistrationFragment newInstance(CubeSessionType type, Bundle args) {
        AppConstants.mIsIntoServiceNumberMessageList = false;
        NonRegistrationFragment fragment = new NonRegistrationFragment();
        args.putSerializable("chat_type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public boolean onMessageSend(CubeMessage message) {
        return super.onMessageSend(message);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Canceled or failed results stop here, so the input panel only receives RESULT_OK.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean isAllowSendMessage(CubeMessage message) {
        // Same rule as the base: every message may be sent.
        return true;
    }
}
