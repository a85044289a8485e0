/*
 * Binds each entry of the group detail member list to an avatar and a name. An item whose memberId
 * is -1 is drawn as a fixed invite tile with its own icon and colour C7. Every other item shows
 * its remark in colour C1, or its nickname when the remark is empty, next to a circular avatar.
 */
package com.garsavan.spap.ui.group.detail;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.drasalia.utils.glide.GlideUtil;
import com.garsavan.cubeware.widgets.recyclerview.BaseRecyclerViewAdapter;
import com.garsavan.cubeware.widgets.recyclerview.BaseRecyclerViewHolder;
import com.garsavan.spap.R;
import com.garsavan.spap.data.model.viewmodel.group.GroupMemberViewModel;

import java.util.List;

/**
 * 群详情显示的群成员
 */
public class GroupDetailMemberAdapter extends BaseRecyclerViewAdapter<GroupMemberViewModel, BaseRecyclerViewHolder> {

    public GroupDetailMemberAdapter(int layoutResId, List<GroupMemberViewModel> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseRecyclerViewHolder helper, GroupMemberViewModel item, int position) {
        ImageView faceIv = helper.getView(R.id.face_iv);
        TextView nameTv = helper.getView(R.id.name_tv);

        // This check runs first, so an item with id -1 always gets the invite tile, whatever its
        // other fields hold.
        if (item.memberId == -1) {
            nameTv.setText("邀请");
            nameTv.setTextColor(mContext.getResources().getColor(R.color.C7));
            faceIv.setImageResource(R.drawable.icon_group_member);
        } else {
            nameTv.setText(TextUtils.isEmpty(item.memberRemark) ? item.nickName : item.memberRemark);
            // Text colour is set in both branches because a recycled holder keeps the colour of
            // the item it showed before.
            nameTv.setTextColor(mContext.getResources().getColor(R.color.C1));
            GlideUtil.loadCircleImage(item.memberFace, mContext, faceIv, R.drawable.ic_user_face_default);
        }
    }
}
