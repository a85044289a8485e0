/*
 * Code entry made of four bordered boxes and a full-size EditText laid transparently over them.
 * The EditText takes the focus, keyboard and digits, and its TextWatcher copies each digit into
 * its box. The listener hears of a full code and of each backspace. The boxes only display; the
 * text lives in the EditText.
 */
package com.garsavan.spap.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 验证码输入框
 * <p>
 * Four boxes for the digits of an SMS code. The digits are typed into a hidden EditText laid over
 * the boxes, each box shows one of them. InputCompleteListener.inputComplete runs once all four
 * are in (getInputContent then returns them), deleteContent after each backspace.
 */
public class MyVerificationCodeView extends FrameLayout {

    /**
     * Sets the number of boxes, the EditText's length limit and the length that counts as
     * complete.
     */
    private static final int CODE_LENGTH = 4;

    private final TextView[] mCodeViews = new TextView[CODE_LENGTH];
    private EditText mEditText;
    private InputCompleteListener mInputCompleteListener;

    public MyVerificationCodeView(Context context) {
        this(context, null);
    }

    public MyVerificationCodeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyVerificationCodeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        float density = getResources().getDisplayMetrics().density;
        LinearLayout boxes = new LinearLayout(context);
        boxes.setOrientation(LinearLayout.HORIZONTAL);
        boxes.setGravity(Gravity.CENTER);
        // Boxes are 48dp square with 8dp margins on each side, so the row is 4 × 64 = 256dp wide.
        int size = (int) (48 * density);
        int margin = (int) (8 * density);
        for (int i = 0; i < CODE_LENGTH; i++) {
            TextView box = new TextView(context);
            box.setGravity(Gravity.CENTER);
            box.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
            box.setTextColor(Color.parseColor("#FF333333"));
            GradientDrawable background = new GradientDrawable();
            background.setColor(Color.TRANSPARENT);
            background.setStroke((int) density, Color.parseColor("#FFCCCCCC"));
            background.setCornerRadius(4 * density);
            box.setBackground(background);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            params.setMargins(margin, 0, margin, 0);
            boxes.addView(box, params);
            mCodeViews[i] = box;
        }
        // Added before the EditText so the EditText lies on top and receives the taps.
        addView(boxes, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        mEditText = new EditText(context);
        mEditText.setBackground(null);
        // The hidden cursor and transparent text leave only the boxes visible, while the EditText
        // still takes the focus and keys.
        mEditText.setCursorVisible(false);
        mEditText.setTextColor(Color.TRANSPARENT);
        mEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
        // The length filter stops a fifth digit from reaching the text, so showCode never gets
        // more than four characters.
        mEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(CODE_LENGTH)});
        // MATCH_PARENT covers the whole view, boxes included, so a tap anywhere focuses the input.
        addView(mEditText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every change, including deletes, redraws all boxes from the current text.
                showCode(s.toString());
                // This fires each time the text becomes four long, so deleting one digit and
                // typing another reports completion again.
                if (s.length() == CODE_LENGTH && mInputCompleteListener != null) {
                    mInputCompleteListener.inputComplete();
                }
            }
        });
        mEditText.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the key release is reported, so one press gives one deleteContent call.
                if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_UP
                        && mInputCompleteListener != null) {
                    mInputCompleteListener.deleteContent();
                }
                // Returning false leaves the key to the EditText, which still deletes the digit.
                return false;
            }
        });
    }

    private void showCode(String code) {
        for (int i = 0; i < CODE_LENGTH; i++) {
            // Box i shows character i, or is cleared past the text's end; "42" fills two boxes and
            // empties the others.
            mCodeViews[i].setText(i < code.length() ? String.valueOf(code.charAt(i)) : "");
        }
    }

    public String getInputContent() {
        // An empty string stands in for a null text.
        return mEditText.getText() == null ? "" : mEditText.getText().toString();
    }

    public void setInputCompleteListener(InputCompleteListener inputCompleteListener) {
        this.mInputCompleteListener = inputCompleteListener;
    }

    public interface InputCompleteListener {
        void inputComplete();

        void deleteContent();
    }
}
