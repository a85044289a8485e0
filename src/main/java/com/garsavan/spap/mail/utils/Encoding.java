package com.garsavan.spap.mail.utils;

import java.nio.charset.Charset;

/**
 * 字符串编码判断
 * <p>
 * getEncoding returns the first of GB2312, ISO-8859-1, UTF-8 and GBK in which the text survives a
 * round trip through bytes, or "" when none does (or the text is null).
 */
public class Encoding {

    private static final String[] ENCODINGS = {"GB2312", "ISO-8859-1", "UTF-8", "GBK"};

    public static String getEncoding(String str) {
        if (str == null) {
            return "";
        }
        for (String encode : ENCODINGS) {
            try {
                if (!Charset.isSupported(encode)) {
                    continue;
                }
                if (str.equals(new String(str.getBytes(encode), encode))) {
                    return encode;
                }
            } catch (Exception ignore) {
                // try the next one
            }
        }
        return "";
    }
}
