/*
 * Renders one group as a child row of the contact-category tree, reusing the member row layout
 * with the network-type label and call button hidden, and showing the group's name and face as a
 * circular image.
 */
package com.garsavan.spap.ui.contact.group.adapter;

import android.view.View;
import android.widget.ImageView;

import com.garsavan.spap.R;
import com.garsavan.spap.data.model.viewmodel.group.GroupViewModel;
import com.garsavan.spap.widget.treerecyclerviewadapter.model.TreeItem;
import com.garsavan.spap.widget.treerecyclerviewadapter.model.ViewHolder;

/**
 * 群组内容
 */
public class GroupChildItem extends TreeItem<GroupViewModel> {

    public GroupChildItem(GroupViewModel data) {
        super(data);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_contact_category_member;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder) {
        View networkTypes = viewHolder.getView(R.id.network_type_tv);
        ImageView callIv = (ImageView) viewHolder.getView(R.id.call_iv);
        // Both views are hidden on every bind, so a reused holder never shows them for a group
        // row.
        callIv.setVisibility(View.GONE);
        networkTypes.setVisibility(View.GONE);

        viewHolder.setText(R.id.nick_name_tv, data.groupName);
        viewHolder.setCircleImageResource(R.id.face_iv, data.face);
    }
}
