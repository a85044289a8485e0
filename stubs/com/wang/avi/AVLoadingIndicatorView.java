// Stand-in for AVLoadingIndicatorView (com.wang.avi), which no registry serves.
// A working loading indicator: it draws one animation, eight dots in a circle fading in turn
// (the library's "BallSpinFadeLoaderIndicator", which is what the app asks for; other names draw
// the same), in the indicator colour, while it is shown.
package com.wang.avi;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

public class AVLoadingIndicatorView extends View {
    private static final int DOTS = 8;
    private static final long CYCLE_MS = 1000;
    private static final int DEFAULT_SIZE_DP = 48;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String indicatorName = "BallSpinFadeLoaderIndicator";
    private long startTime = SystemClock.uptimeMillis();
    private boolean shown = true;

    public AVLoadingIndicatorView(Context context) {
        this(context, null);
    }

    public AVLoadingIndicatorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Layout XML attributes such as the indicator name or colour are ignored here, unlike the
     * library, which reads them from attrs; set them in code with setIndicator and
     * setIndicatorColor.
     */
    public AVLoadingIndicatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.WHITE);
    }

    /** Name of the indicator animation, e.g. "BallSpinFadeLoaderIndicator". */
    public void setIndicator(String indicatorName) {
        if (indicatorName != null) {
            this.indicatorName = indicatorName;
        }
        invalidate();
    }

    public void setIndicatorColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    public void show() {
        shown = true;
        startTime = SystemClock.uptimeMillis();
        setVisibility(VISIBLE);
        invalidate();
    }

    public void hide() {
        shown = false;
        setVisibility(GONE);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = (int) (DEFAULT_SIZE_DP * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!shown || getVisibility() != VISIBLE) {
            return;
        }
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        float size = Math.min(width, height);
        float radius = size / 10f;
        float ring = size / 2f - radius;
        float cx = getPaddingLeft() + width / 2f;
        float cy = getPaddingTop() + height / 2f;
        float phase = ((SystemClock.uptimeMillis() - startTime) % CYCLE_MS) / (float) CYCLE_MS;
        int baseAlpha = paint.getAlpha();
        for (int i = 0; i < DOTS; i++) {
            double angle = 2 * Math.PI * i / DOTS;
            float x = cx + (float) (ring * Math.cos(angle));
            float y = cy + (float) (ring * Math.sin(angle));
            float t = (phase - i / (float) DOTS + 1f) % 1f;
            float fade = 0.3f + 0.7f * (1f - t);
            paint.setAlpha((int) (baseAlpha * fade));
            canvas.drawCircle(x, y, radius * (0.6f + 0.4f * (1f - t)), paint);
        }
        paint.setAlpha(baseAlpha);
        postInvalidateOnAnimation();
    }
}
