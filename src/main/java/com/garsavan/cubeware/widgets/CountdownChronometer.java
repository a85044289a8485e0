/*
 * Counts down on the main thread. initTime shows the start value and posts mTick one second later.
 * Each tick subtracts one, updates the text and posts itself again until the count reaches zero,
 * and then the listener is called once.
 */
package com.garsavan.cubeware.widgets;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Text that counts seconds down ("30s", "29s" ...) from initTime; at 0 it tells the
 * OnTimeCompleteListener (the secret picture closes).
 */
public class CountdownChronometer extends AppCompatTextView {
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private long mSecondsLeft;
    private OnTimeCompleteListener mListener;

    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            mSecondsLeft--;
            updateText();
            if (mSecondsLeft <= 0) {
                if (mListener != null) {
                    mListener.onTimeComplete();
                }
            } else {
                mHandler.postDelayed(this, 1000);
            }
        }
    };

    public CountdownChronometer(Context context) {
        super(context);
    }

    public CountdownChronometer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Starts counting down from seconds.
     */
    public void initTime(long seconds) {
        // Cancelling the pending tick lets initTime restart the count without two chains of ticks
        // running at double speed.
        mHandler.removeCallbacks(mTick);
        // Negative input counts as zero; initTime(3) shows "3s", then "2s", "1s" and "0s" at
        // one-second steps, and the listener is called with "0s".
        mSecondsLeft = Math.max(0, seconds);
        updateText();
        if (mSecondsLeft > 0) {
            mHandler.postDelayed(mTick, 1000);
        } else if (mListener != null) {
            mListener.onTimeComplete();
        }
    }

    private void updateText() {
        setText(mSecondsLeft + "s");
    }

    public void setOnTimeCompleteListener(OnTimeCompleteListener listener) {
        mListener = listener;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Detaching stops the count without calling the listener, and nothing resumes it when the
        // view is attached again.
        mHandler.removeCallbacks(mTick);
    }

    public interface OnTimeCompleteListener {
        void onTimeComplete();
    }
}
