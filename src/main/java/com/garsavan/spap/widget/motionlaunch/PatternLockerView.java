/*
 * Interactive 3 x 3 pattern grid. Touch events feed hit, which adds cells to mHitList (with any
 * cell passed over in a straight line) and reports each change. Lifting the finger reports the
 * full list and schedules clearHitState after FREEZE_MS. onSizeChanged fills in the cell centres
 * and radius, which both hit and onDraw use. updateStatus only changes the colour used until the
 * next clear or the next touch down.
 */
package com.garsavan.spap.widget.motionlaunch;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 手势密码绘制区
 * <p>
 * Nine cells in a 3 x 3 grid, numbered 0..8 row by row. Dragging a finger over them joins them
 * with a line; a cell counts once, and a cell lying straight between the last one and the new one
 * is taken in on the way (0 -> 2 hits 1 too). When the finger is lifted, onComplete gets the cells
 * in order; the screen answers with updateStatus(isError), which colours the drawing red for a
 * wrong pattern. The drawing stays for FREEZE_MS and is then wiped off (onClear). Default size
 * 280 dp square when the layout gives none.
 */
public class PatternLockerView extends View {

    private static final int DEFAULT_SIZE_DP = 280;
    private static final long FREEZE_MS = 600;

    private final Paint mNormalPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mHitPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mErrorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<Integer> mHitList = new ArrayList<>();
    /**
     * Centres of cells 0..8, filled in by onSizeChanged.
     */
    private final float[] mCenterX = new float[9];
    private final float[] mCenterY = new float[9];
    private float mRadius;
    /**
     * Last finger position, where the trailing line ends while drawing is still in progress.
     */
    private float mMoveX;
    private float mMoveY;
    private boolean mIsError;
    /**
     * Set on up or cancel; it stops the line from following the finger to mMoveX/mMoveY.
     */
    private boolean mIsFinished;
    private OnPatternChangeListener mListener;
    /**
     * Kept in one field so that removeCallbacks cancels the same pending clear that postDelayed
     * queued.
     */
    private final Runnable mClearRunnable = this::clearHitState;

    public PatternLockerView(Context context) {
        this(context, null);
    }

