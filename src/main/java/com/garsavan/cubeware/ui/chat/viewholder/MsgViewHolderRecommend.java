/*
 * Renders a recommendation bubble from message content that is a JSON object with "name" and
 * "face" keys. It shows a label chosen by whether the message is a group message, loads the "face"
 * value as a circular image with a default head placeholder, and shows "name" as the text.
 * initView must run before bindView, because bindView writes to the three views it looks up.
 */
package com.garsavan.cubeware.ui.chat.viewholder;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.drasalia.utils.glide.GlideUtil;
import com.garsavan.cubeware.R;
import com.garsavan.cubeware.data.model.CubeMessage;
import com.garsavan.cubeware.data.model.CubeMessageViewModel;
import com.garsavan.cubeware.ui.chat.adaptre.ChatMessageAdapter;
import com.garsavan.cubeware.widgets.recyclerview.BaseRecyclerViewHolder;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MsgViewHolderRecommend extends BaseMsgViewHolder {
    private TextView recommend_Text;
    private TextView recommend_TextName;
    private ImageView recommend_ImageView;

    public MsgViewHolderRecommend(ChatMessageAdapter adapter, BaseRecyclerViewHolder viewHolder, CubeMessageViewModel data, int offset, Map<String, CubeMessage> mToBeResend) {
        super(adapter, viewHolder, data, offset, mToBeResend);
    }

    @Override
    protected int getContentResId() {
        return R.layout.recommend_layout;
    }

    @Override
    protected void initView() {
        recommend_Text = findViewById(R.id.recommend_text);
        recommend_TextName = findViewById(R.id.recommend_textName);
        recommend_ImageView = findViewById(R.id.recommend_imageView);
    }

    @Override
    protected void bindView() {
        // Empty or null content skips every update, so the views keep whatever they showed before.
        String titleStr = mData.mMessage.getContent();
        try {
            if(!TextUtils.isEmpty(titleStr)) {
                JSONObject titleNode = new JSONObject(titleStr);
                // getString throws JSONException when a key is absent, so content lacking either
                // "name" or "face" leaves all three views unchanged and only prints the stack
                // trace.
                String title = titleNode.getString("name");
                String icon= titleNode.getString("face");
                // Only the label depends on the group flag; the image and the name are bound the
                // same way in both cases.
                if(mData.isGroupMessage()){
                    recommend_Text.setText("推荐群");
                }else{
                    recommend_Text.setText("推荐联系人");
                }
                GlideUtil.loadCircleImage(icon, mContext, recommend_ImageView,R.drawable.default_head_user);
                recommend_TextName.setText(title);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {

    }

    @Override
    protected int rightBackground() {
        return R.drawable.selector_chat_send_bg_white;
    }

}
