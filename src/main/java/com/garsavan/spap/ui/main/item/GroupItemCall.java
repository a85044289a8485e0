/*
 * Defines a category row in a tree list: its children are one GroupChildItemCall per contact in
 * the category, and the row shows the category name, friend count and an arrow reflecting its
 * expanded state. The expand and collapse callbacks update the arrow through the holder saved at
 * the last bind, so they rely on a bind having happened first.
 */
package com.garsavan.spap.ui.main.item;

import com.drasalia.utils.log.LogUtil;
import com.garsavan.spap.R;
import com.garsavan.spap.data.model.viewmodel.contact.ContactCategoryViewModel;
import com.garsavan.spap.data.model.viewmodel.contact.FriendLastViewModel;
import com.garsavan.spap.widget.treerecyclerviewadapter.model.TreeParentItem;
import com.garsavan.spap.widget.treerecyclerviewadapter.model.ViewHolder;

import java.util.List;

public class GroupItemCall extends TreeParentItem<ContactCategoryViewModel> {
    /**
     * Holder from the most recent bind. onExpand and onCollapse draw the arrow with it and assume
     * it is not null.
     */
    private ViewHolder viewHolder;

    public GroupItemCall(ContactCategoryViewModel data) {
        super(data);
    }

    @Override
    protected void initChildsList(ContactCategoryViewModel data) {
        List<FriendLastViewModel> contactList = data.contactList;
        // A category with a null contact list gets no children. It can still be expanded, but
        // nothing appears under it.
        if (contactList == null) {
            return;
        }
        //遍历添加此 parent item 的 ChildItem
        for (int i = 0; i < contactList.size(); i++) {
            addView(new GroupChildItemCall(contactList.get(i)));
        }
    }

    /**
     * @param holder RecyclerView ViewHolder
     */
    @Override
    public void onBindViewHolder(ViewHolder holder) {
        this.viewHolder = holder;
        holder.setText(R.id.group_name_tv, data.cgName);
        holder.setText(R.id.group_count_tv, String.valueOf(data.friendCount));

        // The arrow state at bind time comes from the adapter's set of expanded positions, looked
        // up by this row's index in mFristDatas. A row that is missing from that list gets index
        // -1 and so shows as collapsed unless -1 is in the set.
        if (adapter.mExpendItemPosition.contains(adapter.mFristDatas.indexOf(this))) {
            viewHolder.setImageResource(R.id.arrow_iv, R.drawable.ic_arrow_expand);
        } else {
            viewHolder.setImageResource(R.id.arrow_iv, R.drawable.ic_arrow_collapse);
        }
    }

    @Override
    public void onExpand() {
        // 折叠->展开的时候，更新 UI
        LogUtil.i("onExpand-->");
        viewHolder.setImageResource(R.id.arrow_iv,
                R.drawable.ic_arrow_expand);
    }

    @Override
    public void onCollapse() {
        // 展开->折叠的时候，更新 UI
        LogUtil.i("onCollapse-->");
        viewHolder.setImageResource(R.id.arrow_iv,
                R.drawable.ic_arrow_collapse);
    }

    @Override
    public boolean canExpandOrCollapse() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_contact_category;
    }
}
