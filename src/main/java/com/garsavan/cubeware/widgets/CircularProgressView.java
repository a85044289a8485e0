/*
 * Stores a clamped progress value and redraws. On each draw it fits a square ring into the middle
 * of the padded area, then draws the faint full circle and, on top of it, a white arc with round
 * caps running clockwise from 12 o'clock.
 */
package com.garsavan.cubeware.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Round progress (0-100) drawn over a picture or video bubble while it uploads or downloads: a
 * faint full ring and a white arc for the part done.
 */
public class CircularProgressView extends View {
    private final Paint mBackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mProgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private int mProgress;

    public CircularProgressView(Context context) {
        this(context, null);
    }

    public CircularProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A 3 dp stroke is used for both rings, converted to pixels with the screen density.
        float stroke = 3 * getResources().getDisplayMetrics().density;
        mBackPaint.setStyle(Paint.Style.STROKE);
        mBackPaint.setStrokeWidth(stroke);
        mBackPaint.setColor(0x66FFFFFF);
        mProgPaint.setStyle(Paint.Style.STROKE);
        mProgPaint.setStrokeWidth(stroke);
        mProgPaint.setStrokeCap(Paint.Cap.ROUND);
        mProgPaint.setColor(0xFFFFFFFF);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float stroke = mProgPaint.getStrokeWidth();
        // The ring uses the smaller padded side and is centred along the longer one, then inset by
        // half a stroke so the stroke stays inside: 100x60 with no padding and a 6 px stroke gives
        // size 60 and the rectangle 23,3 to 77,57.
        float size = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(), getHeight() - getPaddingTop() - getPaddingBottom());
        float left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - size) / 2 + stroke / 2;
        float top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - size) / 2 + stroke / 2;
        mRect.set(left, top, left + size - stroke, top + size - stroke);
        canvas.drawArc(mRect, 0, 360, false, mBackPaint);
        // A start angle of -90 degrees is 12 o'clock, and the sweep is the progress share of 360,
        // so 25 sweeps 90 degrees clockwise.
        canvas.drawArc(mRect, -90, 360f * mProgress / 100, false, mProgPaint);
    }

    /**
     * @param progress 0-100, fractions dropped
     */
    public void setProgress(float progress) {
        // The cast truncates toward zero, so 99.9 becomes 99 and -0.5 becomes 0 before clamping.
        setProgress((int) progress);
    }

    public int getProgress() {
        return mProgress;
    }

    /**
     * @param progress 0-100; values outside are clamped
     */
    public void setProgress(int progress) {
        mProgress = Math.max(0, Math.min(100, progress));
        // invalidate schedules onDraw with the new value.
        invalidate();
    }
}
