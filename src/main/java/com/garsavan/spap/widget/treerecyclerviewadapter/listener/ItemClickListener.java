package com.garsavan.spap.widget.treerecyclerviewadapter.listener;

import com.garsavan.spap.widget.treerecyclerviewadapter.model.TreeItem;
import com.garsavan.spap.widget.treerecyclerviewadapter.model.TreeParentItem;

/**
 * Taps on the rows of a TreeRecyclerViewAdapter: a first-level (parent) row, after it has been
 * expanded or collapsed, or a child row.
 */
public interface ItemClickListener {
    void onParentClick(TreeParentItem parentItem);

    void onChildClick(TreeItem childItem);
}
