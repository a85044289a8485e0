package com.garsavan.cubeware.ui.chat.activity.imagepicker.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Picture with a crop frame (rectangle or circle) of focusWidth x focusHeight px in its middle;
 * outside the frame is dimmed. getCropBitmap cuts the framed part out of the picture.
 */
public class CropImageView extends AppCompatImageView {

    public enum Style {
        RECTANGLE, CIRCLE
    }

    private Style mStyle = Style.RECTANGLE;
    private int mFocusWidth = 250;
    private int mFocusHeight = 250;
    private final Paint mMaskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mFocusRect = new RectF();
    private final Path mFocusPath = new Path();

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mMaskPaint.setColor(0xAF000000);
        mBorderPaint.setColor(0xAA808080);
        mBorderPaint.setStyle(Paint.Style.STROKE);
        mBorderPaint.setStrokeWidth(2);
        setScaleType(ScaleType.CENTER_CROP);
    }

    public void setFocusStyle(Style style) {
        mStyle = style;
        invalidate();
    }

    public Style getFocusStyle() {
        return mStyle;
    }

    public void setFocusWidth(int width) {
        mFocusWidth = width;
        invalidate();
    }

    public void setFocusHeight(int height) {
        mFocusHeight = height;
        invalidate();
    }

    public int getFocusWidth() {
        return mFocusWidth;
    }

    public int getFocusHeight() {
        return mFocusHeight;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        mFocusRect.set(cx - mFocusWidth / 2f, cy - mFocusHeight / 2f, cx + mFocusWidth / 2f, cy + mFocusHeight / 2f);
        mFocusPath.reset();
        if (mStyle == Style.CIRCLE) {
            mFocusPath.addCircle(cx, cy, Math.min(mFocusWidth, mFocusHeight) / 2f, Path.Direction.CCW);
        } else {
            mFocusPath.addRect(mFocusRect, Path.Direction.CCW);
        }
        canvas.save();
        canvas.clipRect(0, 0, getWidth(), getHeight());
        canvas.clipPath(mFocusPath, Region.Op.DIFFERENCE);
        canvas.drawColor(mMaskPaint.getColor());
        canvas.restore();
        canvas.drawPath(mFocusPath, mBorderPaint);
    }

    /**
     * The part of the shown picture inside the frame, scaled to expectWidth x exceptHeight.
     */
    public Bitmap getCropBitmap(int expectWidth, int exceptHeight) {
        Drawable drawable = getDrawable();
        if (!(drawable instanceof BitmapDrawable) || getWidth() == 0) {
            return null;
        }
        Bitmap view = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(view);
        c.concat(getImageMatrix());
        drawable.draw(c);
        int left = Math.max(0, (int) mFocusRect.left);
        int top = Math.max(0, (int) mFocusRect.top);
        int w = Math.min(view.getWidth() - left, (int) mFocusRect.width());
        int h = Math.min(view.getHeight() - top, (int) mFocusRect.height());
        Bitmap crop = Bitmap.createBitmap(view, left, top, w, h);
        if (expectWidth > 0 && exceptHeight > 0) {
            crop = Bitmap.createScaledBitmap(crop, expectWidth, exceptHeight, true);
        }
        return crop;
    }
}
