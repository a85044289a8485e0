package com.garsavan.cubeware.ui.chat.activity.imagepicker;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Screen measures for the picture screens.
 */
public class Utils {

    /**
     * Height of the status bar in px (0 when unknown).
     */
    public static int getStatusHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    public static DisplayMetrics getScreenPix(Context context) {
        return context.getResources().getDisplayMetrics();
    }

    /**
     * Side (px) of a cell of a grid of columns columns across the screen with spacingDp between.
     */
    public static int getImageItemWidth(Context context, int columns, int spacingDp) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        int spacing = (int) (spacingDp * dm.density);
        return (dm.widthPixels - spacing * (columns - 1)) / columns;
    }
}
