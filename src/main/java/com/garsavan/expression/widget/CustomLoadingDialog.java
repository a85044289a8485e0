/*
 * Wraps an Android Dialog that shows a spinning loading indicator, built once in the constructor
 * from the custom_loading_dialog layout and CustomLoadingDialogStyle. show and hide switch the
 * dialog's visibility and the indicator's animation together, and each acts only when the dialog
 * is in the opposite state. After destroy the dialog is null: show, hide, isShowing and
 * setCanceledOnTouchOutside then do nothing and getDialog returns null. setLoadingView and
 * setOnKeyListener need the dialog to still exist, so call them before destroy.
 */
package com.garsavan.expression.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;

import com.garsavan.expression.R;
import com.wang.avi.AVLoadingIndicatorView;

public class CustomLoadingDialog {

    private Dialog mDialog;
    private Context mContext;
    private AVLoadingIndicatorView mAVLoadingIndicatorView;

    public CustomLoadingDialog(Context context) {
        mContext = context;
        init();
    }

    /**
     * Replaces the whole content view, so the indicator set up in init leaves the screen, though
     * show and hide still start and stop it.
     */
    public void setLoadingView(int layoutId) {
        View progressDialog = LayoutInflater.from(mContext).inflate(layoutId, null);
        mDialog.setContentView(progressDialog);
    }

    public Dialog getDialog() {
        return mDialog;
    }

    private void init() {
        mDialog = new Dialog(mContext, R.style.CustomLoadingDialogStyle);
        View progressDialog = LayoutInflater.from(mContext).inflate(R.layout.custom_loading_dialog, null);

        mAVLoadingIndicatorView = (AVLoadingIndicatorView) progressDialog.findViewById(R.id.loading_progress);
        // The indicator is chosen by its class name and drawn white on a transparent background,
        // so only the spinner appears over the dialog style.
        mAVLoadingIndicatorView.setIndicator("BallSpinFadeLoaderIndicator");
        mAVLoadingIndicatorView.setIndicatorColor(mContext.getResources().getColor(R.color.white));
        mAVLoadingIndicatorView.setBackgroundColor(mContext.getResources().getColor(R.color.transparent));
        mDialog.setContentView(progressDialog);
    }

    public void show() {
        if (null != mDialog && !mDialog.isShowing()) {
            mDialog.show();
            mAVLoadingIndicatorView.show();
        }
    }

    public void hide() {
        if (null != mDialog && mDialog.isShowing()) {
            mDialog.dismiss();
            mAVLoadingIndicatorView.hide();
        }
    }

    public void destroy() {
        if (null != mDialog && mDialog.isShowing()) {
            mDialog.dismiss();
            mAVLoadingIndicatorView.hide();
        }
        // The reference is dropped even if the dialog was not showing, which makes every later
        // null-guarded call a no-op.
        mDialog = null;
    }

    public boolean isShowing() {
        if (mDialog != null && mDialog.isShowing()) {
            return true;
        }
        return false;
    }

    public void setCanceledOnTouchOutside(boolean isTouchOutside) {
        if (null != mDialog) {
            mDialog.setCanceledOnTouchOutside(isTouchOutside);
        }
    }

    public void setOnKeyListener(DialogInterface.OnKeyListener onKeyListener) {
        mDialog.setOnKeyListener(onKeyListener);
    }
}
