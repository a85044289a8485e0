// Stand-in for PhotoView (com.github.chrisbanes.photoview), which no registry serves.
// A working zoomable ImageView: the image is fitted to the view, pinch and double tap zoom it
// (1x .. 3x), a drag pans it (handing the drag to the parent, e.g. a ViewPager, at the image's
// edge) and a single tap on the image reports where it hit to the OnPhotoTapListener (a tap
// beside the image goes to the OnClickListener, as do taps when no tap listener is set); a held
// press runs the view's long click (its OnLongClickListener).
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.ViewParent;

import androidx.appcompat.widget.AppCompatImageView;

public class PhotoView extends AppCompatImageView {
    private static final float MIN_SCALE = 1.0f;
    private static final float MID_SCALE = 1.75f;
    private static final float MAX_SCALE = 3.0f;

    private final Matrix baseMatrix = new Matrix();
    private final Matrix suppMatrix = new Matrix();
    private final Matrix drawMatrix = new Matrix();
    private final RectF displayRect = new RectF();
    private final float[] matrixValues = new float[9];

    private GestureDetector gestureDetector;
    private ScaleGestureDetector scaleDetector;
    private boolean zoomable = true;
    private boolean ready;
    private OnPhotoTapListener onPhotoTapListener;
    private OnClickListener onClickListener;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PhotoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        super.setScaleType(ScaleType.MATRIX);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                RectF rect = getDisplayRect();
                if (onPhotoTapListener != null && rect != null && rect.contains(e.getX(), e.getY())) {
                    float x = (e.getX() - rect.left) / rect.width();
                    float y = (e.getY() - rect.top) / rect.height();
                    onPhotoTapListener.onPhotoTap(PhotoView.this, x, y);
                    return true;
                }
                if (onClickListener != null) {
                    onClickListener.onClick(PhotoView.this);
                    return true;
                }
                return false;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                performLongClick();
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (!zoomable) {
                    return false;
                }
                float scale = getScale();
                float target = scale < MID_SCALE - 0.01f ? MID_SCALE : (scale < MAX_SCALE - 0.01f ? MAX_SCALE : MIN_SCALE);
                zoomTo(target, e.getX(), e.getY());
                return true;
            }

            // A drag stops when the finger lifts, since no fling is handled here, unlike
            // PhotoView, which keeps a zoomed image gliding after a fast swipe.
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                if (!zoomable || scaleDetector.isInProgress()) {
                    return false;
                }
                suppMatrix.postTranslate(-distanceX, -distanceY);
                boolean atEdge = checkBounds(distanceX);
                applyMatrix();
                ViewParent parent = getParent();
                if (parent != null) {
                    parent.requestDisallowInterceptTouchEvent(!atEdge);
                }
                return true;
            }
        });
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                if (!zoomable) {
                    return false;
                }
                float factor = detector.getScaleFactor();
                if (Float.isNaN(factor) || Float.isInfinite(factor)) {
                    return false;
                }
                float scale = getScale();
                if ((scale < MAX_SCALE || factor < 1f) && (scale > MIN_SCALE * 0.75f || factor > 1f)) {
                    suppMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                    checkBounds(0);
                    applyMatrix();
                }
                return true;
            }

            @Override
            public void onScaleEnd(ScaleGestureDetector detector) {
                float scale = getScale();
                if (scale < MIN_SCALE) {
                    zoomTo(MIN_SCALE, getWidth() / 2f, getHeight() / 2f);
                } else if (scale > MAX_SCALE) {
                    zoomTo(MAX_SCALE, detector.getFocusX(), detector.getFocusY());
                }
            }
        });
    }

    public void setOnPhotoTapListener(OnPhotoTapListener listener) {
        onPhotoTapListener = listener;
    }

    @Override
    public void setOnClickListener(OnClickListener listener) {
        onClickListener = listener;
    }

    public void setZoomable(boolean zoomable) {
        this.zoomable = zoomable;
        if (!zoomable) {
            suppMatrix.reset();
            applyMatrix();
        }
    }

    public boolean isZoomable() {
        return zoomable;
    }

    /** The current zoom, 1 when the image just fits. */
    public float getScale() {
        suppMatrix.getValues(matrixValues);
        return (float) Math.sqrt(matrixValues[Matrix.MSCALE_X] * matrixValues[Matrix.MSCALE_X]
                + matrixValues[Matrix.MSKEW_Y] * matrixValues[Matrix.MSKEW_Y]);
    }

    /** Where the image is drawn in the view, or null without an image. */
    public RectF getDisplayRect() {
        Drawable d = getDrawable();
        if (d == null || d.getIntrinsicWidth() <= 0 || d.getIntrinsicHeight() <= 0) {
            return null;
        }
        displayRect.set(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        getDrawMatrix().mapRect(displayRect);
        return displayRect;
    }

    /**
     * The scale type passed in is dropped here and the image is always fitted centred, unlike
     * PhotoView, which keeps any supported scale type for fitting the image and rejects MATRIX.
     */
    @Override
    public void setScaleType(ScaleType scaleType) {
        // the image is always placed through the matrix
        super.setScaleType(ScaleType.MATRIX);
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        resetMatrix();
    }

    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);
        resetMatrix();
    }

    @Override
    public void setImageURI(Uri uri) {
        super.setImageURI(uri);
        resetMatrix();
    }

    @Override
    protected boolean setFrame(int l, int t, int r, int b) {
        boolean changed = super.setFrame(l, t, r, b);
        if (changed) {
            resetMatrix();
        }
        return changed;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getDrawable() == null) {
            return super.onTouchEvent(event);
        }
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            ViewParent parent = getParent();
            if (parent != null && zoomable) {
                parent.requestDisallowInterceptTouchEvent(true);
            }
        }
        boolean handled = scaleDetector.onTouchEvent(event);
        handled |= gestureDetector.onTouchEvent(event);
        return handled || super.onTouchEvent(event);
    }

    private void resetMatrix() {
        suppMatrix.reset();
        updateBaseMatrix();
        applyMatrix();
    }

    private void updateBaseMatrix() {
        Drawable d = getDrawable();
        int viewWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        int viewHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        baseMatrix.reset();
        if (d == null || viewWidth <= 0 || viewHeight <= 0 || d.getIntrinsicWidth() <= 0 || d.getIntrinsicHeight() <= 0) {
            ready = false;
            return;
        }
        RectF src = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        RectF dst = new RectF(0, 0, viewWidth, viewHeight);
        baseMatrix.setRectToRect(src, dst, Matrix.ScaleToFit.CENTER);
        ready = true;
    }

    private Matrix getDrawMatrix() {
        drawMatrix.set(baseMatrix);
        drawMatrix.postConcat(suppMatrix);
        return drawMatrix;
    }

    private void applyMatrix() {
        if (ready) {
            setImageMatrix(getDrawMatrix());
        }
    }

    /**
     * The new zoom is applied in one step, unlike PhotoView, which animates double-tap zooms and
     * the spring back after a pinch.
     */
    private void zoomTo(float scale, float focusX, float focusY) {
        float factor = scale / getScale();
        suppMatrix.postScale(factor, factor, focusX, focusY);
        checkBounds(0);
        applyMatrix();
    }

    /** Keeps the image on screen; true when a horizontal drag reached the image's edge. */
    private boolean checkBounds(float distanceX) {
        RectF rect = getDisplayRect();
        if (rect == null) {
            return true;
        }
        float height = rect.height(), width = rect.width();
        float deltaX = 0, deltaY = 0;
        int viewHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        int viewWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        if (height <= viewHeight) {
            deltaY = (viewHeight - height) / 2 - rect.top;
        } else if (rect.top > 0) {
            deltaY = -rect.top;
        } else if (rect.bottom < viewHeight) {
            deltaY = viewHeight - rect.bottom;
        }
        boolean leftEdge = false, rightEdge = false;
        if (width <= viewWidth) {
            deltaX = (viewWidth - width) / 2 - rect.left;
            leftEdge = rightEdge = true;
        } else if (rect.left >= 0) {
            deltaX = -rect.left;
            leftEdge = true;
        } else if (rect.right <= viewWidth) {
            deltaX = viewWidth - rect.right;
            rightEdge = true;
        }
        suppMatrix.postTranslate(deltaX, deltaY);
        return (distanceX < 0 && leftEdge) || (distanceX > 0 && rightEdge) || (leftEdge && rightEdge);
    }
}
