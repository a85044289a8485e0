/*
 * Helpers that place one compound drawable on a TextView at a side named by a string constant,
 * together with either its enabled state or its text.
 */
package com.garsavan.spap.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.TextView;

public class TextViewUtil {

    public static String LEFT = "left";
    public static String RIGHT = "right";
    public static String TOP = "top";
    public static String BOTTOM = "bottom";

    /**
     * 设置控件的点击状态
     *
     * @param isEnabled       是否可用
     * @param position        图片的位置
     */
    public static void setViewClick(Context context, boolean isEnabled, TextView view, int trueResourceId, int falseResourceId, String position) {
        Drawable drawable;
        // The drawable follows the state, e.g. isEnabled false loads falseResourceId, and the view
        // is then enabled or disabled to match.
        if (isEnabled) {
            drawable = context.getResources().getDrawable(trueResourceId);
        } else {
            drawable = context.getResources().getDrawable(falseResourceId);
        }
        // setCompoundDrawables draws with the drawable's own bounds, so they are set to its
        // minimum width and height here; without them the drawable would not show.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        setDrawable(view, position, drawable);
        view.setEnabled(isEnabled);
    }

    /**
     * 设置控件的文字和图片
     *
     * @param position   图片的位置
     */
    public static void setViewStyle(Context context, TextView view, String text, int drawableId, String position) {
        // Same steps as setViewClick, but sets the text instead and leaves the enabled state
        // untouched.
        Drawable drawable = context.getResources().getDrawable(drawableId);

        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        setDrawable(view, position, drawable);
        view.setText(text);
    }

    /**
     * 根据位置，设置图片
     * The view gets only the drawable for the requested position; the other three are cleared.
     */
    private static void setDrawable(TextView view, String position, Drawable drawable) {
        Drawable leftDrawable = null;
        Drawable topDrawable = null;
        Drawable rightDrawable = null;
        Drawable bottomDrawable = null;
        // position is compared by content against the constants; a value matching none of them
        // clears all four sides and drops the given drawable, and a null position throws
        // NullPointerException.
        if (position.equals(LEFT)) {
            leftDrawable = drawable;
        } else if (position.equals(TOP)) {
            topDrawable = drawable;
        } else if (position.equals(RIGHT)) {
            rightDrawable = drawable;
        } else if (position.equals(BOTTOM)) {
            bottomDrawable = drawable;
        }
        view.setCompoundDrawables(leftDrawable, topDrawable, rightDrawable, bottomDrawable);
    }
}
