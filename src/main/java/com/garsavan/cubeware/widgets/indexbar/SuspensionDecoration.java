/*
 * Draws letter titles for a RecyclerView whose rows map to mDatas shifted by mHeaderViewCount.
 * getItemOffsets and onDraw both ask hasTitle, so the gap reserved above a row and the title
 * painted into it agree; onDrawOver then paints the first visible row's letter at the list top,
 * sliding it up as the next letter arrives. onDraw also adds, once per RecyclerView, a touch
 * listener that records where the last press went down, which isInterceptEvent compares with the
 * pinned title's area.
 */
package com.garsavan.cubeware.widgets.indexbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garsavan.cubeware.widgets.indexbar.bean.BaseIndexBean;

import java.util.List;

/**
 * Letter headers of an indexed list: a title bar with the row's letter above the first row of each
 * letter, and the current letter pinned at the top while the list scrolls. setHeaderViewCount
 * skips header rows that an adapter puts before the data.
 */
public class SuspensionDecoration extends RecyclerView.ItemDecoration {
    private List<? extends BaseIndexBean> mDatas;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect mBounds = new Rect();
    private final Context mContext;
    /**
     * Title height in px, 24dp by default; also the height of the pinned area that
     * isInterceptEvent tests.
     */
    private int mTitleHeight;
    private int mColorTitleBg = 0xFFF5F5F5;
    private int mColorTitleFont = 0xFF999999;
    private int mMarginLeft;
    /**
     * Number of adapter positions before the first data row; subtracted from each position before
     * it indexes mDatas.
     */
    private int mHeaderViewCount = 0;
    /**
     * y of the last ACTION_DOWN on the tracked list; -1 until a press is seen, which makes
     * isInterceptEvent return false.
     */
    private float mLastDownY = -1;
    /**
     * The RecyclerView the touch listener was added to, so later onDraw calls on it add no second
     * listener.
     */
    private RecyclerView mTouchTracked;

