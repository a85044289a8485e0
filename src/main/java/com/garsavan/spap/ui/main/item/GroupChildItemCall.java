/*
 * Binds one contact under a category row in a tree list, showing the contact's avatar and display
 * name. The selection checkbox and the network-type label in the shared layout are hidden in this
 * view.
 */
package com.garsavan.spap.ui.main.item;

import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.garsavan.spap.R;
import com.garsavan.spap.data.model.viewmodel.contact.FriendLastViewModel;
import com.garsavan.spap.widget.treerecyclerviewadapter.model.TreeItem;
import com.garsavan.spap.widget.treerecyclerviewadapter.model.ViewHolder;

public class GroupChildItemCall extends TreeItem<FriendLastViewModel> {

    private CheckBox checkBox;

    public GroupChildItemCall(FriendLastViewModel data) {
        super(data);
    }

    /**
     * @param holder RecyclerView ViewHolder
     */
    @Override
    public void onBindViewHolder(ViewHolder holder) {
        // With null data the views keep whatever the recycled holder last showed.
        if (data != null) {
            TextView mNetworkTypeTV = (TextView) holder.getView(R.id.network_type_tv);//网络类型
            checkBox = (CheckBox) holder.getView(R.id.select_cb);

            checkBox.setVisibility(View.GONE);
            // A non-empty remark is shown in place of the nickname. With an empty or null remark,
            // the nickname is used.
            holder.setText(R.id.nick_name_tv, TextUtils.isEmpty(data.remark) ? data.nickname : data.remark);

            mNetworkTypeTV.setVisibility(View.GONE);
            holder.setCircleImageResource(R.id.face_iv, data.face);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_contact_category_member;
    }
}
