/*
 * Draws a line of fixed pixel thickness between neighbouring items of a RecyclerView with a linear
 * layout. getItemOffsets reserves that room below each item (vertical) or to its right
 * (horizontal), and onDraw paints the line into the same room for each attached child. The two
 * methods apply the same skip test, so a divider is painted only where room was reserved.
 */
package com.garsavan.spap.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 列表分割线
 * <p>
 * new DividerItemDecoration(context, dividerHeight, orientation, color): a line of dividerHeight
 * pixels in the given colour after every item but the last, below the items of a vertical list
 * (LinearLayoutManager.VERTICAL) or right of the items of a horizontal one.
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int mDividerHeight;
    private final int mOrientation;

    /**
     * A negative thickness is clamped to 0, so no room is reserved and the drawn rectangles are
     * empty.
     */
    public DividerItemDecoration(Context context, int dividerHeight, int orientation, int dividerColor) {
        mDividerHeight = Math.max(0, dividerHeight);
        // Any value other than LinearLayoutManager.HORIZONTAL, including an unknown one, is
        // treated as vertical.
        mOrientation = orientation == LinearLayoutManager.HORIZONTAL ? LinearLayoutManager.HORIZONTAL : LinearLayoutManager.VERTICAL;
        mPaint.setColor(dividerColor);
        mPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int count = parent.getAdapter() == null ? 0 : parent.getAdapter().getItemCount();
        // The last item (position count - 1) gets no divider. With no adapter or an empty one,
        // count - 1 is -1, so every position is skipped; NO_POSITION covers views no longer bound
        // to an adapter position.
        if (position == RecyclerView.NO_POSITION || position >= count - 1) {
            outRect.set(0, 0, 0, 0);
        } else if (mOrientation == LinearLayoutManager.VERTICAL) {
            outRect.set(0, 0, 0, mDividerHeight);
        } else {
            outRect.set(0, 0, mDividerHeight, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int count = parent.getAdapter() == null ? 0 : parent.getAdapter().getItemCount();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION || position >= count - 1) {
                continue;
            }
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (mOrientation == LinearLayoutManager.VERTICAL) {
                // The room from getItemOffsets starts just past the child's bottom margin, so the
                // line begins there and spans the parent's width inside its padding.
                int top = child.getBottom() + params.bottomMargin;
                c.drawRect(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(), top + mDividerHeight, mPaint);
            } else {
                // Horizontal counterpart: the line starts past the right margin and spans the
                // parent's height inside its padding.
                int left = child.getRight() + params.rightMargin;
                c.drawRect(left, parent.getPaddingTop(), left + mDividerHeight, parent.getHeight() - parent.getPaddingBottom(), mPaint);
            }
        }
    }
}
