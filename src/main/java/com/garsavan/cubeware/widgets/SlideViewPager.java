package com.garsavan.cubeware.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager whose swiping can be switched off (setSlideEnabled(false)); pages then change only
 * through setCurrentItem. A zoomed picture inside can throw while the pager intercepts, which is
 * swallowed.
 */
public class SlideViewPager extends ViewPager {
    private boolean mSlideEnabled = true;

    public SlideViewPager(Context context) {
        super(context);
    }

    public SlideViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSlideEnabled(boolean enabled) {
        mSlideEnabled = enabled;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!mSlideEnabled) {
            return false;
        }
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return mSlideEnabled && super.onTouchEvent(ev);
    }
}
