/*
 * Builds and shows a simple dialog from R.layout.ui_dialog, with the given text in its content box
 * and a cancel box that dismisses it.
 */
package com.garsavan.spap.ui.mine;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.garsavan.spap.R;

/**
 * 自定义对话框
 */
public class UIHelper {

    /**
     * Inflates with the caller's inflater and shows the dialog at once. Only then are the cancel
     * box and dismiss listener wired; on dismiss the click listener is cleared, so the view drops
     * its reference to the dialog.
     */
    public static void showDialog(Context context, LayoutInflater inflater, String content) {
        View view = inflater.inflate(R.layout.ui_dialog, null);
        ((TextView) view.findViewById(R.id.contentBox)).setText(content);

        final Dialog dialog = new AlertDialog.Builder(context)
                .setView(view)
                .show();

        final TextView cancelBox = (TextView) view.findViewById(R.id.cancelBox);
        cancelBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialog.dismiss();
            }
        });

        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

            @Override
            public void onDismiss(DialogInterface dialog) {
                cancelBox.setOnClickListener(null);
            }
        });

        // A transparent window background lets the layout's own background show instead of the
        // default frame; the window exists here because show() was already called.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }
}
