/*
 * Clamps the progress in setProgress and redraws. onDraw fits a ring to the smaller side of the
 * view and draws a translucent full circle, then a white arc from 12 o'clock, using one paint
 * recoloured between the two. Last, it centres the percentage text in the ring.
 */
package com.garsavan.cubeware.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * Download progress (0-100) of a secret picture or video: a ring filling up clockwise with the
 * percentage written in the middle.
 */
public class CubeProgressBar extends View {
    private final Paint mRingPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private int mProgress;

    public CubeProgressBar(Context context) {
        this(context, null);
    }

    public CubeProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRingPaint.setStyle(Paint.Style.STROKE);
        // The ring stroke is 4 dp, converted to pixels with the screen density.
        mRingPaint.setStrokeWidth(4 * getResources().getDisplayMetrics().density);
        mTextPaint.setColor(0xFFFFFFFF);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
    }

    public void setProgress(int progress) {
        // Values outside 0 to 100 are clamped, so 150 shows 100%.
        mProgress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    public int getProgress() {
        return mProgress;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float stroke = mRingPaint.getStrokeWidth();
        // Taking one stroke off the size keeps the whole stroke inside the view: 80x80 with an 8
        // px stroke gives size 72 and the rectangle 4 to 76, with the stroke reaching 0 to 80.
        float size = Math.min(getWidth(), getHeight()) - stroke;
        float left = (getWidth() - size) / 2;
        float top = (getHeight() - size) / 2;
        mRect.set(left, top, left + size, top + size);
        mRingPaint.setColor(0x55FFFFFF);
        canvas.drawArc(mRect, 0, 360, false, mRingPaint);
        // The white progress arc is drawn after the faint ring so it lies on top of it.
        mRingPaint.setColor(0xFFFFFFFF);
        canvas.drawArc(mRect, -90, 360f * mProgress / 100, false, mRingPaint);
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        // Since ascent is negative, moving the baseline down by half of (ascent + descent) centres
        // the glyphs: ascent -20 and descent 6 put the baseline 7 px below the centre.
        canvas.drawText(mProgress + "%", getWidth() / 2f, getHeight() / 2f - (fm.ascent + fm.descent) / 2, mTextPaint);
    }
}
