/*
 * setAdapter hands this view to the adapter and then refreshView builds one holder per item,
 * adding the views in item order, so child index, holder.position and item position always agree.
 * mSelectPosition is the one piece of state that decides heights in onMeasure, positions in
 * onLayout and overlap in getChildDrawingOrder; onCardClick changes it and asks for a new layout.
 * onMeasure also stores the full content height in mContentHeight, which bounds every scroll.
 * Vertical drags are stolen from the cards in onInterceptTouchEvent, followed in onTouchEvent with
 * a VelocityTracker, and a fling is run by the OverScroller, stepped forward in computeScroll.
 */
package com.garsavan.spap.widget.cardstack;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.OverScroller;

import java.util.ArrayList;
import java.util.List;

/**
 * 卡片堆叠视图
 * <p>
 * Lays the cards of its StackAdapter over each other from the top, each one covering the one
 * before it except for a strip (its header) of OVERLAP_DP; the last card shows whole. A tap on a
 * card expands it: it moves to the top and shows whole, the others fold together below it; a tap
 * on the expanded card folds the stack again. Holders hear of it through
 * ViewHolder.onItemExpand(expanded, position), the screen through ItemExpendListener. When the
 * stack is taller than the view it scrolls up and down (setScrollEnable).
 */
public class CardStackView extends ViewGroup {

    /**
     * Visible strip of each covered card while the stack is folded.
     */
    private static final int OVERLAP_DP = 72;
    /**
     * Strip of each card folded under the expanded one.
     */
    private static final int FOLDED_DP = 12;

    private StackAdapter mAdapter;
    private final List<ViewHolder> mHolders = new ArrayList<>();
    private ItemExpendListener mItemExpendListener;
    /**
     * -1 when no card is expanded, otherwise the child index of the expanded card.
     */
    private int mSelectPosition = -1;
    private boolean mScrollEnable = true;

    private final int mOverlap;
    private final int mFolded;
    private final int mTouchSlop;
    private final int mMaxVelocity;
    private final int mMinVelocity;
    private final OverScroller mScroller;
    private VelocityTracker mVelocityTracker;
    private float mLastY;
    private float mDownY;
    private boolean mDragging;
    /**
     * Height of all cards plus padding from the last measure, which can exceed the view's own
     * height.
     */
    private int mContentHeight;

    public CardStackView(Context context) {
        this(context, null);
    }

