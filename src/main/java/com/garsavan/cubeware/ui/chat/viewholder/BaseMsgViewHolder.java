package com.garsavan.cubeware.ui.chat.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.drasalia.utils.FriendlyDateUtil;
import com.drasalia.utils.glide.GlideUtil;
import com.garsavan.cubeware.CubeUI;
import com.garsavan.cubeware.R;
import com.garsavan.cubeware.data.model.CubeMessage;
import com.garsavan.cubeware.data.model.CubeMessageViewModel;
import com.garsavan.cubeware.data.model.enmu.CubeMessageStatus;
import com.garsavan.cubeware.ui.chat.ChatCustomization;
import com.garsavan.cubeware.ui.chat.adaptre.ChatMessageAdapter;
import com.garsavan.cubeware.utils.CubeSpUtil;
import com.garsavan.cubeware.widgets.recyclerview.BaseRecyclerViewHolder;

import java.util.Map;

/**
 * One message row of the chat list. The row's frame (R.layout.cube_item_message_base: time, select
 * box, the two heads, sender name, send state and the bubble container) is the same for all
 * messages; a subclass puts its own content layout (getContentResId) into the bubble container and
 * fills it in initView / bindView. Messages of others stand on the left with their head
 * (mUserHeadSend); the user's own on the right with the user's head (mUserHeadReceive). Middle
 * items (tips) have neither.
 * <p>
 * The adapter makes a new holder object for every bind and then calls convert().
 */
public abstract class BaseMsgViewHolder implements View.OnLongClickListener {
    protected final ChatMessageAdapter mAdapter;
    protected final BaseRecyclerViewHolder mViewHolder;
    protected final CubeMessageViewModel mData;
    protected final int mPosition;
    protected final Map<String, CubeMessage> mMessageMap;
    protected final Context mContext;
    protected final View mView;

    protected TextView mTimeTv;
    protected CheckBox mCheckCb;
    protected LinearLayout mBodyLl;
    protected ImageView mUserHeadSend;
    protected ImageView mUserHeadReceive;
    protected TextView mNameTv;
    protected FrameLayout mContentContainer;
    protected ProgressBar mSendingPb;
    protected ImageView mRepeatButton;

    public BaseMsgViewHolder(ChatMessageAdapter adapter, BaseRecyclerViewHolder viewHolder, CubeMessageViewModel data, int position, Map<String, CubeMessage> messageMap) {
        this.mAdapter = adapter;
        this.mViewHolder = viewHolder;
        this.mData = data;
        this.mPosition = position;
        this.mMessageMap = messageMap;
        this.mView = viewHolder.getConvertView();
        this.mContext = mView.getContext();
    }

    /**
     * Binds the row: frame first, then the content.
     */
    public void convert() {
        mTimeTv = mViewHolder.getView(R.id.message_time_tv);
        mCheckCb = mViewHolder.getView(R.id.message_check_cb);
        mBodyLl = mViewHolder.getView(R.id.message_body_ll);
        mUserHeadSend = mViewHolder.getView(R.id.message_head_left_iv);
        mUserHeadReceive = mViewHolder.getView(R.id.message_head_right_iv);
        mNameTv = mViewHolder.getView(R.id.message_name_tv);
        mContentContainer = mViewHolder.getView(R.id.message_content_fl);
        mSendingPb = mViewHolder.getView(R.id.message_sending_pb);
        mRepeatButton = mViewHolder.getView(R.id.message_failed_iv);

        inflateContent();
        bindFrame();
        initView();
        if (isMiddleItem()) {
            fillNotice();
        }
        bindView();
        refreshStatus();
        bindClicks();
    }

    private void inflateContent() {
        int resId = getContentResId();
        Object current = mContentContainer.getTag(R.id.message_content_layout_tag);
        if (!(current instanceof Integer) || (Integer) current != resId) {
            mContentContainer.removeAllViews();
            LayoutInflater.from(mContext).inflate(resId, mContentContainer, true);
            mContentContainer.setTag(R.id.message_content_layout_tag, resId);
        }
    }

    private void bindFrame() {
        CubeMessage message = mData.mMessage;
        // time
        if (message.isShowTime()) {
            mTimeTv.setVisibility(View.VISIBLE);
            mTimeTv.setText(FriendlyDateUtil.recentTime(message.getTimestamp()));
        } else {
            mTimeTv.setVisibility(View.GONE);
        }
        // multi-select
        boolean selectable = mAdapter.isShowMore && !isMiddleItem();
        mCheckCb.setVisibility(selectable ? View.VISIBLE : View.GONE);
        mCheckCb.setOnCheckedChangeListener(null);
        mCheckCb.setChecked(mAdapter.isChecked(mData));
        mCheckCb.setOnCheckedChangeListener((buttonView, isChecked) -> mAdapter.setChecked(mData, isChecked));

        mContentContainer.setPadding(0, 0, 0, 0);
        if (isMiddleItem()) {
            mBodyLl.setGravity(Gravity.CENTER_HORIZONTAL);
            mUserHeadSend.setVisibility(View.GONE);
            mUserHeadReceive.setVisibility(View.GONE);
            mNameTv.setVisibility(View.GONE);
            mContentContainer.setBackground(null);
            return;
        }
        boolean received = isReceivedMessage();
        if (received) {
            mBodyLl.setGravity(Gravity.LEFT);
            mUserHeadSend.setVisibility(View.VISIBLE);
            mUserHeadReceive.setVisibility(View.GONE);
            GlideUtil.loadCircleImage(mData.userFace, mContext, mUserHeadSend, R.drawable.default_head_user);
        } else {
            mBodyLl.setGravity(Gravity.RIGHT);
            mUserHeadSend.setVisibility(View.GONE);
            mUserHeadReceive.setVisibility(View.VISIBLE);
            String face = CubeSpUtil.getCubeUser() != null ? CubeSpUtil.getCubeUser().getUserFace() : null;
            GlideUtil.loadCircleImage(face, mContext, mUserHeadReceive, R.drawable.default_head_user);
        }
        // sender name in group chats
        if (received && message.isGroupMessage()) {
            String name = !TextUtils.isEmpty(mData.remark) ? mData.remark : mData.userNme;
            mNameTv.setText(name);
            mNameTv.setVisibility(TextUtils.isEmpty(name) ? View.GONE : View.VISIBLE);
        } else {
            mNameTv.setVisibility(View.GONE);
        }
        int background = received ? leftBackground() : rightBackground();
        if (background != 0) {
            mContentContainer.setBackgroundResource(background);
        } else {
            mContentContainer.setBackground(null);
        }
    }

