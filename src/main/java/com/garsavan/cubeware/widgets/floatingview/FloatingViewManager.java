package com.garsavan.cubeware.widgets.floatingview;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.garsavan.cubeware.CubeUI;
import com.garsavan.cubeware.ui.call.MiniVideoView;

/**
 * Shows one view floating over all apps (the call bubble while the call screen is away). It needs
 * the overlay permission; without it addFloatingView does nothing.
 */
public class FloatingViewManager {
    private static volatile FloatingViewManager sInstance;
    private MiniVideoView mFloatingView;

    private FloatingViewManager() {
    }

    public static FloatingViewManager getInstance() {
        if (sInstance == null) {
            synchronized (FloatingViewManager.class) {
                if (sInstance == null) {
                    sInstance = new FloatingViewManager();
                }
            }
        }
        return sInstance;
    }

    private static WindowManager windowManager(Context context) {
        return (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    }

    /**
     * Puts view on screen at configs' place, in place of the one shown before.
     */
    public void addFloatingView(View view, Configs configs) {
        removeFloatingView();
        Context context = CubeUI.getInstance().getContext();
        if (context == null || view == null) {
            return;
        }
        if (configs == null) {
            configs = new Configs();
        }
        ViewGroup oldParent = null;
        int oldIndex = -1;
        ViewGroup.LayoutParams oldParams = view.getLayoutParams();
        if (view.getParent() instanceof ViewGroup) {
            oldParent = (ViewGroup) view.getParent();
            oldIndex = oldParent.indexOfChild(view);
            oldParent.removeView(view);
        }
        MiniVideoView floatingView = new MiniVideoView(context, configs.floatingViewX, configs.floatingViewY);
        floatingView.setOverMargin(configs.overMargin);
        floatingView.setMoveDirection(configs.moveDirection);
        floatingView.setAnimateInitialMove(configs.animateInitialMove);
        floatingView.addView(view);
        try {
            windowManager(context).addView(floatingView, floatingView.getWindowLayoutParams());
            mFloatingView = floatingView;
        } catch (RuntimeException e) {
            // no overlay permission
            floatingView.removeAllViews();
            if (oldParent != null) {
                oldParent.addView(view, oldIndex, oldParams);
            }
        }
    }

    public void removeFloatingView() {
        if (mFloatingView == null) {
            return;
        }
        MiniVideoView floatingView = mFloatingView;
        mFloatingView = null;
        floatingView.removeAllViews();
        try {
            windowManager(floatingView.getContext()).removeViewImmediate(floatingView);
        } catch (RuntimeException ignored) {
            // already gone
        }
    }

    /**
     * Where and how the floating view is placed.
     */
    public static class Configs {
        /** start x, px from the left */
        public int floatingViewX;
        /** start y, px from the top */
        public int floatingViewY;
        /** px the view may stand off the edge (negative: past it) */
        public int overMargin;
        public int moveDirection = MiniVideoView.MOVE_DIRECTION_DEFAULT;
        public boolean animateInitialMove = true;
    }
}
