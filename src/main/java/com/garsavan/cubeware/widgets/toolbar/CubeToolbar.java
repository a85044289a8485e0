/*
 * Builds a title bar in code from four TextViews made by item(): back at the left, close to its
 * right, a centred title, and a right item at the right edge. Every item sends its clicks to
 * onClick, which hands the tapped view to the OnTitleItemClickListener, so the listener tells the
 * items apart by the ids R.id.back, close, title and right. Back starts visible while close and
 * right start hidden. Setting close's icon or text, or right's text or icon, shows that item, and
 * the visibility setters can hide it again.
 */
package com.garsavan.cubeware.widgets.toolbar;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garsavan.cubeware.R;

/**
 * The title bar view behind ICubeToolbar, built in code: back and close on the left, the title in
 * the centre, the right item on the right. Items that have neither text nor icon stay hidden.
 */
public class CubeToolbar extends RelativeLayout implements ICubeToolbar, View.OnClickListener {
    private TextView mBackTv;
    private TextView mCloseTv;
    private TextView mTitleTv;
    private TextView mRightTv;
    private OnTitleItemClickListener mListener;

    public CubeToolbar(Context context) {
        this(context, null);
    }

    public CubeToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setBackgroundResource(R.color.cube_primary_bg);
        setMinimumHeight(dp(48));
        int pad = dp(12);

        // Close's RIGHT_OF rule finds back by the R.id.back id that item() sets on it.
        mBackTv = item(context, R.id.back, pad);
        LayoutParams backLp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        backLp.addRule(ALIGN_PARENT_LEFT);
        addView(mBackTv, backLp);

        mCloseTv = item(context, R.id.close, pad);
        LayoutParams closeLp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        closeLp.addRule(RIGHT_OF, R.id.back);
        addView(mCloseTv, closeLp);
        mCloseTv.setVisibility(GONE);

        mTitleTv = item(context, R.id.title, 0);
        mTitleTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        mTitleTv.setSingleLine(true);
        mTitleTv.setEllipsize(TextUtils.TruncateAt.END);
        // The title stays on one line and ends in an ellipsis instead of growing wider than 200
        // dp.
        mTitleTv.setMaxWidth(dp(200));
        LayoutParams titleLp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        titleLp.addRule(CENTER_IN_PARENT);
        addView(mTitleTv, titleLp);

        mRightTv = item(context, R.id.right, pad);
        LayoutParams rightLp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        rightLp.addRule(ALIGN_PARENT_RIGHT);
        addView(mRightTv, rightLp);
        mRightTv.setVisibility(GONE);
    }

    private TextView item(Context context, int id, int pad) {
        TextView tv = new TextView(context);
        tv.setId(id);
        tv.setGravity(Gravity.CENTER_VERTICAL);
        tv.setPadding(pad, 0, pad, 0);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        // All items share this style and this click handler; the title's zero padding and larger
        // text size are applied after it is built.
        tv.setTextColor(getResources().getColor(R.color.C3));
        tv.setCompoundDrawablePadding(dp(4));
        tv.setOnClickListener(this);
        return tv;
    }

    private int dp(float dp) {
        // Rounds half up: 12 dp at density 1.5 is 18, plus 0.5 gives 18.5, which is cast to 18 px.
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    private static void setLeftIcon(TextView tv, Drawable icon) {
        if (icon != null) {
            // setCompoundDrawables uses the drawable's own bounds, so they are set to its
            // intrinsic size first; a null icon just removes the left drawable.
            icon.setBounds(0, 0, icon.getIntrinsicWidth(), icon.getIntrinsicHeight());
        }
        tv.setCompoundDrawables(icon, null, null, null);
    }

    @Override
    public void onClick(View v) {
        if (mListener != null) {
            mListener.onTitleItemClick(v);
        }
    }

    @Override
    public void setTitle(CharSequence title) {
        mTitleTv.setText(title);
    }

    @Override
    public void setTitleVisible(boolean visible) {
        mTitleTv.setVisibility(visible ? VISIBLE : GONE);
    }

    @Override
    public void setTitleTextSize(float sp) {
        mTitleTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
    }

    @Override
    public void setTitleTextColor(int colorRes) {
        // Takes a color resource id, not a color value. It is read as a ColorStateList, so a
        // selector resource can change the color with the view's state.
        mTitleTv.setTextColor(getResources().getColorStateList(colorRes));
    }

    @Override
    public void setBackVisible(boolean visible) {
        mBackTv.setVisibility(visible ? VISIBLE : GONE);
    }

    @Override
    public void setBackIcon(Drawable icon) {
        setLeftIcon(mBackTv, icon);
    }

    @Override
    public void setBackText(CharSequence text) {
        mBackTv.setText(text);
    }

    @Override
    public void setBackTextColor(int colorRes) {
        mBackTv.setTextColor(getResources().getColorStateList(colorRes));
    }

    @Override
    public void setCloseVisible(boolean visible) {
        mCloseTv.setVisibility(visible ? VISIBLE : GONE);
    }

    @Override
    public void setCloseIcon(Drawable icon) {
        setLeftIcon(mCloseTv, icon);
        mCloseTv.setVisibility(VISIBLE);
    }

    @Override
    public void setClsoeText(CharSequence text) {
        mCloseTv.setText(text);
        mCloseTv.setVisibility(VISIBLE);
    }

    @Override
    public void setRightVisible(boolean visible) {
        mRightTv.setVisibility(visible ? VISIBLE : GONE);
    }

    @Override
    public void setRightText(CharSequence text) {
        mRightTv.setText(text);
        mRightTv.setVisibility(VISIBLE);
    }

    @Override
    public void setRightTextColor(int colorRes) {
        mRightTv.setTextColor(getResources().getColorStateList(colorRes));
    }

    @Override
    public void setRightTextSize(float sp) {
        mRightTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
    }

    @Override
    public void setRightIcon(Drawable icon) {
        if (icon != null) {
            icon.setBounds(0, 0, icon.getIntrinsicWidth(), icon.getIntrinsicHeight());
        }
        // The right item's icon goes after its text, unlike back and close, whose icons sit on the
        // left.
        mRightTv.setCompoundDrawables(null, null, icon, null);
        mRightTv.setVisibility(VISIBLE);
    }

    @Override
    public void setRightEnabled(boolean enabled) {
        // Disabling keeps the item visible; a disabled TextView does not react to taps, so onClick
        // is not called for it.
        mRightTv.setEnabled(enabled);
    }

    @Override
    public void setOnTitleItemClickListener(OnTitleItemClickListener listener) {
        this.mListener = listener;
    }
}
