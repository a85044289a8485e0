/*
 * Sets up the chat screen for a peer who is not a friend. It reuses the one-to-one chat setup,
 * marks the status NotFriend, and makes the top button open the verification request screen for
 * that peer.
 */
package com.garsavan.spap.ui.message.chat.notfriend;

import android.app.Activity;
import android.view.View;

import com.garsavan.spap.ui.contact.add.verify.SendVerifyActivity;
import com.garsavan.spap.ui.message.chat.p2p.P2PChatCustomization;

public class NotFriendChatCustomization extends P2PChatCustomization {

    public NotFriendChatCustomization() {
        typ = ChatStatusType.NotFriend;
        mTopBtnClickListener = new TopBtnClickListener() {
            @Override
            public void onTopBtnClick(Activity activity, View topView, String peerId) {
                //发送验证啊
                SendVerifyActivity.start(activity, peerId);
            }
        };
    }
}
