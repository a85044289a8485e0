/*
 * Parent node of the contact-category tree: it shows a category's name and count with an arrow
 * icon, builds one GroupChildItem per entry of the view model's group list, and always allows
 * expanding or collapsing. The holder from the latest bind is cached so the expand and collapse
 * callbacks can swap the arrow without a rebind.
 */
package com.garsavan.spap.ui.contact.group.adapter;

import com.drasalia.utils.log.LogUtil;
import com.garsavan.spap.R;
import com.garsavan.spap.data.model.viewmodel.group.GroupItemViewModel;
import com.garsavan.spap.data.model.viewmodel.group.GroupViewModel;
import com.garsavan.spap.widget.treerecyclerviewadapter.model.TreeParentItem;
import com.garsavan.spap.widget.treerecyclerviewadapter.model.ViewHolder;

import java.util.List;

/**
 * 群组
 */
public class GroupItem extends TreeParentItem<GroupItemViewModel> {

    /**
     * Set only in onBindViewHolder; onExpand and onCollapse rely on a bind having happened first.
     */
    private ViewHolder viewHolder;

    public GroupItem(GroupItemViewModel data) {
        super(data);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_contact_category;
    }

    @Override
    protected void initChildsList(GroupItemViewModel groupItn) {
        List<GroupViewModel> child = groupItn.grouplList;

        // A null group list leaves the category with no children.
        if (child == null) {
            return;
        }

        for (int i = 0; i < child.size(); i++) {
            addView(new GroupChildItem(child.get(i)));
        }
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder) {
        this.viewHolder = viewHolder;

        String groupName = data.name;

        // Names longer than 20 characters are cut: a 25-character name shows its first 20
        // characters followed by "...".
        if (groupName.length() > 20) {
            viewHolder.setText(R.id.group_name_tv, groupName.substring(0, 20) + "...");
        } else {
            viewHolder.setText(R.id.group_name_tv, groupName);
        }

        viewHolder.setText(R.id.group_count_tv, String.valueOf(data.groupCount));

        // The arrow state comes from the adapter: this item's index in the first-level list is
        // looked up among the expanded positions, so a row bound again keeps the right arrow.
        if (adapter.mExpendItemPosition.contains(adapter.mFristDatas.indexOf(this))) {
            this.viewHolder.setImageResource(R.id.arrow_iv, R.drawable.ic_arrow_expand);
        } else {
            this.viewHolder.setImageResource(R.id.arrow_iv, R.drawable.ic_arrow_collapse);
        }
    }

    @Override
    public void onExpand() {
        LogUtil.i("onExpand-->");
        viewHolder.setImageResource(R.id.arrow_iv, R.drawable.ic_arrow_expand);
    }

    @Override
    public void onCollapse() {
        LogUtil.i("onCollapse-->");
        viewHolder.setImageResource(R.id.arrow_iv, R.drawable.ic_arrow_collapse);
    }

    @Override
    public boolean canExpandOrCollapse() {
        return true;
    }
}
