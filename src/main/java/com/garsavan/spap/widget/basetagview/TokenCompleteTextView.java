/*
 * Text box that holds a list of objects as tokens: each one is a fixed short text covered by a
 * span that draws a view made by the subclass, and any text after the last token is pending input.
 * Typing, IME actions, focus loss and backspace change the Editable, and afterTextChanged reacts
 * by discarding damaged tokens and converting pending text when a separator is typed. Each method
 * that edits the text itself sets the mChanging guard so that its own edits are not handled again
 * by the watcher. The token list is always read back from the spans, sorted by their start.
 */
package com.garsavan.spap.widget.basetagview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.Editable;
import android.text.Layout;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ReplacementSpan;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;

import androidx.appcompat.widget.AppCompatEditText;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

/**
 * 标签（token）输入框
 * <p>
 * Holds objects (mail addresses) shown as small views ("tokens") inside the text, followed by what
 * the user is still typing. getViewForObject makes the view of a token, defaultObject turns typed
 * text into an object. Typed text becomes a token on the IME action, on "," ";" or a blank, on
 * handleDone() and when the box loses the focus. Backspace right after a token, or on a selected
 * token, removes it. A tap on a token acts by the TokenClickStyle: Delete removes it, Select /
 * SelectThenClick / SelectDeselect select it (SelectDeselect unselects on a second tap; SelectThenClick
 * hands the selected token to its TokenSelectedThenClickListener on a second tap). With
 * allowDuplicates(false) an object that is already there is not added again. getObjects lists
 * the tokens in order; isCollapse tells whether nothing is left untokenized.
 */
public abstract class TokenCompleteTextView<T> extends AppCompatEditText {

    /**
     * With None, onTouchEvent does no token lookup and taps only move the cursor.
     */
    public enum TokenClickStyle {
        None, Delete, Select, SelectThenClick, SelectDeselect
    }

    /**
     * Text that stands for one token in the box (the span covers it).
     */
    private static final String TOKEN_TEXT = "\u2063,";

    private TokenClickStyle mTokenClickStyle = TokenClickStyle.None;
    private boolean mAllowDuplicates = true;
    /**
     * Re-entry guard: while true, afterTextChanged ignores edits. Each writer saves and restores
     * the previous value, so a nested call such as handleDone into addObject does not clear an
     * outer guard early.
     */
    private boolean mChanging;
    private int mMode;
    private TokenSelectedThenClickListener<T> mSelectedThenClickListener;

    public TokenCompleteTextView(Context context) {
        super(context);
        init();
    }

