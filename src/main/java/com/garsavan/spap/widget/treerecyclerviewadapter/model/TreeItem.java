package com.garsavan.spap.widget.treerecyclerviewadapter.model;

import com.garsavan.spap.widget.treerecyclerviewadapter.TreeRecyclerViewAdapter;

import java.util.List;

/**
 * 树形列表的一行
 * <p>
 * Wraps one data object (data) and binds it into the layout getLayoutId gives. The adapter sets
 * itself (adapter) and its list of ids that are already members (mOldMemberList, may be null)
 * before each bind. onClick runs when the row is tapped, before the adapter's ItemClickListener.
 */
public abstract class TreeItem<D> {

    protected D data;

    public TreeRecyclerViewAdapter adapter;

    /**
     * Ids (uid) of those who are members already, handed over by the screen; rows of these are
     * shown but can not be picked again.
     */
    public List<Long> mOldMemberList;

    TreeParentItem parentItem;

    public TreeItem(D data) {
        this.data = data;
    }

    public D getData() {
        return data;
    }

    public TreeParentItem getParentItem() {
        return parentItem;
    }

    public abstract int getLayoutId();

    public abstract void onBindViewHolder(ViewHolder viewHolder);

    public void onClick() {
    }
}
