package com.drasalia.utils;

import java.util.regex.Pattern;

/**
 * 正则校验工具
 */
public class RegexUtil {

    /** 带协议头的网址 */
    private static final Pattern URL_WITH_SCHEME = Pattern.compile(
            "^(https?|ftp)://[\\w\\-]+(\\.[\\w\\-]+)*(:\\d+)?(/[^\\s]*)?$", Pattern.CASE_INSENSITIVE);

    /** 网址：可带 http(s):// 或 www. 开头，域名需含顶级域 */
    private static final Pattern URL = Pattern.compile(
            "^((https?|ftp)://|www\\.)?[\\w\\-]+(\\.[\\w\\-]+)*\\.[a-zA-Z]{2,}(:\\d+)?(/[^\\s]*)?$", Pattern.CASE_INSENSITIVE);

    private static final Pattern EMAIL = Pattern.compile("^[\\w.+\\-]+@[\\w\\-]+(\\.[\\w\\-]+)+$");

    /** 是否为带协议头的网址 */
    public static boolean checkURL(String url) {
        return url != null && URL_WITH_SCHEME.matcher(url.trim()).matches();
    }

    /** 文本是否整体是一个网址（带或不带协议头） */
    public static boolean isURL(String text) {
        return text != null && URL.matcher(text.trim()).matches();
    }

    public static boolean checkEmail(String email) {
        return email != null && EMAIL.matcher(email.trim()).matches();
    }
}
