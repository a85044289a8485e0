/*
 * Spaces the cells of a RecyclerView grid by setting per-item offsets. It uses no drawing. The
 * column comes from the adapter position modulo the GridLayoutManager's span count, and each
 * column gets an equal share of the horizontal spacing, so all columns end up with the same width.
 * With includeEdge the outer edges are spaced too.
 */
package com.garsavan.spap.widget;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 网格间距
 * <p>
 * new GridDividerItemDecoration(context, horizontalSpacing, verticalSpacing, includeEdge): spacing
 * in pixels between the cells of a GridLayoutManager, shared out so that all columns keep the same
 * width; with includeEdge the same spacing also runs along the outer edges.
 */
public class GridDividerItemDecoration extends RecyclerView.ItemDecoration {

    private final int mHorizontalSpacing;
    private final int mVerticalSpacing;
    private final boolean mIncludeEdge;

    public GridDividerItemDecoration(Context context, int horizontalSpacing, int verticalSpacing, boolean includeEdge) {
        mHorizontalSpacing = horizontalSpacing;
        mVerticalSpacing = verticalSpacing;
        mIncludeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Any other layout manager counts as a single column.
        int spanCount = 1;
        if (parent.getLayoutManager() instanceof GridLayoutManager) {
            spanCount = ((GridLayoutManager) parent.getLayoutManager()).getSpanCount();
        }
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            // Leaves outRect as passed in for views without an adapter position.
            return;
        }
        // Position modulo spanCount is the column only while every item takes exactly one span.
        int column = position % spanCount;
        if (mIncludeEdge) {
            // With 3 columns and spacing 30, columns 0..2 get left/right 30/10, 20/20 and 10/30.
            // Each column gives up 40px, and neighbouring cells add up to 30.
            outRect.left = mHorizontalSpacing - column * mHorizontalSpacing / spanCount;
            outRect.right = (column + 1) * mHorizontalSpacing / spanCount;
            // Only the first row adds spacing above itself; every row adds it below.
            if (position < spanCount) {
                outRect.top = mVerticalSpacing;
            }
            outRect.bottom = mVerticalSpacing;
        } else {
            // Without edges, 3 columns and spacing 30 give left/right 0/20, 10/10 and 20/0: 20px
            // per column, 30 between cells, none at the borders.
            outRect.left = column * mHorizontalSpacing / spanCount;
            outRect.right = mHorizontalSpacing - (column + 1) * mHorizontalSpacing / spanCount;
            // Vertical spacing goes above every row except the first.
            if (position >= spanCount) {
                outRect.top = mVerticalSpacing;
            }
        }
    }
}
