/*
 * Shows a vertically centered toast built from a custom layout, with the message set in its text
 * view, for a short or long duration. Each static call creates a new toast whose constructor
 * inflates a fresh view into static fields; the static method then fills that view and attaches
 * it, so the constructor must run before the view lookup.
 */
package com.garsavan.cubeware.ui.chat.activity.imagepicker.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.garsavan.cubeware.R;

public class CustomToast extends Toast {
    private static View mView;
    private static LayoutInflater mInflater;
    private static CustomToast mCustomToast;


    public CustomToast(Context context) {
        super(context);
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mView = mInflater.inflate(R.layout.custom_toast, null);
    }

    public static void makeTextShort(Context context, CharSequence message) {
        mCustomToast = new CustomToast(context);
        TextView title = (TextView) mView.findViewById(R.id.toast_text);
        title.setText(message);
        mCustomToast.setView(mView);
        // Zero offsets keep the toast exactly at the vertical center.
        mCustomToast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
        mCustomToast.setDuration(LENGTH_SHORT);
        mCustomToast.show();
    }

    public static void makeTextLong(Context context, CharSequence message) {
        mCustomToast = new CustomToast(context);
        TextView title = (TextView) mView.findViewById(R.id.toast_text);
        title.setText(message);
        mCustomToast.setView(mView);
        mCustomToast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
        mCustomToast.setDuration(LENGTH_LONG);
        mCustomToast.show();
    }
}
