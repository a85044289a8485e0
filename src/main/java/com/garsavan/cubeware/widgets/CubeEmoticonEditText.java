/*
 * Works on every edit through one TextWatcher. onTextChanged remembers where the last change began
 * and how many characters it inserted. afterTextChanged passes that range to
 * EmoticonUtil.replaceEmoticons and then rescans the whole text for at tags. Each AtHelper.AT_TAG
 * match gets an AtTagSpan that draws a short label in place of the tag characters, which stay in
 * the Editable.
 */
package com.garsavan.cubeware.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Editable;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.ReplacementSpan;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import com.garsavan.cubeware.ui.chat.activity.group.AtHelper;
import com.garsavan.cubeware.ui.chat.panel.input.emoticon.EmoticonUtil;

import java.util.regex.Matcher;

/**
 * Chat input box: emoji keys typed or picked ("[微笑]") show as the emoji pictures and at tags
 * ("@{cube:..,name:Tom}") as "@Tom", while the text itself keeps the keys and tags, so
 * getText().toString() is what is sent.
 */
public class CubeEmoticonEditText extends AppCompatEditText {

    public CubeEmoticonEditText(Context context) {
        this(context, null);
    }

    public CubeEmoticonEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public CubeEmoticonEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        addTextChangedListener(new TextWatcher() {
            private int mStart;
            private int mCount;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // These are kept for afterTextChanged, whose Editable does not carry the changed
                // range; count is the number of characters inserted at start.
                mStart = start;
                mCount = count;
            }

            @Override
            public void afterTextChanged(Editable s) {
                EmoticonUtil.replaceEmoticons(getContext(), s, mStart, mCount, getTextSize());
                markAtTags(s);
            }
        });
    }

    private static void markAtTags(Editable s) {
        // Old spans are dropped first, so an edited or deleted tag keeps no stale label and spans
        // never pile up on the same tag.
        for (AtTagSpan span : s.getSpans(0, s.length(), AtTagSpan.class)) {
            s.removeSpan(span);
        }
        Matcher m = AtHelper.AT_TAG.matcher(s);
        while (m.find()) {
            // The label is "@" plus group 3 of the match; with exclusive edges, characters typed
            // right before or after a tag are not part of its span.
            s.setSpan(new AtTagSpan("@" + m.group(3)), m.start(), m.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    /**
     * Draws an at tag as its "@name".
     */
    private static class AtTagSpan extends ReplacementSpan {
        private final String mLabel;

        AtTagSpan(String label) {
            mLabel = label;
        }

        @Override
        public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
            // Reporting the label's width makes the tag take only the room of its label in the
            // line; fm is left alone, so line height still comes from the text paint.
            return (int) Math.ceil(paint.measureText(mLabel));
        }

        @Override
        public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
            // y is the text baseline and paint is the text's own paint, so the label lines up with
            // and matches the surrounding text.
            canvas.drawText(mLabel, x, y, paint);
        }
    }
}
