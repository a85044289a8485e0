// Stand-in for EasyFloat (com.lzf.easyfloat), the float window library, which no registry serves.
// Working activity float windows: show() inflates the layout into a draggable frame placed on the
// activity's window by gravity and offset; getFloatView / isShow / dismiss find it by tag.
// System-wide patterns (FOREGROUND, BACKGROUND, ALL_TIME) also show in the activity only.
package com.lzf.easyfloat;

import android.animation.Animator;
import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.lzf.easyfloat.enums.ShowPattern;
import com.lzf.easyfloat.interfaces.OnFloatAnimator;
import com.lzf.easyfloat.widget.FloatingView;

public final class EasyFloat {
    private static final String DEFAULT_TAG = "default";

    private EasyFloat() {
    }

    public static Builder with(Activity activity) {
        return new Builder(activity);
    }

    /** The content view of the float window tag in activity, or null. */
    public static View getFloatView(Activity activity, String tag) {
        FloatingView floating = find(activity, tag);
        return floating == null || floating.getChildCount() == 0 ? null : floating.getChildAt(0);
    }

    public static boolean isShow(Activity activity, String tag) {
        FloatingView floating = find(activity, tag);
        return floating != null && floating.getVisibility() == View.VISIBLE;
    }

    /** Removes the float window tag from activity; returns whether there was one. */
    public static boolean dismiss(Activity activity, String tag) {
        FloatingView floating = find(activity, tag);
        if (floating == null) {
            return false;
        }
        ((ViewGroup) floating.getParent()).removeView(floating);
        return true;
    }

    private static FloatingView find(Activity activity, String tag) {
        if (activity == null || activity.getWindow() == null) {
            return null;
        }
        String floatTag = tag == null ? DEFAULT_TAG : tag;
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        for (int i = decor.getChildCount() - 1; i >= 0; i--) {
            View child = decor.getChildAt(i);
            if (child instanceof FloatingView && floatTag.equals(((FloatingView) child).getFloatTag())) {
                return (FloatingView) child;
            }
        }
        return null;
    }

    public static final class Builder {
        private final Activity activity;
        private String tag = DEFAULT_TAG;
        private int gravity = Gravity.TOP | Gravity.START;
        private int offsetX;
        private int offsetY;
        private OnFloatAnimator animator;
        private ShowPattern showPattern = ShowPattern.CURRENT_ACTIVITY;
        private int layoutId;

        Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setTag(String tag) {
            this.tag = tag == null ? DEFAULT_TAG : tag;
            return this;
        }

        public Builder setGravity(int gravity, int offsetX, int offsetY) {
            this.gravity = gravity;
            this.offsetX = offsetX;
            this.offsetY = offsetY;
            return this;
        }

        public Builder setAnimator(OnFloatAnimator animator) {
            this.animator = animator;
            return this;
        }

        public Builder setShowPattern(ShowPattern showPattern) {
            this.showPattern = showPattern;
            return this;
        }

        public Builder setLayout(int layoutId) {
            this.layoutId = layoutId;
            return this;
        }

        /** Shows the float window; one with the same tag already shown stays as it is. */
        public void show() {
            if (activity == null || activity.getWindow() == null || layoutId == 0) {
                return;
            }
            if (find(activity, tag) != null) {
                return;
            }
            ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
            FloatingView floating = new FloatingView(activity, tag);
            View content = LayoutInflater.from(activity).inflate(layoutId, floating, false);
            floating.addView(content);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, gravity);
            floating.setTranslationX(offsetX);
            floating.setTranslationY(offsetY);
            decor.addView(floating, params);
            if (animator != null) {
                Animator enter = animator.enterAnim(floating, decor);
                if (enter != null) {
                    enter.start();
                }
            }
        }
    }
}
