/*
 * Binds one contact row under a group in a checkable tree list. It fills the name, avatar and a
 * checkbox from the contact model and sends checkbox taps to the owning adapter's setSelect.
 * Blocked contacts get a distinct checkbox image, a visible label and no click handler. Other
 * contacts show their selected code as checkbox state.
 */
package com.garsavan.spap.ui.find.schedule.ui.select.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.garsavan.spap.R;
import com.garsavan.spap.data.model.viewmodel.contact.FriendLastViewModel;
import com.garsavan.spap.widget.treerecyclerviewadapter.model.TreeItem;
import com.garsavan.spap.widget.treerecyclerviewadapter.model.ViewHolder;

public class ScheduleChildItem extends TreeItem<FriendLastViewModel> {

    /**
     * Reassigned on every bind, so it refers to the checkbox of the holder bound most recently.
     */
    private CheckBox checkBox;

    public ScheduleChildItem(FriendLastViewModel data) {
        super(data);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder) {
        // Row views are reused, so every branch below sets visibility, drawable and listener
        // explicitly rather than relying on layout defaults.
        if (data != null) {
            TextView netWorkName = (TextView) viewHolder.getView(R.id.network_type_tv);
            TextView mForMiddenTv = (TextView) viewHolder.getView(R.id.forbidden_tv);
            checkBox = (CheckBox) viewHolder.getView(R.id.select_cb);
            checkBox.setVisibility(View.VISIBLE);
            View convertView = viewHolder.getConvertView();
            // The remark wins when present; a null or empty remark falls back to the nickname.
            viewHolder.setText(R.id.nick_name_tv, TextUtils.isEmpty(data.remark) ? data.nickname : data.remark);
            netWorkName.setVisibility(View.GONE);
            viewHolder.setCircleImageResource(R.id.face_iv, data.face);
            if (data.isForbidden) {
                checkBox.setButtonDrawable(R.drawable.ic_checkbox_bg_forbidden);
                mForMiddenTv.setVisibility(View.VISIBLE);
                checkBox.setOnClickListener(null);
            } else {
                mForMiddenTv.setVisibility(View.GONE);
                checkBox.setButtonDrawable(R.drawable.selector_item_checked_more);
                // A selected value of 0 unchecks and any other value checks. Value 2 then
                // overrides this below, so 2 ends unchecked with both the checkbox and the whole
                // row disabled.
                checkBox.setChecked(data.selected == 0 ? false : true);
                if (data.selected == 2) {
                    checkBox.setEnabled(false);
                    checkBox.setChecked(false);
                    convertView.setEnabled(false);
                } else {
                    checkBox.setEnabled(true);
                    convertView.setEnabled(true);
                }
                checkBox.setOnClickListener(v -> adapter.setSelect(data));
            }
        }
    }

    @Override
    public void onClick() {
        super.onClick();
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_contact_category_member;
    }
}
