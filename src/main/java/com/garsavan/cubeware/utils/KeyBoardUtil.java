package com.garsavan.cubeware.utils;

import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * 软键盘工具
 */
public class KeyBoardUtil {

    private KeyBoardUtil() {
    }

    private static InputMethodManager imm(Context context) {
        return (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    /**
     * 让视图获得焦点并打开软键盘
     */
    public static void openKeyboard(Context context, View view) {
        if (context == null || view == null) {
            return;
        }
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        InputMethodManager manager = imm(context);
        if (manager != null) {
            manager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /**
     * 视图布局完成后再打开软键盘(界面刚打开时)
     */
    public static void openSoftKeyboard(final View view) {
        if (view == null) {
            return;
        }
        view.postDelayed(new Runnable() {
            @Override
            public void run() {
                openKeyboard(view.getContext(), view);
            }
        }, 200);
    }

    public static void closeKeyboard(Context context, View view) {
        if (context == null || view == null) {
            return;
        }
        InputMethodManager manager = imm(context);
        if (manager != null) {
            manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void closeKeyboard(View view) {
        if (view != null) {
            closeKeyboard(view.getContext(), view);
        }
    }

    /**
     * 关闭界面当前焦点的软键盘
     */
    public static void closeKeyboard(Activity activity) {
        if (activity == null) {
            return;
        }
        View view = activity.getCurrentFocus();
        if (view == null) {
            view = activity.getWindow().getDecorView();
        }
        closeKeyboard(activity, view);
    }

    public static void closeSoftKeyboard(Context context, View view) {
        closeKeyboard(context, view);
    }

    /**
     * 软键盘是否正作用于该视图
     */
    public static boolean isShowSoftInput(View view) {
        if (view == null) {
            return false;
        }
        InputMethodManager manager = imm(view.getContext());
        return manager != null && manager.isActive(view);
    }

    /**
     * 点击位置不在当前输入框内时应收起键盘
     */
    public static boolean isShouldHideInput(View view, MotionEvent event) {
        if (view instanceof EditText) {
            int[] location = {0, 0};
            view.getLocationInWindow(location);
            int left = location[0];
            int top = location[1];
            int bottom = top + view.getHeight();
            int right = left + view.getWidth();
            return !(event.getX() > left && event.getX() < right && event.getY() > top && event.getY() < bottom);
        }
        return false;
    }
}
