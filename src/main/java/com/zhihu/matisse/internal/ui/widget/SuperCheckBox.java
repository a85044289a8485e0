/*
 * A CheckBox whose performClick plays the standard click sound when the superclass reports the
 * click as unhandled, so the box still gives audible feedback without a listener; the three
 * constructors only pass their arguments to CheckBox.
 */
package com.zhihu.matisse.internal.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SoundEffectConstants;
import android.widget.CheckBox;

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
        if (!result) {
            // No click listener handled it, so play the click sound here
            playSoundEffect(SoundEffectConstants.CLICK);
        }
        return result;
    }
}
