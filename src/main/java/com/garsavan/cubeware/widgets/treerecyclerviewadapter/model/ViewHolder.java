package com.garsavan.cubeware.widgets.treerecyclerviewadapter.model;

import android.view.View;

import com.garsavan.cubeware.widgets.recyclerview.BaseRecyclerViewHolder;

/**
 * Holder of a row of the tree list (a parent or a child item).
 */
public class ViewHolder extends BaseRecyclerViewHolder {

    public ViewHolder(View itemView) {
        super(itemView);
    }
}
