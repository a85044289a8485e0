/*
 * Sizes and loads a picture-like bubble's thumbnail, and keeps an upload progress ring in step
 * with the message. initView looks up the views. bindView turns the message's image width and
 * height into a display size, widens the picture view to at least MIN_IMG_SIZE a side, then passes
 * the thumbnail address to the subclass's loadThumbnailImage. refreshStatus runs after the base
 * class's own status refresh and reads the same message's sizes for the percentage.
 */
package com.garsavan.cubeware.ui.chat.viewholder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.garsavan.cubeware.R;
import com.garsavan.cubeware.data.model.CubeMessage;
import com.garsavan.cubeware.data.model.CubeMessageViewModel;
import com.garsavan.cubeware.ui.chat.adaptre.ChatMessageAdapter;
import com.garsavan.cubeware.utils.ImageUtil;
import com.garsavan.cubeware.widgets.CircularProgressView;
import com.garsavan.cubeware.widgets.recyclerview.BaseRecyclerViewHolder;

import java.util.Map;

/**
 * Base of the picture-like bubbles (pictures and emoji): a thumbnail sized from the picture's width
 * and height, and, while the user's own picture uploads, a round progress over it.
 */
public abstract class MsgViewHolderPVBase extends BaseMsgViewHolder {
    protected ImageView mChatContentIv;
    protected View mCardviewRl;
    protected CircularProgressView mProgressView;
    protected ImageUtil.ImageSize mImageSize;

    public MsgViewHolderPVBase(ChatMessageAdapter adapter, BaseRecyclerViewHolder viewHolder, CubeMessageViewModel data, int position, Map<String, CubeMessage> messageMap) {
        super(adapter, viewHolder, data, position, messageMap);
    }

    @Override
    protected void initView() {
        mChatContentIv = findViewById(R.id.chat_content_iv);
        mCardviewRl = findViewById(R.id.cardview_rl);
        // Layouts without a cardview_rl fall back to the picture view itself, so code using
        // mCardviewRl gets the picture view instead of null.
        if (mCardviewRl == null) {
            mCardviewRl = mChatContentIv;
        }
        // Can be null for layouts without a progress ring, and refreshStatus checks for that
        // before touching it.
        mProgressView = findViewById(R.id.chat_progress_cpv);
    }

    @Override
    protected void bindView() {
        mImageSize = ImageUtil.getThumbnailDisplaySize(mContext, mData.mMessage.getImgWidth(), mData.mMessage.getImgHeight());
        ViewGroup.LayoutParams lp = mChatContentIv.getLayoutParams();
        // The floor means a picture reported as 0 by 0 still gets a MIN_IMG_SIZE square rather
        // than a collapsed view.
        lp.width = Math.max(mImageSize.width, ChatMessageAdapter.MIN_IMG_SIZE);
        lp.height = Math.max(mImageSize.height, ChatMessageAdapter.MIN_IMG_SIZE);
        mChatContentIv.setLayoutParams(lp);
        String url = mData.mMessage.getThumbUrl();
        loadThumbnailImage(url);
    }

    @Override
    protected void refreshStatus() {
        super.refreshStatus();
        if (mProgressView == null) {
            return;
        }
        CubeMessage message = mData.mMessage;
        // The size check keeps the division below from dividing by zero. Multiplying by 100 before
        // dividing keeps a whole-number percent: 512 of 2048 processed gives 51200 / 2048 = 25.
        if (message.isUploading() && message.getFileSize() > 0) {
            mProgressView.setVisibility(View.VISIBLE);
            mProgressView.setProgress((int) (message.getProcessedSize() * 100 / message.getFileSize()));
        } else {
            mProgressView.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the picture; url is the thumbnail's address (the local file may be newer).
     */
    protected abstract void loadThumbnailImage(String url);
}