    public CardStackView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CardStackView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        // dp to pixels, truncated: 72 dp at density 2.75 gives 198 px.
        mOverlap = (int) (OVERLAP_DP * density);
        mFolded = (int) (FOLDED_DP * density);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        mTouchSlop = configuration.getScaledTouchSlop();
        mMaxVelocity = configuration.getScaledMaximumFlingVelocity();
        mMinVelocity = configuration.getScaledMinimumFlingVelocity();
        mScroller = new OverScroller(context);
        // Makes the framework ask getChildDrawingOrder, which puts the expanded card on top.
        setChildrenDrawingOrderEnabled(true);
    }

    public void setAdapter(StackAdapter adapter) {
        mAdapter = adapter;
        if (adapter != null) {
            // The adapter gets this view before the cards are built from it.
            adapter.attach(this);
        }
        refreshView();
    }

    public void setItemExpendListener(ItemExpendListener itemExpendListener) {
        this.mItemExpendListener = itemExpendListener;
    }

    public void setScrollEnable(boolean scrollEnable) {
        this.mScrollEnable = scrollEnable;
    }

    /**
     * Makes all cards anew from the adapter's data and folds the stack.
     */
    @SuppressWarnings("unchecked")
    void refreshView() {
        // Everything is dropped and rebuilt, including the expanded state and the scroll offset.
        removeAllViews();
        mHolders.clear();
        mSelectPosition = -1;
        scrollTo(0, 0);
        if (mAdapter == null) {
            return;
        }
        for (int i = 0; i < mAdapter.getItemCount(); i++) {
            ViewHolder holder = mAdapter.createView(this, mAdapter.getItemViewType(i));
            // The index doubles as child index, which onMeasure and onLayout rely on when they
            // read mSelectPosition.
            holder.position = i;
            mAdapter.bindView(mAdapter.getItem(i), i, holder);
            final int position = i;
            // Each card captures its own index for the click.
            holder.itemView.setOnClickListener(v -> onCardClick(position));
            mHolders.add(holder);
            addView(holder.itemView);
        }
        requestLayout();
    }

    private void onCardClick(int position) {
        // A tap on the expanded card folds the stack (-1); a tap on any other card expands that
        // one, even while another is open.
        boolean expand = mSelectPosition != position;
        mSelectPosition = expand ? position : -1;
        for (ViewHolder holder : mHolders) {
            // Every holder is told, and only the tapped card gets true when expanding.
            holder.onItemExpand(expand && holder.position == position, holder.position);
        }
        if (mItemExpendListener != null) {
            mItemExpendListener.onItemExpend(expand);
        }
        // Back to the top, since the content height changes with the new state.
        scrollTo(0, 0);
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int childWidthSpec = MeasureSpec.makeMeasureSpec(width - getPaddingLeft() - getPaddingRight(), MeasureSpec.EXACTLY);
        int count = getChildCount();
        int height = getPaddingTop() + getPaddingBottom();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            // An unspecified height lets each card measure its full height.
            child.measure(childWidthSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            if (mSelectPosition >= 0) {
                // Expanded: the open card counts whole and each other card one strip, except that
                // the first card (or the second when the first is open) counts two; with four
                // cards, the second open at 500 px and strips of 36 px, that is 72 + 500 + 36 + 36
                // = 644.
                height += i == mSelectPosition ? child.getMeasuredHeight() : (i == 0 || (mSelectPosition == 0 && i == 1) ? mFolded * 2 : mFolded);
            } else {
                // Folded: each card but the last counts its strip or its own height if shorter,
                // the last counts whole; three cards of 600 px with a 216 px strip give 216 + 216
                // + 600 = 1032.
                height += i == count - 1 ? child.getMeasuredHeight() : Math.min(mOverlap, child.getMeasuredHeight());
            }
        }
        mContentHeight = height;
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        // Exact specs win, at-most specs cap the content height, unspecified takes it whole;
        // mContentHeight keeps the full value either way.
        int measuredHeight = heightMode == MeasureSpec.UNSPECIFIED ? height
                : (heightMode == MeasureSpec.EXACTLY ? MeasureSpec.getSize(heightMeasureSpec)
                : Math.min(height, MeasureSpec.getSize(heightMeasureSpec)));
        setMeasuredDimension(width, measuredHeight);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int count = getChildCount();
        // The bounds check guards a stale index while children are being rebuilt.
        if (mSelectPosition >= 0 && mSelectPosition < count) {
            View selected = getChildAt(mSelectPosition);
            selected.layout(left, top, left + selected.getMeasuredWidth(), top + selected.getMeasuredHeight());
            // The other cards keep their index order, each one strip below the one before,
            // starting at the open card's bottom.
            int foldTop = top + selected.getMeasuredHeight();
            for (int i = 0; i < count; i++) {
                if (i == mSelectPosition) {
                    continue;
                }
                View child = getChildAt(i);
                child.layout(left, foldTop, left + child.getMeasuredWidth(), foldTop + child.getMeasuredHeight());
                foldTop += mFolded;
            }
        } else {
            for (int i = 0; i < count; i++) {
                View child = getChildAt(i);
                child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
                // A card shorter than the strip moves the next one down only by its own height, so
                // cards never leave gaps.
                top += Math.min(mOverlap, child.getMeasuredHeight());
            }
        }
    }

    @Override
    protected int getChildDrawingOrder(int childCount, int i) {
        // With nothing expanded, later cards are drawn over earlier ones, which hides all but each
        // card's header.
        if (mSelectPosition < 0 || mSelectPosition >= childCount) {
            return i;
        }
        // The expanded card is drawn last, above the folded ones.
        if (i == childCount - 1) {
            return mSelectPosition;
        }
        // With four children and card 1 open the order is 0, 2, 3, 1: each index once, the open
        // card last.
        return i >= mSelectPosition ? i + 1 : i;
    }

    private int getMaxScroll() {
        // Zero when the content fits, so no scrolling can happen.
        return Math.max(0, mContentHeight - getHeight());
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // With scrolling off nothing is intercepted and the cards get every tap.
        if (!mScrollEnable) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = mLastY = ev.getY();
                // A touch during a fling stops it and counts as a drag at once, so it does not
                // click the card below.
                mDragging = !mScroller.isFinished();
                mScroller.abortAnimation();
                break;
            case MotionEvent.ACTION_MOVE:
                if (Math.abs(ev.getY() - mDownY) > mTouchSlop) {
                    mDragging = true;
                    // Restarting from here keeps the first scroll step from jumping by the touch
                    // slop.
                    mLastY = ev.getY();
                }
                break;
            default:
                break;
        }
        // Once true, the rest of the gesture goes to onTouchEvent instead of the card.
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!mScrollEnable) {
            return super.onTouchEvent(ev);
        }
        if (mVelocityTracker == null) {
            // Created on first use and fed every event until the gesture ends.
            mVelocityTracker = VelocityTracker.obtain();
        }
        mVelocityTracker.addMovement(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Reached when the down lands where no card takes it; returning true keeps the
                // gesture here.
                mLastY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                // Moving the finger up gives a positive dy and scrolls down: from y 500 to 470 the
                // offset grows by 30, clamped to 0..getMaxScroll().
                int dy = (int) (mLastY - ev.getY());
                mLastY = ev.getY();
                int target = Math.max(0, Math.min(getMaxScroll(), getScrollY() + dy));
                scrollTo(0, target);
                return true;
            case MotionEvent.ACTION_UP:
                // Velocity is in pixels per second, capped at the system maximum; it is negated
                // because an upward finger has negative velocity while the scroll offset must
                // grow.
                mVelocityTracker.computeCurrentVelocity(1000, mMaxVelocity);
                int velocity = (int) mVelocityTracker.getYVelocity();
                if (Math.abs(velocity) > mMinVelocity) {
                    mScroller.fling(0, getScrollY(), 0, -velocity, 0, 0, 0, getMaxScroll());
                    // Starts the frame loop that computeScroll keeps going.
                    postInvalidateOnAnimation();
                }
                recycleTracker();
                // The drag ends so the next down starts fresh.
                mDragging = false;
                return true;
            case MotionEvent.ACTION_CANCEL:
                recycleTracker();
                mDragging = false;
                return true;
            default:
                return true;
        }
    }

    private void recycleTracker() {
        if (mVelocityTracker != null) {
            mVelocityTracker.recycle();
            mVelocityTracker = null;
        }
    }

    @Override
    public void computeScroll() {
        // Each frame moves to the scroller's position and asks for another until the fling is
        // over.
        if (mScroller.computeScrollOffset()) {
            scrollTo(0, mScroller.getCurrY());
            postInvalidateOnAnimation();
        }
    }

    /**
     * 展开/收起的监听
     */
    public interface ItemExpendListener {
        /**
         * true when a card has just expanded, false when the stack has folded again.
         */
        void onItemExpend(boolean expend);
    }

    /**
     * One card of the stack.
     */
    public abstract static class ViewHolder {
        public final View itemView;
        /**
         * Item and child index, set by refreshView.
         */
        int position;

        public ViewHolder(View view) {
            this.itemView = view;
        }

        public Context getContext() {
            return itemView.getContext();
        }

        public int getAdapterPosition() {
            return position;
        }

        /**
         * The card was expanded (true) or the stack folded again (false); b is true only for the
         * expanded card.
         */
        public abstract void onItemExpand(boolean b);

        /**
         * The position form passes on to the one-argument form; subclasses can override it to use
         * the position.
         */
        public void onItemExpand(boolean b, int position) {
            onItemExpand(b);
        }
    }
}
