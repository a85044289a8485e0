/*
 * A RelativeLayout the user can drag with a finger, kept inside the screen area below the status
 * bar. onMeasure caches the view size and screen bounds, and onTouchEvent uses them to clamp each
 * move. isDrag tells callers whether the current or last gesture moved the view, which separates a
 * tap from a drag.
 */
package com.garsavan.cubeware.ui.call;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import com.drasalia.utils.ScreenUtil;

public class MoveRelativeLayout extends RelativeLayout {
    private Context context;
    private float downX;
    private float downY;
    private int width;
    private int height;
    private int screenWidth;
    private int screenHeight;
    private boolean isDrag = false;

    public boolean isDrag() {
        return isDrag;
    }

    public MoveRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        width = getMeasuredWidth();
        height = getMeasuredHeight();

        screenWidth = ScreenUtil.screenWidth;

        //减去状态栏高度
        int statusBarId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        // The status bar height comes from the platform dimen resource; if that id is not found,
        // nothing is subtracted.
        screenHeight = ScreenUtil.screenHeight
                - (statusBarId > 0 ? getResources().getDimensionPixelSize(statusBarId) : 0);

    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // super still runs for pressed and click handling, but its result is ignored. An enabled
        // view claims the gesture; a disabled one returns false.
        super.onTouchEvent(event);
        if (isEnabled()) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    isDrag = false;
                    downX = event.getX();
                    downY = event.getY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    // getX is relative to this view, which moves with the finger, so this is the
                    // step since the last layout. E.g. down at x 50 and a move at x 65 give 15,
                    // and the view shifts right 15.
                    float moveX = event.getX() -downX;
                    float moveY = event.getY() -downY;
                    // Moves of 10 pixels or less on both axes are ignored, so a small jitter stays
                    // a tap.
                    if (Math.abs(moveX) > 10 || Math.abs(moveY) > 10) {
                        isDrag = true;
                        int l = (int) (getLeft() + moveX);
                        int r = l + width;
                        int t = (int) (getTop() + moveY);
                        int b = t + height;
                        // E.g. width 200 on a 1080 wide screen: a left of 950 gives a right of
                        // 1150, so the left becomes 880 and the right 1080.
                        if (l<0) {
                            r = width + 0;
                            l = 0;
                        } else if(r>screenWidth){
                            l = screenWidth -width;
                            r = screenWidth;
                        }
                        if (t<0) {
                            t = 0;
                            b = height + 0;
                        } else if(b>screenHeight){
                            t = screenHeight -height;
                            b = screenHeight;
                        }
                        layout(l, t, r, b);
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    setPressed(false);
                    break;
                case MotionEvent.ACTION_CANCEL:
                    setPressed(false);
                    break;
                default:
                    break;
            }
            return true;
        }
        return false;
    }
}
