package com.garsavan.cubeware.widgets.treerecyclerviewadapter.model;

import com.garsavan.cubeware.widgets.treerecyclerviewadapter.TreeRecyclerViewAdapter;

/**
 * A row of the tree list that carries data and draws itself with getLayoutId / onBindViewHolder.
 * adapter is set when the row is shown.
 */
public abstract class TreeItem<D> {
    protected D data;
    protected TreeRecyclerViewAdapter adapter;
    protected TreeParentItem parentItem;

    public TreeItem(D data) {
        this.data = data;
    }

    public D getData() {
        return data;
    }

    public void setData(D data) {
        this.data = data;
    }

    public TreeParentItem getParentItem() {
        return parentItem;
    }

    public void setParentItem(TreeParentItem parentItem) {
        this.parentItem = parentItem;
    }

    public TreeRecyclerViewAdapter getAdapter() {
        return adapter;
    }

    public void setAdapter(TreeRecyclerViewAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * Layout of the row; rows with the same layout share holders.
     */
    public abstract int getLayoutId();

    public abstract void onBindViewHolder(ViewHolder holder);
}
