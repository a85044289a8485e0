package com.garsavan.spap.widget.xgallery;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.widget.FrameLayout;

/**
 * 画廊式ViewPager
 * <p>
 * Shows the current page in the middle with the neighbouring pages peeking in at both sides
 * (the inner ViewPager, mViewPager, is narrower than this view and does not clip its children).
 * Touches anywhere on the gallery, the side pages included, go to the ViewPager, so a side page
 * can be dragged in. setSelection(position, smooth) moves to a page.
 */
public class XGallery extends FrameLayout {

    /**
     * Share of the gallery's width that one page takes.
     */
    private static final float PAGE_WIDTH_RATIO = 0.36f;

    public ViewPager mViewPager;

    public XGallery(Context context) {
        this(context, null);
    }

    public XGallery(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XGallery(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setClipChildren(false);
        mViewPager = new ViewPager(context);
        mViewPager.setClipChildren(false);
        mViewPager.setOffscreenPageLimit(3);
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        int pageWidth = (int) (w * PAGE_WIDTH_RATIO);
        LayoutParams params = (LayoutParams) mViewPager.getLayoutParams();
        if (params.width != pageWidth) {
            params.width = pageWidth;
            params.gravity = Gravity.CENTER;
            mViewPager.setLayoutParams(params);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Coordinates are moved into the pager's frame so a drag on a side page moves the pager.
        MotionEvent copy = MotionEvent.obtain(event);
        copy.offsetLocation(-mViewPager.getLeft(), -mViewPager.getTop());
        boolean handled = mViewPager.dispatchTouchEvent(copy);
        copy.recycle();
        return handled;
    }

    public void setAdapter(PagerAdapter adapter) {
        mViewPager.setAdapter(adapter);
    }

    public void addOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        mViewPager.addOnPageChangeListener(listener);
    }

    public int getCurrentItem() {
        return mViewPager.getCurrentItem();
    }

    public void setSelection(int position, boolean smoothScroll) {
        mViewPager.setCurrentItem(position, smoothScroll);
    }
}
