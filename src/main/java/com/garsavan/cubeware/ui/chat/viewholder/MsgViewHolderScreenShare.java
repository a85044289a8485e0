/*
 * Displays a screen-share message as a text bubble in the call layout. It first lets the inherited
 * text binding fill the content text view, then adds a screen-share icon at the start of that
 * text. Sent and received messages get the same icon in the same place.
 */
package com.garsavan.cubeware.ui.chat.viewholder;

import android.graphics.drawable.Drawable;

import com.garsavan.cubeware.R;
import com.garsavan.cubeware.data.model.CubeMessage;
import com.garsavan.cubeware.data.model.CubeMessageViewModel;
import com.garsavan.cubeware.ui.chat.adaptre.ChatMessageAdapter;
import com.garsavan.cubeware.widgets.recyclerview.BaseRecyclerViewHolder;

import java.util.Map;

/**
 * 屏幕共享
 */
public class MsgViewHolderScreenShare extends MsgViewHolderText {

    public MsgViewHolderScreenShare(ChatMessageAdapter adapter, BaseRecyclerViewHolder viewHolder, CubeMessageViewModel data, int offset, Map<String, CubeMessage> mToBeResend) {
        super(adapter, viewHolder, data, offset, mToBeResend);
    }

    @Override
    protected int getContentResId() {
        return R.layout.item_chat_message_call;
    }

    @Override
    protected void bindView() {
        // Runs first so the text is already in place before the icon is attached.
        super.bindView();
        // This value is in pixels, not dp, so the visible gap depends on screen density.
        mContentTv.setCompoundDrawablePadding(20);
        if (isReceivedMessage()) {
            Drawable drawable = mContext.getResources().getDrawable(R.drawable.ic_screen_share_left);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            mContentTv.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        } else {
            Drawable drawable = mContext.getResources().getDrawable(R.drawable.ic_screen_share_left);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            mContentTv.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        }
    }
}
