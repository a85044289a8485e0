/*
 * Holds fixed paints and a size set once by the builder. draw fills the current bounds with the
 * background shape and centres the text in it, sizing the text from those bounds on every draw.
 * The stored width and height only answer the intrinsic-size queries, so a -1 size leaves the
 * drawable to take whatever bounds its view gives it.
 */
package com.garsavan.spap.widget.textdrawable;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;

/**
 * 文字头像
 * <p>
 * A round (or square) coloured drawable with a short text in its middle, used as the avatar of
 * mail accounts and contacts. TextDrawable.builder().round() gives a builder for round ones;
 * build(text, color, textColor) sizes itself to the view, build(text, textColor, color, width,
 * height) has a fixed size in pixels.
 */
public class TextDrawable extends Drawable {

    private static final int SHAPE_RECT = 0;
    private static final int SHAPE_ROUND = 1;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final String mText;
    private final int mShape;
    private final int mWidth;
    private final int mHeight;

    private TextDrawable(Builder builder) {
        mShape = builder.shape;
        // A null text becomes empty, so drawText in draw always gets a string.
        mText = builder.text == null ? "" : builder.text;
        mWidth = builder.width;
        mHeight = builder.height;
        mPaint.setColor(builder.color);
        mPaint.setStyle(Paint.Style.FILL);
        mTextPaint.setColor(builder.textColor);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setTypeface(Typeface.DEFAULT);
        mTextPaint.setFakeBoldText(false);
    }

    /**
     * A fresh Builder each time, so its shape starts as SHAPE_RECT. The returned interface offers
     * only round(), so a chain started here sets the round shape before it can build.
     */
    public static IShapeBuilder builder() {
        return new Builder();
    }

    @Override
    public void draw(Canvas canvas) {
        Rect r = getBounds();
        RectF rect = new RectF(r);
        if (mShape == SHAPE_ROUND) {
            canvas.drawOval(rect, mPaint);
        } else {
            canvas.drawRect(rect, mPaint);
        }
        int width = r.width();
        int height = r.height();
        // Text height follows the smaller side: bounds of 96 by 120 give a size of 96 / 2.4 = 40
        // px.
        mTextPaint.setTextSize(Math.min(width, height) / 2.4f);
        // ascent is negative, so this puts the baseline below the centre by half the text height.
        // With ascent -30 and descent 8, y = centerY + 11, which puts the middle of the glyphs on
        // the centre.
        float y = r.centerY() - (mTextPaint.descent() + mTextPaint.ascent()) / 2;
        canvas.drawText(mText, r.centerX(), y, mTextPaint);
    }

    @Override
    public void setAlpha(int alpha) {
        // Set on both paints, so the background and the text fade together.
        mPaint.setAlpha(alpha);
        mTextPaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
        // Only the background paint takes the filter; the text keeps its own colour.
        mPaint.setColorFilter(cf);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public int getIntrinsicWidth() {
        return mWidth;
    }

    @Override
    public int getIntrinsicHeight() {
        return mHeight;
    }

    public interface IShapeBuilder {
        IBuilder round();
    }

    public interface IBuilder {
        TextDrawable build(String text, int color, int textColor);

        TextDrawable build(String text, int textColor, int color, int width, int height);
    }

    private static class Builder implements IShapeBuilder, IBuilder {
        private String text;
        private int color;
        private int textColor;
        private int width = -1;
        private int height = -1;
        private int shape = SHAPE_RECT;

        @Override
        public IBuilder round() {
            shape = SHAPE_ROUND;
            return this;
        }

        @Override
        public TextDrawable build(String text, int color, int textColor) {
            // The order is swapped: the three-argument form takes color then textColor, the
            // five-argument one textColor then color. The -1 sizes mean no intrinsic size.
            return build(text, textColor, color, -1, -1);
        }

        @Override
        public TextDrawable build(String text, int textColor, int color, int width, int height) {
            this.text = text;
            this.color = color;
            this.textColor = textColor;
            this.width = width;
            this.height = height;
            return new TextDrawable(this);
        }
    }
}
