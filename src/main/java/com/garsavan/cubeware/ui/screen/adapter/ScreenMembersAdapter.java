package com.garsavan.cubeware.ui.screen.adapter;

import android.widget.ImageView;

import com.drasalia.utils.glide.GlideUtil;
import com.garsavan.cubeware.R;
import com.garsavan.cubeware.data.model.CubeGroupMemberViewModel;
import com.garsavan.cubeware.widgets.recyclerview.BaseRecyclerViewAdapter;
import com.garsavan.cubeware.widgets.recyclerview.BaseRecyclerViewHolder;

import java.util.ArrayList;

/**
 * The row of heads of the members in a screen share.
 */
public class ScreenMembersAdapter extends BaseRecyclerViewAdapter<CubeGroupMemberViewModel, BaseRecyclerViewHolder> {

    public ScreenMembersAdapter() {
        super(R.layout.item_group_call_in_small_face, new ArrayList<CubeGroupMemberViewModel>());
    }

    @Override
    protected void convert(BaseRecyclerViewHolder holder, CubeGroupMemberViewModel item, int position) {
        ImageView head = holder.getView(R.id.call_group_head_iv);
        GlideUtil.loadCircleImage(item.getUserFace(), mContext, head, R.drawable.default_head_user);
    }
}
