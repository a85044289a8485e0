/*
 * ViewSpan that draws a TextView showing a count wrapped in a fixed prefix and suffix.
 */
package com.garsavan.spap.widget.basetagview;

import android.content.Context;
import android.util.TypedValue;
import android.widget.TextView;

public class CountSpan extends ViewSpan {
    public String text = "";

    public CountSpan(int count, Context context, int textColor, int textSize, int textViewWidth) {
        super(new TextView(context), textViewWidth);
        TextView textView = (TextView) view;
        textView.setTextColor(textColor);
        // textSize is applied in raw pixels.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        setCount(count);
    }

    public void setCount(int count) {
        // The public text field and the view's text are updated together. The span's width follows
        // on the next getSize measurement.
        text = "等" + count + "人";
        ((TextView) view).setText(text);
    }
}
