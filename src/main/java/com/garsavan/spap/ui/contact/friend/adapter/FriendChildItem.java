/*
 * Binds one friend row in the contact tree: the display name, avatar, network label and a call
 * button whose click passes the friend's cubeId to adapter.setCall.
 */
package com.garsavan.spap.ui.contact.friend.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garsavan.spap.R;
import com.garsavan.spap.data.model.viewmodel.contact.FriendLastViewModel;
import com.garsavan.spap.widget.treerecyclerviewadapter.model.TreeItem;
import com.garsavan.spap.widget.treerecyclerviewadapter.model.ViewHolder;

public class FriendChildItem extends TreeItem<FriendLastViewModel> {

    public FriendChildItem(FriendLastViewModel data) {
        super(data);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_contact_category_member;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder) {
        TextView networkTv = (TextView) holder.getView(R.id.network_type_tv);
        ImageView callImg = (ImageView) holder.getView(R.id.call_iv);

        // The call button is hidden when cubeId is exactly "s10003" or uid is 10001, and shown
        // otherwise. For example, cubeId null with uid 5 gives VISIBLE, and cubeId "s10003" gives
        // GONE.
        if ((TextUtils.isEmpty(data.cubeId) || !data.cubeId.equals("s10003")) && data.uid != 10001) {
            callImg.setVisibility(View.VISIBLE);
        } else {
            callImg.setVisibility(View.GONE);
        }

        // A non-empty remark takes precedence over the nickname.
        String name = TextUtils.isEmpty(data.remark) ? data.nickname : data.remark;
        holder.setText(R.id.nick_name_tv, name);
        holder.setCircleImageResource(R.id.face_iv, data.face);
        // The network label is hidden when data.network is null or empty, and shown with its text
        // otherwise.
        networkTv.setVisibility(TextUtils.isEmpty(data.network) ? View.GONE : View.VISIBLE);
        networkTv.setText(data.network);
        callImg.setOnClickListener((v) -> {
            adapter.setCall(data.cubeId);
        });
    }
}
