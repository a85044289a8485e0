package com.garsavan.cubeware.ui.chat.panel.input.emoticon.gif;

import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

/**
 * An emoji picture inside text. When the drawable is an AnimationDrawable (a gif emoji made of
 * frames) it runs until stopAnimate; the chat stops all of them when it closes.
 */
public class AnimatedImageSpan extends ImageSpan {

    public AnimatedImageSpan(Drawable drawable, int verticalAlignment) {
        super(drawable, verticalAlignment);
        if (drawable instanceof AnimationDrawable) {
            ((AnimationDrawable) drawable).start();
        }
    }

    public AnimatedImageSpan(Drawable drawable) {
        this(drawable, ALIGN_BOTTOM);
    }

    public void stopAnimate() {
        Drawable drawable = getDrawable();
        if (drawable instanceof AnimationDrawable) {
            ((AnimationDrawable) drawable).stop();
        }
    }
}
