/*
 * Tree-list row for one selectable member when creating a group. It shows the remark, or the name
 * when the remark is empty, and the face image. Forbidden members get a forbidden checkbox and a
 * visible status label, while other members toggle selection through the adapter, and new
 * selections are capped at 10.
 */
package com.garsavan.cubeware.common.selectcontacts;

import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.drasalia.utils.ToastUtil;
import com.garsavan.cubeware.R;
import com.garsavan.cubeware.data.model.CubeForwardViewModel;
import com.garsavan.cubeware.widgets.treerecyclerviewadapter.model.TreeItem;
import com.garsavan.cubeware.widgets.treerecyclerviewadapter.model.ViewHolder;

/**
 * 创建群 成员子item
 */
public class GroupChildItem extends TreeItem<CubeForwardViewModel> {

    public GroupChildItem(CubeForwardViewModel data) {
        super(data);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_select_friend_contacts;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder) {
        final CheckBox checkBox = (CheckBox) holder.getView(R.id.friend_cb);
        TextView tvName = (TextView) holder.getView(R.id.friend_name_tv);
        TextView tvStatus = (TextView) holder.getView(R.id.friend_status_tv);

        holder.setCircleImageResource(R.id.friend_head_iv, data.face);
        tvName.setText(TextUtils.isEmpty(data.remark) ? data.name : data.remark);

        // Forbidden members get the forbidden drawable and lose the click listener, so tapping the
        // box does nothing.
        if (data.isForbidden) {
            //已被禁用
            checkBox.setButtonDrawable(R.drawable.ic_checkbox_bg_forbidden);
            tvStatus.setVisibility(View.VISIBLE);
            checkBox.setOnClickListener(null);
        } else {
            checkBox.setButtonDrawable(R.drawable.selector_item_checked_more);
            tvStatus.setVisibility(View.GONE);
            checkBox.setChecked(data.isClicked);
            checkBox.setEnabled(!data.isDisable);
            // A disabled box gets no listener set here.
            if (!checkBox.isEnabled()) return;
            checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int selectCount = adapter.getSelectedCount();
                    // Checked again at click time because data can change after binding.
                    if (data.isDisable) {
                        return;
                    }
                    // Items already selected go to setSelect with no count check, so the cap never
                    // blocks them.
                    if (data.isClicked) {
                        adapter.setSelect(data.cubeId, data);
                    } else {
                        //选择
                        if (selectCount < 10) {
                            // With 9 selected, 9 < 10 so a tenth selection passes; with 10
                            // selected an eleventh is refused.
                            adapter.setSelect(data.cubeId, data);
                        } else {
                            // The CheckBox has already toggled itself on the click, so it is
                            // unchecked again before the limit toast is shown.
                            checkBox.setChecked(false);
                            ToastUtil.showToast(adapter.getContext(), adapter.getContext().getResources().getString(R.string.selected_limit));
                        }
                    }
                }
            });
        }
    }
}
