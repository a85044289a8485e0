/*
 * Adds one footer position after the data rows of BaseRecyclerViewAdapter, present only while a
 * footer view is set. The footer's position equals the base item count, so getItemCount,
 * getItemViewType, onCreateViewHolder and onBindViewHolder each route it apart from the data rows,
 * which keep the base handling.
 */
package com.garsavan.cubeware.widgets.recyclerview;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * BaseRecyclerViewAdapter with one optional footer view after the last row (a "load more" or
 * "see more" line). The footer is not data: it takes no clicks from the OnItemClickListener.
 */
public abstract class BaseFooterRecyclerViewAdapter<T, H extends BaseRecyclerViewHolder> extends BaseRecyclerViewAdapter<T, H> {
    protected static final int TYPE_CONTENT = 0;
    protected static final int TYPE_FOOTER = 1;
    private View mFooterView;

    public BaseFooterRecyclerViewAdapter(int layoutResId, List<T> dataList) {
        super(layoutResId, dataList);
    }

    public void addFooterView(View footerView) {
        mFooterView = footerView;
        // The item count and positions change, so the whole list is refreshed; calling again
        // replaces the earlier footer view.
        notifyDataSetChanged();
    }

    public void removeFooterView() {
        if (mFooterView != null) {
            mFooterView = null;
            notifyDataSetChanged();
        }
    }

    public View getFooterView() {
        return mFooterView;
    }

    private boolean isFooter(int position) {
        // With 5 data rows the footer sits at position 5 and getItemCount returns 6.
        return mFooterView != null && position == super.getItemCount();
    }

    @Override
    public int getItemViewType(int position) {
        return isFooter(position) ? TYPE_FOOTER : super.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        return super.getItemCount() + (mFooterView == null ? 0 : 1);
    }

    @Override
    public H onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_FOOTER) {
            mContext = parent.getContext();
            // A view may have only one parent, so the footer is detached from any earlier
            // container before a holder wraps it.
            if (mFooterView.getParent() instanceof ViewGroup) {
                ((ViewGroup) mFooterView.getParent()).removeView(mFooterView);
            }
            // Replaces whatever params the footer had with full-width, content-height RecyclerView
            // params.
            mFooterView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return createViewHolder(mFooterView);
        }
        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(H holder, int position) {
        if (getItemViewType(position) == TYPE_FOOTER) {
            // The footer view carries its own content, so nothing is bound and it is kept away
            // from the base bind for data rows.
            return;
        }
        super.onBindViewHolder(holder, position);
    }
}
