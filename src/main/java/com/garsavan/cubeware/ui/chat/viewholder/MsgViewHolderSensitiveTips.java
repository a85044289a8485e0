/*
 * Shows a safety-tip notice as a middle item using the notification layout. Binding only styles
 * the label, with a tip background and padding. initView must run first so that the label
 * reference exists when bindView styles it.
 */
package com.garsavan.cubeware.ui.chat.viewholder;

import android.widget.TextView;

import com.drasalia.utils.ScreenUtil;
import com.garsavan.cubeware.R;
import com.garsavan.cubeware.data.model.CubeMessage;
import com.garsavan.cubeware.data.model.CubeMessageViewModel;
import com.garsavan.cubeware.ui.chat.adaptre.ChatMessageAdapter;
import com.garsavan.cubeware.widgets.recyclerview.BaseRecyclerViewHolder;

import java.util.Map;

/**
 * 安全提示消息
 */
public class MsgViewHolderSensitiveTips extends BaseMsgViewHolder {

    protected TextView notificationTextView;

    public MsgViewHolderSensitiveTips(ChatMessageAdapter adapter, BaseRecyclerViewHolder viewHolder, CubeMessageViewModel data, int offset, Map<String, CubeMessage> mToBeResend) {
        super(adapter, viewHolder, data, offset, mToBeResend);
    }

    @Override
    protected int getContentResId() {
        return R.layout.item_chat_message_notification;
    }

    @Override
    protected void initView() {
        notificationTextView = ((TextView) findViewById(R.id.message_item_notification_label));
    }

    @Override
    protected void bindView() {
        handleTextNotification(mData.mMessage);
    }

    @Override
    protected boolean isMiddleItem() {
        return true;
    }

    @Override
    public void onDestroy() {

    }

    private void handleTextNotification(CubeMessage message) {
        notificationTextView.setBackgroundResource(R.drawable.ic_message_tips);
        // dip2px converts dp to pixels: 8dp goes on the left and right and 4dp on the top and
        // bottom, so the padding scales with screen density.
        notificationTextView.setPadding(ScreenUtil.dip2px(8), ScreenUtil.dip2px(4), ScreenUtil.dip2px(8), ScreenUtil.dip2px(4));
    }
}
