/*
 * Item decoration that spaces the cells of a GridLayoutManager grid: the first row or column gets
 * an outer margin, every item gets one on its trailing side, and the cross-axis margin is shared
 * out by span index so inner and outer gaps come out close to equal. The parent must use
 * GridLayoutManager and its children GridLayoutManager.LayoutParams, since both are cast directly.
 */
package com.garsavan.spap.mail.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class CardDividerItem extends RecyclerView.ItemDecoration {

    /**
     * Raw pixel offsets: leftRight for horizontal spacing and topBottom for vertical spacing.
     */
    private int leftRight;
    private int topBottom;

    public CardDividerItem(int leftRight,int topBottom) {
        this.leftRight = leftRight;
        this.topBottom = topBottom;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        GridLayoutManager gridLayoutManager = (GridLayoutManager) parent.getLayoutManager();
        GridLayoutManager.LayoutParams gridLayoutParams = (GridLayoutManager.LayoutParams) view.getLayoutParams();
        int childPosition = parent.getChildAdapterPosition(view);//每一个子view对应的position
        int spanCount = gridLayoutManager.getSpanCount();//这里就是获取你的自定义的Span的大小;(列数)

        if (gridLayoutManager.getOrientation() == GridLayoutManager.VERTICAL) {
            // Only the first span group gets a top margin while every item gets a bottom one, so
            // each gap between rows is exactly topBottom.
            if (gridLayoutManager.getSpanSizeLookup().getSpanGroupIndex(childPosition, spanCount) == 0) {
                outRect.top = topBottom;
            }
            outRect.bottom = topBottom;

            // 占满整行的直接使用完整间距，否则按列位置分摊
            if (gridLayoutParams.getSpanSize() == spanCount) {
                outRect.left = leftRight;
                outRect.right = leftRight;
            } else {
                // With spanCount 4 and leftRight 15, span indexes 0 to 3 get left/right of 15/3,
                // 11/7, 7/11 and 3/15, so the outer edges are 15 and each gap between neighbours
                // is 14 after truncation.
                outRect.left = (int) ((spanCount - gridLayoutParams.getSpanIndex()) / (float) spanCount * leftRight);
                outRect.right = (int) ((float) leftRight * (spanCount + 1) / (float) spanCount - outRect.left);
            }

        } else {

            if (gridLayoutManager.getSpanSizeLookup().getSpanGroupIndex(childPosition, spanCount) == 0) {
                outRect.left = leftRight;
            }
            outRect.right = leftRight;

            if (gridLayoutParams.getSpanSize() == spanCount) {
                outRect.top = topBottom;
                outRect.bottom = topBottom;
            } else {
                outRect.top = (int) ((spanCount - gridLayoutParams.getSpanIndex()) / (float) spanCount * topBottom);
                outRect.bottom = (int) ((float) topBottom * (spanCount + 1) / (float) spanCount - outRect.top);
            }
        }
    }
}
