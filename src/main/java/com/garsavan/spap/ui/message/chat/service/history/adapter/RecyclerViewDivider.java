/*
 * Draws a strip below every attached RecyclerView child and reserves the same height as a bottom
 * offset, painting with a drawable, a solid color or both. The two-argument constructor rejects
 * orientations other than LinearLayoutManager VERTICAL and HORIZONTAL, then loads the theme's
 * listDivider drawable. The other constructors call it first and then override the height or the
 * look. The orientation is only checked and is not kept.
 */
package com.garsavan.spap.ui.message.chat.service.history.adapter;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class RecyclerViewDivider extends RecyclerView.ItemDecoration {
    private static final int[] ATTRS = {android.R.attr.listDivider};

    private Drawable mDivider;
    /**
     * Strip height in pixels when only the theme drawable is used.
     */
    private int mDividerHeight = 2;
    /**
     * Null unless the height-and-color constructor ran; drawHorizontal checks it before painting.
     */
    private Paint mPaint;


    public RecyclerViewDivider(Context context, int orientation) {
        if (orientation != LinearLayoutManager.VERTICAL && orientation != LinearLayoutManager.HORIZONTAL) {
            throw new IllegalArgumentException("请输入正确的参数！");
        }

        final TypedArray a = context.obtainStyledAttributes(ATTRS);
        mDivider = a.getDrawable(0);
        a.recycle();
    }

    public RecyclerViewDivider(Context context, int orientation, int drawableId) {
        this(context, orientation);
        // Replaces the theme drawable, and the reserved height follows the new drawable's
        // intrinsic height.
        mDivider = ContextCompat.getDrawable(context, drawableId);
        mDividerHeight = mDivider.getIntrinsicHeight();
    }

    public RecyclerViewDivider(Context context, int orientation, int dividerHeight, int dividerColor) {
        // The theme drawable loaded by this(...) stays set, so the drawable and the colored
        // rectangle are both drawn into the same bounds, with the rectangle on top.
        this(context, orientation);
        mDividerHeight = dividerHeight;
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(dividerColor);
        mPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);

        // The offset is always at the bottom, whatever the orientation, where drawHorizontal
        // paints.
        outRect.set(0, 0, 0, mDividerHeight);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);

        // Both orientations draw a strip under each child.
        drawHorizontal(c, parent);
    }

    /**
     * 绘制横向 item 分割线
     */
    private void drawHorizontal(Canvas canvas, RecyclerView parent) {
        // The strip spans the padded width of the RecyclerView and starts under the child's bottom
        // margin; e.g. a child ending at 120 with a margin of 4 and a height of 2 gets a strip
        // from 124 to 126.
        final int left = parent.getPaddingLeft();
        final int right = parent.getMeasuredWidth() - parent.getPaddingRight();
        final int childSize = parent.getChildCount();
        // Only attached children are walked, so strips are drawn for laid-out rows alone.
        for (int i = 0; i < childSize; i++) {
            final View child = parent.getChildAt(i);
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) child.getLayoutParams();
            final int top = child.getBottom() + layoutParams.bottomMargin;
            final int bottom = top + mDividerHeight;
            if (mDivider != null) {
                mDivider.setBounds(left, top, right, bottom);
                mDivider.draw(canvas);
            }
            if (mPaint != null) {
                canvas.drawRect(left, top, right, bottom, mPaint);
            }
        }
    }
}
