/*
 * Binds a completed member into a row with a circular avatar and a name, preferring a non-empty
 * remark over the nickname, with no search highlighting.
 */
package com.garsavan.spap.ui.group.task.detail.fragment.completed;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.drasalia.utils.glide.GlideUtil;
import com.garsavan.cubeware.widgets.recyclerview.BaseRecyclerViewAdapter;
import com.garsavan.cubeware.widgets.recyclerview.BaseRecyclerViewHolder;
import com.garsavan.spap.R;
import com.garsavan.spap.data.model.viewmodel.group.GroupMemberViewModel;

public class CompletedFragmentAdapter extends BaseRecyclerViewAdapter<GroupMemberViewModel, BaseRecyclerViewHolder> {

    public CompletedFragmentAdapter(int layoutResId) {
        super(layoutResId,null);
    }

    @Override
    protected void convert(BaseRecyclerViewHolder holder, GroupMemberViewModel item, int position) {
        ImageView headIv = holder.getView(R.id.head_iv);
        TextView nameTv = holder.getView(R.id.nick_name_tv);
        nameTv.setText(TextUtils.isEmpty(item.memberRemark) ? item.nickName : item.memberRemark);
        // mContext is inherited from BaseRecyclerViewAdapter, since this constructor takes no
        // Context.
        GlideUtil.loadCircleImage(item.memberFace, mContext, headIv, R.drawable.ic_user_face_default);
    }


}
