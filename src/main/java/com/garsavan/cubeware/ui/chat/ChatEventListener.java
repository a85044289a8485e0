/*
 * Callback contract for avatar taps and long presses on a chat message, given the view's context
 * and the message.
 */
package com.garsavan.cubeware.ui.chat;

import android.content.Context;

import com.garsavan.cubeware.data.model.CubeMessage;

public interface ChatEventListener {

    void onAvatarClicked(Context context, CubeMessage message);

    void onAvatarLongClicked(Context context, CubeMessage message);
}
