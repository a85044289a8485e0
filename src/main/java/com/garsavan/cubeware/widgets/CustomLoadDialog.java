/*
 * Shows a 90dp rounded, translucent black box with a 40dp progress spinner centred in it, in a
 * dialog window with no title, a transparent window background and no dimming. The constructor
 * builds the whole view at once, so the cancel settings can be applied before the first show.
 * show, hide and isShowing act only while mDialog is set. destroy dismisses the dialog and drops
 * it, which turns every later call into a no-op and makes getDialog return null.
 */
package com.garsavan.cubeware.widgets;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * A spinning wait indicator in a small dark box over the screen. Wraps a Dialog; after destroy()
 * show/hide do nothing.
 */
public class CustomLoadDialog {
    private Dialog mDialog;
    private final Context mContext;

    public CustomLoadDialog(Context context) {
        mContext = context;
        mDialog = new Dialog(context);
        // Window features must be requested before setContentView on the next lines, or Android
        // throws.
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        FrameLayout box = new FrameLayout(context);
        int size = dp(90);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(0xAA000000);
        bg.setCornerRadius(dp(8));
        box.setBackground(bg);
        ProgressBar progressBar = new ProgressBar(context);
        box.addView(progressBar, new FrameLayout.LayoutParams(dp(40), dp(40), Gravity.CENTER));
        // The size is given here because the dialog window otherwise stretches the box to its own
        // default width.
        mDialog.setContentView(box, new FrameLayout.LayoutParams(size, size));
        Window window = mDialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // A dim amount of zero keeps the screen behind at full brightness, so only the dark
            // box marks the wait.
            window.setDimAmount(0f);
        }
    }

    private int dp(float dp) {
        // Converts dp to px and rounds to the nearest pixel, e.g. 90dp at density 2.75 gives 247.5
        // + 0.5 = 248px.
        return (int) (dp * mContext.getResources().getDisplayMetrics().density + 0.5f);
    }

    public Dialog getDialog() {
        return mDialog;
    }

    public void setCanceledOnTouchOutside(boolean cancel) {
        if (mDialog != null) {
            mDialog.setCanceledOnTouchOutside(cancel);
        }
    }

    public void setCancelable(boolean cancelable) {
        if (mDialog != null) {
            mDialog.setCancelable(cancelable);
        }
    }

    public void show() {
        // The isShowing check makes repeated show calls harmless.
        if (mDialog != null && !mDialog.isShowing()) {
            mDialog.show();
        }
    }

    public void hide() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    public void destroy() {
        hide();
        // From here on every method sees null and does nothing.
        mDialog = null;
    }

    public boolean isShowing() {
        return mDialog != null && mDialog.isShowing();
    }
}
