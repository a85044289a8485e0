/*
 * Measures and lays out a detached View and draws it in place of the covered text. It grows the
 * line's font metrics when the view is taller than the text.
 */
package com.garsavan.spap.widget.basetagview;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.style.ReplacementSpan;
import android.view.View;
import android.view.ViewGroup;

public class ViewSpan extends ReplacementSpan {
    private int maxWidth;
    protected View view;

    public ViewSpan(View v, int textViewWidth) {
        maxWidth = textViewWidth;
        view = v;
        view.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    private void prepView() {
        int widthMS =
                View.MeasureSpec.makeMeasureSpec(maxWidth, View.MeasureSpec.AT_MOST);
        int heightMS =
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(widthMS, heightMS);
        // Layout is offset by 10 pixels, so getRight and getBottom equal the measured size plus
        // 10. An 80x30 view gives right 90 and bottom 40.
        view.layout(10, 10, view.getMeasuredWidth() + 10, view.getMeasuredHeight() + 10);
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start,
                     int end, float x, int top, int y, int bottom, Paint paint) {
        prepView();
        canvas.save();
        // Centers the view vertically in the line box. With top 0, bottom 60 and view bottom 40,
        // transY is 10 and the canvas moves down 10.
        int transY = (bottom - top - view.getBottom()) / 2;
        canvas.translate(x, bottom - view.getBottom() - transY);
        view.draw(canvas);
        canvas.restore();
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start,
                       int end, Paint.FontMetricsInt fm) {
        prepView();

        if (fm != null) {
            // Extra height is split with the odd pixel going below. For example, need 11 adds 5
            // above ascent and 6 below descent.
            int need = view.getMeasuredHeight() - (fm.descent - fm.ascent);
            if (need > 0) {
                int ascenttodescent = need / 2;
                int desctoend = need - ascenttodescent;
                fm.descent += desctoend;
                fm.ascent -= ascenttodescent;
                fm.bottom += desctoend;
                fm.top -= ascenttodescent;
            }
        }

        // The width reported to the layout includes the 10-pixel offset.
        return view.getRight();
    }
}
