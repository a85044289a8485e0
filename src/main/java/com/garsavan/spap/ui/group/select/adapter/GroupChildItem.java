/*
 * Renders one contact as a selectable row inside a category of the member tree, showing the name,
 * avatar and a checkbox. Forbidden contacts get a forbidden checkbox style, a visible label and no
 * checkbox click handler. Contacts whose uid is in mOldMemberList are shown disabled and
 * unchecked. Tapping the checkbox or the row removes the uid from mOldMemberList, and the checkbox
 * also hands the contact to the adapter's setSelect.
 */
package com.garsavan.spap.ui.group.select.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.garsavan.spap.R;
import com.garsavan.spap.data.model.viewmodel.contact.FriendLastViewModel;
import com.garsavan.spap.widget.treerecyclerviewadapter.model.TreeItem;
import com.garsavan.spap.widget.treerecyclerviewadapter.model.ViewHolder;

public class GroupChildItem extends TreeItem<FriendLastViewModel> {

    /**
     * Reassigned on every bind, so it refers to the checkbox of the row bound most recently.
     */
    private CheckBox checkBox;

    public GroupChildItem(FriendLastViewModel data) {
        super(data);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_contact_category_member;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder) {
        if (data != null) {
            TextView tvNetworkType = viewHolder.getView(R.id.network_type_tv);
            checkBox = viewHolder.getView(R.id.select_cb);
            TextView tvForbidden = viewHolder.getView(R.id.forbidden_tv);
            View convertView = viewHolder.getConvertView();
            checkBox.setVisibility(View.VISIBLE);

            // A non-empty remark takes priority over the nickname.
            viewHolder.setText(R.id.nick_name_tv, TextUtils.isEmpty(data.remark) ? data.nickname : data.remark);
            tvNetworkType.setVisibility(View.GONE);
            viewHolder.setCircleImageResource(R.id.face_iv, data.face);

            if (data.isForbidden) {
                checkBox.setButtonDrawable(R.drawable.ic_checkbox_bg_forbidden);
                tvForbidden.setVisibility(View.VISIBLE);
                // Clears any listener left by an earlier bind of this view, so tapping a forbidden
                // contact's checkbox selects nothing.
                checkBox.setOnClickListener(null);
            } else {
                checkBox.setButtonDrawable(R.drawable.selector_contact_checkbox);
                tvForbidden.setVisibility(View.GONE);

                checkBox.setChecked(data.selected == 1);
                // Existing members are disabled and unchecked, which overrides the selected flag
                // applied just above.
                if (mOldMemberList != null && !mOldMemberList.isEmpty() && mOldMemberList.contains(data.uid)) {
                    checkBox.setEnabled(false);
                    checkBox.setChecked(false);
                    convertView.setEnabled(false);
                } else {
                    checkBox.setEnabled(true);
                    convertView.setEnabled(true);
                }

                checkBox.setOnClickListener(v -> {
                    if (mOldMemberList != null && mOldMemberList.contains(data.uid)) {
                        mOldMemberList.remove(data.uid);
                    }
                    // The uid is removed first so that on the next bind this contact is no longer
                    // treated as an existing member.
                    adapter.setSelect(data);
                });
            }
        }
    }

    @Override
    public void onClick() {
        super.onClick();
        if (mOldMemberList != null && mOldMemberList.contains(data.uid)) {
            mOldMemberList.remove(data.uid);
        }
    }
}
