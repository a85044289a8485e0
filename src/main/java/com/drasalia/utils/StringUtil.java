package com.drasalia.utils;

import java.util.regex.Pattern;

/**
 * 字符串工具
 */
public class StringUtil {

    private static final Pattern URL_PATTERN = Pattern.compile("^(https?|ftp)://[^\\s/$.?#].[^\\s]*$", Pattern.CASE_INSENSITIVE);

    public static boolean isEmpty(CharSequence str) {
        return str == null || str.length() == 0;
    }

    /** 是否是 http/https/ftp 开头的有效地址 */
    public static boolean isUrlValid(String url) {
        return url != null && URL_PATTERN.matcher(url.trim()).matches();
    }
}
