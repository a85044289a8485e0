/*
 * Reports the soft keyboard showing or hiding by comparing the window's visible frame height at
 * each global layout pass against the last accepted height. The first pass only records a
 * baseline. A later change of more than MIN_KEYBOARD_HEIGHT in either direction is reported with
 * its size and becomes the new baseline. Callers use the static setListener, which builds the
 * watcher and attaches the callback.
 */
package com.garsavan.cubeware.common.listener;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * 软键盘显示/隐藏监听
 * Watches the visible height of the activity's decor view: a shrink of more than 200 px counts
 * as the keyboard showing, a growth of more than 200 px as it hiding.
 */
public class SoftKeyBoardListener {

    /**
     * In pixels: smaller changes, such as a bar appearing, are ignored.
     */
    private static final int MIN_KEYBOARD_HEIGHT = 200;

    private final View rootView;
    /**
     * 0 means no layout pass has been measured yet.
     */
    private int rootViewVisibleHeight;
    private OnSoftKeyBoardChangeListener onSoftKeyBoardChangeListener;

    public SoftKeyBoardListener(Activity activity) {
        rootView = activity.getWindow().getDecorView();
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                rootView.getWindowVisibleDisplayFrame(r);
                int visibleHeight = r.height();
                if (rootViewVisibleHeight == 0) {
                    rootViewVisibleHeight = visibleHeight;
                    return;
                }
                // Changes of 200 px or less also leave the baseline as it was, so the next pass is
                // still measured against the last reported height.
                if (rootViewVisibleHeight == visibleHeight) {
                    return;
                }
                // Example: baseline 1920, visible 1100: 1920 - 1100 = 820 > 200, so
                // keyBoardShow(820) is called and 1100 becomes the baseline.
                if (rootViewVisibleHeight - visibleHeight > MIN_KEYBOARD_HEIGHT) {
                    if (onSoftKeyBoardChangeListener != null) {
                        onSoftKeyBoardChangeListener.keyBoardShow(rootViewVisibleHeight - visibleHeight);
                    }
                    rootViewVisibleHeight = visibleHeight;
                    return;
                }
                // Example: baseline 1100, visible 1920: the growth of 820 calls keyBoardHide(820)
                // and restores 1920 as the baseline.
                if (visibleHeight - rootViewVisibleHeight > MIN_KEYBOARD_HEIGHT) {
                    if (onSoftKeyBoardChangeListener != null) {
                        onSoftKeyBoardChangeListener.keyBoardHide(visibleHeight - rootViewVisibleHeight);
                    }
                    rootViewVisibleHeight = visibleHeight;
                }
            }
        });
    }

    /**
     * Private, so only setListener attaches a callback, right after construction.
     */
    private void setOnSoftKeyBoardChangeListener(OnSoftKeyBoardChangeListener listener) {
        this.onSoftKeyBoardChangeListener = listener;
    }

    public interface OnSoftKeyBoardChangeListener {
        void keyBoardShow(int height);

        void keyBoardHide(int height);
    }

    /**
     * Nothing is returned: the watcher stays reachable only through the layout listener its
     * constructor registers on the decor view.
     */
    public static void setListener(Activity activity, OnSoftKeyBoardChangeListener listener) {
        SoftKeyBoardListener softKeyBoardListener = new SoftKeyBoardListener(activity);
        softKeyBoardListener.setOnSoftKeyBoardChangeListener(listener);
    }
}
