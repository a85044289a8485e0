/*
 * Click listener that drops repeated taps: a click reaches onNoDoubleClick only if more than
 * MIN_CLICK_DELAY_TIME milliseconds have passed since the last accepted click.
 */
package com.garsavan.cubeware.common.listener;

import android.view.View;

import java.util.Calendar;

public abstract class NoDoubleClickListener implements View.OnClickListener {
    /**
     * Gap in milliseconds; the comparison is strict, so a click exactly 500 ms after the last
     * accepted one is ignored.
     */
    public static final int MIN_CLICK_DELAY_TIME = 500;
    /**
     * Starts at 0, so the first click always passes, since the current time is far above 500.
     */
    private long lastClickTime = 0;

    @Override
    public void onClick(View v) {
        long currentTime = Calendar.getInstance().getTimeInMillis();
        // Clicks at 1000 and 1300 ms: the second is dropped (300 is not above 500) and
        // lastClickTime stays 1000, so a click at 1600 passes (600).
        if (currentTime - lastClickTime > MIN_CLICK_DELAY_TIME) {
            lastClickTime = currentTime;
            onNoDoubleClick(v);
        }
    }

    protected abstract void onNoDoubleClick(View v);

}
