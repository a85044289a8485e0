package com.garsavan.spap.utils;

import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.StyleSpan;

/**
 * 文本样式
 * <p>
 * The bind-mail dialogs show the address inside a sentence; changeTextStyle sets every place of
 * the address in bold, DyeText colours it.
 */
public class TextStyleUtil {

    public static SpannableStringBuilder DyeText(String content, String target, int color) {
        return StringUtil.DyeText(content, target, color);
    }

    public static SpannableString changeTextStyle(String content, String target) {
        SpannableString spannable = new SpannableString(content == null ? "" : content);
        if (content == null || TextUtils.isEmpty(target)) {
            return spannable;
        }
        int start = content.indexOf(target);
        while (start >= 0) {
            spannable.setSpan(new StyleSpan(Typeface.BOLD), start, start + target.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            start = content.indexOf(target, start + target.length());
        }
        return spannable;
    }
}
