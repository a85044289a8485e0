/*
 * Narrows each tab of a material TabLayout to its text width and adds side margins given in dp, so
 * the indicator under a tab spans only the text. The work is posted to the view's queue so it runs
 * after layout, and the tab strip is reached by reflection with a child-view fallback.
 */
package com.garsavan.cubeware.utils;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;

import java.lang.reflect.Field;

/**
 * TabLayout 指示器宽度：每个 tab 的宽度收到文字宽度，两侧留出给定的边距(dp)
 */
public class ReflexUtil {

    private ReflexUtil() {
    }

    public static void reflex(final TabLayout tabLayout, final int leftDip, final int rightDip) {
        if (tabLayout == null) {
            return;
        }
        // Posted because tab and text widths are still 0 before the first layout pass.
        tabLayout.post(new Runnable() {
            @Override
            public void run() {
                LinearLayout tabStrip = findTabStrip(tabLayout);
                if (tabStrip == null) {
                    return;
                }
                float density = tabLayout.getResources().getDisplayMetrics().density;
                // dp to px, rounded to nearest, e.g. 3 dp at density 2.5 gives 7.5 + 0.5, which
                // truncates to 8 px.
                int left = (int) (leftDip * density + 0.5f);
                int right = (int) (rightDip * density + 0.5f);
                for (int i = 0; i < tabStrip.getChildCount(); i++) {
                    View tabView = tabStrip.getChildAt(i);
                    // Cleared padding keeps the tab exactly as wide as its text.
                    tabView.setPadding(0, 0, 0, 0);
                    TextView textView = findTextView(tabView);
                    int width = textView == null ? tabView.getWidth() : textView.getWidth();
                    if (width == 0 && textView != null) {
                        // measure(0, 0) passes an unspecified spec, so a TextView not yet laid out
                        // reports its natural text width.
                        textView.measure(0, 0);
                        width = textView.getMeasuredWidth();
                    }
                    // The cast relies on the tab strip being a LinearLayout.
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tabView.getLayoutParams();
                    params.width = width;
                    params.leftMargin = left;
                    params.rightMargin = right;
                    tabView.setLayoutParams(params);
                    tabView.invalidate();
                }
            }
        });
    }

    /**
     * 放 tab 的容器：material 1.1 的字段为 slidingTabIndicator，取不到时用第一个子视图
     */
    private static LinearLayout findTabStrip(TabLayout tabLayout) {
        try {
            // Private field looked up by name; when it is absent or not a LinearLayout, the first
            // child is tried instead.
            Field field = TabLayout.class.getDeclaredField("slidingTabIndicator");
            field.setAccessible(true);
            Object strip = field.get(tabLayout);
            if (strip instanceof LinearLayout) {
                return (LinearLayout) strip;
            }
        } catch (NoSuchFieldException | IllegalAccessException ignored) {
            // 按子视图查找
        }
        View child = tabLayout.getChildAt(0);
        return child instanceof LinearLayout ? (LinearLayout) child : null;
    }

    private static TextView findTextView(View view) {
        // Depth-first search in child order; the first TextView found wins.
        if (view instanceof TextView) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView textView = findTextView(group.getChildAt(i));
                if (textView != null) {
                    return textView;
                }
            }
        }
        return null;
    }
}
