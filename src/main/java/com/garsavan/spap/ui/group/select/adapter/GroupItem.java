/*
 * Renders one contact category as an expandable parent row in the selection tree, showing the
 * category name, the friend count and an arrow for its open state. Its children are built from the
 * category's contact list, one GroupChildItem per contact, in list order.
 */
package com.garsavan.spap.ui.group.select.adapter;

import com.drasalia.utils.log.LogUtil;
import com.garsavan.spap.R;
import com.garsavan.spap.data.model.viewmodel.contact.ContactCategoryViewModel;
import com.garsavan.spap.data.model.viewmodel.contact.FriendLastViewModel;
import com.garsavan.spap.widget.treerecyclerviewadapter.model.TreeParentItem;
import com.garsavan.spap.widget.treerecyclerviewadapter.model.ViewHolder;

import java.util.List;

public class GroupItem extends TreeParentItem<ContactCategoryViewModel> {
    /**
     * Stored on bind so onExpand and onCollapse can swap the arrow. Those two calls therefore rely
     * on a bind having happened first.
     */
    private ViewHolder viewHolder;

    public GroupItem(ContactCategoryViewModel data) {
        super(data);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_contact_category;
    }

    @Override
    protected void initChildsList(ContactCategoryViewModel data) {
        List<FriendLastViewModel> contactList = data.contactList;
        // A null contact list leaves the category with no children.
        if (contactList == null) {
            return;
        }
        for (int i = 0; i < contactList.size(); i++) {
            addView(new GroupChildItem(contactList.get(i)));
        }
    }

    @Override
    public boolean canExpandOrCollapse() {
        return true;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder) {
        this.viewHolder = viewHolder;
        viewHolder.setText(R.id.group_name_tv, data.cgName);
        viewHolder.setText(R.id.group_count_tv, String.valueOf(data.friendCount));
        // The arrow comes from the adapter's set of expanded positions, matched by this item's
        // index in the top-level list, so a rebound row keeps the correct arrow.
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
}
