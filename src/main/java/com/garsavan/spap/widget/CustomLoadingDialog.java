package com.garsavan.spap.widget;

import android.content.Context;

/**
 * 加载中对话框
 * <p>
 * The same spinning-indicator dialog as the emoji store's (com.garsavan.expression), which this
 * builds on: show / hide / isShowing / setCanceledOnTouchOutside / setOnKeyListener, and
 * setLoadingView to put a screen's own "checking ..." layout in place of the spinner. dismiss
 * closes the dialog like hide; the dialog stays usable for a later show.
 */
public class CustomLoadingDialog extends com.garsavan.expression.widget.CustomLoadingDialog {

    public CustomLoadingDialog(Context context) {
        super(context);
    }

    public void dismiss() {
        hide();
    }
}
