/*
 * Format checks for email addresses, scheme-prefixed URLs and characters not allowed in names,
 * using precompiled patterns; empty or null input always gives false.
 */
package com.garsavan.cubeware.utils;

import android.text.TextUtils;

import java.util.regex.Pattern;

/**
 * 格式校验
 */
public class RegexUtil {

    /**
     * Local part, "@", domain, then a final dot followed by at least two letters.
     */
    private static final Pattern EMAIL = Pattern.compile("^[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}$");

    private static final Pattern URL = Pattern.compile(
            "^(https?|ftp|file)://[-a-zA-Z0-9+&@#/%?=~_|!:,.;]*[-a-zA-Z0-9+&@#/%=~_|]$");

    /**
     * 名称中不允许的字符
     */
    private static final Pattern ILLEGAL = Pattern.compile("[`~!@#$%^&*()+=|{}':;,\\[\\].<>/?\\\\\"]");

    private RegexUtil() {
    }

    public static boolean checkEmail(String email) {
        // Surrounding spaces are trimmed, then the whole string must match.
        return !TextUtils.isEmpty(email) && EMAIL.matcher(email.trim()).matches();
    }

    /**
     * 带协议头的网址
     */
    public static boolean checkURL(String url) {
        return !TextUtils.isEmpty(url) && URL.matcher(url.trim()).matches();
    }

    /**
     * 含有不允许的字符时为 true
     */
    public static boolean checkIllegalCharacter(String text) {
        // find() rather than matches(): one such character anywhere is enough, and the text is not
        // trimmed.
        return !TextUtils.isEmpty(text) && ILLEGAL.matcher(text).find();
    }
}
