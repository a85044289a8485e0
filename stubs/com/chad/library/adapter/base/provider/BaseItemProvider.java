// Stand-in for BaseRecyclerViewAdapterHelper 2.9 (com.chad.library), which no registry serves.
// Binds one view type of a MultipleItemRvAdapter.
package com.chad.library.adapter.base.provider;

import android.content.Context;

import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public abstract class BaseItemProvider<T, V extends BaseViewHolder> {
    public Context mContext;
    public List<T> mData;

    public abstract int viewType();

    public abstract int layout();

    public abstract void convert(V helper, T data, int position);

    public void convertPayloads(V helper, T data, int position, List<Object> payloads) {
    }

    /** Click on the item view. */
    public void onClick(V helper, T data, int position) {
    }

    /** Long click on the item view; true when handled. */
    public boolean onLongClick(V helper, T data, int position) {
        return false;
    }
}
