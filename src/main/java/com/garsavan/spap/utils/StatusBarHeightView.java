/*
 * A LinearLayout that either occupies exactly the status bar's height as a spacer or pads its own
 * top by that height so its children lay out below the bar, chosen by a styled int attribute read
 * once at construction.
 */
package com.garsavan.spap.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.garsavan.spap.R;

/**
 * 获取状态栏高度，进而在状态栏下进行布局
 */
public class StatusBarHeightView extends LinearLayout {

    /**
     * Pixel height of the platform status_bar_height dimension; stays 0 when the lookup fails or
     * the SDK is below KitKat.
     */
    private int statusBarHeight;
    /**
     * Read from the first StatusBarHeightView attribute: 0, the default, makes the view a spacer;
     * 1 pads the top; any other value changes nothing.
     */
    private int type;

    public StatusBarHeightView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public StatusBarHeightView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    public StatusBarHeightView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        // getIdentifier returns 0 when the platform has no such dimension, which the check below
        // skips.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (resourceId > 0) {
                statusBarHeight = getResources().getDimensionPixelSize(resourceId);
            }
        } else {
            statusBarHeight = 0;
        }

        if (attrs != null) {
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.StatusBarHeightView);
            type = typedArray.getInt(0, 0);
            typedArray.recycle();
        }

        if (type == 1) {
            // Only the top padding is replaced; left, right and bottom keep their values.
            setPadding(getPaddingLeft(), statusBarHeight, getPaddingRight(), getPaddingBottom());
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // As a spacer the height spec and children are ignored: the height is always
        // statusBarHeight, e.g. 0 below KitKat, while the width follows the parent's spec.
        if (type == 0) {
            int widthSpecSize = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
            int heightSpecSize = statusBarHeight;
            setMeasuredDimension(widthSpecSize, heightSpecSize);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
