/*
 * Binds each member row to a round avatar and a name in which the current search key is coloured.
 * The activity sets the key before it refreshes the list, so every rebind uses the latest key.
 */
package com.garsavan.spap.ui.group.task.publish.member.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.drasalia.utils.glide.GlideUtil;
import com.garsavan.cubeware.utils.StringUtil;
import com.garsavan.cubeware.widgets.recyclerview.BaseRecyclerViewAdapter;
import com.garsavan.cubeware.widgets.recyclerview.BaseRecyclerViewHolder;
import com.garsavan.spap.R;
import com.garsavan.spap.data.model.viewmodel.group.GroupTaskMemberViewModel;

/**
 * 全部成员列表适配器
 */

public class GroupTaskPublishMemberAllAdapter extends BaseRecyclerViewAdapter<GroupTaskMemberViewModel, BaseRecyclerViewHolder> {
    private Context mContext;
    /**
     * The search text. It stays null until setKey is first called and is passed unchanged to the
     * highlighter.
     */
    private String mKey;


    public GroupTaskPublishMemberAllAdapter(int layoutResId, Context context) {
        super(layoutResId, null);
        mContext = context;
    }

    public void setKey(String key) {
        mKey = key;
    }

    @Override
    protected void convert(BaseRecyclerViewHolder helper, GroupTaskMemberViewModel item, int position) {
        ImageView headIv = helper.getView(R.id.head_iv);
        TextView nickNameTv = helper.getView(R.id.nick_name_tv);

        // Shows userName with the part matching mKey in the tips_text colour. The avatar below
        // falls back to the default face drawable.
        nickNameTv.setText(StringUtil.textSpanColor(mContext, item.userName, mKey, R.color.tips_text));
        //设置头像
        GlideUtil.loadCircleImage(item.face, mContext, headIv, R.drawable.ic_user_face_default);
    }
}
