/*
 * Puts a clear icon in the right compound drawable slot, shows or hides it on focus and text
 * changes, and treats an ACTION_UP inside the icon's column as a tap that empties the box. The
 * view registers itself both as its own focus listener and as a TextWatcher.
 * setOnFocusChangeListener is overridden so that a caller's listener is stored and called after
 * the internal one instead of replacing it.
 */
package com.garsavan.cubeware.widgets;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * Edit box with a clear button at its right end, shown while the box has focus and text; a tap on
 * it empties the box.
 */
public class ClearEditText extends AppCompatEditText implements View.OnFocusChangeListener, TextWatcher {
    private Drawable mClearDrawable;
    private boolean mHasFocus;
    /**
     * The caller's focus listener, called from onFocusChange after the icon has been updated.
     */
    private View.OnFocusChangeListener mOuterFocusListener;

    public ClearEditText(Context context) {
        this(context, null);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        // Index 2 is the right drawable; one set in the layout becomes the icon, otherwise a grey
        // 16 dp circle is built.
        Drawable right = getCompoundDrawables()[2];
        if (right == null) {
            GradientDrawable circle = new GradientDrawable();
            circle.setShape(GradientDrawable.OVAL);
            circle.setColor(0xFFCCCCCC);
            int size = (int) (16 * getResources().getDisplayMetrics().density);
            circle.setSize(size, size);
            right = circle;
        }
        mClearDrawable = right;
        // setCompoundDrawables draws a drawable with its bounds as they are, so the bounds must be
        // set once here.
        mClearDrawable.setBounds(0, 0, mClearDrawable.getIntrinsicWidth(), mClearDrawable.getIntrinsicHeight());
        setClearIconVisible(false);
        // This calls super, because this class's own override only stores the listener and would
        // never install the view itself.
        super.setOnFocusChangeListener(this);
        addTextChangedListener(this);
    }

    @Override
    public void setOnFocusChangeListener(OnFocusChangeListener l) {
        mOuterFocusListener = l;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The right drawable is non-null only while the icon is shown, so a tap there does nothing
        // while the icon is hidden.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null) {
            int right = getWidth() - getPaddingRight();
            // Only x is tested: any height within the icon's width, between the right padding edge
            // and one icon width to its left, counts as a tap.
            boolean touchable = event.getX() > right - mClearDrawable.getIntrinsicWidth() && event.getX() < right;
            if (touchable) {
                // setText("") triggers onTextChanged with length 0, which hides the icon again.
                setText("");
            }
        }
        // The event still goes to the EditText, so focus and cursor handling happen as usual.
        return super.onTouchEvent(event);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        mHasFocus = hasFocus;
        // The icon shows only while the box has focus and some text; losing focus hides it even if
        // text remains.
        setClearIconVisible(hasFocus && getText() != null && getText().length() > 0);
        if (mOuterFocusListener != null) {
            mOuterFocusListener.onFocusChange(v, hasFocus);
        }
    }

    /**
     * Keeps the left/top/bottom drawables the caller set and shows or hides the clear button.
     */
    protected void setClearIconVisible(boolean visible) {
        Drawable[] d = getCompoundDrawables();
        super.setCompoundDrawables(d[0], d[1], visible ? mClearDrawable : null, d[3]);
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int count, int after) {
        // This also overrides TextView's own onTextChanged, which TextView calls during the super
        // constructor before init sets mClearDrawable, so the null test is needed then.
        if (mClearDrawable != null) {
            setClearIconVisible(mHasFocus && s.length() > 0);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
