package com.garsavan.spap.utils;

import java.util.regex.Pattern;

/**
 * 正则校验
 * <p>
 * Mail addresses and links are checked with the same patterns as com.drasalia.utils.RegexUtil.
 * checkIllegalCharacter checks a name or remark like the other checks here: true when it holds
 * nothing but Chinese characters, letters, digits, spaces and the usual punctuation, false when an
 * illegal character (emoji, control or other symbols) is in it.
 */
public class RegexUtil {

    private static final Pattern LEGAL_TEXT = Pattern.compile(
            "^[\\u4e00-\\u9fa5a-zA-Z0-9\\s_\\-.,!?@#()（）、，。！？：:；;“”\"'‘’·~～]*$");

    public static boolean checkEmail(String email) {
        return com.drasalia.utils.RegexUtil.checkEmail(email);
    }

    public static boolean checkURL(String url) {
        return com.drasalia.utils.RegexUtil.checkURL(url) || com.drasalia.utils.RegexUtil.isURL(url);
    }

    /**
     * 非法字符校验，不含非法字符时返回true
     */
    public static boolean checkIllegalCharacter(String text) {
        return text != null && LEGAL_TEXT.matcher(text).matches();
    }
}
