/*
 * Tree parent node for one contact category: each contact in the category's contactList becomes a
 * GroupChildItem child. When bound, it shows the category name and friendCount and picks the arrow
 * icon from the adapter's expanded positions; onExpand and onCollapse swap that icon.
 */
package com.garsavan.cubeware.common.selectcontacts.friend;

import com.drasalia.utils.log.LogUtil;
import com.garsavan.cubeware.R;
import com.garsavan.cubeware.common.selectcontacts.GroupChildItem;
import com.garsavan.cubeware.data.model.CubeCategoryViewModel;
import com.garsavan.cubeware.data.model.CubeForwardViewModel;
import com.garsavan.cubeware.widgets.treerecyclerviewadapter.model.TreeParentItem;
import com.garsavan.cubeware.widgets.treerecyclerviewadapter.model.ViewHolder;

import java.util.List;

//树形控件中父元素的数据实体类 都对应一个用户分类的数据实体
public class GroupItem extends TreeParentItem<CubeCategoryViewModel> {
    /**
     * Holder from the last bind; onExpand and onCollapse draw on it, so they rely on a bind having
     * happened first.
     */
    private ViewHolder viewHolder;

    public GroupItem(CubeCategoryViewModel object) {
        super(object);
    }

    @Override
    protected void initChildsList(CubeCategoryViewModel object) {
        List<CubeForwardViewModel> contactList = object.contactList;
        // A category whose contactList is null gets no children.
        if (contactList == null) return;
        for (int i = 0; i < contactList.size(); i++) {
            addView(new GroupChildItem(contactList.get(i)));//childs 对应树形控件中子元素的数据实体对象
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_contact_category;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder) {
        viewHolder = holder;
        holder.setText(R.id.group_name_tv, data.cgName);
        holder.setText(R.id.group_count_tv, String.valueOf(data.friendCount));

        // The node's position is found by indexOf in adapter.mFristDatas and checked against
        // mExpendItemPosition, so a rebound row keeps an arrow that matches its state.
        if (adapter.mExpendItemPosition.contains(adapter.mFristDatas.indexOf(this))) {
            viewHolder.setImageResource(R.id.arrow_iv, R.drawable.ic_arrow_expand);
        } else {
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
