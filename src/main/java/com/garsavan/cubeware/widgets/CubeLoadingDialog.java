/*
 * Builds its view in code in onCreate: a rounded, translucent black box holding a spinner above a
 * TextView. Text given to setLoadingText before the dialog is shown is kept in mLoadingText and
 * applied in onCreate, and later calls update the TextView directly.
 */
package com.garsavan.cubeware.widgets;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Wait dialog with a spinner and a line of text under it ("正在加入…").
 */
public class CubeLoadingDialog extends Dialog {
    private TextView mLoadingTv;
    private CharSequence mLoadingText;

    public CubeLoadingDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This comes before setContentView, because a window feature must be requested before
        // content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Context context = getContext();
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER);
        int pad = dp(16);
        box.setPadding(pad, pad, pad, pad);
        box.setMinimumWidth(dp(110));
        box.setMinimumHeight(dp(100));
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(0xAA000000);
        bg.setCornerRadius(dp(8));
        box.setBackground(bg);
        box.addView(new ProgressBar(context), new LinearLayout.LayoutParams(dp(40), dp(40)));
        mLoadingTv = new TextView(context);
        mLoadingTv.setTextColor(Color.WHITE);
        mLoadingTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        mLoadingTv.setPadding(0, dp(10), 0, 0);
        box.addView(mLoadingTv);
        setContentView(box);
        // Shows any text that was set before the dialog was first shown.
        applyText();
        Window window = getWindow();
        if (window != null) {
            // A transparent window background leaves only the rounded box visible, and a dim
            // amount of 0 keeps the screen behind it at full brightness.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setDimAmount(0f);
        }
    }

    private int dp(float dp) {
        // Adding 0.5 before truncating rounds to the nearest pixel: 10 dp at density 2.625 is
        // 26.25, which gives 26.
        return (int) (dp * getContext().getResources().getDisplayMetrics().density + 0.5f);
    }

    private void applyText() {
        // mLoadingTv is null until onCreate, so text set earlier is only stored here.
        if (mLoadingTv != null) {
            mLoadingTv.setText(mLoadingText);
            // Null or empty text hides the TextView, leaving the spinner alone in the centre of
            // the box.
            mLoadingTv.setVisibility(TextUtils.isEmpty(mLoadingText) ? android.view.View.GONE : android.view.View.VISIBLE);
        }
    }

    public void setLoadingText(CharSequence text) {
        mLoadingText = text;
        applyText();
    }
}
