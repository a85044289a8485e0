package com.drasalia.widget.scale;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;

/**
 * 手势缩放：绑定后在 group 上双指缩放、单指拖动 target（放大后才能拖动，不会拖出 group）；双击还原。
 * setFullGroup(true) 时 target 铺满 group。
 */
public class GestureViewBinder {

    private static final float MAX_SCALE = 4f;
    private static final float MIN_SCALE = 1f;

    private final ViewGroup group;
    private final View target;
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;
    private boolean fullGroup;
    private float scale = 1f;

    public static GestureViewBinder bind(Context context, ViewGroup group, View target) {
        return new GestureViewBinder(context, group, target);
    }

    private GestureViewBinder(Context context, ViewGroup group, View target) {
        this.group = group;
        this.target = target;
        this.scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                scale = Math.max(MIN_SCALE, Math.min(MAX_SCALE, scale * detector.getScaleFactor()));
                GestureViewBinder.this.target.setScaleX(scale);
                GestureViewBinder.this.target.setScaleY(scale);
                clampTranslation();
                return true;
            }
        });
        this.gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                if (scale > MIN_SCALE) {
                    GestureViewBinder.this.target.setTranslationX(GestureViewBinder.this.target.getTranslationX() - distanceX);
                    GestureViewBinder.this.target.setTranslationY(GestureViewBinder.this.target.getTranslationY() - distanceY);
                    clampTranslation();
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                reset();
                return true;
            }
        });
        group.setOnTouchListener((v, event) -> {
            scaleDetector.onTouchEvent(event);
            if (!scaleDetector.isInProgress()) {
                gestureDetector.onTouchEvent(event);
            }
            return true;
        });
    }

    /** 放大后的 target 边缘不离开 group 内部 */
    private void clampTranslation() {
        float maxX = (target.getWidth() * scale - target.getWidth()) / 2f;
        float maxY = (target.getHeight() * scale - target.getHeight()) / 2f;
        target.setTranslationX(Math.max(-maxX, Math.min(maxX, target.getTranslationX())));
        target.setTranslationY(Math.max(-maxY, Math.min(maxY, target.getTranslationY())));
    }

    /** 还原为原始大小和位置 */
    public void reset() {
        scale = 1f;
        target.setScaleX(1f);
        target.setScaleY(1f);
        target.setTranslationX(0f);
        target.setTranslationY(0f);
    }

    /** true：target 铺满 group */
    public void setFullGroup(boolean fullGroup) {
        this.fullGroup = fullGroup;
        if (fullGroup) {
            ViewGroup.LayoutParams lp = target.getLayoutParams();
            if (lp != null) {
                lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
                lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
                target.setLayoutParams(lp);
            }
        }
    }

    public boolean isFullGroup() {
        return fullGroup;
    }
}
