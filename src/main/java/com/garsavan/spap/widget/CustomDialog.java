/*
 * Builds a toast by hand: a vertical layout with a rounded, translucent black background holding
 * the icon above white message text. The toast is shown centred for the short duration, and all
 * sizes are scaled from dp by the screen density.
 */
package com.garsavan.spap.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

/**
 * 带图标的提示
 * <p>
 * showToast shows a short dark toast in the middle of the screen with an icon above the message
 * (e.g. the tick after the gesture password has been set).
 */
public class CustomDialog {

    public static void showToast(Context context, String message, int iconResId) {
        float density = context.getResources().getDisplayMetrics().density;
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        // 20dp of padding on every side, converted to pixels with the density read above.
        int padding = (int) (20 * density);
        layout.setPadding(padding, padding, padding, padding);
        GradientDrawable background = new GradientDrawable();
        // An alpha of CC makes the black background about 80% opaque, with corners rounded by 8dp.
        background.setColor(Color.parseColor("#CC000000"));
        background.setCornerRadius(8 * density);
        layout.setBackground(background);

        ImageView icon = new ImageView(context);
        icon.setImageResource(iconResId);
        layout.addView(icon);

        TextView text = new TextView(context);
        text.setText(message);
        text.setTextColor(Color.WHITE);
        text.setGravity(Gravity.CENTER);
        // A 10dp top padding separates the text from the icon.
        text.setPadding(0, (int) (10 * density), 0, 0);
        layout.addView(text);

        // The toast is built on the application context rather than on the calling screen.
        Toast toast = new Toast(context.getApplicationContext());
        toast.setView(layout);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
}
