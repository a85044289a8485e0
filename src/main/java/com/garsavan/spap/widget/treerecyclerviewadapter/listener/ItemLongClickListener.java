package com.garsavan.spap.widget.treerecyclerviewadapter.listener;

import com.garsavan.spap.widget.treerecyclerviewadapter.model.TreeItem;
import com.garsavan.spap.widget.treerecyclerviewadapter.model.TreeParentItem;

/**
 * Long presses on the rows of a TreeRecyclerViewAdapter.
 */
public interface ItemLongClickListener {
    void onParentLongClick(TreeParentItem item);

    void onChildLongClick(TreeItem item);
}