    public PatternLockerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PatternLockerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        mNormalPaint.setStyle(Paint.Style.STROKE);
        mNormalPaint.setStrokeWidth(1.5f * density);
        mNormalPaint.setColor(Color.parseColor("#FFC4C4C4"));
        mHitPaint.setStyle(Paint.Style.FILL);
        mHitPaint.setColor(Color.parseColor("#FF3A8BF0"));
        mErrorPaint.setStyle(Paint.Style.FILL);
        mErrorPaint.setColor(Color.parseColor("#FFF25B5B"));
        mLinePaint.setStyle(Paint.Style.STROKE);
        mLinePaint.setStrokeWidth(3 * density);
        mLinePaint.setStrokeCap(Paint.Cap.ROUND);
        mLinePaint.setStrokeJoin(Paint.Join.ROUND);
    }

    public void setOnPatternChangedListener(OnPatternChangeListener listener) {
        this.mListener = listener;
    }

    /**
     * 绘制完成后的结果，isError为true时以错误色显示
     */
    public void updateStatus(boolean isError) {
        mIsError = isError;
        invalidate();
    }

    /**
     * The cells hit so far, in order.
     */
    public List<Integer> getHitList() {
        return new ArrayList<>(mHitList);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int defaultSize = (int) (DEFAULT_SIZE_DP * getResources().getDisplayMetrics().density);
        int width = resolveSize(defaultSize, widthMeasureSpec);
        int height = resolveSize(defaultSize, heightMeasureSpec);
        // At density 3 the default is 840 px. An exact width of 1080 px with a height capped at
        // 2000 px resolves to 1080 x 840, and the view is measured 840 x 840.
        int size = Math.min(width, height);
        setMeasuredDimension(size, size);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // With an 840 px side each cell is 280 px, the centres fall at 140, 420 and 700, and the
        // radius is 84 px.
        float cell = Math.min(w, h) / 3f;
        mRadius = cell * 0.3f;
        for (int i = 0; i < 9; i++) {
            mCenterX[i] = cell * (i % 3) + cell / 2;
            mCenterY[i] = cell * (i / 3) + cell / 2;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A disabled view returns false, so the gesture is not consumed here.
        if (!isEnabled()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Cancels a clear still pending from the last drawing; otherwise it would wipe the
                // new drawing partway through.
                removeCallbacks(mClearRunnable);
                mHitList.clear();
                mIsError = false;
                mIsFinished = false;
                mMoveX = event.getX();
                mMoveY = event.getY();
                if (mListener != null) {
                    mListener.onStart(this);
                }
                // The touch-down point itself can hit a cell, so a drawing may start on a cell
                // without any move.
                hit(event.getX(), event.getY());
                invalidate();
                return true;
            case MotionEvent.ACTION_MOVE:
                mMoveX = event.getX();
                mMoveY = event.getY();
                hit(event.getX(), event.getY());
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mIsFinished = true;
                // A lift with no cell hit reports nothing and schedules no clear.
                if (!mHitList.isEmpty()) {
                    if (mListener != null) {
                        mListener.onComplete(this, new ArrayList<>(mHitList));
                    }
                    postDelayed(mClearRunnable, FREEZE_MS);
                }
                invalidate();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void hit(float x, float y) {
        for (int i = 0; i < 9; i++) {
            if (mHitList.contains(i)) {
                continue;
            }
            float dx = x - mCenterX[i];
            float dy = y - mCenterY[i];
            // A cell is hit when the squared distance is at most 1.4 times the squared radius,
            // that is, within about 1.18 radii. With a radius of 84 px that is about 99 px from
            // the centre.
            if (dx * dx + dy * dy <= mRadius * mRadius * 1.4f) {
                // The cell passed over is added before the new one, and both arrive in a single
                // onChange call.
                if (!mHitList.isEmpty()) {
                    int last = mHitList.get(mHitList.size() - 1);
                    int middle = middleOf(last, i);
                    if (middle >= 0 && !mHitList.contains(middle)) {
                        mHitList.add(middle);
                    }
                }
                mHitList.add(i);
                if (mListener != null) {
                    mListener.onChange(this, new ArrayList<>(mHitList));
                }
                // At most one new cell is taken per touch event; the loop stops at the first unhit
                // cell in range.
                return;
            }
        }
    }

    /**
     * The cell straight between a and b, or -1 when there is none.
     */
    private static int middleOf(int a, int b) {
        int ar = a / 3, ac = a % 3, br = b / 3, bc = b % 3;
        // A middle cell exists only when both the row sum and the column sum are even. For 0 and
        // 8, the rows 0+2 and columns 0+2 give cell 4. For 0 and 1, the column sum is 1, so the
        // result is -1.
        if ((ar + br) % 2 == 0 && (ac + bc) % 2 == 0) {
            return (ar + br) / 2 * 3 + (ac + bc) / 2;
        }
        return -1;
    }

    private void clearHitState() {
        // Also resets the error flag, so the next drawing starts in the hit colour.
        mHitList.clear();
        mIsError = false;
        invalidate();
        if (mListener != null) {
            mListener.onClear(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Drops a pending clear so it does not run and call the listener after the view leaves the
        // window.
        removeCallbacks(mClearRunnable);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Paint fill = mIsError ? mErrorPaint : mHitPaint;
        if (!mHitList.isEmpty()) {
            Path path = new Path();
            for (int i = 0; i < mHitList.size(); i++) {
                int index = mHitList.get(i);
                if (i == 0) {
                    path.moveTo(mCenterX[index], mCenterY[index]);
                } else {
                    path.lineTo(mCenterX[index], mCenterY[index]);
                }
            }
            if (!mIsFinished) {
                path.lineTo(mMoveX, mMoveY);
            }
            // The line takes the dot fill colour, so it switches to the error colour together with
            // the dots.
            mLinePaint.setColor(fill.getColor());
            canvas.drawPath(path, mLinePaint);
        }
        // Circles are drawn after the path, so they sit on top of the line at each centre.
        for (int i = 0; i < 9; i++) {
            if (mHitList.contains(i)) {
                canvas.drawCircle(mCenterX[i], mCenterY[i], mRadius, fill);
            } else {
                canvas.drawCircle(mCenterX[i], mCenterY[i], mRadius, mNormalPaint);
            }
        }
    }
}
