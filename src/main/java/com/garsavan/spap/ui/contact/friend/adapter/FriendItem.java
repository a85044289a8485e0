/*
 * Builds one expandable category node in the contact tree. Its header shows the category name and
 * friend count, and it adds one FriendChildItem for each contact in data.contactList. The
 * ViewHolder from the latest bind is kept so that onExpand and onCollapse can swap the arrow icon
 * later.
 */
package com.garsavan.spap.ui.contact.friend.adapter;

import com.drasalia.utils.log.LogUtil;
import com.garsavan.spap.R;
import com.garsavan.spap.data.model.viewmodel.contact.ContactCategoryViewModel;
import com.garsavan.spap.data.model.viewmodel.contact.FriendLastViewModel;
import com.garsavan.spap.widget.treerecyclerviewadapter.model.TreeParentItem;
import com.garsavan.spap.widget.treerecyclerviewadapter.model.ViewHolder;

import java.util.List;

public class FriendItem extends TreeParentItem<ContactCategoryViewModel> {
    /**
     * Set on each onBindViewHolder call; onExpand and onCollapse use it.
     */
    private ViewHolder viewHolder;

    public FriendItem(ContactCategoryViewModel data) {
        super(data);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_contact_category;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder) {
        this.viewHolder = viewHolder;
        String name = data.cgName;
        // Names longer than 20 characters are cut to 20 and followed by "...". A 25-character name
        // becomes 23 characters.
        if (name.length() > 20) {
            name = name.substring(0, 20) + "...";
        }
        viewHolder.setText(R.id.group_name_tv, name);
        viewHolder.setText(R.id.group_count_tv, String.valueOf(data.friendCount));
        // The arrow shows the expanded icon only if the adapter's mExpendItemPosition holds this
        // item's index in mFristDatas. If the item is not in mFristDatas, its index is -1.
        if (adapter.mExpendItemPosition.contains(adapter.mFristDatas.indexOf(this))) {
            this.viewHolder.setImageResource(R.id.arrow_iv, R.drawable.ic_arrow_expand);
        } else {
            this.viewHolder.setImageResource(R.id.arrow_iv, R.drawable.ic_arrow_collapse);
        }
    }

    @Override
    public boolean canExpandOrCollapse() {
        return true;
    }

    @Override
    protected void initChildsList(ContactCategoryViewModel data) {
        List<FriendLastViewModel> friendLastViewModels = data.contactList;
        // A null contact list leaves the category with no children.
        if (friendLastViewModels == null) return;
        for (int i = 0; i < friendLastViewModels.size(); i++) {
            addView(new FriendChildItem(friendLastViewModels.get(i)));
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
