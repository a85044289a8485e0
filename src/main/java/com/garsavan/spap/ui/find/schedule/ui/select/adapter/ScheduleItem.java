/*
 * Represents a contact group header in the tree list. It creates one child row per contact in the
 * group, shows the group name and count, and swaps the arrow icon on expand and collapse. The
 * arrow state on bind comes from the adapter's set of expanded positions, keyed by this item's
 * index in the adapter's top-level list.
 */
package com.garsavan.spap.ui.find.schedule.ui.select.adapter;

import com.drasalia.utils.log.LogUtil;
import com.garsavan.spap.R;
import com.garsavan.spap.data.model.viewmodel.contact.ContactCategoryViewModel;
import com.garsavan.spap.data.model.viewmodel.contact.FriendLastViewModel;
import com.garsavan.spap.widget.treerecyclerviewadapter.model.TreeParentItem;
import com.garsavan.spap.widget.treerecyclerviewadapter.model.ViewHolder;

import java.util.List;

public class ScheduleItem extends TreeParentItem<ContactCategoryViewModel> {

    /**
     * Kept from the latest bind so onExpand and onCollapse can change the arrow; they rely on a
     * bind having happened first.
     */
    private ViewHolder viewHolder;

    public ScheduleItem(ContactCategoryViewModel data) {
        super(data);
    }

    @Override
    protected void initChildsList(ContactCategoryViewModel data) {
        List<FriendLastViewModel> contactList = data.contactList;
        // A null contact list leaves the group with no child rows, the same as an empty list.
        if (contactList == null) return;
        for (int i = 0; i < contactList.size(); i++) {
            ScheduleChildItem item = new ScheduleChildItem(contactList.get(i));
            addView(item);
        }
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder) {
        this.viewHolder = viewHolder;
        viewHolder.setText(R.id.group_name_tv, data.cgName);
        viewHolder.setText(R.id.group_count_tv, String.valueOf(data.friendCount));
        // indexOf gives -1 when this item is not in the top-level list, and the collapsed arrow is
        // then shown unless -1 is in the expanded set.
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

    @Override
    public int getLayoutId() {
        return R.layout.item_contact_category;
    }
}
