/*
 * Small 3 x 3 view of a pattern that takes no touch input. updateState copies the hit cells and
 * the error flag and asks for a redraw. onDraw then paints each of the nine cells either as a
 * filled dot (error paint or hit paint) or as an outlined ring. onMeasure sets the size, and cell
 * positions are worked out again from the current width and height on each draw.
 */
package com.garsavan.spap.widget.motionlaunch;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 手势密码缩略图
 * <p>
 * A small 3 x 3 grid above the drawing area that shows the cells of the pattern drawn first
 * (updateState(hitList, isError); an empty list clears it, isError shows it red). Default size
 * 40 dp square.
 */
public class PatternIndicatorView extends View {

    private static final int DEFAULT_SIZE_DP = 40;

    private final Paint mNormalPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mHitPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mErrorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Private copy, so later changes to the caller's list do not change what is drawn.
     */
    private final List<Integer> mHitList = new ArrayList<>();
    private boolean mIsError;

    public PatternIndicatorView(Context context) {
        this(context, null);
    }

    public PatternIndicatorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PatternIndicatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        mNormalPaint.setStyle(Paint.Style.STROKE);
        // The ring outline is 1 dp wide.
        mNormalPaint.setStrokeWidth(density);
        mNormalPaint.setColor(Color.parseColor("#FFC4C4C4"));
        mHitPaint.setStyle(Paint.Style.FILL);
        mHitPaint.setColor(Color.parseColor("#FF3A8BF0"));
        mErrorPaint.setStyle(Paint.Style.FILL);
        mErrorPaint.setColor(Color.parseColor("#FFF25B5B"));
    }

    public void updateState(List<Integer> hitList, boolean isError) {
        mHitList.clear();
        if (hitList != null) {
            mHitList.addAll(hitList);
        }
        mIsError = isError;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int defaultSize = (int) (DEFAULT_SIZE_DP * getResources().getDisplayMetrics().density);
        // The square side is the smaller resolved side. At density 2 the default is 80 px, so an
        // exact width of 60 px with an unbounded height gives 60 x 60.
        int size = Math.min(resolveSize(defaultSize, widthMeasureSpec), resolveSize(defaultSize, heightMeasureSpec));
        setMeasuredDimension(size, size);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cell = Math.min(getWidth(), getHeight()) / 3f;
        // Each cell is a third of the shorter side: at 80 px a cell is about 26.7 px and each dot
        // has a radius of 8 px.
        float radius = cell * 0.3f;
        for (int i = 0; i < 9; i++) {
            float cx = cell * (i % 3) + cell / 2;
            float cy = cell * (i / 3) + cell / 2;
            if (mHitList.contains(i)) {
                canvas.drawCircle(cx, cy, radius, mIsError ? mErrorPaint : mHitPaint);
            } else {
                canvas.drawCircle(cx, cy, radius, mNormalPaint);
            }
        }
    }
}
