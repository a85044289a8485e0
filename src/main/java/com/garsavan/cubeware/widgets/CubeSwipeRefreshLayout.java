/*
 * Keeps one number, mOffset, that drives the layout: the header container's bottom edge sits
 * mOffset below the top, and the content moves down by the same amount when it scrolls with the
 * layout. A downward drag from the top of the list past the touch slop is intercepted, and
 * onTouchEvent turns it into an offset. On release the offset animates to the header height (a
 * load) or back to 0. onRefresh fires only when an opening animation ends without being cancelled
 * and the layout is still refreshing.
 */
package com.garsavan.cubeware.widgets;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

/**
 * Pull-down-to-load layout of the chat list (older messages are loaded when the list is pulled down
 * at its top). It holds one content child (the list) and a header view set with setHeaderView that
 * is uncovered above it while pulling. Let go past the header's height, it stays open and
 * onRefresh is called until setRefreshing(false). setTargetScrollWithLayout(true) moves the
 * content down with the finger; otherwise the header slides over the content.
 */
public class CubeSwipeRefreshLayout extends ViewGroup {
    /**
     * The offset grows at half the finger's travel, so a 120 px pull gives a 60 px offset.
     */
    private static final float DRAG_RATE = 0.5f;

    /**
     * The first child that is not the header container; target() finds it on first use and caches
     * it.
     */
    private View mTarget;
    /**
     * The container is added in the constructor, so children from the layout are added after it.
     */
    private final RelativeLayout mHeadViewContainer;
    /**
     * 50 dp in pixels: the header child's height, and the offset needed for a release to start a
     * load.
     */
    private int mHeaderHeight;
    /**
     * Pixels the header, and the content if it scrolls with the layout, are pulled down: 0 when
     * closed, mHeaderHeight while loading.
     */
    private int mOffset;
    private boolean mRefreshing;
    private boolean mRefreshEnable = true;
    private boolean mTargetScrollWithLayout = true;
    private OnPullRefreshListener mListener;
    private final int mTouchSlop;
    private float mInitialDownY;
    private boolean mIsBeingDragged;
    private ValueAnimator mAnimator;

    public CubeSwipeRefreshLayout(Context context) {
        this(context, null);
    }

