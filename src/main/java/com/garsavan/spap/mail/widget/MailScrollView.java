/*
 * A NestedScrollView that declines to intercept touches when more than one pointer is down or when
 * a move is more horizontal than vertical, which leaves those gestures to its children. It also
 * reports scroll offsets to an optional listener. On each scroll change it fires a single start or
 * end callback when the offset reaches the top or the child's bottom edge. A flag blocks repeat
 * callbacks, and a delayed handler message clears that flag 200 ms later.
 */
package com.garsavan.spap.mail.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.widget.NestedScrollView;

public class MailScrollView extends NestedScrollView {

    /**
     * 滑动监听器
     */
    private OnScrollListener listener;
    //用于判断当前是水平还是垂直滑动
    private float x1 = 0, y1 = 0;
    //滑动到顶部
    private static final int CODE_TO_START = 1;
    //滑动到底部
    private static final int CODE_TO_END = 2;
    /**
     * Set when a top or bottom callback fires and cleared by the matching handler message, so
     * scroll events at that edge within the 200 ms window do not repeat the callback.
     */
    private boolean isScrollToStart = false;
    private boolean isScrollToEnd = false;
    /**
     * The no-argument Handler binds to the looper of the thread that builds the view, so the flag
     * resets run on that thread.
     */
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case CODE_TO_START:
                    isScrollToStart = false;
                    break;
                case CODE_TO_END:
                    isScrollToEnd = false;
                    break;
            }
        }
    };

    public MailScrollView(Context context) {
        this(context, null);
    }

    public MailScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MailScrollView(Context context, AttributeSet attrs, int styleId) {
        super(context, attrs, styleId);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Pointer count is checked first, so multi-touch skips isHorizontal and leaves the down
        // position unchanged. Super only runs when both checks pass.
        return ev.getPointerCount() <= 1 && !isHorizontal(ev) && super.onInterceptTouchEvent(ev);
    }

    private boolean isHorizontal(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                x1 = ev.getX();
                y1 = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float x2 = ev.getX();
                float y2 = ev.getY();
                // Example: a down at (100,100) and a move to (130,110) give a vertical distance of
                // 10 and a horizontal distance of 30, so the move counts as horizontal. A move
                // with no vertical change also counts as horizontal.
                if (y2 == y1 || (Math.abs(y2 - y1) < Math.abs(x2 - x1))) {
                    return true;
                }
                break;
        }
        return false;
    }

    public void setOnScrollListener(MailScrollView.OnScrollListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (listener != null) {
            // Every change passes the new top offset before the edge checks run.
            listener.onScroll(t);
            Log.i("CustomScrollView", "scrollY:" + getScrollY());
            if (getScrollY() == 0) {
                if (!isScrollToStart) {
                    isScrollToStart = true;
                    mHandler.sendEmptyMessageDelayed(CODE_TO_START, 200);
                    Log.e("CustomScrollView", "toStart");
                    listener.onScrollToStart();
                }
            } else {
                View view = getChildAt(0);
                // The bottom is reached only on exact equality. For example, with a 2000 px child
                // and an 800 px view, the scroll offset must be exactly 1200.
                if (view != null && view.getMeasuredHeight() == getScrollY() + getHeight()) {
                    if (!isScrollToEnd) {
                        isScrollToEnd = true;
                        mHandler.sendEmptyMessageDelayed(CODE_TO_END, 200);
                        Log.e("CustomScrollView", "toEnd" + ",scrollY:" + getScrollY());
                        listener.onScrollToEnd();
                    }
                }
            }
        }
    }

    public interface OnScrollListener {
        void onScroll(int scrollY);

        void onScrollToStart();

        void onScrollToEnd();
    }

}
