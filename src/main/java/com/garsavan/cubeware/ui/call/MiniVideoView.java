package com.garsavan.cubeware.ui.call;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.widget.FrameLayout;

/**
 * A small window floating over the screen (the peer's video during a call, or the call bubble):
 * it can be dragged and, when let go, glides to the left or right edge of the screen. The owner
 * adds it to the WindowManager with getWindowLayoutParams(). A tap that is not a drag goes to the
 * children's click listeners.
 */
public class MiniVideoView extends FrameLayout {
    /** let go: to the nearer of the left and right edges */
    public static final int MOVE_DIRECTION_DEFAULT = 0;
    public static final int MOVE_DIRECTION_LEFT = 1;
    public static final int MOVE_DIRECTION_RIGHT = 2;
    /** let go: stays where it is */
    public static final int MOVE_DIRECTION_NONE = 3;

    private final WindowManager mWindowManager;
    private final WindowManager.LayoutParams mParams = new WindowManager.LayoutParams();
    private final int mTouchSlop;
    private int mOverMargin;
    private int mMoveDirection = MOVE_DIRECTION_DEFAULT;
    private boolean mAnimateInitialMove;
    private boolean mInitialMoveDone;
    private float mDownRawX;
    private float mDownRawY;
    private int mDownX;
    private int mDownY;
    private boolean mDragging;
    private ValueAnimator mAnimator;

    /**
     * @param x start position (px from the left of the screen)
     * @param y start position (px from the top of the screen)
     */
    public MiniVideoView(Context context, int x, int y) {
        super(context);
        mWindowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        mParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        mParams.type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE;
        mParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
                | WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED;
        mParams.format = PixelFormat.TRANSLUCENT;
        mParams.gravity = Gravity.LEFT | Gravity.TOP;
        mParams.x = x;
        mParams.y = y;
    }

    public WindowManager.LayoutParams getWindowLayoutParams() {
        return mParams;
    }

    /**
     * @param margin px the view may stand off (negative: stick out past) the screen edge
     */
    public void setOverMargin(int margin) {
        mOverMargin = margin;
    }

    public void setMoveDirection(int moveDirection) {
        mMoveDirection = moveDirection;
    }

    /**
     * Whether the first layout glides the view to its edge (otherwise it jumps there).
     */
    public void setAnimateInitialMove(boolean animate) {
        mAnimateInitialMove = animate;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (!mInitialMoveDone && getWidth() > 0) {
            mInitialMoveDone = true;
            moveToEdge(mAnimateInitialMove);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        handleTouch(ev);
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        handleTouch(ev);
        return true;
    }

    private void handleTouch(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                cancelAnimation();
                mDownRawX = ev.getRawX();
                mDownRawY = ev.getRawY();
                mDownX = mParams.x;
                mDownY = mParams.y;
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getRawX() - mDownRawX;
                float dy = ev.getRawY() - mDownRawY;
                if (!mDragging && (Math.abs(dx) > mTouchSlop || Math.abs(dy) > mTouchSlop)) {
                    mDragging = true;
                }
                if (mDragging) {
                    mParams.x = (int) (mDownX + dx);
                    mParams.y = (int) (mDownY + dy);
                    updateLayout();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) {
                    moveToEdge(true);
                }
                break;
            default:
                break;
        }
    }

    private void moveToEdge(boolean animate) {
        DisplayMetrics dm = getResources().getDisplayMetrics();
        int minX = -mOverMargin;
        int maxX = dm.widthPixels - getWidth() + mOverMargin;
        int goalX;
        switch (mMoveDirection) {
            case MOVE_DIRECTION_LEFT:
                goalX = minX;
                break;
            case MOVE_DIRECTION_RIGHT:
                goalX = maxX;
                break;
            case MOVE_DIRECTION_NONE:
                goalX = Math.max(minX, Math.min(maxX, mParams.x));
                break;
            default:
                goalX = mParams.x + getWidth() / 2 < dm.widthPixels / 2 ? minX : maxX;
                break;
        }
        int goalY = Math.max(0, Math.min(dm.heightPixels - getHeight(), mParams.y));
        if (!animate) {
            mParams.x = goalX;
            mParams.y = goalY;
            updateLayout();
            return;
        }
        final int startX = mParams.x;
        final int startY = mParams.y;
        final int endX = goalX;
        final int endY = goalY;
        cancelAnimation();
        mAnimator = ValueAnimator.ofFloat(0f, 1f);
        mAnimator.setDuration(250);
        mAnimator.addUpdateListener(animation -> {
            float f = (float) animation.getAnimatedValue();
            mParams.x = (int) (startX + (endX - startX) * f);
            mParams.y = (int) (startY + (endY - startY) * f);
            updateLayout();
        });
        mAnimator.start();
    }

    private void cancelAnimation() {
        if (mAnimator != null) {
            mAnimator.cancel();
            mAnimator = null;
        }
    }

    private void updateLayout() {
        if (isAttachedToWindow()) {
            try {
                mWindowManager.updateViewLayout(this, mParams);
            } catch (IllegalArgumentException ignored) {
                // not (or no longer) added to the window manager
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        cancelAnimation();
        super.onDetachedFromWindow();
    }
}
