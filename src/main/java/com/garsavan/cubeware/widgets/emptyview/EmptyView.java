/*
 * Stacks an icon above a grey, centred 14sp text with a 12dp gap between them, and centres both in
 * the available space. setIcon and setText set each view's content and visibility. The getters
 * hand out the two child views for any further styling.
 */
package com.garsavan.cubeware.widgets.emptyview;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The "nothing here" picture and text shown in place of an empty list (see EmptyViewUtil).
 */
public class EmptyView extends LinearLayout {
    private final ImageView mIconIv;
    private final TextView mTextTv;

    public EmptyView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        mIconIv = new ImageView(context);
        addView(mIconIv, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        mTextTv = new TextView(context);
        mTextTv.setTextColor(0xFF999999);
        mTextTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        mTextTv.setGravity(Gravity.CENTER);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // 12dp is converted to px and truncated rather than rounded.
        lp.topMargin = (int) (12 * getResources().getDisplayMetrics().density);
        addView(mTextTv, lp);
    }

    public void setIcon(int resId, boolean show) {
        // An id of 0 leaves the previous image in place.
        if (resId != 0) {
            mIconIv.setImageResource(resId);
        }
        // An id of 0 hides the icon even when show is true.
        mIconIv.setVisibility(show && resId != 0 ? VISIBLE : GONE);
    }

    public void setText(CharSequence text, boolean show) {
        mTextTv.setText(text);
        mTextTv.setVisibility(show ? VISIBLE : GONE);
    }

    public ImageView getIconView() {
        return mIconIv;
    }

    public TextView getTextView() {
        return mTextTv;
    }
}
