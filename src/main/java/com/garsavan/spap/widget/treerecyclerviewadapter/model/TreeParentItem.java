package com.garsavan.spap.widget.treerecyclerviewadapter.model;

import java.util.ArrayList;
import java.util.List;

/**
 * 树形列表的一级（可展开）行
 * <p>
 * Its children are made by initChildsList(data), which calls addView for each child row. The
 * adapter makes them anew every time its data changes (the screens refill the lists behind data
 * and call notifyDataChange), so a child list always matches the data. onExpand / onCollapse run
 * when a tap opens or closes the row.
 */
public abstract class TreeParentItem<D> extends TreeItem<D> {

    private final List<TreeItem> mChilds = new ArrayList<>();

    public TreeParentItem(D data) {
        super(data);
    }

    protected abstract void initChildsList(D data);

    /**
     * 添加子项
     */
    public void addView(TreeItem child) {
        if (child == null) {
            return;
        }
        child.parentItem = this;
        mChilds.add(child);
    }

    public List<TreeItem> getChilds() {
        return mChilds;
    }

    /**
     * Drops the children and makes them again from data.
     */
    public void rebuildChilds() {
        mChilds.clear();
        initChildsList(data);
    }

    public boolean canExpandOrCollapse() {
        return false;
    }

    public void onExpand() {
    }

    public void onCollapse() {
    }
}
