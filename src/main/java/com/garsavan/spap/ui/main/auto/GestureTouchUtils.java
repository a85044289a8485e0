package com.garsavan.spap.ui.main.auto;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.view.MotionEvent;

import java.lang.ref.WeakReference;

/**
 * 模拟手势: 在界面上派发点击和滑动的触摸事件 (自动浏览 AutoRun 使用).
 * <p>
 * A scroll is a DOWN at the start point, then one MOVE every period ms for duration / period steps
 * (see GestureBean), then an UP at the end point. The events go to the activity's window, so they
 * reach whatever view lies under the given screen coordinates.
 */
public class GestureTouchUtils {

    /**
     * Move periods in ms: the smaller, the more MOVE events (HIGH gives 30 steps for 300 ms).
     */
    public static final int HIGH = 10;
    public static final int NORMAL = 100;
    public static final int LOW = 1000;

    private GestureTouchUtils() {
    }

    /**
     * 模拟点击: DOWN and UP at (x, y).
     */
    public static void simulateClick(Activity activity, float x, float y) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        long downTime = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(downTime, downTime, MotionEvent.ACTION_DOWN, x, y, 0);
        activity.dispatchTouchEvent(down);
        down.recycle();
        MotionEvent up = MotionEvent.obtain(downTime, downTime + 50, MotionEvent.ACTION_UP, x, y, 0);
        activity.dispatchTouchEvent(up);
        up.recycle();
    }

    /**
     * 模拟滑动 from (startX, startY) to (endX, endY) in duration ms, one step every period ms.
     */
    public static void simulateScroll(Activity activity, float startX, float startY, float endX, float endY,
                                      long duration, int period) {
        if (activity == null || activity.isFinishing() || period <= 0) {
            return;
        }
        long downTime = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(downTime, downTime, MotionEvent.ACTION_DOWN, startX, startY, 0);
        activity.dispatchTouchEvent(down);
        down.recycle();
        GestureBean bean = new GestureBean(startX, startY, endX, endY, Math.max(duration, period), period);
        GestureHandler handler = new GestureHandler(activity, downTime);
        Message.obtain(handler, 1, bean).sendToTarget();
    }

    /**
     * Sends the MOVE steps and the final UP; stops quietly when the activity is gone.
     */
    private static class GestureHandler extends Handler {
        private final WeakReference<Activity> mActivity;
        private final long mDownTime;

        GestureHandler(Activity activity, long downTime) {
            super(Looper.getMainLooper());
            this.mActivity = new WeakReference<>(activity);
            this.mDownTime = downTime;
        }

        @Override
        public void handleMessage(Message msg) {
            Activity activity = mActivity.get();
            if (activity == null || activity.isFinishing() || !(msg.obj instanceof GestureBean)) {
                return;
            }
            GestureBean bean = (GestureBean) msg.obj;
            long now = SystemClock.uptimeMillis();
            if (bean.count >= bean.totalCount) {
                MotionEvent up = MotionEvent.obtain(mDownTime, now, MotionEvent.ACTION_UP, bean.endX, bean.endY, 0);
                activity.dispatchTouchEvent(up);
                up.recycle();
            } else {
                bean.count++;
                float x = bean.startX + bean.ratioX * bean.count;
                float y = bean.startY + bean.ratioY * bean.count;
                MotionEvent move = MotionEvent.obtain(mDownTime, now, MotionEvent.ACTION_MOVE, x, y, 0);
                activity.dispatchTouchEvent(move);
                move.recycle();
                sendMessageDelayed(Message.obtain(this, 1, bean), bean.period);
            }
        }
    }
}
