/*
 * Image view that shrinks while pressed and returns to full size when released, by setting its
 * scale inside setPressed. The shrink factor is 0.97 by default and can be changed with
 * setScaleSize.
 */
package com.garsavan.cubeware.ui.chat.activity.localresource.image.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * 按压的时候的所有的ImageView大小变换以及全局属性调整
 */

public class PressedImageView extends AppCompatImageView {

    /**
     * Scale used on both axes while pressed; 0.97 draws a 100 px view at 97 px around its pivot,
     * which is the centre by default.
     */
    private float scaleSize = 0.97f;

    public PressedImageView(Context context) {
        super(context);
    }

    public PressedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PressedImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setPressed(boolean pressed) {
        super.setPressed(pressed);
        if (isPressed()) {
            setScaleX(scaleSize);
            setScaleY(scaleSize);
        } else {
            setScaleX(1.0f);
            setScaleY(1.0f);
        }
    }

    public void setScaleSize(float scaleSize) {
        this.scaleSize = scaleSize;
    }
}
