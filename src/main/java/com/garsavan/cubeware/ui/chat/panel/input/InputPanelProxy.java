package com.garsavan.cubeware.ui.chat.panel.input;

import com.garsavan.cubeware.data.model.CubeMessage;

/**
 * What the chat panels (message list and input) ask of the screen that holds them (the message
 * fragment).
 */
public interface InputPanelProxy {
    /**
     * A message the user sends; false when it may not be sent here.
     */
    boolean onMessageSend(CubeMessage message);

    /**
     * A message was stored (sent or received); true when this chat shows it.
     */
    boolean onMessagePersisted(CubeMessage message);

    /**
     * A stored message changed (state, recall...); true when this chat shows it.
     */
    boolean onMessageInLocalUpdated(CubeMessage message);

    /**
     * The chat's messages were deleted.
     */
    void clearMessage();

    /**
     * The input panel opened (keyboard, emoji or function panel).
     */
    void inputPanelExpanded();

    /**
     * Fold the input panel away.
     */
    void collapseInputPanel();

    /**
     * Whether long clicks on the messages open their menu.
     */
    boolean isLongClickEnabled();

    /**
     * The user chose to reply to message.
     */
    void onReplyMessage(CubeMessage message);
}
