package com.garsavan.cubeware.widgets.treerecyclerviewadapter.listener;

import com.garsavan.cubeware.widgets.treerecyclerviewadapter.model.TreeItem;
import com.garsavan.cubeware.widgets.treerecyclerviewadapter.model.TreeParentItem;

/**
 * Taps on the rows of the tree list.
 */
public interface ItemClickListener {
    void onParentClick(TreeParentItem parent);

    void onChildClick(TreeItem item);
}