    public SuspensionDecoration(Context context, List<? extends BaseIndexBean> datas) {
        mContext = context;
        mDatas = datas;
        mTitleHeight = dp(24);
        mMarginLeft = dp(10);
        mPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 13, context.getResources().getDisplayMetrics()));
    }

    private int dp(float dp) {
        // Rounds to the nearest px: 24dp at density 2.0 is 48.5, stored as 48.
        return (int) (dp * mContext.getResources().getDisplayMetrics().density + 0.5f);
    }

    public SuspensionDecoration setmDatas(List<? extends BaseIndexBean> datas) {
        mDatas = datas;
        return this;
    }

    public SuspensionDecoration setColorTitleBg(int colorTitleBg) {
        mColorTitleBg = colorTitleBg;
        return this;
    }

    public SuspensionDecoration setColorTitleFont(int colorTitleFont) {
        mColorTitleFont = colorTitleFont;
        return this;
    }

    /**
     * @param sp text size of the letters
     */
    public SuspensionDecoration setTitleFontSize(int sp) {
        mPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, mContext.getResources().getDisplayMetrics()));
        return this;
    }

    /**
     * @param marginLeft dp from the left edge to the letter
     */
    public SuspensionDecoration setMarginLeft(int marginLeft) {
        mMarginLeft = dp(marginLeft);
        return this;
    }

    public SuspensionDecoration setHeaderViewCount(int headerViewCount) {
        mHeaderViewCount = headerViewCount;
        return this;
    }

    public int getHeaderViewCount() {
        return mHeaderViewCount;
    }

    private BaseIndexBean dataAt(int adapterPosition) {
        // With 2 header rows, adapter position 2 maps to data index 0; header positions and
        // positions past the data give null.
        int pos = adapterPosition - mHeaderViewCount;
        if (mDatas == null || pos < 0 || pos >= mDatas.size()) {
            return null;
        }
        return mDatas.get(pos);
    }

    /**
     * Whether the row at adapterPosition starts a new letter (so a title goes above it).
     */
    private boolean hasTitle(int adapterPosition) {
        BaseIndexBean bean = dataAt(adapterPosition);
        if (bean == null || !bean.isShowSuspension() || bean.getSuspensionTag() == null) {
            return false;
        }
        // For the first data row the previous position is a header or nothing, so prev is null and
        // the row gets a title.
        BaseIndexBean prev = dataAt(adapterPosition - 1);
        return prev == null || !bean.getSuspensionTag().equals(prev.getSuspensionTag());
    }

    private void trackTouches(RecyclerView parent) {
        if (mTouchTracked == parent) {
            return;
        }
        // Stored before the listener is added so the next onDraw with the same list returns early;
        // a different list gets its own listener.
        mTouchTracked = parent;
        parent.addOnItemTouchListener(new RecyclerView.SimpleOnItemTouchListener() {
            @Override
            public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
                if (e.getAction() == MotionEvent.ACTION_DOWN) {
                    // Only the down position is recorded; returning false leaves the event to the
                    // list and its rows.
                    mLastDownY = e.getY();
                }
                return false;
            }
        });
    }

    /**
     * True when the last tap on parent was on the letter title pinned at its top (which is drawn
     * over the first visible row), so the row's click should be ignored.
     */
    public boolean isInterceptEvent(RecyclerView parent, View view, int position) {
        if (mDatas == null || mDatas.isEmpty() || mLastDownY < 0) {
            return false;
        }
        BaseIndexBean bean = dataAt(position);
        if (bean == null || !bean.isShowSuspension()) {
            return false;
        }
        // Both the press and the row's top must lie in the title band below the top padding, i.e.
        // the press landed where the pinned title covers this row.
        return mLastDownY <= parent.getPaddingTop() + mTitleHeight && view.getTop() < parent.getPaddingTop() + mTitleHeight;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // onDraw runs on every frame, which is why trackTouches returns early after the first call
        // for a list.
        trackTouches(parent);
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // Layout position rather than adapter position, so titles follow the rows as they are
            // laid out on screen.
            int position = ((RecyclerView.LayoutParams) child.getLayoutParams()).getViewLayoutPosition();
            if (hasTitle(position)) {
                // The title's bottom is the top of the row's margin box, the place where
                // getItemOffsets reserved mTitleHeight.
                int bottom = child.getTop() - ((RecyclerView.LayoutParams) child.getLayoutParams()).topMargin;
                drawTitle(c, left, right, bottom - mTitleHeight, dataAt(position).getSuspensionTag());
            }
        }
    }

    private void drawTitle(Canvas c, int left, int right, int top, String tag) {
        mPaint.setColor(mColorTitleBg);
        c.drawRect(left, top, right, top + mTitleHeight, mPaint);
        mPaint.setColor(mColorTitleFont);
        mPaint.getTextBounds(tag, 0, tag.length(), mBounds);
        // Baseline at the title's middle plus half the text height centers the glyphs, measured
        // from the text's bounds rather than the font metrics.
        c.drawText(tag, left + mMarginLeft, top + mTitleHeight / 2f + mBounds.height() / 2f, mPaint);
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (!(parent.getLayoutManager() instanceof LinearLayoutManager)) {
            return;
        }
        // Only a LinearLayoutManager gives the first visible position; other managers get no
        // pinned title.
        int pos = ((LinearLayoutManager) parent.getLayoutManager()).findFirstVisibleItemPosition();
        BaseIndexBean bean = dataAt(pos);
        if (bean == null || !bean.isShowSuspension() || bean.getSuspensionTag() == null) {
            return;
        }
        RecyclerView.ViewHolder holder = parent.findViewHolderForLayoutPosition(pos);
        if (holder == null) {
            return;
        }
        int top = parent.getPaddingTop();
        BaseIndexBean next = dataAt(pos + 1);
        boolean pushed = false;
        View child = holder.itemView;
        // The push starts when the first visible row's bottom comes within mTitleHeight of the
        // list top and the next row has a different letter.
        if (next != null && next.getSuspensionTag() != null && !bean.getSuspensionTag().equals(next.getSuspensionTag())
                && child.getHeight() + child.getTop() < mTitleHeight) {
            // the next letter's title pushes this one up
            c.save();
            pushed = true;
            // E.g. title 48px, row height 100 and top -70: the bottom is at 30, so the title
            // shifts up 18px and meets the next letter's title below it.
            c.translate(0, child.getHeight() + child.getTop() - mTitleHeight);
        }
        drawTitle(c, parent.getPaddingLeft(), parent.getWidth() - parent.getPaddingRight(), top, bean.getSuspensionTag());
        if (pushed) {
            // Undoes the translation so later drawing on this canvas is not shifted.
            c.restore();
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewLayoutPosition();
        if (hasTitle(position)) {
            // Reserves the title height above rows that start a letter; every other row gets no
            // offset.
            outRect.set(0, mTitleHeight, 0, 0);
        } else {
            outRect.set(0, 0, 0, 0);
        }
    }
}
