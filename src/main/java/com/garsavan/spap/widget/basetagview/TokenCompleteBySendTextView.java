package com.garsavan.spap.widget.basetagview;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The token box of the write-mail screens (receiver, copy to, secret copy to); it works like
 * TokenCompleteTextView.
 */
public abstract class TokenCompleteBySendTextView<T> extends TokenCompleteTextView<T> {

    public TokenCompleteBySendTextView(Context context) {
        super(context);
    }

    public TokenCompleteBySendTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TokenCompleteBySendTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
