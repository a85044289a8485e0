package com.garsavan.spap.utils;

import java.util.regex.Pattern;

/**
 * 拼音排序与搜索辅助
 * <p>
 * singleSort orders two index letters of the mail contact lists (A before B ...; the lists keep
 * "#" and "*" out before they call it). isNumeric tells the search pages that a key is made of
 * digits only, which they read as a search for a spap id.
 */
public class PinyinUtil {

    private static final Pattern NUMERIC = Pattern.compile("^[0-9]+$");

    public static boolean isNumeric(String str) {
        return str != null && NUMERIC.matcher(str).matches();
    }

    public static int singleSort(char first, char second) {
        return Character.compare(Character.toUpperCase(first), Character.toUpperCase(second));
    }

    public static int singleSort(String first, String second) {
        char a = first == null || first.isEmpty() ? '#' : first.charAt(0);
        char b = second == null || second.isEmpty() ? '#' : second.charAt(0);
        return singleSort(a, b);
    }
}
