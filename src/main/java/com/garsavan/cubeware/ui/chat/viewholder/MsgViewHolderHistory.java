/*
 * Displays a forwarded chat-history message as a card with a title and up to three summary lines,
 * all taken from message headers. bindView reads the headers named by the public constants into
 * fields and sets the title. It then shows each summary view only when its text is non-empty.
 * onItemClick reuses the stored title to open the full history through CubeUI, unless the tap
 * counts as a fast click, so a bind must happen before a click.
 */
package com.garsavan.cubeware.ui.chat.viewholder;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.garsavan.cubeware.CubeUI;
import com.garsavan.cubeware.R;
import com.garsavan.cubeware.data.model.CubeMessage;
import com.garsavan.cubeware.data.model.CubeMessageViewModel;
import com.garsavan.cubeware.ui.chat.adaptre.ChatMessageAdapter;
import com.garsavan.cubeware.utils.FastClickUtils;
import com.garsavan.cubeware.widgets.recyclerview.BaseRecyclerViewHolder;

import java.util.Map;

/**
 * 历史消息（聊天记录）
 */
public class MsgViewHolderHistory extends BaseMsgViewHolder {

    /**
     * Header values cached by the last bind; headTitle is also passed on by onItemClick.
     */
    private String headTitle;
    private String header1;
    private String header2;
    private String header3;
    /**
     * Header keys that bindHistoryMessageView reads for the three summary lines and the title.
     */
    public static final String content1 = "summary0";
    public static final String content2 = "summary1";
    public static final String content3 = "summary2";
    public static final String title = "history_title";

    public MsgViewHolderHistory(ChatMessageAdapter adapter, BaseRecyclerViewHolder helper, CubeMessageViewModel data, int type, Map<String, CubeMessage> map) {
        super(adapter, helper, data, type, map);
    }

    private TextView mCardContentTv1;
    private TextView mCardContentTv2;
    private TextView mCardContentTv3;
    protected TextView mCardTitleTv;

    @Override
    protected int rightBackground() {
        return R.drawable.selector_chat_send_bg_white;
    }


    @Override
    protected int getContentResId() {
        return R.layout.item_chat_message_history;
    }


    @Override
    protected void initView() {
        mCardTitleTv = (TextView) findViewById(R.id.card_name);
        mCardContentTv1 = (TextView) findViewById(R.id.history_message_tv1);
        mCardContentTv2 = (TextView) findViewById(R.id.history_message_tv2);
        mCardContentTv3 = (TextView) findViewById(R.id.history_message_tv3);
    }

    @Override
    public void onDestroy() {

    }


    @Override
    protected void bindView() {
        bindHistoryMessageView();
    }

    private void bindHistoryMessageView() {
        // The title colour is reset to black on every bind.
        mCardTitleTv.setTextColor(Color.BLACK);

        // The casts expect string header values. A null value counts as empty for
        // TextUtils.isEmpty, so the matching line is hidden.
        header1 = (String) mData.mMessage.getHeaderValue(content1);
        header2 = (String) mData.mMessage.getHeaderValue(content2);
        header3 = (String) mData.mMessage.getHeaderValue(content3);
        headTitle = (String) mData.mMessage.getHeaderValue(title);
        mCardTitleTv.setText(headTitle);

        // Each line is set explicitly to visible or gone, because a recycled view may still carry
        // the previous message's visibility.
        if (!TextUtils.isEmpty(header1)) {
            mCardContentTv1.setVisibility(View.VISIBLE);
            mCardContentTv1.setText(header1);
        } else {
            mCardContentTv1.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(header2)) {
            mCardContentTv2.setVisibility(View.VISIBLE);
            mCardContentTv2.setText(header2);
        } else {
            mCardContentTv2.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(header3)) {
            mCardContentTv3.setVisibility(View.VISIBLE);
            mCardContentTv3.setText(header3);
        } else {
            mCardContentTv3.setVisibility(View.GONE);
        }

    }

    /**
     * Changes visibility only when it differs from the current state, and ignores a null view;
     * hideView below does the same in reverse.
     */
    private void showView(View view) {
        if (view != null && view.getVisibility() != View.VISIBLE) {
            view.setVisibility(View.VISIBLE);
        }
    }

    private void hideView(View view) {
        if (view != null && view.getVisibility() == View.VISIBLE) {
            view.setVisibility(View.GONE);
        }
    }

    private String getDisplayText() {
        return mData.mMessage.getContent();
    }

    @Override
    protected void onItemClick(View view) {
        // When FastClickUtils reports a fast click, the tap is ignored and no history screen is
        // opened.
        if(FastClickUtils.isFastClick()){
            return;
        }

        // Opens the history with the chat id, the title cached at bind time and the message
        // itself.
        CubeUI.getInstance().startShowHistoryMsg(mContext,mData.mMessage.getChatId(),headTitle, mData.mMessage);
    }

    @Override
    protected boolean onItemLongClick() {
        return super.onItemLongClick();
    }
}
