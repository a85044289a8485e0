/*
 * Draws a faint full circle and, over it, a coloured arc that starts at twelve o'clock. The arc's
 * sweep is the share of mTotalTime still left in mLeft. setProgressTime sets both the starting
 * seconds and the value drawn. start then animates mLeft linearly from that value to zero over the
 * same number of seconds, redrawing on every frame. The animation is cancelled on a restart and
 * when the view leaves its window.
 */
package com.garsavan.cubeware.widgets;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * Burn-after-reading timer of a secret picture: a ring that empties over the seconds left. The ring
 * stands for setProgressTotalTime seconds; setProgressTime gives the seconds left and start() runs
 * it down to zero.
 */
public class SecretProgress extends View {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private int mTotalTime = 30;
    private int mTime;
    private float mLeft;
    private int mColor = 0xFFFA7479;
    private ValueAnimator mAnimator;

    public SecretProgress(Context context) {
        this(context, null);
    }

    public SecretProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
    }

    public void setProgressColor(int color) {
        mColor = color;
        invalidate();
    }

    /**
     * @param seconds what a full ring stands for
     */
    public void setProgressTotalTime(int seconds) {
        // Keeping the total at 1 or more means onDraw never divides by zero.
        mTotalTime = Math.max(1, seconds);
        invalidate();
    }

    /**
     * @param seconds time left
     */
    public void setProgressTime(int seconds) {
        mTime = Math.max(0, seconds);
        // The ring shows the new value at once, even before start is called.
        mLeft = mTime;
        invalidate();
    }

    public void start() {
        // A running countdown is cancelled first, so two animators never write mLeft at the same
        // time.
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        mAnimator = ValueAnimator.ofFloat(mTime, 0);
        // One animated unit per second. When mTime is 0 the duration is 0 and the ring empties at
        // once.
        mAnimator.setDuration(mTime * 1000L);
        mAnimator.setInterpolator(new LinearInterpolator());
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mLeft = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        mAnimator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancelling stops the update listener from invalidating a detached view and releases the
        // animator.
        if (mAnimator != null) {
            mAnimator.cancel();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float stroke = mPaint.getStrokeWidth();
        // The stroke width is taken off so the whole stroke, which is centred on the arc's edge,
        // stays inside the view. The ring is the largest square that fits, centred in the view.
        float size = Math.min(getWidth(), getHeight()) - stroke;
        float left = (getWidth() - size) / 2;
        float top = (getHeight() - size) / 2;
        mRect.set(left, top, left + size, top + size);
        mPaint.setColor(0x33FFFFFF);
        canvas.drawArc(mRect, 0, 360, false, mPaint);
        mPaint.setColor(mColor);
        // The sweep is clockwise from the top. With total 30 and 15 seconds left it is 360 * 15 /
        // 30 = 180 degrees. Values above the total are capped, so they show a full ring.
        canvas.drawArc(mRect, -90, 360f * Math.min(mLeft, mTotalTime) / mTotalTime, false, mPaint);
    }
}
