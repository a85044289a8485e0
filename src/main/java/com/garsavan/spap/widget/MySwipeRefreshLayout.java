/*
 * Refresh layout that stops intercepting a gesture once it turns clearly sideways, so the touch
 * stays with the child. The state is kept per gesture in the start point and a flag: ACTION_DOWN
 * resets them, and MOVE events decide the direction. Until a drag is judged horizontal, every
 * event still goes to the parent's own intercept logic.
 */
package com.garsavan.spap.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * SwipeRefreshLayout that leaves mostly sideways drags to its children (swipe menus of the
 * verification list), so only a clearly downward pull starts a refresh.
 */
public class MySwipeRefreshLayout extends SwipeRefreshLayout {

    private final int mTouchSlop;
    private float mStartX;
    private float mStartY;
    private boolean mHorizontalDrag;

    public MySwipeRefreshLayout(Context context) {
        this(context, null);
    }

    public MySwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The start point is recorded while the event still reaches the parent, so its own
                // pull tracking begins normally.
                mStartX = ev.getX();
                mStartY = ev.getY();
                mHorizontalDrag = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Once sideways, the rest of the gesture is never intercepted and the parent sees
                // none of its MOVE events.
                if (mHorizontalDrag) {
                    return false;
                }
                float dx = Math.abs(ev.getX() - mStartX);
                float dy = Math.abs(ev.getY() - mStartY);
                // Sideways means moved past the touch slop and more in x than in y: with slop 8,
                // dx 20 and dy 5 counts, dx 6 does not.
                if (dx > mTouchSlop && dx > dy) {
                    mHorizontalDrag = true;
                    return false;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mHorizontalDrag = false;
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }
}
