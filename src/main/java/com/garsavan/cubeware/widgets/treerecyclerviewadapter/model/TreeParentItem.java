package com.garsavan.cubeware.widgets.treerecyclerviewadapter.model;

import java.util.ArrayList;
import java.util.List;

/**
 * A first-level row of the tree list that holds child rows; a tap on it folds them in or out when
 * canExpandOrCollapse(). The children are made from the data by initChildsList.
 */
public abstract class TreeParentItem<D> extends TreeItem<D> {
    protected List<TreeItem> childs = new ArrayList<>();

    public TreeParentItem(D data) {
        super(data);
        initChildsList(data);
    }

    /**
     * Adds the child rows of data with addView.
     */
    protected abstract void initChildsList(D data);

    public void addView(TreeItem child) {
        child.setParentItem(this);
        childs.add(child);
    }

    public List<TreeItem> getChilds() {
        return childs;
    }

    public void onExpand() {
    }

    public void onCollapse() {
    }

    public boolean canExpandOrCollapse() {
        return true;
    }
}
