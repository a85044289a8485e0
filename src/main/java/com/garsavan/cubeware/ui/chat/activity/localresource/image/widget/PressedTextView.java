/*
 * Text view that grows while pressed and shrinks back when released, animating scaleX and scaleY
 * together in one AnimatorSet. setPressed plays 1.0 to pressedScale on press and the reverse on
 * release, cancelling any set still running first. pressedFlag lets the release animation run only
 * once after each press, so repeated unpressed calls do nothing.
 */
package com.garsavan.cubeware.ui.chat.activity.localresource.image.widget;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 按压的时候的所有的PressedText大小变换以及全局属性调整
 */

public class PressedTextView extends AppCompatTextView {

    private AnimatorSet set;

    /**
     * Scale reached while pressed; the default 1.1 grows a 100 px wide view to 110 px.
     */
    private float pressedScale = 1.1f;

    /**
     * 1 means the last change was a press, 2 that the release has already been animated; it starts
     * at 1, so the first unpressed call also animates from pressedScale down to 1.0.
     */
    private int pressedFlag = 1;

    public PressedTextView(Context context) {
        super(context);
    }

    public PressedTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PressedTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setPressed(boolean pressed) {
        super.setPressed(pressed);
        if (isPressed()) {
            pressedFlag = 1;
            if (set == null) {
                // Each change uses a fresh set with a 5 ms duration, which makes it close to instant.
                // Any running animation is cancelled first so the two directions do not fight.
                set = new AnimatorSet();
                set.setDuration(5);
            }
            if (set.isRunning()) {
                set.cancel();
            }
            set = new AnimatorSet();
            set.setDuration(5);
            ObjectAnimator objectAnimatorX = ObjectAnimator.ofFloat(this, "scaleX", 1.0f, pressedScale);
            ObjectAnimator objectAnimatorY = ObjectAnimator.ofFloat(this, "scaleY", 1.0f, pressedScale);
            set.play(objectAnimatorX).with(objectAnimatorY);
            set.start();
        } else {
            // A second release with no press in between returns here; otherwise the view would
            // jump to pressedScale and shrink back again.
            if (pressedFlag != 1) return;
            pressedFlag = 2;
            if (set == null) {
                set = new AnimatorSet();
                set.setDuration(5);
            }
            if (set.isRunning()) {
                set.cancel();
            }
            set = new AnimatorSet();
            set.setDuration(5);
            ObjectAnimator objectAnimatorX = ObjectAnimator.ofFloat(this, "scaleX", pressedScale, 1.0f);
            ObjectAnimator objectAnimatorY = ObjectAnimator.ofFloat(this, "scaleY", pressedScale, 1.0f);
            set.play(objectAnimatorX).with(objectAnimatorY);
            set.start();
        }
    }

    /**
     * A new value takes effect at the next press or release, since each animator reads
     * pressedScale when it is built.
     */
    public void setPressedScale(float pressedScale) {
        this.pressedScale = pressedScale;
    }
}