    public TokenCompleteTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TokenCompleteTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setImeOptions(EditorInfo.IME_ACTION_DONE);
        // NEXT is handled like DONE, so either key converts the pending text and consumes the
        // action.
        setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_NEXT) {
                handleDone();
                return true;
            }
            return false;
        });
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (mChanging) {
                    return;
                }
                mChanging = true;
                try {
                    // Damaged tokens are removed first, so the pending text is computed from
                    // intact tokens only.
                    dropBrokenTokens(s);
                    String pending = getPendingText();
                    if (!pending.isEmpty()) {
                        char last = pending.charAt(pending.length() - 1);
                        if (last == ',' || last == ';' || last == '，' || last == '；' || last == ' ') {
                            handleDone();
                        }
                    }
                } finally {
                    mChanging = false;
                }
            }
        });
    }

    /**
     * Called at most once per token, when its span first measures or draws; the view is then
     * reused.
     */
    protected abstract View getViewForObject(T object);

    /**
     * A null result adds nothing, but handleDone has already deleted the typed text by then.
     */
    protected abstract T defaultObject(String completionText);

    public void setTokenClickStyle(TokenClickStyle style) {
        mTokenClickStyle = style == null ? TokenClickStyle.None : style;
    }

    /**
     * mode is handed back with each token, to tell the boxes of one screen apart.
     */
    public void setSelectedThenClickListener(int mode, TokenSelectedThenClickListener<T> listener) {
        mMode = mode;
        mSelectedThenClickListener = listener;
    }

    public void allowDuplicates(boolean allow) {
        mAllowDuplicates = allow;
    }

    /**
     * 添加一个标签
     */
    public void addObject(T object) {
        if (object == null) {
            return;
        }
        // The duplicate check uses equals through List.contains on the current tokens.
        if (!mAllowDuplicates && getObjects().contains(object)) {
            return;
        }
        Editable text = getText();
        if (text == null) {
            return;
        }
        boolean changing = mChanging;
        mChanging = true;
        try {
            // New tokens go directly after the last existing token, before any pending text.
            int insertAt = tokensEnd(text);
            text.insert(insertAt, TOKEN_TEXT);
            // An exclusive-exclusive span does not grow to cover text typed at either of its
            // edges.
            text.setSpan(new TokenSpan(object), insertAt, insertAt + TOKEN_TEXT.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            setSelection(text.length());
        } finally {
            mChanging = changing;
        }
    }

    public void removeObject(T object) {
        Editable text = getText();
        if (text == null) {
            return;
        }
        // Only the first token, in text order, whose object equals the argument is removed.
        for (TokenSpan span : sortedSpans(text)) {
            if (span.object.equals(object)) {
                removeSpan(text, span);
                return;
            }
        }
    }

    public List<T> getObjects() {
        List<T> objects = new ArrayList<>();
        Editable text = getText();
        if (text == null) {
            return objects;
        }
        // Order follows the spans' positions in the text, so it matches what is on screen.
        for (TokenSpan span : sortedSpans(text)) {
            objects.add(span.object);
        }
        return objects;
    }

    /**
     * 是否没有未转成标签的输入
     */
    public boolean isCollapse() {
        return getPendingText().isEmpty();
    }

    /**
     * 把正在输入的文字转成标签
     */
    public void handleDone() {
        Editable text = getText();
        if (text == null) {
            return;
        }
        String pending = getPendingText();
        String completion = pending.replaceAll("[,;，；\\s]+$", "").trim();
        boolean changing = mChanging;
        mChanging = true;
        try {
            int start = tokensEnd(text);
            // All pending text is deleted, even when it produces no token.
            text.delete(start, text.length());
        } finally {
            mChanging = changing;
        }
        if (!completion.isEmpty()) {
            T object = defaultObject(completion);
            if (object != null) {
                addObject(object);
            }
        }
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        // Leaving the box turns whatever is typed into a token, so pending text is not left
        // behind.
        if (!focused) {
            handleDone();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The key is consumed only when a token was removed; otherwise the normal one-character
        // delete happens.
        if (keyCode == KeyEvent.KEYCODE_DEL && deleteSelectedOrLastToken()) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Backspace removes a selected token, or the last token when nothing is typed after it.
     */
    private boolean deleteSelectedOrLastToken() {
        Editable text = getText();
        if (text == null) {
            return false;
        }
        List<TokenSpan> spans = sortedSpans(text);
        for (TokenSpan span : spans) {
            // The first selected token in text order goes first; with SelectDeselect several can
            // be selected, and each backspace removes one.
            if (span.selected) {
                removeSpan(text, span);
                return true;
            }
        }
        // The last token is removed only when nothing is typed after it and the cursor is at the
        // very end.
        if (!spans.isEmpty() && getPendingText().isEmpty() && getSelectionStart() == text.length()) {
            removeSpan(text, spans.get(spans.size() - 1));
            return true;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only the finger lift is checked for a token hit; other events, and lifts outside a
        // token, fall through to normal editing.
        if (event.getAction() == MotionEvent.ACTION_UP && mTokenClickStyle != TokenClickStyle.None) {
            Editable text = getText();
            Layout layout = getLayout();
            if (text != null && layout != null) {
                int offset = getOffsetForPosition(event.getX(), event.getY());
                for (TokenSpan span : sortedSpans(text)) {
                    int start = text.getSpanStart(span);
                    int end = text.getSpanEnd(span);
                    // The hit offset must fall inside the token's own text range [start, end).
                    if (offset >= start && offset < end) {
                        onTokenClick(text, span);
                        return true;
                    }
                }
            }
        }
        return super.onTouchEvent(event);
    }

    private void onTokenClick(Editable text, TokenSpan span) {
        switch (mTokenClickStyle) {
            case Delete:
                removeSpan(text, span);
                break;
            case SelectDeselect:
                // Toggles only this token; other tokens keep their selection.
                span.selected = !span.selected;
                break;
            case Select:
            case SelectThenClick:
                // With Select a second tap on a selected token changes nothing. With
                // SelectThenClick and a listener it calls the listener and returns early, skipping
                // the refocus and redraw below.
                if (span.selected) {
                    if (mTokenClickStyle == TokenClickStyle.SelectThenClick && mSelectedThenClickListener != null) {
                        mSelectedThenClickListener.onSelectedThenClick(mMode, span.object);
                        return;
                    }
                } else {
                    // Selecting one token clears every other selection first, so at most one stays
                    // selected.
                    for (TokenSpan other : sortedSpans(text)) {
                        other.selected = false;
                    }
                    span.selected = true;
                }
                break;
            default:
                break;
        }
        // Tokens are re-spanned so that prepareView applies the new selected state to their views.
        requestFocus();
        invalidateTokens(text);
    }

    private void invalidateTokens(Editable text) {
        // Re-setting the text spans makes the layout measure and draw the tokens again.
        boolean changing = mChanging;
        mChanging = true;
        try {
            for (TokenSpan span : sortedSpans(text)) {
                // Positions are read before removal because a removed span reports -1.
                int start = text.getSpanStart(span);
                int end = text.getSpanEnd(span);
                text.removeSpan(span);
                text.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        } finally {
            mChanging = changing;
        }
    }

    /**
     * Takes the token's bounds before detaching the span, then deletes its text. A span no longer
     * in the text has a start of -1 and is only detached.
     */
    private void removeSpan(Editable text, TokenSpan span) {
        int start = text.getSpanStart(span);
        int end = text.getSpanEnd(span);
        boolean changing = mChanging;
        mChanging = true;
        try {
            text.removeSpan(span);
            if (start >= 0 && end >= start) {
                text.delete(start, end);
            }
        } finally {
            mChanging = changing;
        }
    }

    /**
     * Drops tokens whose text was partly deleted, together with what is left of it.
     */
    private void dropBrokenTokens(Editable text) {
        // A token counts as damaged when its covered text is no longer exactly TOKEN_TEXT, for
        // example after a selection delete cuts through it.
        for (TokenSpan span : sortedSpans(text)) {
            int start = text.getSpanStart(span);
            int end = text.getSpanEnd(span);
            if (start < 0 || end - start != TOKEN_TEXT.length()
                    || !TOKEN_TEXT.contentEquals(text.subSequence(start, end))) {
                removeSpan(text, span);
            }
        }
    }

    /**
     * The largest span end, or 0 without tokens; everything past it is pending text.
     */
    private int tokensEnd(Editable text) {
        int end = 0;
        for (TokenSpan span : sortedSpans(text)) {
            end = Math.max(end, text.getSpanEnd(span));
        }
        return end;
    }

    private String getPendingText() {
        Editable text = getText();
        if (text == null) {
            return "";
        }
        // The text after the last token, possibly empty.
        return text.subSequence(tokensEnd(text), text.length()).toString();
    }

    @SuppressWarnings("unchecked")
    private List<TokenSpan> sortedSpans(Editable text) {
        TokenSpan[] spans = text.getSpans(0, text.length(), TokenSpan.class);
        // Sorting by start gives callers text order, whatever order getSpans returns.
        Arrays.sort(spans, Comparator.comparingInt(text::getSpanStart));
        // A separate list, so callers can remove spans from the text while iterating it.
        return new ArrayList<>(Arrays.asList(spans));
    }

    /**
     * Draws the token's view in place of its text.
     */
    private class TokenSpan extends ReplacementSpan {
        final T object;
        boolean selected;
        private View view;

        TokenSpan(T object) {
            this.object = object;
        }

        /**
         * Builds the view once, then refreshes its selected state and measures it on every call,
         * so size and look follow the current box width.
         */
        private View prepareView() {
            if (view == null) {
                view = getViewForObject(object);
            }
            view.setSelected(selected);
            // At least 1, so the measure spec stays valid before the box has a width.
            int maxWidth = Math.max(1, getWidth() - getPaddingLeft() - getPaddingRight());
            if (view.getLayoutParams() == null) {
                view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            view.measure(View.MeasureSpec.makeMeasureSpec(maxWidth, View.MeasureSpec.AT_MOST),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            // The view is laid out at the origin so it can be drawn without a parent.
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
            return view;
        }

        @Override
        public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
            View v = prepareView();
            if (fm != null) {
                int height = v.getMeasuredHeight();
                Paint.FontMetricsInt metrics = paint.getFontMetricsInt();
                // The line is widened to the view's height, split around the font: view 60 and
                // font ascent -40, descent 10 give need 10, so ascent -45 and descent 15.
                int need = height - (metrics.descent - metrics.ascent);
                fm.ascent = metrics.ascent - need / 2;
                fm.top = fm.ascent;
                fm.descent = metrics.descent + (need - need / 2);
                fm.bottom = fm.descent;
            }
            // The view's measured width is the space the token takes on the line.
            return v.getMeasuredWidth();
        }

        @Override
        public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
            View v = prepareView();
            canvas.save();
            // Centers the view vertically within the line's top and bottom.
            float translateY = top + (bottom - top - v.getMeasuredHeight()) / 2f;
            canvas.translate(x, translateY);
            v.draw(canvas);
            canvas.restore();
        }
    }

    @Override
    public String toString() {
        // Joins each object's toString with ", " in token order; pending text is left out.
        return TextUtils.join(", ", getObjects());
    }
}