    /**
     * Middle items show the message text in their notice label.
     */
    private void fillNotice() {
        View label = findViewById(R.id.message_item_notification_label);
        if (label instanceof TextView) {
            String text = mData.mMessage.getContent();
            if (TextUtils.isEmpty(text)) {
                text = mData.mMessage.getRecallContent();
            }
            ((TextView) label).setText(text);
        }
    }

    private void bindClicks() {
        mContentContainer.setOnClickListener(v -> onItemClick(v));
        mContentContainer.setOnLongClickListener(this);
        View.OnClickListener headClick = v -> {
            ChatCustomization customization = customization();
            if (customization != null) {
                customization.onAvatarClicked(mContext, mData.mMessage);
            }
        };
        View.OnLongClickListener headLongClick = v -> {
            ChatCustomization customization = customization();
            if (customization != null) {
                customization.onAvatarLongClicked(mContext, mData.mMessage);
            }
            return true;
        };
        mUserHeadSend.setOnClickListener(headClick);
        mUserHeadReceive.setOnClickListener(headClick);
        mUserHeadSend.setOnLongClickListener(headLongClick);
        mUserHeadReceive.setOnLongClickListener(headLongClick);
        mRepeatButton.setOnClickListener(v -> {
            if (mAdapter.getEventListener() != null) {
                mAdapter.getEventListener().onFailedBtnClick(v, mData.mMessage);
            }
        });
    }

    private ChatCustomization customization() {
        return mData.mMessage.isGroupMessage() ? CubeUI.getInstance().getGroupChatCustomization()
                : CubeUI.getInstance().getP2PChatCustomization();
    }

    /**
     * Shows the send state of the user's own messages: a spinner while sending, the resend button
     * after a failure.
     */
    protected void refreshStatus() {
        if (isMiddleItem() || isReceivedMessage()) {
            mSendingPb.setVisibility(View.GONE);
            mRepeatButton.setVisibility(View.GONE);
            return;
        }
        int status = mData.mMessage.getMessageStatus();
        mSendingPb.setVisibility(status == CubeMessageStatus.Sending.getStatus() ? View.VISIBLE : View.GONE);
        mRepeatButton.setVisibility(status == CubeMessageStatus.Failed.getStatus() ? View.VISIBLE : View.GONE);
    }

    /**
     * A view of the content layout.
     */
    @SuppressWarnings("unchecked")
    protected <T extends View> T findViewById(int id) {
        return (T) mContentContainer.findViewById(id);
    }

    /**
     * Whether the message came from someone else (it is drawn on the left).
     */
    protected boolean isReceivedMessage() {
        return mData.mMessage.isReceivedMessage();
    }

    /**
     * Tips and notices stand in the middle, with no head, name or bubble.
     */
    protected boolean isMiddleItem() {
        return false;
    }

    /**
     * Bubble background of messages of others; 0 for none.
     */
    protected int leftBackground() {
        return R.drawable.selector_chat_receive_bg;
    }

    /**
     * Bubble background of the user's own messages; 0 for none.
     */
    protected int rightBackground() {
        return R.drawable.selector_chat_send_bg;
    }

    /**
     * A tap on the bubble.
     */
    protected void onItemClick(View view) {
    }

    /**
     * A long press on the bubble: hands the message to the list's long-click handler (the menu of
     * copy, forward, recall ...).
     */
    protected boolean onItemLongClick() {
        if (mAdapter.getEventListener() != null) {
            return mAdapter.getEventListener().onViewHolderLongClick(mContentContainer, mData.mMessage, mAdapter, mPosition);
        }
        return false;
    }

    @Override
    public boolean onLongClick(View v) {
        if (mAdapter.isShowMore) {
            return false;
        }
        return onItemLongClick();
    }

    /**
     * The row is rebound or the list closes: drop listeners that hold this holder.
     */
    public void onDestroy() {
    }

    protected abstract int getContentResId();

    /**
     * Looks up the views of the content layout.
     */
    protected void initView() {
    }

    /**
     * Fills the content layout from mData.
     */
    protected void bindView() {
    }
}
