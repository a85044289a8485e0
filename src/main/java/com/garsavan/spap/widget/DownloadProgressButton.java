/*
 * A text button painted as a rounded pill whose darker fill grows from the left with a 0 to 100
 * progress value. setState chooses how the fill is drawn, setProgressText stores the progress and
 * sets the label, and onDraw draws background, fill and then the text on top. The state and the
 * progress are independent, so a caller sets both.
 */
package com.garsavan.spap.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 带进度的下载按钮
 * <p>
 * A rounded button whose background fills from the left with the download progress. States:
 * STATE_NORMAL (0, plain button with its text, e.g. "添加" / "打开"), STATE_DOWNLOADING (1, the
 * fill follows setProgressText's percent), STATE_PAUSE (2) and STATE_INSTALLING (3, full fill
 * while the applet is being set up). setProgressText(text, percent) shows the text, followed by
 * the percentage when setShowText(true).
 */
public class DownloadProgressButton extends AppCompatTextView {

    public static final int STATE_NORMAL = 0;
    public static final int STATE_DOWNLOADING = 1;
    public static final int STATE_PAUSE = 2;
    public static final int STATE_INSTALLING = 3;

    private final Paint mBackgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mProgressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private int mState = STATE_NORMAL;
    private float mProgress;
    private boolean mShowText = true;

    public DownloadProgressButton(Context context) {
        this(context, null);
    }

    public DownloadProgressButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DownloadProgressButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setGravity(Gravity.CENTER);
        setTextColor(Color.WHITE);
        // 12dp of horizontal padding and a third of that vertically, computed in pixels; at
        // density 2.625 this is 31px and 10px (integer division).
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        setPadding(padding, padding / 3, padding, padding / 3);
        mBackgroundPaint.setColor(Color.parseColor("#FF3A8BF0"));
        mProgressPaint.setColor(Color.parseColor("#FF1F6FD6"));
    }

    /**
     * Redraws only on a real change of state; an equal value does nothing.
     */
    public void setState(int state) {
        if (mState != state) {
            mState = state;
            invalidate();
        }
    }

    public int getState() {
        return mState;
    }

    /**
     * Only read by setProgressText, so a change shows on the next progress update, not at once.
     */
    public void setShowText(boolean showText) {
        this.mShowText = showText;
    }

    public void setCurrentText(CharSequence text) {
        setText(text);
    }

    /**
     * 下载中的文字和进度（百分比0~100）
     */
    public void setProgressText(String text, float progress) {
        // Progress is clamped to 0..100, so 150 is stored as 100 and -5 as 0.
        mProgress = Math.max(0, Math.min(100, progress));
        if (mShowText) {
            // The percent is truncated to an int and appended: text "下载中" with 42.7 gives
            // "下载中42%".
            setText(text + (int) mProgress + "%");
        } else {
            setText(text);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // A corner radius of half the height makes both ends full semicircles.
        float radius = getHeight() / 2f;
        mRect.set(0, 0, getWidth(), getHeight());
        canvas.drawRoundRect(mRect, radius, radius, mBackgroundPaint);
        float fill = 0;
        // PAUSE keeps the last progress visible, INSTALLING always shows a full fill, and NORMAL
        // or any other value leaves the fill at 0.
        if (mState == STATE_DOWNLOADING || mState == STATE_PAUSE) {
            fill = mProgress / 100f;
        } else if (mState == STATE_INSTALLING) {
            fill = 1f;
        }
        if (fill > 0) {
            canvas.save();
            // The progress pill is clipped rather than shrunk, so the fill keeps the rounded left
            // end; on a 200px wide button, progress 40 clips at 80px.
            canvas.clipRect(0, 0, getWidth() * fill, getHeight());
            canvas.drawRoundRect(mRect, radius, radius, mProgressPaint);
            canvas.restore();
        }
        // The text is drawn last so it stays visible over both fills.
        super.onDraw(canvas);
    }
}
