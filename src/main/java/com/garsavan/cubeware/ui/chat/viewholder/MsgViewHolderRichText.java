/*
 * Shows a rich-content message by asynchronously fetching its full entity by serial number and
 * letting RichMessageHelper lay out the nested messages inside one container. The container is
 * tagged with the message it was bound for, so that a result arriving after the holder has been
 * rebound to another message is dropped. A failed query or an entity of any other type leaves the
 * container as it was.
 */
package com.garsavan.cubeware.ui.chat.viewholder;

import android.widget.LinearLayout;

import com.garsavan.cubeware.R;
import com.garsavan.cubeware.data.model.CubeMessage;
import com.garsavan.cubeware.data.model.CubeMessageViewModel;
import com.garsavan.cubeware.manager.MessageManager;
import com.garsavan.cubeware.ui.chat.adaptre.ChatMessageAdapter;
import com.garsavan.cubeware.utils.ImageUtil;
import com.garsavan.cubeware.widgets.recyclerview.BaseRecyclerViewHolder;

import cube.service.CubeCallback;
import cube.service.CubeError;
import cube.service.message.MessageEntity;
import cube.service.message.RichContentMessage;

import java.util.List;
import java.util.Map;

/**
 * 富文本
 */
public class MsgViewHolderRichText extends BaseMsgViewHolder {
    private static final String TAG = "MsgViewHolderRichText";

    private LinearLayout mRichTextLl;
    protected ImageUtil.ImageSize mImageSize;

    public MsgViewHolderRichText(ChatMessageAdapter adapter, BaseRecyclerViewHolder viewHolder, CubeMessageViewModel data, int offset, Map<String, CubeMessage> mToBeResend) {
        super(adapter, viewHolder, data, offset, mToBeResend);
    }

    @Override
    protected int getContentResId() {
        return R.layout.item_chat_message_richtext;
    }

    @Override
    protected void initView() {
        mRichTextLl = findViewById(R.id.rich_text_ll);
    }

    @Override
    protected void bindView() {
        final CubeMessage boundMessage = mData.mMessage;
        // The tag must be set before the query starts, because the callback compares against it to
        // detect that the holder now shows a different message.
        mRichTextLl.setTag(boundMessage);
        MessageManager.getInstance().queryMessageEntity(mData.mMessage.getMessageSN(), new CubeCallback<MessageEntity>() {
            @Override
            public void onSucceed(MessageEntity messageEntity) {
                // This is a reference comparison: a callback for an older binding returns here
                // rather than drawing stale content into a reused row.
                if (mRichTextLl.getTag() != boundMessage) {
                    return;
                }
                if (messageEntity instanceof RichContentMessage) {
                    List<MessageEntity> messageList = ((RichContentMessage) messageEntity).getMessages();
                    // A new helper is made on every successful callback; it receives the nested
                    // message list and whether this bubble is a received one.
                    RichMessageHelper richMessageHelper = new RichMessageHelper();
                    richMessageHelper.showRichMessage(mContext, mRichTextLl, messageList, isReceivedMessage());
                }
            }

            @Override
            public void onFailed(CubeError cubeError) {

            }
        });
    }

    @Override
    public void onDestroy() {

    }
}
