/*
 * Binds GroupMemberViewModel items to rows of the layout given to the constructor and shows only
 * each member's memberFace, as a circular image in face_iv loaded through GlideUtil, with
 * ic_user_face_default as the fallback drawable.
 */
package com.garsavan.spap.ui.group.task.detail.compile.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.drasalia.utils.glide.GlideUtil;
import com.garsavan.cubeware.widgets.recyclerview.BaseRecyclerViewAdapter;
import com.garsavan.cubeware.widgets.recyclerview.BaseRecyclerViewHolder;
import com.garsavan.spap.R;
import com.garsavan.spap.data.model.viewmodel.group.GroupMemberViewModel;

public class GroupTaskMembersAdapter extends BaseRecyclerViewAdapter<GroupMemberViewModel, BaseRecyclerViewHolder> {

    private Context mContext ;

    public GroupTaskMembersAdapter(int layoutResId, Context context) {
        // The adapter starts with null data, and the context is kept for the image loads in
        // convert.
        super(layoutResId, null);
        mContext = context ;
    }

    @Override
    protected void convert(BaseRecyclerViewHolder holder, GroupMemberViewModel item, int pos) {
        ImageView iconIv = (ImageView) holder.getView(R.id.face_iv);
        GlideUtil.loadCircleImage(item.memberFace, mContext, iconIv, R.drawable.ic_user_face_default);
    }
}
