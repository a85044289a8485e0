/*
 * Scales each ViewPager page by its distance from the centre slot, largest when centred and
 * smallest one page away, pivoting below the page's middle.
 */
package com.garsavan.spap.widget.xgallery.transformer;

import android.os.Build;
import android.view.View;

/**
 * 底部缩放动画
 */

public class BottomScalePageTransformer extends BasePageTransformer {

    private static final float MIN_SCALE = 0.85f;
    private static final float MAX_SCALE = 1.15f;

    @Override
    public void transformPage(View page, float position) {
        // Positions beyond one page either way are clamped, so pages further off keep the minimum
        // scale.
        if (position < -1) {
            position = -1;
        } else if (position > 1) {
            position = 1;
        }
        // The factor is 1 at the centre and falls linearly to 0 at ±1; for example, position -0.5
        // gives 0.5.
        float scaleFactor = position < 0 ? position + 1f : 1f - position;
        // This maps the factor onto 0.85..1.15: position 0 gives 1.15, ±1 gives 0.85, and ±0.5
        // gives 1.0.
        float rate = MIN_SCALE + (MAX_SCALE - MIN_SCALE) * scaleFactor;

        // 轴心使用缩放前的宽度计算
        float pivotX = page.getWidth() * page.getScaleX() / 2f;
        // Dividing the height by 1.6 puts the pivot 62.5% of the way down the page.
        float pivotY = page.getHeight() / 1.6f;

        page.setPivotX(pivotX);
        page.setPivotY(pivotY);
        page.setScaleX(rate);
        page.setScaleY(rate);


        // Below API 19 the parent is asked to lay out again after the scale change.
        if (Build.VERSION.SDK_INT < 19) {
            page.getParent().requestLayout();
        }
    }
}
