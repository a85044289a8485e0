/*
 * Renders two kinds of custom notice in a chat row: a friend-verification greeting and a new-group
 * announcement. The constructor passes everything to the text holder base. initView binds the body
 * text view and styles the extra label. bindView runs the base binding first and then reads the
 * message's "operate" header to pick a branch. The greeting branch fills the body from the
 * "message" header or a fixed acceptance sentence, depending on who sent it. The group branch
 * builds text from the "faceNumber" header and loads the current user's avatar.
 */
package com.garsavan.cubeware.ui.chat.viewholder;

import android.view.View;
import android.widget.TextView;

import com.drasalia.utils.ScreenUtil;
import com.drasalia.utils.glide.GlideUtil;
import com.garsavan.cubeware.R;
import com.garsavan.cubeware.data.model.CubeMessage;
import com.garsavan.cubeware.data.model.CubeMessageViewModel;
import com.garsavan.cubeware.data.model.enmu.CubeCustomMessageType;
import com.garsavan.cubeware.ui.chat.adaptre.ChatMessageAdapter;
import com.garsavan.cubeware.utils.CubeSpUtil;
import com.garsavan.cubeware.widgets.CubeEmoticonTextView;
import com.garsavan.cubeware.widgets.recyclerview.BaseRecyclerViewHolder;

import java.util.Map;

/**
 * 好友验证打招呼及建群提示消息
 */
public class MsgViewHolderCallHey extends MsgViewHolderText {

    /**
     * Extra label below the body. bindView makes it visible when it enters the greeting branch,
     * hides it again when the local user is the sender, and hides it for group notices.
     */
    protected TextView notificationTextView;

    public MsgViewHolderCallHey(ChatMessageAdapter adapter, BaseRecyclerViewHolder helper, CubeMessageViewModel data, int type, Map<String, CubeMessage> map) {
        super(adapter, helper, data, type, map);
    }

    @Override
    protected int getContentResId() {
        return R.layout.item_chat_message_call;
    }

    @Override
    protected void initView() {
        mContentTv = (CubeEmoticonTextView) findViewById(R.id.chat_message_item_text_body);
        notificationTextView = (TextView) findViewById(R.id.message_item_notification_label);
        // Background and padding are set once here, because bindView only changes the label's text
        // and visibility when the row is reused.
        notificationTextView.setBackgroundResource(R.drawable.ic_message_tips);
        notificationTextView.setPadding(ScreenUtil.dip2px(8), ScreenUtil.dip2px(4), ScreenUtil.dip2px(8), ScreenUtil.dip2px(4));
    }

    @Override
    protected void bindView() {
        super.bindView();
        mContentTv.setCompoundDrawablePadding(20);
        String messageType = mData.mMessage.getHeaderValue("operate").toString();
        if (messageType.equals(CubeCustomMessageType.VerificationCall.getType())){
            notificationTextView.setVisibility(View.VISIBLE);
            Object senderCubeObj = mData.mMessage.getHeaderValue("senderCube");
            Object messageObj = mData.mMessage.getHeaderValue("message");
            // If either header is missing, the method returns early. The body keeps what the base
            // binding set, and the label stays visible with whatever text it already had.
            if (messageObj == null || senderCubeObj == null) return;

            String senderCube = senderCubeObj.toString();
            String message = messageObj.toString();
            // Comparing the sender with the logged-in user's cube id decides what is shown. A
            // match shows the fixed acceptance sentence with no label. Any other sender's greeting
            // text is shown with a label marking it as the greeting content.
            if (senderCube.equals(CubeSpUtil.getCubeUser().getCubeId())) {
                mContentTv.setText("我通过了你的好友验证请求，现在我们可以开始聊天了");
                notificationTextView.setVisibility(View.GONE);
            } else {
                mContentTv.setText(message);
                notificationTextView.setText("以上是打招呼的内容");
                notificationTextView.setVisibility(View.VISIBLE);
            }
        }else if (messageType.equals(CubeCustomMessageType.NewGroup.getType())){
            notificationTextView.setVisibility(View.GONE);
            String faceNumber = mData.mMessage.getHeaderValue("faceNumber").toString();
            mContentTv.setText("群创建成功，身边朋友可通过数字" + faceNumber + "进入");
            // The avatar stored on the view model and drawn into mUserHeadReceive is the local
            // user's face, not the sender's, with default_head_user passed as the fallback
            // resource.
            mData.userFace = CubeSpUtil.getCubeUser().getUserFace();
            GlideUtil.loadCircleImage(mData.userFace,mContext,mUserHeadReceive, R.drawable.default_head_user);
        }
    }
}
