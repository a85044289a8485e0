package com.garsavan.spap.utils;

import java.util.regex.Pattern;

/**
 * 输入校验
 * <p>
 * Checks for what a user types: mobile numbers (mainland, 11 digits starting with 1; spaces,
 * dashes and a +86 / 86 prefix from the phone book are dropped first), mail addresses, passwords
 * (6 to 16 characters with both letters and digits, no blanks and no Chinese characters),
 * nick names, remarks and group names (1 to 20 characters of Chinese, letters, digits, "_" and
 * "-"). isChineseChar / isLetter tell whether a name holds Chinese characters / latin letters, so
 * the mail screens know which part of it to put on the text avatar.
 */
public class InputUtil {

    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");
    private static final Pattern EMAIL = Pattern.compile("^[\\w.+\\-]+@[\\w\\-]+(\\.[\\w\\-]+)+$");
    private static final Pattern PASSWORD = Pattern.compile("^(?=.*[A-Za-z])(?=.*\\d)[\\x21-\\x7e]{6,16}$");
    private static final Pattern NICK_NAME = Pattern.compile("^[\\u4e00-\\u9fa5A-Za-z0-9_\\- ]{1,20}$");
    private static final Pattern CHINESE = Pattern.compile("[\\u4e00-\\u9fa5]");
    private static final Pattern LETTER = Pattern.compile("[A-Za-z]");

    public static boolean isMobileLegal(String mobile) {
        if (mobile == null) {
            return false;
        }
        String number = mobile.replaceAll("[\\s\\-()]", "");
        if (number.startsWith("+86")) {
            number = number.substring(3);
        } else if (number.startsWith("86") && number.length() == 13) {
            number = number.substring(2);
        }
        return MOBILE.matcher(number).matches();
    }

    public static boolean isEmailLegal(String email) {
        return email != null && EMAIL.matcher(email.trim()).matches();
    }

    public static boolean isPasswordLegal(String password) {
        return password != null && PASSWORD.matcher(password).matches();
    }

    public static boolean isNickNameLegal(String nickName) {
        return nickName != null && NICK_NAME.matcher(nickName).matches();
    }

    /**
     * 是否含有汉字
     */
    public static boolean isChineseChar(String text) {
        return text != null && CHINESE.matcher(text).find();
    }

    /**
     * 是否含有英文字母
     */
    public static boolean isLetter(String text) {
        return text != null && LETTER.matcher(text).find();
    }

    /**
     * 是否是中文标点符号
     */
    public static boolean isChinesePunctuation(char c) {
        Character.UnicodeBlock block = Character.UnicodeBlock.of(c);
        return block == Character.UnicodeBlock.GENERAL_PUNCTUATION
                || block == Character.UnicodeBlock.CJK_SYMBOLS_AND_PUNCTUATION
                || block == Character.UnicodeBlock.HALFWIDTH_AND_FULLWIDTH_FORMS
                || block == Character.UnicodeBlock.CJK_COMPATIBILITY_FORMS
                || block == Character.UnicodeBlock.VERTICAL_FORMS;
    }
}
