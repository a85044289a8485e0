package com.garsavan.cubeware.ui.chat;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.garsavan.cubeware.data.model.CubeMessage;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * How one kind of chat looks and behaves (passed to the chat screen as the "chat_customization"
 * extra): its state (typ), the buttons of its title bar, its background, a button shown at its top
 * and what a tap on a sender's head does. The app subclasses it for one-to-one, group, service and
 * not-a-friend chats.
 */
public class ChatCustomization implements Serializable {

    /**
     * The state of the chat, which decides what the input panel offers.
     */
    public enum ChatStatusType {
        Normal,
        NotFriend,
        NonRegistration,
        Group,
        Anonymous,
        ServiceNumber
    }

    public ChatStatusType typ = ChatStatusType.Normal;

    /** buttons at the right of the title bar */
    public ArrayList<OptionButton> optionButtonList;

    /** tap on the button at the top of a chat with someone who is not a friend (add friend) */
    public TopBtnClickListener mTopBtnClickListener;

    /** chat background picture (uri), or null */
    public String backgroundUri;

    /** chat background colour, 0 for none */
    public int backgroundColor;

    /**
     * Results of the screens started from the chat (pickers, details...).
     */
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }

    /**
     * A tap on the head of message's sender.
     */
    public void onAvatarClicked(Context context, CubeMessage message) {
    }

    /**
     * A long press on the head of message's sender.
     */
    public void onAvatarLongClicked(Context context, CubeMessage message) {
    }

    /**
     * A picture button of the title bar.
     */
    public abstract static class OptionButton implements Serializable {
        public int iconId;

        public OptionButton(int iconId) {
            this.iconId = iconId;
        }

        public OptionButton() {
        }

        /**
         * @param sessionId the chat's id
         */
        public abstract void onClick(Context context, View view, String sessionId);
    }

    public interface TopBtnClickListener extends Serializable {
        void onTopBtnClick(Activity activity, View topView, String peerId);
    }
}
