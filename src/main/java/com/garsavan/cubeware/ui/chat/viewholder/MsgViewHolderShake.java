/*
 * Renders a custom shake chat message by reusing the text bubble from MsgViewHolderText and then
 * overriding its body. After the parent binds, the text view gets a shake icon on its left and a
 * fixed string. Own messages get the send icon and text, and incoming messages get the receive
 * ones.
 */
package com.garsavan.cubeware.ui.chat.viewholder;

import android.graphics.drawable.Drawable;

import com.garsavan.cubeware.R;
import com.garsavan.cubeware.data.model.CubeMessage;
import com.garsavan.cubeware.data.model.CubeMessageViewModel;
import com.garsavan.cubeware.data.model.enmu.CubeMessageType;
import com.garsavan.cubeware.ui.chat.adaptre.ChatMessageAdapter;
import com.garsavan.cubeware.widgets.recyclerview.BaseRecyclerViewHolder;

import java.util.Map;

/**
 * 自定义消息抖一抖
 */

public class MsgViewHolderShake extends MsgViewHolderText {
    private Drawable mDrawable;

    public MsgViewHolderShake(ChatMessageAdapter adapter, BaseRecyclerViewHolder holder, CubeMessageViewModel dataSource, int position, Map<String, CubeMessage> visibleTimeList, String sender) {
        super(adapter, holder, dataSource, position, visibleTimeList);
    }

    @Override
    protected void bindView() {
        // The parent bind must run first, because it fills mContentTv, its colours and background;
        // the lines below then replace its text and leading drawable.
        super.bindView();
        mContentTv.setCompoundDrawablePadding(20);
        if (!isReceivedMessage()) {
            // The icon is loaded only when the message type equals CustomShake's type; otherwise
            // mDrawable keeps the drawable from an earlier bind of this holder.
            if (mData.mMessage.getMessageType().equals(CubeMessageType.CustomShake.getType())) {
                mDrawable = mContext.getResources().getDrawable(R.drawable.send_shake);
            }
            mDrawable.setBounds(mDrawable.getMinimumWidth(), 0, 0, mDrawable.getMinimumHeight());
            mContentTv.setCompoundDrawablesWithIntrinsicBounds(mDrawable, null, null, null);
            mContentTv.setText(R.string.send_shake);
        } else {
            if (mData.mMessage.getMessageType().equals(CubeMessageType.CustomShake.getType())) {
                mDrawable = mContext.getResources().getDrawable(R.drawable.receiver_shake);
            }
            mDrawable.setBounds(0, 0, mDrawable.getMinimumWidth(), mDrawable.getMinimumHeight());
            mContentTv.setCompoundDrawablesWithIntrinsicBounds(mDrawable, null, null, null);
            mContentTv.setText(R.string.receive_shake);
        }
    }
}
