/*
 * Wraps one role category as an expandable parent row in the group tree. Each group in the
 * category's list becomes a GroupChildItem child, and the row shows the category name, its group
 * count and an arrow for its expanded state.
 */
package com.garsavan.cubeware.common.selectcontacts.group;

import com.drasalia.utils.log.LogUtil;
import com.garsavan.cubeware.R;
import com.garsavan.cubeware.common.selectcontacts.GroupChildItem;
import com.garsavan.cubeware.data.model.CubeForwardViewModel;
import com.garsavan.cubeware.data.model.GroupItemViewModel;
import com.garsavan.cubeware.widgets.treerecyclerviewadapter.model.TreeParentItem;
import com.garsavan.cubeware.widgets.treerecyclerviewadapter.model.ViewHolder;

import java.util.List;

public class GroupItem extends TreeParentItem<GroupItemViewModel> {
    private ViewHolder viewHolder;

    public GroupItem(GroupItemViewModel data) {
        super(data);
    }

    @Override
    protected void initChildsList(GroupItemViewModel data) {
        // A null list yields a node with no children.
        List<CubeForwardViewModel> groupItemViewModels = data.grouplList;
        if (groupItemViewModels == null){
            return;
        }
        for (int i = 0; i < groupItemViewModels.size(); i++) {
            GroupChildItem itemChild = new GroupChildItem(groupItemViewModels.get(i));
            addView(itemChild);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_contact_category;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder) {
        // The holder is kept so onExpand and onCollapse can swap the arrow without a rebind; they
        // depend on this bind having run first.
        this.viewHolder = holder;
        holder.setText(R.id.group_name_tv, data.name);
        holder.setText(R.id.group_count_tv, String.valueOf(data.groupCount));
        // Expansion is tracked by this node's index among the adapter's first-level items, so a
        // recycled row gets the correct arrow.
        if (adapter.mExpendItemPosition.contains(adapter.mFristDatas.indexOf(this))){
            viewHolder.setImageResource(R.id.arrow_iv, R.drawable.ic_arrow_expand);
        }else {
            viewHolder.setImageResource(R.id.arrow_iv, R.drawable.ic_arrow_collapse);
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