    public CubeSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mHeadViewContainer = new RelativeLayout(context);
        mHeaderHeight = (int) (50 * getResources().getDisplayMetrics().density);
        addView(mHeadViewContainer);
        // Without this, getChildDrawingOrder below is never asked.
        setChildrenDrawingOrderEnabled(true);
    }

    /**
     * The header is drawn last, so that it lies over the content when the content does not move
     * with the pull.
     */
    @Override
    protected int getChildDrawingOrder(int childCount, int i) {
        int header = indexOfChild(mHeadViewContainer);
        // This skips the header's index and puts it last: with the header at 0 and the list at 1,
        // i = 0 gives 1 (the list) and i = 1 gives 0 (the header).
        return i == childCount - 1 ? header : (i < header ? i : i + 1);
    }

    public void setHeaderView(View child) {
        if (child == null) {
            return;
        }
        // A new header replaces any earlier one.
        mHeadViewContainer.removeAllViews();
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, mHeaderHeight);
        // The header is aligned to the container's bottom, the part that is uncovered first as the
        // offset grows.
        lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        mHeadViewContainer.addView(child, lp);
    }

    public void setHeaderViewBackgroundColor(int color) {
        mHeadViewContainer.setBackgroundColor(color);
    }

    public void setTargetScrollWithLayout(boolean targetScrollWithLayout) {
        mTargetScrollWithLayout = targetScrollWithLayout;
    }

    /**
     * Whether pulling starts a load at all.
     */
    public void setRefreshEnable(boolean enable) {
        mRefreshEnable = enable;
    }

    /**
     * Kept for the callers of the framework's SwipeRefreshLayout; this layout draws no spinner of
     * its own (the header shows the progress).
     */
    public void setColorSchemeResources(int... colorResIds) {
    }

    public void setOnPullRefreshListener(OnPullRefreshListener listener) {
        mListener = listener;
    }

    public boolean isRefreshing() {
        return mRefreshing;
    }

    public void setRefreshing(boolean refreshing) {
        // Asking for the state the layout is already in does nothing, so no animation restarts.
        if (mRefreshing == refreshing) {
            return;
        }
        mRefreshing = refreshing;
        // true opens to the header height and calls onRefresh at the end; false closes to 0
        // without calling it.
        animateOffsetTo(refreshing ? mHeaderHeight : 0, refreshing);
    }

    private View target() {
        if (mTarget == null) {
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if (child != mHeadViewContainer) {
                    mTarget = child;
                    break;
                }
            }
        }
        return mTarget;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int w = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        int h = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
        View target = target();
        if (target != null) {
            target.measure(MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY));
        }
        // The container is three header heights tall, which also caps how far a pull can move the
        // offset.
        mHeadViewContainer.measure(MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(mHeaderHeight * 3, MeasureSpec.EXACTLY));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        View target = target();
        if (target != null) {
            // When the content does not scroll with the layout it stays at the top, and the
            // header, drawn last, slides over it.
            int targetTop = top + (mTargetScrollWithLayout ? mOffset : 0);
            target.layout(left, targetTop, left + target.getMeasuredWidth(), targetTop + target.getMeasuredHeight());
        }
        // At offset 0 the container lies wholly above the top edge, so the header is out of view.
        int headerBottom = top + mOffset;
        mHeadViewContainer.layout(left, headerBottom - mHeadViewContainer.getMeasuredHeight(),
                left + mHeadViewContainer.getMeasuredWidth(), headerBottom);
    }

    private boolean canChildScrollUp() {
        View target = target();
        // canScrollVertically(-1) is true while the list can still scroll toward its start;
        // gestures then stay with the list.
        return target != null && target.canScrollVertically(-1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // No pull starts while disabled, while loading, or while the list is not at its top.
        if (!isEnabled() || !mRefreshEnable || mRefreshing || canChildScrollUp()) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mInitialDownY = ev.getY();
                mIsBeingDragged = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Only downward movement beyond the touch slop starts a drag; moving up never
                // does.
                if (ev.getY() - mInitialDownY > mTouchSlop) {
                    mIsBeingDragged = true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mIsBeingDragged = false;
                break;
            default:
                break;
        }
        // Returning true takes the rest of the gesture from the child, and the following events go
        // to onTouchEvent.
        return mIsBeingDragged;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!isEnabled() || !mRefreshEnable || mRefreshing) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mInitialDownY = ev.getY();
                // Returning true on DOWN keeps the gesture here when no child takes it.
                return true;
            case MotionEvent.ACTION_MOVE:
                // Down at 100 and move to 300 gives (300 - 100) * 0.5 = 100 px; the offset used
                // for layout is capped at the container height, while the listener gets the
                // uncapped value.
                int offset = (int) Math.max(0, (ev.getY() - mInitialDownY) * DRAG_RATE);
                setOffset(Math.min(offset, mHeadViewContainer.getMeasuredHeight()));
                if (mListener != null) {
                    mListener.onPullDistance(offset);
                    // Tells the listener whether releasing now would start a load, that is whether
                    // the pull has reached the header height.
                    mListener.onPullEnable(offset >= mHeaderHeight);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mIsBeingDragged = false;
                if (mOffset >= mHeaderHeight) {
                    // mRefreshing is set before animating so onAnimationEnd finds it true and
                    // calls onRefresh, and it blocks further pulls until setRefreshing(false).
                    mRefreshing = true;
                    animateOffsetTo(mHeaderHeight, true);
                } else {
                    // A short pull closes again without a load; mRefreshing stays false.
                    animateOffsetTo(0, false);
                }
                return false;
            default:
                return true;
        }
    }

    private void setOffset(int offset) {
        mOffset = offset;
        // Each change requests a layout, and onLayout then places the header and content at the
        // new offset.
        requestLayout();
    }

    private void animateOffsetTo(int to, final boolean notifyRefresh) {
        if (mAnimator != null) {
            // Cancelling an earlier animation also keeps its onRefresh from firing, because its
            // cancelled flag is set.
            mAnimator.cancel();
        }
        // Starting from the current offset lets the animation pick up wherever the finger or an
        // earlier animation left off.
        mAnimator = ValueAnimator.ofInt(mOffset, to);
        mAnimator.setDuration(200);
        mAnimator.addUpdateListener(animation -> setOffset((int) animation.getAnimatedValue()));
        mAnimator.addListener(new android.animation.AnimatorListenerAdapter() {
            // onAnimationEnd is also called after a cancel, so this flag tells the two cases
            // apart.
            private boolean mCancelled;

            @Override
            public void onAnimationCancel(android.animation.Animator animation) {
                mCancelled = true;
            }

            @Override
            public void onAnimationEnd(android.animation.Animator animation) {
                // onRefresh needs an opening animation that ran to its end while the layout is
                // still refreshing.
                if (!mCancelled && notifyRefresh && mRefreshing && mListener != null) {
                    mListener.onRefresh();
                }
            }
        });
        mAnimator.start();
    }

    /**
     * onPullDistance gets the uncapped offset on each move; onPullEnable says whether that offset
     * has reached the header height.
     */
    public interface OnPullRefreshListener {
        void onRefresh();

        void onPullDistance(int distance);

        void onPullEnable(boolean enable);
    }
}
