/*
 * Check box that plays the click sound even when no click listener is set.
 */
package com.garsavan.cubeware.ui.chat.activity.imagepicker.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SoundEffectConstants;
import android.widget.CheckBox;

/**
 * 更多选择-图片选择的checkbox
 */
public class SuperCheckBox extends CheckBox {

    public SuperCheckBox(Context context) {
        super(context);
    }

    public SuperCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SuperCheckBox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean performClick() {
        boolean result = super.performClick();
        // The base method plays the sound and returns true only when it runs a click listener, so
        // false means no sound has played yet.
        if (!result) {
            playSoundEffect(SoundEffectConstants.CLICK);
        }
        return result;
    }
}
